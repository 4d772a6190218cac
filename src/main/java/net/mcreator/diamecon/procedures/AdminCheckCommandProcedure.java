/*
 * Handles the admin give-check command: when the named target is the sender itself, the work is
 * delegated to AdminCheckCommandSelfProcedure. Otherwise a diamond check carrying the rounded
 * amount in its "checkBalance" tag is given to the target. The sender is told the amount and the
 * target's name, and the target, if a player, is told it received a check.
 */
package net.mcreator.diamecon.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.text.DecimalFormat;

import net.mcreator.diamecon.init.DiameconModItems;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class AdminCheckCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) throws CommandSyntaxException {
		if (entity == null)
			return;
		ItemStack newCheck = ItemStack.f_41583_;
		double amountReal = 0;
		// Comparison is by reference, so it holds only when the resolved target is the very same
		// entity object as the sender.
		if (new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.m_91452_(arguments, "giveCheckName");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.getEntity() == entity) {
			AdminCheckCommandSelfProcedure.execute(arguments, entity);
		} else {
			// An unknown target fails the command with the game's own error before a check is made.
			EntityArgument.m_91452_(arguments, "giveCheckName");
			// Same two-decimal rounding as the other admin commands: 7.999 formats as "8" and
			// parses back to 8.0.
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
			// The amount is stored as a double under "checkBalance" in the stack's tag, which is
			// created if absent.
			newCheck.m_41784_().m_128347_("checkBalance", amountReal);
			if (new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "giveCheckName");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity() instanceof Player _player) {
				// The count is forced to one before the stack is handed over; a target that is not
				// a player gets no check, yet the sender's message below still reports one.
				newCheck.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, newCheck);
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§5Gave a check worth §d$" + new DecimalFormat("##.##").format(amountReal) + " §5to §d" + new Object() {
					public Entity getEntity() {
						try {
							return EntityArgument.m_91452_(arguments, "giveCheckName");
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return null;
					}
				}.getEntity().m_5446_().getString()), false);
			if (new Object() {
				public Entity getEntity() {
					try {
						return EntityArgument.m_91452_(arguments, "giveCheckName");
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return null;
				}
			}.getEntity() instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§5An admin gave you a check worth §d$" + new DecimalFormat("##.##").format(amountReal)), false);
		}
	}
}
