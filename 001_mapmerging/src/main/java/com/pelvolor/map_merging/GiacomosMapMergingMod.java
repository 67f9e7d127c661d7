package com.pelvolor.map_merging;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.play.server.SSetSlotPacket;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The id here must stay equal to MODID.
 */
@Mod("giacomos_map_merging")
@Mod.EventBusSubscriber
public class GiacomosMapMergingMod {
	public static final String MODID = "giacomos_map_merging";
	public static final String MODNAME = "Giacomo's Map Merging Mod"; 
	public static final String VERSION = "1.2"; 

	/**
	 * MapMergingRecipe returns this constant as its serializer, so the recipe is tied to the name
	 * registered here.
	 */
	public static final SpecialRecipeSerializer<MapMergingRecipe> CRAFTING_SPECIAL_MAPMERGING = IRecipeSerializer.func_222156_a("crafting_special_mapmerging", new SpecialRecipeSerializer<>(MapMergingRecipe::new));
	
	public GiacomosMapMergingMod()
	{
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
		final IEventBus eventBus = MinecraftForge.EVENT_BUS;
		eventBus.register(this);
	}

	public void init(FMLCommonSetupEvent event) {
		MapMergingRecipe.initResult();
	}
	
	@SubscribeEvent
	public static void onItemCrafted(PlayerEvent.ItemCraftedEvent e)
	{
		// Stop on the client; the code below casts the player to ServerPlayerEntity.
		if (e.getPlayer().field_70170_p.field_72995_K)
		{
			return;
		}

		CompoundNBT tag = e.getCrafting().func_77978_p();
		// Only stacks carrying the giacomos_merging key, as built by MapMergingRecipe, are
		// replaced; other crafted items pass through untouched.
		if (tag==null || !tag.func_74764_b("giacomos_merging"))
		{
			return;
		}
		// Replace the placeholder result with the actually merged map and sync the cursor slot
		ItemStack result= buildMap(e.getInventory(), e.getPlayer());
		PlayerInventory inventory = e.getPlayer().field_71071_by;
		CompoundNBT held = inventory.func_70445_o().func_77978_p();
		// A shift-click puts the placeholder straight into the inventory, not onto the cursor
		for (int i=0; (held==null || !held.func_74764_b("giacomos_merging")) && i<inventory.func_70302_i_(); i++)
		{
			CompoundNBT slotTag = inventory.func_70301_a(i).func_77978_p();
			if (slotTag!=null && slotTag.func_74764_b("giacomos_merging"))
			{
				inventory.func_70299_a(i, result);
				return;
			}
		}
		inventory.func_70437_b(result);
		((ServerPlayerEntity)e.getPlayer()).field_71135_a.func_147359_a(
				new SSetSlotPacket(-1, -1, result));
	}
	
	/**
	 * Builds one new map under a fresh id (id 7 is stored as "map" 7 and registered as map_7),
	 * then folds in every filled map in slot order; the last map read sets scale,
	 * center and dimension.
	 */
	public static ItemStack buildMap(IInventory inv, PlayerEntity player)
	{
        ItemStack itemstack = new ItemStack(Items.field_151098_aY, 1);
        int uniqueDataId=player.field_70170_p.func_217395_y();
        CompoundNBT tag = itemstack.func_196082_o();
        tag.func_74768_a("map", uniqueDataId);

        String mapName="map_" + uniqueDataId;
        MapData mapdata = new MapData(mapName);
        player.field_70170_p.func_217399_a(mapdata);
        mapdata.func_76185_a();
        
        for (int i=0; i<inv.func_70302_i_(); i++)
        {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_77973_b() != Items.field_151098_aY)
            {
            	continue;
            }
            MapData otherData = FilledMapItem.func_219994_a(stack, player.field_70170_p);
            if (stack.func_82837_s())
            {
            	// A later named map overwrites an earlier name.
            	itemstack.func_200302_a(stack.func_200301_q());
            }
            // Keep the colors merged so far; copying the other map's data overwrites them
            byte[] colors = mapdata.field_76198_e.clone();
            mapdata.func_215160_a(otherData);
    		mapdata.field_76197_d=otherData.field_76197_d;
    		mapdata.field_76201_a=otherData.field_76201_a;
    		mapdata.field_76199_b=otherData.field_76199_b;
    		mapdata.field_76200_c=otherData.field_76200_c;
    		// OR keeps these flags set if any input map had them.
    		mapdata.field_186210_e|=otherData.field_186210_e;
    		mapdata.field_191096_f|=otherData.field_191096_f;
    		mapdata.field_215161_h = false;
            mapdata.field_76198_e=colors;
            // Fill still unexplored pixels from the other map
            for (int j=0; j<mapdata.field_76198_e.length; j++)
            {
            	// Earlier slots win: a pixel filled here is never replaced by a later map.
            	if (mapdata.field_76198_e[j]==0)
            	{
            		mapdata.field_76198_e[j]=otherData.field_76198_e[j];
            	}
            }
        }
        // The returned tag has no giacomos_merging key, so onItemCrafted never treats this map as
        // a placeholder.
        return itemstack;
	}
	
	

}
