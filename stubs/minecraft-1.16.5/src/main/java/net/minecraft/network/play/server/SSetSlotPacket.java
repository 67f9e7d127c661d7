// Stand-in for Minecraft's SSetSlotPacket.
package net.minecraft.network.play.server;

import net.minecraft.item.ItemStack;

public class SSetSlotPacket
{
	public final ItemStack item;

	/**
	 * Keeps only the stack and drops windowId and slot.
	 */
	public SSetSlotPacket(int windowId, int slot, ItemStack item)
	{
		this.item = item;
	}
}
