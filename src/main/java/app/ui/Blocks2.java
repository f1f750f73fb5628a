/*
 * Looks up a fixed set of blocks in the shared block registry once, when the class is first
 * initialized, and holds them as public static final constants. A static guard first checks that
 * DispenserBootstrap reports the bootstrap as done. Java then runs the field initializers from top
 * to bottom, and each one hands a name string from an app.bridge2 provider to registerBlock.
 * Fields typed as a block subclass cast the lookup result. The alias fields further down copy
 * references to constants that are already set, so every name for one block holds the same object
 * and == comparisons between those names agree. A failure at any step, whether in the guard, a
 * lookup or a cast, fails initialization of the whole class.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBeacon;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockDaylightDetector;
import net.minecraft.block.BlockDeadBush;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockDynamicLiquid;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockMycelium;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.BlockPistonExtension;
import net.minecraft.block.BlockPistonMoving;
import net.minecraft.block.BlockPortal;
import net.minecraft.block.BlockRedstoneComparator;
import net.minecraft.block.BlockRedstoneRepeater;
import net.minecraft.block.BlockRedstoneWire;
import net.minecraft.block.BlockReed;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSkull;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStainedGlass;
import net.minecraft.block.BlockStainedGlassPane;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.BlockTripWireHook;

import app.bridge2.AchievementIconBlocks;
import app.bridge2.LazyStringHolder19;
import app.bridge2.TrellisHolder;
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
import app.bridge2.KeyBridge;
import app.bridge2.ColorBridge;
import app.bridge2.WidthBridge;
import app.bridge2.HeightBridge;
import app.bridge2.LocaleBridge2;
import app.bridge2.WeightBridge;
import app.bridge2.StyleBridge;
import app.bridge2.FontBridge;
import app.bridge2.GroupBridge;
import app.bridge2.HostBridge;
import app.bridge2.SpanBridge;
import app.bridge2.ShapeBridge;
import app.bridge2.GenericBlock42Name;
import app.bridge2.RepeaterBlockAName;
import app.bridge2.GenericBlock60Name;
import app.bridge2.GenericBlock68Name;
import app.bridge2.GenericBlock43Name;
import app.bridge2.GenericBlock53Name;
import app.bridge2.GenericBlock59Name;
import app.bridge2.FlowingWaterBlockName;
import app.bridge2.GenericBlock06Name;
import app.bridge2.BootstrapMessages;
import app.bridge2.GenericBlock05Name;
import app.bridge2.CursorProvider;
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
import app.bridge2.TitleProvider4;
import app.bridge2.Resolver;
import app.bridge2.BannerProvider3;
import app.bridge2.Dispatcher;
import app.bridge2.Relay;
import app.bridge2.FlagProvider;
import app.bridge2.SymbolProvider;
import app.bridge2.BeaconProvider2;
import app.bridge2.MarkProvider;
import app.bridge2.TrailProvider;
import app.bridge2.ConfigKeyProvider;
import app.bridge2.SessionNameProvider;
import app.bridge2.WindowTitleProvider;
import app.bridge2.GenericBlock34Name;
import app.bridge2.GenericBlock121Name;
import app.bridge2.GenericBlock83Name;
import app.bridge2.GenericBlock138Name;
import app.bridge2.GenericBlock84Name;
import app.bridge2.GenericBlock109Name;
import app.bridge2.StringProvider;
import app.bridge2.StringProvider2;
import app.bridge2.PistonBlockAName;
import app.bridge2.GenericBlock24Name;
import app.bridge2.GenericBlock62Name;
import app.bridge2.GenericBlock63Name;
import app.bridge2.GenericBlock118Name;
import app.bridge2.GenericBlock126Name;
import app.bridge2.GenericBlock49Name;
import app.bridge2.GenericBlock55Name;
import app.bridge2.GenericBlock80Name;
import app.bridge2.GenericBlock90Name;
import app.bridge2.GenericBlock33Name;
import app.bridge2.GenericBlock99Name;
import app.bridge2.TripWireHookBlockName;
import app.bridge2.GenericBlock52Name;
import app.bridge2.GenericBlock29Name;
import app.bridge2.GarnetHolder4;
import app.bridge2.LagoonLoader4;
import app.bridge2.DelegateHolder073;
import app.bridge2.StringDelegate34;
import app.bridge2.ElmHolder3;
import app.bridge2.DriftDelegate;
import app.bridge2.IdentityFacade6;
import app.bridge2.RecapFacade;
import app.bridge2.TextBridge172;
import app.bridge2.StringHolder12;
import app.bridge2.FernProvider2;
import app.bridge2.NectarFacade;
import app.bridge2.TextSourceHolderGolf;
import app.bridge2.StringSourceFacade10;
import app.bridge2.AshHolder;
import app.bridge2.LocaleGateway;
import app.bridge2.JasmineLoader;

/**
 * Holds constants for blocks looked up in the block registry.
 */
public class Blocks2
{
    // Must run before the lookups below: the registry is only usable once bootstrapped.
    static
    {
        // Java runs static blocks and static field initializers in the order they appear in the
        // source. Because this guard comes first, no registerBlock call below runs when the check
        // fails. The thrown exception reaches the caller wrapped in ExceptionInInitializerError,
        // and any later use of the class in the same class loader fails with NoClassDefFoundError.
        // Bootstrapping therefore has to finish before the first access to any field here; calling
        // again after a failure does not help.
        if (!DispenserBootstrap.isBootstrapped())
        {
            // The exception is unchecked because a static initializer cannot declare checked
            // exceptions. The message text comes from BootstrapMessages and is not built here.
            throw new RuntimeException(BootstrapMessages.notBootstrapped());
        }
    }

