/*
 * Base item for the BOUNT faction. On use there are two paths. If player.m_6144_() holds and the
 * player is already BOUNT, the class-skills screen opens and the method returns early. Otherwise
 * the player's capability goes through becomeBount and then, for BOUNT players, to doBountAbility,
 * which subclasses override. The inherited Item result is returned after that.
 */
package talvetec.bleachreborn.items.bount;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.items.IBountItem;
import talvetec.bleachreborn.util.CapabilityUtils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BaseBountItem extends Item implements IBountItem {

    public BaseBountItem() {
        super(new Item.Properties());
    }

    public BaseBountItem(Item.Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // The skills-screen path is checked first so that it never reaches becomeBount. GuiHandler
        // is called only when world.m_5776_() is true, and that same flag goes into the result
        // holder.
        if (player.m_6144_() && CapabilityUtils.getProps(player).isFaction(BleachFaction.BOUNT)) {
            if (world.m_5776_()) {
                GuiHandler.openClassSkills(player);
            }
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
        }

        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(cap -> {
            becomeBount(cap);
            // The faction is read again after becomeBount, so any faction change that call made
            // already applies on this same use.
            if (cap.isFaction(BleachFaction.BOUNT)) {
                doBountAbility(world, player, cap);
            }
        });

        return super.m_7203_(world, player, hand);
    }

    /**
     * This hook is empty here. It only runs inside the capability callback, so it is skipped when
     * the capability is absent.
     */
    protected void doBountAbility(Level world, Player player, ExtendedPlayer cap) {

    }

}
