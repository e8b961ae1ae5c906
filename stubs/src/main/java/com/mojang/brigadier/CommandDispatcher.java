// Stand-in for Brigadier, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses a command line down the tree: literals first, then arguments in the order they were
 * added, and runs the command of the last node reached.
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = parse(root, reader, source, arguments);
        if (reader.canRead()) {
            throw new CommandSyntaxException(new LiteralMessage("Incorrect argument for command"), input, reader.getCursor());
        }
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException(new LiteralMessage("Unknown or incomplete command"), input, reader.getCursor());
        }
        // The context holds only the source, the input and the parsed arguments, unlike
        // Brigadier's, which also keeps the nodes passed, their ranges and a child context for
        // redirects.
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (node.getRedirect() != null && !reader.canRead()) return node;
        CommandNode<S> from = node.getRedirect() != null ? node.getRedirect() : node;
        if (!reader.canRead()) return node;
        if (node != root) {
            if (reader.peek() != ' ') return node;
            reader.skip();
        }
        CommandSyntaxException failure = null;
        // The first child that parses is taken and never backed out of, unlike Brigadier, which
        // parses every candidate child and keeps the branch that read all the input with the
        // fewest errors.
        for (CommandNode<S> child : from.getChildren()) {
            if (!child.canUse(source)) continue;
            int start = reader.getCursor();
            if (child instanceof LiteralCommandNode<S> literal) {
                String word = readWord(reader);
                if (word.equals(literal.getLiteral())) {
                    return parse(child, reader, source, arguments);
                }
                reader.setCursor(start);
            } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                try {
                    Object value = argument.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"), reader.getString(), reader.getCursor());
                    }
                    Map<String, Object> branch = new HashMap<>(arguments);
                    branch.put(argument.getName(), value);
                    CommandNode<S> end = parse(child, reader, source, branch);
                    arguments.putAll(branch);
                    return end;
                } catch (CommandSyntaxException e) {
                    if (failure == null) failure = e;
                    reader.setCursor(start);
                }
            }
        }
        if (failure != null) throw failure;
        reader.setCursor(reader.getCursor() - 1);
        return node;
    }

    private static String readWord(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }
}
