/*
 * Base for every test. Each case gets a new server with Alice and Bob joined, plus helpers that
 * feed it lines and read a player's capability values, chat history and inventory slots. Check
 * items are built and read through the "checkBalance" tag.
 */
package net.mcreator.diamecon;

import java.util.List;
import java.util.Locale;

import net.mcreator.diamecon.init.DiameconModItems;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server, which finds and loads the mod as the console does, and feeds it lines. */
abstract class ServerTest {
	MinecraftServer server;

	@BeforeEach
	void start() throws Exception {
		server = new MinecraftServer();
		// Alice joins before Bob; the test classes assume both players exist.
		run("join Alice", "join Bob");
	}

	void run(String... lines) {
		for (String line : lines)
			server.handle(line);
	}

	/** Runs lines as on a server whose locale writes decimals with a comma. */
	void runWithDecimalComma(String... lines) {
		Locale locale = Locale.getDefault();
		// Locale.GERMANY writes decimals with a comma. The old default is restored in finally, so
		// a failing line cannot leak the locale into later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			run(lines);
		} finally {
			Locale.setDefault(locale);
		}
	}

	ServerLevel level() {
		return server.m_129880_(Level.f_46428_);
	}

	ServerPlayer player(String name) {
		return server.getPlayer(name);
	}

	DiameconModVariables.PlayerVariables vars(String name) {
		// This gives null if the capability is missing, so a test fails right there instead of
		// writing to a detached copy.
		return player(name).getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	double balance(String name) {
		return vars(name).balance;
	}

	List<String> messages(String name) {
		return player(name).messages;
	}

	String last(String name) {
		List<String> messages = messages(name);
		// Returns null rather than throwing when the player has no messages.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	ItemStack slot(String name, int slot) {
		return player(name).m_150109_().items.get(slot);
	}

	void hold(String name, ItemStack stack) {
		player(name).m_21008_(InteractionHand.MAIN_HAND, stack);
	}

	static ItemStack check(double value) {
		ItemStack check = new ItemStack(DiameconModItems.DIAMOND_CHECK.get());
		// check and checkValue share the "checkBalance" key, so a value written by one reads back
		// through the other.
		check.m_41784_().m_128347_("checkBalance", value);
		return check;
	}

	static double checkValue(ItemStack stack) {
		return stack.m_41784_().m_128459_("checkBalance");
	}
}
