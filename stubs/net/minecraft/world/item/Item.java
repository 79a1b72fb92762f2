// Stand-in for Minecraft 1.21.1 (not the game): an item type with the hooks the mod overrides.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    /** "item.<namespace>.<path>" of the registered id. */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        // The game also turns each '/' in the path into '.'; here the path is used unchanged.
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The game's default starts eating when the stack is food the player can eat, or fails
        // when they cannot; here it always passes.
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {}

    /** Called when this stack, carried on the cursor, is clicked onto a slot. True takes the click. */
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return false;
    }

    /** Called when the carried stack {@code other} is clicked onto this stack's slot. True takes the click. */
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action,
                                            Player player, SlotAccess access) {
        return false;
    }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
