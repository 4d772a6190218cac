// Stand-in for Brigadier's CommandDispatcher: a tree of command nodes that parses space-separated input,
// checks each node's requirement against the source and runs the command that the input reaches.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.children.add(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandNode<S> node = root;
		Map<String, Object> arguments = new HashMap<>();
		// Here the input is trimmed and split on runs of spaces; Brigadier reads each argument
		// from the string itself and refuses doubled spaces between them.
		for (String word : input.trim().split(" +")) {
			CommandNode<S> next = null;
			CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command: " + input);
			for (CommandNode<S> child : node.children) {
				if (!child.requirement.test(source))
					continue;
				if (child.type == null) {
					if (child.name.equals(word)) {
						next = child;
						break;
					}
				} else {
					try {
						arguments.put(child.name, child.type.parse(word));
						next = child;
						break;
					} catch (CommandSyntaxException e) {
						error = e;
					}
				}
			}
			if (next == null)
				throw error;
			node = next;
		}
		if (node.command == null)
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
