// Stand-in for Minecraft 1.21.1 (not the game): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent BUNDLE_INSERT = sound("item.bundle.insert");
    public static final SoundEvent ITEM_PICKUP = sound("entity.item.pickup");
    public static final SoundEvent PLAYER_LEVELUP = sound("entity.player.levelup");
    public static final SoundEvent VILLAGER_NO = sound("entity.villager.no");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_PLING = new Holder.Reference<>(sound("block.note_block.pling"));
    public static final Holder.Reference<SoundEvent> UI_BUTTON_CLICK = new Holder.Reference<>(sound("ui.button.click"));

    /**
     * Unlike the game, which registers each sound in the sound-event registry, this stub only
     * builds the event.
     */
    private static SoundEvent sound(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
