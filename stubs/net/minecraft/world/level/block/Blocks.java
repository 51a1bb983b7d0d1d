// Stand-in of Minecraft (not the game's code): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;

public class Blocks {
	public static final Block AIR = new Block(Items.AIR);
	public static final Block CARVED_PUMPKIN = new Block(Items.CARVED_PUMPKIN);
	/** A wall skull drops the same item as the skull on the floor. */
	public static final Block WITHER_SKELETON_WALL_SKULL = new Block(Items.WITHER_SKELETON_SKULL);
}
