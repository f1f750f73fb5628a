package net.minecraft.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

import app.ui.AABB;
import app.ui.BlockAccess;
import app.ui.BlockAccess2;
import app.ui.BlockPos;
import app.ui.CreativeTabs;
import app.ui.DroppedItemEntity;
import app.ui.Entity;
import app.ui.EntityFactory;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.Inventory;
import app.ui.Item;
import app.ui.ItemBlock;
import app.ui.ItemScatterer;
import app.ui.ItemStack;
import app.ui.LivingEntity;
import app.ui.RayTraceResult;
import app.ui.ResourceLocation;
import app.ui.RenderLayer;
import app.ui.TileEntity;
import app.ui.Vec3;
import app.ui.World;

/**
 * Stand-in for the host game's block class: one kind of block with its material, states and
 * plain cube behaviour, and the static registries of all blocks (by id and name) and of all
 * block states (by state id = block id * 16 + metadata).
 */
public class Block {
    /** Blocks by name and by numeric id. */
    public static final NameRegistry REGISTRY = new NameRegistry();
    private static final Map<IBlockState, Integer> STATE_IDS = new IdentityHashMap<>();
    private static final Map<Integer, IBlockState> STATES_BY_ID = new HashMap<>();

    private static final SoundType SOUND_STONE = new SoundType("stone", 1.0F, 1.0F);
    /** The wood step sound. */
    public static final SoundType aS = new SoundType("wood", 1.0F, 1.0F);

    protected final Material material;
    protected final BlockState blockState;
    private IBlockState defaultState;
    /** The step sound. */
    public SoundType bu = SOUND_STONE;
    /** How strongly this block's break particles fall. */
    public float bv = 1.0F;
    /** How slippery the block's top is for entities moving on it. */
    public float slipperiness = 0.6F;
    protected int lightOpacity;
    protected int lightValue;
    protected float hardness;
    protected float resistance;
    protected boolean tickRandomly;
    protected double minX, minY, minZ;
    protected double maxX = 1.0D, maxY = 1.0D, maxZ = 1.0D;
    private String unlocalizedName = "";
    /** The item of its own that places the block, or null for a block placed by its block item. */
    private Supplier<Item> placingItem;

    public Block(Material material) {
        this.material = material;
        this.blockState = this.createBlockState();
        this.defaultState = this.blockState.getBaseState();
        this.lightOpacity = this.aV() ? 255 : 0;
    }

    /** The container of this block's states; subclasses list their properties here. */
    protected BlockState createBlockState() {
        return new BlockState(this);
    }

    public BlockState getBlockState() {
        return this.blockState;
    }

    public final IBlockState getDefaultState() {
        return this.defaultState;
    }

    protected final void setDefaultState(IBlockState state) {
        this.defaultState = state;
    }

    public Material getMaterial() {
        return this.material;
    }

