/*
 * Spawns a diamond check for the command sender: the "giveCheckAmount" argument is rounded to two
 * decimals, written as "checkBalance" on a new one-item stack, given to the sender if it is a
 * player, and confirmed in chat.
 */
package net.mcreator.diamecon.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.text.DecimalFormat;

import net.mcreator.diamecon.init.DiameconModItems;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class AdminCheckCommandSelfProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		ItemStack newCheck = ItemStack.f_41583_;
		double amountReal = 0;
		// The format-then-parse round trip caps the fraction at two digits, so 0.125 becomes ".12"
		// and then 0.12, and a failed parse leaves 0.
		amountReal = new Object() {
			double convert(String s) {
				try {
					return new DecimalFormat("##.##").parse(s.trim()).doubleValue();
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new DecimalFormat("##.##").format(DoubleArgumentType.getDouble(arguments, "giveCheckAmount")));
		newCheck = new ItemStack(DiameconModItems.DIAMOND_CHECK.get());
		newCheck.m_41784_().m_128347_("checkBalance", amountReal);
		if (entity instanceof Player _player) {
			newCheck.m_41764_(1);
			ItemHandlerHelper.giveItemToPlayer(_player, newCheck);
		}
		// Only a player on the server side receives the confirmation.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("§5Spawned a check worth §d$" + new DecimalFormat("##.##").format(amountReal)), false);
	}
}
