/*
 * A data-loading condition that passes only while Config reports the shop block as enabled. It has
 * no fields, so a unit codec always yields the same instance.
 */
package net.mivoto.monkeykit;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public record ShopEnabledCondition() implements ICondition {
    public static final MapCodec<ShopEnabledCondition> CODEC = MapCodec.unit(new ShopEnabledCondition());

    /**
     * These entries exist only after register is called with the mod event bus. The codec is then
     * known under the name "shop_enabled".
     */
    public static final DeferredRegister<MapCodec<? extends ICondition>> CONDITIONS =
            DeferredRegister.create(NeoForgeRegistries.Keys.CONDITION_CODECS, "monkeykit");

    public static final Supplier<MapCodec<ShopEnabledCondition>> TYPE =
            CONDITIONS.register("shop_enabled", () -> CODEC);

    public static void register(IEventBus eventBus) {
        CONDITIONS.register(eventBus);
    }

    @Override
    public boolean test(IContext context) {
        return Config.isShopBlockEnabled();
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
