/*
 * Turns a crafted map result into a real merged map by building fresh map data from every map in
 * the crafting grid. The constructor registers the recipe serializer on the mod event bus and this
 * instance on the Forge event bus, so onItemCrafted runs for every craft. It acts only when the
 * result carries the "sample_merging" marker written by MapMergingRecipe.assemble, and it is
 * skipped when worldIn.m_5776_() is true. Pixel colors, center, scale, dimension, tracking flags
 * and banners go into new saved data under a new id. Decorations and MapColor are copied onto the
 * result's tag, and the markers are removed.
 */
package com.pelvolor.mapmerging;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(MapMergingMod.MODID)
public class MapMergingMod {
    public static final String MODID = "sample_map_merging";
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MODID);
    /**
     * One serializer instance serves both the registry supplier below and
     * MapMergingRecipe.m_7707_, so the registered object and the one recipes report are the same.
     */
    public static final RecipeSerializer<MapMergingRecipe> SERIALIZER = new SimpleCraftingRecipeSerializer<>(MapMergingRecipe::new);
    public static final RegistryObject<RecipeSerializer<MapMergingRecipe>> MAP_MERGING = RECIPE_SERIALIZERS.register("crafting_special_sample_mapmerging", () -> SERIALIZER);

    public MapMergingMod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The deferred register must be attached to the mod bus here, or MAP_MERGING is never
        // filled in.
        RECIPE_SERIALIZERS.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent e)
    {
        Player player = e.getEntity();
        Level worldIn = player.m_9236_();
        if (worldIn.m_5776_()) {
            return;
        }
        ItemStack crafting = e.getCrafting();
        // Without the marker the craft is some other recipe and is left untouched.
        CompoundTag tag = crafting.m_41783_();
        if (tag == null || !tag.m_128441_("sample_merging"))
            return;

        Inventory inventory = player.m_150109_();
        var idx = inventory.m_36030_(e.getCrafting());
        if (idx != -1)
            inventory.m_6836_(idx, crafting);

        // remember the named flag and clean the merge marker tags
        tag.m_128473_("sample_merging");
        // The flag is read before its tag is deleted, because it decides below whether the name
        // set by assemble survives.
        boolean named = tag.m_128471_("sample_named");
        tag.m_128473_("sample_named");

        // No input had a custom name, so the "merged_map" name from assemble is removed, along
        // with a "display" compound that ends up empty.
        if (!named)
        {
            CompoundTag compoundtag = tag.m_128469_("display");
            if (compoundtag != null) {
                compoundtag.m_128473_("Name");
                if (compoundtag.m_128456_())
                    tag.m_128473_("display");
            }
        }

        // Find the union of all the colors
        byte[] colors = new byte[128 * 128];

        // Collects keys in the layout that m_7176_ writes into mapTag, so that m_164807_ can
        // rebuild saved data from it.
        CompoundTag loadTag = new CompoundTag();

        Container inv = e.getInventory();

        boolean trackingPosition = false;
        boolean unlimitedTracking = false;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack itemStack = inv.m_8020_(i);
            if (itemStack.m_41720_() == Items.f_42573_) {
                var itemMapData = MapItem.m_42853_(itemStack, worldIn);
                CompoundTag mapTag = new CompoundTag();
                itemMapData.m_7176_(mapTag);

                // Each map overwrites these keys, but matches requires equal scale, center and
                // dimension, so any input's values give the same result.
                if (mapTag.m_128441_("dimension"))
                    loadTag.m_128365_("dimension", mapTag.m_128423_("dimension"));
                if (mapTag.m_128441_("xCenter"))
                    loadTag.m_128405_("xCenter", mapTag.m_128451_("xCenter"));
                if (mapTag.m_128441_("zCenter"))
                    loadTag.m_128405_("zCenter", mapTag.m_128451_("zCenter"));
                if (mapTag.m_128441_("scale"))
                    loadTag.m_128344_("scale", mapTag.m_128445_("scale"));

                // A pixel keeps the first nonzero color found in slot order. If slot A has 0 and
                // slot B has 34 at pixel j, the result is 34; if A has 12, B's 34 is ignored.
                for (int j = 0; j < colors.length; ++j) {
                    if (colors[j] == 0)
                        colors[j] = itemMapData.f_77891_[j];
                }

                if (mapTag.m_128441_("trackingPosition"))
                {
                    // The flags are ORed across maps, so inputs with false then true give true,
                    // and a later false cannot clear it.
                    trackingPosition |= mapTag.m_128471_("trackingPosition");
                    loadTag.m_128379_("trackingPosition", trackingPosition);
                }
                if (mapTag.m_128441_("unlimitedTracking"))
                {
                    unlimitedTracking |= mapTag.m_128471_("unlimitedTracking");
                    loadTag.m_128379_("unlimitedTracking", unlimitedTracking);
                }
                // The merged map is always stored as unlocked whenever a source has the key,
                // whatever that source's value was.
                if (mapTag.m_128441_("locked"))
                    loadTag.m_128379_("locked", false);

                if (mapTag.m_128441_("banners")) {
                    // Merge banners
                    ListTag src = mapTag.m_128437_("banners", 10);
                    ListTag dst = loadTag.m_128437_("banners", 10);
                    // Banner entries are deduplicated by tag equality, so a banner present on two
                    // inputs appears once.
                    src.forEach(t -> {
                        if (!dst.contains(t))
                            dst.add(t);
                    });
                    loadTag.m_128365_("banners", dst);
                }
            }
            loadTag.m_128382_("colors", colors);
        }

        MapItemSavedData mergedMapData = MapItemSavedData.m_164807_(loadTag);
        // The same id keys the stored saved data and is written as the result's "map" int, which
        // links the crafted stack to mergedMapData.
        int mapId = worldIn.m_7354_();
        worldIn.m_142325_(MapItem.m_42848_(mapId), mergedMapData);
        tag.m_128405_("map", mapId);

        // Merge decorations (tag type 9 = list, 10 = compound)
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack itemStack = inv.m_8020_(i);
            if (itemStack.m_41720_() == Items.f_42573_) {
                // Each map's "Decorations" list is appended to the result's list, which is created
                // and attached on first use. Equal entries are skipped, so shared markers are not
                // doubled.
                if (itemStack.m_41782_() && itemStack.m_41783_().m_128425_("Decorations", 9)) {
                    ListTag listtagSrc = itemStack.m_41783_().m_128437_("Decorations", 10);
                    ListTag listtagDst;
                    if (tag.m_128425_("Decorations", 9)) {
                        listtagDst = tag.m_128437_("Decorations", 10);
                    }
                    else
                    {
                        listtagDst = new ListTag();
                        tag.m_128365_("Decorations", listtagDst);
                    }
                    for (Tag decoration : listtagSrc)
                    {
                        if (!listtagDst.contains(decoration))
                            listtagDst.add(decoration);
                    }
                }
            }
        }

        // The last nonzero MapColor overwrites whatever assemble set, following the same rule.
        // Merge MapColor
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack itemStack = inv.m_8020_(i);
            if (itemStack.m_41720_() == Items.f_42573_) {
                if (itemStack.m_41782_() && itemStack.m_41783_().m_128441_("display")) {
                    CompoundTag displaySRC = itemStack.m_41783_().m_128469_("display");
                    // Zero values are skipped, so inputs carrying 5, 0 and 9 in slot order leave 9
                    // on the result.
                    int mapColor = displaySRC.m_128451_("MapColor");
                    if (mapColor != 0) {
                        CompoundTag displayDST = tag.m_128469_("display");
                        if (displayDST == null) {
                            displayDST = new CompoundTag();
                            tag.m_128365_("display", displayDST);
                        }

                        displayDST.m_128405_("MapColor", mapColor);
                    }
                }
            }
        }
    }
}
