/*
 * Ice sword item built on ItemShikai: it adds a tooltip line, extra damage and a status effect on
 * player targets, a charged ground shockwave, and a ring of ICE particles. Releasing the item with
 * enough charge hurts every other living entity in a box around the user, spends 50 energy, and
 * sets shockwaveRing and shockwaveMax. shikaiPassiveSpecial reads those fields on each call to
 * grow the particle ring until it passes shockwaveMax. The same method switches the shikai off
 * when energy runs out or the zanpakuto type is no longer 2.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShikaiIce extends ItemShikai
{
    /**
     * The ring state is held on the item object, not in the stack's tag, so every stack of this
     * item shares one ring. shockwaveRing 0 means no ring is running, and ringTimer counts the
     * calls left before the ring grows one step.
     */
    int Xpos,Ypos,Zpos,ringTimer = 3,shockwaveRing = 0,shockwaveMax=10;

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,TooltipFlag pIsAdvanced)
    {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        CompoundTag tag = pStack.m_41720_().getShareTag(pStack);

        if(tag!=null && tag.m_128441_("bleachid"))
        {
            // Only bleachid 3 adds a line; other ids, and stacks with no share tag, show just the
            // parent's tooltip.
            switch (tag.m_128451_("bleachid"))
            {
                case 3:pTooltipComponents.add(Component.m_237115_("item.bleachreborn.shikai_ice.desc3").m_130940_(ChatFormatting.YELLOW));break;
                default:break;
            }
        }
    }

    @Override
    public int getShikaiVariant(){return 6;}

    public float m_43299_()
    {
        return this.weaponDamage;
    }

    @Override
    public boolean hitEntity(ItemStack par1ItemStack, LivingEntity par2EntityLivingBase, LivingEntity par3EntityLivingBase)
    {
        super.hitEntity(par1ItemStack, par2EntityLivingBase, par3EntityLivingBase);
        return true;
    }

    @Override
    public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker, float damage)
    {
        if(target instanceof Player)
        {
            Player player = (Player) target;

            // coldboost is set from where the target, not the attacker, stands: 2.0 in or on a
            // cold block, else 0.0.
            if(this.isInIceSnow(player))
                this.coldboost=2.0F;
            else
                this.coldboost=0.0F;

            LazyOptional<ExtendedPlayer> soul = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);

            soul.ifPresent(capability ->
            {
                ExtendedPlayer props = capability;

                // The extra hit lands only on a faction-1 target, and only when damage is positive
                // and no more than the target's m_21223_() value; for example, damage 8 against a
                // value of 5 is skipped.
                if(damage > 0.0F && props.getFaction() == 1 && damage <= target.m_21223_())
                {
                    target.m_6469_(attacker.m_269291_().m_269264_(), damage);
                }
            });

            // Every player target gets this effect, whether or not the extra hit landed: 60 ticks
            // at amplifier 1.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
        }
    }

    // True if the player stands in or on one of the cold blocks
    private boolean isInIceSnow(Player player)
    {
        Block block = player.m_9236_().m_8055_(player.m_20183_()).m_60734_();
        Block blockBelow = player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_60734_();
        return (block.equals(Blocks.f_50126_) || block.equals(Blocks.f_50568_) || block.equals(Blocks.f_50354_) || block.equals(Blocks.f_50449_) || block.equals(Blocks.f_50127_))||
        (blockBelow.equals(Blocks.f_50126_)|| blockBelow.equals(Blocks.f_50568_) || blockBelow.equals(Blocks.f_50354_) || blockBelow.equals(Blocks.f_50449_) || blockBelow.equals(Blocks.f_50127_));
    }

    @Override
    public void m_5551_(ItemStack itemStack, Level level, LivingEntity pEntityLiving, int pTimeLeft)
    {
        if(pEntityLiving instanceof Player)
        {
            Player player = (Player) pEntityLiving;
            // With t = ticks held / 20, power = (t² + 2t) / 3. 10 ticks gives 0.417 (past the 0.1
            // check, but it does nothing), 20 ticks gives exactly 1.0, which is not above 1 and so
            // fires nothing, and 30 ticks gives 1.75.
            int useTicks = m_8105_(itemStack)-pTimeLeft;
            float power = useTicks/20.0F;
            power= (power*power + power*2.0F)/3.0F;

            player.m_6674_(InteractionHand.MAIN_HAND);
            if(power < 0.1){return;}
            if(power >1.0F)
            {
                // The cap is reached after about 44 ticks, so shockwaveMax = 5 + (int) power is
                // always 6, 7 or 8.
                if(power>3.0F)power=3.0F;

                // No shockwave and no energy cost unless the block state under the player fails
                // m_60795_().
                if(!level.m_8055_(player.m_20183_().m_7495_()).m_60795_())
                {
                    // Start the expanding ring drawn in shikaiPassiveSpecial
                    shockwaveRing=1;
                    shockwaveMax=5+((int)(power));

                    // The normalized vector is about 0.577 on each axis. The box therefore grows
                    // by about 7.73 on x and y and by 1.73 - 6 + shockwaveMax on z: 1.73 for a max
                    // of 6, 3.73 for a max of 8.
                    Vec3 normalizer = new Vec3(0.008,0.008,0.008).m_82541_();

                    List<LivingEntity> list = level.m_45976_(LivingEntity.class, player.m_20191_().m_82377_(Math.abs(normalizer.f_82479_*3) + 6, Math.abs(normalizer.f_82480_*3) + 6.0d, Math.abs(normalizer.f_82481_*3) - 6.0d + shockwaveMax));

                    for (LivingEntity entity : list)
                    {
                        if(entity != player)
                        {
                            double moveX = entity.m_20185_() -player.m_20185_();
                            double moveY = entity.m_20186_() -player.m_20186_();
                            double moveZ = entity.m_20189_() -player.m_20189_();
                            double angle = Math.atan2(moveZ,moveX);
                            moveX = 0.4d * Math.cos(angle);
                            moveZ = 0.4d * Math.sin(angle);
                            moveY = 0.3f;
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2000, 3,true,true));
                            entity.m_6469_(player.m_269291_().m_269264_(), 6.0F);
                        }
                    }
                    // The 50 energy is spent once per shockwave, even when the box holds no other
                    // entity.
                    player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props->{
                        props.consumeEnergy(50);
                    });
                }
            }
        }
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected)
    {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        onUpdate(pStack,pLevel,pEntity,pSlotId,pIsSelected,2,true);
    }

    @Override
    public void shikaiPassiveSpecial(ItemStack pStack, Level pLevel, Player player, int pSlotId, boolean pIsSelected)
    {
        super.shikaiPassiveSpecial(pStack,pLevel,player,pSlotId,pIsSelected);

        if(shockwaveRing > 0)
        {
            ringTimer--;
            // Scans the square of x and z offsets from -shockwaveRing to shockwaveRing - 1 on
            // every call. It sends a particle for each offset whose m_20275_() value, rounded up,
            // equals shockwaveRing.
            for(int i = -(shockwaveRing); i < shockwaveRing; i++)
            {
                for(int k = -(shockwaveRing); k < shockwaveRing; k++)
                {
                    if (Math.ceil(player.m_20275_(player.m_20185_() + i, player.m_20186_(), player.m_20189_() + k)) == shockwaveRing)
                    {
                        PacketDispatcher.sendToAll(new ParticleMessage(ParticleMessage.MessageType.ICE, player.m_20183_().m_7918_(i, 0, k)));
                    }
                }
            }

            if(ringTimer<=0)
            {
                shockwaveRing++;
                // Each step lasts one call longer than the last: ring 2 holds for 4 calls, ring 3
                // for 5. ringTimer is not reset when the ring ends, so with shockwaveMax 6 it is
                // left at 9, and ring 1 of the next shockwave lasts 9 calls.
                ringTimer=2+shockwaveRing;
            }
            if(shockwaveRing>shockwaveMax)
                shockwaveRing=0;


        }

        ItemStack heldItem = player.m_21205_();
        LazyOptional<ExtendedPlayer> soul = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        soul.ifPresent(props ->
        {
            // The checks run only when the main-hand stack is this very object, compared by
            // reference. When both checks fail, deactivate runs twice in one call.
            if (heldItem != null && (heldItem == pStack))
            {

                if (props.getCurrentEnergy() <= 0)
                {
                    deactivate(props,pStack);
                }

                if (props.getTypeZanpakuto() != 2)
                {
                    deactivate(props, pStack);
                }
            }
        });
    }

    @Override
    public @NotNull UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public BleachZanpakutoType getType()
    {
        return BleachZanpakutoType.ICE;
    }
}
