// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class ItemStack
{
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private CompoundNBT tag;

	public ItemStack(Item item, int count)
	{
		this.item = item;
		this.count = count;
	}

	public Item func_77973_b()
	{
		return item;
	}

	public boolean func_190926_b()
	{
		return item == null || count <= 0;
	}

	public int getCount()
	{
		return count;
	}

	public void func_190920_e(int count)
	{
		this.count = count;
	}

	public void func_190918_g(int amount)
	{
		count -= amount;
	}

	public CompoundNBT func_77978_p()
	{
		return tag;
	}

	public CompoundNBT func_196082_o()
	{
		if (tag == null)
		{
			tag = new CompoundNBT();
		}
		return tag;
	}

	public void func_77982_d(CompoundNBT tag)
	{
		this.tag = tag;
	}

	/**
	 * Copies an empty stack too; Minecraft's copy returns EMPTY for one.
	 */
	public ItemStack func_77946_l()
	{
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.copy();
		return copy;
	}

	// The display compound, or a new one that is not attached yet.
	private CompoundNBT display()
	{
		Object display = tag == null ? null : tag.get("display");
		return display instanceof CompoundNBT ? (CompoundNBT) display : new CompoundNBT();
	}

	public boolean func_82837_s()
	{
		return display().func_74764_b("Name");
	}

	public ITextComponent func_200301_q()
	{
		return func_82837_s() ? (ITextComponent) display().get("Name") : new TranslationTextComponent("item.minecraft." + item);
	}

	/**
	 * Stores the component object; Minecraft stores its JSON text under Name.
	 */
	public void func_200302_a(ITextComponent name)
	{
		CompoundNBT display = display();
		display.put("Name", name);
		func_196082_o().put("display", display);
	}

	/**
	 * Appends the tag, which Minecraft's toString leaves out.
	 */
	public String toString()
	{
		return count + " " + item + (tag == null ? "" : " " + tag);
	}
}
