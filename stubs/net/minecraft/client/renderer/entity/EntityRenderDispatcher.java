// Stand-in of Minecraft (not the game's code): hands out the renderers that entity renderers share.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemInHandRenderer;

public class EntityRenderDispatcher {
	private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();

	public ItemInHandRenderer getItemInHandRenderer() {
		return itemInHandRenderer;
	}
}
