/*
 * Redeems a check item when it is used. If the used stack's item matches the item the entity
 * holds, the check's checkBalance value is announced and added to the balance in the
 * player-variables capability. The main hand is then replaced with a zero-count stack. When
 * showNewBalance is set, the player also sees a separator and the new balance.
 */
package net.mcreator.diamecon.procedures;

import java.text.DecimalFormat;

import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class DiamondCheckRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		Entity newBalanceEntity = null;
		// The test compares item types only, not the stacks themselves, so any held stack of the
		// same item passes. For an entity that is not living, the item of ItemStack.f_41583_ is
		// compared instead.
		if (itemstack.m_41720_() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A79Deposited a check worth \u00A7b$" + new DecimalFormat("##.##").format(itemstack.m_41784_().m_128459_("checkBalance"))), false);
			{
				// The balance is written before the hand is cleared, because clearing replaces the
				// held stack. The checkBalance value is read from the passed itemstack, both here
				// and in the message above.
				double _setval = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance + (itemstack.m_41784_().m_128459_("checkBalance"));
				entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.balance = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(Blocks.f_50016_);
				_setstack.m_41764_(0);
				// The main hand always gets a new zero-count stack, whatever the passed stack's
				// own count was.
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			newBalanceEntity = entity;
			// The new balance is read back from the capability after the write and sync above.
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
