// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent
{
	/**
	 * Extends Event directly; in Forge it extends PlayerEvent, whose getPlayer it inherits.
	 */
	public static class ItemCraftedEvent extends Event
	{
		private final PlayerEntity player;
		private final ItemStack crafting;
		private final IInventory inventory;

		public ItemCraftedEvent(PlayerEntity player, ItemStack crafting, IInventory inventory)
		{
			this.player = player;
			this.crafting = crafting;
			this.inventory = inventory;
		}

		public PlayerEntity getPlayer()
		{
			return player;
		}

		public ItemStack getCrafting()
		{
			return crafting;
		}

		public IInventory getInventory()
		{
			return inventory;
		}
	}
}
