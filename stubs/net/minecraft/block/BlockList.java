package net.minecraft.block;

import app.bridge2.AshHolder;
import app.bridge2.BannerProvider3;
import app.bridge2.BeaconProvider2;
import app.bridge2.ColorBridge;
import app.bridge2.ConfigKeyProvider;
import app.bridge2.CursorProvider;
import app.bridge2.DelegateHolder073;
import app.bridge2.Dispatcher;
import app.bridge2.DriftDelegate;
import app.bridge2.ElmHolder3;
import app.bridge2.FernProvider2;
import app.bridge2.FlagProvider;
import app.bridge2.FlowingWaterBlockName;
import app.bridge2.FontBridge;
import app.bridge2.GarnetHolder4;
import app.bridge2.GenericBlock05Name;
import app.bridge2.GenericBlock06Name;
import app.bridge2.GenericBlock109Name;
import app.bridge2.GenericBlock118Name;
import app.bridge2.GenericBlock121Name;
import app.bridge2.GenericBlock126Name;
import app.bridge2.GenericBlock138Name;
import app.bridge2.GenericBlock24Name;
import app.bridge2.GenericBlock29Name;
import app.bridge2.GenericBlock33Name;
import app.bridge2.GenericBlock34Name;
import app.bridge2.GenericBlock42Name;
import app.bridge2.GenericBlock43Name;
import app.bridge2.GenericBlock49Name;
import app.bridge2.GenericBlock52Name;
import app.bridge2.GenericBlock53Name;
import app.bridge2.GenericBlock55Name;
import app.bridge2.GenericBlock59Name;
import app.bridge2.GenericBlock60Name;
import app.bridge2.GenericBlock62Name;
import app.bridge2.GenericBlock63Name;
import app.bridge2.GenericBlock68Name;
import app.bridge2.GenericBlock80Name;
import app.bridge2.GenericBlock83Name;
import app.bridge2.GenericBlock84Name;
import app.bridge2.GenericBlock90Name;
import app.bridge2.GenericBlock99Name;
import app.bridge2.GroupBridge;
import app.bridge2.HeightBridge;
import app.bridge2.HostBridge;
import app.bridge2.IdentityFacade26;
import app.bridge2.IdentityFacade27;
import app.bridge2.IdentityFacade28;
import app.bridge2.IdentityFacade29;
import app.bridge2.IdentityFacade30;
import app.bridge2.IdentityFacade31;
import app.bridge2.IdentityFacade32;
import app.bridge2.IdentityFacade33;
import app.bridge2.IdentityFacade34;
import app.bridge2.IdentityFacade35;
import app.bridge2.IdentityFacade36;
import app.bridge2.IdentityFacade6;
import app.bridge2.JasmineLoader;
import app.bridge2.KeyBridge;
import app.bridge2.LagoonLoader4;
import app.bridge2.LazyStringHolder19;
import app.bridge2.LocaleBridge2;
import app.bridge2.LocaleGateway;
import app.bridge2.MarkProvider;
import app.bridge2.NectarFacade;
import app.bridge2.PistonBlockAName;
import app.bridge2.RecapFacade;
import app.bridge2.Relay;
import app.bridge2.RepeaterBlockAName;
import app.bridge2.Resolver;
import app.bridge2.SessionNameProvider;
import app.bridge2.ShapeBridge;
import app.bridge2.SpanBridge;
import app.bridge2.StringDelegate34;
import app.bridge2.StringHolder12;
import app.bridge2.StringProvider;
import app.bridge2.StringProvider2;
import app.bridge2.StringSourceFacade10;
import app.bridge2.StyleBridge;
import app.bridge2.SymbolProvider;
import app.bridge2.TextBridge172;
import app.bridge2.TextFacade012;
import app.bridge2.TextFacade022;
import app.bridge2.TextFacade032;
import app.bridge2.TextFacade042;
import app.bridge2.TextFacade052;
import app.bridge2.TextFacade062;
import app.bridge2.TextFacade072;
import app.bridge2.TextFacade342;
import app.bridge2.TextFacade352;
import app.bridge2.TextFacade362;
import app.bridge2.TextFacade372;
import app.bridge2.TextSourceHolderGolf;
import app.bridge2.TitleProvider4;
import app.bridge2.TrailProvider;
import app.bridge2.TrellisHolder;
import app.bridge2.TripWireHookBlockName;
import app.bridge2.WeightBridge;
import app.bridge2.WidthBridge;
import app.bridge2.WindowTitleProvider;

