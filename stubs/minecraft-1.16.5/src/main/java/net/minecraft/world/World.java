// Stand-in for Minecraft's World: the overworld, with its maps.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.storage.MapData;

public class World
{
	public final boolean field_72995_K;
	public static final RegistryKey<World> OVERWORLD = new RegistryKey<>("minecraft:overworld");
	private final Map<String, MapData> maps = new HashMap<>();
	private int nextMapId;

	public World(boolean isRemote)
	{
		field_72995_K = isRemote;
	}

	/**
	 * Counts from 0 in memory; Minecraft's server world keeps this counter in saved data.
	 */
	public int func_217395_y()
	{
		return nextMapId++;
	}

	public void func_217399_a(MapData data)
	{
		maps.put(data.name, data);
	}

	public MapData getMapData(String name)
	{
		return maps.get(name);
	}
}
