/*
 * Handles the admin add command: it rounds the requested amount to two decimals, adds it to the
 * target's stored balance and syncs the change, then sends chat messages to the sender and the
 * target. The target is looked up again from the "addName" argument at each step rather than held
 * in a variable. A target without the player-variables capability keeps its balance, while the
 * messages still report the addition. When the target's showNewBalance flag is set, it also gets a
 * separator and its balance read back after the write.
 */
package net.mcreator.diamecon.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.text.DecimalFormat;

import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class AdminAddCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) throws CommandSyntaxException {
		if (entity == null)
			return;
		// An unknown target fails the command with the game's own error before anything changes.
		EntityArgument.m_91452_(arguments, "addName");
		// Formatting with "##.##" and parsing back rounds to at most two fraction digits, so an
		// argument of 3.14159 becomes "3.14" and then 3.14; a string that fails to parse yields 0.
		double amountReal = 0;
		Entity newBalanceTarget = null;
		amountReal = new Object() {
			double convert(String s) {
				try {
					return new DecimalFormat("##.##").parse(s.trim()).doubleValue();
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new DecimalFormat("##.##").format(DoubleArgumentType.getDouble(arguments, "addAmount")));
		{
			// The new value is computed before the write; with no capability a fresh
			// PlayerVariables supplies the base balance, but then ifPresent below skips the write.
			double _setval = (new Object() {
				public Entity getEntity() {
					try {
						// Each lookup re-resolves the "addName" argument, which was already
						// found above.
						return EntityArgument.m_91452_(arguments, "addName");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity().getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance + amountReal;
			new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "addName");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity().getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.balance = _setval;
				capability.syncPlayerVariables(new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "addName");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity());
			});
		}
		// Messages go out only when the player's level is not client side, so they are sent once
		// from the server.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§5Added §d$" + new DecimalFormat("##.##").format(amountReal) + " §5to the balance of §d" + new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "addName");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity().m_5446_().getString()), false);
		if (new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "addName");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity() instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§5An admin added §d$" + new DecimalFormat("##.##").format(amountReal) + " §5to your balance"), false);
		newBalanceTarget = new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "addName");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity();
		// The balance is read again here, after the write, so with a starting balance of 10 and an
		// add of 2.5 the target sees "$12.5".
		if ((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).showNewBalance) {
			if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§5----------"), false);
			if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§5Your new balance: §d$" + new DecimalFormat("##.##").format((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)), false);
		}
	}
}
