// Stand-in of Minecraft (not the game's code): an entity's facing, in degrees.
package net.minecraft.world.entity;

public abstract class Entity {
	private float yRot;
	private float xRot;

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}
}
