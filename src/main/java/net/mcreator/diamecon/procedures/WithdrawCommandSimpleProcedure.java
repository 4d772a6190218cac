/*
 * Withdraws exactly one unit of balance as a single item, announced as a Diamond, and refuses when
 * the balance is below 1. It reads the balance from PLAYER_VARIABLES_CAPABILITY, writes the
 * reduced value back and gives the item. It then reports the new balance only when showNewBalance
 * is set.
 */
package net.mcreator.diamecon.procedures;

import java.text.DecimalFormat;

import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemHandlerHelper;

public class WithdrawCommandSimpleProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		Entity newBalanceTarget = null;
		// A balance of 0.99 fails this test; a balance of exactly 1 succeeds and leaves 0.
		if ((entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance >= 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A79Withdrew \u00A7ba Diamond"), false);
			// The new value comes from a read taken before the write. With no capability present,
			// the read uses a fresh PlayerVariables and ifPresent stores nothing.
			double newBalance = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance - 1;
			entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.balance = newBalance;
				capability.syncPlayerVariables(entity);
			});
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(Items.f_42415_);
				_setstack.m_41764_(1);
				// giveItemToPlayer is reached only when the entity is a Player, and only after the
				// balance has already been lowered.
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			newBalanceTarget = entity;
			if ((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).showNewBalance) {
				if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A79----------"), false);
				if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A79Your new balance: \u00A7b$" + new DecimalFormat("##.##")
							.format((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)),
							false);
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7cYour balance is not high enough to withdraw a Diamond!"), false);
		}
	}
}
