// Stand-in of Minecraft (not the game's code): draws a living entity's model with its texture, after
// posting RenderLivingEvent.Pre on the game bus as NeoForge does.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> {
	protected final M model;

	protected LivingEntityRenderer(M model) {
		this.model = model;
	}

	public M getModel() {
		return model;
	}

	public abstract ResourceLocation getTextureLocation(T entity);

	/**
	 * Unlike the game's renderer, this posts no RenderLivingEvent.Post, draws no layers and
	 * neither moves nor scales the pose stack before drawing.
	 */
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		if (NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poseStack, buffers, packedLight)).isCanceled())
			return;
		model.setupAnim(entity, entity.walkPosition, entity.walkSpeed, partialTick, entity.yHeadRot - entityYaw, entity.getXRot());
		model.renderToBuffer(poseStack, buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))), packedLight, 0, -1);
	}
}
