// Replacement of Kleiders Custom Renderer API (not its code), written from the mod's calls: a player
// renderer that draws the player with a given skin texture.
package com.kleiders.kleidersplayerrenderer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;

public class KleidersSkinRenderer extends PlayerRenderer implements KleidersIgnoreCancel {
	private final ResourceLocation skin;

	public KleidersSkinRenderer(EntityRendererProvider.Context context, boolean slim, ResourceLocation skin) {
		super(context, slim);
		this.skin = skin;
	}

	/** Empties the render layers; the stand-in host draws none, so there are none to remove. */
	public void clearLayers() {
	}

	@Override
	public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
		return skin;
	}
}
