// Stand-in for DataFixerUpper, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.datafixers.util;

public record Pair<F, S>(F first, S second) {
    public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }
}
