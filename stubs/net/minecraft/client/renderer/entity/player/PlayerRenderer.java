// Stand-in of Minecraft (not the game's code): draws a player with its skin.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	/**
	 * Ignores the context, where the game bakes the model's layer from it.
	 */
	public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
		super(new PlayerModel<>(slim));
	}

	@Override
	public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
		return player.getSkin().texture();
	}
}
