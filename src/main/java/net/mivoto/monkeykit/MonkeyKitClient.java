/*
 * Client-only mod entry point. On construction it registers the stock configuration screen as this
 * mod's config screen and adds a listener that binds a screen class to each custom menu type.
 */
package net.mivoto.monkeykit;

import net.mivoto.monkeykit.menu.ModMenuTypes;
import net.mivoto.monkeykit.menu.ShopScreen;
import net.mivoto.monkeykit.menu.WalletScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "monkeykit", dist = Dist.CLIENT)
public class MonkeyKitClient {
    public MonkeyKitClient(IEventBus modEventBus, ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        modEventBus.addListener(MonkeyKitClient::registerScreens);
    }

    /**
     * The menu types are read with get() here, so this only works once ModMenuTypes has been
     * registered on the mod bus.
     */
    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenuTypes.WALLET_MENU.get(), WalletScreen::new);
        event.register(ModMenuTypes.SHOP_MENU.get(), ShopScreen::new);
    }
}
