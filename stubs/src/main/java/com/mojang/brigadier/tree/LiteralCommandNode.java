// Stand-in for Brigadier, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
        this.literal = literal;
        this.command = command;
        this.requirement = requirement;
        this.redirect = redirect;
    }

    public String getLiteral() { return literal; }

    @Override
    public String getName() { return literal; }
}
