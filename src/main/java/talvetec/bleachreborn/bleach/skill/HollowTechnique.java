/*
 * Implements two Hollow skills on top of the BaseSkills classes. HLW_BlastAttack keeps a
 * CeroBlastType that decides both which projectile useSkill creates (EntityCero or EntityGlob) and
 * what getConsumeEnergy charges, so the type should be set before the cost is read or the skill is
 * used. HLW_Bite runs use, which checks canUse and the cooldown, spends energy through the
 * player's ExtendedPlayer capability and stores a 750 cooldown, then calls useSkill. useSkill
 * damages living entities within getRadius and branches on the caster's faction: HOLLOW casters
 * drain and heal per target through the static doConsumeHealBite, while other hollow factions deal
 * a fixed base damage and pay a further 40 energy.
 */
package talvetec.bleachreborn.bleach.skill;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.entities.human.EntityBleachDummy;
import talvetec.bleachreborn.entities.projectile.EntityCero;
import talvetec.bleachreborn.entities.projectile.EntityGlob;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModSounds;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

public class HollowTechnique {
    public static class HLW_BlastAttack extends BaseSkills.BaseSkill {

        /**
         * Defaults to CERO, so a skill that never gets a type uses the cero projectile and the
         * cero cost formula.
         */
        protected CeroBlastType type = CeroBlastType.CERO;

        public HLW_BlastAttack(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            // Only CERO takes the cero path, and every other value (GLOB) takes the glob path;
            // getConsumeEnergy branches the same way.
            if(type.equals(CeroBlastType.CERO)) {
                doCeroBlast(player, level);
            } else {
                doGlobSpit(player, level);
            }
            super.useSkill(level, player);
        }

