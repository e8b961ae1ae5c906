/*
 * Lightning sword item: it adds a tooltip line for bleachid 3, strikes the target with a bolt when
 * the attacker hits while f_19789_ is above 0, and scatters bolts around the user on a charged
 * release. Both bolt paths build a LightningBolt, set its position and add it to the level. The
 * tick update passes 10 to the parent's onUpdate overload.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ShikaiLightning extends ItemShikai
{

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,TooltipFlag pIsAdvanced)
    {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        CompoundTag tag = pStack.m_41720_().getShareTag(pStack);

        if(tag!=null && tag.m_128441_("bleachid"))
        {
            if (tag.m_128451_("bleachid") == 3) {
                pTooltipComponents.add(Component.m_237115_("item.bleachreborn.shikai_lightning.desc3").m_130940_(ChatFormatting.YELLOW));
            }
        }
    }

    @Override
    public int getShikaiVariant(){return 5;}

    @Override
    public void hurtSpecial(ItemStack itemStack, LivingEntity target, LivingEntity attacker, float damage)
    {
        if(attacker instanceof Player)
        {
            Player player = (Player) attacker;

            // Strike the target with lightning on a falling hit
            if(player.f_19789_ > 0.0f)
            {
                LightningBolt lightning = new LightningBolt(EntityType.f_20465_, player.m_9236_());
                lightning.m_6034_(target.m_20185_(),target.m_20186_(),target.m_20189_());
                player.m_9236_().m_7967_(lightning);
            }
        }
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected)
    {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        this.onUpdate(pStack,pLevel,pEntity,pSlotId,pIsSelected,10);
    }

    @Override
    public void m_5551_(ItemStack itemStack, Level level, LivingEntity pEntityLiving, int pTimeLeft)
    {
        if(pEntityLiving instanceof Player)
        {
            Player player = (Player) pEntityLiving;
            float power;
            int useTicks = m_8105_(itemStack)-pTimeLeft;
            power = useTicks/20.0f;
            power= (power*power + power*2.0F)/3.0F;

            // Same curve as the other shikai, power = (t² + 2t) / 3 with t = ticks / 20. Only
            // holds longer than 20 ticks exceed 1 and fire; exactly 20 ticks does nothing.
            if(power < 0.1){return;}
            if(power >1.0F)
            {
                power = 1.0F;

                double xpos;
                double zpos;
                // There are 20 tries, each with offsets of rand.nextInt(15) - rand.nextInt(15),
                // which run from -14 to 14 on x and z. A bolt spawns only when both offsets are
                // more than 1, so (5, 1) is skipped. All bolts share the player's y.
                for(int i=0;i<20;i++)
                {
                    xpos = player.m_20185_() + rand.nextInt(15)-rand.nextInt(15);
                    zpos = player.m_20189_() + rand.nextInt(15)-rand.nextInt(15);
                    if(Math.abs(xpos-player.m_20185_()) > 1 && Math.abs(zpos-player.m_20189_()) > 1)
                    {
                        LightningBolt bolt = new LightningBolt(EntityType.f_20465_,level);
                        bolt.m_6034_(xpos,player.m_20186_(),zpos);
                        level.m_7967_(bolt);
                    }
                }

                // 20 energy is spent once per release, however many tries actually spawned a bolt.
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props->{
                    props.consumeEnergy(20);
                });
            }
        }
    }

    @Override
    public @NotNull UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public BleachZanpakutoType getType()
    {
        return BleachZanpakutoType.LIGHTNING;
    }

}
