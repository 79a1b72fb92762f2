// Stand-in for NeoForge 21.1 (not NeoForge): a plain screen that holds the mod whose configs it would edit.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    protected final ModContainer mod;
    protected final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModInfo().getDisplayName()));
        this.mod = mod;
        this.parent = parent;
    }
}
