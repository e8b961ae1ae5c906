// Stand-in for Brigadier, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    @Override
    public String getName() { return ""; }
}
