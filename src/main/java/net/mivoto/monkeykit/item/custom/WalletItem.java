package net.mivoto.monkeykit.item.custom;

import java.util.List;

import net.mivoto.monkeykit.item.ModItems;
import net.mivoto.monkeykit.menu.WalletMenu;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * Wallet item — stores a numeric coin-equivalent value as a DataComponent.
 *
 * Right-click: opens WalletMenu (shows copper/silver/gold coins reconstructed
 * from the stored value so the player can withdraw to inventory).
 *
 * Right-click slot (inventory): deposit coins from that stack into the wallet.
 *
 * NBT:  a single int stored under TAG_VALUE in CustomData at the
 *       vanilla DATA_COMPONENTS path  "minecraft:custom_data".
 *
 * Conversion rates: 1 copper = 1, 1 silver = 9 copper, 1 gold = 81 copper.
 * Deposits are capped so the value never exceeds Integer.MAX_VALUE.
 */
public class WalletItem extends Item {

    // ── Coin values (in copper units) ────────────────────────────────────────
    public static final int COPPER_VALUE = 1;
    public static final int SILVER_VALUE = 9;   // 9 copper = 1 silver
    public static final int GOLD_VALUE   = 81;  // 81 copper = 1 gold

    public static final String TAG_VALUE = "wallet_value";

    public WalletItem(Properties properties) {
        // Forced to 1 so each wallet stack holds exactly one value; the click handlers also refuse
        // any other stack size.
        super(properties.stacksTo(1));
    }

