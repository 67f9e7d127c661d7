// Stand-in for Minecraft's Items.
package net.minecraft.item;

public class Items
{
	public static final Item field_151098_aY = new Item("filled_map");
	public static final Item field_151148_bJ = new Item("map");
}
