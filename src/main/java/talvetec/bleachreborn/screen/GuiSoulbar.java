package talvetec.bleachreborn.screen;

import talvetec.bleachreborn.ClientConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.SkilledPlayer;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.cilent.ClientHooks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * The HUD overlays: the soul bar (spirit and spirit XP) at the top left, the movement toggles
 * below it, and the five skill slots down the right edge with the selected skill's name shown
 * above the hotbar when it changes.
 */
public class GuiSoulbar {
    /**
     * Three separate overlays; each checks shouldRender on its own.
     */
    public static final IGuiOverlay HUD = GuiSoulbar::renderSoulBar;
    public static final IGuiOverlay TOGGLE = GuiSoulbar::renderToggles;
    public static final IGuiOverlay SKILL = GuiSoulbar::renderSkills;

    /**
     * Set and counted down each tick by GuiTickMixin: frames left to show the selected skill's
     * name, and the skill it was last set for.
     */
    public static int skillHighlightTimer;
    public static BleachSkill lastskillHighlight = BleachSkill.DEFAULT;

    /**
     * Skill points seen on the last frame, -1 before the first one; a rise shows a notice until
     * the game time in skillPointNoticeUntil.
     */
    private static int lastSkillPoints = -1;
    /**
     * Starts at 0, so nothing shows until a rise sets it.
     */
    private static long skillPointNoticeUntil;

    private static final int BAR_WIDTH = 104;

    /**
     * Nothing is drawn with the HUD hidden, for spectators, or in creative unless the client
     * config asks for it.
     */
    private static boolean shouldRender(Minecraft mc) {
        Player player = mc.f_91074_;
        return player != null && !mc.f_91066_.f_92062_ && !player.m_5833_() && (!player.m_7500_() || ClientConfig.renderCreative);
    }

    private static void renderSoulBar(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        if (!shouldRender(mc)) {
            return;
        }
        ExtendedPlayer props = ClientHooks.getProp(mc.f_91074_);
        Font font = mc.f_91062_;
        int x = 7;
        int y = 7;
        // Energy is kept as a fraction of the cap, so 0.5 with a cap of 400 shows 200 / 400.
        int currentSpirit = Math.round(props.getCurrentEnergy() * props.getCurrentCap());
        // Clamped so energy outside 0 to 1 never draws past the 96 pixel track between x + 4 and x
        // + 100.
        int spiritWidth = Math.round((BAR_WIDTH - 8) * Math.max(0.0F, Math.min(1.0F, props.getCurrentEnergy())));
        // Spirit XP is clamped the same way.
        int xpWidth = Math.round((BAR_WIDTH - 8) * Math.max(0.0F, Math.min(1.0F, props.getCurrentSXP())));

        graphics.m_280509_(x, y, x + BAR_WIDTH, y + 28, 0xAA100810);
        graphics.m_280056_(font, "Spirit " + currentSpirit + " / " + props.getCurrentCap(), x + 4, y + 4, 0xFF79DFFF, true);
        graphics.m_280509_(x + 4, y + 15, x + BAR_WIDTH - 4, y + 19, 0xFF203040);
        graphics.m_280509_(x + 4, y + 15, x + 4 + spiritWidth, y + 19, 0xFF4FC8FF);
        graphics.m_280509_(x + 4, y + 22, x + BAR_WIDTH - 4, y + 24, 0xFF302818);
        graphics.m_280509_(x + 4, y + 22, x + 4 + xpWidth, y + 24, 0xFFFFD966);
    }

    private static void renderToggles(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        if (!shouldRender(mc)) {
            return;
        }
        ExtendedPlayer props = ClientHooks.getProp(mc.f_91074_);
        Font font = mc.f_91062_;
        int x = 7;
        int y = 38;
        graphics.m_280509_(x, y, x + BAR_WIDTH, y + 24, 0xAA100810);
        // Fly starts where Jump's label ends; Meditation goes on a second row at 11, the same 4
        // pixel inset from x = 7.
        x = drawToggle(graphics, font, "Jump", props.isToggleJump(), x + 4, y + 3);
        drawToggle(graphics, font, "Fly", props.isToggleFly(), x, y + 3);
        drawToggle(graphics, font, "Meditation", props.getMeditation(), 11, y + 13);
    }

