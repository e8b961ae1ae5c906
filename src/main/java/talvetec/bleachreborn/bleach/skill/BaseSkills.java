/*
 * Base skill flow: use lets a right-click activation through only on the server side, when the
 * cooldown has finished or the player is in creative mode, and only if the capability's energy can
 * be consumed. It then calls useSkill, which subclasses override to act before calling up so the
 * cooldown starts. BaseAreaSkill adds a radius that grows with level.
 */
package talvetec.bleachreborn.bleach.skill;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

public class BaseSkills {

	public static class BaseSkill {
		protected int skillLevel;

		protected float attackSkillDamage = 0;

		public BaseSkill(int level) {
			this.skillLevel = level;
		}

		/**
		 * Starts the cooldown of whichever skill is currently selected on the player, not of this
		 * instance, so it depends on the selected skill being the one used.
		 */
		protected void useSkill(Level world, Player player) {
			LazyOptional<ExtendedPlayer> bleach = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
			if (bleach.resolve().isPresent()) {
				ExtendedPlayer props = bleach.resolve().get();
				BleachSkill cur = props.getSelectedSkill();
				props.setUseCooldownSkill(cur);
			}
		}

		public boolean use(Level world, Player player, boolean rightClick) {
			// Energy is consumed only after the side and cooldown checks pass, and useSkill runs
			// only if consumption succeeds; without the capability the energy step is skipped.
			if ((rightClick && (this.isFinishCoolDown(player) || player.m_7500_()) && !world.m_5776_())) {
				LazyOptional<ExtendedPlayer> bleach = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
				if (bleach.resolve().isPresent()) {
					ExtendedPlayer props = bleach.resolve().get();
					boolean canConsume = props.consumeEnergy(getConsumeEnergy());

					if(!canConsume) {
						return false;
					}
				}
				useSkill(world, player);
				return true;
			}
			return false;
		}

		public boolean isFinishCoolDown(Player player) {
			LazyOptional<ExtendedPlayer> bleach = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
			if (bleach.resolve().isPresent()) {
				ExtendedPlayer props = bleach.resolve().get();
				BleachSkill cur = props.getSelectedSkill();
				// Ready only when the selected skill's cooldown is exactly zero; a player without
				// the capability is never ready, leaving creative mode as the only way through
				// use.
				return props.getCooldownSkill(cur) == 0;
			}
			return false;
		}

		/**
		 * Zero by default, so skills that don't override this cost nothing.
		 */
		public int getConsumeEnergy() {
			return 0;
		}

		public BleachSkill getSkilEnum() {
			return BleachSkill.DEFAULT;
		}

		public void setAttackSkillDamage(float damage) {
			this.attackSkillDamage = damage;
		}

		public void setTypeInt(int type) {

		}

	}

	public static class BaseAreaSkill extends BaseSkill {

		public BaseAreaSkill(int level) {
			super(level);
		}

		public int getRadius() {
			// Level 1 gives radius 6, level 3 gives 8.
			return this.skillLevel + 5;
		}

	}

}
