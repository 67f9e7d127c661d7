// Stand-in for Minecraft's SSetSlotPacket.
package net.minecraft.network.play.server;

import net.minecraft.item.ItemStack;

public class SSetSlotPacket
{
	public final int windowId;
	public final int slot;
	public final ItemStack item;

	public SSetSlotPacket(int windowId, int slot, ItemStack item)
	{
		this.windowId = windowId;
		this.slot = slot;
		this.item = item;
	}

	public String toString()
	{
		return "SSetSlotPacket(window " + windowId + ", slot " + slot + ", " + item + ")";
	}
}
