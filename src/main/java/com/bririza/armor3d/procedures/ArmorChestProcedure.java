/*
 * Draws a 3D chestplate model over players whose chest slot holds an item, on the client, just
 * before a living entity renders. The handler forwards its render event to execute, which renders
 * an invisible player with the matching arm shape to get this frame's pose, copies that pose onto
 * a newly baked chest model, and renders the model with a texture chosen from the worn item. A
 * golden chestplate uses the vanilla gold armor texture; other items get a path assembled from
 * their registry id's namespace and material name, with a default texture kept when that path does
 * not parse.
 */
package com.bririza.armor3d.procedures;

import com.bririza.armor3d.client.model.Modelarmor_chest;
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
 * Subscribed on the game event bus for the client only, so the handler fires for each living
 * entity before it renders.
 */
@EventBusSubscriber(Dist.CLIENT)
public class ArmorChestProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderLivingEvent.Pre event) {
		// The event is forwarded with its entity because the drawing steps take the renderer, pose
		// stack, buffers, light and partial tick from it.
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Common body of both entry points; the drawing steps cast the event to RenderLivingEvent and
	 * read all render state from it.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		String armor_id = "";
		String mod_id = "";
		String armor_name = "";
		// Anything that is not a LivingEntity falls back to ItemStack.EMPTY, whose item is air,
		// and so is skipped like an empty chest slot.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.CHEST) : ItemStack.EMPTY).getItem() != Blocks.AIR.asItem())) {
			// A golden chestplate needs its own branch: stripping golden_chestplate would give
			// golden, but the texture used here is gold_layer_1.png.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.CHEST) : ItemStack.EMPTY).getItem() == Items.GOLDEN_CHESTPLATE)) {
				RenderLivingEvent renderEvent = (RenderLivingEvent) event;
				final net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
				EntityRenderDispatcher dis = Minecraft.getInstance().getEntityRenderDispatcher();
				// Context built from the client's dispatcher, item and block renderers, resource
				// manager, baked entity models and font; it feeds both the skin renderer and the
				// armor renderer.
				EntityRendererProvider.Context context = new EntityRendererProvider.Context(dis, mc.getItemRenderer(), mc.getBlockRenderer(), dis.getItemInHandRenderer(), mc.getResourceManager(), mc.getEntityModels(), mc.font);
				final Entity currentEntity = renderEvent.getEntity();
				// Null until the renderer check passes; the armor step guards on the same
				// condition, so the model is never read before it is set.
				KleidersSkinRenderer player = null;
				PoseStack poseStack = renderEvent.getPoseStack();
				// Render an invisible player model so its posed parts can be copied onto the armor model
				if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation skin = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/empty.png");
					// Slim or wide arms follow the player's skin model, so the copied arm parts
					// match the player's actual arm shape.
					player = new KleidersSkinRenderer(context, currentEntity instanceof AbstractClientPlayer i ? i.getSkin().model() == PlayerSkin.Model.SLIM : false, skin);
					player.clearLayers();
					// Must run before the copy steps, since the parts only hold this frame's pose
					// once the player has been rendered.
					player.render((AbstractClientPlayer) currentEntity, currentEntity.getYRot(), renderEvent.getPartialTick(), poseStack, renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
				}
				if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/default.png");
					// tryParse returns null only for text that is not a valid resource location,
					// so this well-formed string always replaces the default; whether the file
					// exists is not checked here.
					if (ResourceLocation.tryParse("minecraft:textures/models/armor/gold_layer_1.png") != null)
						texture = ResourceLocation.parse("minecraft:textures/models/armor/gold_layer_1.png");
					// The chest model is baked anew on each render from the layer registered under
					// its LAYER_LOCATION.
					Modelarmor_chest _model = new Modelarmor_chest<>(context.bakeLayer(Modelarmor_chest.LAYER_LOCATION));
					// ModelPart.copyFrom takes position and rotation, so every armor part follows
					// the matching player part, legs and head included.
					_model.LeftLeg.copyFrom(player.getModel().leftLeg);
					_model.RightLeg.copyFrom(player.getModel().rightLeg);
					_model.LeftArm.copyFrom(player.getModel().leftArm);
					_model.RightArm.copyFrom(player.getModel().rightArm);
					_model.Body.copyFrom(player.getModel().body);
					_model.Head.copyFrom(player.getModel().head);
					// The pushed pose confines the scale to this armor render; popPose below
					// returns the stack to the state the event supplied.
					poseStack.pushPose();
					// Uniform 0.9375 scale, equal to 15/16, about the current origin.
					poseStack.scale(0.9375f, 0.9375f, 0.9375f);
					(new KleidersPlayerAnimatedRenderer(context, texture, _model)).render((AbstractClientPlayer) renderEvent.getEntity(), renderEvent.getEntity().getYRot(), renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
					poseStack.popPose();
				}
			} else {
				// Any other chest item repeats the pose capture, then derives its texture from the
				// item id.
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
				armor_id = BuiltInRegistries.ITEM.getKey((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.CHEST) : ItemStack.EMPTY).getItem()).toString();
				// Drops the namespace up to the first colon: minecraft:diamond_chestplate becomes
				// diamond_chestplate.
				armor_name = armor_id.replaceAll("^.*?:", "");
				// Suffixes are removed wherever they appear, so diamond_chestplate becomes
				// diamond; an id ending in none of them keeps its full path as the material name.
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
				// Everything from the first colon on is removed, leaving the namespace, here
				// minecraft.
				mod_id = armor_id.replaceAll(":.*", "");
				if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/default.png");
					// For the example the candidate is
					// minecraft:textures/models/armor/diamond_layer_1.png; the default texture
					// remains only if that string fails to parse.
					if (ResourceLocation.tryParse(mod_id + ":textures/models/armor/" + armor_name + "_layer_1.png") != null)
						texture = ResourceLocation.parse(mod_id + ":textures/models/armor/" + armor_name + "_layer_1.png");
					// Baked again on each render rather than reused, from the same registered
					// layer as the golden branch.
					Modelarmor_chest _model = new Modelarmor_chest<>(context.bakeLayer(Modelarmor_chest.LAYER_LOCATION));
					_model.LeftLeg.copyFrom(player.getModel().leftLeg);
					_model.RightLeg.copyFrom(player.getModel().rightLeg);
					_model.LeftArm.copyFrom(player.getModel().leftArm);
					_model.RightArm.copyFrom(player.getModel().rightArm);
					_model.Body.copyFrom(player.getModel().body);
					_model.Head.copyFrom(player.getModel().head);
					poseStack.pushPose();
					poseStack.scale(0.9375f, 0.9375f, 0.9375f);
					(new KleidersPlayerAnimatedRenderer(context, texture, _model)).render((AbstractClientPlayer) renderEvent.getEntity(), renderEvent.getEntity().getYRot(), renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
					// Undoes the scale so the rest of this entity's rendering uses the original
					// pose.
					poseStack.popPose();
				}
			}
		}
	}
}
