/*
 * Player stats card screen. It draws a half-transparent card texture centred in the window, with
 * stats read from the client-side player properties, and a zanpakuto preview to its left. It adds
 * a Body button that opens the body-shape screen. Arrancar-type hollows, Vizards and Quincy also
 * get a Customize button that opens their faction's screen. renderCard is static and works out its
 * position from the window size on its own, and that origin matches the one init uses to place the
 * buttons.
 */
package talvetec.bleachreborn.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.Locale;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.util.CapabilityUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class GuiCard extends Screen {
	private static final Component TITLE = Component.m_237115_("gui.bleachreborn.card");

	/**
	 * Both are fixed at 256 and passed as the drawn texture region size.
	 */
	public final int imageWidth;
	public final int imageHeight;
	private Player player;

	private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/guis/card.png");

	public GuiCard(Player player) {
		super(TITLE);
		imageWidth = 256;
		imageHeight = 256;
		this.player = player;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int width = this.getMinecraft().m_91268_().m_85445_();
		int height = this.getMinecraft().m_91268_().m_85446_();
		// Centres a 256-pixel square in the window, then moves it 40 pixels down. The buttons are
		// offset from this origin.
		width = (width - 256) / 2;
		height = (height - 256) / 2 + 40;

		// Without a player, no buttons are added.
		if (this.player == null) {
			return;
		}

		// Body customize button
		this.m_142416_(Button.m_253074_(Component.m_237113_("Body"), this::handleGender)
				.m_252987_(width + 185, height + 95, 55, 20)
				.m_257505_(Tooltip.m_257550_(Component.m_237113_("Choose male or female body shape")))
				.m_253136_());

		ExtendedPlayer props = CapabilityUtils.getProps(this.player);

		// The Customize button appears only for these factions, and handleCustomize repeats the
		// same tests to choose a screen.
		if (props.isHollowFactionsArrancar() || props.isFaction(BleachFaction.VIZARD) || props.isFaction(BleachFaction.QUINCY)) {
			// Faction customize button
			this.m_142416_(Button.m_253074_(Component.m_237115_("gui.bleachreborn.button.customize"), this::handleCustomize)
					.m_252987_(width + 185, height + 120, 55, 20)
					.m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.bleachreborn.button.tooltip.customize")))
					.m_253136_());
		}
	}

	private void handleGender(Button button) {
		if (this.getMinecraft() != null) {
			this.getMinecraft().m_91152_(new GuiGender(this.player));
		}
	}

	private void handleCustomize(Button button) {
		ExtendedPlayer props = CapabilityUtils.getProps(this.player);
		// Hollows open through GuiHandler, while Vizards and Quincy replace the current screen.
		// The two checks are independent.
		if (props.isHollowFactionsArrancar()) {
			GuiHandler.openHollow(this.player);
		}
		if ((props.isFaction(BleachFaction.VIZARD) || props.isFaction(BleachFaction.QUINCY)) && this.getMinecraft() != null) {
			this.getMinecraft().m_91152_(new GuiGeneralCustomizeOptions(this.player));
		}
	}

	@Override
	public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		try {
			// A failure while drawing the background is printed and rendering continues.
			this.m_280273_(graphics);
		} catch (Exception e) {
			System.out.println(e);
		}
		Minecraft mc = Minecraft.m_91087_();
		renderCard(graphics, imageWidth, imageHeight, this.player);
		//x coordinate of the left edge of the rendered card
		int widthOff = mc.m_91268_().m_85445_();

		// widthOff becomes the card's left edge, and the zanpakuto is drawn 93 pixels left of it
		// at y 13.
		widthOff = (widthOff - 256) / 2;

		GuiZanpakuto.renderZanpakuto(graphics, widthOff - 93, 13, imageWidth, imageHeight, this.player, false);

		// super runs last so the buttons draw over the card.
		super.m_88315_(graphics, mouseX, mouseY, partialTicks);
	}

	public static void renderCard(@NotNull GuiGraphics graphics, int imageWidth, int imageHeight, Player player) {
		Minecraft mc = Minecraft.m_91087_();
		Font font = mc.f_91062_;

		if (mc == null) return;
		int width = mc.m_91268_().m_85445_();
		int height = mc.m_91268_().m_85446_();
		// Same centred origin as init, so the text lines up with the buttons.
		width = (width - 256) / 2;
		height = (height - 256) / 2 + 40;

		//Client-side properties of the player
		ExtendedPlayer props = ClientHooks.getProp(player);


		RenderSystem.enableBlend();
		// The card texture draws at half alpha. The color is reset right after so the text and
		// later draws are not faded.
		RenderSystem.setShaderColor(1, 1, 1, 0.5f);
		graphics.m_280218_(TEXTURE, width, height, 0, 0, imageWidth, imageHeight);
		RenderSystem.setShaderColor(1, 1, 1, 1f);

		//Text rows are 12 pixels in from the left and 13 pixels apart
		//posX and posY are the start points for the text
		int posX = width;
		// Subtracting 40 undoes the downward shift, so text offsets count from the unshifted
		// origin. For example, the title at posY + 45 lands 5 pixels below the card's top.
		int posY = height - 40;

		//Title
		graphics.m_280056_(font, "Player Stats", posX + (imageWidth - font.m_92895_("Player Stats")) / 2, posY + 45, Color.WHITE.getRGB(), false);

		//Name
		graphics.m_280056_(font, "Name: " + player.m_7755_().getString(), posX + 12, posY + 60, Color.MAGENTA.getRGB(), false);

		//Class
		graphics.m_280056_(font, "Class: " + props.getFactionEnum().getFactionName(), posX + 12, posY + 73, Color.CYAN.getRGB(), false);

		//Spirit Energy
		int currentSpirit = Math.round(props.getCurrentEnergy() * props.getCurrentCap());
		graphics.m_280056_(font, "Spirit: " + currentSpirit + " / " + props.getCurrentCap(), posX + 12, posY + 86, Color.YELLOW.getRGB(), false);

		// Spirit XP
		float spiritProgress = Math.min(100.0F, props.getCurrentSXP() * 100.0F);
		graphics.m_280056_(
				font,
				String.format(Locale.ROOT, "Spirit XP: %.1f%%   Next cost: %.0f", spiritProgress, props.getSpiritXpRequirement()),
				posX + 12,
				posY + 99,
				Color.YELLOW.getRGB(),
				false
		);

		//Hollow Kills
		graphics.m_280056_(font, "Hollow Kills: " + props.getHollowKills(), posX + 12, posY + 112, Color.YELLOW.getRGB(), false);

		//SP
		graphics.m_280056_(font, "Skill Points: " + props.getSkillPoints(), posX + 12, posY + 125, Color.YELLOW.getRGB(), false);

		//Class Specific Points
		graphics.m_280056_(font, "Sword Points: " + props.getAvailableSwordPoints() + "   Kido Points: " + props.getKidoPoints(), posX + 12, posY + 138, Color.YELLOW.getRGB(), false);

		//Hollow/Shinigami disconnected from body
		String disconnectedText = "Disconnected body: " + props.isDisconnected();
		// Shinigami factions get a different label for the same flag.
		if (props.isShinigamiFactions()) {
			disconnectedText = "Gigai in used: " + props.isDisconnected();
		}
		graphics.m_280056_(font, disconnectedText, posX + 12, posY + 151, Color.YELLOW.getRGB(), false);

		//Chain Count
		if (props.isFaction(BleachFaction.ADJUCHAS)) {
			// This row is drawn only for Adjuchas, one row spacing below the last fixed row.
			graphics.m_280056_(font, "Chain count: " + props.getChainCount(), posX + 12, posY + 164, Color.YELLOW.getRGB(), false);
		}

		RenderSystem.disableBlend();
	}

	public static void handleButtonCustomize(Player player) {
	}

	public boolean m_7043_() {
		return false;
	}
}
