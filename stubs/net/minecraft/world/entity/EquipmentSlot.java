// Stand-in of Minecraft (not the game's code): the armor slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	/**
	 * Ordinals differ from Minecraft's, which lists hand slots first.
	 */
	FEET, LEGS, CHEST, HEAD
}
