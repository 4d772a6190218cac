/*
 * Credits every depositable stack in the entity's inventory to its balance and empties those
 * slots. The loop totals the values of the matching slots and clears each slot as it is counted.
 * Only after the loop is the total written into the player-variables capability and synced. The
 * deposit is then reported, followed by the new balance when showNewBalance is set.
 */
package net.mcreator.diamecon.procedures;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicReference;

import net.mcreator.diamecon.init.DiameconModItems;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public class DepositAllCommandProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double depositAmount = 0;
		Entity newBalanceEntity = null;
		{
			// The handler is looked up once for the loop. If the entity has none, the total stays
			// 0 and the "nothing can be deposited" message is sent.
			final AtomicReference<IItemHandler> _iitemhandlerref = new AtomicReference<>();
			entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iitemhandlerref::set);
			if (_iitemhandlerref.get() != null) {
				for (int _idx = 0; _idx < _iitemhandlerref.get().getSlots(); _idx++) {
					ItemStack itemstackiterator = _iitemhandlerref.get().getStackInSlot(_idx).m_41777_();
					if (itemstackiterator.m_41720_() == Items.f_42415_) {
						// Example: a slot of 5 f_42415_ adds 5, a slot of 2 f_50090_ block items
						// adds 2 * 9 = 18 (the branch below), and a check holding 12.5 adds 12.5,
						// for a total of 35.5.
						depositAmount = depositAmount + itemstackiterator.m_41613_();
						{
							// The slot is overwritten with a zero-count stack, and only when the
							// handler is an IItemHandlerModifiable. The amount has already been
							// added to the total at this point.
							final int _slotid = _idx;
							final ItemStack _setstack = new ItemStack(Blocks.f_50016_);
							_setstack.m_41764_(0);
							entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerSet)
									_modHandlerSet.setStackInSlot(_slotid, _setstack);
							});
						}
					} else if (itemstackiterator.m_41720_() == Blocks.f_50090_.m_5456_()) {
						depositAmount = depositAmount + itemstackiterator.m_41613_() * 9;
						{
							final int _slotid = _idx;
							final ItemStack _setstack = new ItemStack(Blocks.f_50016_);
							_setstack.m_41764_(0);
							entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerSet)
									_modHandlerSet.setStackInSlot(_slotid, _setstack);
							});
						}
					} else if (itemstackiterator.m_41720_() == DiameconModItems.DIAMOND_CHECK.get()) {
						// Checks whose checkBalance is 0 or below are neither counted nor removed
						// from their slot.
						if ((itemstackiterator.m_41784_().m_128459_("checkBalance")) > 0) {
							depositAmount = depositAmount + (itemstackiterator.m_41784_().m_128459_("checkBalance"));
							{
								final int _slotid = _idx;
								final ItemStack _setstack = new ItemStack(Blocks.f_50016_);
								_setstack.m_41764_(0);
								entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
									if (capability instanceof IItemHandlerModifiable _modHandlerSet)
										_modHandlerSet.setStackInSlot(_slotid, _setstack);
								});
							}
						}
					}
				}
			}
		}
		// A total of 0 means no slot matched, so the balance is not written at all.
		if (depositAmount > 0) {
			{
				// The current balance comes from the capability, or from a fresh PlayerVariables
				// when it is absent. In that case ifPresent skips the write and nothing is stored.
				double _setval = (entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance + depositAmount;
				entity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.balance = _setval;
					// The sync follows the assignment, so the updated value is what gets sent. The
					// new-balance line below reads the value back from the same capability.
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A79Deposited \u00A7b$" + new DecimalFormat("##.##").format(depositAmount)), false);
			newBalanceEntity = entity;
			// showNewBalance is a per-player setting read from the capability. When it is set, a
			// separator line and the post-deposit balance follow the deposit message.
			if ((newBalanceEntity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).showNewBalance) {
				if (newBalanceEntity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A79----------"), false);
				if (newBalanceEntity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A79Your new balance: \u00A7b$"
							+ new DecimalFormat("##.##").format((newBalanceEntity.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DiameconModVariables.PlayerVariables())).balance)),
							false);
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7eNothing in your inventory can be deposited"), false);
		}
	}
}
