package com.pelvolor.map_merging;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MapMergingRecipe extends SpecialRecipe
{
	private static final Logger LOGGER = LogManager.getLogger();
	public static ItemStack result;
	
	/**
	 * Sets the static result to a filled map tagged giacomos_merging and named from the
	 * merged_map key; result stays null until common setup calls this.
	 */
	public static void initResult()
	{
        CompoundNBT tag = new CompoundNBT();
        tag.func_74757_a("giacomos_merging", true);
		result = new ItemStack(Items.field_151098_aY, 1);
		result.func_77982_d(tag);
		result.func_200302_a(new TranslationTextComponent("merged_map"));
	}
	public MapMergingRecipe(ResourceLocation idIn) {
		super(idIn);
	}
	
	@Override
	public boolean func_194133_a(int width, int height) {
		// Only grids at least three by three accept this recipe.
		return width >= 3 && height >= 3;
	}
	  @Override
	  public ItemStack func_77571_b() { return super.func_77571_b(); }

	  @Override
	  public NonNullList<Ingredient> func_192400_c() { return super.func_192400_c(); }

	  @Override
	  public String func_193358_e() { return super.func_193358_e(); }
	  
	  @Override
	// Special recipe: not shown in the recipe book
	public boolean func_192399_d() {
		return true;
	}
	  @Override
	public IRecipeSerializer<?> func_199559_b() {
		return GiacomosMapMergingMod.CRAFTING_SPECIAL_MAPMERGING;
	}

	/**
     * Checks whether the crafting inventory matches this recipe
     */
	  @Override
	  public boolean func_77569_a(IInventory inventory, World world)
	  {
		  // Any inventory that is not a CraftingInventory throws ClassCastException here.
		  return matches((CraftingInventory)inventory, world);
	  }
	  
	  // At least two filled maps of the same scale, center and dimension plus at least one empty map
	  public boolean matches(CraftingInventory inv, World worldIn)
	    {
	        // -1 means no filled map seen yet; the first one found becomes the reference every
	        // later map must equal.
	        int scale = -1;
	        int x = 0;
	        int z = 0;
	        RegistryKey<World> dim =null;
	        int mapCount = 0;
	        int emptyMapCount=0;

	        
	        
	        for (int l = 0; l < inv.func_70302_i_(); ++l)
	        {
	            ItemStack itemstack = inv.func_70301_a(l);

	            if (!itemstack.func_190926_b())
	            {
	                if (itemstack.func_77973_b() == Items.field_151148_bJ)
	                {
	                    ++emptyMapCount;
	                }
	                else
	                {
	                    if (itemstack.func_77973_b() != Items.field_151098_aY)
	                    {
	                        // Any item other than the two map kinds rejects the whole grid.
	                        return false;
	                    }

	                    MapData mapdata = FilledMapItem.func_219994_a(itemstack, worldIn);

	                    if (mapdata == null)
	                    {
	                        // A filled map whose data is not found rejects the grid.
	                        return false;
	                    }

	                    if (scale == -1)
	                    {
	                        scale = mapdata.field_76197_d;
	                        x = mapdata.field_76201_a;
	                        z = mapdata.field_76199_b;
	                        dim = mapdata.field_76200_c;
	                    }
	                    else if (scale != mapdata.field_76197_d || x != mapdata.field_76201_a || z != mapdata.field_76199_b || dim != mapdata.field_76200_c)
	                    {
	                        return false;
	                    }

	                    ++mapCount;
	                }
	            }
	        }

	        	// Two matching filled maps and one empty map match; three filled maps alone, or an
	        	// empty grid, do not.
	        	return mapCount > 1 && emptyMapCount > 0;
	    }
	  
	  /**
	     * Returns an Item that is the result of this recipe
	     */
	  @Override
	  public ItemStack func_77572_b(IInventory inventory)
	  {
		  return getCraftingResult((CraftingInventory)inventory);
	  }

	  
	  /**
	     * Builds a placeholder filled map tagged for merging; the merged map itself is built when the item is crafted.
	     */
	  public ItemStack getCraftingResult(CraftingInventory inv)
	    {
	        ItemStack result = new ItemStack(Items.field_151098_aY, 1);

	          ITextComponent name=null;
	          int max=0;
	          for (int i=0; i<inv.func_70302_i_(); i++)
	          {
	              ItemStack stack = inv.func_70301_a(i);
	              if (stack.func_77973_b() != Items.field_151098_aY) 
	              {
	              	continue;
	              }
	              if (stack.func_82837_s())
	              {
	            	  // The last named map in slot order supplies the name, as in buildMap.
	            	  name=stack.func_200301_q();
	              }
	              CompoundNBT inputTag = stack.func_77978_p();
	              LOGGER.info(getClass().getName()+".getCraftingResult inputTag="+inputTag);
	              if (inputTag != null)
	              {
	            	  // The placeholder id is one above the largest input id, so inputs 3 and 5
	            	  // give 6; onItemCrafted swaps in a map carrying buildMap's own fresh id
	            	  // instead.
	            	  int m = inputTag.func_74762_e("map");
	            	  if (m > max) { max = m;}
	              }
	          }
	          CompoundNBT tag = new CompoundNBT();
	          tag.func_74757_a("giacomos_merging", true);
	          tag.func_74768_a("map", max+1);
	          result.func_77982_d(tag);
	          if (name !=null)
	          {
	        	  result.func_200302_a(name);
	          }
	          LOGGER.info(getClass().getName()+".getCraftingResult tag="+result.func_77978_p());
	          return result;
	    }

	  /**
	     * Returns the items left in the grid after crafting.
	     */
	  @Override
	  @SuppressWarnings("rawtypes")
	  public NonNullList func_179532_b(IInventory inventory) {
		return getRemainingItems((CraftingInventory) inventory);
	  }
	  
	  // Every input stays in the grid except a single empty map, which is consumed
	  public NonNullList<ItemStack> getRemainingItems(CraftingInventory inv)
	  {
		  // done limits the decrement to the first empty map slot; every other slot gets
		  // back a one-item copy, so extra empty maps are kept.
		  boolean done=false;
	      NonNullList<ItemStack> ret=NonNullList.func_191196_a();
	      for (int i=0; i<inv.func_70302_i_(); i++)
	      {
	          ItemStack stack = inv.func_70301_a(i).func_77946_l();
	          // Each entry holds at most one item; for the first empty map slot the count
	          // then drops to zero.
	          stack.func_190920_e(1);
	          
	          if (stack.func_77973_b() == Items.field_151148_bJ)
	          {
	          	if (!done)
	          	{
	          		stack.func_190918_g(1);
	          		done=true;
	          	}
	          }
	        	  
	          ret.add(stack);
	      }
	      return ret;
	  }

}
