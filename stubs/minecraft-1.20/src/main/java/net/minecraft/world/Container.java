// Stand-in for Minecraft's Container.
package net.minecraft.world;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /**
     * Minecraft's Container has no such list method.
     */
    List<ItemStack> items();

    default int m_6643_() {
        return items().size();
    }

    default ItemStack m_8020_(int slot) {
        return items().get(slot);
    }

    default void m_6836_(int slot, ItemStack stack) {
        items().set(slot, stack);
    }
}
