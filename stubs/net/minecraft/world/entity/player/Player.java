// Stand-in for Minecraft's Player: a named entity whose main hand is the selected slot of its inventory, and
// whose ITEM_HANDLER capability is that inventory, as Forge gives it.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;

public abstract class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory();

	public Player(Level level, String name) {
		super(level, 0.5, 64, 0.5);
		this.name = name;
	}

	public Inventory m_150109_() {
		return inventory;
	}

	@Override
	public Component m_5446_() {
		return Component.m_237113_(name);
	}

	/** A message on the player's screen; shown by the side that has a screen. */
	public void m_5661_(Component message, boolean actionBar) {
	}

	@Override
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : ItemStack.f_41583_;
	}

	@Override
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			inventory.items.set(inventory.selected, stack);
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		// Forge's answer depends on the side and on being alive; here every side gets the main
		// inventory.
		if (cap == ForgeCapabilities.ITEM_HANDLER)
			return LazyOptional.of(() -> new PlayerMainInvWrapper(inventory)).cast();
		return super.getCapability(cap, side);
	}
}
