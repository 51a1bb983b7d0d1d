// Stand-in of Minecraft (not the game's code): an item type, known by its registry id.
package net.minecraft.world.item;

public class Item {
}