import java.util.function.Supplier;

import app.ui.ResourceKeys;
import app.ui.ScreenHolder;
import app.ui.TileEntity;
import app.ui.World;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;

/**
 * Part of the stand-in for the host game's block class: the list of all blocks, each with its
 * id, name and class. The names are taken from the same text holders that the project's block
 * table (app.ui.Blocks2) looks them up with, so every lookup there finds its block; the class of
 * each block is the one the project's files treat it as (by their casts, property use and calls),
 * and a plain block where they say nothing more. Hardness and sound follow the material; the few
 * unbreakable and light-giving blocks are marked here.
 */
final class BlockList {
    private static final Material GROUND = new Material(MapColor.jA, false, true, true, false, true);
    private static final Material CLOTH = new Material(MapColor.jB, false, true, true, false, true);
    private static final Material FIRE = new Material(MapColor.iX, false, false, false, true, false);
    /** Solid blocks the project's files say nothing more of: like rock, but dropped without a tool. */
    private static final Material SOLID = new Material(MapColor.jf, false, true, true, false, true);
    private static final Block.SoundType SOUND_GRAVEL = new Block.SoundType("gravel", 1.0F, 1.0F);
    private static final Block.SoundType SOUND_GRASS = new Block.SoundType("grass", 1.0F, 1.0F);
    private static final Block.SoundType SOUND_SAND = new Block.SoundType("sand", 1.0F, 1.0F);
    private static final Block.SoundType SOUND_CLOTH = new Block.SoundType("cloth", 1.0F, 1.0F);

    /** Receives one block of the list. */
    interface Registrar {
        void add(int id, String name, Block block);
    }

    private BlockList() {
    }

    /** A block whose tile entity the project's files use but whose own class they never name. */
    private static final class TileBlock extends Block implements ITileEntityProvider {
        private final Supplier<TileEntity> factory;

        TileBlock(Material material, Supplier<TileEntity> factory) {
            super(material);
            this.factory = factory;
        }

        @Override
        public TileEntity createNewTileEntity(World world, int meta) {
            return this.factory.get();
        }
    }

    /** How long a block of the material takes to break by hand, in the game's hardness units. */
    private static float hardnessOf(Material m) {
        if (m == Material.water || m == Material.lava) {
            return 100.0F;
        }
        if (m == Material.jN || m == SOLID) {
            return 1.5F;
        }
        if (m == Material.jM) {
            return 2.0F;
        }
        if (m == Material.kl) {
            return 1.0F;
        }
        if (m == CLOTH) {
            return 0.8F;
        }
        if (m == GROUND || m == Material.jY || m == Material.ke) {
            return 0.5F;
        }
        if (m == Material.kb) {
            return 0.3F;
        }
        return m == Material.jS || m == Material.jU ? 0.2F : 0.0F;
    }

    /** The step sound of a block of the material. */
    private static Block.SoundType soundOf(Material m, Block.SoundType plain) {
        return m == Material.jM ? Block.aS : m == GROUND ? SOUND_GRAVEL : m == Material.jY ? SOUND_SAND : m == CLOTH ? SOUND_CLOTH
                : m == Material.jS || m == Material.jT || m == Material.jU ? SOUND_GRASS : plain;
    }

