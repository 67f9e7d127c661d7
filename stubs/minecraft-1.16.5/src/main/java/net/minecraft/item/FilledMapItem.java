// Stand-in for Minecraft's FilledMapItem.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class FilledMapItem
{
	public static MapData func_219994_a(ItemStack stack, World world)
	{
		CompoundNBT tag = stack.func_77978_p();
		// A missing "map" tag gives null here; Minecraft looks up map 0 instead.
		return tag == null || !tag.func_74764_b("map") ? null : world.getMapData("map_" + tag.func_74762_e("map"));
	}
}
