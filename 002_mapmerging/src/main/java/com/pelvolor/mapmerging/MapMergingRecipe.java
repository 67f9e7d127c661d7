/*
 * Decides whether a crafting grid is a map merge and produces a marked Items.f_42573_ stack that
 * MapMergingMod.onItemCrafted later fills in. matches accepts the grid, assemble sets the marker
 * tags, a name and MapColor, and getRemainingItems returns one copy of each map input to the grid.
 * The m_-named overrides only forward to these methods, and m_7707_ returns the shared
 * MapMergingMod.SERIALIZER.
 */
package com.pelvolor.mapmerging;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/**
 * Matches two or more filled maps with identical scale, center and dimension plus exactly one empty
 * map. The output only carries markers; MapMergingMod.onItemCrafted builds
 * the actual map.
 */
public class MapMergingRecipe extends CustomRecipe {
    public MapMergingRecipe(CraftingBookCategory category) {
        super(category);
    }

    public boolean matches(CraftingContainer inv, Level worldIn) {
        // When worldIn.m_5776_() is true the grid never matches.
        if (worldIn.m_5776_()) {
            return false;
        } else {
            // A scale of -1 means no reference map has been seen yet; the first map found fixes
            // the scale, center and dimension that all others must equal.
            int scale = -1;
            int x = 0;
            int z = 0;
            ResourceKey<Level> dimension = null;
            int mapCount = 0;
            int emptyMapCount = 0;

            for(int i = 0; i < inv.m_6643_(); ++i) {
                ItemStack itemstack = inv.m_8020_(i);
                if (!itemstack.m_41619_()) {

                    // Anything other than an empty or a filled map rejects the grid.
                    if (itemstack.m_41720_() == Items.f_42676_) {
                        ++emptyMapCount;
                    } else {
                        if (itemstack.m_41720_() != Items.f_42573_) {
                            return false;
                        }

                        MapItemSavedData mapdata = MapItem.m_42853_(itemstack, worldIn);
                        // A map stack with no saved data rejects the grid, because its scale and
                        // center cannot be compared.
                        if (mapdata == null) {
                            return false;
                        }

                        if (scale == -1)
                        {
                            scale = mapdata.f_77890_;
                            x = mapdata.f_256718_;
                            z = mapdata.f_256789_;
                            dimension = mapdata.f_77887_;
                        }
                        else if (scale != mapdata.f_77890_ || x != mapdata.f_256718_ || z != mapdata.f_256789_ || dimension != mapdata.f_77887_)
                        {
                            return false;
                        }

                        ++mapCount;
                    }
                }
            }

            // Two matching maps plus one Items.f_42676_ stack match. One map plus one empty stack,
            // or three maps plus two empty stacks, do not.
            return mapCount > 1 && emptyMapCount == 1;
        }
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer inv) {
        // Non-map slots get ItemStack.f_41583_, while each Items.f_42573_ slot gets a copy, so the
        // source maps stay in the grid after crafting.
        NonNullList<ItemStack> nonnulllist = NonNullList.m_122780_(inv.m_6643_(), ItemStack.f_41583_);
        for(int i = 0; i < nonnulllist.size(); ++i) {
            ItemStack item = inv.m_8020_(i);
            if (item.m_41720_() == Items.f_42573_) {
                ItemStack itemStack = item.m_41777_();
                // The count is forced to 1, so a slot holding several maps gets back exactly one.
                itemStack.m_41764_(1);
                nonnulllist.set(i, itemStack);
            }
        }
        return nonnulllist;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Accepts every grid width and height, since matches checks only the contents.
        return true;
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
        ItemStack ret = new ItemStack(Items.f_42573_, 1);
        // onItemCrafted recognizes the result by these markers and deletes them; "sample_named"
        // starts false and becomes true only when an input has a custom name.
        ret.m_41784_().m_128379_("sample_merging", true);
        ret.m_41783_().m_128379_("sample_named", false);

        // A placeholder name, which onItemCrafted removes unless some input was named.
        ret.m_41714_(Component.m_237115_("merged_map"));

        for(int i = 0; i < inv.m_6643_(); ++i) {
            ItemStack itemStack = inv.m_8020_(i);
            // Each named input overwrites the name, so with named maps A then B in slot order the
            // result is called B.
            if (itemStack != null && itemStack.m_41720_() == Items.f_42573_ && itemStack.m_41788_()) {
                Component t = itemStack.m_41786_();
                ret.m_41714_(t);

                ret.m_41783_().m_128379_("sample_named", true);
            }
        }

        // Uses the same last-nonzero-wins MapColor rule as onItemCrafted, so the result in the
        // grid already shows the color the finished map will have.
        for(int i = 0; i < inv.m_6643_(); ++i) {
            ItemStack itemStack = inv.m_8020_(i);
            if (itemStack.m_41720_() == Items.f_42573_) {
                if (itemStack.m_41782_() && itemStack.m_41783_().m_128441_("display")) {
                    CompoundTag displaySRC = itemStack.m_41783_().m_128469_("display");
                    int mapColor = displaySRC.m_128451_("MapColor");
                    if (mapColor != 0) {
                        CompoundTag retTag = ret.m_41784_();

                        // A missing compound comes back empty and detached, so attach it
                        CompoundTag displayDST = retTag.m_128469_("display");
                        if (displayDST.m_128456_())
                        {
                            retTag.m_128365_("display", displayDST);
                        }

                        // The last map with a color wins
                        displayDST.m_128405_("MapColor", mapColor);
                    }
                }
            }
        }

        return ret;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return MapMergingMod.SERIALIZER;
    }

    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return getRemainingItems(container);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
