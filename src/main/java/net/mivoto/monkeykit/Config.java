/*
 * Builds the common config spec from one boolean, shopBlockEnabled, which defaults to true. SPEC
 * must be built after every value is defined on BUILDER, and the static field order guarantees
 * this. isShopBlockEnabled reads the value currently loaded.
 */
package net.mivoto.monkeykit;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's common config.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue SHOP_BLOCK_ENABLED = BUILDER
            .comment("Whether the shop block opens the shop and the shop accepts checkouts, unlocks and favorites.")
            .define("shopBlockEnabled", true);

    public static final ModConfigSpec SPEC = BUILDER.build();

    public static boolean isShopBlockEnabled() {
        return SHOP_BLOCK_ENABLED.get();
    }
}
