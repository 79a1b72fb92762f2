// Stand-in for Minecraft 1.21.1 (not the game): plays nothing, notes what was played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /** Stand-in only: the sounds played, in order. */
    public final List<SoundInstance> played = new ArrayList<>();

    /**
     * Only records the sound; the game's manager plays it.
     */
    public void play(SoundInstance sound) { played.add(sound); }
}
