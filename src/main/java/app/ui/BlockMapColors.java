/*
 * Resolves block states to baked models and textures for a map view. The constructor fills a
 * BlockColorTable with exclusions and per-block state mappers. rebuildPalette then asks that table
 * for a map from state to ModelLocation over the whole block registry, and resolves each location
 * through the ModelManager into stateColors. getMapColor reads that map and substitutes the
 * manager's missing model when a state has no entry. getColor turns the result into a texture,
 * using fixed atlas sections for a few excluded blocks. Until rebuildPalette runs, every state
 * resolves to the missing model.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockColored;
import net.minecraft.block.BlockCommandBlock;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockDropper;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockFlowerPot;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.BlockJukebox;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockNewLeaf;
import net.minecraft.block.BlockNewLog;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockPrismarine;
import net.minecraft.block.BlockRedSandstone;
import net.minecraft.block.BlockRedstoneWire;
import net.minecraft.block.BlockReed;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockSilverfish;
import net.minecraft.block.BlockStem;
import net.minecraft.block.BlockStone;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.BlockStoneSlabNew;
import net.minecraft.block.BlockTNT;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.BlockTripWire;
import net.minecraft.block.BlockWall;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;

/**
 * Objectified (standalone) access to block map (colors): resolves each <code>IBlockState</code> to its
 * <code>BakedRule</code> and texture.
 */
public class BlockMapColors {
    /**
     * Filled only by rebuildPalette, which clears it first. It is empty after construction, so
     * every lookup falls back to the missing model until the first rebuild.
     */
    private final Map<IBlockState, BakedRule> stateColors = GenUtil.newHashMap();
    /** Blocks with their assigned state mappers to add/forego blocks being processed for their colors. */
    private final BlockColorTable blockColorTable = new BlockColorTable();
    /**
     * Supplies the missing model, the atlas for fallback sprites, and the baked model for each
     * ModelLocation during a rebuild.
     */
    private final ModelManager colorSource;

    /**
     * The defaults are registered here, so they are in the table before any caller's register or
     * exclude. Nothing is resolved until rebuildPalette is called.
     */
    public BlockMapColors(ModelManager modelManager) {
        colorSource = modelManager;
        registerDefaults();
    }

    /**
     * Returns the live table rather than a copy, so changes made through it act the same as
     * register and exclude, and they show up only at the next rebuildPalette.
     */
    public BlockColorTable getBlockColors() { return blockColorTable; }

    /**
     * Returns the texture for the given <code>IBlockState</code> instance.
     * <p>
     * Blocks without a model fall back to fixed sprites for a few special blocks.
     * </p>
     */
    public TextureAnimation getColor(IBlockState state) {
        Block block = state.getBlock();
        BakedRule bakedmodel = getMapColor(state);
        // A state counts as unmodelled when it has no entry or maps to the missing model. Every
        // block tested below is in the default exclusion list, so after a rebuild it never has an
        // entry and always reaches these checks. For example, a chest state finds no entry, gets
        // the missing model, and returns the section named by obc.
        if (bakedmodel == null || bakedmodel == this.colorSource.getMissingModel()) {
            // Six blocks share one atlas section.
            if (block == Blocks2.genericBlock53 || block == Blocks2.genericBlock43 || block == Blocks2.chestBlock || block == Blocks2.genericBlock128 || block == Blocks2.genericBlock150 || block == Blocks2.genericBlock151) {
                return this.colorSource.getAtlas().getSection(StringProvider.obc());
            }

            if (block == Blocks2.genericBlock115) {
                return this.colorSource.getAtlas().getSection(StringProvider.obt());
            }

            // Flowing and still lava share one section, as do the two water blocks below.
            if (block == Blocks2.flowingLavaBlock || block == Blocks2.stillLavaBlock) {
                return this.colorSource.getAtlas().getSection(StringProvider.oig());
            }

            if (block == Blocks2.flowingWaterBlock || block == Blocks2.stillWaterBlock) {
                return this.colorSource.getAtlas().getSection(StringProvider.ojh());
            }

            if (block == Blocks2.skullBlock) {
                return this.colorSource.getAtlas().getSection(StringProvider.obg());
            }

            if (block == Blocks2.genericBlock138) {
                return this.colorSource.getAtlas().getSection(StringProvider.oxp());
            }
        }

        if (bakedmodel == null) {
            bakedmodel = this.colorSource.getMissingModel();
        }
        // Excluded blocks that have no case above, such as genericBlock01, movingPistonBlock and
        // genericBlock106, return the transforms of the missing model.
        return bakedmodel.getTransforms();
    }

