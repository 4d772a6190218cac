/*
 * Lists each entry of the world's balance registry in the calling player's chat, between two
 * divider lines. The registry is a JSON string kept in the map variables. Gson parses it, and each
 * key is printed. The amount is added only when the VIEW_OTHER_BALANCES game rule is on.
 */
package net.mcreator.diamecon.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import net.mcreator.diamecon.DiameconMod;
import net.mcreator.diamecon.init.DiameconModGameRules;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class AllUsersCommandProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		JsonObject parsedBalReg = new JsonObject();
		double count = 0;
		// If parsing fails, the error is logged and an empty object is used, so only the dividers
		// are shown.
		parsedBalReg = new Object() {
			public JsonObject parse(String jsonString) {
				try {
					return new Gson().fromJson(jsonString, JsonObject.class);
				} catch (Exception e) {
					DiameconMod.LOGGER.error(e);
				}
				return new Gson().fromJson("{}", JsonObject.class);
			}
		}.parse((DiameconModVariables.MapVariables.get(world).balanceReg));
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§9----------"), false);
		count = 0;
		// count always equals index0. The key is looked up again each pass from the keySet order.
		for (int index0 = 0; index0 < parsedBalReg.size(); index0++) {
			if ((world.m_6106_().m_5470_()).m_46207_(DiameconModGameRules.VIEW_OTHER_BALANCES)) {
				// Each value must be a JSON number. With the "##.##" pattern, 3.456 prints as
				// "3.46 Di" and 5.0 prints as "5 Di".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("§b" + parsedBalReg.keySet().stream().toList().get((int) count) + "§9 : §b"
							+ new DecimalFormat("##.##").format(parsedBalReg.get(parsedBalReg.keySet().stream().toList().get((int) count)).getAsDouble()) + " Di"), false);
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("§b" + parsedBalReg.keySet().stream().toList().get((int) count)), false);
			}
			count = count + 1;
		}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§9----------"), false);
	}
}
