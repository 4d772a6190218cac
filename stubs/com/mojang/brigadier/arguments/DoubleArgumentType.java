// Stand-in for Brigadier's DoubleArgumentType: a decimal number, refused below its minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
	private final double minimum;

	private DoubleArgumentType(double minimum) {
		this.minimum = minimum;
	}

	public static DoubleArgumentType doubleArg() {
		return doubleArg(-Double.MAX_VALUE);
	}

	public static DoubleArgumentType doubleArg(double min) {
		return new DoubleArgumentType(min);
	}

	public static double getDouble(CommandContext<?> context, String name) {
		return context.getArgument(name, Double.class);
	}

	@Override
	public Double parse(String word) throws CommandSyntaxException {
		if (!word.matches("-?[0-9.]+"))
			throw new CommandSyntaxException("Expected double, found '" + word + "'");
		try {
			double value = Double.parseDouble(word);
			// Unlike Brigadier, no maximum is checked, so a number that overflows to Infinity
			// passes.
			if (value < minimum)
				throw new CommandSyntaxException("Double must not be less than " + minimum + ", found " + value);
			return value;
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Invalid double '" + word + "'");
		}
	}
}
