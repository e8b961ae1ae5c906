// Stand-in for DataFixerUpper, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.datafixers.kinds;

/** A value of type A inside the type constructor F. */
public interface App<F extends K1, A> {
}
