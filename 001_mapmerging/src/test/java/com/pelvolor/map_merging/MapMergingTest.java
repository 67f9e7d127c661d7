/*
 * Checks the map merging recipe through MapMergingExample's helpers: that loading registers the
 * serializer named in the recipe file, and which grids match. It also checks what a craft does on
 * the server, both onto the cursor and by shift-click into the inventory, and in a client world.
 * Each test builds its grids in its own fresh world field, while the recipe comes from the static
 * copy loaded once.
 */
package com.pelvolor.map_merging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.network.play.server.SSetSlotPacket;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

class MapMergingTest
{
	private final World world = new World(false);
	private SpecialRecipe recipe;

	@BeforeEach
	void load() throws Exception
	{
		recipe = MapMergingExample.load();
	}

	private boolean matches(String... slots)
	{
		return recipe.func_77569_a(MapMergingExample.grid(world, slots), world);
	}

	@Test
	void loadingRegistersTheSerializerThatTheRecipeFileNames()
	{
		IRecipeSerializer<?> serializer = IRecipeSerializer.REGISTRY.get(new ResourceLocation(MapMergingExample.type).toString());
		assertSame(GiacomosMapMergingMod.CRAFTING_SPECIAL_MAPMERGING, serializer);
		assertSame(serializer, recipe.func_199559_b());
		assertNotNull(MapMergingRecipe.result, "common setup ran");
	}

	@Test
	void matchesTwoFilledMapsOfOneAreaWithAnEmptyMap()
	{
		// The "-" slot shows the filled maps need not be adjacent; the failing grids lack the
		// empty map, lack a second filled map, or place the second at 128 instead of 0.
		assertTrue(matches("0,0,0-9", "-", "0,0,5-20", "map"));
		assertFalse(matches("0,0,0-9", "map"));
		assertFalse(matches("0,0,0-9", "0,0,5-20"));
		assertFalse(matches("0,0,0-9", "128,0,5-20", "map"));
		CraftingInventory grid = MapMergingExample.grid(world, "0,0,0-9", "0,0,5-20", "map", "0,0,0-1");
		// Slot 3 now names id 99, for which no data was saved.
		grid.func_70301_a(3).func_196082_o().func_74768_a("map", 99);
		assertFalse(recipe.func_77569_a(grid, world), "data missing");
		grid.setItem(3, new ItemStack(new Item("paper"), 1));
		assertFalse(recipe.func_77569_a(grid, world));
		// Only a full 3 by 3 grid fits.
		assertTrue(recipe.func_194133_a(3, 3));
		assertFalse(recipe.func_194133_a(2, 3) || recipe.func_194133_a(3, 2));
	}

	@Test
	void craftingPutsTheMergedMapWhereThePlaceholderWentOnlyOnTheServer()
	{
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		CraftingInventory grid = MapMergingExample.grid(world, "0,0,0-9,North", "0,0,5-20,South", "map", "map");
		// The flags set on the two maps' data are checked on the merged map: the first two carry
		// over and field_215161_h is cleared.
		FilledMapItem.func_219994_a(grid.func_70301_a(0), world).field_186210_e = true;
		MapData second = FilledMapItem.func_219994_a(grid.func_70301_a(1), world);
		second.field_191096_f = true;
		second.field_215161_h = true;
		// This extra id request comes before assembling, so the ids asserted below, 2 on the
		// placeholder and 3 on the result, depend on it.
		world.func_217395_y();
		ItemStack placeholder = recipe.func_77572_b(grid);
		assertEquals(2, placeholder.func_77978_p().func_74762_e("map"));
		assertEquals("{\"text\":\"South\"}", placeholder.func_200301_q().toString());

		MapMergingExample.craft(player, grid, placeholder);
		ItemStack cursor = player.field_71071_by.cursor;
		// The event replaced the cursor stack with a new map, id 3 instead of the placeholder's 2,
		// named after the second map.
		assertEquals("1 filled_map {map=3, display={Name={\"text\":\"South\"}}}", cursor.toString());
		MapData merged = FilledMapItem.func_219994_a(cursor, world);
		// Pixel 7 lies in both ranges and keeps the first map's colour 1, pixel 15 lies only in
		// the second's, and pixel 21 lies in neither.
		assertEquals("1 2 0", merged.field_76198_e[7] + " " + merged.field_76198_e[15] + " " + merged.field_76198_e[21]);
		assertTrue(merged.field_186210_e && merged.field_191096_f && !merged.field_215161_h);
		assertSame(cursor, ((SSetSlotPacket) player.field_71135_a.sent.get(0)).item);
		// Slot 1 ends with one item, so the recipe left a leftover there, while the empty map in
		// slot 2 is used up.
		assertEquals(1, grid.func_70301_a(1).getCount());
		assertTrue(grid.func_70301_a(2).func_190926_b());
		assertEquals(1, grid.func_70301_a(3).getCount());

		// A shift-click puts the placeholder into the inventory; the held map stays on the cursor.
		grid = MapMergingExample.grid(world, "0,0,0-9", "0,0,5-20", "map");
		placeholder = recipe.func_77572_b(grid);
		player.field_71071_by.func_70299_a(4, placeholder);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, placeholder, grid));
		assertSame(cursor, player.field_71071_by.cursor);
		// Here the merged map replaces the placeholder in slot 4 instead.
		assertEquals("1 filled_map {map=6}", player.field_71071_by.func_70301_a(4).toString());

		// A craft event in a client world changes nothing.
		World client = new World(true);
		PlayerEntity clientPlayer = new PlayerEntity(client);
		grid = MapMergingExample.grid(client, "0,0,0-9", "0,0,5-20", "map");
		placeholder = recipe.func_77572_b(grid);
		MapMergingExample.craft(clientPlayer, grid, placeholder);
		assertSame(placeholder, clientPlayer.field_71071_by.cursor);
		assertEquals(null, client.getMapData("map_2"));
	}
}
