// Stand-in for Minecraft's NonNullList.
package net.minecraft.util;

import java.util.ArrayList;

/**
 * Takes nulls; Minecraft's NonNullList rejects them.
 */
public class NonNullList<E> extends ArrayList<E>
{
	public static <E> NonNullList<E> func_191196_a()
	{
		return new NonNullList<>();
	}
}
