// Stand-in for Minecraft's Item: an item type with its stack size; using it leaves the held stack as it is.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
	private final int maxStackSize;

	public Item(Properties properties) {
		this.maxStackSize = properties.maxStackSize;
	}

	@Override
	public Item m_5456_() {
		return this;
	}

	public int m_41459_() {
		return maxStackSize;
	}

	public boolean m_5812_(ItemStack stack) {
		// Always false; Minecraft's gives an enchanted stack its glint.
		return false;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19098_(player.m_21120_(hand));
	}

	public static class Properties {
		private int maxStackSize = 64;

		public Properties m_41487_(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		/** Keeps the item's entity from burning; the stand-in level has no fire. */
		public Properties m_41486_() {
			return this;
		}

		/** The colour of the item's name; the stand-in renders nothing. */
		public Properties m_41497_(Rarity rarity) {
			return this;
		}
	}
}
