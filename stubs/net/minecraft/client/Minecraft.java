// Stand-in for Minecraft 1.21.1 (not the game): the client, with its player, font, sounds and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    /** The scaled window size screens are laid out in (1920x1080 at GUI scale 3). */
    private static final int GUI_WIDTH = 640;
    private static final int GUI_HEIGHT = 360;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    public LocalPlayer player;
    public Screen screen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public SoundManager getSoundManager() { return soundManager; }

    /**
     * The old screen gets no removed() call here, unlike the game, which calls it before
     * switching.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
