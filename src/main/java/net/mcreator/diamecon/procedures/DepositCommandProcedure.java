/*
 * Deposits the stack the entity holds, credits its value to the balance in the player-variables
 * capability, and then zeroes the stack. Exactly one of three branches runs. The f_42415_ item
 * counts one per item, the f_50090_ block item counts nine per item, and a check counts its
 * checkBalance value. Anything else, including the fallback stack of an entity that is not living,
 * only gets a refusal message. The deposited flag carries the outcome to the shared tail, which
 * prints the new balance.
 */
package net.mcreator.diamecon.procedures;

import java.text.DecimalFormat;

import net.mcreator.diamecon.init.DiameconModItems;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class DepositCommandProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		ItemStack heldItem = ItemStack.f_41583_;
		double depositAmount = 0;
		boolean deposited = false;
		Entity newBalanceEntity = null;
		deposited = false;
		// Only living entities have a held stack here. Other entities get ItemStack.f_41583_ and
		// fall through to the refusal.
		heldItem = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
		if (heldItem.m_41720_() == Items.f_42415_) {
			depositAmount = heldItem.m_41613_();
			{
				// If the capability is missing, the read falls back to a fresh PlayerVariables and
				// ifPresent skips the write, so the balance stays unchanged. The stack is still
				// zeroed below.
				double _setval = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance + depositAmount;
				entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.balance = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A79Deposited \u00A7b$" + new DecimalFormat("##.##").format(depositAmount)), false);
			// The count is zeroed on the held stack object itself, after the balance update and
			// the message have already used depositAmount.
			heldItem.m_41764_(0);
			deposited = true;
		} else if (heldItem.m_41720_() == Blocks.f_50090_.m_5456_()) {
			// Example: a held stack of 3 block items deposits 3 * 9 = 27.
			depositAmount = heldItem.m_41613_() * 9;
			{
				double _setval = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance + depositAmount;
				entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.balance = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A79Deposited \u00A7b$" + new DecimalFormat("##.##").format(depositAmount)), false);
			heldItem.m_41764_(0);
			deposited = true;
		} else if (heldItem.m_41720_() == DiameconModItems.DIAMOND_CHECK.get()) {
			// Unlike the inventory-wide deposit, this branch credits the check's value as read,
			// with no test of its sign.
			depositAmount = heldItem.m_41784_().m_128459_("checkBalance");
			{
				double _setval = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance + depositAmount;
				entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.balance = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A79Deposited \u00A7b$" + new DecimalFormat("##.##").format(depositAmount)), false);
			heldItem.m_41764_(0);
			deposited = true;
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7eCan't deposit the held item"), false);
		}
		// This block runs only after one of the three deposit branches, so a refused deposit never
		// prints the new balance.
		if (deposited) {
			newBalanceEntity = entity;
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
