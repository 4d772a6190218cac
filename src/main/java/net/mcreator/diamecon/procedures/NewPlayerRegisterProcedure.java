/*
 * On each player login, reads the world's balance register, a JSON object kept as a string, sets
 * the entry keyed by the player's m_5446_ string to their capability balance (or a fresh
 * PlayerVariables balance if the capability is absent), then stores and syncs the register. The
 * public two-argument execute runs the same update with no event.
 */
package net.mcreator.diamecon.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.mcreator.diamecon.DiameconMod;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NewPlayerRegisterProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The world comes from the entity's m_9236_, and the logged-in player is the entity.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		// With no entity there is no key or balance, so the register is left untouched.
		if (entity == null)
			return;
		JsonObject parsedBalReg = new JsonObject();
		parsedBalReg = new Object() {
			public JsonObject parse(String jsonString) {
				try {
					return new Gson().fromJson(jsonString, JsonObject.class);
				} catch (Exception exception) {
					// Unparsable register text is logged and replaced by an empty object, so the
					// rewritten register then holds only this player's entry.
					DiameconMod.LOGGER.error(exception);
					return new Gson().fromJson("{}", JsonObject.class);
				}
			}
		}.parse(DiameconModVariables.MapVariables.get(world).balanceReg);
		// The entry takes the player's current balance on every login, new player or not, so a
		// balance is never counted twice.
		parsedBalReg.addProperty(entity.m_5446_().getString(),
				((entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance));
		// The register lives as a string, so the updated object is serialized back before syncData
		// is called.
		DiameconModVariables.MapVariables.get(world).balanceReg = parsedBalReg.toString();
		DiameconModVariables.MapVariables.get(world).syncData(world);
	}
}
