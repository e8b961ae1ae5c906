/*
 * Implements Quincy skills as BaseSkill subclasses. Each one overrides useSkill to apply its
 * effect, then calls super.useSkill, and overrides getConsumeEnergy to set its cost.
 * BaseGintoSkill adds consumeGinto, which the Ginto skills call after spawning their entity to
 * trade the held stack for an empty Ginto. The two Blut skills mirror each other: each first
 * removes the other's two effects, then adds its own for BLUT_DURATION, and both share blutEffects
 * for sound and particles. QCY_LetztStil and QCY_Vollstandig add only constructors.
 */
package talvetec.bleachreborn.bleach.skill;

import java.util.List;

import talvetec.bleachreborn.blocks.entity.BlockSeeleSchneider;
import talvetec.bleachreborn.entities.other.EntitySeeleSprenger;
import talvetec.bleachreborn.entities.projectile.EntityBlock;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.quincy.ItemGinto;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ParticleMessage;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class QuincySkills {

    /**
     * The durations are MobEffectInstance ticks: 400 ticks is 20 seconds and 600 is 30 seconds at
     * 20 ticks per second.
     */
    private static final int BLUT_DURATION = 400;
    private static final int BLUT_SPIRIT_COST = 30;
    private static final int RANSOTENGAI_DURATION = 600;
    private static final int RANSOTENGAI_SPIRIT_COST = 75;

    public static class BaseGintoSkill extends BaseSkills.BaseSkill {
        public  BaseGintoSkill(int skillLevel) {
            super(skillLevel);
        }

        public void consumeGinto(Player player) {
            consumeGinto(player, 0);
        }

        public void consumeGinto(Player player, int amount) {
            // When m_7500_ is true, the player keeps the held stack and gets no empty Ginto.
            if (player.m_7500_()) {
                return;
            }
            ItemStack itemStack = player.m_21205_();
            // Precondition: the stack from m_21205_ must hold an ItemGinto, or this cast throws.
            ItemGinto ginto = (ItemGinto) itemStack.m_41720_();
            // A new Ginto with 0 stored reiatsu is handed over first, then the held stack shrinks
            // by one.
            player.m_36356_(ginto.setReiatsuStored(new ItemStack(ModItems.GINTO.get()), 0));
            itemStack.m_41774_(1);
        }
    }

    public static class QCY_GintoHeizen extends BaseGintoSkill {

        public QCY_GintoHeizen(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            // The block state passed to EntityBlock.spawn is looked up from a position derived
            // from the caster's block position.
            EntityBlock entity = EntityBlock.spawn(player, level, level.m_8055_(player.m_20183_().m_7495_()));
            entity.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 2.0f, 1.0f);
            level.m_7967_(entity);
            consumeGinto(player);
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            // The cost falls by 10 per level: level 1 costs 90 and level 5 costs 50. Level 10
            // reaches 0, and higher levels go negative.
            return 90 - ((skillLevel - 1) * 10);
        }

    }
    public static class QCY_GintoSprenger extends BaseGintoSkill {

        public QCY_GintoSprenger(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            EntitySeeleSprenger sprenger = EntitySeeleSprenger.spawn(player, player.m_9236_(), true);
            Vec3 lookVec = player.m_20252_(1);
            // The sprenger stands 3.35 out along the x and z parts of lookVec at the caster's
            // height, and it copies the caster's two rotation values.
            sprenger.m_6034_(player.m_20185_() + lookVec.f_82479_ * 3.35, player.m_20186_(), player.m_20189_() + lookVec.f_82481_ * 3.35);
            sprenger.m_146922_(player.m_146908_());
            sprenger.m_146926_(player.m_146909_());
            player.m_9236_().m_7967_(sprenger);
            this.consumeGinto(player);
            super.useSkill(level, player);
        }

        @Override
        public void consumeGinto(Player player, int amount) {
            // Up to five SEELE_ACTIVE slots are replaced, each by a new single SEELE stack
            // whatever the old count was. The count is checked at the top of each pass, so the
            // scan stops as soon as the fifth slot has been replaced.
            int seeleCount = 0;
            for (int i = 0; i < player.m_150109_().m_6643_(); ++i) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (seeleCount == 5) {
                    break;
                }
                if (stack.m_150930_(ModItems.SEELE_ACTIVE.get())) {
                    player.m_150109_().m_6836_(i, new ItemStack(ModItems.SEELE.get()));
                    seeleCount++;
                }
            }
            super.consumeGinto(player, amount);
        }

        private void sprengerBlock(Level level, Player player) {
            // Entities in a box grown by 68 around the caster are checked, and only those
            // BlockSeeleSchneider.isEntityInCube accepts take 50 damage.
            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(68));
            for (LivingEntity entity : entities) {
                if (BlockSeeleSchneider.isEntityInCube(entity)) {
                    entity.m_6469_(level.m_269111_().m_269075_(player), 50);
                }
            }
        }

        @Override
        public int getConsumeEnergy() {
            return 90 - ((skillLevel - 1) * 10);
        }
    }

    public static class QCY_LetztStil extends BaseSkills.BaseSkill {

        /**
         * With no overrides, this skill acts exactly like BaseSkill.
         */
        public QCY_LetztStil(int skillLevel) {
            super(skillLevel);
        }
    }

    public static class QCY_Vollstandig extends BaseSkills.BaseSkill {

        /**
         * With no overrides, this skill acts exactly like BaseSkill.
         */
        public QCY_Vollstandig(int skillLevel) {
            super(skillLevel);
        }
    }

    public static class QCY_Sklaverei extends BaseSkills.BaseSkill {

        public QCY_Sklaverei(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            // The amount rises by 4 per level, so level 3 gives 15 + 8 = 23, and the matching cost
            // is 25 + 10 = 35.
            int amount = 15 + ((skillLevel - 1) * 4);
            player.m_5634_(amount);
            // The particle message needs a ServerPlayer, so other Player instances get the m_5634_
            // call without particles.
            if (player instanceof ServerPlayer) {
                ServerPlayer serverPlayer = (ServerPlayer) player;
                PacketDispatcher.sendToAll(new ParticleMessage(4, player.m_20185_(), player.m_20186_(), player.m_20189_()), serverPlayer);
            }
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return 25 + ((skillLevel - 1) * 5);
        }
    }
    public static class QCY_BlutArterie extends BaseSkills.BaseSkill {

        public QCY_BlutArterie(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            // Removing the two Vene effects first means switching from Vene to Arterie never
            // leaves both sets active at once.
            player.m_21195_(MobEffects.f_19606_);
            player.m_21195_(MobEffects.f_19617_);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, BLUT_DURATION, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, BLUT_DURATION, 0));
            QuincySkills.blutEffects(level, player, true);
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return BLUT_SPIRIT_COST;
        }
    }

    public static class QCY_BlutVene extends BaseSkills.BaseSkill {

        public QCY_BlutVene(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            player.m_21195_(MobEffects.f_19600_);
            player.m_21195_(MobEffects.f_19596_);
            // Unlike Arterie, which gives its second effect amplifier 0, Vene gives both of its
            // effects amplifier 1.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, BLUT_DURATION, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, BLUT_DURATION, 1));
            QuincySkills.blutEffects(level, player, false);
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return BLUT_SPIRIT_COST;
        }
    }

    public static class QCY_Ransotengai extends BaseSkills.BaseSkill {

        public QCY_Ransotengai(int skillLevel) {
            super(skillLevel);
        }

        @Override
        public void useSkill(Level level, Player player) {
            player.m_7292_(new MobEffectInstance(ModEffects.RANSOTENGAI.get(), RANSOTENGAI_DURATION, 0, false, true, true));
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 0.8f, 1.45f);
            // Particles are sent only from a ServerLevel, while the sound call above runs on
            // either side.
            if (level instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) level;
                serverLevel.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 36, 0.45, 0.9, 0.45, 0.025);
            }
            super.useSkill(level, player);
        }

        @Override
        public int getConsumeEnergy() {
            return RANSOTENGAI_SPIRIT_COST;
        }
    }

    private static void blutEffects(Level level, Player player, boolean arterie) {
        // The arterie flag picks both the pitch (1.35 for Arterie, 0.85 for Vene) and the particle
        // type below, so the two skills differ only in these values.
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.65f, arterie ? 1.35f : 0.85f);
        if (level instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel) level;
            serverLevel.m_8767_(arterie ? ParticleTypes.f_123798_ : ParticleTypes.f_175830_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 24, 0.35, 0.7, 0.35, 0.04);
        }
    }

}
