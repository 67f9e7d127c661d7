/*
 * Drives the map merging mod without the game. load sets the mod up once and builds its recipe.
 * grid turns each argument into one slot of a 3 by 3 crafting grid. craft plays out a click that
 * takes the result. craft asks the static recipe for leftovers, so load must run first; main
 * chains the three and counts the pixels of the map left on the cursor by colour.
 */
package com.pelvolor.map_merging;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.google.gson.JsonParser;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Plays the game's part: loads the mod, fills a crafting grid from the arguments, crafts and
 * prints what came out.
 */
public class MapMergingExample
{
	static String type;
	/**
	 * Null until the first load; craft also reads it, so load must come before craft.
	 */
	private static SpecialRecipe recipe;

	public static void main(String[] args) throws Exception
	{
		World world = new World(false);
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		CraftingInventory grid = grid(world, args);
		if (!load().func_77569_a(grid, world))
		{
			System.out.println("No recipe matches the grid.");
			return;
		}
		ItemStack result = recipe.func_77572_b(grid);
		System.out.println("Result slot: " + result);
		craft(player, grid, result);
		ItemStack cursor = player.field_71071_by.cursor;
		MapData data = FilledMapItem.func_219994_a(cursor, world);
		// Ten counters fit the colours grid writes: 0 for untouched pixels, and slot index plus
		// one, at most 9, for filled ones; any other value would fall outside the array.
		int[] explored = new int[10];
		for (byte colour : data.field_76198_e)
		{
			explored[colour]++;
		}
		System.out.println("Cursor: " + cursor + "\nMap data " + data.name + ", pixels of colour 0 (unexplored) to 9: " + Arrays.toString(explored));
	}

	// Loads the mod once, as FML does, and makes the recipe that its recipe file names.
	static SpecialRecipe load() throws Exception
	{
		// Later calls, such as the one before each test, reuse the recipe, so the mod is built and
		// set up only once.
		if (recipe == null)
		{
			new GiacomosMapMergingMod();
			if (GiacomosMapMergingMod.class.isAnnotationPresent(Mod.EventBusSubscriber.class))
			{
				MinecraftForge.EVENT_BUS.register(GiacomosMapMergingMod.class);
			}
			// Posted after the mod is constructed, since the bus reaches only listeners present
			// when it posts.
			FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
			String path = "/data/" + GiacomosMapMergingMod.MODID + "/recipes/map_merging.json";
			try (Reader reader = new InputStreamReader(MapMergingExample.class.getResourceAsStream(path), StandardCharsets.UTF_8))
			{
				type = new JsonParser().parse(reader).getAsJsonObject().get("type").getAsString();
			}
			// The key goes through ResourceLocation just as func_222156_a builds it on
			// registration, so both sides agree; an unregistered type gives null and read then
			// throws.
			recipe = IRecipeSerializer.REGISTRY.get(new ResourceLocation(type).toString())
					.read(new ResourceLocation(GiacomosMapMergingMod.MODID + ":map_merging"));
		}
		return recipe;
	}

	/**
	 * Each argument fills the slot of its index: "map" gives one Items.field_151148_bJ, and other
	 * text without a comma, such as "-", leaves the slot empty; "a,b,from-to", with an optional
	 * name as fourth part, makes a new filled map saved in the world.
	 */
	static CraftingInventory grid(World world, String... slots)
	{
		CraftingInventory grid = new CraftingInventory(3, 3);
		for (int i = 0; i < slots.length; i++)
		{
			if (!slots[i].contains(","))
			{
				grid.setItem(i, slots[i].equals("map") ? new ItemStack(Items.field_151148_bJ, 1) : ItemStack.EMPTY);
				continue;
			}
			String[] parts = slots[i].split(",");
			String[] pixels = parts[2].split("-");
			int id = world.func_217395_y();
			MapData data = new MapData("map_" + id);
			data.field_76201_a = Integer.parseInt(parts[0]);
			data.field_76199_b = Integer.parseInt(parts[1]);
			data.field_76200_c = World.OVERWORLD;
			// The range is inclusive, so "0,0,5-20" in slot 2 sets pixels 5 to 20 to colour 3.
			Arrays.fill(data.field_76198_e, Integer.parseInt(pixels[0]), Integer.parseInt(pixels[1]) + 1, (byte) (i + 1));
			world.func_217399_a(data);
			ItemStack stack = new ItemStack(Items.field_151098_aY, 1);
			stack.func_196082_o().func_74768_a("map", id);
			if (parts.length > 3)
			{
				stack.func_200302_a(new StringTextComponent(parts[3]));
			}
			grid.setItem(i, stack);
		}
		return grid;
	}

	// Takes the result onto the cursor as a click does, posts the craft event, puts the rest back.
	static void craft(PlayerEntity player, CraftingInventory grid, ItemStack result)
	{
		// Posting before the grid shrinks lets listeners still read every ingredient.
		player.field_71071_by.func_70437_b(result);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, grid));
		// Fetched before any slot shrinks, so the recipe still sees the full grid.
		NonNullList<ItemStack> remaining = recipe.func_179532_b(grid);
		for (int i = 0; i < grid.func_70302_i_(); i++)
		{
			ItemStack slot = grid.func_70301_a(i);
			ItemStack rest = remaining.get(i);
			// Each used slot loses one item; an emptied slot takes the leftover, otherwise the
			// leftover's count is added, so two maps with a one-map leftover end at two.
			if (!slot.func_190926_b())
			{
				slot.func_190918_g(1);
			}
			if (slot.func_190926_b())
			{
				grid.setItem(i, rest);
			}
			else if (!rest.func_190926_b())
			{
				slot.func_190920_e(slot.getCount() + rest.getCount());
			}
		}
	}
}
