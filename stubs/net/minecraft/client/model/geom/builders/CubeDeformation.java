// Stand-in of Minecraft (not the game's code): how far a box grows on every side, in pixels.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
}
