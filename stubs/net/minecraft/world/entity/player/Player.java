// Stand-in for Minecraft 1.21.1 (not the game): a player with an inventory, hands, an open menu and data attachments.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    /** Stand-in only: the stacks this player dropped into the world, where a run can see them. */
    public final List<ItemStack> dropped = new ArrayList<>();
    /** Stand-in only: the sounds played to this player, in order. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    /**
     * Starts null here; in the game it starts as the player's own inventory menu.
     */
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        this.level = level;
    }

    public Level level() { return level; }

    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getInventory().getSelected() : getInventory().getItem(Inventory.SLOT_OFFHAND);
    }

    /** Adds the stack to the inventory; the stack keeps what did not fit. */
    public boolean addItem(ItemStack stack) { return getInventory().add(stack); }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        // The game spawns an entity with the stack in the level; here a copy is only recorded, and
        // the returned entity holds nothing.
        dropped.add(stack.copy());
        return new ItemEntity();
    }

    /**
     * Volume and pitch are ignored; the game plays the sound in the level at the player's position
     * rather than recording it.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { sounds.add(sound); }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.createDefault());
    }

    public <T> T setData(AttachmentType<T> type, T data) {
        @SuppressWarnings("unchecked") T previous = (T) attachments.put(type, data);
        return previous;
    }
}
