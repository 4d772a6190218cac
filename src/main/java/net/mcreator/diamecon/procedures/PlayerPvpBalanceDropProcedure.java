/*
 * When one player kills another, this takes a game-rule percentage of the victim's balance and
 * drops it at the death position as a DIAMOND_CHECK item, with the amount stored under the
 * checkBalance tag. It then deducts that amount from the victim. The Forge death event enters
 * through onEntityDeath, which forwards the victim, its position and the damage source's entity to
 * the private execute. The public overload lets other code run the same logic without an event.
 * The balance lives in PLAYER_VARIABLES_CAPABILITY, which is read before the drop and written back
 * afterwards.
 */
package net.mcreator.diamecon.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.mcreator.diamecon.init.DiameconModGameRules;
import net.mcreator.diamecon.init.DiameconModItems;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerPvpBalanceDropProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(),
					event.getSource().m_7639_());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// The killer is whatever m_7639_ returns on the damage source, so a death with no killer
		// entity ends here and never reaches the percentage check.
		if (entity == null || sourceentity == null)
			return;
		double dropAmount = 0;
		ItemStack newCheck = ItemStack.f_41583_;
		Entity newBalanceTarget = null;
		// The game rule is read as a percent: a rule value of 50 drops 50 / 100 = 50% of the
		// balance.
		if (world.m_6106_().m_5470_().m_46215_(DiameconModGameRules.BALANCE_DROP_PERCENT) > 0 && (sourceentity instanceof Player && entity instanceof Player)) {
			// Rounds the drop to at most two decimals by formatting and reparsing with the same
			// format, whatever the server's locale. Example: balance 123.456 at rule 50 gives
			// 61.728, stored as 61.73.
			dropAmount = new Object() {
				double convert(String s) {
					try {
						return new DecimalFormat("##.##").parse(s.trim()).doubleValue();
					} catch (Exception e) {
					}
					return 0;
				}
			}
					.convert(new DecimalFormat("##.##").format((entity
							.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new DiameconModVariables.PlayerVariables())).balance
							* (world.m_6106_().m_5470_().m_46215_(DiameconModGameRules.BALANCE_DROP_PERCENT) / 100.0)));
			// A tiny balance can round to zero: a balance of 0.04 at rule 10 gives 0.004, which
			// formats as "0", so nothing drops and the balance is untouched.
			if (dropAmount > 0) {
				newCheck = new ItemStack(DiameconModItems.DIAMOND_CHECK.get());
				newCheck.m_41784_().m_128347_("checkBalance", dropAmount);
				// The check only spawns in a ServerLevel, but the deduction below happens either
				// way.
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, newCheck);
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				// If the capability is absent, orElse supplies a fresh PlayerVariables to read
				// from and ifPresent writes nothing, so the stored balance stays unchanged.
				double newBalance = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance
						- dropAmount;
				entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.balance = newBalance;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A74You were killed and dropped \u00A7c$"
							+ new DecimalFormat("##.##").format(dropAmount)), false);
				newBalanceTarget = entity;
				// The showNewBalance flag, set by the show-balance command, decides whether the
				// updated balance is also reported. It is read after the write, so the figure
				// reflects the deduction.
				if ((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).showNewBalance) {
					if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A74----------"), false);
					if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A74Your new balance: \u00A7c$" + new DecimalFormat("##.##")
								.format((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)),
								false);
				}
			}
		}
	}
}
