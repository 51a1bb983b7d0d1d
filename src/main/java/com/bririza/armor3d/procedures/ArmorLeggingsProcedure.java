/*
 * Draws a 3D leggings model over players during the client's pre-render event for living entities,
 * whenever the legs slot holds anything but air. It first renders the player once with a
 * layerless, empty-skin renderer to get this frame's pose. It then copies the posed parts into a
 * baked leggings model and draws that with an armor texture at reduced scale. Golden leggings use
 * a fixed gold texture, while other items get a texture path built from their registry id. Both
 * branches read the render state from the event, so a real render event is needed whenever
 * leggings are drawn.
 */
package com.bririza.armor3d.procedures;

import com.bririza.armor3d.client.model.Modelarmor_leggings;
import com.kleiders.kleidersplayerrenderer.KleidersIgnoreCancel;
import com.kleiders.kleidersplayerrenderer.KleidersPlayerAnimatedRenderer;
import com.kleiders.kleidersplayerrenderer.KleidersSkinRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLivingEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ArmorLeggingsProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderLivingEvent.Pre event) {
		// Passes the event along; execute takes the pose stack, buffers, light and partial tick
		// from it.
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Only a LivingEntity has its legs slot read. Any other entity yields ItemStack.EMPTY, whose
	 * item is air, so it draws nothing.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		String armor_id = "";
		String mod_id = "";
		String armor_name = "";
		// Only an empty legs slot is excluded. No other items are filtered out, so any other item
		// there gets the leggings model.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.LEGS) : ItemStack.EMPTY).getItem() != Blocks.AIR.asItem()) {
			// The fixed path is needed because deriving from the id golden_leggings would give
			// golden_layer_2.png, while this branch uses gold_layer_2.png.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.LEGS) : ItemStack.EMPTY).getItem() == Items.GOLDEN_LEGGINGS) {
				{
					// Unchecked cast: a RenderLivingEvent is required because all render state
					// below is read from it.
					RenderLivingEvent ev = (RenderLivingEvent) event;
					Minecraft mc = Minecraft.getInstance();
					EntityRenderDispatcher dis = Minecraft.getInstance().getEntityRenderDispatcher();
					EntityRendererProvider.Context context = new EntityRendererProvider.Context(dis, mc.getItemRenderer(), mc.getBlockRenderer(), dis.getItemInHandRenderer(),
							mc.getResourceManager(), mc.getEntityModels(), mc.font);
					Entity rendered = ev.getEntity();
					KleidersSkinRenderer renderer = null;
					PoseStack poseStack = ev.getPoseStack();
					// The player is drawn with an empty skin; its posed model is then copied onto the armor model
					if (ev.getRenderer() instanceof PlayerRenderer && !(ev.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/empty.png");
						// Slim skins select the slim arm model so that the copied arm poses match.
						// Entities that are not client players use wide arms.
						renderer = new KleidersSkinRenderer(context, (rendered instanceof AbstractClientPlayer ? ((AbstractClientPlayer) rendered).getSkin().model() == PlayerSkin.Model.SLIM : false), texture);
						renderer.clearLayers();
						// This render with cleared layers and an empty skin exists to pose the
						// renderer's model for the current frame before the copy below.
						renderer.render((AbstractClientPlayer) rendered, rendered.getYRot(), ev.getPartialTick(), poseStack, ev.getMultiBufferSource(), ev.getPackedLight());
					}
					if (ev.getRenderer() instanceof PlayerRenderer && !(ev.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/default.png");
						// Uses layer_2, the armor texture sheet that vanilla uses for leggings,
						// rather than the helmet's layer_1. tryParse checks only syntax, so this
						// fixed id always replaces the default.
						if (ResourceLocation.tryParse("minecraft:textures/models/armor/gold_layer_2.png") != null)
							texture = ResourceLocation.parse("minecraft:textures/models/armor/gold_layer_2.png");
						// A new leggings model is baked per call. All six parts then copy the
						// player's posed parts, so the legs follow walking and crouching.
						Modelarmor_leggings newModel = new Modelarmor_leggings(context.bakeLayer(Modelarmor_leggings.LAYER_LOCATION));
						newModel.LeftLeg.copyFrom(renderer.getModel().leftLeg);
						newModel.RightLeg.copyFrom(renderer.getModel().rightLeg);
						newModel.LeftArm.copyFrom(renderer.getModel().leftArm);
						newModel.RightArm.copyFrom(renderer.getModel().rightArm);
						newModel.Body.copyFrom(renderer.getModel().body);
						newModel.Head.copyFrom(renderer.getModel().head);
						poseStack.pushPose();
						// Scaled to 15/16 (0.9375) inside a push and pop, so the shrink applies
						// only to this armor pass.
						poseStack.scale(0.9375f, 0.9375f, 0.9375f);
						new KleidersPlayerAnimatedRenderer(context, texture, newModel).render((AbstractClientPlayer) ev.getEntity(), ev.getEntity().getYRot(), ev.getPartialTick(), ev.getPoseStack(),
								ev.getMultiBufferSource(), ev.getPackedLight());
						poseStack.popPose();
					}
				}
			} else {
				{
					RenderLivingEvent ev = (RenderLivingEvent) event;
					Minecraft mc = Minecraft.getInstance();
					EntityRenderDispatcher dis = Minecraft.getInstance().getEntityRenderDispatcher();
					EntityRendererProvider.Context context = new EntityRendererProvider.Context(dis, mc.getItemRenderer(), mc.getBlockRenderer(), dis.getItemInHandRenderer(),
							mc.getResourceManager(), mc.getEntityModels(), mc.font);
					Entity rendered = ev.getEntity();
					KleidersSkinRenderer renderer = null;
					PoseStack poseStack = ev.getPoseStack();
					if (ev.getRenderer() instanceof PlayerRenderer && !(ev.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/empty.png");
						renderer = new KleidersSkinRenderer(context, (rendered instanceof AbstractClientPlayer ? ((AbstractClientPlayer) rendered).getSkin().model() == PlayerSkin.Model.SLIM : false), texture);
						renderer.clearLayers();
						renderer.render((AbstractClientPlayer) rendered, rendered.getYRot(), ev.getPartialTick(), poseStack, ev.getMultiBufferSource(), ev.getPackedLight());
					}
					// The legs item's registry key as "namespace:path", for example
					// "minecraft:iron_leggings".
					armor_id = BuiltInRegistries.ITEM.getKey((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.LEGS) : ItemStack.EMPTY).getItem()).toString();
					// The lazy match strips through the first colon, giving "iron_leggings".
					armor_name = armor_id.replaceAll("^.*?:", "");
					armor_name = armor_name.replaceAll("_helmet", "");
					armor_name = armor_name.replaceAll("_chestplate", "");
					// The removals run in order and match anywhere in the path. After the full
					// chain, "iron_leggings" becomes "iron".
					armor_name = armor_name.replaceAll("_leggings", "");
					armor_name = armor_name.replaceAll("_boots", "");
					armor_name = armor_name.replaceAll("_cap", "");
					armor_name = armor_name.replaceAll("_hat", "");
					armor_name = armor_name.replaceAll("_hood", "");
					armor_name = armor_name.replaceAll("_tunic", "");
					armor_name = armor_name.replaceAll("_vest", "");
					armor_name = armor_name.replaceAll("_glasses", "");
					armor_name = armor_name.replaceAll("_goggles", "");
					// The greedy match keeps only the namespace before the first colon, for
					// example "minecraft".
					mod_id = armor_id.replaceAll(":.*", "");
					if (ev.getRenderer() instanceof PlayerRenderer && !(ev.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/default.png");
						// Builds namespace:textures/models/armor/name_layer_2.png, for example
						// minecraft:textures/models/armor/iron_layer_2.png. The default is kept
						// only if that string is not a valid id.
						if (ResourceLocation.tryParse(mod_id + ":textures/models/armor/" + armor_name + "_layer_2.png") != null)
							texture = ResourceLocation.parse(mod_id + ":textures/models/armor/" + armor_name + "_layer_2.png");
						Modelarmor_leggings newModel = new Modelarmor_leggings(context.bakeLayer(Modelarmor_leggings.LAYER_LOCATION));
						newModel.LeftLeg.copyFrom(renderer.getModel().leftLeg);
						newModel.RightLeg.copyFrom(renderer.getModel().rightLeg);
						newModel.LeftArm.copyFrom(renderer.getModel().leftArm);
						newModel.RightArm.copyFrom(renderer.getModel().rightArm);
						newModel.Body.copyFrom(renderer.getModel().body);
						newModel.Head.copyFrom(renderer.getModel().head);
						// The push and pop keep the 15/16 scale from leaking into later drawing on
						// the shared pose stack.
						poseStack.pushPose();
						poseStack.scale(0.9375f, 0.9375f, 0.9375f);
						new KleidersPlayerAnimatedRenderer(context, texture, newModel).render((AbstractClientPlayer) ev.getEntity(), ev.getEntity().getYRot(), ev.getPartialTick(), ev.getPoseStack(),
								ev.getMultiBufferSource(), ev.getPackedLight());
						poseStack.popPose();
					}
				}
			}
		}
	}
}
