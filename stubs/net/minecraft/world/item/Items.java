// Stand-in of Minecraft (not the game's code): the vanilla items the mod names, each under minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
	public static final Item AIR = register("air");
	public static final Item CARVED_PUMPKIN = register("carved_pumpkin");
	public static final Item PLAYER_HEAD = register("player_head");
	public static final Item PIGLIN_HEAD = register("piglin_head");
	public static final Item SKELETON_SKULL = register("skeleton_skull");
	public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull");
	public static final Item ZOMBIE_HEAD = register("zombie_head");
	public static final Item DRAGON_HEAD = register("dragon_head");
	public static final Item CREEPER_HEAD = register("creeper_head");
	public static final Item GOLDEN_HELMET = register("golden_helmet");
	public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate");
	public static final Item GOLDEN_LEGGINGS = register("golden_leggings");
	public static final Item GOLDEN_BOOTS = register("golden_boots");

	/**
	 * Each is a bare Item here, where the game registers the pumpkin and heads as block items and
	 * the golden pieces as armor.
	 */
	private static Item register(String name) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", name), new Item());
	}
}
