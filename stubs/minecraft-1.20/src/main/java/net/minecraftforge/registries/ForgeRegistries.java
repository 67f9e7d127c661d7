// Stand-in for Forge's ForgeRegistries: a registry maps "namespace:path" to its entry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.crafting.RecipeSerializer;

public class ForgeRegistries {
    public static final Map<String, RecipeSerializer<?>> RECIPE_SERIALIZERS = new HashMap<>();
}
