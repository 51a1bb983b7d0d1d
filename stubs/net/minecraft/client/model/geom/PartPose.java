// Stand-in of Minecraft (not the game's code): where a part's pivot sits, in pixels.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z) {
	public static PartPose offset(float x, float y, float z) {
		return new PartPose(x, y, z);
	}
}
