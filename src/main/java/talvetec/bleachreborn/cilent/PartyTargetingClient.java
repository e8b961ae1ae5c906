/*
 * Tracks which party member the local client has picked as its target, chosen by slot from the
 * client-side party list, and tells the server about each pick. The single static field is shared
 * by every caller: selectSlot toggles it and sends the result, while validateSelection and
 * clearSelection change it only locally.
 */
package talvetec.bleachreborn.cilent;

import java.util.List;
import java.util.UUID;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.PartySyncMessage;
import talvetec.bleachreborn.network.messages.PartyTargetSelectionMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public final class PartyTargetingClient {
    private static UUID selectedMember;

    private PartyTargetingClient() {
    }

    public static boolean selectSlot(int slot) {
        List<PartySyncMessage.Member> members = ClientPartyData.getMembers();
        // Returns false only when the party list is empty; every other case returns true,
        // including an out-of-range slot.
        if (members.isEmpty()) {
            return false;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // Slots are zero-based but shown one-based: slot 2 with two members reports "Party slot 3
        // is empty."
        if (slot < 0 || slot >= members.size()) {
            if (minecraft.f_91074_ != null) {
                minecraft.f_91074_.m_5661_(Component.m_237113_("Party slot " + (slot + 1) + " is empty."), true);
            }
            return true;
        }
        PartySyncMessage.Member member = members.get(slot);
        // Selecting the current target again clears it
        if (member.id().equals(selectedMember)) {
            selectedMember = null;
            if (minecraft.f_91074_ != null) {
                minecraft.f_91074_.m_5661_(Component.m_237113_("Party target cleared."), true);
            }
        } else {
            selectedMember = member.id();
            if (minecraft.f_91074_ != null) {
                minecraft.f_91074_.m_5661_(Component.m_237113_("Party target: " + member.name()), true);
            }
        }
        // Sends the new value, which is null after a clear.
        PacketDispatcher.sendToServer(new PartyTargetSelectionMessage(selectedMember));
        return true;
    }

    public static boolean isSelected(UUID playerId) {
        return selectedMember != null && selectedMember.equals(playerId);
    }

    public static boolean isSelected(Entity entity) {
        return isSelected(entity.m_20148_());
    }

    public static void validateSelection() {
        // Drops the target once its UUID no longer appears in the client's party list.
        if (selectedMember != null && ClientPartyData.getMembers().stream().noneMatch(member -> member.id().equals(selectedMember))) {
            selectedMember = null;
        }
    }

    public static void clearSelection() {
        selectedMember = null;
    }
}
