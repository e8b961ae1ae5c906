// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A pressure plate; the mod only asks whether an entity stands on one. */
public class PressurePlateBlock extends Block {
    /** which entities press it */
    public enum Sensitivity { EVERYTHING, MOBS }

    private final Sensitivity sensitivity;

    public PressurePlateBlock(Sensitivity sensitivity, BlockBehaviour.Properties properties) { super(properties); this.sensitivity = sensitivity; }
}
