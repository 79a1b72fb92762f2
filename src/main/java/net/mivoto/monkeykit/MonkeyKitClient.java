package net.mivoto.monkeykit;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only entry point, so the config screen is never wired up on a dedicated server.
 */
@Mod(value = "monkeykit", dist = Dist.CLIENT)
public class MonkeyKitClient {
    public MonkeyKitClient(ModContainer container) {
        // Lets the mod list open NeoForge's generated config screen for this mod's registered
        // config specs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
