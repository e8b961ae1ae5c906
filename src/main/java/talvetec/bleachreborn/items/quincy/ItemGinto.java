/*
 * Stores reiatsu in the stack tag under reiatsuStore, with an optional reiatsuMax that defaults to
 * 100. A sneaking Quincy player with a current cap of at least 100 pays the missing amount in
 * energy to swap a partly filled stack for a filled one; any other use runs
 * BleachSkillUse.useGinto. The tooltip and the optional Full name both rely on isFull, which
 * compares the store against the max.
 */
package talvetec.bleachreborn.items.quincy;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.IQuincyItem;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemGinto extends Item implements IQuincyItem {

    /**
     * Default capacity for stacks without reiatsuMax, and the max that get writes.
     */
    protected static int maxStore = 100;
    /**
     * Amount reported for, and written into, a stack that has no tag yet.
     */
    protected int store = 0;

    public ItemGinto(Item.Properties pProperties, int store) {
        super(pProperties);
        this.store = store;
    }

    public ItemGinto(Item.Properties pProperties) {
        this(pProperties, 0);
    }

    public ItemGinto() {
        this(new Item.Properties());
    }

    /**
     * The energy is not clamped, so get(150) stores 150 against a max of 100 and reads as full.
     */
    public static ItemStack get(int energy) {
        ItemStack itemstack = ModItems.GINTO.get().m_7968_();
        CompoundTag tag = itemstack.m_41784_();
        if (tag != null) {
            tag.m_128405_("reiatsuStore", energy);
            tag.m_128405_("reiatsuMax", maxStore);
        }

        return itemstack;
    }

    public static void updateNameFull(ItemStack pStack) {
        if (isFull(pStack) == 1) {
            pStack.m_41714_(Component.m_237113_("Full " + pStack.m_41720_().m_7626_(pStack).getString()));
        }

    }

    /**
     * Lines appear only when a level is present, and the Full and Stored Reiatsu lines are added
     * independently, so a full stack shows both.
     */
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (pLevel != null) {
            CompoundTag nbt = pStack.m_41784_();
            if (nbt != null) {
                if (isFull(pStack) == 1) {
                    pTooltipComponents.add(Component.m_237113_("Full").m_130940_(ChatFormatting.DARK_PURPLE));
                }

                if (pStack.m_41782_() && this.hasReiastsuStored(pStack)) {
                    pTooltipComponents.add(Component.m_237113_("Stored Reiatsu: " + this.getReiatsuStored(pStack)).m_130940_(ChatFormatting.YELLOW));
                }
            }
        }
    }

    public boolean hasReiastsuStored(ItemStack pStack) {
        return pStack.m_41783_() != null && pStack.m_41783_().m_128441_("reiatsuStore");
    }

    /**
     * Reading an untagged stack writes this item's default store into it, so the read changes the
     * stack.
     */
    public int getReiatsuStored(ItemStack pStack) {
        if (pStack.m_41783_() == null) {
            this.setReiatsuStored(pStack, this.store);
            return this.store;
        } else {
            return pStack.m_41783_().m_128451_("reiatsuStore");
        }
    }

    public ItemStack setReiatsuStored(ItemStack pStack, int value) {
        CompoundTag tag = pStack.m_41784_();
        if (tag != null) {
            tag.m_128405_("reiatsuStore", value);
        }

        return pStack;
    }

    public static int getReiatsuMax(ItemStack pStack) {
        return pStack.m_41783_() != null && pStack.m_41783_().m_128441_("reiatsuMax") ? pStack.m_41783_().m_128451_("reiatsuMax") : maxStore;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pUsedHand) {
        ItemStack inHand = player.m_21120_(pUsedHand);
        // The cost is the gap to capacity: max 100 with 30 stored costs 70. The read can first tag
        // an untagged stack with this item's default store.
        int consume = getReiatsuMax(inHand) - this.getReiatsuStored(inHand);
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
            this.becomeQuincy(props);
            if (player.m_6144_() && props.isFaction(BleachFaction.QUINCY) && props.getCurrentCap() >= 100 && !isFullGinto(inHand)) {
                // Without the energy to fill it, nothing is paid and nothing is given.
                if (!props.consumeEnergy(consume)) return;
                // The new stack holds the amount already stored plus the amount just paid; it is
                // dropped in the world when the inventory is full.
                ItemStack filled = this.setReiatsuStored(new ItemStack(ModItems.GINTO.get()), this.getReiatsuStored(inHand) + consume);
                if (!player.m_36356_(filled)) player.m_36176_(filled, false);
                if (player != null) {
                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                    if (!player.m_150110_().f_35937_) {
                        // The used stack shrinks by one unless the player has the f_35937_ ability
                        // flag.
                        inHand.m_41774_(1);
                    }
                }
            } else {
                // Non-sneaking use, non-Quincy players, caps under 100 and full stacks all end up
                // here.
                BleachSkillUse.useGinto(props, level, player);
            }

        });
        // The parent use result is returned in every case, whether or not a fill happened.
        return super.m_7203_(level, player, pUsedHand);
    }

    /**
     * Returns 1 for full and 0 otherwise, reading the store through getShareTag. A missing
     * reiatsuStore reads as 0, so such a tag counts as full only when the max is 0 or less.
     */
    public static int isFull(ItemStack itemStack) {
        CompoundTag nbt = itemStack.m_41720_().getShareTag(itemStack);
        if (nbt != null) {
            int store = nbt.m_128451_("reiatsuStore");
            int max = getReiatsuMax(itemStack);
            boolean full = max <= store;
            return full ? 1 : 0;
        } else {
            return 0;
        }
    }

    public static boolean isFullGinto(ItemStack itemStack) {
        return isFull(itemStack) == 1;
    }
}
