// Stand-in for Minecraft's Items: the vanilla items that the mod uses, in the item registry under their names.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	public static final Item f_41852_ = registerBlock("air", Blocks.f_50016_);
	public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));

	static {
		registerBlock("diamond_block", Blocks.f_50090_);
	}

	public static Item byBlock(Block block) {
		// A block with no item gives null here; Minecraft's gives air.
		return BY_BLOCK.get(block);
	}

	private static Item registerBlock(String name, Block block) {
		Item item = register(name, new Item(new Item.Properties()));
		BY_BLOCK.put(block, item);
		return item;
	}

	private static Item register(String name, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
		return item;
	}
}
