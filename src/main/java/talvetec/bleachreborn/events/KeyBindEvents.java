/*
 * Reads the mod's key bindings once per client tick and turns each press into a server message, in
 * some cases also updating the local player data at once. The three party-target keys are checked
 * first. When one of them selects a party slot, the flash, deactivate and hollow actions for that
 * tick are suppressed. A raw X key poll with edge detection gives a second way to activate when
 * ACTIVATE is bound elsewhere. Each binding's m_90859_ call uses up one queued click, so the
 * checks only ever see each press once.
 */
package talvetec.bleachreborn.events;

import com.mojang.blaze3d.platform.InputConstants;

import talvetec.bleachreborn.bleach.types.FlashOptions;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.cilent.PartyTargetingClient;
import talvetec.bleachreborn.init.ModKeymaps;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ActivateMessage;
import talvetec.bleachreborn.network.messages.ArrancarResurrectionMessage;
import talvetec.bleachreborn.network.messages.CeroMessage;
import talvetec.bleachreborn.network.messages.ChangeSkillMessage;
import talvetec.bleachreborn.network.messages.DeactivateMessage;
import talvetec.bleachreborn.network.messages.FlashMessage;
import talvetec.bleachreborn.network.messages.QuincyBowToggleMessage;
import talvetec.bleachreborn.network.messages.ToggleMessage;
import talvetec.bleachreborn.network.messages.VizardMaskMessage;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.FORGE,value = Dist.CLIENT)
public class KeyBindEvents
{
    /**
     * Holds the X key state from the previous tick so that holding X sends ActivateMessage only on
     * the press edge. It is static because it must persist between calls.
     */
    private static boolean shikaiXWasDown;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        // Party targeting needs a local player and a null f_91080_. selectSlot is called only when
        // its key click is consumed and this holds, because && short-circuits.
        boolean canTargetParty = minecraft.f_91074_ != null && minecraft.f_91080_ == null;
        boolean partyTarget1 = ModKeymaps.PARTY_TARGET_1.m_90859_() && canTargetParty && PartyTargetingClient.selectSlot(0);
        boolean partyTarget2 = ModKeymaps.PARTY_TARGET_2.m_90859_() && canTargetParty && PartyTargetingClient.selectSlot(1);
        boolean partyTarget3 = ModKeymaps.PARTY_TARGET_3.m_90859_() && canTargetParty && PartyTargetingClient.selectSlot(2);

        //FLASH STEP
        if (ModKeymaps.FLASH.m_90859_() && minecraft.f_91074_ != null && !partyTarget2)
        {
            PacketDispatcher.sendToServer(new FlashMessage(FlashOptions.FLASH));
        }

