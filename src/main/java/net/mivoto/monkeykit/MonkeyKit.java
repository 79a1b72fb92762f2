/*
 * The mod loader constructs this class with the mod event bus and container. It hands the bus to
 * each deferred register and listener class so that their entries and handlers are added during
 * registration. It then registers Config.SPEC as the common config, which ShopBlock and the shop
 * payloads read through Config.
 */
package net.mivoto.monkeykit;

import net.mivoto.monkeykit.block.ModBlocks;
import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.menu.ModMenuTypes;
import net.mivoto.monkeykit.shop.ShopNetwork;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * Common entry point: hooks every register and listener onto the mod event bus.
 */
@Mod("monkeykit")
public class MonkeyKit {
    public MonkeyKit(IEventBus modEventBus, ModContainer container) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ShopNetwork.register(modEventBus);
        ShopEnabledCondition.register(modEventBus);
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
