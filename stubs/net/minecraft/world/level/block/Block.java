// Stand-in of Minecraft (not the game's code): a block, known here only by its item.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;

public class Block {
	private final Item item;

	public Block(Item item) {
		this.item = item;
	}

	public Item asItem() {
		return item;
	}
}