    // ── Use → open GUI ───────────────────────────────────────────────────────

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The menu finds the wallet by inventory index, not by stack reference: the selected
        // hotbar index (0–8) or 40, the offhand. The menu's own slots only cover indices 0–35, so
        // an offhand wallet is not clickable inside its GUI.
        ItemStack stack = player.getItemInHand(hand);
        // Guard: only open the menu once, on the server side where context is correct.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            // Main hand: the selected hotbar slot; offhand: inventory slot 40.
            int walletSlot = hand == InteractionHand.MAIN_HAND
                ? player.getInventory().selected
                : Inventory.SLOT_OFFHAND;
            MenuProvider provider = new SimpleMenuProvider(
                (id, inv, p) -> new WalletMenu(id, inv, walletSlot),
                Component.translatable("item.monkeykit.wallet")
            );
            // openMenu(provider, extraData) sends the wallet slot index to the client
            // so the menu factory can reconstruct WalletMenu with the correct slot.
            serverPlayer.openMenu(provider, buf -> buf.writeInt(walletSlot));
        }
        // Returns SUCCESS on the client, which plays the arm swing, and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    // ── Tooltip ───────────────────────────────────────────────────────────────

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        int value = getStoredValue(stack);
        // The value is in copper units: 2 gold and 3 copper show as 165 (2 × 81 + 3).
        tooltipComponents.add(Component.translatable("item.monkeykit.wallet.tooltip", value));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    // ── NBT helpers ───────────────────────────────────────────────────────────

    /** Returns the coin-equivalent value currently stored in the wallet. */
    public static int getStoredValue(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return 0;
        // copyTag gives a separate tag, so reading never alters the stored component.
        CompoundTag tag = data.copyTag();
        // A missing key reads as 0, so a fresh wallet starts empty.
        return tag.contains(TAG_VALUE) ? tag.getInt(TAG_VALUE) : 0;
    }

    /** Sets the stored value (clamped to [0, Integer.MAX_VALUE]). */
    public static void setStoredValue(ItemStack stack, int value) {
        CustomData existing = stack.get(DataComponents.CUSTOM_DATA);
        // Other keys in the custom data are kept; only TAG_VALUE is replaced.
        CompoundTag tag = existing != null ? existing.copyTag() : new CompoundTag();
        // Negative input is stored as 0.
        tag.putInt(TAG_VALUE, Math.max(0, value));
        // The component must be set again because CustomData is immutable; editing the copied tag
        // alone changes nothing.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /** Adds a copper-unit amount to the stored value. */
    public static void addValue(ItemStack stack, int copperUnits) {
        int current = getStoredValue(stack);
        // Summed as a long so the total saturates at Integer.MAX_VALUE instead of wrapping
        // negative, e.g. MAX_VALUE - 5 plus 10 stores MAX_VALUE.
        long total = (long) current + copperUnits;
        setStoredValue(stack, (int) Math.min(total, Integer.MAX_VALUE));
    }

    /** Removes a copper-unit amount; returns false if insufficient. */
    public static boolean removeValue(ItemStack stack, int copperUnits) {
        int current = getStoredValue(stack);
        // A short balance leaves the wallet unchanged.
        if (current < copperUnits) return false;
        setStoredValue(stack, current - copperUnits);
        return true;
    }

    /** Returns copper-unit value for a coin ItemStack, or 0 if not a coin. */
    public static int valueOfCoin(ItemStack stack) {
        // Coins are matched by item type only; their components are ignored.
        if (stack.is(ModItems.COPPERKRONA.get()))  return COPPER_VALUE;
        if (stack.is(ModItems.SILVERKRONA.get()))  return SILVER_VALUE;
        if (stack.is(ModItems.GOLDKRONA.get()))    return GOLD_VALUE;
        return 0;
    }

    /** Deposits as many coins from {@code coins} into {@code wallet} as fit. Returns the number of coins deposited. */
    public static int depositCoins(ItemStack wallet, ItemStack coins) {
        int each = valueOfCoin(coins);
        if (each <= 0 || coins.isEmpty()) return 0;
        // Example: a stored value of MAX_VALUE - 100 with gold coins (81 each) gives 100 / 81 = 1,
        // so one coin goes in and the rest stay.
        long headroom = (long) Integer.MAX_VALUE - getStoredValue(wallet);
        // Cap by headroom so we never exceed Integer.MAX_VALUE.
        int n = (int) Math.min(coins.getCount(), headroom / each);
        // Zero when not even one coin fits; the coin stack is then left untouched.
        if (n <= 0) return 0;
        // n * each cannot overflow, since n is capped at headroom / each.
        addValue(wallet, n * each);
        // Shrinks the given stack in place, so callers must pass the live slot or cursor stack.
        coins.shrink(n);
        return n;
    }

    // ── Sound helpers ─────────────────────────────────────────────────────────

    private static void playInsertSound(Player player) {
        // Bundle insert sound with a slightly randomized pitch.
        player.playSound(SoundEvents.BUNDLE_INSERT, 0.8f,
                0.8f + player.level().getRandom().nextFloat() * 0.4f);
    }

    // ── GUI interaction ───────────────────────────────────────────────────────

    /**
     * Right-clicking with the wallet on the cursor over a slot holding coins
     * deposits those coins into the wallet.
     */
    @Override
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        // Reacts only to a right-click with a single wallet on the cursor; anything else keeps
        // vanilla behaviour.
        if (stack.getCount() != 1 || action != ClickAction.SECONDARY) return false;
        // Pass through clicks on the wallet GUI's own coin slots — those are
        // managed exclusively by WalletCoinSlot and must not trigger a deposit.
        if (slot instanceof WalletMenu.WalletCoinSlot) return false;
        ItemStack inSlot = slot.getItem();
        // allowModification keeps deposits out of slots the player may not take from.
        if (valueOfCoin(inSlot) > 0 && slot.allowModification(player)) {
            int deposited = depositCoins(stack, inSlot);
            if (deposited > 0) {
                // Marks the slot so its container saves and syncs the shrunk coin stack.
                slot.setChanged();
                playInsertSound(player);
            }
            // True even when nothing fit, so a full wallet still blocks the vanilla cursor/slot
            // swap.
            return true;
        }
        return false;
    }

    /** Right-clicking carried coins onto the wallet deposits them. */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot,
                                            ClickAction action, Player player,
                                            SlotAccess carriedSlotAccess) {
        if (stack.getCount() != 1 || action != ClickAction.SECONDARY) return false;
        // other is the carried stack; shrinking it in place updates the cursor.
        if (valueOfCoin(other) > 0 && slot.allowModification(player)) {
            int deposited = depositCoins(stack, other);
            if (deposited > 0) playInsertSound(player);
            // True even for a zero deposit, so vanilla does not swap or pick up the coins.
            return true;
        }
        return false;
    }
}
