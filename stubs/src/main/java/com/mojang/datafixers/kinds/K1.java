// Stand-in for DataFixerUpper, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.datafixers.kinds;

/** Marks a type constructor. */
public interface K1 {
}
