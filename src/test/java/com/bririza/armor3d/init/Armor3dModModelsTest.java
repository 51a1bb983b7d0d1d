/*
 * Checks that the four armor layers cannot be baked until the mod's load posts its layer
 * definitions. It then checks that each layer afterwards bakes into a root from which its model
 * can take all six parts. One context is used throughout, so the load is the only change between
 * the two halves.
 */
package com.bririza.armor3d.init;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bririza.armor3d.client.model.Modelarmor_boots;
import com.bririza.armor3d.client.model.Modelarmor_chest;
import com.bririza.armor3d.client.model.Modelarmor_helmet;
import com.bririza.armor3d.client.model.Modelarmor_leggings;

import example.Armor3dExample;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

class Armor3dModModelsTest {
	@Test
	void layersBakeOnceTheModRegistersThem() {
		EntityRendererProvider.Context context = Armor3dExample.context();
		for (ModelLayerLocation layer : List.of(Modelarmor_helmet.LAYER_LOCATION, Modelarmor_chest.LAYER_LOCATION, Modelarmor_leggings.LAYER_LOCATION, Modelarmor_boots.LAYER_LOCATION))
			assertThrows(IllegalArgumentException.class, () -> context.bakeLayer(layer));
		// Must come after the assertions above; once it runs, each of the four layers bakes
		// without throwing.
		Armor3dExample.load();
		// Each model takes its six parts from the baked root, and throws if one is missing.
		new Modelarmor_helmet<>(context.bakeLayer(Modelarmor_helmet.LAYER_LOCATION));
		new Modelarmor_chest<>(context.bakeLayer(Modelarmor_chest.LAYER_LOCATION));
		new Modelarmor_leggings<>(context.bakeLayer(Modelarmor_leggings.LAYER_LOCATION));
		new Modelarmor_boots<>(context.bakeLayer(Modelarmor_boots.LAYER_LOCATION));
	}
}