    /**
     * Plain Block fields store whatever the lookup returns without a cast, so they can only fail
     * inside registerBlock itself. This class calls each field's name provider once, at this point
     * in the initialization order.
     */
    public static final Block genericBlock01 = registerBlock(StringProvider.genericBlock01Name());
    public static final Block genericBlock02 = registerBlock(StringProvider.genericBlock02Name());
    /**
     * Fields typed as a block subclass cast the lookup result. If the name resolves to an object
     * of another class, the cast throws ClassCastException during class initialization. The class
     * then fails to load, rather than leaving this field null or holding the wrong type.
     */
    public static final BlockGrass grassBlock = (BlockGrass)registerBlock(StringProvider.grassBlockName());
    public static final Block genericBlock03 = registerBlock(StringProvider.genericBlock03Name());
    public static final Block genericBlock04 = registerBlock(StringProvider.genericBlock04Name());
    /**
     * The name string can come from a shared StringProvider method, a per-block name class or a
     * bridge getter. registerBlock sees only the resulting string, so moving a field to another
     * provider changes nothing else as long as the returned string stays the same.
     */
    public static final Block genericBlock05 = registerBlock(GenericBlock05Name.value());
    public static final Block genericBlock06 = registerBlock(GenericBlock06Name.value());
    public static final Block genericBlock07 = registerBlock(StringProvider.genericBlock07Name());
    /**
     * The flowing and still forms of each liquid are separate lookups, cast to separate classes:
     * BlockDynamicLiquid for flowing and BlockStaticLiquid for still. Each cast succeeds only when
     * its own name resolves to an instance of the declared class, so the name sources within a
     * pair must not be exchanged.
     */
    public static final BlockDynamicLiquid flowingWaterBlock = (BlockDynamicLiquid)registerBlock(FlowingWaterBlockName.value());
    public static final BlockStaticLiquid stillWaterBlock = (BlockStaticLiquid)registerBlock(GroupBridge.getGroup());
    public static final BlockDynamicLiquid flowingLavaBlock = (BlockDynamicLiquid)registerBlock(StyleBridge.getStyle());
    /**
     * Only the lava pair gets alias names further down, attachedBlock and seaBlock. The water pair
     * can be reached only through flowingWaterBlock and stillWaterBlock.
     */
    public static final BlockStaticLiquid stillLavaBlock = (BlockStaticLiquid)registerBlock(WeightBridge.getWeight());
    public static final BlockSand sandBlock = (BlockSand)registerBlock(StringProvider.sandBlockName());
    public static final Block genericBlock08 = registerBlock(StringProvider.genericBlock08Name());
    public static final Block genericBlock09 = registerBlock(StringProvider.genericBlock09Name());
    public static final Block genericBlock10 = registerBlock(StringProvider.genericBlock10Name());
    public static final Block genericBlock11 = registerBlock(StringProvider.genericBlock11Name());
    public static final Block genericBlock12 = registerBlock(ColorBridge.getColor());
    public static final Block genericBlock13 = registerBlock(HostBridge.getHost());
    /**
     * leavesBlockA and leavesBlockB are two separate lookups cast to the same class, so the cast
     * cannot tell them apart. The aliases below tie leavesBlock and oldLeavesBlock to A and
     * newLeavesBlock to B. Exchanging the two name sources would change what every one of those
     * aliases returns.
     */
    public static final BlockLeaves leavesBlockA = (BlockLeaves)registerBlock(LocaleBridge2.getLocale());
    public static final BlockLeaves leavesBlockB = (BlockLeaves)registerBlock(HeightBridge.getHeight());
    public static final Block genericBlock14 = registerBlock(StringProvider.genericBlock14Name());
    public static final Block genericBlock15 = registerBlock(StringProvider.genericBlock15Name());
    public static final Block genericBlock16 = registerBlock(StringProvider.genericBlock16Name());
    public static final Block genericBlock17 = registerBlock(StringProvider.genericBlock17Name());
    public static final Block genericBlock18 = registerBlock(StringProvider.genericBlock18Name());
    public static final Block genericBlock19 = registerBlock(StringProvider.genericBlock19Name());
    public static final Block genericBlock20 = registerBlock(StringProvider.genericBlock20Name());
    /**
     * genericBlock21 backs three aliases below: bed, BED and bedBlock. All four names share this
     * single lookup result.
     */
    public static final Block genericBlock21 = registerBlock(StringHolder12.resolve());
    public static final Block genericBlock22 = registerBlock(StringProvider.genericBlock22Name());
    public static final Block genericBlock23 = registerBlock(StringProvider.genericBlock23Name());
    /**
     * pistonBlockA and pistonBlockB are both cast to BlockPistonBase, so only the name source
     * decides which is which. stickyPiston and genericBlock170 copy A, and piston copies B.
     */
    public static final BlockPistonBase pistonBlockA = (BlockPistonBase)registerBlock(PistonBlockAName.value());
    public static final Block genericBlock24 = registerBlock(GenericBlock24Name.value());
    public static final BlockTallGrass tallGrassBlock = (BlockTallGrass)registerBlock(FontBridge.getFont());
    public static final BlockDeadBush deadBushBlock = (BlockDeadBush)registerBlock(WidthBridge.getWidth());
    public static final BlockPistonBase pistonBlockB = (BlockPistonBase)registerBlock(StringProvider.pistonBlockBName());
    /**
     * The piston head and the moving piston are cast to their own classes, BlockPistonExtension
     * and BlockPistonMoving. Of the two, only the moving piston has an alias below,
     * landingSkipBlock.
     */
    public static final BlockPistonExtension pistonHeadBlock = (BlockPistonExtension)registerBlock(TextFacade032.loadText03());
    public static final Block genericBlock25 = registerBlock(TextFacade012.loadText01());
    public static final BlockPistonMoving movingPistonBlock = (BlockPistonMoving)registerBlock(TextFacade052.loadText05());
    /**
     * Of the two flower lookups, only flowerBlockB gets aliases, redFlower and heldBlock.
     * flowerBlockA can be reached only under its own name.
     */
    public static final BlockFlower flowerBlockA = (BlockFlower)registerBlock(TextFacade062.loadText06());
    public static final BlockFlower flowerBlockB = (BlockFlower)registerBlock(TextFacade022.loadText02());
    /**
     * bushBlockA backs brownMushroom and mushroomBush, and bushBlockB backs redMushroom,
     * flowerBush and mushroomBlock. Every one of these aliases is declared as BlockBush, so the
     * subtype carries through to all of them.
     */
    public static final BlockBush bushBlockA = (BlockBush)registerBlock(StringProvider.bushBlockAName());
    public static final BlockBush bushBlockB = (BlockBush)registerBlock(StringProvider.bushBlockBName());
    public static final Block genericBlock26 = registerBlock(StringProvider.genericBlock26Name());
    public static final Block genericBlock27 = registerBlock(StringProvider.genericBlock27Name());
    /**
     * Six BlockSlab lookups are spread through the list, lettered A to F. Aliases exist only for B
     * (stoneSlab), D (woodenSlab) and F (stoneSlab2). A, C and E can be reached only by their own
     * names.
     */
    public static final BlockSlab slabBlockA = (BlockSlab)registerBlock(CursorProvider.getCursor());
    public static final BlockSlab slabBlockB = (BlockSlab)registerBlock(StringProvider.slabBlockBName());
    public static final Block genericBlock28 = registerBlock(StringProvider.genericBlock28Name());
    public static final Block genericBlock29 = registerBlock(GenericBlock29Name.echo());
    public static final Block genericBlock30 = registerBlock(StringProvider.genericBlock30Name());
    public static final Block genericBlock31 = registerBlock(StringProvider.genericBlock31Name());
    public static final Block genericBlock32 = registerBlock(StringProvider.genericBlock32Name());
    public static final Block genericBlock33 = registerBlock(GenericBlock33Name.value());
    /**
     * fireBlock is cast to BlockFire but has no alias below, so code that needs it must use this
     * field by name.
     */
    public static final BlockFire fireBlock = (BlockFire)registerBlock(TrellisHolder.provideTrellis());
    public static final Block genericBlock34 = registerBlock(GenericBlock34Name.value());
    public static final Block genericBlock35 = registerBlock(StringProvider.genericBlock35Name());
    /**
     * chestBlock has three other names. chest and CHEST are typed BlockChest, while
     * genericBlock169 is declared as plain Block, which hides the subtype from callers that use
     * it.
     */
    public static final BlockChest chestBlock = (BlockChest)registerBlock(IdentityFacade6.getIdentity6());
    public static final BlockRedstoneWire redstoneWireBlock = (BlockRedstoneWire)registerBlock(TextFacade042.loadText04());
    public static final Block genericBlock36 = registerBlock(StringProvider.genericBlock36Name());
    public static final Block genericBlock37 = registerBlock(StringProvider.genericBlock37Name());
    public static final Block genericBlock38 = registerBlock(StringProvider.genericBlock38Name());
    public static final Block genericBlock39 = registerBlock(StringProvider2.genericBlock39Name());
    public static final Block genericBlock40 = registerBlock(TextFacade072.loadText07());
    public static final Block genericBlock41 = registerBlock(StringProvider.genericBlock41Name());
    public static final Block genericBlock42 = registerBlock(GenericBlock42Name.value());
    public static final Block genericBlock43 = registerBlock(GenericBlock43Name.value());
    public static final Block genericBlock44 = registerBlock(ShapeBridge.getShape());
    public static final Block genericBlock45 = registerBlock(TextSourceHolderGolf.readGolf());
    public static final Block genericBlock46 = registerBlock(NectarFacade.lookupNectar());
    public static final Block genericBlock47 = registerBlock(DelegateHolder073.getText());
    public static final Block genericBlock48 = registerBlock(LagoonLoader4.fetchLagoon());
    public static final Block genericBlock49 = registerBlock(GenericBlock49Name.value());
    public static final Block genericBlock50 = registerBlock(StringProvider.genericBlock50Name());
    public static final Block genericBlock51 = registerBlock(StringProvider.genericBlock51Name());
    public static final Block genericBlock52 = registerBlock(GenericBlock52Name.motto());
    public static final Block genericBlock53 = registerBlock(GenericBlock53Name.value());
    public static final Block genericBlock54 = registerBlock(StringProvider.genericBlock54Name());
    public static final Block genericBlock55 = registerBlock(GenericBlock55Name.value());
    public static final Block genericBlock56 = registerBlock(KeyBridge.getKey());
    public static final Block genericBlock57 = registerBlock(GarnetHolder4.getGarnet());
    public static final Block genericBlock58 = registerBlock(StringProvider.genericBlock58Name());
    public static final Block genericBlock59 = registerBlock(GenericBlock59Name.value());
    public static final Block genericBlock60 = registerBlock(GenericBlock60Name.value());
    public static final Block genericBlock61 = registerBlock(StringProvider.genericBlock61Name());
    public static final Block genericBlock62 = registerBlock(GenericBlock62Name.value());
    public static final Block genericBlock63 = registerBlock(GenericBlock63Name.value());
    public static final Block genericBlock64 = registerBlock(StringProvider.genericBlock64Name());
    public static final Block genericBlock65 = registerBlock(StringSourceFacade10.fetchString10());
    /**
     * cactusBlock and reedBlock are cast to BlockCactus and BlockReed. Like fireBlock, neither has
     * an alias.
     */
    public static final BlockCactus cactusBlock = (BlockCactus)registerBlock(StringProvider.cactusBlockName());
    public static final Block genericBlock66 = registerBlock(StringProvider.genericBlock66Name());
    public static final BlockReed reedBlock = (BlockReed)registerBlock(IdentityFacade27.getIdentity27());
    public static final Block genericBlock67 = registerBlock(StringProvider.genericBlock67Name());
    public static final Block genericBlock68 = registerBlock(GenericBlock68Name.value());
    public static final Block genericBlock69 = registerBlock(StringProvider.genericBlock69Name());
    public static final Block genericBlock70 = registerBlock(StringProvider.genericBlock70Name());
    public static final Block genericBlock71 = registerBlock(StringProvider.genericBlock71Name());
    public static final Block genericBlock72 = registerBlock(StringProvider.genericBlock72Name());
    public static final Block genericBlock73 = registerBlock(StringProvider.genericBlock73Name());
    public static final Block genericBlock74 = registerBlock(StringProvider.genericBlock74Name());
    public static final Block genericBlock75 = registerBlock(StringProvider.genericBlock75Name());
    public static final Block genericBlock76 = registerBlock(IdentityFacade26.getIdentity26());
    public static final Block genericBlock77 = registerBlock(StringProvider.genericBlock77Name());
    /**
     * portalBlock is cast to BlockPortal. As with every other subclass cast, a name that resolves
     * to another kind of block stops class initialization here, before any later field is set.
     */
    public static final BlockPortal portalBlock = (BlockPortal)registerBlock(LazyStringHolder19.getString());
    public static final Block genericBlock78 = registerBlock(StringProvider.genericBlock78Name());
    public static final Block genericBlock79 = registerBlock(FernProvider2.getText());
    /**
     * Both repeater lookups use BlockRedstoneRepeater, and both comparator lookups further down
     * use BlockRedstoneComparator. None of the four has an alias, so callers tell the members of
     * each pair apart only by the A and B suffix.
     */
    public static final BlockRedstoneRepeater repeaterBlockA = (BlockRedstoneRepeater)registerBlock(RepeaterBlockAName.value());
    public static final BlockRedstoneRepeater repeaterBlockB = (BlockRedstoneRepeater)registerBlock(SpanBridge.getSpan());
    public static final Block genericBlock80 = registerBlock(GenericBlock80Name.value());
    public static final Block genericBlock81 = registerBlock(Dispatcher.dispatch());
    public static final Block genericBlock82 = registerBlock(StringProvider.genericBlock82Name());
    public static final Block genericBlock83 = registerBlock(GenericBlock83Name.value());
    public static final Block genericBlock84 = registerBlock(GenericBlock84Name.value());
    public static final Block genericBlock85 = registerBlock(StringProvider.genericBlock85Name());
    public static final Block genericBlock86 = registerBlock(StringProvider.genericBlock86Name());
    public static final Block genericBlock87 = registerBlock(StringProvider.genericBlock87Name());
    public static final Block genericBlock88 = registerBlock(Resolver.resolve());
    public static final Block genericBlock89 = registerBlock(TitleProvider4.getTitle());
    public static final Block genericBlock90 = registerBlock(GenericBlock90Name.value());
    public static final Block genericBlock91 = registerBlock(TextFacade342.loadText34());
    public static final Block genericBlock92 = registerBlock(StringProvider.genericBlock92Name());
    public static final Block genericBlock93 = registerBlock(StringProvider.genericBlock93Name());
    public static final Block genericBlock94 = registerBlock(StringProvider.genericBlock94Name());
    public static final Block genericBlock95 = registerBlock(StringProvider.genericBlock95Name());
    public static final Block genericBlock96 = registerBlock(StringProvider.genericBlock96Name());
    public static final Block genericBlock97 = registerBlock(StringProvider.genericBlock97Name());
    public static final Block genericBlock98 = registerBlock(TextBridge172.text17());
    /**
     * myceliumBlock is one of the subtype lookups that no alias refers to. Renaming it means
     * changing every use site of this field directly.
     */
    public static final BlockMycelium myceliumBlock = (BlockMycelium)registerBlock(StringProvider.myceliumBlockName());
    public static final Block genericBlock99 = registerBlock(GenericBlock99Name.value());
    public static final Block genericBlock100 = registerBlock(StringProvider.genericBlock100Name());
    public static final Block genericBlock101 = registerBlock(StringProvider.genericBlock101Name());
    public static final Block genericBlock102 = registerBlock(StringProvider.genericBlock102Name());
    public static final Block genericBlock103 = registerBlock(AshHolder.resolve());
    public static final Block genericBlock104 = registerBlock(StringProvider.genericBlock104Name());
    public static final Block genericBlock105 = registerBlock(JasmineLoader.getJasmine());
    /**
     * cauldronBlock takes its name from LocaleGateway.loadLocale(). Like every other name source,
     * its only role here is to supply the string for the registry lookup. No alias copies this
     * field.
     */
    public static final BlockCauldron cauldronBlock = (BlockCauldron)registerBlock(LocaleGateway.loadLocale());
    public static final Block genericBlock106 = registerBlock(Relay.relay());
    public static final Block genericBlock107 = registerBlock(StringProvider.genericBlock107Name());
    public static final Block genericBlock108 = registerBlock(StringProvider.genericBlock108Name());
    public static final Block genericBlock109 = registerBlock(GenericBlock109Name.value());
    public static final Block genericBlock110 = registerBlock(StringProvider.genericBlock110Name());
    public static final Block genericBlock111 = registerBlock(TextFacade372.loadText37());
    public static final BlockSlab slabBlockC = (BlockSlab)registerBlock(TextFacade362.loadText36());
    public static final BlockSlab slabBlockD = (BlockSlab)registerBlock(BannerProvider3.getBanner());
    public static final Block genericBlock112 = registerBlock(TextFacade352.loadText35());
    public static final Block genericBlock113 = registerBlock(StringProvider.genericBlock113Name());
    public static final Block genericBlock114 = registerBlock(StringProvider.genericBlock114Name());
    public static final Block genericBlock115 = registerBlock(StringDelegate34.resolve34());
    /**
     * tripWireHookBlock has two aliases. tripwireHook keeps the BlockTripWireHook type, while
     * genericBlock168 is declared as plain Block.
     */
    public static final BlockTripWireHook tripWireHookBlock = (BlockTripWireHook)registerBlock(TripWireHookBlockName.value());
    public static final Block genericBlock116 = registerBlock(MarkProvider.getMark());
    public static final Block genericBlock117 = registerBlock(StringProvider.genericBlock117Name());
    public static final Block genericBlock118 = registerBlock(GenericBlock118Name.value());
    public static final Block genericBlock119 = registerBlock(StringProvider.genericBlock119Name());
    public static final Block genericBlock120 = registerBlock(StringProvider.genericBlock120Name());
    public static final Block genericBlock121 = registerBlock(GenericBlock121Name.value());
    public static final BlockBeacon beaconBlock = (BlockBeacon)registerBlock(StringProvider.beaconBlockName());
    public static final Block genericBlock122 = registerBlock(StringProvider.genericBlock122Name());
    public static final Block genericBlock123 = registerBlock(RecapFacade.recapText());
    public static final Block genericBlock124 = registerBlock(SymbolProvider.getSymbol());
    public static final Block genericBlock125 = registerBlock(ConfigKeyProvider.configKey());
    public static final Block genericBlock126 = registerBlock(GenericBlock126Name.value());
    /**
     * skullBlock is cast to BlockSkull. Its name comes from SessionNameProvider.sessionName(),
     * which registerBlock treats like any other name string.
     */
    public static final BlockSkull skullBlock = (BlockSkull)registerBlock(SessionNameProvider.sessionName());
    public static final Block genericBlock127 = registerBlock(BeaconProvider2.getBeacon());
    public static final Block genericBlock128 = registerBlock(DriftDelegate.readDrift());
    public static final Block genericBlock129 = registerBlock(StringProvider.genericBlock129Name());
    public static final Block genericBlock130 = registerBlock(StringProvider.genericBlock130Name());
    public static final BlockRedstoneComparator comparatorBlockA = (BlockRedstoneComparator)registerBlock(FlagProvider.getFlag());
    public static final BlockRedstoneComparator comparatorBlockB = (BlockRedstoneComparator)registerBlock(TrailProvider.getTrail());
    /**
     * The daylightDetector alias copies only the A lookup. daylightDetectorBlockB can be reached
     * only by its own name.
     */
    public static final BlockDaylightDetector daylightDetectorBlockA = (BlockDaylightDetector)registerBlock(StringProvider.daylightDetectorBlockAName());
    public static final BlockDaylightDetector daylightDetectorBlockB = (BlockDaylightDetector)registerBlock(WindowTitleProvider.windowTitle());
    public static final Block genericBlock131 = registerBlock(StringProvider.genericBlock131Name());
    public static final Block genericBlock132 = registerBlock(StringProvider.genericBlock132Name());
    /**
     * hopperBlock has one alias, hopper, which keeps the BlockHopper type.
     */
    public static final BlockHopper hopperBlock = (BlockHopper)registerBlock(StringProvider.hopperBlockName());
    public static final Block genericBlock133 = registerBlock(StringProvider.genericBlock133Name());
    public static final Block genericBlock134 = registerBlock(StringProvider.genericBlock134Name());
    public static final Block genericBlock135 = registerBlock(StringProvider.genericBlock135Name());
    public static final Block genericBlock136 = registerBlock(StringProvider.genericBlock136Name());
    public static final Block genericBlock137 = registerBlock(IdentityFacade30.getIdentity30());
    public static final Block genericBlock138 = registerBlock(GenericBlock138Name.value());
    public static final Block genericBlock139 = registerBlock(StringProvider.genericBlock139Name());
    public static final Block genericBlock140 = registerBlock(StringProvider.genericBlock140Name());
    public static final Block genericBlock141 = registerBlock(IdentityFacade34.getIdentity34());
    public static final Block genericBlock142 = registerBlock(StringProvider.genericBlock142Name());
    public static final Block genericBlock143 = registerBlock(StringProvider.genericBlock143Name());
    public static final Block genericBlock144 = registerBlock(StringProvider.genericBlock144Name());
    public static final Block genericBlock145 = registerBlock(StringProvider.genericBlock145Name());
    public static final Block genericBlock146 = registerBlock(StringProvider.genericBlock146Name());
    public static final Block genericBlock147 = registerBlock(ElmHolder3.getText());
    /**
     * The double plant, the stained glass and the stained glass pane each take their name from an
     * IdentityFacade getter and each is cast to its own class. None of the three has an alias.
     */
    public static final BlockDoublePlant doublePlantBlock = (BlockDoublePlant)registerBlock(IdentityFacade29.getIdentity29());
    public static final BlockStainedGlass stainedGlassBlock = (BlockStainedGlass)registerBlock(IdentityFacade35.getIdentity35());
    public static final BlockStainedGlassPane stainedGlassPaneBlock = (BlockStainedGlassPane)registerBlock(IdentityFacade36.getIdentity36());
    public static final Block genericBlock148 = registerBlock(StringProvider.genericBlock148Name());
    public static final Block genericBlock149 = registerBlock(StringProvider.genericBlock149Name());
    public static final Block genericBlock150 = registerBlock(IdentityFacade32.getIdentity32());
    public static final Block genericBlock151 = registerBlock(IdentityFacade33.getIdentity33());
    public static final Block genericBlock152 = registerBlock(StringProvider.genericBlock152Name());
    public static final Block genericBlock153 = registerBlock(StringProvider.genericBlock153Name());
    /**
     * slabBlockE and slabBlockF are the last registry lookups before the alias section. Java
     * rejects a simple-name forward reference to a static field inside a static initializer, so an
     * alias must be declared after the field it copies. Any new lookup that needs an alias
     * therefore belongs above this point.
     */
    public static final BlockSlab slabBlockE = (BlockSlab)registerBlock(IdentityFacade31.getIdentity31());
    public static final BlockSlab slabBlockF = (BlockSlab)registerBlock(IdentityFacade28.getIdentity28());

