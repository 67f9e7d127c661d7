// Stand-in for Minecraft's SpecialRecipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class SpecialRecipe
{
	/**
	 * Drops the id; Minecraft's keeps it for getId.
	 */
	public SpecialRecipe(ResourceLocation id)
	{
	}

	public abstract boolean func_77569_a(IInventory inventory, World world);

	public abstract ItemStack func_77572_b(IInventory inventory);

	public abstract NonNullList<ItemStack> func_179532_b(IInventory inventory);

	public abstract boolean func_194133_a(int width, int height);

	public ItemStack func_77571_b()
	{
		return ItemStack.EMPTY;
	}

	public NonNullList<Ingredient> func_192400_c()
	{
		return NonNullList.func_191196_a();
	}

	public String func_193358_e()
	{
		return "";
	}

	/**
	 * Abstract here; Minecraft's SpecialRecipe returns true.
	 */
	public abstract boolean func_192399_d();

	public abstract IRecipeSerializer<?> func_199559_b();
}
