/*
 * Energy slash projectile built on BaseArrow that carves blocks as it flies and explodes on
 * hitting an entity. Each m_8119_ call runs the base update, removes the entity once m_82556_ of
 * its motion drops below 1.4, and then runs onBleachDestroyBlock at its block position. When the
 * synched ZANGETSU_SLASH flag is set, it also sums the distance moved per tick and removes itself
 * after ZANGETSU_RANGE blocks. In that mode it also draws a blue dust arc along the path on the
 * m_5776_ side. Hit damage is scaled from the shooter's ExtendedPlayer capability in
 * calculatedBleachDamage.
 */
package talvetec.bleachreborn.entities.projectile;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.BleachBaseMob;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModTags;
import talvetec.bleachreborn.items.Types;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

import org.joml.Vector3f;

public class EntityGetsuga extends BaseArrow {
        /**
         * Synched flag, false by default from m_8097_, that turns on the distance limit and the
         * dust trail in m_8119_.
         */
        private static final EntityDataAccessor<Boolean> ZANGETSU_SLASH = SynchedEntityData.m_135353_(EntityGetsuga.class, EntityDataSerializers.f_135035_);
        /**
         * Dust colour as an RGB vector with components in 0..1, and a particle scale of 1.65.
         */
        private static final DustParticleOptions ZANGETSU_BLUE = new DustParticleOptions(
                        new Vector3f(0.08f, 0.45f, 1.0f), 1.65f);
        private static final double ZANGETSU_RANGE = 10.0D;
        /**
         * Distance travelled in slash mode, summed from the per-tick displacement; as a plain
         * field, each side keeps its own count, starting at 0 for each new instance.
         */
        private double zangetsuDistance;

        public EntityGetsuga(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}
        public EntityGetsuga(EntityType<? extends BaseArrow> pEntityType, double pX, double pY, double pZ, Level pLevel) {
            super(pEntityType, pX, pY, pZ, pLevel);
        }

        public EntityGetsuga(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel){
                super(pEntityType, pShooter, pLevel);
        }

        public EntityGetsuga(LivingEntity pShooter, Level pLevel, float speed) {
                super(ModEntities.GETSUGA.get(), pShooter, pLevel);
        }

        @Override
        protected void m_8097_() {
                super.m_8097_();
                this.f_19804_.m_135372_(ZANGETSU_SLASH, false);
        }

        public void setZangetsuSlash(boolean zangetsuSlash) {
                this.f_19804_.m_135381_(ZANGETSU_SLASH, zangetsuSlash);
        }

        public boolean isZangetsuSlash() {
                return this.f_19804_.m_135370_(ZANGETSU_SLASH);
        }

        @Override
        public void m_8119_() {
                // Captured before the base update so that the difference afterwards is this tick's
                // displacement.
                Vec3 previousPosition = m_20182_();
                super.m_8119_();
                if(this.m_20184_().m_82556_() < 1.4) {
                        //Remove stuck getsugas
                        this.m_146870_();
                }
                this.onUpdate();
                // m_213877_ is checked so an entity removed by the speed check above adds no
                // distance and draws no trail. At a steady 2.0 blocks per tick, the 10-block range
                // is reached on the fifth tick.
                if (this.isZangetsuSlash() && !this.m_213877_()) {
                        Vec3 movement = m_20182_().m_82546_(previousPosition);
                        zangetsuDistance += movement.m_82553_();
                        if (this.m_9236_().m_5776_()) {
                                spawnZangetsuTrail(previousPosition, movement);
                        }
                        if (zangetsuDistance >= ZANGETSU_RANGE) {
                                this.m_146870_();
                        }
                }
                // Block carving still runs on a tick where the entity was just removed.
                this.onBleachDestroyBlock(this.m_20183_());
        }

        /**
         * Draws 7 points along the tick's path (progress 0, 1/6 … 1) times 5 across its width, 35
         * particles per call; zero-length movement draws nothing.
         */
        private void spawnZangetsuTrail(Vec3 start, Vec3 movement) {
                if (movement.m_82556_() < 1.0E-5D) {
                        return;
                }
                // (-z, 0, x) is horizontal and perpendicular to the movement; straight vertical
                // movement has no such direction, so the x axis is used instead.
                Vec3 side = new Vec3(-movement.f_82481_, 0.0D, movement.f_82479_);
                if (side.m_82556_() < 1.0E-5D) {
                        side = new Vec3(1.0D, 0.0D, 0.0D);
                } else {
                        side = side.m_82541_();
                }
                for (int step = 0; step <= 6; step++) {
                        double progress = step / 6.0D;
                        Vec3 center = start.m_82549_(movement.m_82490_(progress));
                        for (int width = -2; width <= 2; width++) {
                                Vec3 point = center.m_82549_(side.m_82490_(width * 0.32D));
                                // Lifting the middle point by 0.24, its neighbours by 0.12 and the
                                // edges by 0 bends each row into an arc; a spacing of 0.32 spans
                                // ±0.64 across.
                                double curve = 0.12D * (2 - Math.abs(width));
                                this.m_9236_().m_7106_(ZANGETSU_BLUE, point.f_82479_, point.f_82480_ + curve, point.f_82481_, 0.0D, 0.0D, 0.0D);
                        }
                }
        }

