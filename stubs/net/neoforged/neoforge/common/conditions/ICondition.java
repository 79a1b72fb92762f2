// Stand-in for NeoForge 21.1 (not NeoForge): a condition a data file can be loaded under.
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.MapCodec;

public interface ICondition {
    boolean test(IContext context);

    MapCodec<? extends ICondition> codec();

    interface IContext {
        IContext EMPTY = new IContext() {};
    }
}