    /**
     * Get the assigned map color (<code>BakedRule</code>) instance for the given <code>IBlockState</code> parameter.
     * If none is found, then the missing model is returned.
     */
    public BakedRule getMapColor(IBlockState state) {
        // A miss happens for an excluded block, a block whose mapper produced no variant for this
        // state, or any state before the first rebuild; each of these yields the missing model.
        BakedRule bakedmodel = GenUtil.get(stateColors, state);
        if (bakedmodel == null) { bakedmodel = colorSource.getMissingModel(); }
        return bakedmodel;
    }

    public ModelManager getColorSource() { return colorSource; }

    /**
     * Clears stateColors, then refills it from a fresh table build, so rules registered or
     * excluded since the last call take effect only here. The table walks Block.REGISTRY, skips
     * excluded blocks, and asks each block's registered mapper, or a new DefaultStateMapper, for
     * its variants.
     */
    public void rebuildPalette() {
        GenUtil.clear(stateColors);
        Iterator<Map.Entry<IBlockState, ModelLocation>> iterator = GenUtil.iterator(GenUtil.entrySet(blockColorTable.buildColorMap()));
        while (GenUtil.hasNext(iterator)) {
            Map.Entry<IBlockState, ModelLocation> entry = GenUtil.next(iterator);
            // Each ModelLocation is turned into a BakedRule once, at rebuild time, so a later
            // lookup is a single map read.
            GenUtil.put(stateColors, GenUtil.getKey(entry), colorSource.getModel(GenUtil.getValue(entry)));
        }
    }

    /**
     * Forwards to the table; the mapper is used only at the next rebuildPalette.
     */
    public void register(Block block, BlockStateMapper mapper) { blockColorTable.register(block, mapper); }

    /**
     * Exclusions only accumulate, and an excluded block is skipped at build time even if it also
     * has a mapper.
     */
    public void exclude(Block... blocks) { blockColorTable.exclude(blocks); }

