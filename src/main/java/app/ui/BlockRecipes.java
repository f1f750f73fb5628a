/*
 * Registers the block crafting recipes with a RecipeRegistry in a single call to addRecipes. Each
 * shaped recipe passes an output stack, then an Object array that holds the pattern rows followed
 * by alternating GenUtil.key characters and their ingredients. The rows come from helper classes,
 * so each grid's shape depends on what those helpers return. An ItemStack output with metadata
 * produces a specific variant of its block, and an ItemStack ingredient with metadata matches only
 * that variant. Shapeless recipes list just their ingredients.
 */
package app.ui;

import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockPrismarine;
import net.minecraft.block.BlockQuartz;
import net.minecraft.block.BlockRedSandstone;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.BlockStone;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.BlockStoneSlabNew;

import app.util.GenUtil;
import app.bridge2.AlertLoader;
import app.bridge2.BeaconTopRow;
import app.bridge2.CenterKeyRow;
import app.bridge2.CoarseDirtBottomRow;
import app.bridge2.CoarseDirtTopRow;
import app.bridge2.ContainerMiddleRow;
import app.bridge2.CrystalOuterRow;
import app.bridge2.DeltaLoader;
import app.bridge2.DioriteBottomRow;
import app.bridge2.DioriteTopRow;
import app.bridge2.HintLoader2;
import app.bridge2.NoticeLoader;
import app.bridge2.OuterRowPattern;
import app.bridge2.PairRowPattern;
import app.bridge2.PolishRowPattern;
import app.bridge2.PrismarineMiddleRow;
import app.bridge2.PrismarineOuterRow;
import app.bridge2.PromptLoader;
import app.bridge2.SingleRowPattern;
import app.bridge2.StringProvider;
import app.bridge2.TaglineLoader;

public class BlockRecipes {

