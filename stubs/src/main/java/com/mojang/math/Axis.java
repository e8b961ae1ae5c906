// Stand-in for Blaze3D (Minecraft 1.20.1), written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252495_ = a -> new Quaternionf().rotationAxis(a, -1, 0, 0);
    Axis f_252529_ = a -> new Quaternionf().rotationX(a);
    Axis f_252392_ = a -> new Quaternionf().rotationAxis(a, 0, -1, 0);
    Axis f_252436_ = a -> new Quaternionf().rotationY(a);
    Axis f_252393_ = a -> new Quaternionf().rotationAxis(a, 0, 0, -1);
    Axis f_252403_ = a -> new Quaternionf().rotationZ(a);

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) { return m_252961_(degrees * ((float) Math.PI / 180F)); }
}