    /**
     * Exclusions come first. They cover every block that getColor gives a fixed sprite, plus three
     * blocks that end up with the missing model's transforms.
     */
    private void registerDefaults() {
        exclude(Blocks2.genericBlock01, Blocks2.flowingWaterBlock, Blocks2.stillWaterBlock, Blocks2.flowingLavaBlock, Blocks2.stillLavaBlock, Blocks2.movingPistonBlock, Blocks2.chestBlock, Blocks2.genericBlock115, Blocks2.genericBlock128, Blocks2.genericBlock43, Blocks2.skullBlock, Blocks2.genericBlock106, Blocks2.genericBlock138, Blocks2.genericBlock53, Blocks2.genericBlock151, Blocks2.genericBlock150);
        // Each builder rule lists the properties, and for some blocks a suffix, from which
        // PropertyMapBuilder forms the mapper for that block's states.
        register(Blocks2.genericBlock02, new PropertyMapBuilder.Builder().withProperties(BlockStone.cm).build());
        register(Blocks2.genericBlock148, new PropertyMapBuilder.Builder().withProperties(BlockPrismarine.cm).build());
        // Both leaf blocks list their variant, then the same suffix, then the same two leaf
        // properties, in the same order.
        register(Blocks2.leavesBlockA, new PropertyMapBuilder.Builder().withProperties(BlockOldLeaf.VARIANT).withSuffix(StringProvider.oxh()).withProperties(BlockLeaves.eC, BlockLeaves.eB).build());
        register(Blocks2.leavesBlockB, new PropertyMapBuilder.Builder().withProperties(BlockNewLeaf.VARIANT).withSuffix(StringProvider.oxh()).withProperties(BlockLeaves.eC, BlockLeaves.eB).build());
        register(Blocks2.cactusBlock, new PropertyMapBuilder.Builder().withProperties(BlockCactus.ce).build());
        register(Blocks2.reedBlock, new PropertyMapBuilder.Builder().withProperties(BlockReed.ce).build());
        register(Blocks2.genericBlock67, new PropertyMapBuilder.Builder().withProperties(BlockJukebox.ez).build());
        register(Blocks2.genericBlock121, new PropertyMapBuilder.Builder().withProperties(BlockCommandBlock.cj).build());
        register(Blocks2.genericBlock122, new PropertyMapBuilder.Builder().withProperties(BlockWall.cm).withSuffix(StringProvider.oxo()).build());
        register(Blocks2.doublePlantBlock, new PropertyMapBuilder.Builder().withProperties(BlockDoublePlant.cm).withProperties(BlockDoublePlant.cG).build());
        // The six fence gates share one rule on the same property, as do the seven doors further
        // down.
        register(Blocks2.genericBlock91, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(Blocks2.genericBlock92, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(Blocks2.genericBlock93, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(Blocks2.genericBlock94, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(Blocks2.genericBlock95, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(Blocks2.genericBlock96, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(Blocks2.genericBlock116, new PropertyMapBuilder.Builder().withProperties(BlockTripWire.iP, BlockTripWire.cc).build());
        // Slab blocks C and D use the same plank variant with different suffixes, obd and oxi,
        // which keeps their locations apart.
        register(Blocks2.slabBlockC, new PropertyMapBuilder.Builder().withProperties(BlockPlanks.cm).withSuffix(StringProvider.obd()).build());
        register(Blocks2.slabBlockD, new PropertyMapBuilder.Builder().withProperties(BlockPlanks.cm).withSuffix(StringProvider.oxi()).build());
        register(Blocks2.genericBlock29, new PropertyMapBuilder.Builder().withProperties(BlockTNT.iE).build());
        register(Blocks2.fireBlock, new PropertyMapBuilder.Builder().withProperties(BlockFire.ce).build());
        register(Blocks2.redstoneWireBlock, new PropertyMapBuilder.Builder().withProperties(BlockRedstoneWire.ck).build());
        register(Blocks2.genericBlock44, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(Blocks2.genericBlock45, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(Blocks2.genericBlock46, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(Blocks2.genericBlock47, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(Blocks2.genericBlock48, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(Blocks2.genericBlock49, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(Blocks2.genericBlock56, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        // The five colour-keyed blocks share BlockColored.COLOR and differ only in their suffix.
        register(Blocks2.genericBlock25, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxj()).build());
        register(Blocks2.genericBlock141, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxr()).build());
        register(Blocks2.genericBlock137, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxb()).build());
        register(Blocks2.stainedGlassPaneBlock, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxx()).build());
        register(Blocks2.stainedGlassBlock, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxl()).build());
        register(Blocks2.genericBlock19, new PropertyMapBuilder.Builder().withProperties(BlockSandStone.fi).build());
        register(Blocks2.genericBlock152, new PropertyMapBuilder.Builder().withProperties(BlockRedSandstone.fi).build());
        register(Blocks2.tallGrassBlock, new PropertyMapBuilder.Builder().withProperties(BlockTallGrass.TYPE).build());
        register(Blocks2.genericBlock21, new PropertyMapBuilder.Builder().withProperties(BlockBed.OCCUPIED).build());
        // The two flower blocks take their type property from the block instance rather than from
        // a static field.
        register(Blocks2.flowerBlockA, new PropertyMapBuilder.Builder().withProperties(Blocks2.flowerBlockA.getTypeProperty()).build());
        register(Blocks2.flowerBlockB, new PropertyMapBuilder.Builder().withProperties(Blocks2.flowerBlockB.getTypeProperty()).build());
        // Slab blocks B and F reuse the oxi suffix, each with its own stone slab variant property.
        register(Blocks2.slabBlockB, new PropertyMapBuilder.Builder().withProperties(BlockStoneSlab.cm).withSuffix(StringProvider.oxi()).build());
        register(Blocks2.slabBlockF, new PropertyMapBuilder.Builder().withProperties(BlockStoneSlabNew.cm).withSuffix(StringProvider.oxi()).build());
        register(Blocks2.genericBlock81, new PropertyMapBuilder.Builder().withProperties(BlockSilverfish.cm).withSuffix(StringProvider.oxk()).build());
        register(Blocks2.genericBlock82, new PropertyMapBuilder.Builder().withProperties(BlockStoneBrick.cm).build());
        register(Blocks2.genericBlock18, new PropertyMapBuilder.Builder().withProperties(BlockDispenser.cj).build());
        register(Blocks2.genericBlock136, new PropertyMapBuilder.Builder().withProperties(BlockDropper.cj).build());
        // Both log blocks share the oxf suffix with their own variant property.
        register(Blocks2.genericBlock12, new PropertyMapBuilder.Builder().withProperties(BlockOldLog.VARIANT).withSuffix(StringProvider.oxf()).build());
        register(Blocks2.genericBlock13, new PropertyMapBuilder.Builder().withProperties(BlockNewLog.VARIANT).withSuffix(StringProvider.oxf()).build());
        register(Blocks2.genericBlock05, new PropertyMapBuilder.Builder().withProperties(BlockPlanks.cm).withSuffix(StringProvider.oxn()).build());
        register(Blocks2.genericBlock06, new PropertyMapBuilder.Builder().withProperties(BlockSapling.fi).withSuffix(StringProvider.oxq()).build());
        register(Blocks2.sandBlock, new PropertyMapBuilder.Builder().withProperties(BlockSand.VARIANT).build());
        register(Blocks2.hopperBlock, new PropertyMapBuilder.Builder().withProperties(BlockHopper.eh).build());
        register(Blocks2.genericBlock123, new PropertyMapBuilder.Builder().withProperties(BlockFlowerPot.dE).build());
        // Quartz gets its own mapper, which picks a fixed location for each quartz type.
        register(Blocks2.genericBlock133, new QuartzColorResolver(this));

        // Every dead bush state maps to one fixed location, whatever its properties.
        register(Blocks2.deadBushBlock, new BlockStateMapperBase() {
            @Override
            protected ModelLocation getModelResourceLocation(IBlockState state) {
                return new ModelLocation(StringProvider.oby(), StringProvider.obm());
            }
        });
        // The location name is the block's registry name. ce is dropped from the property string
        // unless bJ is UP, so two states that differ only in ce share a location whenever they are
        // not facing up.
        register(Blocks2.genericBlock88, new BlockStateMapperBase() {
            @Override
            protected ModelLocation getModelResourceLocation(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                if (state.getValue(BlockStem.bJ) != EnumFacing.UP) { GenUtil.remove(map, BlockStem.ce); }
                return new ModelLocation(Block.REGISTRY.getNameForObject(state.getBlock()), this.getPropertyString(map));
            }
        });
        // Same rule as the stem block above, applied to the second stem block.
        register(Blocks2.genericBlock89, new BlockStateMapperBase() {
            @Override
            protected ModelLocation getModelResourceLocation(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                if (state.getValue(BlockStem.bJ) != EnumFacing.UP) { GenUtil.remove(map, BlockStem.ce); }
                return new ModelLocation(Block.REGISTRY.getNameForObject(state.getBlock()), this.getPropertyString(map));
            }
        });
        // The name of the dirt variant becomes the model name and is removed from the property
        // string. cn is kept only for podzol, so two non-podzol states that differ only in cn
        // resolve to one location.
        register(Blocks2.genericBlock03, new BlockStateMapperBase() {
            @Override
            protected ModelLocation getModelResourceLocation(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                String prefix = BlockDirt.VARIANT.a(GenUtil.remove(map, BlockDirt.VARIANT));
                if (BlockDirt.DirtType.PODZOL != state.getValue(BlockDirt.VARIANT)) { GenUtil.remove(map, BlockDirt.cn); }
                return new ModelLocation(prefix, this.getPropertyString(map));
            }
        });
        // The name is the variant's name with the obd suffix appended. The variant string is obe
        // when io is true and obm otherwise, so no other property affects the location.
        register(Blocks2.slabBlockA, new BlockStateMapperBase() {
            @Override
            protected ModelLocation getModelResourceLocation(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                String s = BlockStoneSlab.cm.a(GenUtil.remove(map, BlockStoneSlab.cm));
                GenUtil.remove(map, BlockStoneSlab.io);
                String s1 = GenUtil.isTrue(state.getValue(BlockStoneSlab.io)) ? StringProvider.obe() : StringProvider.obm();
                return new ModelLocation(GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.stringOf(s)), StringProvider.obd())), s1);
            }
        });
        // Slab E follows the same scheme as slab A, reading its name and io from
        // BlockStoneSlabNew.
        register(Blocks2.slabBlockE, new BlockStateMapperBase() {
            @Override
            protected ModelLocation getModelResourceLocation(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                String s = BlockStoneSlabNew.cm.a(GenUtil.remove(map, BlockStoneSlabNew.cm));
                GenUtil.remove(map, BlockStoneSlab.io);
                String s1 = GenUtil.isTrue(state.getValue(BlockStoneSlabNew.io)) ? StringProvider.obe() : StringProvider.obm();
                return new ModelLocation(GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.stringOf(s)), StringProvider.obd())), s1);
            }
        });
    }
}
