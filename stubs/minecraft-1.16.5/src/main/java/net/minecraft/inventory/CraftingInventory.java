// Stand-in for Minecraft's CraftingInventory.
package net.minecraft.inventory;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class CraftingInventory implements IInventory
{
	private final ItemStack[] slots;

	public CraftingInventory(int width, int height)
	{
		slots = new ItemStack[width * height];
		Arrays.fill(slots, ItemStack.EMPTY);
	}

	public int func_70302_i_()
	{
		return slots.length;
	}

	public ItemStack func_70301_a(int index)
	{
		return slots[index];
	}

	/**
	 * Only stores the stack; Minecraft's also notifies the owning menu of the change.
	 */
	public void setItem(int index, ItemStack stack)
	{
		slots[index] = stack;
	}
}
