/*
 * Defines four skills as nested subclasses of BaseSkills.BaseSkill, each overriding useSkill for
 * its effect and getConsumeEnergy for its cost. Three of them query a box reaching 5 blocks each
 * way from the player, act on what they find, send or skip a chat line, and then call
 * super.useSkill. SHI_InnerHollow instead reads the player's ExtendedPlayer capability and never
 * calls super.useSkill. The energy formula 80 / skillLevel uses integer division, so levels 1, 2
 * and 3 cost 80, 40 and 26, and a skill level of zero would throw ArithmeticException.
 */
package talvetec.bleachreborn.bleach.skill;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.LazyOptional;

public class ShinigamiSkills {

    public static class SHI_Hado4Attack extends BaseSkills.BaseSkill {
        public SHI_Hado4Attack(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            // Every LivingEntity in the 10-block cube around the caster is a candidate target,
            // including ones behind walls.
            List<LivingEntity> players = level.m_45976_(LivingEntity.class, new AABB(player.m_20185_() - 5.0D, player.m_20186_() - 5.0D, player.m_20189_() - 5.0D, player.m_20185_() + 5.0D, player.m_20186_() + 5.0D, player.m_20189_() + 5.0D));
            for (LivingEntity entity : players) {
                // Null entries and the caster itself are skipped, so the caster is never struck or
                // damaged by its own cast.
                if (entity == null || (entity == player))
                    continue;
                    LightningBolt lightning = new LightningBolt(EntityType.f_20465_, level);

                    // The bolt is placed at the target's coordinates and added to the target's own
                    // level rather than to the caster's level.
                    lightning.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                    entity.m_9236_().m_7967_(lightning);

                    entity.m_9236_().m_7967_(lightning);
                // The damage amount is the attackSkillDamage field inherited from BaseSkill.
                entity.m_6469_(level.m_269111_().m_269264_(), this.attackSkillDamage);
                // MobEffectInstance takes its duration in ticks, so this effect lasts 4 ticks at
                // amplifier 1.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 4, 1));
            }
            player.m_213846_(Component.m_237113_("Hado 4: Byakurai!"));
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            // Higher levels cost less: level 4 costs 80 / 4 = 20.
            return 80 / this.skillLevel;
        }
    }

    //Bakudo

    public static class SHI_Bakudo1Defense extends BaseSkills.BaseSkill {
        public SHI_Bakudo1Defense(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, new AABB(player.m_20185_() - 5.0D, player.m_20186_() - 5.0D, player.m_20189_() - 5.0D, player.m_20185_() + 5.0D, player.m_20186_() + 5.0D, player.m_20189_() + 5.0D));
            for (LivingEntity e : entities) {
                // Only the caster is excluded; every other entity in the box gets the effect.
                if (e instanceof  LivingEntity && e != player) {
                    // Duration grows linearly with level: level 2 gives 2 * 60 = 120 ticks,
                    // applied at amplifier 4.
                    int time = this.skillLevel * 60;
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, time, 4));
                }
            }
            player.m_213846_(Component.m_237113_("Bakudou 1: Sai!"));
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return 80 / this.skillLevel;
        }
    }


    //Kaido
    public static class SHI_Kaido1Heal extends BaseSkills.BaseSkill {
        public SHI_Kaido1Heal(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            List<Player> players = level.m_45976_(Player.class, new AABB(player.m_20185_() - 5.0D, player.m_20186_() - 5.0D, player.m_20189_() - 5.0D, player.m_20185_() + 5.0D, player.m_20186_() + 5.0D, player.m_20189_() + 5.0D));

            // Level 1 gives 2 and each further level adds 4, so level 3 gives 2 + 2 * 4 = 10.
            int amount = 2 + (this.skillLevel - 1) * 4;

            // At most skillLevel + 1 players are affected, taken in list order, and the caster is
            // not excluded; at level 1 the first two players in the box are chosen.
            for (int i = 0; (i < players.size()) && (i <= this.skillLevel); i++) {
                Player target = players.get(i);
                if (target instanceof Player) {
                    target.m_5634_(amount);

                    // Particle packets are only sent for ServerPlayer targets, so a client-side
                    // call applies the amount but sends nothing.
                    if (target instanceof ServerPlayer serverPlayer) {
                        // Spawn some glitter on the affected player
                        for (int p = 0; p < 5; ++p) {
                            // Five identical HEAL messages carry the target's position, and the
                            // target is passed along with them to sendToAll.
                            PacketDispatcher.sendToAll(new ParticleMessage(ParticleMessage.MessageType.HEAL,
                                    target.m_20185_(), target.m_20186_(), target.m_20189_()), serverPlayer);
                        }
                    }
                }
            }
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return 80 / this.skillLevel;
        }
    }

    /**
     * Has no area effect and no super.useSkill call; its cost is a flat 100 whatever the level.
     */
    public static class SHI_InnerHollow extends BaseSkills.BaseSkill {
        public SHI_InnerHollow(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            // Without the capability the method does nothing at all, not even the chat message.
            if (cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();
                // A VIZARD player is reverted through deEnvolveFaction and gets no message; every
                // other faction only receives the notice below.
                if(props.isFaction(BleachFaction.VIZARD)) { //De-evolve
                    props.deEnvolveFaction();
                    return;
                }

               player.m_213846_(Component.m_237113_("Vizard progression is currently disabled."));
            }
        }

        @Override
        public int getConsumeEnergy() {
            return 100;
        }
    }
}
