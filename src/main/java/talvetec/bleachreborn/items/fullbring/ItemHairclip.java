package talvetec.bleachreborn.items.fullbring;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.items.IFullBringerItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Orihime's hairclip. Right-click to become a Fullbringer, shift + right-click to use the selected Orihime skill.
 */
public class ItemHairclip extends Item implements IFullBringerItem {

	final boolean doFirstLegacy = false;

	/**
	 * Sets item properties (stack size 1).
	 */
	public ItemHairclip() {
		super(new Item.Properties().m_41487_(1));
	}

	/**
	 * While sneaking, uses whichever Orihime skill is currently selected.
	 * Otherwise makes the player a Fullbringer.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pUsedHand) {
		// Without the player capability nothing happens and only the default result below is
		// returned.
		player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
			// Sneaking picks one skill in a fixed order: healing, defense, attack, then reflect.
			// The first selected one runs, and if none is selected nothing happens.
			if (player.m_6144_()) {
				if (!props.isCurrentSelectedSkill(BleachSkill.FBR_ORIHIME_HEALING)) {
					if(props.getSkillSlots() == 1){
						//TODO - message to player
					}
					if (!props.isCurrentSelectedSkill(BleachSkill.FBR_ORIHIME_DEFENSE)) {
						if(props.getSkillSlots() == 2){
							//TODO - message to player
						}
						if (!props.isCurrentSelectedSkill(BleachSkill.FBR_ORIHIME_ATTACK)) {
							if(props.getSkillSlots() == 3){
								//TODO - message to player
							}
							if (props.isCurrentSelectedSkill(BleachSkill.FBR_ORIHIME_REFLECT)) {
								BleachSkillUse.def_orihime_reflect(props, level, player);
							}
						} else {
							BleachSkillUse.def_orihime_attack(props, level, player);
						}
					} else {
						BleachSkillUse.def_orihime_defense(props, level, player);
					}
				} else {
					BleachSkillUse.def_orihime_heal(props, level, player);
				}
			} else {
				// Runs on every plain right-click, including repeats by a player who already has
				// the faction.
				becomeFullBringer(props); //category change
				if (props.isFaction(BleachFaction.ORIHIMES_REJECTION)) {
					//TODO - make check if they have unleashing
		    	}
			}
		});
		return super.m_7203_(level, player, pUsedHand);
	}

	/**
	 * Opens the hairclip menu, client side only.
	 */
	private void openHairClip(Player player) {
		// Keeps the client-only menu call from running on a dedicated server.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			GuiHandler.openHairClip(player);
		}
	}
}
