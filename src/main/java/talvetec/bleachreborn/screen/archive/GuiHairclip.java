/*
 * Lets the player choose which of four Orihime skills the hairclip uses. The buttons are built
 * once from the player's client-side data, using learned levels and the current selection. A click
 * writes the skill into slot index 0, selects that slot, sends the whole player state to the
 * server and closes the screen.
 */
package talvetec.bleachreborn.screen.archive;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ServerSyncMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Orihime's hairclip menu: picks which of her learned skills the hairclip uses. The pick goes into
 * skill slot 1 and is selected, which is what the hairclip's sneak-use reads.
 */
public class GuiHairclip extends Screen {
    /**
     * Array order sets the button order from top to bottom, 24 pixels apart. All four also appear
     * in the fullbring skill tree.
     */
    private static final BleachSkill[] SKILLS = {
            BleachSkill.FBR_ORIHIME_HEALING, BleachSkill.FBR_ORIHIME_DEFENSE,
            BleachSkill.FBR_ORIHIME_ATTACK, BleachSkill.FBR_ORIHIME_REFLECT};
    private final Player player;

    public GuiHairclip(Player player) {
        super(Component.m_237113_("Hairclip"));
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        ExtendedPlayer props = ClientHooks.getProp(player);
        // Four rows of 20-pixel buttons, 24 apart, span 92 pixels, so the top sits 46 above
        // centre. The 160-wide buttons start 80 left of centre.
        int x = f_96543_ / 2 - 80;
        int y = f_96544_ / 2 - 46;
        for (int i = 0; i < SKILLS.length; i++) {
            BleachSkill skill = SKILLS[i];
            // Only learned skills can be picked, and the one in use is shown disabled.
            m_142416_(Button.m_253074_(skill.getDisplayName(), button -> choose(skill))
                    .m_252987_(x, y + i * 24, 160, 20).m_253136_()).f_93623_ = props.getSkillLevel(skill) > 0 && !props.isCurrentSelectedSkill(skill);
        }
    }

    private void choose(BleachSkill skill) {
        ExtendedPlayer props = ClientHooks.getProp(player);
        // The local data must change before the ServerSyncMessage is built from this player, or
        // the server would get the old slot. Selecting slot 0 makes the pick active at once.
        props.setSkillSlots(skill.getId(), 0);
        props.setSelectedSkillInt(0);
        PacketDispatcher.sendToServer(new ServerSyncMessage(player));
        m_7379_();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 62, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
