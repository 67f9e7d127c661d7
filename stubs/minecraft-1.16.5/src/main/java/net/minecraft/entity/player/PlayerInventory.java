// Stand-in for Minecraft's PlayerInventory.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class PlayerInventory implements IInventory
{
	public ItemStack cursor = ItemStack.EMPTY;
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack func_70445_o()
	{
		return cursor;
	}

	public void func_70437_b(ItemStack stack)
	{
		cursor = stack;
	}

	/**
	 * Counts only the 36 main slots; Minecraft adds armour and offhand, giving 41.
	 */
	public int func_70302_i_()
	{
		return slots.length;
	}

	public ItemStack func_70301_a(int index)
	{
		return slots[index] == null ? ItemStack.EMPTY : slots[index];
	}

	public void func_70299_a(int index, ItemStack stack)
	{
		slots[index] = stack;
	}
}
