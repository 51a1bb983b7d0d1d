/*
 * Registers the baked mesh for each of the four armor models with the client, keyed by each
 * model's LAYER_LOCATION; the render procedures later bake these layers by the same key, so a
 * model left out here has no mesh to bake.
 */
package com.bririza.armor3d.init;

import com.bririza.armor3d.client.model.Modelarmor_boots;
import com.bririza.armor3d.client.model.Modelarmor_chest;
import com.bririza.armor3d.client.model.Modelarmor_helmet;
import com.bririza.armor3d.client.model.Modelarmor_leggings;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Listens on the mod event bus, and only on the physical client, where entity render layers exist.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Armor3dModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelarmor_boots.LAYER_LOCATION, Modelarmor_boots::createBodyLayer);
		event.registerLayerDefinition(Modelarmor_leggings.LAYER_LOCATION, Modelarmor_leggings::createBodyLayer);
		event.registerLayerDefinition(Modelarmor_helmet.LAYER_LOCATION, Modelarmor_helmet::createBodyLayer);
		event.registerLayerDefinition(Modelarmor_chest.LAYER_LOCATION, Modelarmor_chest::createBodyLayer);
	}
}
