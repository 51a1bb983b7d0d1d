// Stand-in of Minecraft (not the game's code): receives the vertices drawn, with their position only.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	void addVertex(float x, float y, float z);
}
