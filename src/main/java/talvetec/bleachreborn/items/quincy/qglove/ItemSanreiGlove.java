/*
 * Sanrei glove whose uses with m_6144_ true move a "bleachid" tag from absent or 0 to 1 and then
 * to 2. The step to 2 sets the player's sanrei-broken flag and gives QCY_LETZT_STIL level 1. After
 * that, the same gesture runs the Quincy skill instead. get builds glove stacks that carry the id
 * from a bow stack, and the tooltip marks id 2 as Broken.
 */
package talvetec.bleachreborn.items.quincy.qglove;

import java.util.List;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.quincy.ItemSanreiBow;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemSanreiGlove extends BaseQuincyWear {

    /**
     * Takes the id from ItemSanreiBow.isBroken. A nonzero id gives a fresh one-item SANREI stack
     * tagged with that same id; for example, 2 gives a glove whose tooltip reads Broken. Zero
     * gives the untagged default instance.
     */
    public static ItemStack get(ItemStack itemStack){
        int id = ItemSanreiBow.isBroken(itemStack);
        if(id!=0){
            ItemStack stack = new ItemStack(ModItems.SANREI.get(), 1);
            if(stack.m_41784_()!=null) stack.m_41784_().m_128405_("bleachid",id);
            return stack;
        }
        return ModItems.SANREI.get().m_7968_();
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        CompoundTag nbt = pStack.m_41784_();
        // Only id 2 adds the line; ids 0 and 1 show just the parent tooltip.
        if(nbt!=null && nbt.m_128451_("bleachid")==2) pTooltipComponents.add(Component.m_237113_("Broken").m_130940_(ChatFormatting.DARK_PURPLE));
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // The parent runs first, so becomeQuincy has already applied before any tag progression.
        // Its result r is returned unchanged whatever the branches below do.
        var r = super.m_7203_(pLevel, pPlayer, pUsedHand);
        ItemStack itemStack = pPlayer.m_21120_(pUsedHand);
        pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props ->{
            if(pPlayer.m_6144_()) {
                // The branch depends on the player's flag, not on the stack. Once the flag is set,
                // any Sanrei glove goes to Letzt Stil. A stack already at 2, held by a player
                // whose flag is false, matches neither inner branch and changes nothing.
                if(!props.getSanreiBroken()) {
                    // A stack with no tag is given an empty one, so it can advance.
                    itemStack.m_41784_();
                    if (!itemStack.m_41783_().m_128441_("bleachid") || itemStack.m_41783_().m_128451_("bleachid") == 0) {
                        if (pLevel.m_5776_())
                            pPlayer.m_213846_(Component.m_237115_("text.bleachreborn.sanrei_broken1"));
                        // The message shows only when m_5776_ is true, but the tag is written on
                        // both sides.
                        itemStack.m_41783_().m_128405_("bleachid", 1);
                    }
                    else if(itemStack.m_41783_().m_128451_("bleachid")==1) {
                        // This is reached only on the second qualifying use, after the first use
                        // stored 1.
                        props.setSanreiBroken(true);
                        itemStack.m_41783_().m_128405_("bleachid", 2);
                        props.setSkillLevel(BleachSkill.QCY_LETZT_STIL, 1);
                        if (pLevel.m_5776_())
                            pPlayer.m_213846_(Component.m_237115_("text.bleachreborn.sanrei_broken2"));
                    }

                } else{//Letzt Stil
                    BleachSkillUse.useQuincy(props,pLevel,pPlayer);
                }
            }
        });
        return r;
    }
}
