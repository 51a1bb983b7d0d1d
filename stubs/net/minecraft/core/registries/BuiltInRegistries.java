// Stand-in of Minecraft (not the game's code): the game's registries, items only.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
	public static final Registry<Item> ITEM = new Registry<>();

	static {
		// Loads Items, which registers the vanilla items before anything looks one up, as the
		// game's bootstrap does.
		Item bootstrap = Items.AIR;
	}
}
