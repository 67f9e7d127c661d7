// Stand-in for Minecraft's RegistryKey.
package net.minecraft.util;

public final class RegistryKey<T>
{
	private final String name;

	public RegistryKey(String name)
	{
		this.name = name;
	}

	/**
	 * Just the name; Minecraft's shows registry and location.
	 */
	public String toString()
	{
		return name;
	}
}
