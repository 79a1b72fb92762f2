/*
 * Defines the shop's fixed catalogue: two enums give each category and each display color a
 * translatable name, and ShopColor also carries an opaque ARGB value and can work out a color from
 * an item's registry path. The ShopItem record ties an item to its category, stack amount, price
 * and color. BUY_ITEMS and SELL_ITEMS are built once, when the class is initialized, and keep the
 * order in which their entries are written. Entries from the registry by id go through mod, which
 * returns null for ids the item registry does not hold, and listOf then drops those nulls. Both
 * lists come from Stream.toList, so callers can read them but cannot add, remove or replace
 * entries.
 */
package net.mivoto.monkeykit.shop;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Pure holder of constants and nested types, so it is final and has no instance state; everything
 * is reached statically.
 */
public final class ShopSettings {
    /**
     * A compile-time constant, so any class that reads it gets the value inlined; after changing
     * it, recompile those readers too or they keep the old number.
     */
    public static final int SHIFT_MULTIPLIER = 4;
    /**
     * Also a compile-time constant inlined into its readers, so the same recompile rule applies
     * when the value changes.
     */
    public static final int UNLOCK_REQUIRED = 16;

    /**
     * Private so that no instance can be made; the class only serves its static members.
     */
    private ShopSettings() {
    }

    /**
     * Shop tabs or groupings; every ShopItem names one of these five constants, and the constant's
     * name in lower case forms part of its translation key.
     */
    public enum Category {
        BUILDING("Building"),
        COLORED("Colored"),
        NATURAL("Natural"),
        CROPS("Crops"),
        FAVORITES("Favorites");

        /**
         * English text shown when the language in use has no entry for the translation key built
         * in component().
         */
        private final String label;

        Category(String label) {
            this.label = label;
        }

        /**
         * Returns the raw English label without any translation, so text shown to players should
         * come from component() instead.
         */
        public String label() {
            return this.label;
        }

        /**
         * Builds the key from the constant name lowered with Locale.ROOT, e.g. BUILDING gives
         * monkeykit.shop.category.building with fallback Building. Locale.ROOT keeps the key
         * stable under locales with special case rules, where a Turkish default would turn
         * BUILDING into buıldıng and miss the key. Each call makes a new Component.
         */
        public Component component() {
            return Component.translatableWithFallback("monkeykit.shop.category." + this.name().toLowerCase(Locale.ROOT), this.label);
        }
    }

    /**
     * Sixteen display colors whose ids follow the lower-case, underscore-joined color words found
     * at the front of dyed item paths, such as light_blue_wool; detect relies on that match.
     */
    public enum ShopColor {
        RED("red", "Red", 0xFFD8302A),
        ORANGE("orange", "Orange", 0xFFF07613),
        YELLOW("yellow", "Yellow", 0xFFFED83D),
        LIME("lime", "Lime", 0xFF80C71F),
        GREEN("green", "Green", 0xFF2E8B2E),
        CYAN("cyan", "Cyan", 0xFF169C9C),
        LIGHT_BLUE("light_blue", "Light Blue", 0xFF3AB3DA),
        BLUE("blue", "Blue", 0xFF3C44AA),
        PURPLE("purple", "Purple", 0xFF8932B8),
        MAGENTA("magenta", "Magenta", 0xFFC74EBD),
        PINK("pink", "Pink", 0xFFF38BAA),
        BROWN("brown", "Brown", 0xFF835432),
        WHITE("white", "White", 0xFFF9FFFE),
        LIGHT_GRAY("light_gray", "Light Gray", 0xFF9D9D97),
        GRAY("gray", "Gray", 0xFF474F52),
        BLACK("black", "Black", 0xFF1D1D21);

        /**
         * Lower-case id used both as the translation key suffix in component() and as the path
         * prefix that detect tests, so each id must be distinct and spelt the way item paths spell
         * it.
         */
        private final String id;
        /**
         * English fallback name, used when the translation key has no entry.
         */
        private final String label;
        /**
         * Packed as 0xAARRGGBB. Every color here has alpha 0xFF, so it is fully opaque.
         */
        private final int argb;

        /**
         * Stores the three values as given; nothing checks that ids are unique or that the alpha
         * byte is set.
         */
        ShopColor(String id, String label, int argb) {
            this.id = id;
            this.label = label;
            this.argb = argb;
        }

        /**
         * Untranslated English name; component() is the translated form.
         */
        public String label() {
            return this.label;
        }

