// Stand-in for Minecraft's CompoundNBT: a map from key to value.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

public class CompoundNBT extends LinkedHashMap<String, Object>
{
	public boolean func_74764_b(String key)
	{
		return containsKey(key);
	}

	public void func_74757_a(String key, boolean value)
	{
		put(key, value);
	}

	public void func_74768_a(String key, int value)
	{
		put(key, value);
	}

	/**
	 * Only Integer values count; Minecraft's getInt reads any numeric tag.
	 */
	public int func_74762_e(String key)
	{
		return get(key) instanceof Integer ? (Integer) get(key) : 0;
	}

	public CompoundNBT copy()
	{
		CompoundNBT copy = new CompoundNBT();
		forEach((key, value) -> copy.put(key, value instanceof CompoundNBT ? ((CompoundNBT) value).copy() : value));
		return copy;
	}
}
