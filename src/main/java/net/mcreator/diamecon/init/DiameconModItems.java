/*
 * Holds the mod's item registry under the "diamecon" namespace and its one entry, the diamond
 * check; the entry resolves to an item only after this deferred register has run during mod
 * loading.
 */
package net.mcreator.diamecon.init;

import net.mcreator.diamecon.item.DiamondCheckItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DiameconModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "diamecon");
	public static final RegistryObject<Item> DIAMOND_CHECK = REGISTRY.register("diamond_check", () -> new DiamondCheckItem());
}
