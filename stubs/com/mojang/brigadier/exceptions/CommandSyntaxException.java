// Stand-in for Brigadier's CommandSyntaxException: input that a command cannot take.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	/**
	 * Brigadier's takes an exception type and a message, not a string.
	 */
	public CommandSyntaxException(String message) {
		super(message);
	}
}
