// Stand-in for Minecraft 1.21.1 (not the game): the vanilla items the mod names, each registered as
// minecraft:<field name in lower case>.
package net.minecraft.world.item;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    private Items() {}

    /**
     * Every item here is a plain Item with default properties, unlike Minecraft, where the blocks'
     * items are BlockItems tied to their blocks (AIR an AirItem) and some items get their own
     * properties.
     */
    public static final Item AIR = item(),
            ACACIA_LEAVES = item(), ACACIA_LOG = item(), ACACIA_PLANKS = item(), AMETHYST_BLOCK = item(),
            ANDESITE = item(), AZALEA_LEAVES = item(), BAMBOO_BLOCK = item(), BAMBOO_PLANKS = item(),
            BASALT = item(), BIRCH_LEAVES = item(), BIRCH_LOG = item(), BIRCH_PLANKS = item(), BLACKSTONE = item(),
            BLACK_CARPET = item(), BLACK_CONCRETE = item(), BLACK_CONCRETE_POWDER = item(),
            BLACK_GLAZED_TERRACOTTA = item(), BLACK_STAINED_GLASS = item(), BLACK_STAINED_GLASS_PANE = item(),
            BLACK_TERRACOTTA = item(), BLACK_WOOL = item(), BLUE_CARPET = item(), BLUE_CONCRETE = item(),
            BLUE_CONCRETE_POWDER = item(), BLUE_GLAZED_TERRACOTTA = item(), BLUE_ICE = item(),
            BLUE_STAINED_GLASS = item(), BLUE_STAINED_GLASS_PANE = item(), BLUE_TERRACOTTA = item(),
            BLUE_WOOL = item(), BRICKS = item(), BROWN_CARPET = item(), BROWN_CONCRETE = item(),
            BROWN_CONCRETE_POWDER = item(), BROWN_GLAZED_TERRACOTTA = item(), BROWN_STAINED_GLASS = item(),
            BROWN_STAINED_GLASS_PANE = item(), BROWN_TERRACOTTA = item(), BROWN_WOOL = item(), CALCITE = item(),
            CHERRY_LEAVES = item(), CHERRY_LOG = item(), CHERRY_PLANKS = item(), CHISELED_DEEPSLATE = item(),
            CHISELED_NETHER_BRICKS = item(), CHISELED_POLISHED_BLACKSTONE = item(), CHISELED_QUARTZ_BLOCK = item(),
            CHISELED_RED_SANDSTONE = item(), CHISELED_SANDSTONE = item(), CHISELED_STONE_BRICKS = item(),
            CLAY = item(), COARSE_DIRT = item(), COBBLED_DEEPSLATE = item(), COBBLESTONE = item(),
            CRACKED_DEEPSLATE_BRICKS = item(), CRACKED_DEEPSLATE_TILES = item(), CRACKED_NETHER_BRICKS = item(),
            CRACKED_POLISHED_BLACKSTONE_BRICKS = item(), CRACKED_STONE_BRICKS = item(), CRIMSON_NYLIUM = item(),
            CRIMSON_PLANKS = item(), CRIMSON_STEM = item(), CUT_RED_SANDSTONE = item(), CUT_SANDSTONE = item(),
            CYAN_CARPET = item(), CYAN_CONCRETE = item(), CYAN_CONCRETE_POWDER = item(),
            CYAN_GLAZED_TERRACOTTA = item(), CYAN_STAINED_GLASS = item(), CYAN_STAINED_GLASS_PANE = item(),
            CYAN_TERRACOTTA = item(), CYAN_WOOL = item(), DARK_OAK_LEAVES = item(), DARK_OAK_LOG = item(),
            DARK_OAK_PLANKS = item(), DARK_PRISMARINE = item(), DEEPSLATE = item(), DEEPSLATE_BRICKS = item(),
            DEEPSLATE_TILES = item(), DIORITE = item(), DIRT = item(), DRIPSTONE_BLOCK = item(), END_STONE = item(),
            END_STONE_BRICKS = item(), FLOWERING_AZALEA_LEAVES = item(), GLASS = item(), GLOWSTONE = item(),
            GRANITE = item(), GRASS_BLOCK = item(), GRAVEL = item(), GRAY_CARPET = item(), GRAY_CONCRETE = item(),
            GRAY_CONCRETE_POWDER = item(), GRAY_GLAZED_TERRACOTTA = item(), GRAY_STAINED_GLASS = item(),
            GRAY_STAINED_GLASS_PANE = item(), GRAY_TERRACOTTA = item(), GRAY_WOOL = item(), GREEN_CARPET = item(),
            GREEN_CONCRETE = item(), GREEN_CONCRETE_POWDER = item(), GREEN_GLAZED_TERRACOTTA = item(),
            GREEN_STAINED_GLASS = item(), GREEN_STAINED_GLASS_PANE = item(), GREEN_TERRACOTTA = item(),
            GREEN_WOOL = item(), HAY_BLOCK = item(), ICE = item(), JUNGLE_LEAVES = item(), JUNGLE_LOG = item(),
            JUNGLE_PLANKS = item(), LIGHT_BLUE_CARPET = item(), LIGHT_BLUE_CONCRETE = item(),
            LIGHT_BLUE_CONCRETE_POWDER = item(), LIGHT_BLUE_GLAZED_TERRACOTTA = item(),
            LIGHT_BLUE_STAINED_GLASS = item(), LIGHT_BLUE_STAINED_GLASS_PANE = item(),
            LIGHT_BLUE_TERRACOTTA = item(), LIGHT_BLUE_WOOL = item(), LIGHT_GRAY_CARPET = item(),
            LIGHT_GRAY_CONCRETE = item(), LIGHT_GRAY_CONCRETE_POWDER = item(), LIGHT_GRAY_GLAZED_TERRACOTTA = item(),
            LIGHT_GRAY_STAINED_GLASS = item(), LIGHT_GRAY_STAINED_GLASS_PANE = item(),
            LIGHT_GRAY_TERRACOTTA = item(), LIGHT_GRAY_WOOL = item(), LIME_CARPET = item(), LIME_CONCRETE = item(),
            LIME_CONCRETE_POWDER = item(), LIME_GLAZED_TERRACOTTA = item(), LIME_STAINED_GLASS = item(),
            LIME_STAINED_GLASS_PANE = item(), LIME_TERRACOTTA = item(), LIME_WOOL = item(), MAGENTA_CARPET = item(),
            MAGENTA_CONCRETE = item(), MAGENTA_CONCRETE_POWDER = item(), MAGENTA_GLAZED_TERRACOTTA = item(),
            MAGENTA_STAINED_GLASS = item(), MAGENTA_STAINED_GLASS_PANE = item(), MAGENTA_TERRACOTTA = item(),
            MAGENTA_WOOL = item(), MANGROVE_LEAVES = item(), MANGROVE_LOG = item(), MANGROVE_PLANKS = item(),
            MOSSY_COBBLESTONE = item(), MOSSY_STONE_BRICKS = item(), MOSS_BLOCK = item(), MUD = item(),
            MUD_BRICKS = item(), MYCELIUM = item(), NETHERRACK = item(), NETHER_BRICKS = item(), OAK_LEAVES = item(),
            OAK_LOG = item(), OAK_PLANKS = item(), OBSIDIAN = item(), ORANGE_CARPET = item(),
            ORANGE_CONCRETE = item(), ORANGE_CONCRETE_POWDER = item(), ORANGE_GLAZED_TERRACOTTA = item(),
            ORANGE_STAINED_GLASS = item(), ORANGE_STAINED_GLASS_PANE = item(), ORANGE_TERRACOTTA = item(),
            ORANGE_WOOL = item(), PACKED_ICE = item(), PACKED_MUD = item(), PINK_CARPET = item(),
            PINK_CONCRETE = item(), PINK_CONCRETE_POWDER = item(), PINK_GLAZED_TERRACOTTA = item(),
            PINK_STAINED_GLASS = item(), PINK_STAINED_GLASS_PANE = item(), PINK_TERRACOTTA = item(),
            PINK_WOOL = item(), PODZOL = item(), POLISHED_ANDESITE = item(), POLISHED_BLACKSTONE = item(),
            POLISHED_BLACKSTONE_BRICKS = item(), POLISHED_DEEPSLATE = item(), POLISHED_DIORITE = item(),
            POLISHED_GRANITE = item(), POLISHED_TUFF = item(), PRISMARINE = item(), PRISMARINE_BRICKS = item(),
            PURPLE_CARPET = item(), PURPLE_CONCRETE = item(), PURPLE_CONCRETE_POWDER = item(),
            PURPLE_GLAZED_TERRACOTTA = item(), PURPLE_STAINED_GLASS = item(), PURPLE_STAINED_GLASS_PANE = item(),
            PURPLE_TERRACOTTA = item(), PURPLE_WOOL = item(), PURPUR_BLOCK = item(), PURPUR_PILLAR = item(),
            QUARTZ_BLOCK = item(), QUARTZ_BRICKS = item(), QUARTZ_PILLAR = item(), RED_CARPET = item(),
            RED_CONCRETE = item(), RED_CONCRETE_POWDER = item(), RED_GLAZED_TERRACOTTA = item(),
            RED_NETHER_BRICKS = item(), RED_SAND = item(), RED_SANDSTONE = item(), RED_STAINED_GLASS = item(),
            RED_STAINED_GLASS_PANE = item(), RED_TERRACOTTA = item(), RED_WOOL = item(), ROOTED_DIRT = item(),
            SAND = item(), SANDSTONE = item(), SEA_LANTERN = item(), SMOOTH_BASALT = item(), SMOOTH_QUARTZ = item(),
            SMOOTH_RED_SANDSTONE = item(), SMOOTH_SANDSTONE = item(), SMOOTH_STONE = item(), SNOW_BLOCK = item(),
            SOUL_SAND = item(), SOUL_SOIL = item(), SPRUCE_LEAVES = item(), SPRUCE_LOG = item(),
            SPRUCE_PLANKS = item(), STONE = item(), STONE_BRICKS = item(), TERRACOTTA = item(),
            TINTED_GLASS = item(), TUFF = item(), TUFF_BRICKS = item(), WARPED_NYLIUM = item(),
            WARPED_PLANKS = item(), WARPED_STEM = item(), WHITE_CARPET = item(), WHITE_CONCRETE = item(),
            WHITE_CONCRETE_POWDER = item(), WHITE_GLAZED_TERRACOTTA = item(), WHITE_STAINED_GLASS = item(),
            WHITE_STAINED_GLASS_PANE = item(), WHITE_TERRACOTTA = item(), WHITE_WOOL = item(),
            YELLOW_CARPET = item(), YELLOW_CONCRETE = item(), YELLOW_CONCRETE_POWDER = item(),
            YELLOW_GLAZED_TERRACOTTA = item(), YELLOW_STAINED_GLASS = item(), YELLOW_STAINED_GLASS_PANE = item(),
            YELLOW_TERRACOTTA = item(), YELLOW_WOOL = item();

    static {
        // Items are registered by walking the fields with reflection once all are built, unlike
        // Minecraft, which registers each as its field is set, in source order; getDeclaredFields
        // promises no order, so raw ids can differ from Minecraft's.
        for (Field field : Items.class.getDeclaredFields()) {
            if (field.getType() != Item.class || !Modifier.isStatic(field.getModifiers())) continue;
            try {
                Registry.register(BuiltInRegistries.ITEM,
                        ResourceLocation.withDefaultNamespace(field.getName().toLowerCase(Locale.ROOT)), (Item) field.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Item item() {
        return new Item(new Item.Properties());
    }
}