        /**
         * Key is monkeykit.shop.color plus the id, e.g. LIGHT_BLUE gives
         * monkeykit.shop.color.light_blue with fallback Light Blue. It uses the id rather than the
         * constant name, so renaming a constant leaves the key as it is.
         */
        public Component component() {
            return Component.translatableWithFallback("monkeykit.shop.color." + this.id, this.label);
        }

        /**
         * Returns the packed value unchanged; for RED, 0xFFD8302A splits into alpha FF, red D8,
         * green 30 and blue 2A.
         */
        public int argb() {
            return this.argb;
        }

        /**
         * Picks the color whose id is the longest prefix of the item's registry path,
         * or null if no color prefix matches.
         */
        public static ShopColor detect(Item item) {
            // Only the path part of the registry key is tested, so the namespace plays no part: a
            // path like red_maple_leaves would give RED under any namespace.
            String path = BuiltInRegistries.ITEM.getKey(item).getPath();
            // Stays null when no color matches, and that null is what the method returns.
            ShopColor best = null;
            // values() hands back a new array on each call, so every detect call walks all sixteen
            // colors afresh.
            for (ShopColor c : values()) {
                // The trailing underscore makes the color a whole leading word: redstone starts
                // with red but not red_, so it gets no color, and blackstone likewise does not
                // count as BLACK. When more than one id matches, the strictly longer id wins and
                // on equal length the earlier constant stays. With the ids as they are now, no id
                // begins with another id plus an underscore, so at most one color can match; the
                // length test keeps the choice well defined if such ids are added.
                if (path.startsWith(c.id + "_") && (best == null || c.id.length() > best.id.length())) {
                    best = c;
                }
            }
            // May be null, e.g. for oak_log, whose path starts with no color word; a ShopItem made
            // through the four-argument constructor then holds a null color.
            return best;
        }
    }

    /**
     * One catalogue entry: the item, how many of it one trade covers, the price for that many, and
     * the color used for display. The record runs no checks, so a null item or color and a zero or
     * negative amount or price are stored exactly as passed.
     */
    public record ShopItem(Category category, Item item, int amount, int price, ShopColor color) {
        /**
         * Convenience form that infers the color from the item's registry path instead of taking
         * it as an argument.
         */
        public ShopItem(Category category, Item item, int amount, int price) {
            // detect runs when the entry is built, e.g. Items.RED_WOOL gives RED and Items.OAK_LOG
            // gives null. The catalogue lists below pass their colors explicitly, and those can
            // differ from what detect would pick: RED_SANDSTONE is listed as ORANGE while detect
            // would give RED.
            this(category, item, amount, price, ShopColor.detect(item));
        }
    }

    /**
     * Builds a catalogue list from entries that may include nulls returned by mod; the surviving
     * entries keep the order in which they were passed.
     */
    private static List<ShopItem> listOf(ShopItem... items) {
        // The filter must come before toList so the lists never hold null entries; toList returns
        // a list that cannot be modified, so callers cannot change the catalogue at run time.
        return Arrays.stream(items).filter(Objects::nonNull).toList();
    }

    // Returns null when the item is not registered, so listOf leaves it out.
    private static ShopItem mod(Category category, String id, int amount, int price, ShopColor color) {
        // parse expects a namespace:path id; a malformed string throws here, and because mod runs
        // while the static lists are being built, that exception would abort initialization of the
        // whole class.
        ResourceLocation key = ResourceLocation.parse(id);
        // The registry is looked up once, when the class is first initialized, so an item
        // registered only after that point is left out of the lists for good.
        if (!BuiltInRegistries.ITEM.containsKey(key)) {
            return null;
        }
        // Reached only for keys the registry holds, so the lookup resolves to a registered item.
        Item item = BuiltInRegistries.ITEM.get(key);
        // An id that resolves to air is dropped as well, so no entry offers the empty item.
        if (item == Items.AIR) {
            return null;
        }
        // Builds the entry with the explicit color from the caller; detect is not consulted on
        // this path.
        return new ShopItem(category, item, amount, price, color);
    }

