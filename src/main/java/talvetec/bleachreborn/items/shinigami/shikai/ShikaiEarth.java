/*
 * Earth-type shikai weapon. A charged release with power above 1, made while the block under the
 * player is not f_50016_, pushes and hits living entities in a box around the player, costs 20
 * energy, and stores an origin and ring limit. The passive tick then uses that stored state to
 * send a growing ring of particle messages. The fields ringTimer, shockwaveRing, shockwaveMax and
 * pos hold this state on the item object, not on the stack. Melee hits add knockback taken from
 * the attacker's motion, and the update drains energy and deactivates the weapon when energy runs
 * out or the zanpakuto type is not 5.
 */
package talvetec.bleachreborn.items.shinigami.shikai;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachToolMaterials;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ShikaiEarth extends ItemShikai {

    /**
     * Calls left before the ring grows. It is counted down once per passive call and reset to 2
     * plus the new ring size, so ring 2 lasts 4 calls and ring 3 lasts 5.
     */
    int ringTimer = 3;
    /**
     * Current ring radius. A value of 0 means no shockwave is drawn, and a release sets it to 1.
     */
    int shockwaveRing = 0;
    /**
     * Largest ring drawn before shockwaveRing drops back to 0. A release sets it to 6, 7 or 8.
     */
    int shockwaveMax = 5;
    /**
     * Origin of the ring particles, taken as the player's block position at release. It is only
     * read while shockwaveRing is above 0, and both are set by the same release.
     */
    BlockPos pos;

    public ShikaiEarth(Tier material, int damage, float speedIn, int energyIn) {
        super(material, damage, speedIn, energyIn);
    }

    public ShikaiEarth(Tier material) {

        super(material);
    }

    public ShikaiEarth() {
        this(BleachToolMaterials.SHIKAI);
    }

    @Override
    public void m_7373_(ItemStack itemStackIn, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(itemStackIn, worldIn, tooltip, flagIn);
        @SuppressWarnings("deprecation")
        CompoundTag ctc = itemStackIn.m_41720_().getShareTag(itemStackIn);
        // The extra yellow line is added only when the share tag exists, holds bleachid, and that
        // id is 3. Any other id adds nothing here.
        if (ctc != null)
            if (ctc.m_128441_("bleachid"))
                if (ctc.m_128451_("bleachid") == 3)
                    tooltip.add(Component.m_237115_("item.bleachreborn.shikai_earth.desc3").m_130940_(ChatFormatting.YELLOW));
    }

    @Override
    public int getShikaiVariant() {
        return 5;
    }

    public float m_43299_() {
        return weaponDamage;
    }

    @Override
    public void hurtSpecial(ItemStack par1ItemStack, LivingEntity target, LivingEntity attacker, float damage) {

        super.hurtSpecial(par1ItemStack, target, attacker, damage);

        if (attacker instanceof Player) {
            // The knockback is only applied where the level reports false from this check, not on
            // the other side.
            if (!attacker.m_9236_().m_5776_()) {
                Vec3 attMot = attacker.m_20184_();

                // Horizontal speed is the attacker's x and z motion times 52.8 × 0.7 = 36.96, so a
                // motion of 0.1 becomes 3.696. The vertical value is fixed at 0.3.
                target.m_20334_(attMot.f_82479_ * 52.8 * 0.7f, 0.3f, attMot.f_82481_ * 52.8 * 0.7f);
            }
        }

    }

    @Override
    public void m_5551_(ItemStack stack, Level worldIn, LivingEntity entityLiving, int timeLeft) {
        if (entityLiving instanceof Player) {
            final Player player = (Player) entityLiving;

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(bleachPlayer -> {

                // Ticks the item was held in use: the full use duration minus the ticks left.
                int i = this.m_8105_(stack) - timeLeft;
                float f = getPowerForTime(i, false);

                // The swing comes before the power check, so even a release too short to do
                // anything still swings the main hand.
                player.m_6674_(InteractionHand.MAIN_HAND);

                if (f < 0.1) {
                    return;
                }
                // Only power above 1 triggers the shockwave, and it is capped at 3. (int) f
                // therefore adds 1 to 3, and shockwaveMax ends as 6 to 8; for example f = 2.5
                // gives 7.
                if (f > 1.0F) {
                    if (f > 3.0F) {
                        f = 3.0f;
                    }
                    BlockState test1 = worldIn.m_8055_(player.m_20183_().m_7918_(0, -1, 0));
                    // If the block just below the player's position is f_50016_, nothing happens
                    // and no energy is spent.
                    if (!test1.m_60713_(Blocks.f_50016_)) {

                        this.shockwaveRing = 1;
                        this.shockwaveMax = 5 + (int) f;
                        this.pos = player.m_20183_();

                        // This fixed vector normalizes to about 0.577 on each axis. The box
                        // therefore grows by about 4.73 on x and y, and by about 1.73 − 3 +
                        // shockwaveMax on z: 4.73 for a max of 6 and 6.73 for a max of 8.
                        Vec3 look = new Vec3(0.008D, 0.008D, 0.008D);

                        look = look.m_82541_();
                        List entitiesAround = worldIn.m_45933_(player, player.m_20191_()
                                .m_82377_((double) Math.abs(look.f_82479_ * 3) + 3, (double) Math.abs(look.f_82480_ * 3) + 3, (double) Math.abs(look.f_82481_ * 3) - 3 + shockwaveMax));
                        for (int i1 = 0; i1 < entitiesAround.size(); ++i1) {
                            Entity entity = (Entity) entitiesAround.get(i1);
                            if (entity instanceof LivingEntity) {
                                double difx = entity.m_20185_() - player.m_20185_();
                                double dify = entity.m_20186_() - player.m_20186_();
                                double difz = entity.m_20189_() - player.m_20189_();

                                // Only the horizontal direction from the player is kept. The push
                                // is 0.4 along that angle plus 0.3 upward, whatever the distance
                                // or the height difference.
                                double angle = Math.atan2(difz, difx);
                                difx = 0.4D * Math.cos(angle);
                                difz = 0.4D * Math.sin(angle);
                                dify = 0.30000001192092896D;

                                entity.m_246865_(new Vec3(difx, dify, difz));
                                // Each living entity found in the box gets the push and then
                                // m_6469_ with a source from the level and an amount of 6.
                                entity.m_6469_(worldIn.m_269111_().m_269264_(), 6);

                            }
                        }
                        // 20 energy is spent once per shockwave, even when the box held no living
                        // entity.
                        bleachPlayer.consumeEnergy(20);
                    }
                }
            });
        }
    }

    @Override
    public void onUpdate(ItemStack stack, Level world, Entity entity, int itemSlot, boolean isSelected) {
        if (entity instanceof ServerPlayer) {
            final ServerPlayer player = (ServerPlayer) entity;

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(bleachPlayer -> {
                ItemStack currentStack = player.m_21205_();
                ItemStack stackZanpakuto = new ItemStack(ModItems.ZANPAKUTO.get(), 1);

                // Energy is taken 3 at a time every 40 ticks of the world clock.
                if (world.m_46467_() % 40 == 0) {
                    bleachPlayer.consumeEnergy(3);
                }

                // The deactivation checks run only when the main-hand stack is this very stack
                // object, not merely an equal one.
                if (currentStack != null && currentStack == stack) {

                    // Either no energy or a zanpakuto type other than 5 calls deactivate, so both
                    // can fire in the same tick.
                    if (bleachPlayer.getCurrentEnergy() <= 0) {
                        this.deactivate(bleachPlayer, stack);
                    }

                    if (bleachPlayer.getTypeZanpakuto() != 5) {
                        this.deactivate(bleachPlayer, stack);
                    }

                }
            });
        }
    }

    @Override
    public void m_6883_(ItemStack p_40662_, Level p_40663_, Entity p_40664_, int p_40665_, boolean p_40666_) {
        super.m_6883_(p_40662_, p_40663_, p_40664_, p_40665_, p_40666_);

        // After the base tick, this forwards to the parent's seven-argument onUpdate with 5 and
        // true.
        this.onUpdate(p_40662_, p_40663_, p_40664_, p_40665_, p_40666_, 5, true);
    }

    @Override
    public void shikaiPassiveSpecial(ItemStack par1ItemStack, Level par2World, Player player, int pSlotId, boolean pIsSelected) {

        super.shikaiPassiveSpecial(par1ItemStack, par2World, player, pSlotId, pIsSelected);
        // Expanding particle ring around the shockwave origin
        if (this.shockwaveRing > 0) {
            // The timer drops by one on each call. At zero the ring grows by one and the timer
            // restarts at 2 + ring: from ring 2 it takes 4 calls to reach 3, then 5 calls to reach
            // 4.
            this.ringTimer--;
            // Scans a square from −ring up to ring − 1 on both axes. A particle message is sent at
            // pos plus the offset for each cell whose rounded-up m_20275_ value, measured at the
            // player's current position plus that offset, equals the ring number.
            for (int i = -this.shockwaveRing; i < this.shockwaveRing; i++) {
                for (int k = -this.shockwaveRing; k < this.shockwaveRing; k++) {
                    if (Math.ceil(player.m_20275_(player.m_20185_() + i, player.m_20186_(), player.m_20189_() + k)) == this.shockwaveRing)
                        PacketDispatcher.sendToAll(new ParticleMessage(2, this.pos.m_7918_(i, 0, k)));
                }

            }

            if (this.ringTimer <= 0) {

                this.shockwaveRing = this.shockwaveRing + 1;
                this.ringTimer = 2 + this.shockwaveRing;
            }

            // Once the ring passes shockwaveMax it resets to 0, which stops the drawing until the
            // next release.
            if (this.shockwaveRing > this.shockwaveMax)
                this.shockwaveRing = 0;

        }

    }

    @Override
    @NotNull
    public UseAnim m_6164_(ItemStack p_41452_) {
        return UseAnim.BOW;
    }

    @Override
    public BleachZanpakutoType getType() {
        return BleachZanpakutoType.EARTH;
    }
}
