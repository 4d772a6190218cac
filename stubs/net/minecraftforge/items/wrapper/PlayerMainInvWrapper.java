// Stand-in for Forge's PlayerMainInvWrapper: a player's inventory as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class PlayerMainInvWrapper implements IItemHandlerModifiable {
	private final Inventory inventory;

	public PlayerMainInvWrapper(Inventory inventory) {
		this.inventory = inventory;
	}

	@Override
	public int getSlots() {
		return inventory.items.size();
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return inventory.items.get(slot);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		inventory.items.set(slot, stack);
	}
}
