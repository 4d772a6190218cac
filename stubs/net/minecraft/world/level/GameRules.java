// Stand-in for Minecraft's GameRules: rules registered by name with their type and default; each level holds
// its own values, which /gamerule reads and sets.
package net.minecraft.world.level;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
	/**
	 * Starts empty, with none of Minecraft's own rules such as keepInventory; only rules
	 * registered through m_46189_ appear.
	 */
	public static final List<Key<?>> KEYS = new ArrayList<>();
	private final Map<Key<?>, Value<?>> rules = new HashMap<>();

	public GameRules() {
		for (Key<?> key : KEYS)
			rules.put(key, key.type.create.get());
	}

	public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
		Key<T> key = new Key<>(name, type);
		// A name already registered is added again here; Minecraft's GameRules throws
		// IllegalStateException on a duplicate registration.
		KEYS.add(key);
		return key;
	}

	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T m_46170_(Key<T> key) {
		return (T) rules.get(key);
	}

	public boolean m_46207_(Key<BooleanValue> key) {
		return m_46170_(key).value;
	}

	public int m_46215_(Key<IntegerValue> key) {
		return m_46170_(key).value;
	}

	public enum Category {
		PLAYER
	}

	public static final class Key<T extends Value<T>> {
		public final String name;
		public final Type<T> type;

		Key(String name, Type<T> type) {
			this.name = name;
			this.type = type;
		}
	}

	public static class Type<T extends Value<T>> {
		public final Supplier<ArgumentType<?>> argument;
		private final Supplier<T> create;

		Type(Supplier<ArgumentType<?>> argument, Supplier<T> create) {
			this.argument = argument;
			this.create = create;
		}
	}

	public abstract static class Value<T extends Value<T>> {
		public abstract void setFrom(CommandContext<?> context, String name);
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private boolean value;

		public static Type<BooleanValue> m_46250_(boolean value) {
			return new Type<>(BoolArgumentType::bool, () -> {
				BooleanValue rule = new BooleanValue();
				rule.value = value;
				return rule;
			});
		}

		@Override
		public void setFrom(CommandContext<?> context, String name) {
			// Sets the value with no change callback; Minecraft's rule values call their onChanged
			// callback after a command sets them.
			value = BoolArgumentType.getBool(context, name);
		}

		@Override
		public String toString() {
			return String.valueOf(value);
		}
	}

	public static class IntegerValue extends Value<IntegerValue> {
		private int value;

		public static Type<IntegerValue> m_46312_(int value) {
			return new Type<>(IntegerArgumentType::integer, () -> {
				IntegerValue rule = new IntegerValue();
				rule.value = value;
				return rule;
			});
		}

		@Override
		public void setFrom(CommandContext<?> context, String name) {
			value = IntegerArgumentType.getInteger(context, name);
		}

		@Override
		public String toString() {
			return String.valueOf(value);
		}
	}
}