    /** Lists every block; a block without its own hardness gets its material's, and its material's sound. */
    static void register(Registrar registrar) {
        Registrar r = (id, name, block) -> {
            if (block.hardness == 0.0F) {
                block.setHardness(hardnessOf(block.getMaterial()));
            }
            registrar.add(id, name, block.setStepSound(soundOf(block.getMaterial(), block.bu)));
        };
        r.add(0, StringProvider.genericBlock01Name(), new BlockAir());
        r.add(1, StringProvider.genericBlock02Name(), new BlockStone(Material.jN));
        r.add(2, StringProvider.grassBlockName(), new BlockGrass(GROUND));
        r.add(3, StringProvider.genericBlock03Name(), new BlockDirt(GROUND));
        r.add(4, StringProvider.genericBlock04Name(), new Block(Material.jN));
        r.add(5, GenericBlock05Name.value(), new BlockPlanks(Material.jM));
        r.add(6, GenericBlock06Name.value(), new BlockSapling());
        r.add(7, StringProvider.genericBlock07Name(), new Block(Material.jN).setHardness(-1.0F));
        r.add(8, FlowingWaterBlockName.value(), new BlockDynamicLiquid(Material.water));
        r.add(9, GroupBridge.getGroup(), new BlockStaticLiquid(Material.water));
        r.add(10, StyleBridge.getStyle(), new BlockDynamicLiquid(Material.lava).setLightLevel(15));
        r.add(11, WeightBridge.getWeight(), new BlockStaticLiquid(Material.lava).setLightLevel(15));
        r.add(12, StringProvider.sandBlockName(), new BlockSand(Material.jY));
        r.add(13, StringProvider.genericBlock08Name(), new Block(GROUND));
        r.add(14, StringProvider.genericBlock09Name(), new Block(SOLID));
        r.add(15, StringProvider.genericBlock10Name(), new Block(SOLID));
        r.add(16, StringProvider.genericBlock11Name(), new Block(SOLID));
        r.add(17, ColorBridge.getColor(), new BlockOldLog());
        r.add(18, HostBridge.getHost(), new BlockNewLog());
        r.add(19, LocaleBridge2.getLocale(), new BlockOldLeaf());
        r.add(20, HeightBridge.getHeight(), new BlockNewLeaf());
        r.add(21, StringProvider.genericBlock14Name(), new Block(SOLID));
        r.add(22, StringProvider.genericBlock15Name(), new Block(Material.kb));
        r.add(23, StringProvider.genericBlock16Name(), new Block(SOLID));
        r.add(24, StringProvider.genericBlock17Name(), new Block(Material.jN));
        r.add(25, StringProvider.genericBlock18Name(), new BlockDispenser(Material.jN));
        r.add(26, StringProvider.genericBlock19Name(), new BlockSandStone(Material.jN));
        r.add(27, StringProvider.genericBlock20Name(), new Block(Material.jM));
        r.add(28, StringHolder12.resolve(), new BlockBed(CLOTH).setItemDropped(() -> ResourceKeys.bed));
        r.add(29, StringProvider.genericBlock22Name(), new BlockRailBase(Material.jZ));
        r.add(30, StringProvider.genericBlock23Name(), new BlockRailBase(Material.jZ));
        r.add(31, PistonBlockAName.value(), new BlockPistonBase(Material.jN, true));
        r.add(32, GenericBlock24Name.value(), new Block(SOLID));
        r.add(33, FontBridge.getFont(), new BlockTallGrass());
        r.add(34, WidthBridge.getWidth(), new BlockDeadBush());
        r.add(35, StringProvider.pistonBlockBName(), new BlockPistonBase(Material.jN, false));
        r.add(36, TextFacade032.loadText03(), new BlockPistonExtension(Material.jN));
        r.add(37, TextFacade012.loadText01(), new BlockColored(CLOTH));
        r.add(38, TextFacade052.loadText05(), new BlockPistonMoving(Material.jN));
        r.add(39, TextFacade062.loadText06(), new BlockFlower(BlockFlower.EnumFlowerColor.YELLOW));
        r.add(40, TextFacade022.loadText02(), new BlockFlower(BlockFlower.EnumFlowerColor.RED));
        r.add(41, StringProvider.bushBlockAName(), new BlockMushroom());
        r.add(42, StringProvider.bushBlockBName(), new BlockMushroom());
        r.add(43, StringProvider.genericBlock26Name(), new Block(Material.jN));
        r.add(44, StringProvider.genericBlock27Name(), new Block(Material.jN));
        r.add(45, CursorProvider.getCursor(), new BlockStoneSlab(Material.jN, true));
        r.add(46, StringProvider.slabBlockBName(), new BlockStoneSlab(Material.jN, false));
        r.add(47, StringProvider.genericBlock28Name(), new Block(Material.jN));
        r.add(48, GenericBlock29Name.echo(), new BlockTNT(Material.jN));
        r.add(49, StringProvider.genericBlock30Name(), new Block(Material.jM));
        r.add(50, StringProvider.genericBlock31Name(), new Block(Material.jN));
        r.add(51, StringProvider.genericBlock32Name(), new Block(Material.jN));
        r.add(52, GenericBlock33Name.value(), new BlockTorch(Material.jZ).setLightLevel(14));
        r.add(53, TrellisHolder.provideTrellis(), new BlockFire(FIRE).setLightLevel(15));
        r.add(54, GenericBlock34Name.value(), new TileBlock(Material.jN, ScreenHolder::new));
        r.add(55, StringProvider.genericBlock35Name(), new BlockStairs(Material.jM));
        r.add(56, IdentityFacade6.getIdentity6(), new BlockChest(Material.jM, 0));
        r.add(57, TextFacade042.loadText04(), new BlockRedstoneWire(Material.jZ).setItemDropped(() -> ResourceKeys.redstone));
        r.add(58, StringProvider.genericBlock36Name(), new Block(SOLID));
        r.add(59, StringProvider.genericBlock37Name(), new Block(Material.jN));
        r.add(60, StringProvider.genericBlock38Name(), new BlockWorkbench(SOLID));
        r.add(61, StringProvider2.genericBlock39Name(), new BlockCrops(() -> ResourceKeys.wheat).setItemDropped(() -> ResourceKeys.wheatSeeds));
        r.add(62, TextFacade072.loadText07(), new Block(GROUND));
        r.add(63, StringProvider.genericBlock41Name(), new BlockFurnace(Material.jN));
        r.add(64, GenericBlock42Name.value(), new BlockFurnace(Material.jN).setLightLevel(13));
        r.add(65, GenericBlock43Name.value(), new BlockStandingSign(Material.jM).setItemDropped(() -> ResourceKeys.sign));
        r.add(66, ShapeBridge.getShape(), new BlockDoor(Material.jM).setItemDropped(() -> ResourceKeys.oakDoor));
        r.add(67, TextSourceHolderGolf.readGolf(), new BlockDoor(Material.jM).setItemDropped(() -> ResourceKeys.spruceDoor));
        r.add(68, NectarFacade.lookupNectar(), new BlockDoor(Material.jM).setItemDropped(() -> ResourceKeys.birchDoor));
        r.add(69, DelegateHolder073.getText(), new BlockDoor(Material.jM).setItemDropped(() -> ResourceKeys.jungleDoor));
        r.add(70, LagoonLoader4.fetchLagoon(), new BlockDoor(Material.jM).setItemDropped(() -> ResourceKeys.acaciaDoor));
        r.add(71, GenericBlock49Name.value(), new BlockDoor(Material.jM).setItemDropped(() -> ResourceKeys.darkOakDoor));
        r.add(72, StringProvider.genericBlock50Name(), new BlockLadder(Material.jM));
        r.add(73, StringProvider.genericBlock51Name(), new BlockRailBase(Material.jZ));
        r.add(74, GenericBlock52Name.motto(), new BlockStairs(Material.jN));
        r.add(75, GenericBlock53Name.value(), new BlockWallSign(Material.jM).setItemDropped(() -> ResourceKeys.sign));
        r.add(76, StringProvider.genericBlock54Name(), new BlockLever(Material.jZ));
        r.add(77, GenericBlock55Name.value(), new Block(SOLID));
        r.add(78, KeyBridge.getKey(), new BlockDoor(Material.jN).setItemDropped(() -> ResourceKeys.ironDoor));
        r.add(79, GarnetHolder4.getGarnet(), new Block(Material.jM));
        r.add(80, StringProvider.genericBlock58Name(), new Block(SOLID));
        r.add(81, GenericBlock59Name.value(), new Block(SOLID));
        r.add(82, GenericBlock60Name.value(), new BlockRedstoneTorch(Material.jZ));
        r.add(83, StringProvider.genericBlock61Name(), new BlockRedstoneTorch(Material.jZ));
        r.add(84, GenericBlock62Name.value(), new Block(Material.jZ));
        r.add(85, GenericBlock63Name.value(), new BlockSnow(GROUND));
        r.add(86, StringProvider.genericBlock64Name(), new Block(SOLID));
        r.add(87, StringSourceFacade10.fetchString10(), new Block(GROUND));
        r.add(88, StringProvider.cactusBlockName(), new BlockCactus(Material.jS));
        r.add(89, StringProvider.genericBlock66Name(), new Block(GROUND));
        r.add(90, IdentityFacade27.getIdentity27(), new BlockReed(Material.jT).setItemDropped(() -> ResourceKeys.reeds));
        r.add(91, StringProvider.genericBlock67Name(), new BlockJukebox(Material.jM));
        r.add(92, GenericBlock68Name.value(), new BlockFence(Material.jM));
        r.add(93, StringProvider.genericBlock69Name(), new BlockFence(Material.jM));
        r.add(94, StringProvider.genericBlock70Name(), new BlockFence(Material.jM));
        r.add(95, StringProvider.genericBlock71Name(), new BlockFence(Material.jM));
        r.add(96, StringProvider.genericBlock72Name(), new BlockFence(Material.jM));
        r.add(97, StringProvider.genericBlock73Name(), new BlockFence(Material.jM));
        r.add(98, StringProvider.genericBlock74Name(), new BlockPumpkin(Material.kl));
        r.add(99, StringProvider.genericBlock75Name(), new Block(Material.jN));
        r.add(100, IdentityFacade26.getIdentity26(), new Block(Material.jY));
        r.add(101, StringProvider.genericBlock77Name(), new Block(Material.kb).setLightLevel(15));
        r.add(102, LazyStringHolder19.getString(), new BlockPortal(FIRE));
        r.add(103, StringProvider.genericBlock78Name(), new Block(Material.kl).setLightLevel(15));
        r.add(104, FernProvider2.getText(), new Block(SOLID));
        r.add(105, RepeaterBlockAName.value(), new BlockRedstoneRepeater(Material.jZ).setItemDropped(() -> ResourceKeys.repeater));
        r.add(106, SpanBridge.getSpan(), new BlockRedstoneRepeater(Material.jZ).setItemDropped(() -> ResourceKeys.repeater));
        r.add(107, GenericBlock80Name.value(), new Block(Material.jM));
        r.add(108, Dispatcher.dispatch(), new BlockSilverfish(Material.jN));
        r.add(109, StringProvider.genericBlock82Name(), new BlockStoneBrick(Material.jN));
        r.add(110, GenericBlock83Name.value(), new BlockHugeMushroom(Material.jM));
        r.add(111, GenericBlock84Name.value(), new BlockHugeMushroom(Material.jM));
        r.add(112, StringProvider.genericBlock85Name(), new BlockPane(Material.jN));
        r.add(113, StringProvider.genericBlock86Name(), new Block(SOLID));
        r.add(114, StringProvider.genericBlock87Name(), new Block(Material.kl));
        r.add(115, Resolver.resolve(), new BlockStem().setItemDropped(() -> ResourceKeys.pumpkinSeeds));
        r.add(116, TitleProvider4.getTitle(), new BlockStem().setItemDropped(() -> ResourceKeys.melonSeeds));
        r.add(117, GenericBlock90Name.value(), new BlockVine(Material.jU));
        r.add(118, TextFacade342.loadText34(), new BlockFenceGate(Material.jM));
        r.add(119, StringProvider.genericBlock92Name(), new BlockFenceGate(Material.jM));
        r.add(120, StringProvider.genericBlock93Name(), new BlockFenceGate(Material.jM));
        r.add(121, StringProvider.genericBlock94Name(), new BlockFenceGate(Material.jM));
        r.add(122, StringProvider.genericBlock95Name(), new BlockFenceGate(Material.jM));
        r.add(123, StringProvider.genericBlock96Name(), new BlockFenceGate(Material.jM));
        r.add(124, StringProvider.genericBlock97Name(), new BlockStairs(Material.jN));
        r.add(125, TextBridge172.text17(), new BlockStairs(Material.jN));
        r.add(126, StringProvider.myceliumBlockName(), new BlockMycelium(GROUND));
        r.add(127, GenericBlock99Name.value(), new BlockLilyPad());
        r.add(128, StringProvider.genericBlock100Name(), new Block(Material.jN));
        r.add(129, StringProvider.genericBlock101Name(), new BlockFence(Material.jN));
        r.add(130, StringProvider.genericBlock102Name(), new BlockStairs(Material.jN));
        r.add(131, AshHolder.resolve(), new Block(SOLID));
        r.add(132, StringProvider.genericBlock104Name(), new BlockEnchantmentTable(Material.jN));
        r.add(133, JasmineLoader.getJasmine(), new BlockBrewingStand(Material.jN).setItemDropped(() -> ResourceKeys.brewingStand));
        r.add(134, LocaleGateway.loadLocale(), new BlockCauldron(Material.jN).setItemDropped(() -> ResourceKeys.cauldron));
        r.add(135, Relay.relay(), new BlockEndPortal(FIRE).setHardness(-1.0F));
        r.add(136, StringProvider.genericBlock107Name(), new BlockEndPortalFrame(Material.jN).setHardness(-1.0F));
        r.add(137, StringProvider.genericBlock108Name(), new Block(Material.jN));
        r.add(138, GenericBlock109Name.value(), new Block(SOLID));
        r.add(139, StringProvider.genericBlock110Name(), new Block(SOLID));
        r.add(140, TextFacade372.loadText37(), new Block(SOLID));
        r.add(141, TextFacade362.loadText36(), new BlockWoodSlab(Material.jM, true));
        r.add(142, BannerProvider3.getBanner(), new BlockWoodSlab(Material.jM, false));
        r.add(143, TextFacade352.loadText35(), new BlockCocoa(Material.jT).setItemDropped(() -> ResourceKeys.dye));
        r.add(144, StringProvider.genericBlock113Name(), new BlockStairs(Material.jN));
        r.add(145, StringProvider.genericBlock114Name(), new Block(SOLID));
        r.add(146, StringDelegate34.resolve34(), new Block(SOLID));
        r.add(147, TripWireHookBlockName.value(), new BlockTripWireHook(Material.jZ));
        r.add(148, MarkProvider.getMark(), new BlockTripWire(Material.jZ).setItemDropped(() -> ResourceKeys.string));
        r.add(149, StringProvider.genericBlock117Name(), new Block(Material.jN));
        r.add(150, GenericBlock118Name.value(), new BlockStairs(Material.jM));
        r.add(151, StringProvider.genericBlock119Name(), new BlockStairs(Material.jM));
        r.add(152, StringProvider.genericBlock120Name(), new BlockStairs(Material.jM));
        r.add(153, GenericBlock121Name.value(), new BlockCommandBlock(Material.jN).setHardness(-1.0F));
        r.add(154, StringProvider.beaconBlockName(), new BlockBeacon(Material.kb));
        r.add(155, StringProvider.genericBlock122Name(), new BlockWall(Material.jN));
        r.add(156, RecapFacade.recapText(), new BlockFlowerPot(Material.jZ).setItemDropped(() -> ResourceKeys.flowerPot));
        r.add(157, SymbolProvider.getSymbol(), new BlockCrops(() -> ResourceKeys.carrot).setItemDropped(() -> ResourceKeys.carrot));
        r.add(158, ConfigKeyProvider.configKey(), new BlockCrops(() -> ResourceKeys.potato).setItemDropped(() -> ResourceKeys.potato));
        r.add(159, GenericBlock126Name.value(), new Block(Material.jZ));
        r.add(160, SessionNameProvider.sessionName(), new BlockSkull(Material.jZ).setItemDropped(() -> ResourceKeys.skull));
        r.add(161, BeaconProvider2.getBeacon(), new BlockAnvil(Material.jN));
        r.add(162, DriftDelegate.readDrift(), new Block(SOLID));
        r.add(163, StringProvider.genericBlock129Name(), new Block(Material.jN));
        r.add(164, StringProvider.genericBlock130Name(), new Block(Material.jN));
        r.add(165, FlagProvider.getFlag(), new BlockRedstoneComparator(Material.jZ).setItemDropped(() -> ResourceKeys.comparator));
        r.add(166, TrailProvider.getTrail(), new BlockRedstoneComparator(Material.jZ).setItemDropped(() -> ResourceKeys.comparator));
        r.add(167, StringProvider.daylightDetectorBlockAName(), new BlockDaylightDetector(Material.jM));
        r.add(168, WindowTitleProvider.windowTitle(), new BlockDaylightDetector(Material.jM));
        r.add(169, StringProvider.genericBlock131Name(), new BlockCompressedPowered(Material.jN));
        r.add(170, StringProvider.genericBlock132Name(), new Block(Material.jN));
        r.add(171, StringProvider.hopperBlockName(), new BlockHopper(Material.jN));
        r.add(172, StringProvider.genericBlock133Name(), new BlockQuartz(Material.jN));
        r.add(173, StringProvider.genericBlock134Name(), new BlockStairs(Material.jN));
        r.add(174, StringProvider.genericBlock135Name(), new BlockRailBase(Material.jZ));
        r.add(175, StringProvider.genericBlock136Name(), new BlockDropper(Material.jN));
        r.add(176, IdentityFacade30.getIdentity30(), new BlockColored(Material.jN));
        r.add(177, GenericBlock138Name.value(), new Block(SOLID).setHardness(-1.0F));
        r.add(178, StringProvider.genericBlock139Name(), new Block(Material.jN));
        r.add(179, StringProvider.genericBlock140Name(), new Block(SOLID));
        r.add(180, IdentityFacade34.getIdentity34(), new BlockColored(CLOTH));
        r.add(181, StringProvider.genericBlock142Name(), new Block(Material.jN));
        r.add(182, StringProvider.genericBlock143Name(), new Block(Material.jN));
        r.add(183, StringProvider.genericBlock144Name(), new Block(SOLID));
        r.add(184, StringProvider.genericBlock145Name(), new BlockStairs(Material.jM));
        r.add(185, StringProvider.genericBlock146Name(), new BlockStairs(Material.jM));
        r.add(186, ElmHolder3.getText(), new Block(SOLID));
        r.add(187, IdentityFacade29.getIdentity29(), new BlockDoublePlant());
        r.add(188, IdentityFacade35.getIdentity35(), new BlockStainedGlass(Material.kb));
        r.add(189, IdentityFacade36.getIdentity36(), new BlockStainedGlassPane(Material.kb));
        r.add(190, StringProvider.genericBlock148Name(), new BlockPrismarine(Material.jN));
        r.add(191, StringProvider.genericBlock149Name(), new Block(SOLID));
        r.add(192, IdentityFacade32.getIdentity32(), new BlockStandingBanner(Material.jM));
        r.add(193, IdentityFacade33.getIdentity33(), new BlockWallBanner(Material.jM));
        r.add(194, StringProvider.genericBlock152Name(), new BlockRedSandstone(Material.jN));
        r.add(195, StringProvider.genericBlock153Name(), new BlockStairs(Material.jN));
        r.add(196, IdentityFacade31.getIdentity31(), new BlockStoneSlabNew(Material.jN, true));
        r.add(197, IdentityFacade28.getIdentity28(), new BlockStoneSlabNew(Material.jN, false));
    }
}