        public void doCeroBlast(Player player, Level level) {
            EntityCero entityCero = new EntityCero(ModEntities.CERO.get(), player, player.m_9236_());
            Vec3 lookVec = player.m_20252_(1);
            // The spawn point is moved 0.35 along the x and z parts of lookVec and raised 0.5
            // above m_20227_(0.5); for example, a lookVec of (1, 0, 0) puts the cero 0.35 ahead on
            // x only.
            entityCero.m_6034_(player.m_20185_() + lookVec.f_82479_ * 0.35, player.m_20227_(0.5) + 0.5, player.m_20189_() + lookVec.f_82481_ * 0.35);
            entityCero.setBaseDamage(attackSkillDamage);
            // The starting point is the caster's own position, not the offset spawn point set just
            // above.
            entityCero.setStarting(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()));
            // The rotation values and the constants 0.0, 2.5 and 1.0 match those in doGlobSpit, so
            // both projectile types launch the same way.
            entityCero.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 1.0F);
            // The charge falls by 2 per level: level 1 gives 38 and level 5 gives 30. Level 20
            // reaches 0, and levels above 20 go negative.
            entityCero.setChargeAmount(40 - (skillLevel * 2));
            player.m_9236_().m_7967_(entityCero);
        }

        public void doGlobSpit(Player player, Level level) {
            EntityGlob glob = new EntityGlob(level, player);
            glob.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 1.0F);
            glob.setBaseDamage(attackSkillDamage);
            level.m_7967_(glob);
        }

        @Override
        public int getConsumeEnergy() {
            if(type.equals(CeroBlastType.CERO)) {
                // Integer division: level 1 costs 50, level 3 costs 16, and any level above 50
                // costs 0; a skill level of 0 costs as much as level 1.
                return 50 / Math.max(1, skillLevel);
            } else {
                // A glob costs a flat 10, whatever the skill level.
                return 10;
            }
        }

        public void setType(CeroBlastType type) {
            this.type = type;
        }

        @Override
        public void setTypeInt(int type) {
            // Only 0 selects CERO; any other int, including a negative one, selects GLOB.
            if (type == 0) {
                this.type = CeroBlastType.CERO;
            } else {
                this.type = CeroBlastType.GLOB;
            }
        }
    }

    public enum CeroBlastType {
        CERO,
        GLOB
    }

    public static class HLW_Bite extends BaseSkills.BaseAreaSkill {

        /**
         * This is overwritten from the capability on every useSkill call, so HOLLOW only holds
         * until the first use.
         */
        BleachFaction usedFaction = BleachFaction.HOLLOW;
        /**
         * Decides where the 750 cooldown goes: the capability's bite timer, or the cooldown slot
         * of the currently selected skill.
         */
        boolean useBiteTimer;

        public HLW_Bite(int skillLevel, boolean useBiteTimer) {
            super(skillLevel);
            // This base of 4 feeds getBiteDamage. The non-HOLLOW branch of useSkill replaces it
            // with 6, and the new value stays on this instance for every later use.
            this.attackSkillDamage = 4;
            this.useBiteTimer = useBiteTimer;
        }

        public HLW_Bite(int skillLevel) {
            this(skillLevel, true);
        }

        @Override
        public boolean use(Level level, Player player, boolean canUse) {
            // All three conditions must hold. When m_7500_ is true, an unfinished cooldown does
            // not block the skill.
            if (canUse && (isFinishCoolDown(player) || player.m_7500_()) && !level.m_5776_()) {
                LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                // Without the capability, no energy is spent and no cooldown is set, yet useSkill
                // still runs and true is returned; useSkill then does nothing, because it also
                // needs the capability.
                if (cap.resolve().isPresent()) {
                    ExtendedPlayer props = cap.resolve().get();

                    // A failed consume returns false before any cooldown is stored, so an
                    // unaffordable bite costs nothing.
                    boolean canConsume = props.consumeEnergy(this.getConsumeEnergy());

                    if (!canConsume) {
                        return false;
                    }

                    if (useBiteTimer) {
                        props.setBiteTimer(750);
                    } else {
                        BleachSkill cur = props.getSelectedSkill();
                        // The cooldown is stored under the id of whatever skill is selected at
                        // this moment, not under a fixed id for the bite.
                        props.setCooldownSkillInt(cur.getId(), 750);
                    }

                }
                this.useSkill(level, player);
                return true;
            }
            return false;
        }

        @Override
        public void useSkill(Level level, Player player) {
            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);

            if (cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();
                this.usedFaction = props.getFactionEnum();
                if (props.isHollowFactions()) {
                    int radius = getRadius();
                    // The query box is the caster's box grown by the radius and includes the
                    // caster, which is why each branch below skips the caster.
                    List<LivingEntity> players = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));

                    if (props.isFaction(BleachFaction.HOLLOW)) {
                        for (LivingEntity entity : players) {
                            // Every result is a LivingEntity, so the second branch catches every
                            // non-player target. Each player target also loses 25 energy, and each
                            // target of either kind triggers its own doConsumeHealBite call (20 or
                            // 25 energy back), so the gains add up with the number of targets.
                            if (entity != null && entity instanceof Player && entity != player) {
                                entity.m_6469_(level.m_269111_().m_269264_(), getBiteDamage(props));
                                entity.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(given0 -> given0.consumeEnergy(25));
                                doConsumeHealBite(level, player, props, 20);
                            } else if (entity != null && entity instanceof LivingEntity && entity != player) {
                                entity.m_6469_(level.m_269111_().m_269264_(), getBiteDamage(props));
                                doConsumeHealBite(level, player, props, 25);
                            }
                        }
                        // The particles are sent once after the loop, even when nothing was hit.
                        this.doParticle(player);
                    } else {
                        // This branch covers the hollow factions other than HOLLOW: it uses a base
                        // damage of 6 with no drain or healing.
                        this.setAttackSkillDamage(6f);
                        for (LivingEntity entity: players) {
                            if (entity != null && entity instanceof Player && entity != player) {
                                entity.m_6469_(level.m_269111_().m_269264_(), getBiteDamage(props));
                            } else if (entity != null && entity instanceof LivingEntity && entity != player) {
                                entity.m_6469_(level.m_269111_().m_269264_(), getBiteDamage(props));
                            }
                        }
                        this.doParticle(player);
                        level.m_5594_(player, player.m_20183_(), ModSounds.CHOMP.get(), SoundSource.PLAYERS, 0.5f, 1f);
                        // These 40 energy come on top of the 15 already spent in use, and the
                        // return value is ignored.
                        props.consumeEnergy(40);
                    }
                }
            }
        }

        public void doBiteEntity(Level level, Player player, ExtendedPlayer props) {
            // This uses a fixed cube of 5 on each side of the caster, not getRadius.
            List<LivingEntity> players = level.m_45976_(LivingEntity.class, new AABB(player.m_20185_() - 5, player.m_20186_() - 5, player.m_20189_() - 5, player.m_20185_() + 5, player.m_20186_() + 5, player.m_20189_() + 5));
            for (LivingEntity entity : players) {
                if (entity != null && entity instanceof Player && entity != player) {
                    entity.m_6469_(level.m_269111_().m_269264_(), getBiteDamage(props));
                    for (int j = -5; j < 5; ++j) {
                        for (int k = -5; k < 5; ++k) {
                            // A 10 by 10 grid of offsets from -5 to 4 is checked, and only cells
                            // whose rounded-up m_20275_ value equals 5 get a particle. The grid is
                            // repeated for each target hit.
                            if (Math.ceil(player.m_20275_(player.m_20185_() + j, player.m_20186_(), player.m_20189_() + k)) == 5) {
                                PacketDispatcher.sendToAllClients(new ParticleMessage(7, player.m_20185_() + j, player.m_20186_(), player.m_20189_() + k));
                            }
                        }
                    }
                    entity.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(given0 -> given0.consumeEnergy(25));
                    doConsumeHealBite(level, player, props, 20);
                } else if (entity != null && entity instanceof LivingEntity && entity != player) {
                    entity.m_6469_(level.m_269111_().m_269264_(), getBiteDamage(props));
                    for (int j = -5; j < 5; ++j) {
                        for (int k = -5; k < 5; ++k) {
                            if (Math.ceil(player.m_20275_(player.m_20185_() + j, player.m_20186_(), player.m_20189_() + k)) == 5) {
                                PacketDispatcher.sendToAll(new ParticleMessage(7, player.m_20185_() + j, player.m_20186_(), player.m_20189_() + k), (ServerPlayer) player);
                            }
                        }
                    }
                    doConsumeHealBite(level, player, props, 25);
                }
            }
        }

        private float getBiteDamage(ExtendedPlayer props) {
            // For example, a base of 4, skill level 2 and a current cap of 50 give 4 + 50 × (0.01
            // + 0.2) = 14.5.
            return (float) (attackSkillDamage + (props.getCurrentCap() * (0.01 + (skillLevel * 0.1))));
        }


        /**
         * The same 100-cell grid and ring test as doBiteEntity, centred on the given entity and
         * using the BLEEDING message type.
         */
        public void doParticle(LivingEntity livingEntity) {
            for (int j = -5; j < 5; ++j) {
                for (int k = -5; k < 5; ++k) {
                    if (Math.ceil(livingEntity.m_20275_(livingEntity.m_20185_() + j, livingEntity.m_20186_(), livingEntity.m_20189_() + k)) == 5) {
                        PacketDispatcher.sendToAllClients(new ParticleMessage(ParticleMessage.MessageType.BLEEDING, livingEntity.m_20185_() + j, livingEntity.m_20186_(), livingEntity.m_20189_() + k));
                    }
                }
            }
        }

        public static void doConsumeHealBite(Level level, Player player, ExtendedPlayer props, int replenishAmount) {
            props.replenishEnergy(replenishAmount);
            // The amount grows with the current cap: a cap of 50 gives 1 + 50 × 0.2 = 11.
            player.m_5634_((float) (1.0 + props.getCurrentCap() * 0.2));
            player.m_36324_().m_38707_(0, 0.3f);
            level.m_5594_(player, player.m_20183_(), ModSounds.CHOMP.get(), SoundSource.PLAYERS, 0.5f, 1f);
        }

        @Override
        public int getConsumeEnergy() {
            return 15;
        }

        @Override
        public int getRadius() {
            // For example, skill level 3 gives a radius of 8.
            return this.skillLevel + 5;
        }

        public void doDummyTest(Level level, Player player) {
            List<EntityBleachDummy> dummies = level.m_45976_(EntityBleachDummy.class, new AABB(player.m_20185_() - 5, player.m_20186_() - 5, player.m_20189_() - 5, player.m_20185_() + 5, player.m_20186_() + 5, player.m_20189_() + 5));
            for (EntityBleachDummy entity : dummies) {
                // Each dummy in the fixed 5-block cube gets BLEEDING with the values 255 and 1,
                // and then its own particle grid.
                entity.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 255, 1));
                this.doParticle(entity);
            }
        }

    }
}
