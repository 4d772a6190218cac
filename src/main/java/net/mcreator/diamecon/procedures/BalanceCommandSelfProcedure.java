/*
 * Sends the entity its stored balance as a chat message, formatted by DecimalFormat("##.##") to at
 * most two decimals, so 2.456 shows as 2.46 and 3.0 as 3. Entities that are not players get no
 * message.
 */
package net.mcreator.diamecon.procedures;

import java.text.DecimalFormat;

import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BalanceCommandSelfProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_(
					"\u00A79Your Balance: \u00A7b$" + new DecimalFormat("##.##").format((entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)),
					false);
	}
}