    // Callers name these blocks by what they are; each is one of the constants above.
    public static final Block air = genericBlock01;
    /**
     * air, AIR, airBlock and neighborUpdateBlock all copy genericBlock01, so testing a block with
     * == against any of them gives the same answer.
     */
    public static final Block AIR = genericBlock01;
    public static final Block airBlock = genericBlock01;
    public static final Block neighborUpdateBlock = genericBlock01;
    /**
     * Each group of aliases copies one field. stone and stoneBlock both hold genericBlock02, so
     * changing the lookup for genericBlock02 changes both.
     */
    public static final Block stone = genericBlock02;
    public static final Block stoneBlock = genericBlock02;
    /**
     * An alias declared with the source field's subclass, BlockGrass here, lets callers use that
     * class's methods without a cast. A plain Block alias would not allow this.
     */
    public static final BlockGrass grass = grassBlock;
    public static final BlockGrass grassSubstituteBlock = grassBlock;
    public static final Block dirt = genericBlock03;
    public static final Block dirtBlock = genericBlock03;
    public static final Block soilBlock = genericBlock03;
    /**
     * cobblestone, cobblestoneBlock and dungeonWallBlock are three names for genericBlock04.
     * dungeonFloorBlock, by contrast, copies genericBlock31.
     */
    public static final Block cobblestone = genericBlock04;
    public static final Block cobblestoneBlock = genericBlock04;
    public static final Block dungeonWallBlock = genericBlock04;
    public static final Block planks = genericBlock05;
    /**
     * treeReplaceableBlock is the only other name for genericBlock06, and planks is the only other
     * name for genericBlock05.
     */
    public static final Block treeReplaceableBlock = genericBlock06;
    public static final Block bedrock = genericBlock07;
    public static final Block bedrockBlock = genericBlock07;
    /**
     * firstNoSpawnFloor holds genericBlock07, the same object as bedrock and bedrockBlock. Its
     * counterpart further down, secondNoSpawnFloor, holds genericBlock138.
     */
    public static final Block firstNoSpawnFloor = genericBlock07;
    /**
     * attachedBlock and seaBlock keep the liquid subclasses of the lava fields they copy,
     * BlockDynamicLiquid and BlockStaticLiquid.
     */
    public static final BlockDynamicLiquid attachedBlock = flowingLavaBlock;
    public static final BlockStaticLiquid seaBlock = stillLavaBlock;
    public static final BlockSand sand = sandBlock;
    public static final Block gravelBlock = genericBlock08;
    /**
     * genericBlock12 carries five aliases: log, logBlock, logBlockA, oldLogBlock and statBlock.
     * genericBlock13 carries three: log2, logBlockB and newLogBlock. The two log lookups must
     * therefore not trade name sources.
     */
    public static final Block log = genericBlock12;
    public static final Block logBlock = genericBlock12;
    public static final Block logBlockA = genericBlock12;
    public static final Block oldLogBlock = genericBlock12;
    public static final Block statBlock = genericBlock12;
    public static final Block log2 = genericBlock13;
    public static final Block logBlockB = genericBlock13;
    public static final Block newLogBlock = genericBlock13;
    /**
     * All three leaves aliases are declared as BlockLeaves. Two of them copy leavesBlockA and one
     * copies leavesBlockB.
     */
    public static final BlockLeaves leavesBlock = leavesBlockA;
    public static final BlockLeaves oldLeavesBlock = leavesBlockA;
    public static final BlockLeaves newLeavesBlock = leavesBlockB;
    public static final Block glass = genericBlock15;
    public static final Block lapisBlock = genericBlock17;
    public static final Block dispenser = genericBlock18;
    public static final Block dispenserBlock = genericBlock18;
    public static final Block sandstone = genericBlock19;
    public static final Block sandstoneBlock = genericBlock19;
    public static final Block noteblock = genericBlock20;
    public static final Block bed = genericBlock21;
    public static final Block BED = genericBlock21;
    public static final Block bedBlock = genericBlock21;
    public static final Block goldenRail = genericBlock22;
    /**
     * stoneIconBlock copies genericBlock22, so it is the same object as goldenRail.
     */
    public static final Block stoneIconBlock = genericBlock22;
    public static final Block detectorRail = genericBlock23;
    public static final BlockPistonBase stickyPiston = pistonBlockA;
    public static final Block web = genericBlock24;
    public static final Block webBlock = genericBlock24;
    public static final BlockPistonBase piston = pistonBlockB;
    public static final Block wool = genericBlock25;
    public static final Block woolBlock = genericBlock25;
    /**
     * landingSkipBlock keeps the BlockPistonMoving type of the field it copies.
     */
    public static final BlockPistonMoving landingSkipBlock = movingPistonBlock;
    public static final BlockFlower redFlower = flowerBlockB;
    public static final BlockFlower heldBlock = flowerBlockB;
    public static final BlockBush brownMushroom = bushBlockA;
    public static final BlockBush mushroomBush = bushBlockA;
    public static final BlockBush redMushroom = bushBlockB;
    public static final BlockBush flowerBush = bushBlockB;
    public static final BlockBush mushroomBlock = bushBlockB;
    public static final Block goldBlock = genericBlock26;
    public static final Block ironBlock = genericBlock27;
    public static final BlockSlab stoneSlab = slabBlockB;
    public static final Block brickBlock = genericBlock28;
    /**
     * allIconBlock holds genericBlock28, the same object as brickBlock.
     */
    public static final Block allIconBlock = genericBlock28;
    public static final Block tnt = genericBlock29;
    public static final Block tntBlock = genericBlock29;
    public static final Block bookshelf = genericBlock30;
    public static final Block mossyCobblestone = genericBlock31;
    public static final Block dungeonFloorBlock = genericBlock31;
    public static final Block obsidian = genericBlock32;
    public static final Block torch = genericBlock33;
    /**
     * chestSideBlock holds genericBlock33, the same object as torch and genericBlock161.
     */
    public static final Block chestSideBlock = genericBlock33;
    public static final Block mobSpawner = genericBlock34;
    public static final Block spawnerBlock = genericBlock34;
    /**
     * screenBlock, spawnerBlock and mobSpawner all hold genericBlock34, as does genericBlock162
     * further down.
     */
    public static final Block screenBlock = genericBlock34;
    public static final Block oakStairs = genericBlock35;
    public static final BlockChest chest = chestBlock;
    public static final BlockChest CHEST = chestBlock;
    public static final Block diamondBlock = genericBlock37;
    public static final Block wheatCropBlock = genericBlock39;
    /**
     * genericBlock40 backs five aliases: farmland, farmlandBlock, altSoilBlock, otherSoilBlock and
     * extraSoilBlock. All five give the same answer under ==.
     */
    public static final Block farmland = genericBlock40;
    public static final Block farmlandBlock = genericBlock40;
    public static final Block altSoilBlock = genericBlock40;
    public static final Block otherSoilBlock = genericBlock40;
    public static final Block extraSoilBlock = genericBlock40;
    public static final Block furnace = genericBlock41;
    /**
     * LIT_FURNACE holds genericBlock42, while furnace holds genericBlock41. The two are separate
     * lookups.
     */
    public static final Block LIT_FURNACE = genericBlock42;
    public static final Block standingSign = genericBlock43;
    public static final Block doorBlock = genericBlock44;
    public static final Block ladder = genericBlock50;
    public static final Block ladderBlock = genericBlock50;
    /**
     * primarySurfaceBlock holds genericBlock50, the same object as ladder and ladderBlock.
     * secondarySurfaceBlock holds genericBlock90, the same object as vineBlock.
     */
    public static final Block primarySurfaceBlock = genericBlock50;
    public static final Block rail = genericBlock51;
    public static final Block railBlock = genericBlock51;
    public static final Block stoneStairs = genericBlock52;
    public static final Block wallSign = genericBlock53;
    public static final Block lever = genericBlock54;
    public static final Block leverBlock = genericBlock54;
    public static final Block stonePressurePlate = genericBlock55;
    public static final Block woodenPressurePlate = genericBlock57;
    public static final Block redstoneTorch = genericBlock61;
    public static final Block stoneButton = genericBlock62;
    /**
     * buttonBlock and stoneButton hold genericBlock62, while woodenButton holds the separate
     * lookup genericBlock126.
     */
    public static final Block buttonBlock = genericBlock62;
    public static final Block snowLayer = genericBlock63;
    public static final Block snowLayerBlock = genericBlock63;
    /**
     * lakeReplaceableBlock, lakeBaseBlock and lakeFillBlock copy three different fields:
     * genericBlock64, genericBlock65 and genericBlock144.
     */
    public static final Block lakeReplaceableBlock = genericBlock64;
    public static final Block snow = genericBlock65;
    public static final Block snowBlock = genericBlock65;
    public static final Block lakeBaseBlock = genericBlock65;
    /**
     * gravitySourceBlock holds genericBlock65, so it is the same object as snow, snowBlock,
     * lakeBaseBlock and genericBlock165.
     */
    public static final Block gravitySourceBlock = genericBlock65;
    public static final Block clay = genericBlock66;
    public static final Block clayBlock = genericBlock66;
    public static final Block diskFillBlock = genericBlock66;
    public static final Block jukebox = genericBlock67;
    public static final Block jukeboxBlock = genericBlock67;
    /**
     * The six fence aliases copy the consecutive fields genericBlock68 to genericBlock73, and the
     * six fence gate aliases copy genericBlock91 to genericBlock96. Aliases refer to fields by
     * name, not by position, so adding a lookup between those fields shifts none of them.
     */
    public static final Block oakFence = genericBlock68;
    public static final Block spruceFence = genericBlock69;
    public static final Block birchFence = genericBlock70;
    public static final Block jungleFence = genericBlock71;
    public static final Block darkOakFence = genericBlock72;
    public static final Block acaciaFence = genericBlock73;
    public static final Block pumpkin = genericBlock74;
    public static final Block pumpkinBlock = genericBlock74;
    /**
     * headBlock holds genericBlock74, the same object as pumpkin and pumpkinBlock. It is a
     * different field from skullBlock.
     */
    public static final Block headBlock = genericBlock74;
    public static final Block netherrack = genericBlock75;
    public static final Block netherrackBlock = genericBlock75;
    public static final Block terrainBlock = genericBlock75;
    public static final Block clusterBaseBlock = genericBlock75;
    /**
     * genericBlock75 has five aliases here: netherrack, netherrackBlock, terrainBlock,
     * clusterBaseBlock and fireBaseBlock. clusterBlock, by contrast, holds genericBlock77.
     */
    public static final Block fireBaseBlock = genericBlock75;
    public static final Block soulSandBlock = genericBlock76;
    public static final Block glowstone = genericBlock77;
    public static final Block clusterBlock = genericBlock77;
    public static final Block litPumpkin = genericBlock78;
    public static final Block trapdoor = genericBlock80;
    public static final Block stonebrick = genericBlock82;
    public static final Block brownMushroomBlock = genericBlock83;
    public static final Block redMushroomBlock = genericBlock84;
    public static final Block ironBars = genericBlock85;
    public static final Block melonBlock = genericBlock87;
    /**
     * secondStemBlock copies genericBlock89. genericBlock88, the lookup just before it, has no
     * alias.
     */
    public static final Block secondStemBlock = genericBlock89;
    public static final Block vineBlock = genericBlock90;
    /**
     * foliageTintBlock holds genericBlock90, while overrideTintBlock holds genericBlock99. They
     * are two different lookups.
     */
    public static final Block foliageTintBlock = genericBlock90;
    public static final Block secondarySurfaceBlock = genericBlock90;
    public static final Block oakFenceGate = genericBlock91;
    public static final Block spruceFenceGate = genericBlock92;
    public static final Block birchFenceGate = genericBlock93;
    public static final Block jungleFenceGate = genericBlock94;
    public static final Block darkOakFenceGate = genericBlock95;
    public static final Block acaciaFenceGate = genericBlock96;
    public static final Block brickStairs = genericBlock97;
    public static final Block stoneBrickStairs = genericBlock98;
    public static final Block waterLily = genericBlock99;
    public static final Block waterLilyBlock = genericBlock99;
    /**
     * genericBlock99 has four aliases: waterLily, waterLilyBlock, treasureBlock and
     * overrideTintBlock.
     */
    public static final Block treasureBlock = genericBlock99;
    public static final Block overrideTintBlock = genericBlock99;
    public static final Block netherBrick = genericBlock100;
    public static final Block structureFloorBlock = genericBlock100;
    public static final Block fence = genericBlock101;
    /**
     * fence and netherBrickFence both hold genericBlock101. oakFence is a separate lookup,
     * genericBlock68.
     */
    public static final Block netherBrickFence = genericBlock101;
    public static final Block netherBrickStairs = genericBlock102;
    public static final Block enchantingTable = genericBlock104;
    public static final Block endPortal = genericBlock106;
    public static final Block endPortalBlock = genericBlock106;
    public static final Block endPortalFrame = genericBlock107;
    public static final Block endPortalFrameBlock = genericBlock107;
    public static final Block endStone = genericBlock108;
    /**
     * woodenSlab copies slabBlockD. slabBlockC, the lookup just before it, has no alias.
     */
    public static final BlockSlab woodenSlab = slabBlockD;
    public static final Block cocoaBlock = genericBlock112;
    public static final Block sandstoneStairs = genericBlock113;
    public static final BlockTripWireHook tripwireHook = tripWireHookBlock;
    public static final Block tripwireBlock = genericBlock116;
    public static final Block emeraldBlock = genericBlock117;
    public static final Block spruceStairs = genericBlock118;
    public static final Block birchStairs = genericBlock119;
    public static final Block jungleStairs = genericBlock120;
    public static final Block commandBlock = genericBlock121;
    public static final Block cobblestoneWall = genericBlock122;
    public static final Block carrotCropBlock = genericBlock124;
    public static final Block potatoCropBlock = genericBlock125;
    public static final Block woodenButton = genericBlock126;
    public static final Block anvil = genericBlock127;
    public static final Block lightWeightedPressurePlate = genericBlock129;
    public static final Block heavyWeightedPressurePlate = genericBlock130;
    public static final BlockDaylightDetector daylightDetector = daylightDetectorBlockA;
    public static final Block redstoneBlock = genericBlock131;
    public static final Block oreBlock = genericBlock132;
    public static final BlockHopper hopper = hopperBlock;
    public static final Block quartzBlock = genericBlock133;
    public static final Block quartzStairs = genericBlock134;
    public static final Block activatorRail = genericBlock135;
    public static final Block dropper = genericBlock136;
    /**
     * stainedClayBlock holds genericBlock137 and hardenedClayBlock holds genericBlock142, so the
     * two are separate lookups.
     */
    public static final Block stainedClayBlock = genericBlock137;
    public static final Block barrier = genericBlock138;
    public static final Block angelBlock = genericBlock138;
    /**
     * barrier, angelBlock and secondNoSpawnFloor all copy genericBlock138. They share nothing with
     * firstNoSpawnFloor, which copies genericBlock07.
     */
    public static final Block secondNoSpawnFloor = genericBlock138;
    public static final Block ironTrapdoor = genericBlock139;
    public static final Block hayBlock = genericBlock140;
    public static final Block hardenedClayBlock = genericBlock142;
    public static final Block coalBlock = genericBlock143;
    public static final Block lakeFillBlock = genericBlock144;
    public static final Block acaciaStairs = genericBlock145;
    public static final Block darkOakStairs = genericBlock146;
    public static final Block slimeBlock = genericBlock147;
    /**
     * slimeBlock and launchBlock are two names for genericBlock147.
     */
    public static final Block launchBlock = genericBlock147;
    public static final Block standingBanner = genericBlock150;
    public static final Block redSandstone = genericBlock152;
    public static final Block redSandstoneBlock = genericBlock152;
    public static final Block redSandstoneStairs = genericBlock153;
    /**
     * stoneSlab2 copies slabBlockF, while stoneSlab copies slabBlockB. The two are separate
     * lookups.
     */
    public static final BlockSlab stoneSlab2 = slabBlockF;

