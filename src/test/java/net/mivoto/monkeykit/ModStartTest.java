/*
 * Checks what loading the mod through Game.HOST leaves behind: registry entries for the items,
 * block, menus, attachments and condition, the direction of each payload, the common config and
 * its one value, and the client-side screens. The second test turns shopBlockEnabled off. It shows
 * that the recipe condition, the block and all three server-bound shop payloads follow the flag.
 * It restores the value in a finally block, so later tests sharing the host see the shop enabled.
 */
package net.mivoto.monkeykit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.mivoto.monkeykit.block.ModBlocks;
import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.item.custom.WalletItem;
import net.mivoto.monkeykit.menu.ModMenuTypes;
import net.mivoto.monkeykit.menu.ShopMenu;
import net.mivoto.monkeykit.menu.ShopScreen;
import net.mivoto.monkeykit.menu.WalletMenu;
import net.mivoto.monkeykit.menu.WalletScreen;
import net.mivoto.monkeykit.shop.ShopFavorites;
import net.mivoto.monkeykit.shop.ShopSettings;
import net.mivoto.monkeykit.shop.ShopUnlocks;
import net.mivoto.monkeykit.shop.network.CheckoutPayload;
import net.mivoto.monkeykit.shop.network.ToggleFavoritePayload;
import net.mivoto.monkeykit.shop.network.UnlockRequestPayload;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class ModStartTest {
    private static final ModContainer MOD = Game.HOST.containers.get("monkeykit");

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("monkeykit", path);
    }

    @Test
    void loadingTheModRegistersItsItemsBlockMenusAttachmentsPayloadsConditionConfigAndScreens() {
        // The registry returns the registered object, so instanceOf proves the wallet is a
        // WalletItem and not a plain Item.
        assertInstanceOf(WalletItem.class, BuiltInRegistries.ITEM.get(id("wallet")));
        for (String coin : new String[] {"copperkrona", "silverkrona", "goldkrona"}) {
            assertTrue(BuiltInRegistries.ITEM.containsKey(id(coin)), coin);
        }
        assertSame(ModBlocks.SHOP_BLOCK.get(), BuiltInRegistries.BLOCK.get(id("shop_block")));
        // The shop block's item must point back at the very block instance registered under
        // shop_block.
        assertSame(ModBlocks.SHOP_BLOCK.get(), ((BlockItem) BuiltInRegistries.ITEM.get(id("shop_block"))).getBlock());
        assertSame(ModMenuTypes.WALLET_MENU.get(), BuiltInRegistries.MENU.get(id("wallet_menu")));
        assertSame(ModMenuTypes.SHOP_MENU.get(), BuiltInRegistries.MENU.get(id("shop_menu")));
        // The attachment types behind unlock progress and favorites are registered under their own
        // ids.
        assertSame(ShopUnlocks.PROGRESS.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(id("unlock_progress")));
        assertSame(ShopFavorites.FAVORITES.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(id("favorite_items")));
        assertSame(ShopEnabledCondition.CODEC, NeoForgeRegistries.CONDITION_SERIALIZERS.get(id("shop_enabled")));

        // true marks the payloads the client sends: checkout, unlock and favorite requests go to
        // the server, while their results and syncs come back.
        Map<String, Boolean> toServer = Map.of("checkout", true, "checkout_result", false, "unlock_request", true,
                "unlock_sync", false, "toggle_favorite", true, "favorites_sync", false);
        toServer.forEach((payload, up) -> assertEquals(up, PayloadRegistrar.registered(id(payload)).toServer(), payload));

        ModConfig config = MOD.getConfig(ModConfig.Type.COMMON);
        assertSame(Config.SPEC, config.getSpec());
        // The spec holds a single value, so index 0 is shopBlockEnabled; its path and default must
        // match Config.
        ModConfigSpec.ConfigValue<?> value = Config.SPEC.getValues().get(0);
        assertEquals(java.util.List.of("shopBlockEnabled"), value.getPath());
        assertEquals(true, value.getDefault());

        // The client side: a screen for each menu type, and the mod list's config screen.
        var inv = Game.HOST.player.getInventory();
        // MenuScreens.create builds whichever screen is registered for the menu's type, so each
        // check proves one menu-to-screen binding.
        assertInstanceOf(WalletScreen.class, MenuScreens.create(new WalletMenu(1, inv, 0), inv, Component.literal("w")));
        assertInstanceOf(ShopScreen.class, MenuScreens.create(new ShopMenu(2, inv), inv, Component.literal("s")));
        assertTrue(MOD.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void disablingTheShopBlockClosesTheShopAndItsRecipeAndIgnoresShopRequests() throws Exception {
        JsonObject recipe;
        // Reads the recipe JSON from the test classpath; the first entry of neoforge:conditions
        // must name the shop_enabled condition type.
        try (var in = getClass().getResourceAsStream("/data/monkeykit/recipe/shop_block.json")) {
            recipe = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String conditionType = recipe.getAsJsonArray("neoforge:conditions").get(0).getAsJsonObject().get("type").getAsString();
        assertSame(ShopEnabledCondition.CODEC, NeoForgeRegistries.CONDITION_SERIALIZERS.get(ResourceLocation.parse(conditionType)));
        ShopEnabledCondition condition = new ShopEnabledCondition();
        // The condition follows the config value, as the checks before and after the toggle show.
        assertTrue(condition.test(ICondition.IContext.EMPTY));

        ServerPlayer player = Game.HOST.newPlayer();
        // The 20 held oak logs could unlock oak, and the gold could pay for spruce, whose progress
        // is set below; both must stay untouched.
        player.getInventory().setItem(0, new ItemStack(Items.OAK_LOG, 20));
        player.getInventory().setItem(1, new ItemStack(ModItems.GOLDKRONA.get(), 1));
        ShopUnlocks.addProgress(player, Items.SPRUCE_LOG, 16);
        // The spec value is set directly. The finally block puts it back even if an assertion
        // fails.
        Config.SHOP_BLOCK_ENABLED.set(false);
        try {
            assertFalse(Config.isShopBlockEnabled());
            assertFalse(condition.test(ICondition.IContext.EMPTY));
            // PASS and no open screen: the block does nothing while disabled.
            assertEquals(InteractionResult.PASS, Game.useShopBlock(player));
            assertNull(Game.screen());

            int spruce = ShopSettings.BUY_ITEMS.stream().map(ShopSettings.ShopItem::item).toList().indexOf(Items.SPRUCE_LOG);
            // Each request would change something if handled: unlocking listing 0 from the held
            // logs, favoriting listing 0, and buying a pack of spruce with the gold.
            PacketDistributor.sendToServer(new UnlockRequestPayload(0));
            PacketDistributor.sendToServer(new ToggleFavoritePayload(0, false));
            PacketDistributor.sendToServer(CheckoutPayload.of(Map.of(spruce, 32), Map.of()));
            assertEquals(20, player.getInventory().getItem(0).getCount());
            assertEquals(0, ShopUnlocks.getProgress(player, Items.OAK_LOG));
            assertTrue(player.getData(ShopFavorites.FAVORITES.get()).isEmpty());
            assertEquals(1, player.getInventory().getItem(1).getCount());
            assertTrue(player.sounds.isEmpty(), "a refused checkout would have answered");
        } finally {
            Config.SHOP_BLOCK_ENABLED.set(true);
        }
        // Once set back to true, the same condition instance passes again.
        assertTrue(condition.test(ICondition.IContext.EMPTY));

        var screen = MOD.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(MOD, null);
        assertInstanceOf(ConfigurationScreen.class, screen);
        assertEquals("MonkeyKit", screen.getTitle().getString());
    }
}
