/*
 * Transfers money from the command's sender to the entity named by the payName argument. The
 * checks run in order: the DISABLE_PAY game rule, paying oneself, an unresolvable target (which
 * throws), a negative amount, and an insufficient balance. Each refusal sends a message and
 * changes nothing. On success, the target is credited before the sender is debited, each through
 * the player-variables capability and each synced. Both sides then get a message and, if their
 * showNewBalance is set, their new balance. The target is resolved afresh from the arguments at
 * every use.
 */
package net.mcreator.diamecon.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.text.DecimalFormat;

import net.mcreator.diamecon.init.DiameconModGameRules;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class PayCommandProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) throws CommandSyntaxException {
		if (entity == null)
			return;
		double payAmountReal = 0;
		Entity newBalanceEntity = null;
		if (world.m_6106_().m_5470_().m_46207_(DiameconModGameRules.DISABLE_PAY)) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7cPaying via commands is disabled on this server"), false);
		} else if (new Object() {
			// A resolution error is printed and turned into null. Null never equals the non-null
			// sender, so a bad target passes this test and is caught by the direct call below.
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "payName");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity() == entity) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7cYou can't pay yourself"), false);
		} else {
			// An unknown target fails the command with the game's own error before anything changes.
			EntityArgument.m_91452_(arguments, "payName");
			// The amount is rounded to two decimals by formatting and reparsing with the same format,
			// so 1.239 becomes 1.24 whatever the server's locale writes as decimal separator.
			payAmountReal = new Object() {
				// Text that cannot be parsed yields 0.
				double convert(String s) {
					try {
						return new DecimalFormat("##.##").parse(s.trim()).doubleValue();
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(new DecimalFormat("##.##").format(DoubleArgumentType.getDouble(arguments, "payAmount")));
			// These tests use the rounded amount. With a balance of 10, paying 10.004 rounds to 10
			// and succeeds, leaving 0. An amount of 0 passes both tests and completes as a zero
			// payment.
			if (payAmountReal < 0) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cYou can't pay a negative amount"), false);
			} else if ((entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance < payAmountReal) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cYour balance is not high enough to pay that amount"), false);
			} else {
				{
					// The target's new balance is its own current balance plus the amount. If the
					// target lacks the capability, the ifPresent below writes nothing, and the
					// sender is still debited afterwards.
					double _setval = (new Object() {
						public Entity getEntity() {
							try {
								return EntityArgument.m_91452_(arguments, "payName");
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return null;
						}
					}.getEntity().getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance + payAmountReal;
					new Object() {
						public Entity getEntity() {
							try {
								return EntityArgument.m_91452_(arguments, "payName");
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
									return EntityArgument.m_91452_(arguments, "payName");
								} catch (CommandSyntaxException e) {
									e.printStackTrace();
								}
								return null;
							}
						}.getEntity());
					});
				}
				{
					// The debit reads the sender's balance afresh. Example: a balance of 25.5
					// paying 10 becomes 15.5. The earlier balance test is the only thing that
					// keeps the result from going below 0.
					double _setval = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance - payAmountReal;
					entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.balance = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The sender's confirmation names the target, resolved once more from payName.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(
							"\u00A79Paid \u00A7b$" + new DecimalFormat("##.##").format(payAmountReal) + " \u00A79to \u00A7b" + new Object() {
								public Entity getEntity() {
									try {
										return EntityArgument.m_91452_(arguments, "payName");
									} catch (CommandSyntaxException e) {
										e.printStackTrace();
									}
									return null;
								}
							}.getEntity().m_5446_().getString()),
							false);
				newBalanceEntity = entity;
				if ((newBalanceEntity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).showNewBalance) {
					if (newBalanceEntity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A79----------"), false);
					if (newBalanceEntity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A79Your new balance: \u00A7b$"
								+ new DecimalFormat("##.##").format((newBalanceEntity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)),
								false);
				}
				// The target is told about the payment only if it resolves to a Player, and the
				// message names the sender.
				if (new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "payName");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity() instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A7b" + entity.m_5446_().getString() + " \u00A79paid you \u00A7b$" + new DecimalFormat("##.##").format(payAmountReal)), false);
				// newBalanceEntity is reused, so the same new-balance block now runs for the
				// target after it ran for the sender.
				newBalanceEntity = new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "payName");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity();
				if ((newBalanceEntity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).showNewBalance) {
					if (newBalanceEntity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A79----------"), false);
					if (newBalanceEntity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A79Your new balance: \u00A7b$"
								+ new DecimalFormat("##.##").format((newBalanceEntity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)),
								false);
				}
			}
		}
	}
}