	/**
	 * Adds every recipe straight into var1 with no return value, in the order written; nothing
	 * stops it from registering the same recipes twice if it is called twice.
	 */
	public void addRecipes(RecipeRegistry var1) {
		// The outer row is used above and below the middle row, so the grid is symmetric top to
		// bottom; only genericBlock05 is bound, to '#'.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.chestBlock), new Object[] {OuterRowPattern.outerRow(), ContainerMiddleRow.middleRow(), OuterRowPattern.outerRow(), GenUtil.key('#'), Blocks2.genericBlock05});
		// Takes chestBlock, the output of the recipe above, as its '#' ingredient, so the two
		// recipes chain; tripWireHookBlock fills '-'.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock128),
			new Object[] {SingleRowPattern.singleRow(), GenUtil.key('#'), Blocks2.chestBlock, GenUtil.key('-'), Blocks2.tripWireHookBlock});
		// Same outer-middle-outer frame as the chest, but the centre row carries key 'E', which is
		// bound to a diamond.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock115),
			new Object[] {OuterRowPattern.outerRow(), CenterKeyRow.centerRow(), OuterRowPattern.outerRow(), GenUtil.key('#'), Blocks2.genericBlock32, GenUtil.key('E'), ResourceKeys.diamond});
		// Repeats the chest layout exactly, with genericBlock04 as '#' instead of genericBlock05.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock41), new Object[] {OuterRowPattern.outerRow(), ContainerMiddleRow.middleRow(), OuterRowPattern.outerRow(), GenUtil.key('#'), Blocks2.genericBlock04});
		// Two copies of the pair row give a two-row grid; the output count is left at the
		// ItemStack default.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock38), new Object[] {PairRowPattern.pairRow(), PairRowPattern.pairRow(), GenUtil.key('#'), Blocks2.genericBlock05});
		// The ingredient is an ItemStack carrying SAND metadata, so only plain sand matches; the
		// next recipe uses RED_SAND metadata for the red output.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock19),
			new Object[] {PairRowPattern.pairRow(), PairRowPattern.pairRow(), GenUtil.key('#'), new ItemStack(Blocks2.sandBlock, 1, BlockSand.EnumType.SAND.getMetadata())});
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock152),
			new Object[] {PairRowPattern.pairRow(), PairRowPattern.pairRow(), GenUtil.key('#'), new ItemStack(Blocks2.sandBlock, 1, BlockSand.EnumType.RED_SAND.getMetadata())});
		// Input and output are the same block, so this only changes the variant: one DEFAULT stack
		// per key gives 4 SMOOTH.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock19, 4, BlockSandStone.EnumType.SMOOTH.getMetadata()),
			new Object[]
			{
				PairRowPattern.pairRow(), PairRowPattern.pairRow(), GenUtil.key('#'), new ItemStack(Blocks2.genericBlock19, 1, BlockSandStone.EnumType.DEFAULT.getMetadata())
			});
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock152, 4, BlockRedSandstone.EnumType.SMOOTH.getMetadata()),
			new Object[]
			{
				PairRowPattern.pairRow(), PairRowPattern.pairRow(), GenUtil.key('#'),
				new ItemStack(Blocks2.genericBlock152, 1, BlockRedSandstone.EnumType.DEFAULT.getMetadata())
			});
		// Two stacked rowPattern rows of slabs build the chiseled variant; the slab's SAND
		// metadata selects the sandstone slab.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock19, 1, BlockSandStone.EnumType.CHISELED.getMetadata()),
			new Object[]
			{
				StringProvider.rowPattern(), StringProvider.rowPattern(), GenUtil.key('#'),
				new ItemStack(Blocks2.slabBlockB, 1, BlockStoneSlab.EnumType.SAND.getMetadata())
			});
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock152, 1, BlockRedSandstone.EnumType.CHISELED.getMetadata()),
			new Object[]
			{
				StringProvider.rowPattern(), StringProvider.rowPattern(), GenUtil.key('#'),
				new ItemStack(Blocks2.slabBlockF, 1, BlockStoneSlabNew.EnumType.RED_SANDSTONE.getMetadata())
			});
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock133, 1, BlockQuartz.EnumType.CHISELED.getMetadata()),
			new Object[]
			{
				StringProvider.rowPattern(), StringProvider.rowPattern(), GenUtil.key('#'),
				new ItemStack(Blocks2.slabBlockB, 1, BlockStoneSlab.EnumType.QUARTZ.getMetadata())
			});
		// Gives 2 LINES_Y quartz from the DEFAULT variant in the same two-row layout as the
		// chiseled recipes above.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock133, 2, BlockQuartz.EnumType.LINES_Y.getMetadata()),
			new Object[]
			{
				StringProvider.rowPattern(), StringProvider.rowPattern(), GenUtil.key('#'),
				new ItemStack(Blocks2.genericBlock133, 1, BlockQuartz.EnumType.DEFAULT.getMetadata())
			});
		// Four stone-brick items from the STONE variant of genericBlock02; other stone variants do
		// not match this ingredient.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock82, 4), new Object[] {PairRowPattern.pairRow(), PairRowPattern.pairRow(), GenUtil.key('#'),
				new ItemStack(Blocks2.genericBlock02, 1, BlockStone.EnumType.STONE.getMetadata())});
		// The output variant comes from the BlockStoneBrick.ih constant, and the input is a slab
		// of SMOOTHBRICK metadata.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock82, 1, BlockStoneBrick.ih),
			new Object[]
			{
				StringProvider.rowPattern(), StringProvider.rowPattern(), GenUtil.key('#'),
				new ItemStack(Blocks2.slabBlockB, 1, BlockStoneSlab.EnumType.SMOOTHBRICK.getMetadata())
			});
		// Shapeless: one genericBlock82 with one genericBlock90 in any grid positions gives the
		// if__2 variant.
		var1.addShapelessRecipe(
			new ItemStack(Blocks2.genericBlock82, 1, BlockStoneBrick.if__2),
			new Object[] {Blocks2.genericBlock82, Blocks2.genericBlock90});
		var1.addShapelessRecipe(
			new ItemStack(Blocks2.genericBlock31, 1), new Object[] {Blocks2.genericBlock04, Blocks2.genericBlock90});
		// Two outer rows of iron ingots yield a stack of 16.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock85, 16),
			new Object[] {OuterRowPattern.outerRow(), OuterRowPattern.outerRow(), GenUtil.key('#'), ResourceKeys.ironIngot});
		// Same layout and count as above, with genericBlock15 as the material.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock86, 16),
			new Object[] {OuterRowPattern.outerRow(), OuterRowPattern.outerRow(), GenUtil.key('#'), Blocks2.genericBlock15});
		// A three-row grid with two keys: 'R' binds redstone and 'G' binds genericBlock77.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock110, 1),
			new Object[]
			{
				DeltaLoader.getDelta(), PromptLoader.prompt(), DeltaLoader.getDelta(), GenUtil.key('R'), ResourceKeys.redstone,
				GenUtil.key('G'), Blocks2.genericBlock77
			});
		// Three distinct rows, each from its own helper, with three keys: G, S and O.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.beaconBlock, 1),
			new Object[]
			{
				BeaconTopRow.topRow(), AlertLoader.alert(), TaglineLoader.tagline(), GenUtil.key('G'), Blocks2.genericBlock15,
				GenUtil.key('S'), ResourceKeys.goldIngot, GenUtil.key('O'), Blocks2.genericBlock32
			});
		// Gold nuggets bound to 'N' fill two identical notice rows.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock100, 1),
			new Object[] {NoticeLoader.notice(), NoticeLoader.notice(), GenUtil.key('N'), ResourceKeys.goldNugget});
		// Yields 2 diorite from 'C' (genericBlock04) and 'Q' (quartz), over separate top and
		// bottom rows.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock02, 2, BlockStone.EnumType.DIORITE.getMetadata()),
			new Object[]
			{
				DioriteTopRow.topRow(), DioriteBottomRow.bottomRow(), GenUtil.key('C'), Blocks2.genericBlock04, GenUtil.key('Q'),
				ResourceKeys.quartz
			});
		// Needs the DIORITE-metadata stack produced above plus quartz, so granite depends on the
		// diorite variant.
		var1.addShapelessRecipe(
			new ItemStack(Blocks2.genericBlock02, 1, BlockStone.EnumType.GRANITE.getMetadata()),
			new Object[] {new ItemStack(Blocks2.genericBlock02, 1, BlockStone.EnumType.DIORITE.getMetadata()), ResourceKeys.quartz});
		// Diorite plus genericBlock04 gives 2 andesite; like granite, the ingredient must carry
		// DIORITE metadata.
		var1.addShapelessRecipe(
			new ItemStack(Blocks2.genericBlock02, 2, BlockStone.EnumType.ANDESITE.getMetadata()),
			new Object[]
			{
				new ItemStack(Blocks2.genericBlock02, 1, BlockStone.EnumType.DIORITE.getMetadata()), Blocks2.genericBlock04
			});
		// Yields 4 coarse dirt; 'D' accepts only the plain DIRT variant, and 'G' is
		// genericBlock08.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock03, 4, BlockDirt.DirtType.COARSE_DIRT.getMetadata()),
			new Object[]
			{
				CoarseDirtTopRow.topRow(), CoarseDirtBottomRow.bottomRow(), GenUtil.key('D'),
				new ItemStack(Blocks2.genericBlock03, 1, BlockDirt.DirtType.DIRT.getMetadata()), GenUtil.key('G'),
				Blocks2.genericBlock08
			});
		// This recipe and the next two share the polishRow layout and differ only in input and
		// output metadata: each base stone gives 4 of its smooth variant.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock02, 4, BlockStone.EnumType.DIORITE_SMOOTH.getMetadata()),
			new Object[]
			{
				PolishRowPattern.polishRow(), PolishRowPattern.polishRow(), GenUtil.key('S'),
				new ItemStack(Blocks2.genericBlock02, 1, BlockStone.EnumType.DIORITE.getMetadata())
			});
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock02, 4, BlockStone.EnumType.GRANITE_SMOOTH.getMetadata()),
			new Object[]
			{
				PolishRowPattern.polishRow(), PolishRowPattern.polishRow(), GenUtil.key('S'),
				new ItemStack(Blocks2.genericBlock02, 1, BlockStone.EnumType.GRANITE.getMetadata())
			});
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock02, 4, BlockStone.EnumType.ANDESITE_SMOOTH.getMetadata()),
			new Object[]
			{
				PolishRowPattern.polishRow(), PolishRowPattern.polishRow(), GenUtil.key('S'),
				new ItemStack(Blocks2.genericBlock02, 1, BlockStone.EnumType.ANDESITE.getMetadata())
			});
		// Three prismarine recipes use genericBlock148 variants named by the BlockPrismarine
		// constants fL, fM and fN; this one takes two polish rows of shards.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock148, 1, BlockPrismarine.fL),
			new Object[]
			{
				PolishRowPattern.polishRow(), PolishRowPattern.polishRow(), GenUtil.key('S'), ResourceKeys.prismarineShard
			});
		// Three outer rows of shards give the fM variant.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock148, 1, BlockPrismarine.fM),
			new Object[]
			{
				PrismarineOuterRow.outerRow(), PrismarineOuterRow.outerRow(), PrismarineOuterRow.outerRow(), GenUtil.key('S'),
				ResourceKeys.prismarineShard
			});
		// Shards surround an 'I' centre row, and 'I' matches only the ink sac with BLACK dye
		// metadata.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock148, 1, BlockPrismarine.fN),
			new Object[]
			{
				PrismarineOuterRow.outerRow(), PrismarineMiddleRow.middleRow(), PrismarineOuterRow.outerRow(), GenUtil.key('S'),
				ResourceKeys.prismarineShard, GenUtil.key('I'), new ItemStack(ResourceKeys.inkSac, 1, DyeColor.BLACK.getMetadata())
			});
		// The output metadata is set to 0 explicitly; crystals bound to 'C' sit in the hint row
		// between two shard rows.
		var1.addShapedRecipe(
			new ItemStack(Blocks2.genericBlock149, 1, 0),
			new Object[]
			{
				CrystalOuterRow.outerRow(), HintLoader2.fetchHint(), CrystalOuterRow.outerRow(), GenUtil.key('S'),
				ResourceKeys.prismarineShard, GenUtil.key('C'), ResourceKeys.prismarineCrystals
			});
	}
}
