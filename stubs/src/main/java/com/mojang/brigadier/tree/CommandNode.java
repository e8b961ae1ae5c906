// Stand-in for Brigadier, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    Command<S> command;
    Predicate<S> requirement = s -> true;
    CommandNode<S> redirect;

    public Command<S> getCommand() { return command; }
    public CommandNode<S> getRedirect() { return redirect; }
    public boolean canUse(S source) { return requirement.test(source); }
    public Collection<CommandNode<S>> getChildren() { return new ArrayList<>(children.values()); }
    public CommandNode<S> getChild(String name) { return children.get(name); }
    public abstract String getName();

    /**
     * Accepts a RootCommandNode as a child, which Brigadier rejects with an
     * UnsupportedOperationException.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null) { children.put(node.getName(), node); return; }
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> child : node.getChildren()) existing.addChild(child);
    }
}
