// Stand-in for Minecraft's SimpleCraftingRecipeSerializer.
package net.minecraft.world.item.crafting;

import java.util.function.Function;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final Function<CraftingBookCategory, T> factory;

    /**
     * The factory gets only the category; Minecraft's also passes the recipe id.
     */
    public SimpleCraftingRecipeSerializer(Function<CraftingBookCategory, T> factory) {
        this.factory = factory;
    }

    public T read(CraftingBookCategory category) {
        return factory.apply(category);
    }
}
