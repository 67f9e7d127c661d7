/*
 * Drives the map merging mod without the game. load registers the mod's content and builds its
 * recipe once. grid turns each argument into one slot of a 3 by 3 crafting container. craft plays
 * out a shift-click that puts the result into the player's inventory. craft asks the static recipe
 * for leftovers, so load must run first; main chains them and counts the pixels of the crafted map
 * by colour.
 */
package com.pelvolor.mapmerging;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Plays the game's part: loads the mod, fills a crafting grid from the arguments, crafts and
 * prints what came out.
 */
public class MapMergingExample {
    static String type;
    private static CustomRecipe recipe;

    public static void main(String[] args) throws Exception {
        Level level = new Level(false);
        Player player = new Player(level);
        CraftingContainer grid = grid(level, args);
        if (!load().m_5818_(grid, level)) {
            System.out.println("No recipe matches the grid.");
            return;
        }
        ItemStack result = recipe.m_5874_(grid, new RegistryAccess());
        System.out.println("Result slot: " + result);
        // craft returns the inventory slot it filled, which is read back here.
        ItemStack stack = player.m_150109_().m_8020_(craft(player, grid, result));
        System.out.println("Inventory: " + stack);
        MapItemSavedData data = MapItem.m_42853_(stack, level);
        // Ten counters fit the colours grid writes: 0 for untouched pixels, and slot index plus
        // one, at most 9, for filled ones.
        int[] explored = new int[10];
        for (byte colour : data.f_77891_) {
            explored[colour]++;
        }
        System.out.println("Map data, pixels of colour 0 (unexplored) to 9: " + Arrays.toString(explored));
    }

    // Loads the mod once, as FML does, and makes the recipe that its recipe file names.
    static CustomRecipe load() throws Exception {
        // Later calls reuse the recipe, so the mod is built and RegisterEvent posted only once.
        if (recipe == null) {
            new MapMergingMod();
            // Posted after construction, since the bus reaches only listeners present when it
            // posts.
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
            String path = "/data/" + MapMergingMod.MODID + "/recipes/map_merging.json";
            try (Reader reader = new InputStreamReader(MapMergingExample.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
                JsonObject file = JsonParser.parseReader(reader).getAsJsonObject();
                type = file.get("type").getAsString();
                // Locale.ROOT keeps the upper-casing independent of the default locale, so a
                // category such as "misc" becomes MISC; a missing category throws
                // NullPointerException and an unknown one throws IllegalArgumentException.
                recipe = ForgeRegistries.RECIPE_SERIALIZERS.get(type)
                        .read(CraftingBookCategory.valueOf(file.get("category").getAsString().toUpperCase(Locale.ROOT)));
            }
        }
        return recipe;
    }

    /**
     * Each argument fills the slot of its index: "map" gives one Items.f_42676_, and other text
     * without a comma, such as "-", leaves it empty; "a,b,from-to", with an optional name as
     * fourth part, makes a filled map saved in the level.
     */
    static CraftingContainer grid(Level level, String... slots) {
        CraftingContainer grid = new CraftingContainer(3, 3);
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].contains(",")) {
                grid.m_6836_(i, slots[i].equals("map") ? new ItemStack(Items.f_42676_, 1) : ItemStack.f_41583_);
                continue;
            }
            String[] parts = slots[i].split(",");
            String[] pixels = parts[2].split("-");
            MapItemSavedData data = new MapItemSavedData();
            data.f_256718_ = Integer.parseInt(parts[0]);
            data.f_256789_ = Integer.parseInt(parts[1]);
            data.f_77887_ = level.dimension;
            // The range is inclusive, so "0,0,5-20" in slot 1 sets pixels 5 to 20 to colour 2.
            Arrays.fill(data.f_77891_, Integer.parseInt(pixels[0]), Integer.parseInt(pixels[1]) + 1, (byte) (i + 1));
            int id = level.m_7354_();
            level.m_142325_(MapItem.m_42848_(id), data);
            ItemStack stack = new ItemStack(Items.f_42573_, 1);
            stack.m_41784_().m_128405_("map", id);
            if (parts.length > 3) {
                stack.m_41714_(Component.literal(parts[3]));
            }
            grid.m_6836_(i, stack);
        }
        return grid;
    }

    // As a shift-click: a copy of the result goes to the first free inventory slot (returned), the
    // craft event is posted with the taken stack, and the rest goes back into the grid.
    static int craft(Player player, CraftingContainer grid, ItemStack result) {
        Inventory inventory = player.m_150109_();
        int free = 0;
        while (!inventory.m_8020_(free).m_41619_()) {
            free++;
        }
        // The inventory gets a copy, so the stack the event carries is a different object from the
        // one stored.
        inventory.m_6836_(free, result.m_41777_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, grid));
        // Fetched before any slot shrinks, so the recipe still sees the full grid.
        NonNullList<ItemStack> remaining = recipe.m_7457_(grid);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack slot = grid.m_8020_(i);
            ItemStack rest = remaining.get(i);
            // Each used slot loses one item; an emptied slot takes the leftover, otherwise the
            // leftover's count is added, so two maps with a one-map leftover end at two.
            if (!slot.m_41619_()) {
                slot.m_41764_(slot.getCount() - 1);
            }
            if (slot.m_41619_()) {
                grid.m_6836_(i, rest);
            } else if (!rest.m_41619_()) {
                slot.m_41764_(slot.getCount() + rest.getCount());
            }
        }
        return free;
    }
}
