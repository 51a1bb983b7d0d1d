/*
 * Draws a 3D helmet model over players during the client's pre-render event for living entities.
 * Air, a carved pumpkin and the listed skulls and heads are skipped; any other head item gets the
 * helmet. For those items it first renders the player through a layerless renderer with an empty
 * skin. It then copies that renderer's posed parts into a baked helmet model and draws it with an
 * armor texture at reduced scale. Golden helmets use a fixed texture path, and every other item
 * gets a path built from its registry id. Both branches read the entity, pose stack, buffers and
 * light from the render event, so the event must be present whenever a helmet is drawn.
 */
package com.bririza.armor3d.procedures;

import com.bririza.armor3d.client.model.Modelarmor_helmet;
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
public class ArmorHelmetProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderLivingEvent.Pre event) {
		// Passes the event on so that execute can read the render state (pose stack, buffers,
		// light, partial tick) from it.
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Only a LivingEntity has its head slot read. Any other entity gets ItemStack.EMPTY, whose
	 * item is air, so nothing is drawn.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// These strings start empty and are filled in only by the non-golden branch.
		String armor_name = "";
		String armor_id = "";
		String mod_id = "";
		// The head slot is read again for each test. Every listed item fails the chain, so the
		// helmet model is never drawn over an empty slot, a pumpkin or a mob or player head.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Blocks.AIR.asItem()
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Blocks.CARVED_PUMPKIN.asItem()
						&& (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Items.PLAYER_HEAD
								&& (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Items.PIGLIN_HEAD
										&& (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Items.SKELETON_SKULL
												&& (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Blocks.WITHER_SKELETON_WALL_SKULL.asItem()
														&& (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Items.ZOMBIE_HEAD
																&& (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Items.DRAGON_HEAD
																		&& (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() != Items.CREEPER_HEAD) {
			// The golden helmet gets its own branch with a fixed path. Deriving the name from its
			// id, golden_helmet, would give golden_layer_1.png, but this branch uses
			// gold_layer_1.png.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() == Items.GOLDEN_HELMET) {
				{
					// Unchecked cast: a RenderLivingEvent is required here, because every later
					// step reads from it.
					RenderLivingEvent ev = (RenderLivingEvent) event;
					Minecraft mc = Minecraft.getInstance();
					EntityRenderDispatcher dis = Minecraft.getInstance().getEntityRenderDispatcher();
					// A renderer context is assembled from the client's shared dispatcher, item
					// and block renderers, resources, entity models and font. It is rebuilt on
					// every render of every matching entity so that fresh renderers can be
					// constructed.
					EntityRendererProvider.Context context = new EntityRendererProvider.Context(dis, mc.getItemRenderer(), mc.getBlockRenderer(), dis.getItemInHandRenderer(),
							mc.getResourceManager(), mc.getEntityModels(), mc.font);
					Entity rendered = ev.getEntity();
					KleidersSkinRenderer renderer = null;
					PoseStack poseStack = ev.getPoseStack();
					// The player is drawn with an empty skin; its posed model is then copied onto the armor model
					if (ev.getRenderer() instanceof PlayerRenderer && !(ev.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/empty.png");
						// Slim skins get the slim arm model so that the copied arm poses line up.
						// Other entities fall back to wide arms.
						renderer = new KleidersSkinRenderer(context, (rendered instanceof AbstractClientPlayer ? ((AbstractClientPlayer) rendered).getSkin().model() == PlayerSkin.Model.SLIM : false), texture);
						// With the layers cleared, this pass only poses and draws the base body
						// with the empty texture. Equipped items and other layers are not drawn
						// again here.
						renderer.clearLayers();
						// Rendering runs the model's pose setup, so after this call the renderer's
						// model holds this frame's part rotations for the copies below.
						renderer.render((AbstractClientPlayer) rendered, rendered.getYRot(), ev.getPartialTick(), poseStack, ev.getMultiBufferSource(), ev.getPackedLight());
					}
					if (ev.getRenderer() instanceof PlayerRenderer && !(ev.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/default.png");
						// tryParse checks only the id's syntax, not whether the file exists. This
						// fixed string parses, so the gold texture replaces the default.
						if (ResourceLocation.tryParse("minecraft:textures/models/armor/gold_layer_1.png") != null)
							texture = ResourceLocation.parse("minecraft:textures/models/armor/gold_layer_1.png");
						// A fresh helmet model is baked from its registered layer on each call.
						Modelarmor_helmet newModel = new Modelarmor_helmet(context.bakeLayer(Modelarmor_helmet.LAYER_LOCATION));
						// The renderer is non-null here because the identical renderer test above
						// has already assigned it. All six parts take the player model's pose so
						// that the helmet follows head and body motion.
						newModel.LeftLeg.copyFrom(renderer.getModel().leftLeg);
						newModel.RightLeg.copyFrom(renderer.getModel().rightLeg);
						newModel.LeftArm.copyFrom(renderer.getModel().leftArm);
						newModel.RightArm.copyFrom(renderer.getModel().rightArm);
						newModel.Body.copyFrom(renderer.getModel().body);
						newModel.Head.copyFrom(renderer.getModel().head);
						// The scale sits between push and pop so that only this armor pass is
						// shrunk and later drawing on the shared pose stack is unaffected.
						poseStack.pushPose();
						// 0.9375 is 15/16, so the helmet is drawn at 15/16 size about the current
						// origin.
						poseStack.scale(0.9375f, 0.9375f, 0.9375f);
						// Uses the same yaw, partial tick, buffers and light as the posing pass,
						// so the helmet lands in the same frame state as the body.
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
					// The same empty-skin posing pass as in the golden branch; it must run before
					// the pose copy below.
					if (ev.getRenderer() instanceof PlayerRenderer && !(ev.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/empty.png");
						renderer = new KleidersSkinRenderer(context, (rendered instanceof AbstractClientPlayer ? ((AbstractClientPlayer) rendered).getSkin().model() == PlayerSkin.Model.SLIM : false), texture);
						renderer.clearLayers();
						renderer.render((AbstractClientPlayer) rendered, rendered.getYRot(), ev.getPartialTick(), poseStack, ev.getMultiBufferSource(), ev.getPackedLight());
					}
					// The head item's registry key as "namespace:path", for example
					// "minecraft:iron_helmet".
					armor_id = BuiltInRegistries.ITEM.getKey((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem()).toString();
					// The lazy match strips everything through the first colon and keeps the path:
					// "minecraft:iron_helmet" becomes "iron_helmet".
					armor_name = armor_id.replaceAll("^.*?:", "");
					// These removals run in order and match anywhere in the path, not only at its
					// end: "iron_helmet" becomes "iron".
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
					// The greedy match drops everything from the first colon on, keeping the
					// namespace: "minecraft:iron_helmet" gives "minecraft".
					mod_id = armor_id.replaceAll(":.*", "");
					if (ev.getRenderer() instanceof PlayerRenderer && !(ev.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = ResourceLocation.parse("kleiders_custom_renderer:textures/entities/default.png");
						// Builds namespace:textures/models/armor/name_layer_1.png, for example
						// minecraft:textures/models/armor/iron_layer_1.png. The default texture
						// stays only if the built string is not a valid id.
						if (ResourceLocation.tryParse(mod_id + ":textures/models/armor/" + armor_name + "_layer_1.png") != null)
							texture = ResourceLocation.parse(mod_id + ":textures/models/armor/" + armor_name + "_layer_1.png");
						Modelarmor_helmet newModel = new Modelarmor_helmet(context.bakeLayer(Modelarmor_helmet.LAYER_LOCATION));
						newModel.LeftLeg.copyFrom(renderer.getModel().leftLeg);
						newModel.RightLeg.copyFrom(renderer.getModel().rightLeg);
						newModel.LeftArm.copyFrom(renderer.getModel().leftArm);
						newModel.RightArm.copyFrom(renderer.getModel().rightArm);
						newModel.Body.copyFrom(renderer.getModel().body);
						newModel.Head.copyFrom(renderer.getModel().head);
						// The push, scale and pop mirror the golden branch, so each armor pass is
						// confined to its own pose.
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
