// Stand-in for Brigadier's command node, written from its callers: a name, a command and children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandNode<S> {
    private final String name;
    private final Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    /** The table that parsing looks literals up in; getChildren() does not reach it. */
    private final Map<String, CommandNode<S>> literals = new LinkedHashMap<>();

    public CommandNode(String name, Command<S> command) {
        this.name = name;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** A live view: removing from it removes the child here, but not from the literal table. */
    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    /** The child that parsing finds for this name. */
    public CommandNode<S> findLiteral(String name) {
        return literals.get(name);
    }

    public void addChild(CommandNode<S> node) {
        children.put(node.getName(), node);
        literals.put(node.getName(), node);
    }
}
