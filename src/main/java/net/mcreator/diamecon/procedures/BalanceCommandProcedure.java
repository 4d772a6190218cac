/*
 * Shows a balance in chat: a lookup of the sender itself goes to BalanceCommandSelfProcedure. A
 * lookup of someone else shows the target's name and two-decimal balance only when the
 * viewOtherBalances game rule is on, and otherwise sends a refusal. The rule is consulted only for
 * other targets, so checking one's own balance works even when it is off.
 */
package net.mcreator.diamecon.procedures;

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

public class BalanceCommandProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) throws CommandSyntaxException {
		if (entity == null)
			return;
		// A target that cannot be resolved compares unequal here, so it reaches the rule check
		// and, with the rule off, gets the refusal rather than an error.
		if (new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "balanceName");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity() == entity) {
			BalanceCommandSelfProcedure.execute(entity);
		} else if (world.m_6106_().m_5470_().m_46207_(DiameconModGameRules.VIEW_OTHER_BALANCES)) {
			// An unknown target fails the command with the game's own error.
			EntityArgument.m_91452_(arguments, "balanceName");
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§9Balance of §b" + new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "balanceName");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity().m_5446_().getString() + "§9: §b$" + new DecimalFormat("##.##").format((new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "balanceName");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity().getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)), false);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§cViewing other players' balances is disabled on this server"), false);
		}
	}
}