    /**
     * Everything players can buy, in display order, with categories mixed rather than grouped,
     * e.g. STONE is NATURAL while the polished stone just after it is BUILDING. Each entry costs 1
     * for its amount: most blocks come 32 at a time, while leaves, soils and the other loose
     * natural blocks, and most entries made through mod, come 64 at a time. Entries made through
     * mod, including some in the minecraft namespace, appear only when the running game has that
     * id registered, so the list's length and positions change with the installed content.
     */
    public static final List<ShopItem> BUY_ITEMS = listOf(
            new ShopItem(Category.NATURAL, Items.OAK_LOG, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.SPRUCE_LOG, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.BIRCH_LOG, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.NATURAL, Items.JUNGLE_LOG, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.ACACIA_LOG, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.NATURAL, Items.DARK_OAK_LOG, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.MANGROVE_LOG, 32, 1, ShopColor.RED),
            new ShopItem(Category.NATURAL, Items.CHERRY_LOG, 32, 1, ShopColor.PINK),
            mod(Category.NATURAL, "minecraft:pale_oak_log", 32, 1, ShopColor.GRAY),
            new ShopItem(Category.NATURAL, Items.BAMBOO_BLOCK, 32, 1, ShopColor.LIME),
            new ShopItem(Category.NATURAL, Items.CRIMSON_STEM, 32, 1, ShopColor.RED),
            new ShopItem(Category.NATURAL, Items.WARPED_STEM, 32, 1, ShopColor.CYAN),
            mod(Category.NATURAL, "nomansland:pine_log", 32, 1, ShopColor.BROWN),
            mod(Category.NATURAL, "nomansland:maple_log", 32, 1, ShopColor.ORANGE),
            mod(Category.NATURAL, "nomansland:walnut_log", 32, 1, ShopColor.BROWN),
            mod(Category.NATURAL, "nomansland:willow_log", 32, 1, ShopColor.LIME),
            new ShopItem(Category.BUILDING, Items.OAK_PLANKS, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.BUILDING, Items.SPRUCE_PLANKS, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.BUILDING, Items.BIRCH_PLANKS, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.JUNGLE_PLANKS, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.BUILDING, Items.ACACIA_PLANKS, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.BUILDING, Items.DARK_OAK_PLANKS, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.BUILDING, Items.MANGROVE_PLANKS, 32, 1, ShopColor.RED),
            new ShopItem(Category.BUILDING, Items.CHERRY_PLANKS, 32, 1, ShopColor.PINK),
            mod(Category.BUILDING, "minecraft:pale_oak_planks", 32, 1, ShopColor.WHITE),
            new ShopItem(Category.BUILDING, Items.BAMBOO_PLANKS, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.CRIMSON_PLANKS, 32, 1, ShopColor.RED),
            new ShopItem(Category.BUILDING, Items.WARPED_PLANKS, 32, 1, ShopColor.CYAN),
            mod(Category.BUILDING, "nomansland:pine_planks", 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:maple_planks", 32, 1, ShopColor.ORANGE),
            mod(Category.BUILDING, "nomansland:walnut_planks", 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:willow_planks", 32, 1, ShopColor.LIME),
            mod(Category.BUILDING, "nomansland:trimmed_oak_planks", 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:trimmed_spruce_planks", 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:trimmed_birch_planks", 32, 1, ShopColor.YELLOW),
            mod(Category.BUILDING, "nomansland:trimmed_jungle_planks", 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:trimmed_acacia_planks", 32, 1, ShopColor.ORANGE),
            mod(Category.BUILDING, "nomansland:trimmed_dark_oak_planks", 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:trimmed_mangrove_planks", 32, 1, ShopColor.RED),
            mod(Category.BUILDING, "nomansland:trimmed_cherry_planks", 32, 1, ShopColor.PINK),
            mod(Category.BUILDING, "nomansland:trimmed_bamboo_planks", 32, 1, ShopColor.YELLOW),
            mod(Category.BUILDING, "nomansland:trimmed_crimson_planks", 32, 1, ShopColor.RED),
            mod(Category.BUILDING, "nomansland:trimmed_warped_planks", 32, 1, ShopColor.CYAN),
            mod(Category.BUILDING, "nomansland:trimmed_pine_planks", 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:trimmed_maple_planks", 32, 1, ShopColor.ORANGE),
            mod(Category.BUILDING, "nomansland:trimmed_walnut_planks", 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:trimmed_willow_planks", 32, 1, ShopColor.LIME),
            new ShopItem(Category.NATURAL, Items.OAK_LEAVES, 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.SPRUCE_LEAVES, 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.BIRCH_LEAVES, 64, 1, ShopColor.LIME),
            new ShopItem(Category.NATURAL, Items.JUNGLE_LEAVES, 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.ACACIA_LEAVES, 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.DARK_OAK_LEAVES, 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.MANGROVE_LEAVES, 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.CHERRY_LEAVES, 64, 1, ShopColor.PINK),
            mod(Category.NATURAL, "minecraft:pale_oak_leaves", 64, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.NATURAL, Items.AZALEA_LEAVES, 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.FLOWERING_AZALEA_LEAVES, 64, 1, ShopColor.GREEN),
            mod(Category.NATURAL, "nomansland:pine_leaves", 64, 1, ShopColor.GREEN),
            mod(Category.NATURAL, "nomansland:maple_leaves", 64, 1, ShopColor.GREEN),
            mod(Category.NATURAL, "nomansland:red_maple_leaves", 64, 1, ShopColor.RED),
            mod(Category.NATURAL, "nomansland:walnut_leaves", 64, 1, ShopColor.GREEN),
            mod(Category.NATURAL, "nomansland:willow_leaves", 64, 1, ShopColor.LIME),
            mod(Category.NATURAL, "nomansland:autumnal_oak_leaves", 64, 1, ShopColor.ORANGE),
            mod(Category.NATURAL, "nomansland:frosted_leaves", 64, 1, ShopColor.WHITE),
            mod(Category.NATURAL, "nomansland:pale_cherry_leaves", 64, 1, ShopColor.WHITE),
            mod(Category.NATURAL, "nomansland:yellow_birch_leaves", 64, 1, ShopColor.YELLOW),
            new ShopItem(Category.NATURAL, Items.STONE, 32, 1, ShopColor.LIGHT_GRAY),
            mod(Category.BUILDING, "nomansland:polished_stone", 64, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.BUILDING, Items.SMOOTH_STONE, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.BUILDING, Items.STONE_BRICKS, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.BUILDING, Items.MOSSY_STONE_BRICKS, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.BUILDING, Items.CRACKED_STONE_BRICKS, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.BUILDING, Items.CHISELED_STONE_BRICKS, 32, 1, ShopColor.LIGHT_GRAY),
            mod(Category.BUILDING, "nomansland:faded_stone_bricks", 64, 1, ShopColor.LIGHT_GRAY),
            mod(Category.NATURAL, "nomansland:siltstone", 64, 1, ShopColor.LIGHT_GRAY),
            mod(Category.BUILDING, "nomansland:polished_siltstone", 64, 1, ShopColor.LIGHT_GRAY),
            mod(Category.BUILDING, "nomansland:chiseled_siltstone", 64, 1, ShopColor.LIGHT_GRAY),
            mod(Category.BUILDING, "nomansland:siltstone_bricks", 64, 1, ShopColor.LIGHT_GRAY),
            mod(Category.BUILDING, "nomansland:silt_bricks", 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.COBBLESTONE, 32, 1, ShopColor.LIGHT_GRAY),
            mod(Category.BUILDING, "nomansland:cobblestone_bricks", 64, 1, ShopColor.LIGHT_GRAY),
            mod(Category.BUILDING, "nomansland:cracked_cobblestone_bricks", 64, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.BUILDING, Items.MOSSY_COBBLESTONE, 32, 1, ShopColor.GREEN),
            mod(Category.BUILDING, "nomansland:mossy_cobblestone_bricks", 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.ANDESITE, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.BUILDING, Items.POLISHED_ANDESITE, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.NATURAL, Items.DIORITE, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.BUILDING, Items.POLISHED_DIORITE, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.NATURAL, Items.GRANITE, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.BUILDING, Items.POLISHED_GRANITE, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.CALCITE, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.NATURAL, Items.TUFF, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.BUILDING, Items.POLISHED_TUFF, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.BUILDING, Items.TUFF_BRICKS, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.NATURAL, Items.DEEPSLATE, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.BUILDING, Items.COBBLED_DEEPSLATE, 32, 1, ShopColor.GRAY),
            mod(Category.BUILDING, "nomansland:cobblestone_deepslate_bricks", 64, 1, ShopColor.GRAY),
            new ShopItem(Category.BUILDING, Items.POLISHED_DEEPSLATE, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.BUILDING, Items.DEEPSLATE_BRICKS, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.BUILDING, Items.CRACKED_DEEPSLATE_BRICKS, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.BUILDING, Items.DEEPSLATE_TILES, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.BUILDING, Items.CRACKED_DEEPSLATE_TILES, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.BUILDING, Items.CHISELED_DEEPSLATE, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.NATURAL, Items.BLACKSTONE, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.BUILDING, Items.POLISHED_BLACKSTONE, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.BUILDING, Items.POLISHED_BLACKSTONE_BRICKS, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.BUILDING, Items.CRACKED_POLISHED_BLACKSTONE_BRICKS, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.BUILDING, Items.CHISELED_POLISHED_BLACKSTONE, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.BUILDING, Items.SANDSTONE, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.CUT_SANDSTONE, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.SMOOTH_SANDSTONE, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.CHISELED_SANDSTONE, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.RED_SANDSTONE, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.BUILDING, Items.CUT_RED_SANDSTONE, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.BUILDING, Items.SMOOTH_RED_SANDSTONE, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.BUILDING, Items.CHISELED_RED_SANDSTONE, 32, 1, ShopColor.ORANGE),
            mod(Category.NATURAL, "minecraft:cinnabar", 64, 1, ShopColor.RED),
            mod(Category.BUILDING, "minecraft:polished_cinnabar", 64, 1, ShopColor.RED),
            mod(Category.BUILDING, "minecraft:cinnabar_bricks", 64, 1, ShopColor.RED),
            mod(Category.BUILDING, "minecraft:chiseled_cinnabar", 64, 1, ShopColor.RED),
            mod(Category.NATURAL, "minecraft:sulfur", 64, 1, ShopColor.YELLOW),
            mod(Category.BUILDING, "minecraft:polished_sulfur", 64, 1, ShopColor.YELLOW),
            mod(Category.BUILDING, "minecraft:sulfur_bricks", 64, 1, ShopColor.YELLOW),
            mod(Category.BUILDING, "minecraft:chiseled_sulfur", 64, 1, ShopColor.YELLOW),
            mod(Category.NATURAL, "minecraft:potent_sulfur", 64, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.BRICKS, 32, 1, ShopColor.RED),
            new ShopItem(Category.BUILDING, Items.MUD_BRICKS, 32, 1, ShopColor.BROWN),
            mod(Category.BUILDING, "nomansland:coarse_bricks", 64, 1, ShopColor.ORANGE),
            mod(Category.BUILDING, "nomansland:mossy_coarse_bricks", 64, 1, ShopColor.GREEN),
            new ShopItem(Category.BUILDING, Items.END_STONE_BRICKS, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.NETHER_BRICKS, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.BUILDING, Items.CRACKED_NETHER_BRICKS, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.BUILDING, Items.CHISELED_NETHER_BRICKS, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.BUILDING, Items.RED_NETHER_BRICKS, 32, 1, ShopColor.RED),
            new ShopItem(Category.BUILDING, Items.QUARTZ_BLOCK, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.BUILDING, Items.SMOOTH_QUARTZ, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.BUILDING, Items.QUARTZ_BRICKS, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.BUILDING, Items.QUARTZ_PILLAR, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.BUILDING, Items.CHISELED_QUARTZ_BLOCK, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.BUILDING, Items.PRISMARINE, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.BUILDING, Items.PRISMARINE_BRICKS, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.BUILDING, Items.DARK_PRISMARINE, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.BUILDING, Items.PURPUR_BLOCK, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.BUILDING, Items.PURPUR_PILLAR, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.BUILDING, Items.GLASS, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.BUILDING, Items.TINTED_GLASS, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.BUILDING, Items.GLOWSTONE, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.BUILDING, Items.SEA_LANTERN, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.WHITE_WOOL, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.ORANGE_WOOL, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.MAGENTA_WOOL, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.COLORED, Items.LIGHT_BLUE_WOOL, 32, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.COLORED, Items.YELLOW_WOOL, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.COLORED, Items.LIME_WOOL, 32, 1, ShopColor.LIME),
            new ShopItem(Category.COLORED, Items.PINK_WOOL, 32, 1, ShopColor.PINK),
            new ShopItem(Category.COLORED, Items.GRAY_WOOL, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.COLORED, Items.LIGHT_GRAY_WOOL, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.COLORED, Items.CYAN_WOOL, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.COLORED, Items.PURPLE_WOOL, 32, 1, ShopColor.PURPLE),
            new ShopItem(Category.COLORED, Items.BLUE_WOOL, 32, 1, ShopColor.BLUE),
            new ShopItem(Category.COLORED, Items.BROWN_WOOL, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.COLORED, Items.GREEN_WOOL, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.COLORED, Items.RED_WOOL, 32, 1, ShopColor.RED),
            new ShopItem(Category.COLORED, Items.BLACK_WOOL, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.COLORED, Items.WHITE_CARPET, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.ORANGE_CARPET, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.MAGENTA_CARPET, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.COLORED, Items.LIGHT_BLUE_CARPET, 32, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.COLORED, Items.YELLOW_CARPET, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.COLORED, Items.LIME_CARPET, 32, 1, ShopColor.LIME),
            new ShopItem(Category.COLORED, Items.PINK_CARPET, 32, 1, ShopColor.PINK),
            new ShopItem(Category.COLORED, Items.GRAY_CARPET, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.COLORED, Items.LIGHT_GRAY_CARPET, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.COLORED, Items.CYAN_CARPET, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.COLORED, Items.PURPLE_CARPET, 32, 1, ShopColor.PURPLE),
            new ShopItem(Category.COLORED, Items.BLUE_CARPET, 32, 1, ShopColor.BLUE),
            new ShopItem(Category.COLORED, Items.BROWN_CARPET, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.COLORED, Items.GREEN_CARPET, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.COLORED, Items.RED_CARPET, 32, 1, ShopColor.RED),
            new ShopItem(Category.COLORED, Items.BLACK_CARPET, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.COLORED, Items.TERRACOTTA, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.WHITE_TERRACOTTA, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.ORANGE_TERRACOTTA, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.MAGENTA_TERRACOTTA, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.COLORED, Items.LIGHT_BLUE_TERRACOTTA, 32, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.COLORED, Items.YELLOW_TERRACOTTA, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.COLORED, Items.LIME_TERRACOTTA, 32, 1, ShopColor.LIME),
            new ShopItem(Category.COLORED, Items.PINK_TERRACOTTA, 32, 1, ShopColor.PINK),
            new ShopItem(Category.COLORED, Items.GRAY_TERRACOTTA, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.COLORED, Items.LIGHT_GRAY_TERRACOTTA, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.COLORED, Items.CYAN_TERRACOTTA, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.COLORED, Items.PURPLE_TERRACOTTA, 32, 1, ShopColor.PURPLE),
            new ShopItem(Category.COLORED, Items.BLUE_TERRACOTTA, 32, 1, ShopColor.BLUE),
            new ShopItem(Category.COLORED, Items.BROWN_TERRACOTTA, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.COLORED, Items.GREEN_TERRACOTTA, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.COLORED, Items.RED_TERRACOTTA, 32, 1, ShopColor.RED),
            new ShopItem(Category.COLORED, Items.BLACK_TERRACOTTA, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.COLORED, Items.WHITE_GLAZED_TERRACOTTA, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.ORANGE_GLAZED_TERRACOTTA, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.MAGENTA_GLAZED_TERRACOTTA, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.COLORED, Items.LIGHT_BLUE_GLAZED_TERRACOTTA, 32, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.COLORED, Items.YELLOW_GLAZED_TERRACOTTA, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.COLORED, Items.LIME_GLAZED_TERRACOTTA, 32, 1, ShopColor.LIME),
            new ShopItem(Category.COLORED, Items.PINK_GLAZED_TERRACOTTA, 32, 1, ShopColor.PINK),
            new ShopItem(Category.COLORED, Items.GRAY_GLAZED_TERRACOTTA, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.COLORED, Items.LIGHT_GRAY_GLAZED_TERRACOTTA, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.COLORED, Items.CYAN_GLAZED_TERRACOTTA, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.COLORED, Items.PURPLE_GLAZED_TERRACOTTA, 32, 1, ShopColor.PURPLE),
            new ShopItem(Category.COLORED, Items.BLUE_GLAZED_TERRACOTTA, 32, 1, ShopColor.BLUE),
            new ShopItem(Category.COLORED, Items.BROWN_GLAZED_TERRACOTTA, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.COLORED, Items.GREEN_GLAZED_TERRACOTTA, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.COLORED, Items.RED_GLAZED_TERRACOTTA, 32, 1, ShopColor.RED),
            new ShopItem(Category.COLORED, Items.BLACK_GLAZED_TERRACOTTA, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.COLORED, Items.WHITE_CONCRETE, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.ORANGE_CONCRETE, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.MAGENTA_CONCRETE, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.COLORED, Items.LIGHT_BLUE_CONCRETE, 32, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.COLORED, Items.YELLOW_CONCRETE, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.COLORED, Items.LIME_CONCRETE, 32, 1, ShopColor.LIME),
            new ShopItem(Category.COLORED, Items.PINK_CONCRETE, 32, 1, ShopColor.PINK),
            new ShopItem(Category.COLORED, Items.GRAY_CONCRETE, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.COLORED, Items.LIGHT_GRAY_CONCRETE, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.COLORED, Items.CYAN_CONCRETE, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.COLORED, Items.PURPLE_CONCRETE, 32, 1, ShopColor.PURPLE),
            new ShopItem(Category.COLORED, Items.BLUE_CONCRETE, 32, 1, ShopColor.BLUE),
            new ShopItem(Category.COLORED, Items.BROWN_CONCRETE, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.COLORED, Items.GREEN_CONCRETE, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.COLORED, Items.RED_CONCRETE, 32, 1, ShopColor.RED),
            new ShopItem(Category.COLORED, Items.BLACK_CONCRETE, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.COLORED, Items.WHITE_CONCRETE_POWDER, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.ORANGE_CONCRETE_POWDER, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.MAGENTA_CONCRETE_POWDER, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.COLORED, Items.LIGHT_BLUE_CONCRETE_POWDER, 32, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.COLORED, Items.YELLOW_CONCRETE_POWDER, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.COLORED, Items.LIME_CONCRETE_POWDER, 32, 1, ShopColor.LIME),
            new ShopItem(Category.COLORED, Items.PINK_CONCRETE_POWDER, 32, 1, ShopColor.PINK),
            new ShopItem(Category.COLORED, Items.GRAY_CONCRETE_POWDER, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.COLORED, Items.LIGHT_GRAY_CONCRETE_POWDER, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.COLORED, Items.CYAN_CONCRETE_POWDER, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.COLORED, Items.PURPLE_CONCRETE_POWDER, 32, 1, ShopColor.PURPLE),
            new ShopItem(Category.COLORED, Items.BLUE_CONCRETE_POWDER, 32, 1, ShopColor.BLUE),
            new ShopItem(Category.COLORED, Items.BROWN_CONCRETE_POWDER, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.COLORED, Items.GREEN_CONCRETE_POWDER, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.COLORED, Items.RED_CONCRETE_POWDER, 32, 1, ShopColor.RED),
            new ShopItem(Category.COLORED, Items.BLACK_CONCRETE_POWDER, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.COLORED, Items.WHITE_STAINED_GLASS, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.ORANGE_STAINED_GLASS, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.MAGENTA_STAINED_GLASS, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.COLORED, Items.LIGHT_BLUE_STAINED_GLASS, 32, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.COLORED, Items.YELLOW_STAINED_GLASS, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.COLORED, Items.LIME_STAINED_GLASS, 32, 1, ShopColor.LIME),
            new ShopItem(Category.COLORED, Items.PINK_STAINED_GLASS, 32, 1, ShopColor.PINK),
            new ShopItem(Category.COLORED, Items.GRAY_STAINED_GLASS, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.COLORED, Items.LIGHT_GRAY_STAINED_GLASS, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.COLORED, Items.CYAN_STAINED_GLASS, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.COLORED, Items.PURPLE_STAINED_GLASS, 32, 1, ShopColor.PURPLE),
            new ShopItem(Category.COLORED, Items.BLUE_STAINED_GLASS, 32, 1, ShopColor.BLUE),
            new ShopItem(Category.COLORED, Items.BROWN_STAINED_GLASS, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.COLORED, Items.GREEN_STAINED_GLASS, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.COLORED, Items.RED_STAINED_GLASS, 32, 1, ShopColor.RED),
            new ShopItem(Category.COLORED, Items.BLACK_STAINED_GLASS, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.COLORED, Items.WHITE_STAINED_GLASS_PANE, 32, 1, ShopColor.WHITE),
            new ShopItem(Category.COLORED, Items.ORANGE_STAINED_GLASS_PANE, 32, 1, ShopColor.ORANGE),
            new ShopItem(Category.COLORED, Items.MAGENTA_STAINED_GLASS_PANE, 32, 1, ShopColor.MAGENTA),
            new ShopItem(Category.COLORED, Items.LIGHT_BLUE_STAINED_GLASS_PANE, 32, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.COLORED, Items.YELLOW_STAINED_GLASS_PANE, 32, 1, ShopColor.YELLOW),
            new ShopItem(Category.COLORED, Items.LIME_STAINED_GLASS_PANE, 32, 1, ShopColor.LIME),
            new ShopItem(Category.COLORED, Items.PINK_STAINED_GLASS_PANE, 32, 1, ShopColor.PINK),
            new ShopItem(Category.COLORED, Items.GRAY_STAINED_GLASS_PANE, 32, 1, ShopColor.GRAY),
            new ShopItem(Category.COLORED, Items.LIGHT_GRAY_STAINED_GLASS_PANE, 32, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.COLORED, Items.CYAN_STAINED_GLASS_PANE, 32, 1, ShopColor.CYAN),
            new ShopItem(Category.COLORED, Items.PURPLE_STAINED_GLASS_PANE, 32, 1, ShopColor.PURPLE),
            new ShopItem(Category.COLORED, Items.BLUE_STAINED_GLASS_PANE, 32, 1, ShopColor.BLUE),
            new ShopItem(Category.COLORED, Items.BROWN_STAINED_GLASS_PANE, 32, 1, ShopColor.BROWN),
            new ShopItem(Category.COLORED, Items.GREEN_STAINED_GLASS_PANE, 32, 1, ShopColor.GREEN),
            new ShopItem(Category.COLORED, Items.RED_STAINED_GLASS_PANE, 32, 1, ShopColor.RED),
            new ShopItem(Category.COLORED, Items.BLACK_STAINED_GLASS_PANE, 32, 1, ShopColor.BLACK),
            new ShopItem(Category.NATURAL, Items.DIRT, 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.COARSE_DIRT, 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.ROOTED_DIRT, 64, 1, ShopColor.BROWN),
            mod(Category.NATURAL, "nomansland:silt", 64, 1, ShopColor.BROWN),
            mod(Category.NATURAL, "nomansland:coarse_silt", 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.GRASS_BLOCK, 64, 1, ShopColor.GREEN),
            new ShopItem(Category.NATURAL, Items.PODZOL, 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.MYCELIUM, 64, 1, ShopColor.PURPLE),
            new ShopItem(Category.NATURAL, Items.MUD, 64, 1, ShopColor.GRAY),
            new ShopItem(Category.NATURAL, Items.PACKED_MUD, 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.MOSS_BLOCK, 64, 1, ShopColor.GREEN),
            mod(Category.BUILDING, "minecraft:pale_moss_block", 64, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.NATURAL, Items.SAND, 64, 1, ShopColor.YELLOW),
            new ShopItem(Category.NATURAL, Items.RED_SAND, 64, 1, ShopColor.ORANGE),
            new ShopItem(Category.NATURAL, Items.GRAVEL, 64, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.NATURAL, Items.CLAY, 64, 1, ShopColor.LIGHT_GRAY),
            new ShopItem(Category.NATURAL, Items.SNOW_BLOCK, 64, 1, ShopColor.WHITE),
            new ShopItem(Category.NATURAL, Items.ICE, 64, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.NATURAL, Items.PACKED_ICE, 64, 1, ShopColor.LIGHT_BLUE),
            new ShopItem(Category.NATURAL, Items.BLUE_ICE, 64, 1, ShopColor.BLUE),
            new ShopItem(Category.NATURAL, Items.NETHERRACK, 64, 1, ShopColor.RED),
            new ShopItem(Category.NATURAL, Items.CRIMSON_NYLIUM, 64, 1, ShopColor.RED),
            new ShopItem(Category.NATURAL, Items.WARPED_NYLIUM, 64, 1, ShopColor.CYAN),
            new ShopItem(Category.NATURAL, Items.SOUL_SAND, 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.SOUL_SOIL, 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.BASALT, 64, 1, ShopColor.GRAY),
            new ShopItem(Category.NATURAL, Items.SMOOTH_BASALT, 64, 1, ShopColor.GRAY),
            new ShopItem(Category.NATURAL, Items.DRIPSTONE_BLOCK, 64, 1, ShopColor.BROWN),
            new ShopItem(Category.NATURAL, Items.AMETHYST_BLOCK, 64, 1, ShopColor.PURPLE),
            new ShopItem(Category.NATURAL, Items.END_STONE, 64, 1, ShopColor.YELLOW),
            new ShopItem(Category.NATURAL, Items.OBSIDIAN, 64, 1, ShopColor.BLACK)
    );

    /**
     * Items players can sell, each valued at 1 per 4 items. Every entry except the hay block goes
     * through mod, so without the farmersdelight namespace registered the list holds only the hay
     * block.
     */
    public static final List<ShopItem> SELL_ITEMS = listOf(
            mod(Category.CROPS, "farmersdelight:carrot_crate", 4, 1, ShopColor.ORANGE),
            mod(Category.CROPS, "farmersdelight:potato_crate", 4, 1, ShopColor.BROWN),
            mod(Category.CROPS, "farmersdelight:beetroot_crate", 4, 1, ShopColor.RED),
            mod(Category.CROPS, "farmersdelight:cabbage_crate", 4, 1, ShopColor.LIME),
            mod(Category.CROPS, "farmersdelight:tomato_crate", 4, 1, ShopColor.RED),
            mod(Category.CROPS, "farmersdelight:onion_crate", 4, 1, ShopColor.YELLOW),
            mod(Category.CROPS, "farmersdelight:apple_crate", 4, 1, ShopColor.RED),
            mod(Category.CROPS, "farmersdelight:pear_crate", 4, 1, ShopColor.LIME),
            mod(Category.CROPS, "farmersdelight:rice_bale", 4, 1, ShopColor.WHITE),
            mod(Category.CROPS, "farmersdelight:rice_bag", 4, 1, ShopColor.WHITE),
            mod(Category.CROPS, "farmersdelight:straw_bale", 4, 1, ShopColor.YELLOW),
            new ShopItem(Category.CROPS, Items.HAY_BLOCK, 4, 1, ShopColor.YELLOW)
    );
}
