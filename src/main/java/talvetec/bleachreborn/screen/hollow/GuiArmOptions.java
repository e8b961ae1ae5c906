/*
 * Arm shape screen: it lists every arm shape as a choice in enum order and reports the player's
 * arm id as the one worn. Layout, sending and disabling come from GuiHollowPartOptions.
 */
package talvetec.bleachreborn.screen.hollow;

import java.util.Arrays;
import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.HollowPart;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class GuiArmOptions extends GuiHollowPartOptions {

    public GuiArmOptions(Player player) {
        super(Component.m_237115_("gui.bleachreborn.hollow.arms"), player, HollowPart.ARMS);
    }

    @Override
    protected List<Option> options() {
        return Arrays.stream(HollowPart.Arms.values()).map(shape -> new Option(shape.getId(), shape.getNameCapitalized())).toList();
    }

    @Override
    protected int current(ExtendedPlayer props) {
        return props.getArmsEnum().getId();
    }
}
