// Stand-in for Minecraft's CraftingContainer.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class CraftingContainer implements Container {
    private final List<ItemStack> items;

    /**
     * Width and height only size the list; Minecraft keeps and reports them.
     */
    public CraftingContainer(int width, int height) {
        items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
    }

    public List<ItemStack> items() {
        return items;
    }
}
