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
    private final Map<IBlockState, BakedRule> stateColors = GenUtil.newHashMap();
    /** Blocks with their assigned state mappers to add/forego blocks being processed for their colors. */
    private final BlockColorTable blockColorTable = new BlockColorTable();
    private final ModelManager colorSource;

    public BlockMapColors(ModelManager modelManager) {
        colorSource = modelManager;
        registerDefaults();
    }

    public BlockColorTable getBlockColors() { return blockColorTable; }

    /**
     * Returns the texture for the given <code>IBlockState</code> instance.
     * <p>
     * Blocks without a model fall back to fixed sprites for a few special blocks.
     * </p>
     */
    public TextureAnimation getColor(IBlockState state) {
        // Blocks whose state has no model are matched against a fixed set of sprites before
        // falling back to the missing model.
        Block block = state.getBlock();
        BakedRule bakedmodel = getMapColor(state);
        // getMapColor never returns null, so in practice only the missing model triggers the
        // special-block sprites.
        if (bakedmodel == null || bakedmodel == this.colorSource.getMissingModel()) {
            // These blocks, like the others checked below, are excluded in registerDefaults, so
            // they never get a model and always reach this fallback.
            if (block == BlockRegistry.genericBlock53 || block == BlockRegistry.genericBlock43 || block == BlockRegistry.chestBlock || block == BlockRegistry.genericBlock128 || block == BlockRegistry.genericBlock150 || block == BlockRegistry.genericBlock151) {
                return this.colorSource.getAtlas().getSprite(StringProvider.obc());
            }

            if (block == BlockRegistry.genericBlock115) {
                return this.colorSource.getAtlas().getSprite(StringProvider.obt());
            }

            if (block == BlockRegistry.flowingLavaBlock || block == BlockRegistry.stillLavaBlock) {
                return this.colorSource.getAtlas().getSprite(StringProvider.oig());
            }

            if (block == BlockRegistry.flowingWaterBlock || block == BlockRegistry.stillWaterBlock) {
                return this.colorSource.getAtlas().getSprite(StringProvider.ojh());
            }

            if (block == BlockRegistry.skullBlock) {
                return this.colorSource.getAtlas().getSprite(StringProvider.obg());
            }

            if (block == BlockRegistry.genericBlock138) {
                return this.colorSource.getAtlas().getSprite(StringProvider.oxp());
            }
        }

        // This is only reached when no special sprite matched, so unknown blocks render with the
        // missing model's texture.
        if (bakedmodel == null) {
            bakedmodel = this.colorSource.getMissingModel();
        }
        return bakedmodel.getAnimation();
    }

    /**
     * Get the assigned map color (<code>BakedRule</code>) instance for the given <code>IBlockState</code> parameter.
     * If none is found, then the missing model is returned.
     */
    public BakedRule getMapColor(IBlockState state) {
        // A state absent from the palette, including any state of an excluded block, resolves to
        // the missing model.
        BakedRule bakedmodel = GenUtil.get(stateColors, state);
        if (bakedmodel == null) { bakedmodel = colorSource.getMissingModel(); }
        return bakedmodel;
    }

    public ModelManager getColorSource() { return colorSource; }

    /**
     * Must be called after registrations or exclusions change; the palette is empty until the
     * first call.
     */
    public void rebuildPalette() {
        // Clearing first drops states whose blocks have since been excluded or removed.
        GenUtil.clear(stateColors);
        Iterator<Map.Entry<IBlockState, ModelLocation>> iterator = GenUtil.iterator(GenUtil.entrySet(blockColorTable.buildColorMap()));
        while (GenUtil.hasNext(iterator)) {
            Map.Entry<IBlockState, ModelLocation> entry = GenUtil.next(iterator);
            // Each ModelLocation is resolved through the model manager at rebuild time, so model
            // reloads also need a rebuild.
            GenUtil.put(stateColors, GenUtil.getKey(entry), colorSource.getModel(GenUtil.getValue(entry)));
        }
    }

    /**
     * Takes effect only on the next rebuildPalette call.
     */
    public void register(Block block, StateMapper mapper) { blockColorTable.register(block, mapper); }

    /**
     * Takes effect only on the next rebuildPalette call.
     */
    public void exclude(Block... blocks) { blockColorTable.exclude(blocks); }

    /**
     * Runs from the constructor, so these defaults exist before any caller can register or exclude
     * blocks.
     */
    private void registerDefaults() {
        // Excluded blocks get no palette entries; several of them are resolved instead by the
        // fixed sprites in getColor.
        exclude(BlockRegistry.genericBlock01, BlockRegistry.flowingWaterBlock, BlockRegistry.stillWaterBlock, BlockRegistry.flowingLavaBlock, BlockRegistry.stillLavaBlock, BlockRegistry.movingPistonBlock, BlockRegistry.chestBlock, BlockRegistry.genericBlock115, BlockRegistry.genericBlock128, BlockRegistry.genericBlock43, BlockRegistry.skullBlock, BlockRegistry.genericBlock106, BlockRegistry.genericBlock138, BlockRegistry.genericBlock53, BlockRegistry.genericBlock151, BlockRegistry.genericBlock150);
        register(BlockRegistry.genericBlock02, new PropertyMapBuilder.Builder().withProperties(BlockStone.cm).build());
        register(BlockRegistry.genericBlock148, new PropertyMapBuilder.Builder().withProperties(BlockPrismarine.cm).build());
        // Properties listed before withSuffix are combined with the suffix to form the model name,
        // while the later properties (eC, eB) are passed to the mapper separately.
        register(BlockRegistry.leavesBlockA, new PropertyMapBuilder.Builder().withProperties(BlockOldLeaf.VARIANT).withSuffix(StringProvider.oxh()).withProperties(BlockLeaves.eC, BlockLeaves.eB).build());
        register(BlockRegistry.leavesBlockB, new PropertyMapBuilder.Builder().withProperties(BlockNewLeaf.VARIANT).withSuffix(StringProvider.oxh()).withProperties(BlockLeaves.eC, BlockLeaves.eB).build());
        register(BlockRegistry.cactusBlock, new PropertyMapBuilder.Builder().withProperties(BlockCactus.ce).build());
        register(BlockRegistry.reedBlock, new PropertyMapBuilder.Builder().withProperties(BlockReed.ce).build());
        register(BlockRegistry.genericBlock67, new PropertyMapBuilder.Builder().withProperties(BlockJukebox.ez).build());
        register(BlockRegistry.genericBlock121, new PropertyMapBuilder.Builder().withProperties(BlockCommandBlock.cj).build());
        register(BlockRegistry.genericBlock122, new PropertyMapBuilder.Builder().withProperties(BlockWall.cm).withSuffix(StringProvider.oxo()).build());
        // The same property class is passed twice through withProperties, in two separate calls.
        register(BlockRegistry.doublePlantBlock, new PropertyMapBuilder.Builder().withProperties(BlockDoublePlant.cm).withProperties(BlockDoublePlant.cG).build());
        // All fence-gate variants share the same property configuration, so each must be
        // registered individually.
        register(BlockRegistry.genericBlock91, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(BlockRegistry.genericBlock92, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(BlockRegistry.genericBlock93, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(BlockRegistry.genericBlock94, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(BlockRegistry.genericBlock95, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(BlockRegistry.genericBlock96, new PropertyMapBuilder.Builder().withProperties(BlockFenceGate.cc).build());
        register(BlockRegistry.genericBlock116, new PropertyMapBuilder.Builder().withProperties(BlockTripWire.iP, BlockTripWire.cc).build());
        register(BlockRegistry.slabBlockC, new PropertyMapBuilder.Builder().withProperties(BlockPlanks.cm).withSuffix(StringProvider.obd()).build());
        register(BlockRegistry.slabBlockD, new PropertyMapBuilder.Builder().withProperties(BlockPlanks.cm).withSuffix(StringProvider.oxi()).build());
        register(BlockRegistry.genericBlock29, new PropertyMapBuilder.Builder().withProperties(BlockTNT.iE).build());
        register(BlockRegistry.fireBlock, new PropertyMapBuilder.Builder().withProperties(BlockFire.ce).build());
        register(BlockRegistry.redstoneWireBlock, new PropertyMapBuilder.Builder().withProperties(BlockRedstoneWire.ck).build());
        // Each door block needs its own registration even though the configuration is the same.
        register(BlockRegistry.genericBlock44, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(BlockRegistry.genericBlock45, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(BlockRegistry.genericBlock46, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(BlockRegistry.genericBlock47, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(BlockRegistry.genericBlock48, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(BlockRegistry.genericBlock49, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(BlockRegistry.genericBlock56, new PropertyMapBuilder.Builder().withProperties(BlockDoor.cc).build());
        register(BlockRegistry.genericBlock25, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxj()).build());
        register(BlockRegistry.genericBlock141, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxr()).build());
        register(BlockRegistry.genericBlock137, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxb()).build());
        register(BlockRegistry.stainedGlassPaneBlock, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxx()).build());
        register(BlockRegistry.stainedGlassBlock, new PropertyMapBuilder.Builder().withProperties(BlockColored.COLOR).withSuffix(StringProvider.oxl()).build());
        register(BlockRegistry.genericBlock19, new PropertyMapBuilder.Builder().withProperties(BlockSandStone.fi).build());
        register(BlockRegistry.genericBlock152, new PropertyMapBuilder.Builder().withProperties(BlockRedSandstone.fi).build());
        register(BlockRegistry.tallGrassBlock, new PropertyMapBuilder.Builder().withProperties(BlockTallGrass.TYPE).build());
        register(BlockRegistry.genericBlock21, new PropertyMapBuilder.Builder().withProperties(BlockBed.OCCUPIED).build());
        // The property comes from the flower block instance itself, since the two flower blocks
        // expose different type properties.
        register(BlockRegistry.flowerBlockA, new PropertyMapBuilder.Builder().withProperties(BlockRegistry.flowerBlockA.getTypeProperty()).build());
        register(BlockRegistry.flowerBlockB, new PropertyMapBuilder.Builder().withProperties(BlockRegistry.flowerBlockB.getTypeProperty()).build());
        register(BlockRegistry.slabBlockB, new PropertyMapBuilder.Builder().withProperties(BlockStoneSlab.cm).withSuffix(StringProvider.oxi()).build());
        register(BlockRegistry.slabBlockF, new PropertyMapBuilder.Builder().withProperties(BlockStoneSlabNew.cm).withSuffix(StringProvider.oxi()).build());
        register(BlockRegistry.genericBlock81, new PropertyMapBuilder.Builder().withProperties(BlockSilverfish.cm).withSuffix(StringProvider.oxk()).build());
        register(BlockRegistry.genericBlock82, new PropertyMapBuilder.Builder().withProperties(BlockStoneBrick.cm).build());
        register(BlockRegistry.genericBlock18, new PropertyMapBuilder.Builder().withProperties(BlockDispenser.cj).build());
        register(BlockRegistry.genericBlock136, new PropertyMapBuilder.Builder().withProperties(BlockDropper.cj).build());
        register(BlockRegistry.genericBlock12, new PropertyMapBuilder.Builder().withProperties(BlockOldLog.VARIANT).withSuffix(StringProvider.oxf()).build());
        register(BlockRegistry.genericBlock13, new PropertyMapBuilder.Builder().withProperties(BlockNewLog.VARIANT).withSuffix(StringProvider.oxf()).build());
        register(BlockRegistry.genericBlock05, new PropertyMapBuilder.Builder().withProperties(BlockPlanks.cm).withSuffix(StringProvider.oxn()).build());
        register(BlockRegistry.genericBlock06, new PropertyMapBuilder.Builder().withProperties(BlockSapling.fi).withSuffix(StringProvider.oxq()).build());
        register(BlockRegistry.sandBlock, new PropertyMapBuilder.Builder().withProperties(BlockSand.VARIANT).build());
        register(BlockRegistry.hopperBlock, new PropertyMapBuilder.Builder().withProperties(BlockHopper.eh).build());
        register(BlockRegistry.genericBlock123, new PropertyMapBuilder.Builder().withProperties(BlockFlowerPot.dE).build());
        // Quartz needs per-type model names and axis variants, which the property builder cannot
        // express.
        register(BlockRegistry.genericBlock133, new QuartzColorResolver(this));

        register(BlockRegistry.deadBushBlock, new DefaultKeyedMapper() {
            @Override
            protected ModelLocation keyOf(IBlockState state) {
                // Every dead bush state maps to the same location, so all its variants share one
                // model.
                return new ModelLocation(StringProvider.oby(), StringProvider.obm());
            }
        });
        register(BlockRegistry.genericBlock88, new DefaultKeyedMapper() {
            @Override
            protected ModelLocation keyOf(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                // The ce property is dropped unless bJ equals UP, so states that differ only in ce
                // share one model key.
                if (state.getValue(BlockStem.bJ) != EnumFacing.UP) { GenUtil.remove(map, BlockStem.ce); }
                // The model name comes from the block's registry name rather than from a property
                // value.
                return new ModelLocation(Block.REGISTRY.getNameForObject(state.getBlock()), this.toKey(map));
            }
        });
        register(BlockRegistry.genericBlock89, new DefaultKeyedMapper() {
            @Override
            protected ModelLocation keyOf(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                if (state.getValue(BlockStem.bJ) != EnumFacing.UP) { GenUtil.remove(map, BlockStem.ce); }
                return new ModelLocation(Block.REGISTRY.getNameForObject(state.getBlock()), this.toKey(map));
            }
        });
        register(BlockRegistry.genericBlock03, new DefaultKeyedMapper() {
            @Override
            protected ModelLocation keyOf(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                // The dirt type is removed from the map and becomes the model name, so it is not
                // repeated in the variant key.
                String prefix = BlockDirt.VARIANT.a(GenUtil.remove(map, BlockDirt.VARIANT));
                // The cn property counts only for the podzol type; other types ignore it in their
                // key.
                if (BlockDirt.DirtType.PODZOL != state.getValue(BlockDirt.VARIANT)) { GenUtil.remove(map, BlockDirt.cn); }
                return new ModelLocation(prefix, this.toKey(map));
            }
        });
        register(BlockRegistry.slabBlockA, new DefaultKeyedMapper() {
            @Override
            protected ModelLocation keyOf(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                // The slab type becomes the model name prefix, and the remaining properties are
                // dropped from the variant in favour of s1.
                String s = BlockStoneSlab.cm.a(GenUtil.remove(map, BlockStoneSlab.cm));
                // The io property is removed so it does not end up in the map; its value is read
                // from the state again on the next line.
                GenUtil.remove(map, BlockStoneSlab.io);
                // The variant is one of two fixed strings chosen by the io flag, not built from
                // the remaining properties.
                String s1 = GenUtil.isTrue(state.getValue(BlockStoneSlab.io)) ? StringProvider.obe() : StringProvider.obm();
                return new ModelLocation(GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.stringOf(s)), StringProvider.obd())), s1);
            }
        });
        register(BlockRegistry.slabBlockE, new DefaultKeyedMapper() {
            @Override
            protected ModelLocation keyOf(IBlockState state) {
                Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
                String s = BlockStoneSlabNew.cm.a(GenUtil.remove(map, BlockStoneSlabNew.cm));
                // BlockStoneSlab.io is removed here while the next line reads
                // BlockStoneSlabNew.io; removing a key that is not present leaves the map
                // unchanged.
                GenUtil.remove(map, BlockStoneSlab.io);
                String s1 = GenUtil.isTrue(state.getValue(BlockStoneSlabNew.io)) ? StringProvider.obe() : StringProvider.obm();
                return new ModelLocation(GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.stringOf(s)), StringProvider.obd())), s1);
            }
        });
    }
}