    /** The state saved as the given metadata; blocks without properties have only one. */
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState();
    }

    /** The metadata a state is saved as. */
    public int getMetaFromState(IBlockState state) {
        if (state != null && !state.dl().isEmpty()) {
            throw new IllegalArgumentException("Don't know how to convert " + state + " back into data...");
        }
        return 0;
    }

    /** The state with values that depend on the neighbours filled in. */
    public IBlockState getActualState(IBlockState state, BlockAccess2 world, BlockPos pos) {
        return state;
    }

    /** The item damage of the block's drop. */
    public int damageDropped(IBlockState state) {
        return 0;
    }

    /** How the block is drawn: -1 not at all, 3 as a model. */
    public int getRenderType() {
        return 3;
    }

    public boolean isFullCube() {
        return true;
    }

    public boolean isNormalCube() {
        return this.material.cU() && this.isFullCube();
    }

    /** Whether the block fills its whole cell and hides what is behind it. */
    public boolean aV() {
        return true;
    }

    /** Whether the block hides what is behind it from a viewer inside it. */
    public boolean aP() {
        return this.material.blocksMovement() && this.isFullCube();
    }

    /** Whether the block is a full opaque block. */
    public boolean aH() {
        return this.aV();
    }

    /** How much light the block takes away (0 to 255). */
    public int aI() {
        return this.lightOpacity;
    }

    /** How much light the block gives off (0 to 15). */
    public int aK() {
        return this.lightValue;
    }

    /** Whether the block takes its light level from its brightest neighbour. */
    public boolean aL() {
        return false;
    }

    /** Whether the block receives random ticks. */
    public boolean aT() {
        return this.tickRandomly;
    }

    public boolean hasTileEntity() {
        return this instanceof ITileEntityProvider;
    }

    /** Whether a comparator beside it reads this block. */
    public boolean bs() {
        return false;
    }

    /** Whether scheduled ticks of this block run. */
    public boolean br() {
        return true;
    }

    /** Whether statistics are kept for this block. */
    public boolean bl() {
        return true;
    }

    /** The render layer the block is drawn in. */
    public RenderLayer aX() {
        return RenderLayer.SOLID;
    }

    public double aY() {
        return this.minX;
    }

    public double aZ() {
        return this.maxX;
    }

    public double getBlockBoundsMinY() {
        return this.minY;
    }

    public double getBlockBoundsMaxY() {
        return this.maxY;
    }

    public double bc() {
        return this.minZ;
    }

    public double bd() {
        return this.maxZ;
    }

    protected final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** Sets the bounds for the state at the position; a plain block keeps its own. */
    public void setBlockBoundsBasedOnState(BlockAccess2 world, BlockPos pos) {
    }

    /** Sets the hardness (-1 never breaks) and a matching resistance to explosions. */
    Block setHardness(float hardness) {
        this.hardness = hardness;
        this.resistance = hardness < 0.0F ? 1.0E6F : Math.max(this.resistance, hardness * 5.0F);
        return this;
    }

    Block setLightLevel(int light) {
        this.lightValue = light;
        return this;
    }

    Block setStepSound(SoundType sound) {
        this.bu = sound;
        return this;
    }

    /** Marks the block as placed through an item of its own, which it then drops. */
    Block setItemDropped(Supplier<Item> item) {
        this.placingItem = item;
        return this;
    }

    public Block setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** The key of the block's name. */
    public String bk() {
        return "tile." + this.unlocalizedName;
    }

    /** The block's displayed name (its name key; the translation is done by the caller's locale). */
    public String bj() {
        return this.bk() + ".name";
    }

    /** The colour the block shows on maps. */
    public MapColor b(IBlockState state) {
        return this.material.getMaterialMapColor();
    }

    /** The tint of the block at a position. */
    public int d(BlockAccess2 world, BlockPos pos) {
        return 16777215;
    }

    /** The tint of the block's item form. */
    public int e(IBlockState state) {
        return 16777215;
    }

    /** How long the block takes to break. */
    public float b(World world, BlockPos pos) {
        return this.hardness;
    }

    /** The resistance against an explosion caused by the entity. */
    public float a(Entity exploder) {
        return this.resistance / 5.0F;
    }

    /** Whether an explosion drops the block as an item. */
    public boolean a(BlockAccess explosion) {
        return true;
    }

    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return world.getBlockState(pos).getBlock().material.cT();
    }

    /** Whether the block at the position may be replaced by placing another block there. */
    public boolean a(World world, BlockPos pos) {
        return this.material.cT();
    }

    /** Whether a ray may hit the block in the given state. */
    public boolean a(IBlockState state, boolean hitIfLiquid) {
        return true;
    }

    /** The box entities collide with, or null. */
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return new AABB(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ,
                pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
    }

    /** Adds the block's collision box to the list when it touches the mask. */
    public void a(World world, BlockPos pos, IBlockState state, AABB mask, List<AABB> list, Entity entity) {
        AABB box = this.a(world, pos, state);
        if (box != null && mask.intersectsWith(box)) {
            list.add(box);
        }
    }

    /** Where a ray from start to end hits the block, or null. */
    public RayTraceResult a(World world, BlockPos pos, Vec3 start, Vec3 end) {
        this.setBlockBoundsBasedOnState(world, pos);
        AABB box = new AABB(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ,
                pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
        RayTraceResult hit = box.calculateIntercept(start, end);
        return hit == null ? null : new RayTraceResult(RayTraceResult.RayTraceResultType.BLOCK, hit.hitVec, hit.sideHit, pos);
    }

    /** Called after the block was set into the world. */
    public void onBlockAdded(World world, BlockPos pos, IBlockState state) {
    }

    /** Called when the block is replaced; drops what its tile entity holds and removes it. */
    public void breakBlock(World world, BlockPos pos, IBlockState state) {
        if (this.hasTileEntity()) {
            TileEntity tile = world.getTileEntity(pos);
            if (tile instanceof Inventory) {
                ItemScatterer.dropContents(world, pos, (Inventory) tile);
            }
            world.removeTileEntity(pos);
        }
    }

    /** The state a block item places against the given side, from the item's metadata. */
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(meta);
    }

    /** Called after a living entity placed the block. */
    public void onBlockPlacedBy(World world, BlockPos pos, IBlockState state, LivingEntity placer, ItemStack stack) {
    }

    /** Whether the block may be placed against the given side of its neighbour. */
    public boolean a(World world, BlockPos pos, EnumFacing side) {
        return this.canPlaceBlockAt(world, pos);
    }

    /** Whether the block may be placed at the position against the given side by the stack. */
    public boolean a(World world, BlockPos pos, EnumFacing side, ItemStack stack) {
        return this.a(world, pos, side);
    }

    /** Whether entities can walk through the block. */
    public boolean a(BlockAccess2 world, BlockPos pos) {
        return !this.material.blocksMovement();
    }

    /** Called each move while an entity's box is inside the block (a portal takes it on). */
    public void onEntityCollidedWithBlock(World world, BlockPos pos, IBlockState state, Entity entity) {
    }

    /** Adds the block's push on an entity inside it (a liquid's flow) to the motion. */
    public Vec3 a(World world, BlockPos pos, Entity entity, Vec3 motion) {
        return motion;
    }

    /** A random tick; by default the same as a scheduled tick. */
    public void a(World world, BlockPos pos, IBlockState state, Random rand) {
        this.b(world, pos, state, rand);
    }

    /** Called when a neighbour changed. */
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
    }

    /** A scheduled or random tick. */
    public void b(World world, BlockPos pos, IBlockState state, Random rand) {
    }

    /** Called when rain falls on the block. */
    public void g(World world, BlockPos pos) {
    }

    /** Handles a block event; true if the event is kept. */
    public boolean a(World world, BlockPos pos, IBlockState state, int eventId, int eventParam) {
        return false;
    }

    /** Weak redstone power given towards a side. */
    public int a(BlockAccess2 world, BlockPos pos, IBlockState state, EnumFacing side) {
        return 0;
    }

    /** Strong redstone power given towards a side. */
    public int b(BlockAccess2 world, BlockPos pos, IBlockState state, EnumFacing side) {
        return 0;
    }

    /**
     * Right-clicked by a player: a block whose tile entity has a window (chest, furnace,
     * dispenser, hopper, brewing stand, beacon, enchanting table) opens it on the server; the
     * client's window comes from the server.
     */
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.getTileEntity(pos);
        if (!(tile instanceof EntityFactory)) {
            return false;
        }
        if (!world.isRemote) {
            if (tile instanceof Inventory) {
                player.openInventory((Inventory) tile);
            } else {
                player.displayGui((EntityFactory) tile);
            }
        }
        return true;
    }

    /** Called when a player starts hitting the block. */
    public void a(World world, BlockPos pos, EntityPlayer player) {
    }

    /**
     * How much of the block a player breaks per tick (1 breaks it at once, 0 never): the held
     * item's speed on it over its hardness, three times slower when the block needs a tool the
     * player does not hold.
     */
    public float a(EntityPlayer player, World world, BlockPos pos) {
        float hardness = this.b(world, pos);
        if (hardness < 0.0F) {
            return 0.0F;
        }
        ItemStack held = player.getHeldItem();
        float speed = held == null ? 1.0F : held.getDestroySpeed(this);
        boolean harvestable = this.material.isToolNotRequired() || held != null && held.canHarvestBlock(this);
        return speed / hardness / (harvestable ? 30.0F : 100.0F);
    }

    /** Called before a player breaks the block. */
    public void a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
    }

    /** Called after a player broke the block. */
    public void b(World world, BlockPos pos, IBlockState state) {
    }

    /** Called after an explosion removed the block. */
    public void a(World world, BlockPos pos, BlockAccess explosion) {
    }

    /**
     * The creative inventory tab that lists the block's item: the blocks tab, and none for blocks
     * that nothing places or that are placed through an item of their own (door and bed halves,
     * signs, crops, stems, wire, diodes, double slabs and the like).
     */
    public CreativeTabs getCreativeTab() {
        boolean placedOtherwise = this instanceof BlockAir || this instanceof BlockLiquid || this instanceof BlockFire
                || this instanceof BlockPortal || this instanceof BlockEndPortal || this instanceof BlockPistonExtension
                || this instanceof BlockPistonMoving || this instanceof BlockBed || this instanceof BlockDoor
                || this instanceof BlockStandingSign || this instanceof BlockWallSign || this instanceof BlockStandingBanner
                || this instanceof BlockWallBanner
                || this instanceof BlockRedstoneWire || this instanceof BlockRedstoneDiode || this instanceof BlockCrops
                || this instanceof BlockStem || this instanceof BlockReed || this instanceof BlockCocoa
                || this instanceof BlockTripWire || this instanceof BlockFlowerPot || this instanceof BlockSkull
                || this instanceof BlockBrewingStand || this instanceof BlockCauldron
                || this instanceof BlockSlab && ((BlockSlab) this).isDouble();
        return placedOtherwise ? null : CreativeTabs.ALL;
    }

    /** The block's drop item: the item of its own that places it, else the block itself. */
    public Item getItemDropped(IBlockState state, Random rand, int fortune) {
        return this.placingItem != null ? this.placingItem.get() : Item.fromBlock(this);
    }

    /** Drops the block's items. */
    public final void a(World world, BlockPos pos, IBlockState state, int fortune) {
        this.a(world, pos, state, 1.0F, fortune);
    }

    /** Drops the block's item, each with the given chance. */
    public void a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        if (!world.isRemote && world.rand.nextFloat() <= chance) {
            Item item = this.getItemDropped(state, world.rand, fortune);
            if (item != null) {
                a(world, pos, new ItemStack(item, 1, this.damageDropped(state)));
            }
        }
    }

    /** Called when a player harvested the block; counts the player's mined statistic and drops it. */
    public void a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity tileEntity) {
        player.addStat(app.ui.ChatLines.blockEntries[getIdFromBlock(this)]);
        this.a(world, pos, state, 0);
    }

    @Override
    public String toString() {
        return "Block{" + REGISTRY.getNameForObject(this) + "}";
    }

    // ---- static lookups ----

    public static int getIdFromBlock(Block block) {
        return REGISTRY.getIDForObject(block);
    }

    public static Block getBlockById(int id) {
        return REGISTRY.getObjectById(id);
    }

    public static int getStateId(IBlockState state) {
        Integer id = STATE_IDS.get(state);
        return id == null ? -1 : id;
    }

    public static IBlockState getStateById(int id) {
        return STATES_BY_ID.get(id);
    }

    /** The block placed by an item, or null. */
    public static Block a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).getBlock() : null;
    }

    /** Whether two blocks are the same block. */
    public static boolean a(Block a, Block b) {
        return a != null && b != null && (a == b || a.equals(b));
    }

    /** The block with the given name, or with the given number as id, or null. */
    public static Block getBlockFromName(String name) {
        ResourceLocation key = new ResourceLocation(name);
        if (REGISTRY.containsKey(key)) {
            return REGISTRY.getObject(key);
        }
        try {
            return REGISTRY.getObjectById(Integer.parseInt(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Drops an item stack as an entity at the block position. */
    public static void a(World world, BlockPos pos, ItemStack stack) {
        if (!world.isRemote) {
            double dx = world.rand.nextFloat() * 0.5F + 0.25D;
            double dy = world.rand.nextFloat() * 0.5F + 0.25D;
            double dz = world.rand.nextFloat() * 0.5F + 0.25D;
            DroppedItemEntity entity = new DroppedItemEntity(world, pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz, stack);
            entity.setPickupDelayDefault();
            world.spawnEntityInWorld(entity);
        }
    }

    /** Adds a block under an id and name, and numbers its states. */
    private static void registerBlock(int id, String name, Block block) {
        REGISTRY.register(id, new ResourceLocation(name), block.setUnlocalizedName(name));
        for (IBlockState state : block.getBlockState().getValidStates()) {
            int stateId = id << 4 | block.getMetaFromState(state);
            STATE_IDS.put(state, stateId);
            STATES_BY_ID.putIfAbsent(stateId, state);
        }
    }

    /** Registers every block; called once at bootstrap. */
    public static void bx() {
        BlockList.register(Block::registerBlock);
    }

    /** The sounds of a block: step sound name, volume and pitch. */
    public static class SoundType {
        private final String name;
        private final float volume;
        private final float frequency;

        public SoundType(String name, float volume, float frequency) {
            this.name = name;
            this.volume = volume;
            this.frequency = frequency;
        }

        /** The step sound's name. */
        public String bA() {
            return "step." + this.name;
        }

        /** The volume. */
        public float bB() {
            return this.volume;
        }

        /** The pitch. */
        public float bC() {
            return this.frequency;
        }

        /** The name of the sound played when the block is placed. */
        public String bz() {
            return "dig." + this.name;
        }
    }

    /** Two-way map of blocks with names and numeric ids. */
    public static class NameRegistry implements Iterable<Block> {
        private final Map<ResourceLocation, Block> byName = new HashMap<>();
        private final Map<Block, ResourceLocation> names = new IdentityHashMap<>();
        private final Map<Block, Integer> ids = new IdentityHashMap<>();
        private final List<Block> byId = new ArrayList<>();

        void register(int id, ResourceLocation name, Block block) {
            this.byName.put(name, block);
            this.names.put(block, name);
            this.ids.put(block, id);
            while (this.byId.size() <= id) {
                this.byId.add(null);
            }
            this.byId.set(id, block);
        }

        /** The block with the name; the block with id 0 when there is none. */
        public Block getObject(ResourceLocation name) {
            Block block = this.byName.get(name);
            return block != null ? block : this.getObjectById(0);
        }

        public ResourceLocation getNameForObject(Block block) {
            return this.names.get(block);
        }

        public boolean containsKey(ResourceLocation name) {
            return this.byName.containsKey(name);
        }

        public Set<ResourceLocation> getKeys() {
            return java.util.Collections.unmodifiableSet(this.byName.keySet());
        }

        int getIDForObject(Block block) {
            Integer id = this.ids.get(block);
            return id == null ? -1 : id;
        }

        Block getObjectById(int id) {
            return id >= 0 && id < this.byId.size() ? this.byId.get(id) : null;
        }

        @Override
        public Iterator<Block> iterator() {
            List<Block> all = new ArrayList<>();
            for (Block block : this.byId) {
                if (block != null) {
                    all.add(block);
                }
            }
            return all.iterator();
        }
    }
}
