/*
 * Handles using the Hogyoku. The use handler reads the player's Bleach capability and picks one of
 * three paths by faction and by m_6144_. The capability's faction, unlock flag, cap and hollow
 * kill count are the state every path reads and changes. An Adjuchas takes the Arrancar path, and
 * a Shinigami or Substitute Shinigami for whom m_6144_ is false takes the Vizard path. Everyone
 * else reaches the legacy path, which rolls a fusion chance keyed to exact cap values. Each path
 * checks its config or hard-coded thresholds and reports unmet ones in chat before changing
 * anything.
 */
package talvetec.bleachreborn.items.other;

import java.util.List;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModSounds;
import talvetec.bleachreborn.items.BleachToolMaterials;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;

public class ItemHogyoku extends TieredItem {
	public ItemHogyoku() {
		// The 150 passed to m_41503_ is the same value envolve_merged passes to m_41721_ after a
		// failed fusion.
		super(BleachToolMaterials.HOGYOKU, new Properties().m_41487_(1).m_41503_(150));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand) {
		ItemStack itemStack = player.m_21120_(interactionHand);
		// Capability changes happen only when m_5776_ is false, and the same flag is passed to
		// m_19092_ below.
		if (!level.m_5776_()) {
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
				// The Adjuchas check runs first, so an Adjuchas never reaches the Vizard or legacy
				// branches, whatever m_6144_ returns.
				if (props.isFaction(BleachFaction.ADJUCHAS)) {
					tryBecomeArrancar(player, props, itemStack);
				} else if (!player.m_6144_()
						&& (props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI)
								|| props.isFaction(BleachFaction.SHINIGAMI))) {
					tryBecomeVizard(player, props, itemStack);
				} else {
					// Reached by every other faction, and by a Shinigami or Substitute Shinigami
					// when m_6144_ is true.
					doLegacyEnvolves(player, props, itemStack);
				}
			});
		}
		return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
	}

	/**
	 * All four requirements are computed up front so the failure report can mark each one with a
	 * green (§a) ✔ or red (§c) ✘ line, not just the first unmet one.
	 */
	private void tryBecomeVizard(Player player, ExtendedPlayer props, ItemStack hogyoku) {
		int spiritRequired = CommonConfig.vizardRequiredSpirit;
		int killsRequired = CommonConfig.vizardRequiredHollowKills;
		boolean pathLearned = props.getSkillLevel(BleachSkill.VZD_PATH) >= 1;
		boolean shikaiUnlocked = props.hasShikai();
		// Spirit is compared against getCurrentCap. With vizardRequiredSpirit at 3000, a cap of
		// 2999 fails and the line reads "3000 Spirit (2999/3000)".
		boolean spiritReady = props.getCurrentCap() >= spiritRequired;
		boolean killsReady = props.getHollowKills() >= killsRequired;

		if (!pathLearned || !shikaiUnlocked || !spiritReady || !killsReady) {
			player.m_213846_(Component.m_237113_("Vizard requirements:"));
			player.m_213846_(
					Component.m_237113_((pathLearned ? "§a✔ " : "§c✘ ") + "Learn the Vizard Path skill"));
			player.m_213846_(Component.m_237113_((shikaiUnlocked ? "§a✔ " : "§c✘ ") + "Unlock Shikai"));
			player.m_213846_(Component.m_237113_(
					(spiritReady ? "§a✔ " : "§c✘ ") + spiritRequired + " Spirit (" + props.getCurrentCap() + "/" + spiritRequired + ")"));
			player.m_213846_(Component.m_237113_(
					(killsReady ? "§a✔ " : "§c✘ ") + killsRequired + " Hollow kills (" + props.getHollowKills() + "/" + killsRequired + ")"));
			return;
		}

		// On success the faction and unlock flag are set first, then m_41622_ takes 60 with a
		// callback that runs m_21190_ on the player's m_7655_.
		props.setFaction(BleachFaction.VIZARD);
		props.setUnlock(true);
		hogyoku.m_41622_(60, player, p -> p.m_21190_(player.m_7655_()));
		player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.TREACHERY.get(), SoundSource.PLAYERS, 0.7F,
				1.0F);
		player.m_213846_(Component.m_237113_("The Hogyoku awakened your Vizard power. Use the mask hotkey to transform."));
		player.m_150109_().m_6596_();
	}

	private void tryBecomeArrancar(Player player, ExtendedPlayer props, ItemStack hogyoku) {
		int spiritRequired = CommonConfig.adjuchasToArrancarRequiredSpirit;
		int killsRequired = CommonConfig.adjuchasToArrancarRequiredKills;
		// Either shortfall alone blocks the change, and unlike the Vizard path a single summary
		// line is sent.
		if (props.getCurrentCap() < spiritRequired || props.getHollowKills() < killsRequired) {
			player.m_213846_(Component.m_237113_("To become an Arrancar you need " + spiritRequired + " Spirit and " + killsRequired + " Hollow kills."));
			return;
		}

		props.setFaction(BleachFaction.ARRANCAR);
		props.setUnlock(true);
		// The hollow render and skin flags are cleared together with the faction change, before
		// the sword is handed out.
		props.setRenderHollow(false);
		props.setUseHollowSkin(false);
		giveArrancarZanpakuto(player, props);

		hogyoku.m_41622_(60, player, p -> p.m_21190_(player.m_7655_()));
		player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.TREACHERY.get(), SoundSource.PLAYERS, 0.7F,
				1.0F);
		player.m_213846_(Component.m_237113_("The Hogyoku transformed you into an Arrancar."));
		player.m_150109_().m_6596_();
	}

	/**
	 * Gives at most one zanpakuto: it returns early if any entry of f_35974_ already holds an
	 * ItemZanpakuto, so repeated transformations do not stack swords.
	 */
	private void giveArrancarZanpakuto(Player player, ExtendedPlayer props) {
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_41720_() instanceof ItemZanpakuto) {
				return;
			}
		}
		// The stored name is trimmed. A blank or whitespace-only name builds the sword as
		// "Unnamed" and skips both the display name and the "name" tag.
		String swordName = props.getNameZanpakuto().trim();
		ItemStack sword = ItemZanpakuto.getZanapakuto(swordName.isEmpty() ? "Unnamed" : swordName,
				props.getTypeZanpakuto());
		if (!swordName.isEmpty()) {
			sword.m_41714_(Component.m_237113_(swordName));
			sword.m_41784_().m_128359_("name", swordName);
		}
		// When m_36054_ returns false, the sword goes to m_36176_ instead, the same fallback
		// giveOrDrop uses.
		if (!player.m_150109_().m_36054_(sword)) {
			player.m_36176_(sword, false);
		}
	}

	private void doEnvolves(Player player, ExtendedPlayer props, ItemStack itemStack) {
	}

	private void doLegacyEnvolves(Player player, ExtendedPlayer props, ItemStack itemStack) {
		// The fusion roll needs all three at once: m_6144_ true, getDamage equal to 0, and the
		// Shinigami faction.
		if (player.m_6144_() && this.getDamage(itemStack) == 0 && props.isFaction(BleachFaction.SHINIGAMI)) {
			// Only exact multiples of 1000 from 1000 to 10000 roll, so a cap such as 1500 hits the
			// empty default and nothing happens. The failure threshold drops by 2 per step. At cap
			// 3000 the threshold is 94, so rolls 0 to 93 fail and 94 to 99 succeed (6%).
			switch (props.getCurrentCap()) {
			case 1000:
				envolve_merged(player, itemStack, 98);
				break;
			case 2000:
				envolve_merged(player, itemStack, 96);
				break;
			case 3000:
				envolve_merged(player, itemStack, 94);
				break;
			case 4000:
				envolve_merged(player, itemStack, 92);
				break;
			case 5000:
				envolve_merged(player, itemStack, 90);
				break;
			case 6000:
				envolve_merged(player, itemStack, 88);
				break;
			case 7000:
				envolve_merged(player, itemStack, 86);
				break;
			case 8000:
				envolve_merged(player, itemStack, 84);
				break;
			case 9000:
				envolve_merged(player, itemStack, 82);
				break;
			case 10000:
				envolve_merged(player, itemStack, 80);
				break;
			default:
			}
		} else if ((player.m_6144_() || props.getUnlock())) {
			player.m_213846_(Component.m_237113_("You do not meet the requirements to merge with the hogyoku."));
		} else {
			if (props.getCurrentCap() < 600 && props.getCurrentCap() >= 2000) {
				envolve_faction(player, itemStack, BleachFaction.VASTO_LORDE, BleachFaction.VASTO_ARRANCAR);
			}
		}
	}

	/**
	 * chanceInput is a failure threshold against a uniform int from 0 to 99. On failure the max
	 * cap becomes the current cap minus 1000, and 150 is passed to m_41721_.
	 */
	private void envolve_merged(Player player, ItemStack itemStack, int chanceInput) {
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(cap -> {
			ExtendedPlayer props = cap;
			int chance = (int) (Math.random() * 100);
			if (chance < chanceInput) {
				props.setMaxCap(props.getCurrentCap() - 1000);
				player.m_213846_(
						Component.m_237113_("You have been set back to the minimum soul cap for failing to fuse with the hogyoku."));
				itemStack.m_41721_(150);
			} else {
				props.setFaction(BleachFaction.ASCENDED_SHINIGAMI);
				player.m_213846_(Component.m_237113_("You have successfully merged with the hogyoku."));
				// On success the sound is played for every player returned by m_6907_ on the
				// user's level, with each listener passed as the first argument.
				List<? extends Player> playersConnected = player.m_9236_().m_6907_();
				for (Player plr : playersConnected) {
					plr.m_9236_().m_5594_(plr, plr.m_20183_(), ModSounds.TREACHERY.get(),
							SoundSource.PLAYERS, 0.4F, 1.0F);
				}
				// The armor pieces are dropped in the world if the inventory is full.
				giveOrDrop(player, new ItemStack(ModItems.HOGYOKU_JACKET.get()));
				giveOrDrop(player, new ItemStack(ModItems.HOGYOKU_PANTS.get()));
				giveOrDrop(player, new ItemStack(ModItems.HOGYOKU_SHOES.get()));
				player.m_150109_().m_6596_();
			}
		});
	}

	/**
	 * Used for each of the three armor pieces; the result of m_36054_ decides whether m_36176_
	 * runs.
	 */
	private void giveOrDrop(Player player, ItemStack stack) {
		if (!player.m_150109_().m_36054_(stack)) {
			player.m_36176_(stack, false);
		}
	}

	/**
	 * Forwards with isPlusDamage false, so the plus-damage flag is left untouched.
	 */
	private void envolve_faction(Player player, ItemStack itemStack, BleachFaction faction,
			BleachFaction setFaction) {
		envolve_faction(player, itemStack, faction, setFaction, false);
	}

	private void envolve_faction(Player player, ItemStack itemStack, BleachFaction faction,
			BleachFaction setFaction,
			boolean isPlusDamage) {
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(cap -> {
			ExtendedPlayer props = cap;
			if (props.isFaction(faction)) { // 80% chance of changing to the new faction
				// Rolls 0 to 79 switch the faction, 80 to 94 return early, and 95 to 99 cut the
				// max cap by 1000.
				int chance = (int) (Math.random() * 100);
				if (chance < 80) {
					props.setFaction(setFaction);
					props.setUnlock(true);
					if (isPlusDamage) {
						props.setPlusDmg(true);
					}
					player.m_213846_(
							Component.m_237110_("text.bleachreborn.envolve_faction", setFaction.getName()));
				} else if (chance < 95) { // 15% chance of nothing happening
					return;
				} else { // 5% chance of losing 1000 cap
					props.setMaxCap(props.getCurrentCap() - 1000);
					player.m_213846_(Component.m_237115_("text.bleachreborn.set_back"));
				}
				// Reached only after a switch or a set-back. The do-nothing roll returns before
				// this line, so it leaves the item as it was.
				itemStack.m_41721_(60);
			}
		});
	}

}
