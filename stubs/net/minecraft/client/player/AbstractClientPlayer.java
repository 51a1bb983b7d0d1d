// Stand-in of Minecraft (not the game's code): a player as the client sees it.
package net.minecraft.client.player;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.LivingEntity;

public class AbstractClientPlayer extends LivingEntity {
	private final PlayerSkin skin;

	public AbstractClientPlayer(PlayerSkin skin) {
		this.skin = skin;
	}

	public PlayerSkin getSkin() {
		return skin;
	}
}