    /** Icons of achievements, named by the column and row of the achievement they stand for. */
    public static final Block iconColumn2Row1 = registerBlock(AchievementIconBlocks.column2Row1());
    /**
     * Unlike the aliases above, each icon makes its own registry lookup instead of copying a
     * field, so its value is whatever the registry returns for that name. None is cast, so any
     * Block returned is accepted.
     */
    public static final Block iconColumn4Row_1 = registerBlock(AchievementIconBlocks.column4Row_1());
    public static final Block iconColumn3Row4 = registerBlock(AchievementIconBlocks.column3Row4());
    public static final Block iconColumn2Row3 = registerBlock(AchievementIconBlocks.column2Row3());
    public static final Block iconColumn_1Row5 = registerBlock(AchievementIconBlocks.column_1Row5());
    public static final Block iconColumn_1Row7 = registerBlock(AchievementIconBlocks.column_1Row7());
    public static final Block iconColumn4Row13 = registerBlock(AchievementIconBlocks.column4Row13());
    public static final Block iconColumn_4Row4 = registerBlock(AchievementIconBlocks.column_4Row4());
    /**
     * These icon lookups come later in the text, so they run after every constant above is set. If
     * one of them fails, the class still fails to initialize, even though all the earlier fields
     * had already been resolved.
     */
    public static final Block iconColumn_3Row6 = registerBlock(AchievementIconBlocks.column_3Row6());

