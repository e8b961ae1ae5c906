// Stand-in for Epic Fight, written for Bleach Reborn: only what the mod calls, doing plain real work.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.world.entity.player.Player;

/** Epic Fight's companion to a player. */
public class PlayerPatch<T extends Player> {
    private final T original;

    public PlayerPatch(T original) { this.original = original; }

    public T getOriginal() { return original; }
}
