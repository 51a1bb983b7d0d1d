// Stand-in of Minecraft (not the game's code): empty, as nothing here draws with it.
package net.minecraft.server.packs.resources;

public class ResourceManager {
}
