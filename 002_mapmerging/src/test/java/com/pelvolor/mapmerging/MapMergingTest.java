/*
 * Checks the map merging recipe through MapMergingExample's helpers: that loading registers the
 * serializer the recipe file names, and which grids match. It also checks how crafting merges two
 * maps' pixels, flags, banners, decorations, name and colour on the server, while a client level
 * is left alone. Grids are built in a fresh level per test, and each craft uses a new player.
 */
package com.pelvolor.mapmerging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.registries.ForgeRegistries;

class MapMergingTest {
    private final Level level = new Level(false);
    private CustomRecipe recipe;

    @BeforeEach
    void load() throws Exception {
        recipe = MapMergingExample.load();
    }

    private boolean matches(Level level, String... slots) {
        return recipe.m_5818_(MapMergingExample.grid(level, slots), level);
    }

    private ItemStack craft(Level level, CraftingContainer grid) {
        Player player = new Player(level);
        return player.m_150109_().m_8020_(MapMergingExample.craft(player, grid, recipe.m_5874_(grid, new RegistryAccess())));
    }

    private static ListTag list(String... names) {
        ListTag list = new ListTag();
        for (String name : names) {
            list.add(new StringTag(name));
        }
        return list;
    }

    @Test
    void loadingRegistersTheSerializerThatTheRecipeFileNames() {
        assertSame(MapMergingMod.SERIALIZER, ForgeRegistries.RECIPE_SERIALIZERS.get(MapMergingExample.type));
        assertSame(MapMergingMod.SERIALIZER, recipe.m_7707_());
    }

    @Test
    void matchesTwoFilledMapsOfOneAreaWithExactlyOneEmptyMap() {
        assertTrue(matches(level, "0,0,0-9", "-", "0,0,5-20", "map"));
        // Two empty maps are one too many.
        assertFalse(matches(level, "0,0,0-9", "0,0,5-20", "map", "map"));
        assertFalse(matches(level, "0,0,0-9", "map"));
        assertFalse(matches(level, "0,0,0-9", "128,0,5-20", "map"));
        // Matching fails on a client level even for a valid grid.
        assertFalse(matches(new Level(true), "0,0,0-9", "0,0,5-20", "map"));
        CraftingContainer grid = MapMergingExample.grid(level, "0,0,0-9", "0,0,5-20", "map");
        grid.m_6836_(3, new ItemStack(new Item("paper"), 1));
        assertFalse(recipe.m_5818_(grid, level));
    }

    @Test
    void craftingMergesMapsAndTheirMarksOnlyOnTheServer() {
        CraftingContainer grid = MapMergingExample.grid(level, "0,0,0-9,North", "0,0,5-20,South", "map");
        ItemStack first = grid.m_8020_(0);
        ItemStack second = grid.m_8020_(1);
        MapItemSavedData firstData = MapItem.m_42853_(first, level);
        MapItemSavedData secondData = MapItem.m_42853_(second, level);
        firstData.trackingPosition = true;
        secondData.unlimitedTracking = true;
        secondData.locked = true;
        firstData.banners.addAll(list("a"));
        secondData.banners.addAll(list("a", "b"));
        first.m_41783_().m_128365_("Decorations", list("x", "y"));
        second.m_41783_().m_128365_("Decorations", list("y", "z"));
        // Different colours on the two maps show which one the result takes: the second's 7.
        first.m_41783_().m_128469_("display").m_128405_("MapColor", 5);
        second.m_41783_().m_128469_("display").m_128405_("MapColor", 7);
        // This extra id request comes before assembling, so the id 3 asserted on the crafted map
        // depends on it.
        level.m_7354_();
        ItemStack placeholder = recipe.m_5874_(grid, new RegistryAccess());
        // The placeholder carries two marker flags and already has the second map's name and
        // colour.
        assertTrue(placeholder.m_41783_().m_128471_("sample_merging") && placeholder.m_41783_().m_128471_("sample_named"));
        assertEquals(Component.literal("South"), placeholder.m_41786_());
        assertEquals(7, placeholder.m_41783_().m_128469_("display").m_128451_("MapColor"));

        ItemStack crafted = craft(level, grid);
        CompoundTag tag = crafted.m_41783_();
        // Crafting removes the markers from the stack that reaches the inventory.
        assertFalse(tag.m_128441_("sample_merging") || tag.m_128441_("sample_named"));
        assertEquals(3, tag.m_128451_("map"));
        assertEquals(Component.literal("South"), crafted.m_41786_());
        assertEquals(7, tag.m_128469_("display").m_128451_("MapColor"));
        // Decorations are joined in order, with the shared y kept once.
        assertEquals(list("x", "y", "z"), tag.m_128437_("Decorations", 10));
        MapItemSavedData merged = MapItem.m_42853_(crafted, level);
        // Banners likewise form the union of both maps' lists.
        assertEquals(list("a", "b"), merged.banners);
        // Tracking flags set on either map carry over, while locked is cleared.
        assertTrue(merged.trackingPosition && merged.unlimitedTracking && !merged.locked);
        // Pixel 7 lies in both ranges and keeps the first map's colour 1, pixel 15 lies only in
        // the second's, and pixel 21 lies in neither.
        assertEquals("1 2 0", merged.f_77891_[7] + " " + merged.f_77891_[15] + " " + merged.f_77891_[21]);
        // The empty map in slot 2 is used up.
        assertTrue(grid.m_8020_(2).m_41619_());

        ItemStack unnamed = craft(level, MapMergingExample.grid(level, "0,0,0-9", "0,0,5-20", "map"));
        // Without names on the inputs, the result gets no display compound at all.
        assertFalse(unnamed.m_41783_().m_128441_("display"));

        // A craft event in a client world changes nothing.
        Level client = new Level(true);
        grid = MapMergingExample.grid(client, "0,0,0-9", "0,0,5-20", "map");
        // On a client level, the inventory stack keeps the assembled tag, markers included.
        assertEquals(recipe.m_5874_(grid, new RegistryAccess()).m_41783_(), craft(client, grid).m_41783_());
    }
}
