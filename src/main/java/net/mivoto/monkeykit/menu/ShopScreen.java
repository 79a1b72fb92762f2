package net.mivoto.monkeykit.menu;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.mivoto.monkeykit.shop.ShopFavorites;
import net.mivoto.monkeykit.shop.ShopMoney;
import net.mivoto.monkeykit.shop.ShopSettings;
import net.mivoto.monkeykit.shop.ShopUnlocks;
import net.mivoto.monkeykit.shop.network.CheckoutPayload;
import net.mivoto.monkeykit.shop.network.ToggleFavoritePayload;
import net.mivoto.monkeykit.shop.network.UnlockRequestPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public class ShopScreen extends AbstractContainerScreen<ShopMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("monkeykit", "textures/gui/shop/shop_gui.png");
    /** UI parts (bar, card, tab, chip…) — one sheet instead of many 1-off textures. */
    private static final ResourceLocation WIDGETS =
            ResourceLocation.fromNamespaceAndPath("monkeykit", "textures/gui/shop/widgets.png");
    private static final int WIDGETS_SIZE = 256;

    /** Atlas region inside {@code widgets.png} (u, v, w, h). */
    private record Sprite(int u, int v, int w, int h) {}

    private static final Sprite BAR = new Sprite(0, 84, 212, 14);
    private static final Sprite CARD = new Sprite(0, 140, 40, 38);
    private static final Sprite CARD_HOVER = new Sprite(40, 140, 40, 38);
    private static final Sprite CARD_BUTTON = new Sprite(80, 140, 36, 11);
    private static final Sprite CARD_BUTTON_HOVER = new Sprite(116, 140, 36, 11);
    private static final Sprite TAB = new Sprite(0, 98, 68, 14);
    private static final Sprite TAB_HOVER = new Sprite(68, 98, 68, 14);
    private static final Sprite TAB_ACTIVE = new Sprite(136, 98, 68, 14);
    private static final Sprite CHECKOUT_BUTTON = new Sprite(32, 112, 66, 10);
    private static final Sprite CHECKOUT_BUTTON_HOVER = new Sprite(98, 112, 66, 10);
    private static final Sprite CHECKOUT_BUTTON_DISABLED = new Sprite(10, 124, 66, 10);
    private static final Sprite CART_ROW = new Sprite(0, 36, 200, 24);
    private static final Sprite CART_ROW_HOVER = new Sprite(0, 60, 200, 24);
    private static final Sprite SCROLL_TRACK = new Sprite(208, 123, 9, 78);
    private static final Sprite SCROLL_THUMB = new Sprite(217, 124, 7, 13);
    private static final Sprite REMOVE = new Sprite(164, 112, 7, 7);
    private static final Sprite REMOVE_HOVER = new Sprite(171, 112, 7, 7);
    private static final Sprite REMOVE_DISABLED = new Sprite(178, 112, 7, 7);
    /** Category selector chip at rest, hovered, and active (2 px end caps). */
    private static final Sprite CHIP = new Sprite(0, 236, 8, 12);
    private static final Sprite CHIP_HOVER = new Sprite(8, 236, 8, 12);
    private static final Sprite CHIP_ACTIVE = new Sprite(16, 236, 8, 12);
    /** Locked-item card icon (item not unlocked for buying). */
    private static final Sprite LOCK_ICON = new Sprite(4, 3, 8, 11);
    /** Favorite stars (off / on, rest + hover). */
    private static final Sprite STAR_EMPTY = new Sprite(16, 0, 7, 7);
    private static final Sprite STAR_EMPTY_HOVER = new Sprite(23, 0, 7, 7);
    private static final Sprite STAR_FILLED = new Sprite(30, 0, 7, 7);
    private static final Sprite STAR_FILLED_HOVER = new Sprite(37, 0, 7, 7);

    /** Color-selector swatches: a row of 12 px buttons, one per
     *  ShopColor. Swatch i sits at u=i*12; v selects the look
     *  (rest, hover, selected). */
    private static final int SWATCH_W = 12;
    private static final int SWATCH_H = 8;
    private static final int SWATCH_V_NORMAL = 208;
    private static final int SWATCH_V_HOVER = 216;
    private static final int SWATCH_V_SELECTED = 224;

    /** Size of the shop window. */
    private static final int GUI_WIDTH = 232;
    private static final int GUI_HEIGHT = 272;
    /** Size of the {@link #TEXTURE} sheet. */
    private static final int TEXTURE_W = 256;
    private static final int TEXTURE_H = 272;
    /** "Inventory" label x. */
    private static final int INVENTORY_X = 35;

    private static void drawSprite(GuiGraphics g, Sprite s, int x, int y) {
        RenderSystem.enableBlend();
        g.blit(WIDGETS, x, y, s.u(), s.v(), s.w(), s.h(), WIDGETS_SIZE, WIDGETS_SIZE);
    }

    /** Draws an atlas region stretched to the given size; empty regions are skipped. */
    private static void blitRegion(GuiGraphics g, int u, int v, int uw, int vh, int x, int y, int dw, int dh) {
        // Sizes go zero or negative when the target is smaller than its fixed borders, or when a
        // border is 0; those pieces are skipped.
        if (uw > 0 && vh > 0 && dw > 0 && dh > 0) {
            g.blit(WIDGETS, x, y, dw, dh, u, v, uw, vh, WIDGETS_SIZE, WIDGETS_SIZE);
        }
    }

    /** Nine-slice draw: corners stay fixed, edges and centre stretch to fill w×h.
     *  l/t/r/b are the border widths inside the source region. */
    private static void drawSlice(GuiGraphics g, int u, int v, int sw, int sh, int x, int y, int w, int h,
            int l, int t, int r, int b) {
        RenderSystem.enableBlend();
        // Example: the 68×14 tab sprite with 1 px borders has a 66×12 centre, which is drawn
        // unchanged into a 68×14 tab.
        int cw = sw - l - r;
        int ch = sh - t - b;
        int dcw = w - l - r;
        int dch = h - t - b;
        blitRegion(g, u, v, l, t, x, y, l, t);
        blitRegion(g, u + l, v, cw, t, x + l, y, dcw, t);
        blitRegion(g, u + sw - r, v, r, t, x + w - r, y, r, t);
        blitRegion(g, u, v + t, l, ch, x, y + t, l, dch);
        blitRegion(g, u + l, v + t, cw, ch, x + l, y + t, dcw, dch);
        blitRegion(g, u + sw - r, v + t, r, ch, x + w - r, y + t, r, dch);
        blitRegion(g, u, v + sh - b, l, b, x, y + h - b, l, b);
        blitRegion(g, u + l, v + sh - b, cw, b, x + l, y + h - b, dcw, b);
        blitRegion(g, u + sw - r, v + sh - b, r, b, x + w - r, y + h - b, r, b);
    }

    private enum Tab { BUY, SELL, CART }

    /** A configured shop item with its position in the buy or sell list. */
    private record ShopEntry(int index, ItemStack stack, int amount, int price, ShopSettings.Category category,
            ShopSettings.ShopColor color) {}

    private record CartLineView(ShopEntry entry, int qty, boolean sell) {}

    /** Favorites ({@link ShopSettings.Category#FAVORITES}) is appended to
     *  each tab's chip row after the categories that have items. */
    private static List<ShopSettings.Category> withFavorites(List<ShopSettings.Category> cats) {
        List<ShopSettings.Category> out = new ArrayList<>(cats);
        out.add(ShopSettings.Category.FAVORITES);
        // Immutable; FAVORITES is always last, so its chip index equals the category count.
        return List.copyOf(out);
    }

    /** Categories present in {@code configured}, in {@link ShopSettings.Category} order.
     *  Listing BUY_ITEMS for the sell tab would show categories the sell shop
     *  doesn't sell. */
    private static List<ShopSettings.Category> categoriesOf(
            List<ShopSettings.ShopItem> configured) {
        List<ShopSettings.Category> out = new ArrayList<>();
        for (ShopSettings.Category c : ShopSettings.Category.values()) {
            // Order follows the Category enum, not the configured item order.
            if (configured.stream().anyMatch(i -> i.category() == c)) out.add(c);
        }
        return List.copyOf(out);
    }

    /** Wraps the configured items, keeping each one's list index. */
    private static List<ShopEntry> entriesOf(List<ShopSettings.ShopItem> items) {
        List<ShopEntry> out = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ShopSettings.ShopItem it = items.get(i);
            // Each card stack has count 1, and i is the position the server is sent.
            out.add(new ShopEntry(i, new ItemStack(it.item()), it.amount(), it.price(), it.category(), it.color()));
        }
        return List.copyOf(out);
    }

    /**
     * Built once from ShopSettings when the class loads; cart keys and packet indices refer to
     * these positions.
     */
    private static final List<ShopEntry> BUY_ITEMS = entriesOf(ShopSettings.BUY_ITEMS);
    private static final List<ShopEntry> SELL_ITEMS = entriesOf(ShopSettings.SELL_ITEMS);
    private static final List<ShopSettings.Category> BUY_CATEGORIES =
            withFavorites(categoriesOf(ShopSettings.BUY_ITEMS));
    private static final List<ShopSettings.Category> SELL_CATEGORIES =
            withFavorites(categoriesOf(ShopSettings.SELL_ITEMS));

    // Shop card grid.
    private static final int CARD_W = 40;
    private static final int CARD_H = 38;
    private static final int CARD_GAP_X = 0;
    private static final int CARD_GAP_Y = 0;

    private static final int CARDS_X = 10;
    private static final int COLS = 5;

    /** Little "-" cart button on each shop card (top-right corner). */
    private static final int REMOVE_SIZE = 7;

    private static final int REMOVE_MARGIN = 1;

    /** Favorite star on each card (top-left corner). */
    private static final int STAR_SIZE = 7;
    private static final int STAR_MARGIN = 1;

    /**
     * Cart rows come from two sources, each with its own unit price:
     * {@code cart} (buy: item-index → amount, paid) and {@code sellCart}
     * (sell: item-index → amount, received).
     * Persists across tab switches and screen close/reopen (not saved to disk).
     */
    private static final Map<Integer, Integer> cart = new LinkedHashMap<>();
    /**
     * Keys in both maps are ShopEntry.index values, i.e. positions in ShopSettings.BUY_ITEMS or
     * SELL_ITEMS. They are sent to the server as they are, and cartLines()/cartTotal() resolve
     * them with get(), so a key stays valid only while those lists keep their order. LinkedHashMap
     * shows rows in the order items were first added. merge keeps an existing row in place, but a
     * line that drops to zero and is added again moves to the end.
     */
    private static final Map<Integer, Integer> sellCart = new LinkedHashMap<>();

    /** True when there is nothing for checkout to do — neither buy nor sell side. */
    private static boolean cartIsEmpty() {
        return cart.isEmpty() && sellCart.isEmpty();
    }

    /** The cart map for the tab being browsed ({@code sell} selects the sell
     *  side, anything else the buy side). */
    private static Map<Integer, Integer> cartFor(boolean sell) {
        return sell ? sellCart : cart;
    }

    /** Compact cart-row height. */
    private static final int CART_ROW_H = 24;
    private static final int CART_ROW_GAP = 0;

    /** Tab row above the category row. */
    private static final int TAB_Y = 18;
    private static final int TAB_H = 14;
    private static final int TAB_GAP = 4;

    /** Per-tab width. */
    private static final int[] TAB_WIDTHS = {68, 68, 68};

    /** Category chip row (own line, directly under the tab bar).
     *  Scrollable with the mouse wheel. */
    private static final int CATEGORY_Y = 35;
    private static final int CATEGORY_H = 12;
    private static final int CHIP_GAP = 2;

    /** Horizontal slack added on each side of a chip's measured label width so
     *  mixed-length languages never get clipped or feel cramped. */
    private static final int CHIP_MIN_PAD = 2;

    /** Color-selector row, directly under the category row: a row of
     *  12 px swatch buttons, one per ShopSettings.ShopColor. */
    private static final int COLOR_Y = 50;
    private static final int COLOR_H = 9;
    private static final int COLOR_GAP = 1;

    /** Search box (own line, directly under the color row). */
    private static final int SEARCH_X = 10;
    private static final int SEARCH_Y = 62;
    private static final int SEARCH_W = 212;
    private static final int SEARCH_H = 14;

    /** Scroll viewport (shared by items and cart). */
    private static final int VIEWPORT_X = 11;
    /** Item grid starts under the search box. */
    private static final int VIEWPORT_Y = 80;
    /** Bottom anchor for the scrollable viewport; shared by all tabs. */
    private static final int VIEWPORT_BOTTOM = 156;
    private static final int VIEWPORT_W = 200;

    /** Returns the effective vertical start of the viewport based on
     *  the current tab. Cart has no category, color or search rows. */
    private int viewportY() {
        // The cart viewport runs 53 → 156 = 103 px; the item tabs run 80 → 156 = 76 px.
        return currentTab == Tab.CART ? CART_VIEWPORT_Y : VIEWPORT_Y;
    }

    /** Returns the vertical height of the scrollable viewport. */
    private int viewportH() {
        return VIEWPORT_BOTTOM - viewportY();
    }

    /** Returns the vertical position of the bar strip (cart bar or search bar). */
    private int barY() {
        return currentTab == Tab.CART ? CART_BAR_Y : SEARCH_Y;
    }

    /** Scrollbar gutter between viewport edge and the thin scrollbar. */
    private static final int SCROLLBAR_GAP = 6;
    private static final int SCROLLBAR_W = 7;
    private static final int SCROLLBAR_X = 214;

    /** Cart-tab title strip. */
    private static final int CART_BAR_Y = 35;
    /** Cart row scroll area below the strip. */
    private static final int CART_VIEWPORT_Y = 53;

    // --- Colors ---------------------------------------------------------------
    private static final int COL_TITLE = 0xFF404040;        // dark gray title/labels
    private static final int COL_INV_LABEL = 0xFF404040;
    private static final int COL_MONEY = 0xFFFFAA00;
    private static final int COL_TAB_TEXT = 0xFF303030;     // dark tab labels at rest
    private static final int COL_TAB_TEXT_ACTIVE = 0xFFFFFFFF;
    // Vanilla item-tooltip panel palette, so the shop card tooltip looks the same.
    private static final int COL_TOOLTIP_BG = 0xF0100010;
    private static final int COL_TOOLTIP_BORDER_TOP = 0x505000FF;
    private static final int COL_TOOLTIP_BORDER_BOTTOM = 0x5028007F;

    private EditBox searchBox;

    private Tab currentTab = Tab.BUY;
    private String currentQuery = "";
    /** Active category per list. null = no filter. */
    private ShopSettings.Category buyCategory = null;
    private ShopSettings.Category sellCategory = null;

    /** Active color filter per list (null = no filter), parallel to the
     *  category selection. */
    private ShopSettings.ShopColor buyColor = null;
    private ShopSettings.ShopColor sellColor = null;

    /** Horizontal pixel offset of the category row. */
    private int categoryScroll = 0;

    private List<ShopEntry> filtered = BUY_ITEMS;

    /** Scroll amount in pixels (0 .. maxScroll()). Reset on tab switch. */
    private int scrollOffset = 0;

    /** True while the user is dragging the scrollbar thumb. */
    private boolean draggingThumb = false;

    /** Hovered card entry & its rate string (captured during rendering, drawn last). */
    private ShopEntry hoveredItem = null;
    /** Non-null while a card's favorite star is hovered (its current
     *  state: true = "Remove from Favorites"). */
    private Boolean hoveredStarFavorite = null;
    private String hoveredRate = null;

    public ShopScreen(ShopMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = GUI_WIDTH;
        // Set before init(), which centres the window using imageWidth and imageHeight.
        imageHeight = GUI_HEIGHT;
    }

    @Override
    protected void init() {
        super.init();
        inventoryLabelX = INVENTORY_X;
        inventoryLabelY = 162;
        titleLabelX = (imageWidth - font.width(title)) / 2;
        // Raise the title a bit.
        titleLabelY = 6;

        searchBox = new EditBox(font, leftPos + SEARCH_X, topPos + SEARCH_Y, SEARCH_W, SEARCH_H,
                Component.translatable("monkeykit.shop.gui.search")) {
            @Override
            public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
                int x = getX();
                int y = getY();
                int w = getWidth();
                int h = getHeight();
                drawBar(g, x, y);
                // Draw the text inset inside the bar, then restore the real bounds.
                setX(x + 4);
                setY(y + (h - 8) / 2);
                setWidth(w - 8);
                super.renderWidget(g, mouseX, mouseY, partialTick);
                // The real bounds are restored so clicks and focus use the full 212×14 bar.
                setX(x);
                setY(y);
                setWidth(w);
            }
        };
        // No border, because the bar sprite already draws the frame.
        searchBox.setBordered(false);
        searchBox.setMaxLength(48);
        searchBox.setHint(Component.translatable("monkeykit.shop.gui.search_hint"));
        searchBox.setResponder(this::onSearchChanged);
        searchBox.setValue("");
        // Cart has no search box; the others do. Sync visibility for the
        // initial tab — switchTab() keeps it in step afterwards.
        searchBox.setVisible(currentTab != Tab.CART);
        addRenderableWidget(searchBox);
        // Builds filtered for the current tab before the first frame.
        applyFilter(currentQuery);
    }

    /** Re-filters the Favorites view after the favorite set changed. */
    public void onFavoritesChanged() {
        // Other views don't depend on favorites, so they are not refiltered.
        if (selectedCategory() == ShopSettings.Category.FAVORITES) {
            applyFilter(currentQuery);
        }
    }

    /** Empties both carts after a successful checkout. */
    public void onCheckoutResult(boolean success) {
        // On failure both carts are kept for another attempt.
        if (success) {
            cart.clear();
            sellCart.clear();
        }
    }

    private static String formatKrona(int copper) {
        // Negative amounts show as 0; callers pass Math.abs of signed totals.
        return tr("item.monkeykit.krona.value", Math.max(0, copper));
    }

    /** Source items for the active tab (BUY or SELL). Cart uses its own list. */
    private List<ShopEntry> itemsForTab(Tab tab) {
        return tab == Tab.BUY ? BUY_ITEMS : SELL_ITEMS;
    }

    /** Switch tabs; search is preserved, scroll resets on change. */
    private void switchTab(Tab newTab) {
        // Re-selecting the current tab keeps its scroll position.
        if (currentTab == newTab) return;
        currentTab = newTab;
        // Both scrolls reset before applyFilter clamps. The chip row resets too because each tab
        // has its own chip set.
        scrollOffset = 0;
        categoryScroll = 0;
        // Show the search box on item tabs (BUY/SELL) and hide it on
        // the Cart tab, which has its own layout.
        boolean showSearchBox = newTab != Tab.CART;
        searchBox.setVisible(showSearchBox);
        if (!showSearchBox) {
            // Dropping focus stops keyPressed from routing keys to the hidden box.
            searchBox.setFocused(false);
        } else {
            // applyFilter reads currentTab, so it must run after the tab is set. The cart lists
            // its lines directly and needs no filter.
            applyFilter(currentQuery);
        }
    }

    private void onSearchChanged(String query) {
        applyFilter(query);
    }

    /**
     * True if the item's owning mod matches any filter — against both the
     * mod id (namespace) AND the mod's display name (lowercased, spaces
     * stripped), each contained as a substring. Filters are lowercase.
     */
    private static boolean matchesAnyMod(ShopEntry entry, List<String> filters) {
        // The registry key's namespace is the mod id.
        String modId = BuiltInRegistries.ITEM.getKey(entry.stack().getItem()).getNamespace();
        // displayName stays "" when the mod id isn't loaded, so only the
        // mod-id check applies.
        String displayName = "";
        var container = ModList.get().getModContainerById(modId);
        if (container.isPresent()) {
            // Search tokens never contain spaces (the query is split on whitespace), so spaces are
            // removed from the name to let one token match a multi-word mod name.
            displayName = container.get().getModInfo().getDisplayName()
                    .toLowerCase(Locale.ROOT).replace(" ", "");
        }
        for (String filter : filters) {
            // A mod filter matches as a substring of the id or name, and any one mod filter is
            // enough. The other criteria in applyFilter must all hold.
            if (modId.contains(filter) || displayName.contains(filter)) return true;
        }
        return false;
    }

    /** The user-visible name of a shop item: a shop-specific translation if
     *  one exists, otherwise the stack's hover name. Used so search matches
     *  what you read. */
    private static String displayName(ShopEntry entry) {
        var id = BuiltInRegistries.ITEM.getKey(entry.stack().getItem());
        return Component.translatableWithFallback(
                "monkeykit.shop.item." + id.getNamespace() + "." + id.getPath(),
                entry.stack().getHoverName().getString()
        ).getString();
    }

    /** The amount a card click adds to the basket: the item's per-unit
     *  {@code amount} (x1) by default, x4 while Shift is held. */
    private static int clickQty(ShopEntry entry) {
        int qty = entry.amount();
        if (hasShiftDown()) qty *= ShopSettings.SHIFT_MULTIPLIER;
        return qty;
    }

    /** The price of a basket line: whole bundles of {@code amount} at
     *  {@code price} each. Integer division keeps fractional leftovers unpaid. */
    private static int lineCost(ShopEntry entry, int qty) {
        // Integer division happens before the multiply, so only whole bundles are charged. With
        // amount 8, price 3 and qty 20: 20 / 8 = 2 bundles, cost 6. An amount of 0 would throw
        // ArithmeticException, so every configured amount must be positive.
        return qty / entry.amount() * entry.price();
    }

    private void applyFilter(String query) {
        currentQuery = query == null ? "" : query;

        // The search supports plain-text terms plus `@modid` / `@modname`
        // tokens matched against the item's owning mod. Split the box
        // into mod filters and a name query; tokens combine with AND.
        List<String> modFilters = new ArrayList<>();
        StringBuilder textTokens = new StringBuilder();
        // Example: "  @Mine Iron  Ore " gives mod filter "mine" and name query "iron ore". The
        // words are rejoined with single spaces and matched as one substring, so word order
        // matters.
        for (String t : currentQuery.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (t.isEmpty()) continue;
            if (t.startsWith("@")) {
                // A bare "@" adds no filter.
                if (t.length() > 1) modFilters.add(t.substring(1));
            } else {
                if (textTokens.length() > 0) textTokens.append(' ');
                textTokens.append(t);
            }
        }
        String q = textTokens.toString();

        List<ShopEntry> source = itemsForTab(currentTab);
        ShopSettings.Category category = selectedCategory();
        ShopSettings.ShopColor color = selectedColor();

        // With no search term, no mod filter, no category and no color,
        // the result is the whole source list.
        if (q.isEmpty() && modFilters.isEmpty() && category == null && color == null) {
            // The fast path shares the immutable source list instead of copying it.
            filtered = source;
        } else {
            List<ShopEntry> out = new ArrayList<>();
            for (ShopEntry entry : source) {
                // Favorites replaces the category test with the tab's favorite set; a null
                // category lets everything through.
                boolean keep = category == ShopSettings.Category.FAVORITES
                        ? ShopFavorites.isFavoriteClient(entry.stack().getItem(), currentTab == Tab.SELL)
                        : category == null || entry.category() == category;
                if (keep
                        && (color == null || entry.color() == color)
                        && (modFilters.isEmpty() || matchesAnyMod(entry, modFilters))
                        && (q.isEmpty() || displayName(entry).toLowerCase(Locale.ROOT).contains(q))) {
                    out.add(entry);
                }
            }
            filtered = out;
        }
        // The list may have shrunk, so the offset is pulled back into range.
        scrollOffset = clampScroll(scrollOffset);
    }

    /** Per-tab category set. */
    private List<ShopSettings.Category> categoriesForTab() {
        return currentTab == Tab.SELL ? SELL_CATEGORIES : BUY_CATEGORIES;
    }

    private ShopSettings.Category selectedCategory() {
        return currentTab == Tab.SELL ? sellCategory : buyCategory;
    }

    /** Single-select: pick one category (null = All). */
    private void selectCategory(ShopSettings.Category category) {
        if (currentTab == Tab.SELL) sellCategory = category;
        else buyCategory = category;
        scrollOffset = 0;
        applyFilter(currentQuery);
    }

    /** Chip row entries: index 0 = "All" (null), then the categories in order. */
    private String chipLabel(int chipIndex) {
        if (chipIndex == 0) return tr("monkeykit.shop.gui.all");
        // Chip i shows categoriesForTab().get(i - 1); chip 0 is All.
        return categoriesForTab().get(chipIndex - 1).component().getString();
    }

    private int chipCount() {
        return categoriesForTab().size() + 1;
    }

    /** Each chip's width: the label width plus {@code CHIP_MIN_PAD} on each side,
     *  with the row's spare horizontal space spread evenly so the single row
     *  always spans the full bar width. */
    private int[] chipWidths() {
        int count = chipCount();
        int[] wd = new int[count];
        int total = 0;
        for (int i = 0; i < count; i++) {
            wd[i] = font.width(chipLabel(i)) + CHIP_MIN_PAD * 2;
            total += wd[i];
        }
        // Spread the leftover space evenly (remainder to the leftmost).
        int free = SEARCH_W - (count - 1) * CHIP_GAP - total;
        if (free > 0) {
            for (int i = 0; i < count; i++) wd[i] += free / count + (i < free % count ? 1 : 0);
        }
        return wd;
    }

    /** Total pixel width of the category row's content (one row of all the chips). */
    private int categoryRowContentWidth() {
        int[] w = chipWidths();
        int total = (w.length - 1) * CHIP_GAP;
        for (int v : w) total += v;
        return total;
    }

    /** Maximum category-row scroll (0 when everything fits). */
    private int maxCategoryScroll() {
        // chipWidths pads the row to exactly SEARCH_W whenever it fits, so this is 0 unless the
        // padded labels alone are wider than the bar.
        return Math.max(0, categoryRowContentWidth() - SEARCH_W);
    }

    /** Mouse over the category row's visible band. */
    private boolean overCategoryRow(double mouseX, double mouseY) {
        int x = leftPos + SEARCH_X;
        int y = topPos + CATEGORY_Y;
        return mouseX >= x && mouseX < x + SEARCH_W
                && mouseY >= y && mouseY < y + CATEGORY_H;
    }

    /** Chip index under the mouse, or -1. Accounts for the horizontal scroll. */
    private int chipAt(double mouseX, double mouseY) {
        if (currentTab == Tab.CART) return -1;
        if (!overCategoryRow(mouseX, mouseY)) return -1;
        int[] w = chipWidths();
        // The row's horizontal scroll shifts every chip left by categoryScroll.
        int x = leftPos + SEARCH_X - categoryScroll;
        for (int i = 0; i < w.length; i++) {
            if (mouseX >= x && mouseX < x + w[i]) return i;
            x += w[i] + CHIP_GAP;
        }
        return -1;
    }

    /** Renders the single-select category row. */
    private void renderCategories(GuiGraphics g, int mouseX, int mouseY) {
        if (currentTab == Tab.CART) return;
        List<ShopSettings.Category> cats = categoriesForTab();
        ShopSettings.Category selected = selectedCategory();
        // indexOf gives -1 for a category missing from this tab's list, which highlights All.
        int active = selected == null ? 0 : cats.indexOf(selected) + 1;
        int hoverChip = chipAt(mouseX, mouseY);
        int[] w = chipWidths();
        int rowX = leftPos + SEARCH_X;
        int y = topPos + CATEGORY_Y;
        // The scissor hides chips scrolled past either end of the bar.
        g.enableScissor(rowX, y, rowX + SEARCH_W, y + CATEGORY_H);
        int x = rowX - categoryScroll;
        for (int i = 0; i < w.length; i++) {
            boolean isActive = i == active;
            boolean hov = !isActive && i == hoverChip;
            Sprite chip = isActive ? CHIP_ACTIVE : hov ? CHIP_HOVER : CHIP;
            // Borders are 2 px left and right and 0 top and bottom. The top and bottom slice rows
            // have zero height and are skipped, so only the middle row is drawn: 2 px caps plus a
            // stretched centre at the full 12 px height. An 8 px chip drawn 60 wide stretches its
            // 4 px centre to 56.
            drawSlice(g, chip.u(), chip.v(), chip.w(), chip.h(), x, y, w[i], CATEGORY_H, 2, 0, 2, 0);
            String label = chipLabel(i);
            int lx = x + (w[i] - font.width(label)) / 2;
            g.drawString(font, label, lx, y + 2, isActive ? COL_TAB_TEXT_ACTIVE : COL_TAB_TEXT, false);
            x += w[i] + CHIP_GAP;
        }
        g.disableScissor();
    }

    /** The active color filter for the current tab (parallel to
     *  {@link #selectedCategory}). */
    private ShopSettings.ShopColor selectedColor() {
        return currentTab == Tab.SELL ? sellColor : buyColor;
    }

    /** Single-select: re-clicking the active color clears the filter. */
    private void selectColor(ShopSettings.ShopColor color) {
        ShopSettings.ShopColor next = (color == selectedColor()) ? null : color;
        if (currentTab == Tab.SELL) sellColor = next;
        else buyColor = next;
        scrollOffset = 0;
        applyFilter(currentQuery);
    }

    /** Mouse over the color row's band. */
    private boolean overColorRow(double mouseX, double mouseY) {
        int x = leftPos + SEARCH_X;
        int y = topPos + COLOR_Y;
        // The hit band is SWATCH_H (8 px) tall, not COLOR_H.
        return mouseX >= x && mouseX < x + SEARCH_W
                && mouseY >= y && mouseY < y + SWATCH_H;
    }

    /** Swatch row width (12 px each + 1 px gaps). */
    private static int colorRowWidth() {
        int n = ShopSettings.ShopColor.values().length;
        return n * SWATCH_W + (n - 1) * COLOR_GAP;
    }

    /** Swatch x relative to the row, with the row centred in the bar width. */
    private static int colorButtonX(int i) {
        // Leftover bar width is split on both sides; an odd remainder loses a pixel to integer
        // division.
        return (SEARCH_W - colorRowWidth()) / 2 + i * (SWATCH_W + COLOR_GAP);
    }

    /** Swatch index under the mouse, or -1. */
    private int colorAt(double mouseX, double mouseY) {
        if (currentTab == Tab.CART) return -1;
        if (!overColorRow(mouseX, mouseY)) return -1;
        int rowX = leftPos + SEARCH_X;
        for (int i = 0; i < ShopSettings.ShopColor.values().length; i++) {
            int x = rowX + colorButtonX(i);
            if (mouseX >= x && mouseX < x + SWATCH_W) return i;
        }
        return -1;
    }

    /** Renders the color row: one swatch from the widgets atlas per color. */
    private void renderColors(GuiGraphics g, int mouseX, int mouseY) {
        if (currentTab == Tab.CART) return;
        var colors = ShopSettings.ShopColor.values();
        ShopSettings.ShopColor selected = selectedColor();
        int hover = colorAt(mouseX, mouseY);
        int rowX = leftPos + SEARCH_X;
        int y = topPos + COLOR_Y;
        for (int i = 0; i < colors.length; i++) {
            int x = rowX + colorButtonX(i);
            // The selected look wins over hover.
            int v = colors[i] == selected ? SWATCH_V_SELECTED
                    : i == hover ? SWATCH_V_HOVER : SWATCH_V_NORMAL;
            RenderSystem.enableBlend();
            // Swatch i is read at u = i × 12 in the 256 px atlas, so at most 21 colours have a
            // swatch.
            g.blit(WIDGETS, x, y, i * SWATCH_W, v, SWATCH_W, SWATCH_H, WIDGETS_SIZE, WIDGETS_SIZE);
        }
    }

    private List<CartLineView> cartLines() {
        List<CartLineView> out = new ArrayList<>();
        // Buy lines first, then sell lines.
        for (var e : cart.entrySet()) out.add(new CartLineView(BUY_ITEMS.get(e.getKey()), e.getValue(), false));
        for (var e : sellCart.entrySet()) out.add(new CartLineView(SELL_ITEMS.get(e.getKey()), e.getValue(), true));
        return out;
    }

    private int cartTotal() {
        int total = 0;
        for (var e : cart.entrySet()) {
            // A positive total means the player pays; a negative one is a net return. Buying for 6
            // while selling for 10 gives -4, shown as a gain of 4.
            total += lineCost(BUY_ITEMS.get(e.getKey()), e.getValue());    // pay for buys
        }
        for (var e : sellCart.entrySet()) {
            total -= lineCost(SELL_ITEMS.get(e.getKey()), e.getValue());   // get paid for sells
        }
        return total;
    }

    /** The player's money in copper, capped to the int range. */
    private int walletCopper() {
        if (minecraft == null || minecraft.player == null) return 0;
        long total = ShopMoney.total(minecraft.player.getInventory());
        // The long money total is capped before narrowing, so large wallets show Integer.MAX_VALUE
        // instead of wrapping.
        return (int) Math.min(total, Integer.MAX_VALUE);
    }

    /** How many of {@code item} the player carries across the whole inventory. */
    private int ownedCount(ItemStack item) {
        if (minecraft == null || minecraft.player == null) return 0;
        var inv = minecraft.player.getInventory();
        int count = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            // Counts every slot of the player inventory container, summing stack counts.
            if (s.is(item.getItem())) count += s.getCount();
        }
        return count;
    }

    /** Sends both carts to the server; they are cleared in {@link #onCheckoutResult}. */
    private void checkout() {
        if (cartIsEmpty()) return;
        // The carts are cleared only in onCheckoutResult, so a failed checkout keeps them.
        PacketDistributor.sendToServer(CheckoutPayload.of(cart, sellCart));
    }

    /** Shared click sound for the shop. */
    private void playClickSound() {
        playSound(SoundEvents.UI_BUTTON_CLICK.value(), 1.0F);
    }

    private void playSound(SoundEvent event, float pitch) {
        var mc = Minecraft.getInstance();
        if (mc.getSoundManager() != null) {
            mc.getSoundManager().play(SimpleSoundInstance.forUI(event, pitch));
        }
    }

    private static String tr(String key, Object... args) {
        return Component.translatable(key, args).getString();
    }

    /** "You get X" string (selling). */
    private static String gain(String amount) {
        return tr("monkeykit.shop.gui.gain", amount);
    }

    private int rowCount() {
        if (currentTab == Tab.CART) return cartLines().size();
        // Ceiling division: 11 items need 3 rows; 0 items need 0.
        return (filtered.size() + COLS - 1) / COLS;
    }

    /** Total height of the scrollable content in pixels. */
    private int contentHeight() {
        if (currentTab == Tab.CART) {
            int n = cartLines().size();
            if (n == 0) return 0;
            // Cart example: 4 lines take 96 px, which fits the 103 px cart viewport. 5 lines take
            // 120, giving a max scroll of 17.
            return n * CART_ROW_H + (n - 1) * CART_ROW_GAP;
        }
        int rows = rowCount();
        if (rows == 0) return 0;
        // Item example: 12 items are 3 rows = 114 px. The 76 px viewport shows exactly two rows,
        // so max scroll is 38.
        return rows * CARD_H + (rows - 1) * CARD_GAP_Y;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight() - viewportH());
    }

    private int clampScroll(int value) {
        return Math.max(0, Math.min(value, maxScroll()));
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        this.renderBackground(g, mouseX, mouseY, partial);
        super.render(g, mouseX, mouseY, partial);
        this.renderTabs(g, mouseX, mouseY);
        this.renderCategories(g, mouseX, mouseY);
        this.renderColors(g, mouseX, mouseY);
        // Cart has a permanent total/checkout bar, so the product rows start directly below it.
        if (currentTab == Tab.CART) renderCartBar(g, mouseX, mouseY);
        // renderShopCards clears and refills hoveredItem, hoveredRate and hoveredStarFavorite each
        // frame, so it must run before the tooltip code below reads them.
        this.renderShopCards(g, mouseX, mouseY);
        this.renderScrollbar(g, mouseX, mouseY);
        this.renderTooltip(g, mouseX, mouseY);
        int hoveredColor = colorAt(mouseX, mouseY);
        if (hoveredColor >= 0) {
            // Color name tooltip for the hovered swatch.
            g.renderTooltip(font,
                    ShopSettings.ShopColor.values()[hoveredColor].component(), mouseX, mouseY);
        }
        // A card's hover is switched off while its star is hovered, so at most one of these two
        // tooltips has a subject. The star text follows the state renderShopCards recorded.
        if (hoveredStarFavorite != null) {
            g.renderTooltip(font,
                    Component.translatable(hoveredStarFavorite
                            ? "monkeykit.shop.gui.favorite.remove"
                            : "monkeykit.shop.gui.favorite.add"), mouseX, mouseY);
        } else if (hoveredItem != null) {
            // Card tooltip drawn last, on top of everything.
            renderCardTooltip(g, hoveredItem, mouseX, mouseY);
        }
    }

    @Override
    protected void renderBg(GuiGraphics g, float partial, int mouseX, int mouseY) {
        // Reset to opaque white so the background draws untinted whatever colour state earlier
        // drawing left.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        // The sheet is 256×272, but only the 232×272 window area is drawn.
        g.blit(TEXTURE, leftPos, topPos, 0f, 0f, GUI_WIDTH, GUI_HEIGHT, TEXTURE_W, TEXTURE_H);

        if (currentTab == Tab.CART) {
            // A border around the cart list.
            drawSlice(g, SCROLL_TRACK.u(), SCROLL_TRACK.v(), SCROLL_TRACK.w(), SCROLL_TRACK.h(),
                    leftPos + VIEWPORT_X - 1, topPos + viewportY() - 1,
                    VIEWPORT_W + 2, viewportH() + 2, 1, 1, 1, 1);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(font, title, titleLabelX, titleLabelY, COL_TITLE, false);
        g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, COL_INV_LABEL, false);

        // Wallet: right-aligned on the inventory label row.
        String money = tr("monkeykit.shop.gui.money", formatKrona(walletCopper()));
        // Labels use window-relative coordinates, so the wallet text ends at x = 197.
        int moneyX = 233 - 36 - font.width(money);
        g.drawString(font, money, moneyX, inventoryLabelY, COL_MONEY, false);

        // Total in the empty right portion of the title row; a negative total
        // is a net return (selling). Falls back to the bare amount when the
        // full text would collide with the title. The total/checkout bar
        // replaces this on the Cart tab.
        if (currentTab != Tab.CART) {
            int total = cartTotal();
            String num = formatKrona(Math.abs(total));
            String totalStr = total < 0
                    ? tr("monkeykit.shop.gui.total_gain", num)
                    : tr("monkeykit.shop.gui.total", num);
            // The right edge is 222 in window coordinates; titleEnd keeps a 6 px gap after the
            // title.
            int rightEdge = 230 - 8;
            int titleEnd = titleLabelX + font.width(title) + 6;
            if (rightEdge - font.width(totalStr) < titleEnd) {
                totalStr = total < 0 ? gain(num) : num;
            }
            int totalX = rightEdge - font.width(totalStr);
            g.drawString(font, totalStr, totalX, titleLabelY, COL_MONEY, false);
        }
    }

    // ---- Tabs ---------------------------------------------------------------

    private int tabX(int tabIdx) {
        // Tabs start at the search bar's x, and 3 × 68 + 2 × 4 = 212 = SEARCH_W, so they span the
        // bar exactly.
        int x = leftPos + CARDS_X;
        for (int i = 0; i < tabIdx; i++) x += TAB_WIDTHS[i] + TAB_GAP;
        return x;
    }

    private boolean overTab(double mouseX, int tabIdx) {
        // Tests x only; the caller tests the tab row's y band first.
        int tx = tabX(tabIdx);
        return mouseX >= tx && mouseX < tx + TAB_WIDTHS[tabIdx];
    }

    private void renderTabs(GuiGraphics g, int mouseX, int mouseY) {
        int y = topPos + TAB_Y;
        renderTab(g, mouseX, mouseY, 0, y, tr("monkeykit.shop.gui.tab.buy"), Tab.BUY);
        renderTab(g, mouseX, mouseY, 1, y, tr("monkeykit.shop.gui.tab.sell"), Tab.SELL);
        // The cart tab shows the number of cart lines once there are any.
        int count = cart.size() + sellCart.size();
        String cartLabel = count == 0
                ? tr("monkeykit.shop.gui.tab.cart")
                : tr("monkeykit.shop.gui.tab.cart_count", count);
        renderTab(g, mouseX, mouseY, 2, y, cartLabel, Tab.CART);
    }

    private void renderTab(GuiGraphics g, int mouseX, int mouseY, int tabIdx, int y, String label, Tab myTab) {
        int x = tabX(tabIdx);
        int w = TAB_WIDTHS[tabIdx];
        boolean active = (currentTab == myTab);
        boolean hov = !active && mouseX >= x && mouseX < x + w
                && mouseY >= y && mouseY < y + TAB_H;

        Sprite tab = active ? TAB_ACTIVE : hov ? TAB_HOVER : TAB;
        // A 1 px nine-slice gives tabs wider or narrower than the 68 px sprite the same border.
        drawSlice(g, tab.u(), tab.v(), tab.w(), tab.h(), x, y, w, TAB_H, 1, 1, 1, 1);

        int textColor = active ? COL_TAB_TEXT_ACTIVE : COL_TAB_TEXT;
        int labelW = font.width(label);
        // Center the label in the tab, but keep at least 2px from the left edge for wide labels.
        int labelX = x + Math.max(2, (w - labelW) / 2);
        g.drawString(font, label, labelX, y + 3, textColor, false);
    }

    // ---- Search bar + cart bar ---------------------------------------------

    private void drawBar(GuiGraphics g, int x, int y) {
        drawSprite(g, BAR, x, y);
    }

    /**
     * Cart-tab title strip: total on the left, checkout button on the right.
     */
    private void renderCartBar(GuiGraphics g, int mouseX, int mouseY) {
        int x = leftPos + SEARCH_X;
        int y = topPos + barY();
        int w = SEARCH_W;
        int h = SEARCH_H;

        drawBar(g, x, y);

        // Total / you get on the left; shortened to the bare amount when it doesn't fit.
        int total = cartTotal();
        int btnW = 66;
        // 212 - 66 - 3 - 4 - 4 = 135 px for the total text: the button, its 3 px right margin, the
        // 4 px left inset and a 4 px gap.
        int labelRoom = w - btnW - 3 - 4 - 4;
        String num = formatKrona(Math.abs(total));
        String totalLabel = total < 0
                ? tr("monkeykit.shop.gui.you_get", num)
                : tr("monkeykit.shop.gui.total", num);
        if (font.width(totalLabel) > labelRoom) {
            totalLabel = total < 0 ? gain(num) : num;
        }
        g.drawString(font, totalLabel, x + 4, y + 3, COL_MONEY, false);

        // Checkout button on the right, hugging the right edge of the bar.
        // mouseClicked repeats this geometry (66 wide, 3 px from the right, 2 px down, bar height
        // minus 4), so both must change together. The button lands at x + 143 and is 10 px high,
        // the height of the checkout sprites.
        int btnX = x + w - btnW - 3;
        int btnY = y + 2;
        int btnH = h - 4;
        // The button is disabled only when both carts are empty, the same test checkout() makes.
        boolean enabled = !cartIsEmpty();
        boolean hov = enabled
                && mouseX >= btnX && mouseX < btnX + btnW
                && mouseY >= btnY && mouseY < btnY + btnH;

        if (!enabled) {
            drawSprite(g, CHECKOUT_BUTTON_DISABLED, btnX, btnY);
        } else {
            drawSprite(g, hov ? CHECKOUT_BUTTON_HOVER : CHECKOUT_BUTTON, btnX, btnY);
        }
        String label = tr("monkeykit.shop.gui.checkout");
        int lw = font.width(label);
        int textColor = enabled ? 0xFFFFFFFF : 0xFF999999;
        g.drawString(font, label, btnX + (btnW - lw) / 2, btnY + (btnH - 8) / 2, textColor, false);
    }

    // ---- Shop cards / cart lines (shared viewport) -------------------------

    private void renderShopCards(GuiGraphics g, int mouseX, int mouseY) {
        // Resetting here stops a tooltip sticking after the mouse leaves a card, and stops a stale
        // buy/sell rate showing on the cart tab, which never sets hoveredRate.
        this.hoveredItem = null;
        this.hoveredRate = null;
        this.hoveredStarFavorite = null;

        if (currentTab == Tab.CART) {
            renderCartLines(g, mouseX, mouseY);
            return;
        }

        int vx1 = leftPos + VIEWPORT_X;
        int vy1 = topPos + viewportY();
        int vx2 = vx1 + VIEWPORT_W;
        int vy2 = vy1 + viewportH();

        if (filtered.isEmpty()) {
            // Favorites view with nothing ever favorited gets its own hint;
            // other filters show the ordinary empty text.
            boolean noFavorites = selectedCategory() == ShopSettings.Category.FAVORITES
                    && !ShopFavorites.hasAnyClient(currentTab == Tab.SELL);
            String msg = noFavorites
                    ? tr("monkeykit.shop.gui.no_favorites")
                    : tr("monkeykit.shop.gui.no_items");
            g.drawString(font, msg,
                    vx1 + (VIEWPORT_W - font.width(msg)) / 2,
                    vy1 + viewportH() / 2 - 4,
                    COL_TITLE, false);
            return;
        }

        g.enableScissor(vx1, vy1, vx2, vy2);
        boolean isSellTab = (currentTab == Tab.SELL);
        for (int i = 0; i < filtered.size(); i++) {
            ShopEntry entry = filtered.get(i);
            int col = i % COLS;
            int row = i / COLS;
            // COLS 5 × CARD_W 40 = 200 = VIEWPORT_W, so the grid fills the viewport exactly.
            int cx = vx1 + col * (CARD_W + CARD_GAP_X);
            int cy = vy1 - scrollOffset + row * (CARD_H + CARD_GAP_Y);

            // A card only partly in view is still drawn and is cut off by the scissor.
            if (cy + CARD_H < vy1 || cy > vy2) continue; // outside viewport

            boolean locked = isLocked(entry, isSellTab);
            // The favorite star and remove button overlay the card's top corners;
            // hovering either one takes the hover away from the card itself.
            boolean insideViewport = mouseY >= vy1 && mouseY < vy2;
            // Locked cards draw no remove button, so its corner must not take hover away from
            // them.
            boolean removeHov = !locked && insideViewport && overRemoveBtn(mouseX, mouseY, cx, cy); // not available on locked cards
            boolean starHov = insideViewport && overStar(mouseX, mouseY, cx, cy);
            boolean hov = mouseX >= cx && mouseX < cx + CARD_W && mouseY >= cy && mouseY < cy + CARD_H
                    && insideViewport && !removeHov && !starHov;

            // The label shows the price of what one click adds (x4 with Shift).
            int qty = clickQty(entry);
            // Example: amount 16, price 5: a plain click shows 5, a Shift click (64) shows 20.
            int bundlePrice = lineCost(entry, qty);
            String rateLabel;
            if (locked) {
                // Locked item: the card shows the unlock progress; hover explains.
                int progress = ShopUnlocks.getProgressClient(entry.stack().getItem());
                rateLabel = tr("monkeykit.shop.gui.unlock_progress", progress, ShopSettings.UNLOCK_REQUIRED);
            } else {
                // Sell cards show the earnings as "You get ...".
                rateLabel = isSellTab
                        ? gain(formatKrona(bundlePrice))
                        : formatKrona(bundlePrice);
            }
            if (hov) {
                this.hoveredItem = entry;
                this.hoveredRate = locked
                        ? tr("monkeykit.shop.gui.locked")
                        : tr("monkeykit.shop.gui.rate", entry.amount(), formatKrona(entry.price()));
            }

            // Basket quantity shown as a stack-count badge.
            int cartQty = cartFor(isSellTab).getOrDefault(entry.index(), 0);
            drawCard(g, cx, cy, hov, rateLabel, locked);
            if (!locked) drawRemoveButton(g, cx, cy, removeHov, cartQty > 0);

            // Center the 16-px item icon horizontally in the card.
            int itemSize = 16;
            int itemX = cx + (CARD_W - itemSize) / 2;
            int itemY = cy + 4;
            g.renderItem(entry.stack(), itemX, itemY);
            if (locked) drawLockIcon(g, cx, cy);
            boolean fav = ShopFavorites.isFavoriteClient(entry.stack().getItem(), isSellTab);
            drawStar(g, cx, cy, fav, starHov);
            // Records whether the item is already a favorite, so render() can choose the add or
            // remove text.
            if (starHov) this.hoveredStarFavorite = fav;
            // Quantity badge — only once something has been added.
            if (cartQty > 0) {
                // The display stack has count 1, so the badge shows only the basket amount passed
                // as text.
                g.renderItemDecorations(font, entry.stack(), itemX, itemY, String.valueOf(cartQty));
            }
        }
        g.disableScissor();
    }

    private void renderCartLines(GuiGraphics g, int mouseX, int mouseY) {
        int vx1 = leftPos + VIEWPORT_X;
        int vy1 = topPos + viewportY();
        int vx2 = vx1 + VIEWPORT_W;
        int vy2 = vy1 + viewportH();
        List<CartLineView> lines = cartLines();
        if (lines.isEmpty()) {
            String msg = tr("monkeykit.shop.gui.cart_empty");
            g.drawString(font, msg,
                    vx1 + (VIEWPORT_W - font.width(msg)) / 2,
                    vy1 + viewportH() / 2 - 4,
                    COL_TITLE, false);
            return;
        }
        g.enableScissor(vx1, vy1, vx2, vy2);
        for (int i = 0; i < lines.size(); i++) {
            CartLineView line = lines.get(i);
            // This is the same row stride the click handler uses; keep them in step, or clicks hit
            // a different line than the one drawn.
            int cy = vy1 - scrollOffset + i * (CART_ROW_H + CART_ROW_GAP);
            if (cy + CART_ROW_H < vy1 || cy > vy2) continue;
            boolean hov = mouseX >= vx1 && mouseX < vx2
                    && mouseY >= cy && mouseY < cy + CART_ROW_H
                    && mouseY >= vy1 && mouseY < vy2;
            // Let the card tooltip follow the hovered cart line.
            if (hov) this.hoveredItem = line.entry();
            drawSprite(g, hov ? CART_ROW_HOVER : CART_ROW, vx1, cy);

            int iconX = vx1 + 4;
            int iconY = cy + (CART_ROW_H - 16) / 2;
            g.renderItem(line.entry().stack(), iconX, iconY);

            int textX = iconX + 20;
            // Line price: buys show the cost, sells show it as "You get ...".
            String priceStr = line.sell()
                    ? gain(formatKrona(lineCost(line.entry(), line.qty())))
                    : formatKrona(lineCost(line.entry(), line.qty()));
            int priceW = font.width(priceStr);
            // Right-aligned field: price first (with a gap), then the remove
            // marker at the row's right edge, tinted red on hover.
            String remove = tr("monkeykit.shop.gui.remove");
            // Name truncates against the price.
            int nameMaxW = VIEWPORT_W - (textX - vx1) - priceW - 24;
            nameMaxW = Math.max(30, nameMaxW);
            String name = truncate(displayName(line.entry()), nameMaxW);
            // Name on top-left, qty below; price right.
            g.drawString(font, name, textX, cy + 4, 0xFF303030, false);
            g.drawString(font, tr(line.sell()
                    ? "monkeykit.shop.gui.cart_sell_qty"
                    : "monkeykit.shop.gui.cart_qty", line.qty()), textX, cy + 14, 0xFF606060, false);
            // The price ends 16 px before the row's right edge; the remove marker starts 10 px
            // before it.
            g.drawString(font, priceStr, vx2 - priceW - 16, cy + 8, COL_MONEY, false);
            g.drawString(font, remove, vx2 - 10, cy + 8,
                    hov ? 0xFFFF5555 : 0xFFAAAAAA, false);
        }
        g.disableScissor();
    }

    // ---- Scrollbar --------------------------------------------------------

    private void renderScrollbar(GuiGraphics g, int mouseX, int mouseY) {
        int max = maxScroll();
        int trackX1 = leftPos + SCROLLBAR_X;
        int trackY1 = topPos + viewportY();

        // Track (frame) stretches over the viewport height, padded 1px each side.
        drawSlice(g, SCROLL_TRACK.u(), SCROLL_TRACK.v(), SCROLL_TRACK.w(), SCROLL_TRACK.h(),
                trackX1 - 1, trackY1 - 1, SCROLL_TRACK.w(), viewportH() + 2, 1, 1, 1, 1);

        if (max <= 0) return;

        int thumbH = SCROLL_THUMB.h();
        int travel = viewportH() - thumbH;
        // The thumb moves linearly with scrollOffset. On the item tabs the viewport is 156 - 80 =
        // 76 px, so travel is 76 - 13 = 63. With max 38 and scrollOffset 19, the thumb sits 31 px
        // below the track top. max is above 0 here, so the division is defined.
        int thumbY = trackY1 + (travel * scrollOffset) / max;
        drawSprite(g, SCROLL_THUMB, trackX1, thumbY);
    }

    // ---- Card "-" remove button -------------------------------------------

    private static int removeBtnX(int cardX) {
        // Example: with the card at x, the button is at x + 40 - 7 - 1 = x + 32, one pixel from
        // the right edge.
        return cardX + CARD_W - REMOVE_SIZE - REMOVE_MARGIN;
    }

    private static int removeBtnY(int cardY) {
        return cardY + REMOVE_MARGIN;
    }

    private static boolean overRemoveBtn(double mx, double my, int cardX, int cardY) {
        int bx = removeBtnX(cardX);
        int by = removeBtnY(cardY);
        return mx >= bx && mx < bx + REMOVE_SIZE && my >= by && my < by + REMOVE_SIZE;
    }

    private void drawRemoveButton(GuiGraphics g, int cardX, int cardY, boolean hov, boolean hasQty) {
        int bx = removeBtnX(cardX);
        int by = removeBtnY(cardY);
        // Disabled when the basket holds none of this item.
        Sprite s = !hasQty ? REMOVE_DISABLED : hov ? REMOVE_HOVER : REMOVE;
        drawSprite(g, s, bx, by);
    }

    /** Buy cards are locked until the item has been unlocked; sell cards never lock. */
    private boolean isLocked(ShopEntry entry, boolean sellTab) {
        return !sellTab && !ShopUnlocks.isUnlockedClient(entry.stack().getItem());
    }

    private static boolean overStar(double mx, double my, int cardX, int cardY) {
        int sx = cardX + STAR_MARGIN;
        int sy = cardY + STAR_MARGIN;
        return mx >= sx && mx < sx + STAR_SIZE && my >= sy && my < sy + STAR_SIZE;
    }

    private void drawStar(GuiGraphics g, int cardX, int cardY, boolean favorite, boolean hov) {
        Sprite s = favorite ? (hov ? STAR_FILLED_HOVER : STAR_FILLED)
                : (hov ? STAR_EMPTY_HOVER : STAR_EMPTY);
        drawSprite(g, s, cardX + STAR_MARGIN, cardY + STAR_MARGIN);
    }

    /** Draws the lock icon on a locked product card; the tooltip explains it on hover. */
    private void drawLockIcon(GuiGraphics g, int cardX, int cardY) {
        // At x + 30 the lock sits where the remove button would be; locked cards draw no remove
        // button.
        drawSprite(g, LOCK_ICON, cardX + CARD_W - LOCK_ICON.w() - 2, cardY + 2);
    }

    /** Draws a shop card (40×38), then centers the price label at the bottom.
     *  Hovered cards use a brighter frame. */
    private void drawCard(GuiGraphics g, int x, int y, boolean hov, String rateLabel, boolean locked) {
        drawSprite(g, hov ? CARD_HOVER : CARD, x, y);

        // Price button strip at the card bottom.
        int bx = x + 2;
        // The price strip starts 25 px down the 38 px card; the 11 px sprite leaves 2 px below it.
        int by = y + CARD_H - 13;
        int bw = 36;
        drawSprite(g, hov ? CARD_BUTTON_HOVER : CARD_BUTTON, bx, by);

        // Drop the "You get" prefix when the label doesn't fit the button.
        String label = rateLabel;
        // gain("") is the gain text with an empty amount. Stripping it works only when the amount
        // comes last in the translation; otherwise startsWith fails and the full label is kept.
        // The isEmpty check avoids stripping nothing.
        String gainPrefix = gain("");
        if (font.width(label) > bw - 2 && !gainPrefix.isEmpty() && label.startsWith(gainPrefix)) {
            label = label.substring(gainPrefix.length());
        }
        int labelW = font.width(label);
        int lx = bx + (bw - labelW) / 2;
        // Locked cards: grey text, gold on hover; unlocked cards: pale green,
        // bright green on hover.
        int textColor = locked
                ? (hov ? 0xFFFFD25A : 0xFF9A9A9A)
                : (hov ? 0xFF00FF55 : 0xFFDDFFDD);
        g.drawString(font, label, lx, by + 2, textColor, false);
    }

    /** Renders the item tooltip on top of everything else (called last in {@link #render}). */
    private void renderCardTooltip(GuiGraphics g, ShopEntry entry, int mouseX, int mouseY) {
        g.pose().pushPose();
        // Z 400 puts the tooltip in front of item icons drawn with renderItem.
        g.pose().translate(0F, 0F, 400F); // float the tooltip above item icons and other overlays
        drawCardTooltip(g, entry, mouseX, mouseY);
        g.pose().popPose();
    }

    /** Draws a vanilla-style tooltip background around the given content box. */
    private void drawVanillaTooltipBox(GuiGraphics g, int x, int y, int w, int h) {
        // Vanilla tooltip look: a filled panel with 1px outer edges plus a
        // 1px inner gradient border.
        int x0 = x - 3;
        int y0 = y - 3;
        int bw = w + 6;
        int bh = h + 6;
        int bg = COL_TOOLTIP_BG;
        // The rim strips stop one pixel short on each side, so the four outer corner pixels stay
        // unfilled. Example: a 100×20 content box gives a 106×26 panel plus the 1 px rim.
        g.fill(x0, y0 - 1, x0 + bw, y0, bg);
        g.fill(x0, y0 + bh, x0 + bw, y0 + bh + 1, bg);
        g.fill(x0, y0, x0 + bw, y0 + bh, bg);
        g.fill(x0 - 1, y0, x0, y0 + bh, bg);
        g.fill(x0 + bw, y0, x0 + bw + 1, y0 + bh, bg);
        // Gradient side borders run from y0 + 1 to y0 + bh - 1, between the solid top and bottom
        // border rows filled below.
        g.fillGradient(x0, y0 + 1, x0 + 1, y0 + bh - 1, COL_TOOLTIP_BORDER_TOP, COL_TOOLTIP_BORDER_BOTTOM);
        g.fillGradient(x0 + bw - 1, y0 + 1, x0 + bw, y0 + bh - 1, COL_TOOLTIP_BORDER_TOP, COL_TOOLTIP_BORDER_BOTTOM);
        g.fill(x0, y0, x0 + bw, y0 + 1, COL_TOOLTIP_BORDER_TOP);
        g.fill(x0, y0 + bh - 1, x0 + bw, y0 + bh, COL_TOOLTIP_BORDER_BOTTOM);
    }

    /** The card tooltip: item icon + display name, and the rate line below. */
    private void drawCardTooltip(GuiGraphics g, ShopEntry entry, int mouseX, int mouseY) {
        String name = displayName(entry);
        // Set by this frame's renderShopCards; null when a cart row is hovered.
        String rate = hoveredRate;

        int pad = 1;
        int iconSize = 16;
        int iconGap = 4;

        // With a rate, the text block is two lines plus a 2 px gap. With the standard 9 px line
        // height that is 20, so boxH = 2 + max(16, 20) = 22.
        int textW = Math.max(font.width(name), rate == null ? 0 : font.width(rate));
        int textH = rate == null ? font.lineHeight : 2 * font.lineHeight + 2;

        int boxW = pad * 2 + iconSize + iconGap + textW;
        int boxH = pad * 2 + Math.max(iconSize, textH);

        // Place right of the cursor, flipping left and clamping to the screen.
        int x = mouseX + 12;
        int y = mouseY - 12;
        // Example: screen width 480, mouse at 400, boxW 80: 412 + 80 + 4 = 496 > 480, so the box
        // flips to x = 400 - 80 - 12 = 308.
        if (x + boxW + 4 > width) x = mouseX - boxW - 12;
        if (x < 5) x = 5;
        // After flipping, the box is clamped to keep a 5 px margin from every screen edge.
        if (y + boxH + 4 > height) y = height - boxH - 5;
        if (y < 5) y = 5;

        drawVanillaTooltipBox(g, x, y, boxW, boxH);

        // Item icon, vertically centered.
        int iconY = y + (boxH - iconSize) / 2;
        g.renderItem(entry.stack(), x + pad, iconY);

        // Text block, vertically centered; name white, rate vanilla's dim grey (0xFFAAAAAA).
        int tx = x + pad + iconSize + iconGap;
        int ty = y + (boxH - textH) / 2;
        g.drawString(font, name, tx, ty, 0xFFFFFFFF, false);
        if (rate != null) {
            g.drawString(font, rate, tx, ty + font.lineHeight + 2, 0xFFAAAAAA, false);
        }
    }

    /** Truncates text to fit {@code maxPx}, ending it with "…". */
    private String truncate(String text, int maxPx) {
        if (font.width(text) <= maxPx) return text;
        String ellipsis = "…";
        int ellipsisW = font.width(ellipsis);
        // Drops one character at a time until text plus ellipsis fits; if nothing fits, only the
        // ellipsis is returned.
        while (!text.isEmpty() && font.width(text) + ellipsisW > maxPx) {
            text = text.substring(0, text.length() - 1);
        }
        return text + ellipsis;
    }

    // ---- Input ------------------------------------------------------------

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Right click on a card inside the viewport reduces/removes the item from the basket.
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && currentTab != Tab.CART) {
            // A right click anywhere on a card, star and remove corner included, takes one click's
            // amount off. It is consumed even when the basket holds none, so it never reaches the
            // container.
            int vx1 = leftPos + VIEWPORT_X;
            int vy1 = topPos + viewportY();
            int vx2 = vx1 + VIEWPORT_W;
            int vy2 = vy1 + viewportH();
            if (mouseX >= vx1 && mouseX < vx2 && mouseY >= vy1 && mouseY < vy2) {
                for (int i = 0; i < filtered.size(); i++) {
                    ShopEntry entry = filtered.get(i);
                    int col = i % COLS;
                    int row = i / COLS;
                    int cx = vx1 + col * (CARD_W + CARD_GAP_X);
                    int cy = vy1 - scrollOffset + row * (CARD_H + CARD_GAP_Y);
                    if (mouseX >= cx && mouseX < cx + CARD_W && mouseY >= cy && mouseY < cy + CARD_H) {
                        Map<Integer, Integer> entryCart = cartFor(currentTab == Tab.SELL);
                        int cur = entryCart.getOrDefault(entry.index(), 0);
                        if (cur > 0) {
                            // Never goes below zero. A line reaching 0 is deleted, so cartIsEmpty
                            // and the cart tab count stay right.
                            int remove = Math.min(clickQty(entry), cur);
                            int next = cur - remove;
                            if (next <= 0) entryCart.remove(entry.index());
                            else entryCart.put(entry.index(), next);
                            playClickSound();
                        }
                        return true;
                    }
                }
            }
        }

        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            // Order of checks: tabs (row on top), chips, colors, the cart bar's
            // checkout button, the scrollbar, then cards / cart rows last.
            int tabY = topPos + TAB_Y;
            // The tab row is matched by its y band; overTab then picks the tab by x.
            if (mouseY >= tabY && mouseY < tabY + TAB_H) {
                if (overTab(mouseX, 0)) { playClickSound();
                    switchTab(Tab.BUY); return true; }
                if (overTab(mouseX, 1)) { playClickSound();
                    switchTab(Tab.SELL); return true; }
                if (overTab(mouseX, 2)) { playClickSound();
                    switchTab(Tab.CART); return true; }
            }
            int chip = chipAt(mouseX, mouseY);
            if (chip >= 0) {
                playClickSound();
                selectCategory(chip == 0 ? null : categoriesForTab().get(chip - 1));
                return true;
            }
            // Dead zone of the category strip (between chips / end of row):
            // swallow the click.
            if (currentTab != Tab.CART && overCategoryRow(mouseX, mouseY)) return true;

            int colorIdx = colorAt(mouseX, mouseY);
            if (colorIdx >= 0) {
                playClickSound();
                selectColor(ShopSettings.ShopColor.values()[colorIdx]);
                return true;
            }
            // Dead zone of the color strip (between swatches): swallow the click.
            if (currentTab != Tab.CART && overColorRow(mouseX, mouseY)) return true;

            if (currentTab == Tab.CART) {
                int barX = leftPos + SEARCH_X;
                int barY = topPos + barY();
                int barW = SEARCH_W;
                int barH = SEARCH_H;
                int btnW = 66;
                int btnX = barX + barW - btnW - 3;
                int btnY = barY + 2;
                int btnH = barH - 4;
                if (mouseX >= btnX && mouseX < btnX + btnW
                        && mouseY >= btnY && mouseY < btnY + btnH) {
                    // The click is consumed even when an empty cart leaves checkout() with nothing
                    // to send.
                    checkout();
                    return true;
                }
            }

            // Scrollbar thumb drag start.
            int max = maxScroll();
            if (max > 0) {
                int trackX1 = leftPos + SCROLLBAR_X;
                int trackY1 = topPos + viewportY();
                int trackX2 = trackX1 + SCROLLBAR_W;
                int trackY2 = trackY1 + viewportH();
                if (mouseX >= trackX1 && mouseX < trackX2 && mouseY >= trackY1 && mouseY < trackY2) {
                    // Pressing on the track only arms the drag; scrollOffset changes on the next
                    // drag event, so a click without movement doesn't jump.
                    draggingThumb = true;
                    return true;
                }
            }

            // Click in viewport (card/cart row)
            int vx1 = leftPos + VIEWPORT_X;
            int vy1 = topPos + viewportY();
            int vx2 = vx1 + VIEWPORT_W;
            int vy2 = vy1 + viewportH();
            if (mouseX >= vx1 && mouseX < vx2 && mouseY >= vy1 && mouseY < vy2) {
                if (currentTab == Tab.CART) {
                    List<CartLineView> lines = cartLines();
                    for (int i = 0; i < lines.size(); i++) {
                        int cy = vy1 - scrollOffset + i * (CART_ROW_H + CART_ROW_GAP);
                        // Only y is tested; the viewport test above already bounds x.
                        if (mouseY >= cy && mouseY < cy + CART_ROW_H) {
                            // Subtract one click's amount from this line.
                            int id = lines.get(i).entry().index();
                            Map<Integer, Integer> entryCart = cartFor(lines.get(i).sell());
                            int remove = clickQty(lines.get(i).entry());
                            int cur = entryCart.getOrDefault(id, 0);
                            int next = cur - Math.min(remove, cur);
                            if (next <= 0) entryCart.remove(id);
                            else entryCart.put(id, next);
                            // Removing a line shrinks the content, so the offset is pulled back
                            // into range.
                            scrollOffset = clampScroll(scrollOffset);
                            playClickSound();
                            return true;
                        }
                    }
                } else {
                    for (int i = 0; i < filtered.size(); i++) {
                        ShopEntry entry = filtered.get(i);
                        int col = i % COLS;
                        int row = i / COLS;
                        int cx = vx1 + col * (CARD_W + CARD_GAP_X);
                        int cy = vy1 - scrollOffset + row * (CARD_H + CARD_GAP_Y);
                        if (mouseX >= cx && mouseX < cx + CARD_W && mouseY >= cy && mouseY < cy + CARD_H) {
                            boolean sellTab = currentTab == Tab.SELL;
                            // Basket amount = bundle size (×4 with Shift) per click.
                            int qty = clickQty(entry);
                            Map<Integer, Integer> entryCart = cartFor(sellTab);
                            // Favorite star: ask the server to toggle the favorite.
                            // Checked before everything else so a star click never also adds
                            // the item to the cart.
                            if (overStar(mouseX, mouseY, cx, cy)) {
                                PacketDistributor.sendToServer(
                                        new ToggleFavoritePayload(entry.index(), sellTab));
                                playClickSound();
                                return true;
                            }
                            // Locked items: clicking sends an unlock request if the
                            // player carries the item, otherwise plays an error sound.
                            if (isLocked(entry, sellTab)) {
                                // Any carried count above zero sends the request.
                                if (ownedCount(entry.stack()) > 0) {
                                    PacketDistributor.sendToServer(
                                            new UnlockRequestPayload(entry.index()));
                                    playClickSound();
                                } else {
                                    playSound(SoundEvents.VILLAGER_NO, 1.0F);
                                }
                                return true;
                            }
                            // Locked cards returned above, so this button only acts on unlocked
                            // cards, the same cards it is drawn on.
                            if (overRemoveBtn(mouseX, mouseY, cx, cy)) {
                                int cur = entryCart.getOrDefault(entry.index(), 0);
                                if (cur > 0) {
                                    int remove = Math.min(qty, cur);
                                    int next = cur - remove;
                                    if (next <= 0) entryCart.remove(entry.index());
                                    else entryCart.put(entry.index(), next);
                                    playClickSound();
                                }
                                return true;
                            }
                            // For a sell item the added amount is capped at what the player
                            // still holds beyond the basket, in whole bundles; less than one
                            // bundle plays an error sound and leaves the basket unchanged.
                            if (sellTab) {
                                // Worked case: amount 8, 30 owned and 16 already in the basket
                                // leave remaining 14. A plain click (qty 8) and a Shift click (qty
                                // 32) both clamp to 14, which is 1 bundle, so 8 is added. If the
                                // basket already holds everything owned, remaining is 0 or
                                // negative and bundles is not positive.
                                int inBasket = entryCart.getOrDefault(entry.index(), 0);
                                int remaining = ownedCount(entry.stack()) - inBasket;
                                int bundles = Math.min(qty, remaining) / entry.amount();
                                if (bundles <= 0) {
                                    playSound(SoundEvents.VILLAGER_NO, 1.0F);
                                    return true;
                                }
                                qty = bundles * entry.amount();
                            }
                            // Adds to an existing line or creates one at the end of the map's
                            // order.
                            entryCart.merge(entry.index(), qty, Integer::sum);
                            playClickSound();
                            return true;
                        }
                    }
                }
            }
        }
        // Clicks that hit none of the above, and other mouse buttons, fall through to the
        // container screen and its widgets.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingThumb) {
            int max = maxScroll();
            // Content can shrink mid-drag (a cart line removed, a filter changed) until nothing
            // scrolls; the drag then ends instead of dividing by a zero range.
            if (max <= 0) {
                draggingThumb = false;
                return true;
            }
            int thumbH = SCROLL_THUMB.h();
            int travel = viewportH() - thumbH;
            // Guards against a viewport no taller than the thumb, where there is no travel to map
            // onto.
            if (travel <= 0) return true;
            double trackY = topPos + viewportY();
            // Subtracting half the thumb height keeps the thumb centred under the cursor. The
            // clamp pins it to either end when the cursor leaves the track vertically.
            double relative = mouseY - trackY - thumbH / 2.0;
            double frac = Mth.clamp(relative / travel, 0.0, 1.0);
            scrollOffset = clampScroll((int) Math.round(frac * max));
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Only a left-button release ends a thumb drag.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && draggingThumb) {
            draggingThumb = false;
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // While the search bar is focused every key except Escape goes to it,
        // so typed letters can't trigger screen keybinds (e.g. the inventory
        // key closing the shop).
        if (searchBox != null && searchBox.isFocused() && keyCode != GLFW.GLFW_KEY_ESCAPE) {
            // The key is consumed even when the box ignores it.
            searchBox.keyPressed(keyCode, scanCode, modifiers);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Over the category row's visible band, the wheel pans the row (not the item list).
        if (currentTab != Tab.CART && overCategoryRow(mouseX, mouseY)) {
            int max = maxCategoryScroll();
            // Only the wheel direction is used, so one notch always pans 12 px whatever the delta
            // size. Wheel up (positive scrollY) moves the row back toward its start.
            if (max > 0) categoryScroll = Mth.clamp(categoryScroll - (int) Math.signum(scrollY) * 12, 0, max);
            return true;
        }
        int vx1 = leftPos + VIEWPORT_X;
        int vy1 = topPos + viewportY();
        // The wheel area reaches right across the scrollbar column, so scrolling with the pointer
        // on the bar also works.
        int vx2 = leftPos + SCROLLBAR_X + SCROLLBAR_W;
        int vy2 = vy1 + viewportH();
        if (mouseX >= vx1 && mouseX < vx2 && mouseY >= vy1 && mouseY < vy2) {
            // Scroll half a card or half a cart row per notch.
            int step = currentTab == Tab.CART ? CART_ROW_H / 2 : (CARD_H + CARD_GAP_Y) / 2;
            int delta = (int) Math.signum(scrollY) * step;
            scrollOffset = clampScroll(scrollOffset - delta);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