        //ACTIVATE SKILL (88 is the GLFW key code for X)
        boolean shikaiXDown = !ModKeymaps.ACTIVATE.m_90832_(88, 0)
                && minecraft.f_91074_ != null
                && minecraft.f_91080_ == null
                && InputConstants.m_84830_(minecraft.m_91268_().m_85439_(), 88);
        boolean shikaiXPressed = shikaiXDown && !shikaiXWasDown;
        shikaiXWasDown = shikaiXDown;
        // Either a consumed ACTIVATE click or a fresh X press sends one activation. If both happen
        // in the same tick, still only one message is sent.
        if ((ModKeymaps.ACTIVATE.m_90859_() || shikaiXPressed) && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new ActivateMessage());
        }

        //DEACTIVATE SKILL
        if (ModKeymaps.DEACTIVATE.m_90859_() && minecraft.f_91074_ != null && !partyTarget1)
        {
            PacketDispatcher.sendToServer(new DeactivateMessage());
        }

        //HOLLOW TRANSF
        if (ModKeymaps.HOLLOW.m_90859_() && minecraft.f_91074_ != null && !partyTarget3)
        {
        }

        //CERO
        if (ModKeymaps.CERO.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new CeroMessage());
        }

        //MEDITATION
        if (ModKeymaps.MEDITATION.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new FlashMessage(FlashOptions.MEDITATION));
        }

        //SPIRIT PRESSURE
        if (ModKeymaps.SPIRIT_PRESSURE.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new FlashMessage(FlashOptions.SPIRIT_PRESSURE));
        }

        // Unlike most actions here, the bow toggle also requires f_91080_ to be null.
        if (ModKeymaps.REISHI_BOW.m_90859_() && minecraft.f_91074_ != null && minecraft.f_91080_ == null)
        {
            PacketDispatcher.sendToServer(new QuincyBowToggleMessage());
        }

        //Hollow Bite
        if (ModKeymaps.HOLLOW_BITE.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new FlashMessage(FlashOptions.HOLLOW_BITE));
        }

        //BANKAI
        if (ModKeymaps.ZANPAKATO_UP.m_90859_() && minecraft.f_91074_ != null)
        {
            // Sends the client player to the message constructor along with the request.
            PacketDispatcher.sendToServer(new ArrancarResurrectionMessage(minecraft.f_91074_));
        }

        //CHANGE TO SHIKAI
        if (ModKeymaps.ZANPAKATO_DOWN.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new FlashMessage(FlashOptions.ZANPAKATO_DOWN));
        }

        //GIKON
        if (ModKeymaps.PLAYCARD.m_90859_() && minecraft.f_91074_ != null)
        {
            // Opens the GUI locally, without any server message.
            if(FMLEnvironment.dist == Dist.CLIENT) {
                GuiHandler.openKido(minecraft.f_91074_);
            }
        }

        //OPEN KIDO
        if (ModKeymaps.KIDO.m_90859_() && minecraft.f_91074_ != null)
        {
        }

        //JUMP
        if (ModKeymaps.JUMP.m_90859_() && minecraft.f_91074_ != null)
        {
          // The local toggle mirrors the server toggle right away instead of waiting for a sync.
          // The SPEED branch below works the same way.
          PacketDispatcher.sendToServer(new ToggleMessage(FlashOptions.JUMP));
          ClientHooks.getProp(minecraft.f_91074_).toggleJump();
        }

        //SPEED
        if (ModKeymaps.SPEED.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new ToggleMessage(FlashOptions.SPEED));
            ClientHooks.getProp(minecraft.f_91074_).toggleSpeed();
        }

        //FLY
        if (ModKeymaps.FLY.m_90859_() && minecraft.f_91074_ != null)
        {
            // FLY changes nothing locally; only the server message is sent.
            PacketDispatcher.sendToServer(new ToggleMessage(FlashOptions.FLY));
        }

        //CHANGE SKILL1
        if (ModKeymaps.SKILL_1.m_90859_() && minecraft.f_91074_ != null)
        {
            // Skill slots 1 to 5 map to indices 0 to 4. Each index is sent to the server and also
            // set locally so the selection shows at once.
            PacketDispatcher.sendToServer(new ChangeSkillMessage(0));
            ClientHooks.getProp(minecraft.f_91074_).setSelectedSkillInt(0);
        }

        //CHANGE SKILL2
        if (ModKeymaps.SKILL_2.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new ChangeSkillMessage(1));
            ClientHooks.getProp(minecraft.f_91074_).setSelectedSkillInt(1);
        }

        //CHANGE SKILL3
        if (ModKeymaps.SKILL_3.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new ChangeSkillMessage(2));
            ClientHooks.getProp(minecraft.f_91074_).setSelectedSkillInt(2);
        }

        //CHANGE SKILL4
        if (ModKeymaps.SKILL_4.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new ChangeSkillMessage(3));
            ClientHooks.getProp(minecraft.f_91074_).setSelectedSkillInt(3);
        }

        //CHANGE SKILL5
        if (ModKeymaps.SKILL_5.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new ChangeSkillMessage(4));
            ClientHooks.getProp(minecraft.f_91074_).setSelectedSkillInt(4);
        }

        //ACTIVATE CURRENT SKILL
        if (ModKeymaps.SKILL.m_90859_() && minecraft.f_91074_ != null)
        {
            // Activates the currently selected skill through the KIDO flash option, not through
            // ActivateMessage.
            PacketDispatcher.sendToServer(new FlashMessage(FlashOptions.KIDO));
        }

        //TOGGLE MASK
        if (ModKeymaps.MASK_ACTIVE.m_90859_() && minecraft.f_91074_ != null)
        {
            PacketDispatcher.sendToServer(new VizardMaskMessage(minecraft.f_91074_));
        }
    }

}