    /**
     * Green when on, grey when off; returns the x where the next label starts.
     */
    private static int drawToggle(GuiGraphics graphics, Font font, String label, boolean on, int x, int y) {
        graphics.m_280056_(font, label, x, y, on ? 0xFF77E07A : 0xFF808080, true);
        // 6 pixels of gap after each label.
        return x + font.m_92895_(label) + 6;
    }

    private static void renderSkills(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        if (!shouldRender(mc)) {
            return;
        }
        Player player = mc.f_91074_;
        ExtendedPlayer props = ClientHooks.getProp(player);
        Font font = mc.f_91062_;

        boolean anySkill = false;
        for (int i = 0; i < SkilledPlayer.MAX_SKILL_SLOTS; i++) {
            // The column is skipped when every slot holds DEFAULT's id, but the highlight and the
            // notice below still draw.
            anySkill |= props.getSkillSlots(i) != BleachSkill.DEFAULT.getId();
        }
        if (anySkill) {
            // Five 20 pixel slots centred on the right edge, slot 1 at the top.
            int x = width - 27;
            // Five slots of 20 make 100 pixels, so starting 50 above the middle centres them.
            int top = height / 2 - 50;
            for (int i = 0; i < SkilledPlayer.MAX_SKILL_SLOTS; i++) {
                int y = top + i * 20;
                BleachSkill skill = props.getSkill(props.getSkillSlots(i));
                boolean selected = props.getSelectedCurrent() == i;
                graphics.m_280509_(x, y, x + 20, y + 20, selected ? 0xFFFFD966 : 0xAA100810);
                graphics.m_280509_(x + 1, y + 1, x + 19, y + 19, 0xCC202020);
                if (!skill.is(BleachSkill.DEFAULT)) {
                    graphics.m_280203_(skill.getIcon(), x + 2, y + 2);
                    float cooldown = props.getCooldownSkill(skill);
                    float cooldownTime = props.getCooldownTimeSkill(skill);
                    // A skill cooling down is shaded from the bottom by the part of its cooldown
                    // still to run; -1 (active until cleared) shades the whole slot.
                    if (cooldown == -1 || cooldown > 0 && cooldownTime > 0) {
                        // Example: a cooldown of 30 out of a cooldownTime of 60 shades 9 of the 18
                        // inner pixels; the min caps it at 18.
                        int shade = cooldown == -1 ? 18 : Math.round(18 * Math.min(1.0F, cooldown / cooldownTime));
                        graphics.m_280509_(x + 1, y + 19 - shade, x + 19, y + 19, 0x80000000);
                    }
                }
                graphics.m_280056_(font, String.valueOf(i + 1), x - 7, y + 6, selected ? 0xFFFFD966 : 0xFFB8C2CC, true);
            }
        }

        // As the vanilla held-item name: fully shown, then fading out over the last 10 ticks.
        if (skillHighlightTimer > 0 && !lastskillHighlight.is(BleachSkill.DEFAULT)) {
            // A timer of 10 or more gives 255 and 5 gives 128; multiplying by 256 makes 10 reach
            // 255 only through the clamp.
            int alpha = Math.min(255, skillHighlightTimer * 256 / 10);
            if (alpha > 0) {
                // alpha goes into the top byte of white text.
                graphics.m_280653_(font, lastskillHighlight.getDisplayName(), width / 2, height - 73, 0xFFFFFF | alpha << 24);
            }
        }

        long time = player.m_9236_().m_46467_();
        int points = props.getSkillPoints();
        // The -1 start keeps the first frame from counting as a rise.
        if (lastSkillPoints >= 0 && points > lastSkillPoints) {
            // 100 past the time read above, counted from the frame the rise is seen.
            skillPointNoticeUntil = time + 100;
        }
        // Kept current even while the notice is off in config, so turning it on later shows no
        // stale rise.
        lastSkillPoints = points;
        if (ClientConfig.displaySkillPoint && time < skillPointNoticeUntil) {
            graphics.m_280653_(font, Component.m_237110_("text.bleachreborn.increase_skillpoint", points), width / 2, height - 85, 0xFFFFFFFF);
        }
    }
}