        @Override
        protected void onBleachDestroyBlock(BlockPos pos) {
                // Returns early on the m_5776_ side, so block breaking and particle messages run
                // only on the other side.
                if (this.m_9236_().m_5776_()) {return;}
                // The box reaches one block out on x and z and two blocks down, giving 3 × 3 × 3 =
                // 27 positions per tick, including the entity's own block.
                for (BlockPos _pos : BlockPos.m_121940_(pos.m_7918_(-1, 0, -1), pos.m_7918_(1, -2, 1))) {
                        // Each position has a 50% chance of sending a ParticleMessage to all
                        // players, and only when m_19749_ is a Player.
                        if (this.f_19796_.m_188499_() && this.m_19749_() instanceof Player) PacketDispatcher.sendToAll(new ParticleMessage(0, _pos));
                        BlockState blockState = this.m_9236_().m_8055_(_pos);
                        // Breaking needs the block to pass isBleachDestroyBlock and the
                        // GameRules.f_46132_ rule to be on. The second argument of m_46961_ is
                        // false for blocks in BLEACH_ARROW_GRASS or matching Blocks.f_50493_ or
                        // Blocks.f_50069_, and true otherwise.
                        if (this.isBleachDestroyBlock(blockState) && this.m_9236_().m_46469_().m_46170_(GameRules.f_46132_).m_46223_()) {
                                this.m_9236_().m_46961_(_pos, !blockState.m_204336_(ModTags.Blocks.BLEACH_ARROW_GRASS) && !blockState.m_60713_(Blocks.f_50493_) && !blockState.m_60713_(Blocks.f_50069_));
                        }
                }
        }

        @Override
        protected boolean isBleachDestroyBlock(BlockState blockState) {
                // Every block is breakable unless it carries the BLEACH_PROJECTILE_NOT_DESTROY
                // tag.
                return !blockState.m_204336_(ModTags.Blocks.BLEACH_PROJECTILE_NOT_DESTROY);
        }

        @Override
        protected void tickDespawn() {
                // Removed once inGroundTime exceeds 12, without calling the base despawn logic.
                if (inGroundTime > 12) {
                        m_146870_();
                }
        }

        @Override
        protected void m_5790_(EntityHitResult pResult) {
                super.m_5790_(pResult);
                Entity entity = pResult.m_82443_();
                if (entity != null) {
                        // The explosion needs a non-null hit entity and f_19797_ above 2, so hits
                        // in the first ticks after spawn skip it; bleachHitEntity and doHitEntity
                        // run in every case.
                        if (this.f_19797_ > 2) {
                                if (entity instanceof BleachBaseMob) {
                                        // Spirit BleachBaseMob targets set the base damage to
                                        // 12.0, after super.m_5790_ has already run.
                                        if (((BleachBaseMob) entity).isSpirit()) {
                                                this.setBaseDamage(12.0D);
                                        }
                                }
                                // The same game rule that gates block breaking decides whether the
                                // strength-2.0 explosion at the entity's own position affects
                                // blocks.
                                Level.ExplosionInteraction isDestroyable = this.m_9236_().m_46469_().m_46170_(GameRules.f_46132_).m_46223_() ? Level.ExplosionInteraction.BLOCK : Level.ExplosionInteraction.NONE;
                                this.m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 2.0f, isDestroyable);
                        }
                }
                bleachHitEntity(pResult);
                this.doHitEntity(pResult);
        }

        @Override
        protected void bleachHitBleachEntity(LivingEntity entity){

        }

        @Override
        protected float calculatedBleachDamage(Player player, LivingEntity entity) {
                LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                if (cap.resolve().isPresent()) {
                        ExtendedPlayer props = cap.resolve().get();
                        float spirit = 0.0f;
                        float ddamage = 0.0f;
                        // Unlike EntityEnergyArrow, the spirit term is cap × energy / 100 with no
                        // +10. SPIRIT targets get damageboost 3 and 3 SXP, others 0 and 1 SXP. Cap
                        // 50 and energy 40 with no gear boosts gives 3 + 20 = 23 or 0 + 20 = 20.
                        if(entity.m_6336_().equals(Types.SPIRIT)) {
                                damageboost= 3.0f;
                                spirit = (float) ((props.getCurrentCap() * props.getCurrentEnergy()/100));
                                props.addSXP(3.0F);

                                ddamage = damageboost + robeboost + sandalboost + pantboost + spirit;
                                return ddamage;
                        }else {
                                damageboost = 0;
                                props.addSXP(1.0F);
                                spirit = (float) ((props.getCurrentCap() * props.getCurrentEnergy()/100));

                                ddamage=( damageboost + robeboost + sandalboost + pantboost + spirit);
                                return ddamage;
                        }

                }
                // Without the capability the base class computes the damage.
                return super.calculatedBleachDamage(player, entity);
        }
}
