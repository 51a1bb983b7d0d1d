// Stand-in of Minecraft (not the game's code): a registry of values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<ResourceLocation, T> byId = new HashMap<>();
	private final Map<T, ResourceLocation> byValue = new HashMap<>();

	public static <T> T register(Registry<T> registry, ResourceLocation id, T value) {
		registry.byId.put(id, value);
		registry.byValue.put(value, id);
		return value;
	}

	/**
	 * An unregistered value gives null here, where the game's item registry falls back to
	 * minecraft:air.
	 */
	public ResourceLocation getKey(T value) {
		return byValue.get(value);
	}

	public Optional<T> getOptional(ResourceLocation id) {
		return Optional.ofNullable(byId.get(id));
	}
}
