/*
 * Handles the admin remove command: the amount from "removeAmount" is rounded to two decimals and
 * taken off the target's balance, which never drops below zero. The sender and the target are then
 * told the requested amount, and if the target's showNewBalance flag is set, the target also sees
 * its new balance. Every step resolves the target again from "removeName". A target without the
 * player-variables capability keeps its balance, though both messages are still sent.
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

public class AdminRemoveCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) throws CommandSyntaxException {
		if (entity == null)
			return;
		// An unknown target fails the command with the game's own error before anything changes.
		EntityArgument.m_91452_(arguments, "removeName");
		double amountReal = 0;
		Entity newBalanceTarget = null;
		// The same "##.##" round trip as the other commands keeps two fraction digits, and an
		// unparseable string falls back to 0.
		amountReal = new Object() {
			double convert(String s) {
				try {
					return new DecimalFormat("##.##").parse(s.trim()).doubleValue();
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new DecimalFormat("##.##").format(DoubleArgumentType.getDouble(arguments, "removeAmount")));
		{
			// The result is floored at zero: a balance of 5 minus 8 stores 0, not -3, while the
			// messages still report the full 8 as removed.
			double _setval = Math.max((new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "removeName");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity().getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance - amountReal, 0);
			new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "removeName");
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
							return EntityArgument.m_91452_(arguments, "removeName");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity());
			});
		}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§5Removed §d$" + new DecimalFormat("##.##").format(amountReal) + " §5from the balance of §d" + new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "removeName");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity().m_5446_().getString()), false);
		if (new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "removeName");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity() instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§5An admin removed §d$" + new DecimalFormat("##.##").format(amountReal) + " §5from your balance"), false);
		newBalanceTarget = new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "removeName");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity();
		// The flag and balance are read after the write, so a target that had 5 and lost 8 is
		// shown a balance of zero.
		if ((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).showNewBalance) {
			if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§5----------"), false);
			if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§5Your new balance: §d$" + new DecimalFormat("##.##").format((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)), false);
		}
	}
}
