/*
 * Static client-side helpers that each replace the current screen with one game screen, built for
 * the given player or, for the reward editor, from a list of hollow reward entries. Two methods
 * read the player's extended properties through ClientHooks before acting: the class-skills opener
 * picks a screen by faction, and the hollow opener refuses unless the player's hollow state allows
 * it. Most methods open a screen only when a client instance is returned. The class holds no
 * state, so the methods can be called in any order.
 */
package talvetec.bleachreborn.cilent;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.network.messages.HollowRewardListMessage;
import talvetec.bleachreborn.screen.GuiCard;
import talvetec.bleachreborn.screen.GuiControl;
import talvetec.bleachreborn.screen.GuiFaction;
import talvetec.bleachreborn.screen.GuiHollowBook;
import talvetec.bleachreborn.screen.GuiHollowRewardEditor;
import talvetec.bleachreborn.screen.GuiName;
import talvetec.bleachreborn.screen.GuiZanpakuto;
import talvetec.bleachreborn.screen.archive.GuiHairclip;
import talvetec.bleachreborn.screen.hollow.GuiArmOptions;
import talvetec.bleachreborn.screen.hollow.GuiColorSelect;
import talvetec.bleachreborn.screen.hollow.GuiHeadOptions;
import talvetec.bleachreborn.screen.hollow.GuiHollowSelect;
import talvetec.bleachreborn.screen.hollow.GuiLegsOptions;
import talvetec.bleachreborn.screen.hollow.GuiTailOptions;
import talvetec.bleachreborn.screen.hollow.GuiTorsoOptions;
import talvetec.bleachreborn.screen.skilltree.gui.GuiSkillTree;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GuiHandler {
	/**
	 * The screen open at call time is passed to the editor together with the entries.
	 */
	public static void openHollowRewardEditor(List<HollowRewardListMessage.Entry> entries) {
		Minecraft mc = Minecraft.m_91087_();
		mc.m_91152_(new GuiHollowRewardEditor(mc.f_91080_, entries));
	}

    public static void openZapakuto(Player player) {
		if(Minecraft.m_91087_() != null){
            Minecraft.m_91087_().m_91152_(new GuiZanpakuto(player));
        }
    }

    public static void openClassSkills(Player player) {
        if (Minecraft.m_91087_() == null) return;
        ExtendedPlayer props = ClientHooks.getProp(player);
        // A player in none of the three factions (substitute shinigami, shinigami, vizard) gets
        // the skill tree; a member of any of them gets the zanpakuto screen instead, the same one
        // openZapakuto shows.
        if (!props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) && !props.isFaction(BleachFaction.SHINIGAMI) && !props.isFaction(BleachFaction.VIZARD)) {
            Minecraft.m_91087_().m_91152_(new GuiSkillTree(player));
        } else {
            Minecraft.m_91087_().m_91152_(new GuiZanpakuto(player));
        }
    }

	public static void openZapakutoName(Player player) {
		if(Minecraft.m_91087_() != null){
			Minecraft.m_91087_().m_91152_(new GuiName(player));
		}
	}

	public static void openBook(Player player) {
		if(Minecraft.m_91087_() != null){
			Minecraft.m_91087_().m_91152_(new GuiHollowBook(player));
		}
	}

    public static void openFaction(Player player) {
    	if(Minecraft.m_91087_() != null){
            Minecraft.m_91087_().m_91152_(new GuiFaction(player));
        }
    }

    public static void openFaction(Player player, ItemStack item) {
    	if(Minecraft.m_91087_() != null){
            // Clears the current screen first, so any open screen is closed before the faction
            // screen for this item stack opens.
            Minecraft.m_91087_().m_91152_(null);
            Minecraft.m_91087_().m_91152_(new GuiFaction(player, item));
        }
    }

	/**
	 * Opens the same card screen as guiMessage; this variant only accepts the local client player.
	 */
	public static void openKido(LocalPlayer player) {
		if(Minecraft.m_91087_() != null){
            Minecraft.m_91087_().m_91152_(new GuiCard(player));
        }
	}

	public static void guiMessage(Player player) {
		if(Minecraft.m_91087_() != null){
            Minecraft.m_91087_().m_91152_(new GuiCard(player));
        }
	}

	public static void openControl(Player player) {
		if(Minecraft.m_91087_() != null){
            Minecraft.m_91087_().m_91152_(new GuiControl(player));
        }
	}

	public static void openHollow(Player player) {
		if(Minecraft.m_91087_() != null){
			// Only players whose properties pass the hollow/arrancar check get the hollow
			// selection screen; others get a translated refusal, and the true flag shows it on the
			// action bar rather than in chat.
			if(ClientHooks.getProp(player).isHollowFactionsArrancar()) {
				Minecraft.m_91087_().m_91152_(new GuiHollowSelect(player));
			} else {
				player.m_5661_(Component.m_237115_("text.bleachreborn.hollow_not"), true);
			}
		}
	}

	public static void openHead(Player player) {
		if(Minecraft.m_91087_() != null){
			Minecraft.m_91087_().m_91152_(new GuiHeadOptions(player));
		}
	}

	public static void openTorso(Player player) {
		if(Minecraft.m_91087_() != null){
			Minecraft.m_91087_().m_91152_(new GuiTorsoOptions(player));
		}
	}

	public static void openTail(Player player) {
		if(Minecraft.m_91087_() != null){
			Minecraft.m_91087_().m_91152_(new GuiTailOptions(player));
		}
	}

	public static void openLeg(Player player) {
		if(Minecraft.m_91087_() != null){
			Minecraft.m_91087_().m_91152_(new GuiLegsOptions(player));
		}
	}

	public static void openColor(Player player) {
		if(Minecraft.m_91087_() != null){
			Minecraft.m_91087_().m_91152_(new GuiColorSelect(player));
		}
	}

    public static void openArm(Player player) {
		if(Minecraft.m_91087_() != null){
			Minecraft.m_91087_().m_91152_(new GuiArmOptions(player));
		}
	}

	public static void openHairClip(Player player) {
		if (Minecraft.m_91087_() != null) {
			Minecraft.m_91087_().m_91152_(new GuiHairclip(player));
		}
	}

}
