// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/** Fired when a player throws an item out; cancelling keeps it from entering the level. */
@Cancelable
public class ItemTossEvent extends EntityEvent {
    private final Player player;
    private final ItemEntity item;

    public ItemTossEvent(ItemEntity item, Player player) { super(item); this.item = item; this.player = player; }

    @Override
    public ItemEntity getEntity() { return item; }
    public Player getPlayer() { return player; }
}
