/*
 * Handles the admin set command: the "setAmount" argument is rounded to two decimals and floored
 * at zero, stored as the target's balance, then confirmed to the sender and announced to the
 * target. Unlike add and remove, no old balance is read and no new-balance line follows.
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

public class AdminSetCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) throws CommandSyntaxException {
		if (entity == null)
			return;
		// An unknown target fails the command with the game's own error before anything changes.
		EntityArgument.m_91452_(arguments, "setName");
		double amountReal = 0;
		// Rounding happens before the floor, so a request of -3.5 stores 0 and one of 4.567 stores
		// 4.57.
		amountReal = Math.max(new Object() {
			double convert(String s) {
				try {
					return new DecimalFormat("##.##").parse(s.trim()).doubleValue();
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new DecimalFormat("##.##").format(DoubleArgumentType.getDouble(arguments, "setAmount"))), 0);
		{
			// amountReal is reassigned above, so it is not effectively final and the lambda below
			// needs this copy.
			double _setval = amountReal;
			new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "setName");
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
							return EntityArgument.m_91452_(arguments, "setName");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity());
			});
		}
		// Only a sending player on the server side gets the confirmation.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§5Set the balance of §d" + new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "setName");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity().m_5446_().getString() + " §5to §d$" + new DecimalFormat("##.##").format(amountReal)), false);
		if (new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "setName");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity() instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§5An admin set your balance to §d$" + new DecimalFormat("##.##").format(amountReal)), false);
	}
}
