// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client;

import org.joml.Quaternionf;

/** Where the view is: at the eyes of the entity it follows, turned as that entity looks. */
public class Camera {
    private final Quaternionf rotation = new Quaternionf();

    /** rotation */
    public Quaternionf m_253121_() { return rotation; }
}
