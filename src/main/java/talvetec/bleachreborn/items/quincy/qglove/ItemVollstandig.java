/*
 * Vollstandig item whose use does nothing extra unless the player has unlocked it and has a
 * current cap of at least 1000. With m_6144_ true, it either fires a Vollstandig energy arrow or
 * runs the Quincy skill. Otherwise it trades one item for a Quincy bow. The BaseQuincyWear use
 * always runs last.
 */
package talvetec.bleachreborn.items.quincy.qglove;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.entities.projectile.EntityEnergyArrow;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.items.quincy.ItemQuincyBow;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemVollstandig extends BaseQuincyWear {

    public ItemVollstandig() {
        super(new Item.Properties());
    }

    public ItemVollstandig(Item.Properties properties) {
        super(properties);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemStack= pPlayer.m_21120_(pUsedHand);
        pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props ->{
            // Both gates must hold; a cap of 999 skips every branch, leaving only the parent use.
            if(props.getVollstandigUnlock() && props.getCurrentCap()>=1000){
                if(pPlayer.m_6144_()) { //Activate Skill
                    if(props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG)) {
                        // Each firing costs 50 energy on both sides, but the arrow is only added
                        // to the level when m_5776_ is false.
                        props.consumeEnergy(50);
                        EntityEnergyArrow e = new EntityEnergyArrow(ModEntities.ENERGY_ARROW.get(),pPlayer,pLevel);
                        e.setVollstandig(true);
                        if(!pLevel.m_5776_()) pLevel.m_7967_(e);
                    } else BleachSkillUse.useQuincy(props,pLevel,pPlayer);

                } else { //Exchange for bow
                    // The exchange costs 100 energy, takes one item off the held stack, and gives
                    // the player ItemQuincyBow.get of that same stack object.
                    props.consumeEnergy(100);
                    ItemStack stack = itemStack;
                    itemStack.m_41774_(1);
                    pPlayer.m_36356_(ItemQuincyBow.get(stack));
                }
            }
        });
        // Runs after the branches whatever happened, so becomeQuincy applies on every use.
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

}
