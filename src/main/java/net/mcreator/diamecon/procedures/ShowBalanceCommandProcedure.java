/*
 * Stores the command's showNewBalance choice in the player's capability and confirms the setting
 * back to the player. The withdrawal and PvP drop procedures read this flag to decide whether to
 * report the new balance after a change.
 */
package net.mcreator.diamecon.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ShowBalanceCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		boolean showBalance = BoolArgumentType.getBool(arguments, "showBalanceEnabled");
		entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.showNewBalance = showBalance;
			capability.syncPlayerVariables(entity);
		});
		// The argument is read again rather than reusing showBalance, so both reads give the same
		// value and the confirmation always matches what was stored.
		if (BoolArgumentType.getBool(arguments, "showBalanceEnabled")) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A73When your balance changes, the new value \u00A7lwill\u00A7r\u00A73 be shown"), false);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A73When your balance changes, the new value \u00A7lwill not\u00A7r\u00A73 be shown"), false);
		}
	}
}
