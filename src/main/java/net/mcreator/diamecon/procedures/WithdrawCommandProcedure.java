/*
 * Handles a withdraw command. An amount of exactly 1 goes to WithdrawCommandSimpleProcedure, the
 * withdrawal announced as a Diamond. Any other amount covered by the balance is deducted and given
 * back as a DIAMOND_CHECK whose checkBalance tag holds the amount. The requested amount is first
 * rounded to two decimals with the ##.## format, and that rounded value is used for the balance
 * check, the deduction and the check's tag alike.
 */
package net.mcreator.diamecon.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.text.DecimalFormat;

import net.mcreator.diamecon.init.DiameconModItems;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class WithdrawCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		double amountReal = 0;
		ItemStack newCheck = ItemStack.f_41583_;
		Entity newBalanceTarget = null;
		// Round-tripping through ##.## rounds the argument; if parsing fails, convert returns 0.
		amountReal = new Object() {
			double convert(String s) {
				try {
					return new DecimalFormat("##.##").parse(s.trim()).doubleValue();
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new DecimalFormat("##.##").format(DoubleArgumentType.getDouble(arguments, "withdrawAmount")));
		// Asking for exactly 1 goes to the diamond withdrawal; any other amount becomes a check.
		if (amountReal == 1) {
			WithdrawCommandSimpleProcedure.execute(entity);
		} else {
			// A missing capability makes this read a fresh PlayerVariables, and the later
			// ifPresent write is skipped.
			if ((entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance >= amountReal) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A79Withdrew \u00A7b$" + new DecimalFormat("##.##").format(amountReal)), false);
				double newBalance = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance - amountReal;
				entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.balance = newBalance;
					capability.syncPlayerVariables(entity);
				});
				newCheck = new ItemStack(DiameconModItems.DIAMOND_CHECK.get());
				newCheck.m_41784_().m_128347_("checkBalance", amountReal);
				if (entity instanceof Player _player) {
					newCheck.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, newCheck);
				}
				newBalanceTarget = entity;
				// The new balance is read back after the write, so it reflects the deduction. It
				// is only shown when showNewBalance is set.
				if ((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).showNewBalance) {
					if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A79----------"), false);
					if (newBalanceTarget instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(
								Component.m_237113_("\u00A79Your new balance: \u00A7b$" + new DecimalFormat("##.##").format((newBalanceTarget.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new DiameconModVariables.PlayerVariables())).balance)),
								false);
				}
			} else {
				// Nothing is deducted or given when the rounded amount exceeds the balance.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cYour balance is not high enough to withdraw that amount!"), false);
			}
		}
	}
}
