/*
 * Keeps one eagerly built registry that maps smelted inputs to results and results to experience.
 * The private constructor registers a fixed set of recipes, and each addSmelting overload funnels
 * into the ItemStack one. Lookups scan the maps linearly with isMatch rather than hashing.
 * Experience is keyed by the result stack, so getSmeltingExperience expects the product of
 * smelting, not its input.
 */
package app.ui;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStoneBrick;

import app.util.GenUtil;

public class SmeltingRecipes
{
	private static final SmeltingRecipes			INSTANCE		= new SmeltingRecipes();
	/**
	 * Keys are input stacks; a key with metadata 32767 stands for every metadata of its item.
	 */
	private Map<ItemStack, ItemStack>				smeltingList	= GenUtil.newHashMap();
	private Map<ItemStack, Float>					experienceList	= GenUtil.newHashMap();

	public static SmeltingRecipes getInstance()
	{
		return INSTANCE;
	}

	private SmeltingRecipes()
	{
		this.addSmelting(Blocks2.genericBlock10, new ItemStack(ResourceKeys.ironIngot), 0.7f);
		this.addSmelting(Blocks2.genericBlock09, new ItemStack(ResourceKeys.goldIngot), 1.0f);
		this.addSmelting(Blocks2.genericBlock36, new ItemStack(ResourceKeys.STONE), 1.0f);
		this.addSmelting(Blocks2.sandBlock, new ItemStack(Blocks2.genericBlock15), 0.1f);
		this.addSmelting(ResourceKeys.RAW_FISH, new ItemStack(ResourceKeys.COOKED_FISH), 0.35f);
		this.addSmelting(ResourceKeys.RAW_BEEF, new ItemStack(ResourceKeys.STEAK), 0.35f);
		this.addSmelting(ResourceKeys.RAW_PORKCHOP, new ItemStack(ResourceKeys.COOKED_PORKCHOP), 0.35f);
		this.addSmelting(ResourceKeys.RAW_CHICKEN, new ItemStack(ResourceKeys.COOKED_CHICKEN), 0.35f);
		this.addSmelting(ResourceKeys.potato, new ItemStack(ResourceKeys.BAKED_POTATO), 0.35f);
		this.addSmelting(Blocks2.genericBlock04, new ItemStack(Blocks2.genericBlock02), 0.1f);
		// Both stacks carry explicit metadata, so only inputs with metadata BlockStoneBrick.ie
		// match, unlike the 32767 wildcard that the Item overload uses.
		this.addSmelting(new ItemStack(Blocks2.genericBlock82, 1, BlockStoneBrick.ie), new ItemStack(Blocks2.genericBlock82, 1, BlockStoneBrick.ig), 0.1f);
		this.addSmelting(ResourceKeys.CLAY_BALL, new ItemStack(ResourceKeys.BRICK), 0.3f);
		this.addSmelting(Blocks2.genericBlock66, new ItemStack(Blocks2.genericBlock142), 0.35f);
		this.addSmelting(Blocks2.cactusBlock, new ItemStack(ResourceKeys.dye, 1, DyeColor.GREEN.getDyeDamage()), 0.2f);
		this.addSmelting(Blocks2.genericBlock12, new ItemStack(ResourceKeys.coal, 1, 1), 0.15f);
		this.addSmelting(Blocks2.genericBlock13, new ItemStack(ResourceKeys.coal, 1, 1), 0.15f);
		this.addSmelting(Blocks2.genericBlock114, new ItemStack(ResourceKeys.emerald), 1.0f);
		this.addSmelting(ResourceKeys.RAW_SALMON, new ItemStack(ResourceKeys.COOKED_SALMON), 0.35f);
		this.addSmelting(Blocks2.genericBlock75, new ItemStack(ResourceKeys.NETHER_QUARTZ), 0.1f);
		this.addSmelting(new ItemStack(Blocks2.genericBlock14, 1, 1), new ItemStack(Blocks2.genericBlock14, 1, 0), 0.15f);

		// Only kinds whose producesCharcoal is true get a recipe, and the log and the charcoal
		// both carry that kind's metadata.
		for (BlockVariant.Kind kind : BlockVariant.Kind.values())
		{
			if (kind.producesCharcoal())
			{
				this.addSmelting(new ItemStack(ResourceKeys.LOG, 1, kind.getMetadata()), new ItemStack(ResourceKeys.CHARCOAL, 1, kind.getMetadata()), 0.35f);
			}
		}

		this.addSmelting(Blocks2.genericBlock11, new ItemStack(ResourceKeys.coal), 0.1f);
		this.addSmelting(Blocks2.genericBlock58, new ItemStack(ResourceKeys.NETHER_BRICK), 0.7f);
		this.addSmelting(Blocks2.genericBlock16, new ItemStack(ResourceKeys.dye, 1, DyeColor.BROWN.getDyeDamage()), 0.2f);
		this.addSmelting(Blocks2.genericBlock132, new ItemStack(ResourceKeys.SLIME_BALL), 0.2f);
	}

	/**
	 * Adds a smelting recipe.
	 */
	public void addSmelting(Block input, ItemStack output, float experience)
	{
		this.addSmelting(Item.fromBlock(input), output, experience);
	}

	/**
	 * Adds a smelting recipe.
	 */
	public void addSmelting(Item input, ItemStack result, float experience)
	{
		// 32767 acts as the wildcard metadata, so a recipe added by item or block matches every
		// metadata of that item in isMatch.
		this.addSmelting(new ItemStack(input, 1, 32767), result, experience);
	}

	/**
	 * Adds a smelting recipe.
	 */
	public void addSmelting(ItemStack input, ItemStack result, float experience)
	{
		GenUtil.put(this.smeltingList, input, result);
		GenUtil.put(this.experienceList, result, GenUtil.boxFloat(experience));
	}

	/**
	 * Returns the smelting result of an item for a smelting recipe.
	 */
	public ItemStack getSmeltingResult(ItemStack input)
	{
		// Follows the map's own iteration order and returns the first key that isMatch accepts. An
		// input matched by more than one key gets whichever comes first.
		for (Map.Entry<ItemStack, ItemStack> entry : GenUtil.entrySet(this.smeltingList))
		{
			if (this.isMatch(input, GenUtil.getKey(entry)))
			{
				return GenUtil.getValue(entry);
			}
		}

		return null;
	}

	private boolean isMatch(ItemStack input, ItemStack output)
	{
		// The second argument is the registered stack, and its 32767 metadata matches any input
		// metadata. For example, key metadata 32767 against input metadata 3 passes, while key
		// metadata 1 against input metadata 0 fails.
		return output.getItem() == input.getItem() && (output.getMetadata() == 32767 || output.getMetadata() == input.getMetadata());
	}

	public Map<ItemStack, ItemStack> getSmeltingList()
	{
		// Returns the live map, so changes made through it alter later lookups.
		return this.smeltingList;
	}

	public float getSmeltingExperience(ItemStack input)
	{
		for (Map.Entry<ItemStack, Float> entry : GenUtil.entrySet(this.experienceList))
		{
			if (this.isMatch(input, GenUtil.getKey(entry)))
			{
				return GenUtil.unboxFloat(GenUtil.getValue(entry));
			}
		}

		// 0.0f when no registered result matches.
		return 0.0f;
	}
}
