// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The physical side: the host is one JVM with a client and its integrated server, so CLIENT. */
public class FMLEnvironment {
    /**
     * Fixed here, while Forge detects the side.
     */
    public static final Dist dist = Dist.CLIENT;
}