    /*
     * The item model table names eleven more block constants under their old registry numbers.
     * They are the eleven blocks with an item and no item model of their own; which number is
     * which block the files don't show, so they follow declaration order.
     */
    public static final Block genericBlock160 = genericBlock29;
    /**
     * Each of these eleven fields copies a reference that is already set and makes no lookup of
     * its own. All of them are declared as plain Block, even where the source field has a subclass
     * type.
     */
    public static final Block genericBlock161 = genericBlock33;
    public static final Block genericBlock162 = genericBlock34;
    public static final Block genericBlock163 = genericBlock62;
    public static final Block genericBlock164 = genericBlock63;
    public static final Block genericBlock165 = genericBlock65;
    public static final Block genericBlock166 = genericBlock76;
    public static final Block genericBlock167 = genericBlock80;
    /**
     * genericBlock168, genericBlock169 and genericBlock170 copy subclass-typed fields:
     * tripWireHookBlock, chestBlock and pistonBlockA. Callers that need the subclass must either
     * cast or use the source field.
     */
    public static final Block genericBlock168 = tripWireHookBlock;
    public static final Block genericBlock169 = chestBlock;
    public static final Block genericBlock170 = pistonBlockA;

    /**
     * This method is called only from field initializers in this class, so it always runs during
     * class initialization, after the bootstrap guard. It only reads the registry: the result
     * comes from Block.REGISTRY.getObject, keyed by a ResourceLocation built from the given
     * string. Callers that cast the result depend on the name resolving to the expected class.
     */
    private static Block registerBlock(String par0Str)
    {
        // Each call wraps the name in a new ResourceLocation before the lookup. A name the lookup
        // cannot accept surfaces here, during class initialization, as a failure of the whole
        // class.
        return Block.REGISTRY.getObject(new ResourceLocation(par0Str));
    }
}
