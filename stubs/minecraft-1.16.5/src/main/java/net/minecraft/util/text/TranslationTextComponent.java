// Stand-in for Minecraft's TranslationTextComponent.
package net.minecraft.util.text;

public class TranslationTextComponent implements ITextComponent
{
	private final String key;

	public TranslationTextComponent(String key)
	{
		this.key = key;
	}

	/**
	 * Gives JSON-like text; Minecraft's toString lists key, args, siblings and style.
	 */
	public String toString()
	{
		return "{\"translate\":\"" + key + "\"}";
	}
}
