// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /**
     * Main slots only, so 36; Minecraft's Inventory adds armor and offhand, giving 41.
     */
    private final List<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);

    public List<ItemStack> items() {
        return items;
    }

    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack item = items.get(i);
            if (!item.m_41619_() && item.m_41720_() == stack.m_41720_() && Objects.equals(item.m_41783_(), stack.m_41783_())) {
                return i;
            }
        }
        return -1;
    }
}
