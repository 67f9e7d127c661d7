// Stand-in for Minecraft's PlayerInventory.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class PlayerInventory
{
	public ItemStack cursor = ItemStack.EMPTY;

	public void func_70437_b(ItemStack stack)
	{
		cursor = stack;
	}
}
