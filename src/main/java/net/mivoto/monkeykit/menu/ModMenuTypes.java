/*
 * Registers the wallet and shop menu types under this mod's namespace. Each type has a factory
 * that builds the client-side menu from the extra data sent when the server opens it.
 */
package net.mivoto.monkeykit.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "monkeykit");

    /**
     * The factory reads one int, the wallet's inventory slot, to match the int WalletItem writes
     * when it opens the menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<WalletMenu>> WALLET_MENU =
            MENUS.register("wallet_menu",
                    () -> IMenuTypeExtension.create((id, inv, data) ->
                            new WalletMenu(id, inv, data.readInt())));

    public static final DeferredHolder<MenuType<?>, MenuType<ShopMenu>> SHOP_MENU =
            MENUS.register("shop_menu",
                    () -> IMenuTypeExtension.create((id, inv, data) ->
                            new ShopMenu(id, inv)));

    /**
     * Call this with the mod event bus before either holder is read.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
