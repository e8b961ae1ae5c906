// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

/** Fired when a player lets go of a drawn bow; the charge may be changed or the shot cancelled. */
@Cancelable
public class ArrowLooseEvent extends PlayerEvent {
    /**
     * Forge also lets listeners change the charge with setCharge; this stub only reads it.
     */
    private final ItemStack bow;
    private final Level level;
    private final boolean hasAmmo;
    private int charge;

    public ArrowLooseEvent(Player player, ItemStack bow, Level level, int charge, boolean hasAmmo) {
        super(player);
        this.bow = bow; this.level = level; this.charge = charge; this.hasAmmo = hasAmmo;
    }

    public int getCharge() { return charge; }
}
