// Stand-in for Minecraft's player Inventory: 36 slots; add fills matching stacks, then empty slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
	public int selected = 0;

	/** Takes what fits from the stack, leaving the rest in it; true when all of it fitted. */
	public boolean m_36054_(ItemStack stack) {
		// Minecraft's tries the selected slot and the off hand first when stacking.
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
				ItemStack slot = items.get(i);
				if (pass == 0 ? slot.m_41619_() || !ItemStack.m_150942_(slot, stack) : !slot.m_41619_())
					continue;
				if (slot.m_41619_()) {
					slot = stack.m_41777_();
					slot.m_41764_(0);
					items.set(i, slot);
				}
				int moved = Math.min(stack.m_41613_(), stack.m_41741_() - slot.m_41613_());
				slot.m_41764_(slot.m_41613_() + moved);
				stack.m_41764_(stack.m_41613_() - moved);
			}
		}
		return stack.m_41619_();
	}

	/** Tells the client that the inventory changed; the stand-in has no client. */
	public void m_6596_() {
	}
}
