// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42573_ = new Item("filled_map");
    public static final Item f_42676_ = new Item("map");
}
