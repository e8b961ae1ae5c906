/*
 * Runs at the start of each Gui tick to drive the skill highlight timer that GuiSoulbar keeps in
 * static fields. It compares the player's selected skill with GuiSoulbar.lastskillHighlight from
 * the previous tick. A change restarts the timer, and otherwise the timer counts down. The current
 * skill is then stored for the next comparison.
 */
package talvetec.bleachreborn.mixin;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.screen.GuiSoulbar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiTickMixin {
    @Unique public int skillHighlightTimer;
    @Unique public BleachSkill lastskillHighlight = BleachSkill.DEFAULT;
    @Inject(method = "tick()V", at = @At("HEAD"))
    private void skillTick(CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        if (!(mc.m_91288_() instanceof Player)) return;
        Player player = (Player) mc.m_91288_();
        BleachSkill lastskill = GuiSoulbar.lastskillHighlight;
        ItemStack lastSkillItemHiglight = lastskill.getIcon();
        if (player != null && player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve().isPresent()) {
            ExtendedPlayer props = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .resolve().get();
            BleachSkill skill = props.getSelectedSkill();
            ItemStack itemstack = skill.getIcon();
            // A selected skill with an empty icon sets the timer to zero, so no highlight shows
            // for it.
            if (itemstack.m_41619_()) {
                GuiSoulbar.skillHighlightTimer = 0;
            } else if (lastSkillItemHiglight.m_41619_() || skill.getName() != lastskill.getName()) {
                // The restart length is 40 ticks scaled by a client option value read as a Double.
                // For example, a value of 0.5 gives (int)(40.0 * 0.5) = 20 ticks.
                GuiSoulbar.skillHighlightTimer = (int)(40.0D * (Double) mc.f_91066_.m_264038_().m_231551_());
            } else if (GuiSoulbar.skillHighlightTimer > 0) {
                GuiSoulbar.skillHighlightTimer--;
            }
            GuiSoulbar.lastskillHighlight = skill;
        }
    }
}
