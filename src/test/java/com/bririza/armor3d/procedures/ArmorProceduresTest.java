package com.bririza.armor3d.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.kleiders.kleidersplayerrenderer.KleidersSkinRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import example.Armor3dExample;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

/** Each procedure, run as the game runs it: subscribed by the example's host, started by a player's render. */
class ArmorProceduresTest {
	/**
	 * The factor the game's player renderer scales the model by; every expected reach is pixels /
	 * 16 times it.
	 */
	private static final float SCALE = 15 / 16f;

	/**
	 * Runs once for the class: the procedures draw only after load() has subscribed them and
	 * registered their layers.
	 */
	@BeforeAll
	static void loadMod() {
		Armor3dExample.load();
	}

	/** Renders a player wearing the items, head to feet, and counts the vertices of each texture. */
	private static Map<String, Integer> drawn(String... items) {
		return Armor3dExample.render(Armor3dExample.player(false, items), new PoseStack()).entrySet().stream()
				.collect(Collectors.toMap(e -> e.getKey().toString(), e -> e.getValue().size()));
	}

	/** How far the vertices of a player's render reach along one axis. */
	private static float reach(AbstractClientPlayer player, PoseStack poseStack, ToDoubleFunction<Vector3f> axis) {
		// Takes the maximum over all textures; getAsDouble throws when nothing is drawn, so the
		// player must wear something that draws.
		return (float) Armor3dExample.render(player, poseStack).values().stream().flatMap(List::stream).mapToDouble(axis).max().getAsDouble();
	}

	@Test
	void helmetIsDrawnWithItsMaterialsFirstLayer() {
		// The counts are 8 vertices per box: one box for the helmet, three for the chestplate and
		// leggings, two for the boots.
		assertEquals(Map.of("minecraft:textures/models/armor/iron_layer_1.png", 8), drawn("minecraft:iron_helmet", "-", "-", "-"));
		// The golden_ prefix still maps to the gold texture.
		assertEquals(Map.of("minecraft:textures/models/armor/gold_layer_1.png", 8), drawn("minecraft:golden_helmet", "-", "-", "-"));
	}

	@Test
	void chestIsDrawnWithItsMaterialsFirstLayer() {
		assertEquals(Map.of("minecraft:textures/models/armor/diamond_layer_1.png", 24), drawn("-", "minecraft:diamond_chestplate", "-", "-"));
		assertEquals(Map.of("minecraft:textures/models/armor/gold_layer_1.png", 24), drawn("-", "minecraft:golden_chestplate", "-", "-"));
	}

	@Test
	void leggingsAreDrawnWithTheirMaterialsSecondLayer() {
		assertEquals(Map.of("minecraft:textures/models/armor/iron_layer_2.png", 24), drawn("-", "-", "minecraft:iron_leggings", "-"));
		assertEquals(Map.of("minecraft:textures/models/armor/gold_layer_2.png", 24), drawn("-", "-", "minecraft:golden_leggings", "-"));
	}

	@Test
	void bootsAreDrawnWithTheirMaterialsFirstLayer() {
		assertEquals(Map.of("minecraft:textures/models/armor/netherite_layer_1.png", 16), drawn("-", "-", "-", "minecraft:netherite_boots"));
		assertEquals(Map.of("minecraft:textures/models/armor/gold_layer_1.png", 16), drawn("-", "-", "-", "minecraft:golden_boots"));
	}

	@Test
	void nothingIsDrawnForEmptySlotsOrHeadsThatAreNotHelmets() {
		assertEquals(Map.of(), drawn("-", "-", "-", "-"));
		for (String head : List.of("carved_pumpkin", "player_head", "piglin_head", "skeleton_skull", "wither_skeleton_skull", "zombie_head", "dragon_head", "creeper_head"))
			assertEquals(Map.of(), drawn("minecraft:" + head, "-", "-", "-"), head);
	}

	@Test
	void moddedIdKeepsItsNamespaceAndLosesItsSlotSuffix() {
		// mymod:ruby_hood is not registered, so player() registers a plain Item, and the texture
		// path comes from the id alone.
		assertEquals(Map.of("mymod:textures/models/armor/ruby_layer_1.png", 8), drawn("mymod:ruby_hood", "-", "-", "-"));
	}

	@Test
	void onlyAPlayerRendererOutsideKleidersStartsTheProcedures() {
		AbstractClientPlayer player = Armor3dExample.player(false, "minecraft:iron_helmet", "minecraft:iron_chestplate", "minecraft:iron_leggings", "minecraft:iron_boots");
		// A LivingEntityRenderer that is not a PlayerRenderer, drawing the same player.
		LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> notAPlayerRenderer = new LivingEntityRenderer<>(new PlayerModel<>(false)) {
			@Override
			public ResourceLocation getTextureLocation(AbstractClientPlayer entity) {
				return entity.getSkin().texture();
			}
		};
		assertEquals(Map.of(), Armor3dExample.render(notAPlayerRenderer, player, new PoseStack()));
		// The procedures' own helper render would otherwise start them again, without end.
		KleidersSkinRenderer helper = new KleidersSkinRenderer(Armor3dExample.context(), false, player.getSkin().texture());
		assertEquals(Map.of(), Armor3dExample.render(helper, player, new PoseStack()));
	}

	@Test
	void armorFollowsThePlayersPoseAtFifteenSixteenths() {
		AbstractClientPlayer player = Armor3dExample.player(false, "minecraft:iron_helmet", "-", "-", "-");
		// Reused for the second render, which needs the stack back at identity.
		PoseStack poseStack = new PoseStack();
		// The helmet's box, grown by a pixel, reaches 5 pixels in front of the head.
		assertEquals(5 / 16f * SCALE, reach(player, poseStack, v -> v.z), 1e-6);
		// Pitching the head by 90 degrees turns the helmet with it: now it reaches a pixel forward.
		player.setXRot(90);
		assertEquals(1 / 16f * SCALE, reach(player, poseStack, v -> v.z), 1e-6);
		// Every push made during the render was popped, and the top matrix was left as identity.
		assertEquals(new Matrix4f(), poseStack.last().pose());
		// Slim arms hang half a pixel lower, and the chestplate's sleeves with them.
		AbstractClientPlayer slim = Armor3dExample.player(true, "-", "minecraft:iron_chestplate", "-", "-");
		// The sleeve box reaches 11 pixels below its pivot: 2.5 + 11 = 13.5.
		assertEquals(13.5f / 16 * SCALE, reach(slim, new PoseStack(), v -> v.y), 1e-6);
	}
}
