// Stand-in for Minecraft's MapData.
package net.minecraft.world.storage;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;

public class MapData
{
	public final String name;
	public byte[] field_76198_e = new byte[128 * 128];
	public byte field_76197_d;
	public int field_76201_a;
	public int field_76199_b;
	public RegistryKey<World> field_76200_c;
	public boolean field_186210_e;
	public boolean field_191096_f;
	public boolean field_215161_h;
	public boolean dirty;

	public MapData(String name)
	{
		this.name = name;
	}

	public void func_76185_a()
	{
		dirty = true;
	}

	public void func_215160_a(MapData other)
	{
		// Copies only the colors before setting the flag; Minecraft's version also takes the
		// source's center and banners.
		System.arraycopy(other.field_76198_e, 0, field_76198_e, 0, field_76198_e.length);
		field_215161_h = true;
	}
}
