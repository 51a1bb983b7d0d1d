/*
 * Draws a 3D boots model over players whose feet slot holds an item, each time a living entity is
 * about to render on the client. The handler hands its render event to execute, which first
 * renders an invisible copy of the player to capture this frame's pose. It then copies that pose
 * part by part onto a freshly baked boots model and renders that model with a texture picked from
 * the worn item. Golden boots use the vanilla gold armor texture; any other item gets a texture
 * path built from its registry id, with a default texture kept when that path does not parse.
 */
package com.bririza.armor3d.procedures;

import com.bririza.armor3d.client.model.Modelarmor_boots;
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

/**
 * Subscribed on the game event bus for the client side only, so the handler runs for every living
 * entity about to be drawn.
 */
@EventBusSubscriber(Dist.CLIENT)
public class ArmorBootsProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderLivingEvent.Pre event) {
		// The same event is passed along because every drawing step reads its renderer, pose
		// stack, buffer source, light and partial tick from it.
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Shared body of both entry points; the render steps below cast the event to RenderLivingEvent
	 * and take all their drawing state from it.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		String armor_id = "";
		String mod_id = "";
		String armor_name = "";
		// A non-living entity yields ItemStack.EMPTY, whose item is air, so it is skipped the same
		// way as an empty feet slot.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.FEET) : ItemStack.EMPTY).getItem() != Blocks.AIR.asItem())) {
			// Golden boots get a fixed texture: the id-based path below would turn golden_boots
			// into golden_layer_1.png, while this branch uses gold_layer_1.png.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.FEET) : ItemStack.EMPTY).getItem() == Items.GOLDEN_BOOTS)) {
				RenderLivingEvent renderEvent = (RenderLivingEvent) event;
				final net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
				EntityRenderDispatcher dis = Minecraft.getInstance().getEntityRenderDispatcher();
				// A new renderer context is assembled from the client's dispatcher, item and block
				// renderers, resource manager, baked entity models and font; both the skin
				// renderer and the armor renderer below are built from it.
				EntityRendererProvider.Context context = new EntityRendererProvider.Context(dis, mc.getItemRenderer(), mc.getBlockRenderer(), dis.getItemInHandRenderer(), mc.getResourceManager(), mc.getEntityModels(), mc.font);
				final Entity currentEntity = renderEvent.getEntity();
				// Stays null unless the renderer check below passes; the armor step repeats that
				// exact check, so the model is only read after it was assigned.
				KleidersSkinRenderer player = null;
				PoseStack poseStack = renderEvent.getPoseStack();
				// Render an invisible player model so its posed parts can be copied onto the armor model
				if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation skin = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/empty.png");
					// The slim flag follows the player's skin model, so the arm parts copied later
					// match slim or wide arms.
					player = new KleidersSkinRenderer(context, currentEntity instanceof AbstractClientPlayer i ? i.getSkin().model() == PlayerSkin.Model.SLIM : false, skin);
					player.clearLayers();
					// The copy steps below depend on this call having run first, since the model's
					// parts only hold this frame's pose after it.
					player.render((AbstractClientPlayer) currentEntity, currentEntity.getYRot(), renderEvent.getPartialTick(), poseStack, renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
				}
				if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/default.png");
					// tryParse only returns null for text that is not a valid resource location,
					// so any well-formed string switches the texture; the file itself is not
					// looked up here.
					if (ResourceLocation.tryParse("minecraft:textures/models/armor/gold_layer_1.png") != null)
						texture = ResourceLocation.parse("minecraft:textures/models/armor/gold_layer_1.png");
					// A new boots model is baked from the layer registered under LAYER_LOCATION on
					// every render.
					Modelarmor_boots _model = new Modelarmor_boots<>(context.bakeLayer(Modelarmor_boots.LAYER_LOCATION));
					// ModelPart.copyFrom takes each part's position and rotation, so the armor's
					// legs, arms, body and head line up with the player's limbs as posed this
					// frame.
					_model.LeftLeg.copyFrom(player.getModel().leftLeg);
					_model.RightLeg.copyFrom(player.getModel().rightLeg);
					_model.LeftArm.copyFrom(player.getModel().leftArm);
					_model.RightArm.copyFrom(player.getModel().rightArm);
					_model.Body.copyFrom(player.getModel().body);
					_model.Head.copyFrom(player.getModel().head);
					// Pushed so the scale applies only to the armor render and is undone by
					// popPose, leaving the stack as the event handed it over.
					poseStack.pushPose();
					// Uniform scale of 0.9375, which is 15/16, about the current origin.
					poseStack.scale(0.9375f, 0.9375f, 0.9375f);
					(new KleidersPlayerAnimatedRenderer(context, texture, _model)).render((AbstractClientPlayer) renderEvent.getEntity(), renderEvent.getEntity().getYRot(), renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
					poseStack.popPose();
				}
			} else {
				// For any other feet item the same pose capture runs first, then the texture is
				// built from the item's id.
				RenderLivingEvent renderEvent = (RenderLivingEvent) event;
				final net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
				EntityRenderDispatcher dis = Minecraft.getInstance().getEntityRenderDispatcher();
				EntityRendererProvider.Context context = new EntityRendererProvider.Context(dis, mc.getItemRenderer(), mc.getBlockRenderer(), dis.getItemInHandRenderer(), mc.getResourceManager(), mc.getEntityModels(), mc.font);
				final Entity currentEntity = renderEvent.getEntity();
				KleidersSkinRenderer player = null;
				PoseStack poseStack = renderEvent.getPoseStack();
				if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation skin = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/empty.png");
					player = new KleidersSkinRenderer(context, currentEntity instanceof AbstractClientPlayer i ? i.getSkin().model() == PlayerSkin.Model.SLIM : false, skin);
					player.clearLayers();
					player.render((AbstractClientPlayer) currentEntity, currentEntity.getYRot(), renderEvent.getPartialTick(), poseStack, renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
				}
				// Derive the armor material name and namespace from the item id to locate its texture
				armor_id = BuiltInRegistries.ITEM.getKey((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.FEET) : ItemStack.EMPTY).getItem()).toString();
				// Removes the namespace and its colon; the lazy match stops at the first colon, so
				// minecraft:iron_boots becomes iron_boots.
				armor_name = armor_id.replaceAll("^.*?:", "");
				// Each of these removals deletes a piece suffix wherever it occurs, so iron_boots
				// becomes iron; a path with none of the suffixes is kept whole as the material
				// name.
				armor_name = armor_name.replaceAll("_helmet", "");
				armor_name = armor_name.replaceAll("_chestplate", "");
				armor_name = armor_name.replaceAll("_leggings", "");
				armor_name = armor_name.replaceAll("_boots", "");
				armor_name = armor_name.replaceAll("_cap", "");
				armor_name = armor_name.replaceAll("_hat", "");
				armor_name = armor_name.replaceAll("_hood", "");
				armor_name = armor_name.replaceAll("_tunic", "");
				armor_name = armor_name.replaceAll("_vest", "");
				armor_name = armor_name.replaceAll("_glasses", "");
				armor_name = armor_name.replaceAll("_goggles", "");
				// Keeps everything before the first colon as the namespace: minecraft:iron_boots
				// gives minecraft.
				mod_id = armor_id.replaceAll(":.*", "");
				if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/default.png");
					// With the example the candidate is
					// minecraft:textures/models/armor/iron_layer_1.png; if the assembled string
					// does not parse, the default texture stays.
					if (ResourceLocation.tryParse(mod_id + ":textures/models/armor/" + armor_name + "_layer_1.png") != null)
						texture = ResourceLocation.parse(mod_id + ":textures/models/armor/" + armor_name + "_layer_1.png");
					Modelarmor_boots _model = new Modelarmor_boots<>(context.bakeLayer(Modelarmor_boots.LAYER_LOCATION));
					_model.LeftLeg.copyFrom(player.getModel().leftLeg);
					_model.RightLeg.copyFrom(player.getModel().rightLeg);
					_model.LeftArm.copyFrom(player.getModel().leftArm);
					_model.RightArm.copyFrom(player.getModel().rightArm);
					_model.Body.copyFrom(player.getModel().body);
					_model.Head.copyFrom(player.getModel().head);
					poseStack.pushPose();
					// Draws the posed boots model with the chosen texture into the event's pose
					// stack, which is the stack scaled just above.
					poseStack.scale(0.9375f, 0.9375f, 0.9375f);
					(new KleidersPlayerAnimatedRenderer(context, texture, _model)).render((AbstractClientPlayer) renderEvent.getEntity(), renderEvent.getEntity().getYRot(), renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
					// Restores the pose stack so later rendering of this entity is not scaled.
					poseStack.popPose();
				}
			}
		}
	}
}
