// Stand-in for Minecraft's IRecipeSerializer, with the registry of serializers.
package net.minecraft.item.crafting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public interface IRecipeSerializer<T extends SpecialRecipe>
{
	Map<String, IRecipeSerializer<?>> REGISTRY = new HashMap<>();

	/**
	 * Takes only an id; Minecraft's serializers read from JSON or the network.
	 */
	T read(ResourceLocation id);

	static <S extends IRecipeSerializer<?>> S func_222156_a(String name, S serializer)
	{
		REGISTRY.put(new ResourceLocation(name).toString(), serializer);
		return serializer;
	}
}
