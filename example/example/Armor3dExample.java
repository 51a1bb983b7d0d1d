package example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import com.bririza.armor3d.init.Armor3dModModels;
import com.bririza.armor3d.procedures.ArmorBootsProcedure;
import com.bririza.armor3d.procedures.ArmorChestProcedure;
import com.bririza.armor3d.procedures.ArmorHelmetProcedure;
import com.bririza.armor3d.procedures.ArmorLeggingsProcedure;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Does the game's part for the mod, and no more: loads it on the client, dresses a player and
 * draws it. Usage: head chest legs feet [slim], each an item id or - for an empty slot. Prints the
 * vertices each texture received.
 */
public class Armor3dExample {
	/**
	 * Slot order matches the arguments, head to feet; player() reads items by this index, so it
	 * needs at least four.
	 */
	private static final EquipmentSlot[] SLOTS = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };

	public static void main(String[] args) {
		load();
		// A fifth argument is read only when present; fewer than four arguments throw in player().
		AbstractClientPlayer player = player(args.length > 4 && args[4].equals("slim"), args);
		render(player, new PoseStack()).forEach((texture, vertices) -> System.out.println(texture + ": " + vertices.size() + " vertices"));
	}

	/** Registers the mod's subscribers on the client as their annotations say, then posts the layer definitions. */
	public static void load() {
		IEventBus modBus = BusBuilder.builder().build();
		// Only these classes are registered; each must carry @EventBusSubscriber, since
		// getAnnotation gives null without it.
		for (Class<?> subscriber : List.of(Armor3dModModels.class, ArmorHelmetProcedure.class, ArmorChestProcedure.class, ArmorLeggingsProcedure.class, ArmorBootsProcedure.class)) {
			EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
			// Only subscribers whose dist list names CLIENT are registered, as on a client run.
			if (Arrays.asList(annotation.value()).contains(Dist.CLIENT))
				(annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
		}
		// Posted only after the subscribers are on the bus; before this no mod layer is
		// registered, and bakeLayer throws.
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
	}

	/** A player wearing the given items, head to feet; an id the registry lacks becomes a new item. */
	public static AbstractClientPlayer player(boolean slim, String... items) {
		AbstractClientPlayer player = new AbstractClientPlayer(new PlayerSkin(ResourceLocation.parse("textures/entity/player/" + (slim ? "slim/alex.png" : "wide/steve.png")),
				slim ? PlayerSkin.Model.SLIM : PlayerSkin.Model.WIDE));
		for (int i = 0; i < SLOTS.length; i++)
			if (!items[i].equals("-")) {
				ResourceLocation id = ResourceLocation.parse(items[i]);
				// An unknown id gets a plain Item registered under it, so a later call with the
				// same id reuses that item.
				Item item = BuiltInRegistries.ITEM.getOptional(id).orElseGet(() -> Registry.register(BuiltInRegistries.ITEM, id, new Item()));
				player.setItemSlot(SLOTS[i], new ItemStack(item));
			}
		return player;
	}

	public static EntityRendererProvider.Context context() {
		Minecraft mc = Minecraft.getInstance();
		EntityRenderDispatcher dis = mc.getEntityRenderDispatcher();
		return new EntityRendererProvider.Context(dis, mc.getItemRenderer(), mc.getBlockRenderer(), dis.getItemInHandRenderer(), mc.getResourceManager(), mc.getEntityModels(), mc.font);
	}

	/** Renders the player with a PlayerRenderer fitting its skin, as the game would. */
	public static Map<ResourceLocation, List<Vector3f>> render(AbstractClientPlayer player, PoseStack poseStack) {
		return render(new PlayerRenderer(context(), player.getSkin().model() == PlayerSkin.Model.SLIM), player, poseStack);
	}

	/** Renders the player and returns the vertices each texture received. */
	public static Map<ResourceLocation, List<Vector3f>> render(LivingEntityRenderer<AbstractClientPlayer, ?> renderer, AbstractClientPlayer player, PoseStack poseStack) {
		// Insertion order keeps the textures in the order they were first drawn.
		Map<ResourceLocation, List<Vector3f>> drawn = new LinkedHashMap<>();
		// Every render type's consumer appends to the list of its texture, so render types that
		// share a texture share a list.
		renderer.render(player, player.getYRot(), 1.0F, poseStack, type -> (x, y, z) -> drawn.computeIfAbsent(type.texture(), texture -> new ArrayList<>()).add(new Vector3f(x, y, z)),
				0xF000F0);
		return drawn;
	}
}
