package talvetec.bleachreborn.screen.hollow;

import java.util.Arrays;
import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.HollowPart;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Leg shapes. The ids must match getLegsEnum().getId() for the worn shape to be disabled.
 */
public class GuiLegsOptions extends GuiHollowPartOptions {

    public GuiLegsOptions(Player player) {
        super(Component.m_237115_("gui.bleachreborn.hollow.legs"), player, HollowPart.LEGS);
    }

    @Override
    protected List<Option> options() {
        return Arrays.stream(HollowPart.Legs.values()).map(shape -> new Option(shape.getId(), shape.getNameCapitalized())).toList();
    }

    @Override
    protected int current(ExtendedPlayer props) {
        return props.getLegsEnum().getId();
    }
}
