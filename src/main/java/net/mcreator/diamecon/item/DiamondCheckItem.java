/*
 * A fire-resistant check item that stacks to one and always renders with a glint; using it keeps
 * the default use result, hands the player and the resulting stack to
 * DiamondCheckRightclickedProcedure, then returns that result unchanged.
 */
package net.mcreator.diamecon.item;

import net.mcreator.diamecon.procedures.DiamondCheckRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DiamondCheckItem extends Item {
	public DiamondCheckItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.COMMON));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean m_5812_(ItemStack itemstack) {
		return true;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The super call's result is reused so the procedure sees the same stack that is returned
		// to the game.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		DiamondCheckRightclickedProcedure.execute(entity,itemstack);
		return ar;
	}
}
