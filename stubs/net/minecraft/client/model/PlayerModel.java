// Stand-in of Minecraft (not the game's code): the player's six parts at the humanoid pivots, without boxes
// (nothing of the mod draws the player's own body). setupAnim poses them as the game's humanoid model does.
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart head = part(0, 0);
	public final ModelPart body = part(0, 0);
	public final ModelPart rightArm;
	public final ModelPart leftArm;
	public final ModelPart rightLeg = part(-1.9f, 12);
	public final ModelPart leftLeg = part(1.9f, 12);

	/** Slim arms hang half a pixel lower. */
	public PlayerModel(boolean slim) {
		rightArm = part(-5, slim ? 2.5f : 2);
		leftArm = part(5, slim ? 2.5f : 2);
	}

	private static ModelPart part(float x, float y) {
		ModelPart part = new ModelPart(List.of(), Map.of());
		part.x = x;
		part.y = y;
		return part;
	}

	/**
	 * Poses only the head and the limb swing; the game's humanoid model also bobs the arms and
	 * handles crouching.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		head.yRot = netHeadYaw * ((float) Math.PI / 180F);
		head.xRot = headPitch * ((float) Math.PI / 180F);
		float swing = limbSwing * 0.6662F;
		rightArm.xRot = (float) Math.cos(swing + Math.PI) * limbSwingAmount;
		leftArm.xRot = (float) Math.cos(swing) * limbSwingAmount;
		rightLeg.xRot = (float) Math.cos(swing) * 1.4F * limbSwingAmount;
		leftLeg.xRot = (float) Math.cos(swing + Math.PI) * 1.4F * limbSwingAmount;
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		for (ModelPart part : List.of(head, body, rightArm, leftArm, rightLeg, leftLeg))
			part.render(poseStack, buffer, packedLight, packedOverlay, color);
	}
}
