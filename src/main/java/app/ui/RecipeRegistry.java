/*
 * Builds one ordered list of crafting recipes and answers lookups against a crafting grid. The
 * private constructor runs once, when INSTANCE is initialized. It hands this registry to several
 * helper registrars, appends a few special recipe objects directly, registers many shaped and
 * shapeless recipes inline, and then sorts the list so shaped recipes come before shapeless ones
 * and larger ones before smaller ones. addShapedRecipe turns pattern rows plus
 * character-to-ingredient pairs into a ShapedRecipe with a flat slot array, and addShapelessRecipe
 * turns its arguments into an ingredient list. findCraftingResult and getRemainingItems scan the
 * list in order and use the first recipe whose matches returns true, so list order decides which
 * recipe wins when several fit the same grid.
 */
package app.ui;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockStone;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.BlockStoneSlabNew;
import net.minecraft.block.BlockWall;

import app.util.GenUtil;
import app.bridge2.SummaryBridge;
import app.bridge2.StringProvider;
import app.bridge2.AtlasLoader;
import app.bridge2.CobaltLoader;
import app.bridge2.EclipseLoader;
import app.bridge2.OrchardLoader;
import app.bridge2.ThicketLoader;
import app.bridge2.RavineLoader;
import app.bridge2.QuarryLoader;
import app.bridge2.NectarLoader;
import app.bridge2.MeadowLoader;
import app.bridge2.SummitLoader;
import app.bridge2.LagoonLoader;
import app.bridge2.PrairieLoader;
import app.bridge2.FableProvider;
import app.bridge2.GlacierProvider2;
import app.bridge2.IvoryProvider;
import app.bridge2.JuniperProvider4;
import app.bridge2.KestrelProvider3;
import app.bridge2.LumenProvider2;
import app.bridge2.MarbleProvider;
import app.bridge2.OpalProvider;
import app.bridge2.PebbleProvider;
import app.bridge2.RidgeProvider2;
import app.bridge2.SableProvider2;
import app.bridge2.TundraProvider2;
import app.bridge2.UmberProvider3;
import app.bridge2.ValeProvider2;
import app.bridge2.WillowProvider4;
import app.bridge2.UniformBridge2;
import app.bridge2.CaveatLoader;
import app.bridge2.FootnoteLoader;
import app.bridge2.HintLoader2;
import app.bridge2.GreetingLoader2;
import app.bridge2.FarewellLoader2;
import app.bridge2.SigilLoader;
import app.bridge2.EmblemLoader;
import app.bridge2.MantraLoader;
import app.bridge2.RubricLoader;
import app.bridge2.KelpLoader;
import app.bridge2.EmberLoader;
import app.bridge2.CinderLoader;
import app.bridge2.JasperLoader;
import app.bridge2.HarborLoader;
import app.bridge2.IslandLoader;
import app.bridge2.DriftLoader;
import app.bridge2.FrostLoader;
import app.bridge2.GroveLoader;
import app.bridge2.HollowProvider2;

/**
 * Singleton registry. Its content is fixed by the constructor, except for recipes appended later
 * through the public add methods or through the list returned by getRecipes.
 */
public class RecipeRegistry {
    /**
     * Created eagerly during class initialization, so every registrar and inline recipe below runs
     * on first use of the class. INSTANCE is still null while the constructor runs, so code
     * reached from the constructor must use the registry passed to it rather than calling
     * getInstance.
     */
    private static final RecipeRegistry INSTANCE = new RecipeRegistry();
    /**
     * The single store that every add method writes into and both lookup methods scan front to
     * back. After construction its order is the sorted order, with later additions at the end.
     */
    private final List<CraftingRecipe> recipes = GenUtil.newArrayList();

    /**
     * Returns the one shared registry. All recipes the constructor registers are already present
     * and sorted by the time this can return.
     */
    public static RecipeRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Registration order here only sets insertion order. The sort at the end of the constructor
     * reorders every recipe by kind and size, so for lookup priority the comparator decides
     * between recipes of different kind or size, not the order of these calls.
     */
    private RecipeRegistry() {
        // Each helper gets this registry and runs before any inline recipe below. Whatever the
        // helpers add is included in the final sort together with the inline recipes.
        new ColorBlockRecipes().registerColorBlocks(this);
        new ItemRecipes().addRecipes(this);
        new SmeltingRecipeRegistrar().registerRecipes(this);
        new CraftingRecipeRegistrar().registerRecipes(this);
        new BlockRecipes().addRecipes(this);
        new PatternRecipeRegistrar().registerRecipes(this);
        new VanillaRecipes().registerRecipes(this);
        // These recipe objects go straight into the list instead of through addShapedRecipe or
        // addShapelessRecipe, so their matching and size come from their own classes. The
        // comparator places them by whether they are ShapedRecipe or ShapelessRecipe instances and
        // otherwise only by getRecipeSize.
        GenUtil.add(this.recipes, new LeatherDyeRecipe());
        GenUtil.add(this.recipes, new LeatherDyeRecipe());
        GenUtil.add(this.recipes, new FireworkRocketRecipe());
        GenUtil.add(this.recipes, new DynamicRecipe());
        GenUtil.add(this.recipes, new DynamicRecipe());
        GenUtil.add(this.recipes, new RecipeRepair());
        // This registrar runs after the special objects and before the inline recipes. Like the
        // others, its recipes take part in the final sort.
        new Recipes().registerRecipes(this);

        // Three paper from reeds. The pattern row comes from readUmber, and '#' maps to the reeds
        // Item, which addShapedRecipe wraps as new ItemStack(item).
        addShapedRecipe(
            new ItemStack(ResourceKeys.paper, 3),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.reeds
        );

        // Shapeless book. Each argument becomes its own list entry, so the three paper arguments
        // stand for three separate paper ingredients next to one leather.
        addShapelessRecipe(
            new ItemStack(ResourceKeys.book, 1),
            ResourceKeys.paper,
            ResourceKeys.paper,
            ResourceKeys.paper,
            ResourceKeys.leather
        );

        // The dye ingredient is a stack built with the value from DyeColor.BLACK.getDyeDamage(),
        // not the bare dye item. addShapelessRecipe copies that stack into the list with its third
        // constructor argument kept.
        addShapelessRecipe(
            new ItemStack(ResourceKeys.writableBook, 1),
            ResourceKeys.book,
            new ItemStack(ResourceKeys.dye, 1, DyeColor.BLACK.getDyeDamage()),
            ResourceKeys.feather
        );

        // All six fence recipes use the same two readPebble calls with '#' for sticks and 'W' for
        // planks. The planks key is an ItemStack carrying one wood type's bL() value, not a Block
        // with the wildcard value, so each fence is tied to its own plank variant and yields
        // three.
        addShapedRecipe(
            new ItemStack(Blocks2.oakFence, 3),
            PebbleProvider.readPebble(),
            PebbleProvider.readPebble(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.OAK.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.birchFence, 3),
            PebbleProvider.readPebble(),
            PebbleProvider.readPebble(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.BIRCH.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.spruceFence, 3),
            PebbleProvider.readPebble(),
            PebbleProvider.readPebble(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.SPRUCE.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.jungleFence, 3),
            PebbleProvider.readPebble(),
            PebbleProvider.readPebble(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.JUNGLE.bL())
        );

        // 4 + bL() - 4 is the same number as bL(): if bL() gives v, the expression is 4 + v - 4 =
        // v. So this stack carries the acacia plank value just like the plain form used for oak.
        addShapedRecipe(
            new ItemStack(Blocks2.acaciaFence, 3),
            PebbleProvider.readPebble(),
            PebbleProvider.readPebble(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, 4 + BlockPlanks.EnumType.ACACIA.bL() - 4)
        );

        addShapedRecipe(
            new ItemStack(Blocks2.darkOakFence, 3),
            PebbleProvider.readPebble(),
            PebbleProvider.readPebble(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, 4 + BlockPlanks.EnumType.DARK_OAK.bL() - 4)
        );

        // Wall lineups
        addShapedRecipe(
            new ItemStack(Blocks2.cobblestoneWall, 6, BlockWall.EnumType.NORMAL.bL()),
            UmberProvider3.readUmber(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.cobblestone
        );

        // Walls yield six per craft, with the result metadata taken from the wall type's bL(). The
        // input is passed as a Block, so addShapedRecipe gives it the wildcard metadata and any
        // variant of that block matches the key.
        addShapedRecipe(
            new ItemStack(Blocks2.cobblestoneWall, 6, BlockWall.EnumType.MOSSY.bL()),
            UmberProvider3.readUmber(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.mossyCobblestone
        );

        // Uses the same two readUmber rows as the walls, with nether brick under '#'. It also
        // yields six.
        addShapedRecipe(
            new ItemStack(Blocks2.netherBrickFence, 6),
            UmberProvider3.readUmber(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.netherBrick
        );

        // Fence gate lineups
        addShapedRecipe(
            new ItemStack(Blocks2.oakFenceGate, 1),
            ValeProvider2.readVale(),
            ValeProvider2.readVale(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.OAK.bL())
        );

        // Fence gates follow the fences: '#' is stick and 'W' is one exact plank variant. The rows
        // come from readVale instead of readPebble, and each craft gives one gate.
        addShapedRecipe(
            new ItemStack(Blocks2.birchFenceGate, 1),
            ValeProvider2.readVale(),
            ValeProvider2.readVale(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.BIRCH.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.spruceFenceGate, 1),
            ValeProvider2.readVale(),
            ValeProvider2.readVale(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.SPRUCE.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.jungleFenceGate, 1),
            ValeProvider2.readVale(),
            ValeProvider2.readVale(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.JUNGLE.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.acaciaFenceGate, 1),
            ValeProvider2.readVale(),
            ValeProvider2.readVale(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, 4 + BlockPlanks.EnumType.ACACIA.bL() - 4)
        );

        addShapedRecipe(
            new ItemStack(Blocks2.darkOakFenceGate, 1),
            ValeProvider2.readVale(),
            ValeProvider2.readVale(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('W'),
            new ItemStack(Blocks2.planks, 1, 4 + BlockPlanks.EnumType.DARK_OAK.bL() - 4)
        );

        // The jukebox and the note block use the same three row calls and the same '#' planks
        // Block, which matches any plank variant. They differ only in the 'X' ingredient: diamond
        // here, redstone for the note block.
        addShapedRecipe(
            new ItemStack(Blocks2.jukebox, 1),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.planks,
            GenUtil.boxChar('X'),
            ResourceKeys.diamond
        );

        // Two leads per craft. The three rows come from three different providers, with '~' for
        // string and 'O' for slime ball.
        addShapedRecipe(
            new ItemStack(ResourceKeys.lead, 2),
            SableProvider2.readSable(),
            TundraProvider2.readTundra(),
            RidgeProvider2.readRidge(),
            GenUtil.boxChar('~'),
            ResourceKeys.string,
            GenUtil.boxChar('O'),
            ResourceKeys.slimeBall
        );

        addShapedRecipe(
            new ItemStack(Blocks2.noteblock, 1),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.planks,
            GenUtil.boxChar('X'),
            ResourceKeys.redstone
        );

        // Same outer rows as the jukebox but with readOpal in the middle. 'X' is the book item,
        // which the shapeless recipe above produces.
        addShapedRecipe(
            new ItemStack(Blocks2.bookshelf, 1),
            UmberProvider3.readUmber(),
            OpalProvider.readOpal(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.planks,
            GenUtil.boxChar('X'),
            ResourceKeys.book
        );

        // Snow, clay, brick block, glowstone, quartz block and wool all use two fetchMantra rows
        // and yield one block. They differ only in the item bound to '#'.
        addShapedRecipe(
            new ItemStack(Blocks2.snow, 1),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.snowball
        );

        // Six snow layers from the snow Block. The Block key gets wildcard metadata, so any
        // variant of that block matches.
        addShapedRecipe(
            new ItemStack(Blocks2.snowLayer, 6),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.snow
        );

        addShapedRecipe(
            new ItemStack(Blocks2.clay, 1),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.clayBall
        );

        addShapedRecipe(
            new ItemStack(Blocks2.brickBlock, 1),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.brick
        );

        addShapedRecipe(
            new ItemStack(Blocks2.glowstone, 1),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.glowstoneDust
        );

        addShapedRecipe(
            new ItemStack(Blocks2.quartzBlock, 1),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.quartz
        );

        addShapedRecipe(
            new ItemStack(Blocks2.wool, 1),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.string
        );

        // TNT: 'X' is gunpowder and '#' is the sand Block. Because sand is passed as a Block, any
        // sand metadata fills the '#' cells.
        addShapedRecipe(
            new ItemStack(Blocks2.tnt, 1),
            SigilLoader.fetchSigil(),
            WillowProvider4.readWillow(),
            SigilLoader.fetchSigil(),
            GenUtil.boxChar('X'),
            ResourceKeys.gunpowder,
            GenUtil.boxChar('#'),
            Blocks2.sand
        );

        // Slabs
        addShapedRecipe(
            new ItemStack(Blocks2.stoneSlab, 6, BlockStoneSlab.EnumType.COBBLESTONE.getMetadata()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.cobblestone
        );

        // Each slab recipe yields six slabs whose result metadata is getMetadata of the slab type,
        // so the input alone decides which slab comes out. Sandstone, brick, stone brick, nether
        // brick and quartz are given as Blocks and accept any metadata of those blocks.
        addShapedRecipe(
            new ItemStack(Blocks2.stoneSlab, 6, BlockStoneSlab.EnumType.STONE.getMetadata()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.stone, BlockStone.EnumType.STONE.getMetadata())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.stoneSlab, 6, BlockStoneSlab.EnumType.SAND.getMetadata()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.sandstone
        );

        addShapedRecipe(
            new ItemStack(Blocks2.stoneSlab, 6, BlockStoneSlab.EnumType.BRICK.getMetadata()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.brickBlock
        );

        addShapedRecipe(
            new ItemStack(Blocks2.stoneSlab, 6, BlockStoneSlab.EnumType.SMOOTHBRICK.getMetadata()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.stonebrick
        );

        addShapedRecipe(
            new ItemStack(Blocks2.stoneSlab, 6, BlockStoneSlab.EnumType.NETHERBRICK.getMetadata()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.netherBrick
        );

        addShapedRecipe(
            new ItemStack(Blocks2.stoneSlab, 6, BlockStoneSlab.EnumType.QUARTZ.getMetadata()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.quartzBlock
        );

        // Red sandstone slabs are made on stoneSlab2, with metadata from BlockStoneSlabNew rather
        // than BlockStoneSlab.
        addShapedRecipe(
            new ItemStack(Blocks2.stoneSlab2, 6, BlockStoneSlabNew.EnumType.RED_SANDSTONE.getMetadata()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.redSandstone
        );

        // Wooden slabs take one exact plank variant under '#' and give six slabs. For the other
        // five woods the result metadata uses the same bL() value as the input planks.
        addShapedRecipe(
            new ItemStack(Blocks2.woodenSlab, 6, 0),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.OAK.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.woodenSlab, 6, BlockPlanks.EnumType.BIRCH.bL()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.BIRCH.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.woodenSlab, 6, BlockPlanks.EnumType.SPRUCE.bL()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.SPRUCE.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.woodenSlab, 6, BlockPlanks.EnumType.JUNGLE.bL()),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.JUNGLE.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.woodenSlab, 6, 4 + BlockPlanks.EnumType.ACACIA.bL() - 4),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, 4 + BlockPlanks.EnumType.ACACIA.bL() - 4)
        );

        addShapedRecipe(
            new ItemStack(Blocks2.woodenSlab, 6, 4 + BlockPlanks.EnumType.DARK_OAK.bL() - 4),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, 4 + BlockPlanks.EnumType.DARK_OAK.bL() - 4)
        );

        // Three ladders from sticks. The rows come from fetchFarewell, readUmber and
        // fetchFarewell, in that order.
        addShapedRecipe(
            new ItemStack(Blocks2.ladder, 3),
            FarewellLoader2.fetchFarewell(),
            UmberProvider3.readUmber(),
            FarewellLoader2.fetchFarewell(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick
        );

        // Each wooden door uses three fetchMantra rows and one exact plank variant, and gives
        // three of that wood's door item.
        addShapedRecipe(
            new ItemStack(ResourceKeys.oakDoor, 3),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.OAK.bL())
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.spruceDoor, 3),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.SPRUCE.bL())
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.birchDoor, 3),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.BIRCH.bL())
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.jungleDoor, 3),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.JUNGLE.bL())
        );

        // Here ACACIA.bL() is used without the 4 + ... - 4 wrapping seen elsewhere. By the
        // arithmetic noted on the acacia fence, both forms give the same number.
        addShapedRecipe(
            new ItemStack(ResourceKeys.acaciaDoor, 3),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.ACACIA.bL())
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.darkOakDoor, 3),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.DARK_OAK.bL())
        );

        // The trapdoor keys the planks Block, so planks of any wood match. It yields two.
        addShapedRecipe(
            new ItemStack(Blocks2.trapdoor, 2),
            UmberProvider3.readUmber(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.planks
        );

        // Same three fetchMantra rows as the wooden doors, with the iron ingot Item under '#'.
        addShapedRecipe(
            new ItemStack(ResourceKeys.ironDoor, 3),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.ironIngot
        );

        // Two fetchMantra rows of iron ingots give one iron trapdoor.
        addShapedRecipe(
            new ItemStack(Blocks2.ironTrapdoor, 1),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.ironIngot
        );

        // Three signs. '#' is the planks Block, which matches any wood, and 'X' is stick. The rows
        // come from readUmber twice and then fetchCaveat.
        addShapedRecipe(
            new ItemStack(ResourceKeys.sign, 3),
            UmberProvider3.readUmber(),
            UmberProvider3.readUmber(),
            CaveatLoader.fetchCaveat(),
            GenUtil.boxChar('#'),
            Blocks2.planks,
            GenUtil.boxChar('X'),
            ResourceKeys.stick
        );

        // Cake uses four keys: A milk bucket, B sugar, C wheat and E egg. Any character in the
        // three rows that is not one of these keys leaves its slot null.
        addShapedRecipe(
            new ItemStack(ResourceKeys.cake, 1),
            RubricLoader.fetchRubric(),
            GreetingLoader2.fetchGreeting(),
            HintLoader2.fetchHint(),
            GenUtil.boxChar('A'),
            ResourceKeys.milkBucket,
            GenUtil.boxChar('B'),
            ResourceKeys.sugar,
            GenUtil.boxChar('C'),
            ResourceKeys.wheat,
            GenUtil.boxChar('E'),
            ResourceKeys.egg
        );

        // Sugar from reeds, using a single row from readCrest. The same row call is used by the
        // plank recipes below.
        addShapedRecipe(
            new ItemStack(ResourceKeys.sugar, 1),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            ResourceKeys.reeds
        );

        // Four planks from one log. The input log stack and the output planks carry the same bL()
        // value, so each log variant maps to its own plank variant.
        addShapedRecipe(
            new ItemStack(Blocks2.planks, 4, BlockPlanks.EnumType.OAK.bL()),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.log, 1, BlockPlanks.EnumType.OAK.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.planks, 4, BlockPlanks.EnumType.SPRUCE.bL()),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.log, 1, BlockPlanks.EnumType.SPRUCE.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.planks, 4, BlockPlanks.EnumType.BIRCH.bL()),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.log, 1, BlockPlanks.EnumType.BIRCH.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.planks, 4, BlockPlanks.EnumType.JUNGLE.bL()),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.log, 1, BlockPlanks.EnumType.JUNGLE.bL())
        );

        // Acacia and dark oak logs come from log2, with bL() - 4 as the input metadata. The output
        // planks use 4 + bL() - 4, which is bL(). If bL() were v, the log2 stack would carry v - 4
        // and the planks v.
        addShapedRecipe(
            new ItemStack(Blocks2.planks, 4, 4 + BlockPlanks.EnumType.ACACIA.bL() - 4),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.log2, 1, BlockPlanks.EnumType.ACACIA.bL() - 4)
        );

        addShapedRecipe(
            new ItemStack(Blocks2.planks, 4, 4 + BlockPlanks.EnumType.DARK_OAK.bL() - 4),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.log2, 1, BlockPlanks.EnumType.DARK_OAK.bL() - 4)
        );

        // Four sticks from two readCrest rows of the planks Block, so planks of any wood match.
        addShapedRecipe(
            new ItemStack(ResourceKeys.stick, 4),
            StringProvider.readCrest(),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            Blocks2.planks
        );

        // Four torches. The rows come from readDune then readCrest, with 'X' for the coal Item and
        // '#' for stick.
        addShapedRecipe(
            new ItemStack(Blocks2.torch, 4),
            StringProvider.readDune(),
            StringProvider.readCrest(),
            GenUtil.boxChar('X'),
            ResourceKeys.coal,
            GenUtil.boxChar('#'),
            ResourceKeys.stick
        );

        // Item keys become new ItemStack(item) without the 32767 value that Block keys get. This
        // second torch recipe lists the coal stack built with third argument 1 explicitly, so that
        // variant has a recipe of its own.
        addShapedRecipe(
            new ItemStack(Blocks2.torch, 4),
            StringProvider.readDune(),
            StringProvider.readCrest(),
            GenUtil.boxChar('X'),
            new ItemStack(ResourceKeys.coal, 1, 1),
            GenUtil.boxChar('#'),
            ResourceKeys.stick
        );

        // The bowl, glass bottle, bucket and flower pot all use the rows from fetchFarewell and
        // fetchEmblem. They differ only in the '#' ingredient and the output count.
        addShapedRecipe(
            new ItemStack(ResourceKeys.bowl, 4),
            FarewellLoader2.fetchFarewell(),
            EmblemLoader.fetchEmblem(),
            GenUtil.boxChar('#'),
            Blocks2.planks
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.glassBottle, 3),
            FarewellLoader2.fetchFarewell(),
            EmblemLoader.fetchEmblem(),
            GenUtil.boxChar('#'),
            Blocks2.glass
        );

        // Sixteen rails. 'X' is iron ingot, '#' is stick, and the rows come from fetchFootnote,
        // fetchSigil and fetchFootnote.
        addShapedRecipe(
            new ItemStack(Blocks2.rail, 16),
            FootnoteLoader.fetchFootnote(),
            SigilLoader.fetchSigil(),
            FootnoteLoader.fetchFootnote(),
            GenUtil.boxChar('X'),
            ResourceKeys.ironIngot,
            GenUtil.boxChar('#'),
            ResourceKeys.stick
        );

        // Golden rail and detector rail share the row calls fetchFootnote, fetchSigil and
        // readIvory. They differ in 'X' (gold or iron) and '#' (stick or stone pressure plate),
        // and both yield six.
        addShapedRecipe(
            new ItemStack(Blocks2.goldenRail, 6),
            FootnoteLoader.fetchFootnote(),
            SigilLoader.fetchSigil(),
            IvoryProvider.readIvory(),
            GenUtil.boxChar('X'),
            ResourceKeys.goldIngot,
            GenUtil.boxChar('R'),
            ResourceKeys.redstone,
            GenUtil.boxChar('#'),
            ResourceKeys.stick
        );

        // The activator rail uses readGlacier around fetchSigil. '#' is the redstone torch Block
        // and 'S' is stick.
        addShapedRecipe(
            new ItemStack(Blocks2.activatorRail, 6),
            GlacierProvider2.readGlacier(),
            SigilLoader.fetchSigil(),
            GlacierProvider2.readGlacier(),
            GenUtil.boxChar('X'),
            ResourceKeys.ironIngot,
            GenUtil.boxChar('#'),
            Blocks2.redstoneTorch,
            GenUtil.boxChar('S'),
            ResourceKeys.stick
        );

        addShapedRecipe(
            new ItemStack(Blocks2.detectorRail, 6),
            FootnoteLoader.fetchFootnote(),
            SigilLoader.fetchSigil(),
            IvoryProvider.readIvory(),
            GenUtil.boxChar('X'),
            ResourceKeys.ironIngot,
            GenUtil.boxChar('R'),
            ResourceKeys.redstone,
            GenUtil.boxChar('#'),
            Blocks2.stonePressurePlate
        );

        // The minecart, cauldron and boat reuse fetchFarewell and readUmber rows with a single '#'
        // key. The cauldron adds a second fetchFarewell row.
        addShapedRecipe(
            new ItemStack(ResourceKeys.minecart, 1),
            FarewellLoader2.fetchFarewell(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.ironIngot
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.cauldron, 1),
            FarewellLoader2.fetchFarewell(),
            FarewellLoader2.fetchFarewell(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.ironIngot
        );

        // Brewing stand: 'B' is blaze rod over a readUmber row of cobblestone. The rows come from
        // readKestrel and readUmber.
        addShapedRecipe(
            new ItemStack(ResourceKeys.brewingStand, 1),
            KestrelProvider3.readKestrel(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.cobblestone,
            GenUtil.boxChar('B'),
            ResourceKeys.blazeRod
        );

        // The lit pumpkin and the four minecart variants share the readLumen and readHollow rows.
        // 'A' and 'B' are their only keys, and for the minecarts only the block bound to 'A'
        // changes.
        addShapedRecipe(
            new ItemStack(Blocks2.litPumpkin, 1),
            LumenProvider2.readLumen(),
            HollowProvider2.readHollow(),
            GenUtil.boxChar('A'),
            Blocks2.pumpkin,
            GenUtil.boxChar('B'),
            Blocks2.torch
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.chestMinecart, 1),
            LumenProvider2.readLumen(),
            HollowProvider2.readHollow(),
            GenUtil.boxChar('A'),
            Blocks2.chest,
            GenUtil.boxChar('B'),
            ResourceKeys.minecart
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.furnaceMinecart, 1),
            LumenProvider2.readLumen(),
            HollowProvider2.readHollow(),
            GenUtil.boxChar('A'),
            Blocks2.furnace,
            GenUtil.boxChar('B'),
            ResourceKeys.minecart
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.tntMinecart, 1),
            LumenProvider2.readLumen(),
            HollowProvider2.readHollow(),
            GenUtil.boxChar('A'),
            Blocks2.tnt,
            GenUtil.boxChar('B'),
            ResourceKeys.minecart
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.hopperMinecart, 1),
            LumenProvider2.readLumen(),
            HollowProvider2.readHollow(),
            GenUtil.boxChar('A'),
            Blocks2.hopper,
            GenUtil.boxChar('B'),
            ResourceKeys.minecart
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.boat, 1),
            FarewellLoader2.fetchFarewell(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.planks
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.bucket, 1),
            FarewellLoader2.fetchFarewell(),
            EmblemLoader.fetchEmblem(),
            GenUtil.boxChar('#'),
            ResourceKeys.ironIngot
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.flowerPot, 1),
            FarewellLoader2.fetchFarewell(),
            EmblemLoader.fetchEmblem(),
            GenUtil.boxChar('#'),
            ResourceKeys.brick
        );

        // Shapeless flint and steel. Both arguments are ItemStacks, so addShapelessRecipe stores
        // copies of them.
        addShapelessRecipe(
            new ItemStack(ResourceKeys.flintAndSteel, 1),
            new ItemStack(ResourceKeys.ironIngot, 1),
            new ItemStack(ResourceKeys.flint, 1)
        );

        // Bread from a single readUmber row of wheat.
        addShapedRecipe(
            new ItemStack(ResourceKeys.bread, 1),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.wheat
        );

        // All stairs use the rows readFable, readJuniper and readUmber and yield four. The wooden
        // ones key an exact plank stack, while the stone, brick and quartz stairs below key Blocks
        // and accept any metadata.
        addShapedRecipe(
            new ItemStack(Blocks2.oakStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.OAK.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.birchStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.BIRCH.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.spruceStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.SPRUCE.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.jungleStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, BlockPlanks.EnumType.JUNGLE.bL())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.acaciaStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, 4 + BlockPlanks.EnumType.ACACIA.bL() - 4)
        );

        addShapedRecipe(
            new ItemStack(Blocks2.darkOakStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.planks, 1, 4 + BlockPlanks.EnumType.DARK_OAK.bL() - 4)
        );

        // Fishing rod: '#' is stick and 'X' is string, with one row each from readMarble,
        // fetchCinder and fetchDrift.
        addShapedRecipe(
            new ItemStack(ResourceKeys.fishingRod, 1),
            MarbleProvider.readMarble(),
            CinderLoader.fetchCinder(),
            DriftLoader.fetchDrift(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('X'),
            ResourceKeys.string
        );

        // '#' is the fishing rod item registered just above and 'X' is carrot. The rows come from
        // fetchEmber and fetchFrost.
        addShapedRecipe(
            new ItemStack(ResourceKeys.carrotOnAStick, 1),
            EmberLoader.fetchEmber(),
            FrostLoader.fetchFrost(),
            GenUtil.boxChar('#'),
            ResourceKeys.fishingRod,
            GenUtil.boxChar('X'),
            ResourceKeys.carrot
        );

        addShapedRecipe(
            new ItemStack(Blocks2.stoneStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.cobblestone
        );

        addShapedRecipe(
            new ItemStack(Blocks2.brickStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.brickBlock
        );

        addShapedRecipe(
            new ItemStack(Blocks2.stoneBrickStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.stonebrick
        );

        addShapedRecipe(
            new ItemStack(Blocks2.netherBrickStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.netherBrick
        );

        addShapedRecipe(
            new ItemStack(Blocks2.sandstoneStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.sandstone
        );

        addShapedRecipe(
            new ItemStack(Blocks2.redSandstoneStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.redSandstone
        );

        addShapedRecipe(
            new ItemStack(Blocks2.quartzStairs, 4),
            FableProvider.readFable(),
            JuniperProvider4.readJuniper(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.quartzBlock
        );

        // The painting and item frame share the readUmber, readWillow, readUmber rows with '#'
        // stick. The painting's 'X' is the wool Block, so wool of any metadata matches.
        addShapedRecipe(
            new ItemStack(ResourceKeys.painting, 1),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('X'),
            Blocks2.wool
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.itemFrame, 1),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('X'),
            ResourceKeys.leather
        );

        // Two golden apple recipes with the same rows. Gold ingots give the result with third
        // argument 0, and the gold block below gives the result with third argument 1.
        addShapedRecipe(
            new ItemStack(ResourceKeys.goldenApple, 1, 0),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.goldIngot,
            GenUtil.boxChar('X'),
            ResourceKeys.apple
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.goldenApple, 1, 1),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.goldBlock,
            GenUtil.boxChar('X'),
            ResourceKeys.apple
        );

        // The golden carrot and speckled melon reuse those rows with gold nuggets under '#'. Only
        // 'X' differs.
        addShapedRecipe(
            new ItemStack(ResourceKeys.goldenCarrot, 1, 0),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.goldNugget,
            GenUtil.boxChar('X'),
            ResourceKeys.carrot
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.speckledMelon, 1),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.goldNugget,
            GenUtil.boxChar('X'),
            ResourceKeys.melon
        );

        // Uses the same readDune and readCrest rows as the torch, but here '#' is cobblestone and
        // 'X' is stick.
        addShapedRecipe(
            new ItemStack(Blocks2.lever, 1),
            StringProvider.readDune(),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            Blocks2.cobblestone,
            GenUtil.boxChar('X'),
            ResourceKeys.stick
        );

        // Two tripwire hooks. There are three rows and three keys: '#' planks (any wood), 'S'
        // stick and 'I' iron ingot.
        addShapedRecipe(
            new ItemStack(Blocks2.tripwireHook, 2),
            GroveLoader.fetchGrove(),
            StringProvider.readFjord(),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            Blocks2.planks,
            GenUtil.boxChar('S'),
            ResourceKeys.stick,
            GenUtil.boxChar('I'),
            ResourceKeys.ironIngot
        );

        // Redstone torch: same rows as the torch, with '#' stick and 'X' redstone.
        addShapedRecipe(
            new ItemStack(Blocks2.redstoneTorch, 1),
            StringProvider.readDune(),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            ResourceKeys.stick,
            GenUtil.boxChar('X'),
            ResourceKeys.redstone
        );

        // Repeater: '#' redstone torch, 'X' redstone, and 'I' a stone stack pinned to the plain
        // stone metadata. It uses two rows from readWillow and fetchHarbor.
        addShapedRecipe(
            new ItemStack(ResourceKeys.repeater, 1),
            WillowProvider4.readWillow(),
            HarborLoader.fetchHarbor(),
            GenUtil.boxChar('#'),
            Blocks2.redstoneTorch,
            GenUtil.boxChar('X'),
            ResourceKeys.redstone,
            GenUtil.boxChar('I'),
            new ItemStack(Blocks2.stone, 1, BlockStone.EnumType.STONE.getMetadata())
        );

        // The comparator adds a fetchEmblem row before the repeater's two rows, and uses quartz
        // for 'X'.
        addShapedRecipe(
            new ItemStack(ResourceKeys.comparator, 1),
            EmblemLoader.fetchEmblem(),
            WillowProvider4.readWillow(),
            HarborLoader.fetchHarbor(),
            GenUtil.boxChar('#'),
            Blocks2.redstoneTorch,
            GenUtil.boxChar('X'),
            ResourceKeys.quartz,
            GenUtil.boxChar('I'),
            new ItemStack(Blocks2.stone, 1, BlockStone.EnumType.STONE.getMetadata())
        );

        // The clock and compass share the fetchEmblem, readWillow, fetchEmblem rows. They differ
        // in '#' (gold or iron ingot) around 'X' redstone.
        addShapedRecipe(
            new ItemStack(ResourceKeys.clock, 1),
            EmblemLoader.fetchEmblem(),
            WillowProvider4.readWillow(),
            EmblemLoader.fetchEmblem(),
            GenUtil.boxChar('#'),
            ResourceKeys.goldIngot,
            GenUtil.boxChar('X'),
            ResourceKeys.redstone
        );

        addShapedRecipe(
            new ItemStack(ResourceKeys.compass, 1),
            EmblemLoader.fetchEmblem(),
            WillowProvider4.readWillow(),
            EmblemLoader.fetchEmblem(),
            GenUtil.boxChar('#'),
            ResourceKeys.ironIngot,
            GenUtil.boxChar('X'),
            ResourceKeys.redstone
        );

        // Map: 'X' is the compass item made by the recipe above, with paper under '#'.
        addShapedRecipe(
            new ItemStack(ResourceKeys.map, 1),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            ResourceKeys.paper,
            GenUtil.boxChar('X'),
            ResourceKeys.compass
        );

        // One-row buttons. The stone button needs the plain stone stack, while the wooden button
        // takes the planks Block and so accepts any wood.
        addShapedRecipe(
            new ItemStack(Blocks2.stoneButton, 1),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.stone, 1, BlockStone.EnumType.STONE.getMetadata())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.woodenButton, 1),
            StringProvider.readCrest(),
            GenUtil.boxChar('#'),
            Blocks2.planks
        );

        // The four pressure plates use one fetchMantra row each. Stone is pinned to plain stone,
        // planks are any wood, and the weighted plates use iron and gold ingots.
        addShapedRecipe(
            new ItemStack(Blocks2.stonePressurePlate, 1),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            new ItemStack(Blocks2.stone, 1, BlockStone.EnumType.STONE.getMetadata())
        );

        addShapedRecipe(
            new ItemStack(Blocks2.woodenPressurePlate, 1),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            Blocks2.planks
        );

        addShapedRecipe(
            new ItemStack(Blocks2.heavyWeightedPressurePlate, 1),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.ironIngot
        );

        addShapedRecipe(
            new ItemStack(Blocks2.lightWeightedPressurePlate, 1),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.goldIngot
        );

        // Dispenser: '#' cobblestone, 'X' bow and 'R' redstone. The dropper below swaps the
        // readWillow row for fetchFarewell and has no 'X' key.
        addShapedRecipe(
            new ItemStack(Blocks2.dispenser, 1),
            UmberProvider3.readUmber(),
            WillowProvider4.readWillow(),
            IslandLoader.fetchIsland(),
            GenUtil.boxChar('#'),
            Blocks2.cobblestone,
            GenUtil.boxChar('X'),
            ResourceKeys.bow,
            GenUtil.boxChar('R'),
            ResourceKeys.redstone
        );

        addShapedRecipe(
            new ItemStack(Blocks2.dropper, 1),
            UmberProvider3.readUmber(),
            FarewellLoader2.fetchFarewell(),
            IslandLoader.fetchIsland(),
            GenUtil.boxChar('#'),
            Blocks2.cobblestone,
            GenUtil.boxChar('R'),
            ResourceKeys.redstone
        );

        // Piston with four keys: '#' cobblestone, 'X' iron ingot, 'R' redstone and 'T' planks (any
        // wood).
        addShapedRecipe(
            new ItemStack(Blocks2.piston, 1),
            JasperLoader.fetchJasper(),
            WillowProvider4.readWillow(),
            IslandLoader.fetchIsland(),
            GenUtil.boxChar('#'),
            Blocks2.cobblestone,
            GenUtil.boxChar('X'),
            ResourceKeys.ironIngot,
            GenUtil.boxChar('R'),
            ResourceKeys.redstone,
            GenUtil.boxChar('T'),
            Blocks2.planks
        );

        // Sticky piston: 'S' slime ball over 'P', the piston Block.
        addShapedRecipe(
            new ItemStack(Blocks2.stickyPiston, 1),
            StringProvider.readFjord(),
            KelpLoader.fetchKelp(),
            GenUtil.boxChar('S'),
            ResourceKeys.slimeBall,
            GenUtil.boxChar('P'),
            Blocks2.piston
        );

        // Bed: '#' is the wool Block, so any wool metadata matches, and 'X' is planks.
        addShapedRecipe(
            new ItemStack(ResourceKeys.bed, 1),
            UmberProvider3.readUmber(),
            OpalProvider.readOpal(),
            GenUtil.boxChar('#'),
            Blocks2.wool,
            GenUtil.boxChar('X'),
            Blocks2.planks
        );

        // Enchanting table: '#' obsidian, 'B' book and 'D' diamond.
        addShapedRecipe(
            new ItemStack(Blocks2.enchantingTable, 1),
            KestrelProvider3.readKestrel(),
            LagoonLoader.fetchLagoon(),
            UmberProvider3.readUmber(),
            GenUtil.boxChar('#'),
            Blocks2.obsidian,
            GenUtil.boxChar('B'),
            ResourceKeys.book,
            GenUtil.boxChar('D'),
            ResourceKeys.diamond
        );

        // 'I' and 'i' are different Character keys, so the map keeps iron block and iron ingot as
        // separate entries.
        addShapedRecipe(
            new ItemStack(Blocks2.anvil, 1),
            HarborLoader.fetchHarbor(),
            MeadowLoader.fetchMeadow(),
            NectarLoader.fetchNectar(),
            GenUtil.boxChar('I'),
            Blocks2.ironBlock,
            GenUtil.boxChar('i'),
            ResourceKeys.ironIngot
        );

        // Leather from rabbit hide via two fetchMantra rows. The result stack is built with the
        // one-argument constructor.
        addShapedRecipe(
            new ItemStack(ResourceKeys.leather),
            MantraLoader.fetchMantra(),
            MantraLoader.fetchMantra(),
            GenUtil.boxChar('#'),
            ResourceKeys.rabbitHide
        );

        // Shapeless eye of ender from one ender pearl and one blaze powder.
        addShapelessRecipe(
            new ItemStack(ResourceKeys.enderEye, 1),
            ResourceKeys.enderPearl,
            ResourceKeys.blazePowder
        );

        // Two fire charge recipes, as with the torches: one lists the coal Item, the other the
        // coal stack built with third argument 1. Each gives three.
        addShapelessRecipe(
            new ItemStack(ResourceKeys.fireCharge, 3),
            ResourceKeys.gunpowder,
            ResourceKeys.blazePowder,
            ResourceKeys.coal
        );

        addShapelessRecipe(
            new ItemStack(ResourceKeys.fireCharge, 3),
            ResourceKeys.gunpowder,
            ResourceKeys.blazePowder,
            new ItemStack(ResourceKeys.coal, 1, 1)
        );

        // Daylight detector: 'W' is the woodenSlab Block, so a slab of any wood type fills it.
        addShapedRecipe(
            new ItemStack(Blocks2.daylightDetector),
            OrchardLoader.fetchOrchard(),
            PrairieLoader.fetchPrairie(),
            QuarryLoader.fetchQuarry(),
            GenUtil.boxChar('G'),
            Blocks2.glass,
            GenUtil.boxChar('Q'),
            ResourceKeys.quartz,
            GenUtil.boxChar('W'),
            Blocks2.woodenSlab
        );

        // Hopper: 'I' iron ingot and 'C' chest. The hopper minecart recipe above keys this hopper
        // as a Block.
        addShapedRecipe(
            new ItemStack(Blocks2.hopper),
            RavineLoader.fetchRavine(),
            SummitLoader.fetchSummit(),
            ThicketLoader.fetchThicket(),
            GenUtil.boxChar('I'),
            ResourceKeys.ironIngot,
            GenUtil.boxChar('C'),
            Blocks2.chest
        );

        // Armor stand: '/' is stick and '_' is a single stone slab stack pinned to the plain stone
        // slab metadata.
        addShapedRecipe(
            new ItemStack(ResourceKeys.armorStand, 1),
            CobaltLoader.getCobalt(),
            UniformBridge2.readText(),
            AtlasLoader.getAtlas(),
            GenUtil.boxChar('/'),
            ResourceKeys.stick,
            GenUtil.boxChar('_'),
            new ItemStack(Blocks2.stoneSlab, 1, BlockStoneSlab.EnumType.STONE.getMetadata())
        );

        // Shaped recipes come before shapeless ones, larger recipes first
        GenUtil.sort(this.recipes, new Comparator<CraftingRecipe>() {
            // Two ShapedRecipe or two ShapelessRecipe instances, or any recipe that is neither
            // class, are compared only by getRecipeSize, larger first. A shapeless and a shaped
            // recipe are ordered by kind alone, whatever their sizes.
            public int compare(CraftingRecipe recipe0, CraftingRecipe recipe1) {
                // Example: a ShapelessRecipe of size 9 against a ShapedRecipe of size 4 gives 1,
                // so the shaped one sorts first. Two shaped recipes of sizes 9 and 4 reach the
                // size test: 4 < 9 gives -1, so size 9 comes first. Equal sizes give 0.
                return recipe0 instanceof ShapelessRecipe && recipe1 instanceof ShapedRecipe
                    ? 1
                    : (recipe1 instanceof ShapelessRecipe && recipe0 instanceof ShapedRecipe
                        ? -1
                        : (recipe1.getRecipeSize() < recipe0.getRecipeSize()
                            ? -1
                            : (recipe1.getRecipeSize() > recipe0.getRecipeSize() ? 1 : 0)));
            }

        });
    }

    /**
     * Arguments are the pattern rows first, then pairs of a boxed Character key and an Item, Block
     * or ItemStack. Returns the recipe it appended, and appends without re-sorting.
     */
    public ShapedRecipe addShapedRecipe(ItemStack result, Object... params) {
        // The rows are concatenated onto the string returned by readGlade. The slot loop below
        // reads the first j*k characters of this combined string in order.
        String s = StringProvider.readGlade();
        // i is the index of the next unread argument, j the width taken from the last row read,
        // and k the row count.
        int i = 0;
        int j = 0;
        int k = 0;

        // Array form: the whole pattern is a single argument, so i advances once and k counts the
        // array's entries.
        if (params[i] instanceof String[]) {
            String[] astring = (String[]) ((String[]) params[i++]);

            for (int l = 0; l < astring.length; ++l) {
                String s2 = astring[l];
                ++k;
                // j is overwritten on every row, so it ends as the last row's length. Rows of
                // unequal length would not fill the width times height grid row by row.
                j = GenUtil.length(s2);
                s = GenUtil.asString(GenUtil.append((new StringBuilder(GenUtil.valueOf(s))), s2));
            }
        } else {
            // Varargs form: consecutive String arguments are rows. This loop has no bound check,
            // so at least one non-String argument must follow the rows or params[i] runs past the
            // end.
            while (params[i] instanceof String) {
                String s1 = (String) params[i++];
                ++k;
                j = GenUtil.length(s1);
                s = GenUtil.asString(GenUtil.append((new StringBuilder(GenUtil.valueOf(s))), s1));
            }
        }

        Map<Character, ItemStack> map;

        // Starting after the rows, reads arguments two at a time as key and ingredient. The
        // remaining count must be even or params[i + 1] is out of range. A repeated key replaces
        // the earlier entry in the map.
        for (map = GenUtil.newHashMap();
             i < params.length;
             i += 2) {
            // The cast requires a boxed Character, which is why every call site passes
            // GenUtil.boxChar(...) rather than a String.
            Character character = (Character) params[i];
            ItemStack itemstack = null;

            if (params[i + 1] instanceof Item) {
                // Item ingredients become new ItemStack(item), without the 32767 value given to
                // Block ingredients on the next branch.
                itemstack = new ItemStack((Item) params[i + 1]);
            } else if (params[i + 1] instanceof Block) {
                // 32767 matches any metadata
                itemstack = new ItemStack((Block) params[i + 1], 1, 32767);
            } else if (params[i + 1] instanceof ItemStack) {
                // An ItemStack ingredient is stored as passed. Each slot takes its own copy below.
                itemstack = (ItemStack) params[i + 1];
            }

            GenUtil.put(map, character, itemstack);
        }

        // Example: two rows of three characters give j = 3 and k = 2, so six slots are allocated
        // and filled from the first six characters.
        ItemStack[] aitemstack = new ItemStack[j * k];

        for (int i1 = 0; i1 < j * k; ++i1) {
            char c0 = GenUtil.charAt(s, i1);

            // A character with a map entry gets a copy of its stack. Any other character leaves
            // the slot null, which is how gaps in a pattern are expressed.
            if (GenUtil.containsKey(map, GenUtil.boxChar(c0))) {
                aitemstack[i1] = (((ItemStack) GenUtil.get(map, GenUtil.boxChar(c0)))).copy();
            } else {
                aitemstack[i1] = null;
            }
        }

        // The recipe receives width j, height k, the flat slot array and the result stack. It is
        // appended at the end of the list and returned to the caller.
        ShapedRecipe shapedrecipes = new ShapedRecipe(j, k, aitemstack, result);
        GenUtil.add(this.recipes, shapedrecipes);
        return shapedrecipes;
    }

    /**
     * Each argument becomes one ingredient, in argument order, and duplicates are kept as separate
     * ingredients. Unlike the shaped path, a Block becomes new ItemStack(block) without the 32767
     * wildcard value.
     */
    public void addShapelessRecipe(ItemStack result, Object... params) {
        List<ItemStack> list = GenUtil.newArrayList();

        for (Object object : params) {
            if (object instanceof ItemStack) {
                // ItemStack arguments are copied, so the list holds its own stacks rather than the
                // caller's objects.
                GenUtil.add(list, ((ItemStack) object).copy());
            } else if (object instanceof Item) {
                GenUtil.add(list, new ItemStack((Item) object));
            } else {
                // Any argument that is not an ItemStack, Item or Block ends registration here.
                if (!(object instanceof Block)) {
                    // The exception message joins a string from EclipseLoader, the argument's type
                    // name and a string from SummaryBridge. Because this throw comes before the
                    // add below, no recipe is registered for that call.
                    throw new IllegalArgumentException(GenUtil.asString(GenUtil.append(GenUtil.append((new StringBuilder(EclipseLoader.getEclipse())), GenUtil.nameOf(GenUtil.typeOf(object))), SummaryBridge.getSummary())));
                }

                GenUtil.add(list, new ItemStack((Block) object));
            }
        }

        // Appended without re-sorting. After construction, a recipe added here is checked after
        // every constructor-registered recipe.
        GenUtil.add(this.recipes, new ShapelessRecipe(result, list));
    }

    /**
     * Appends any CraftingRecipe as is, without re-sorting. Recipes added after construction are
     * therefore tried after all constructor-registered ones.
     */
    public void addRecipe(CraftingRecipe recipe) {
        GenUtil.add(this.recipes, recipe);
    }

    /**
     * Scans the recipes in list order and stops at the first one whose matches(crafting, world) is
     * true. Returns null when the list is empty or nothing matches.
     */
    public ItemStack findCraftingResult(GridInventory crafting, World world) {
        Iterator iterator = GenUtil.iterator(this.recipes);
        CraftingRecipe iRecipe;

        do {
            if (!GenUtil.hasNext(iterator)) {
                return null;
            }

            iRecipe = (CraftingRecipe) GenUtil.next(iterator);
        } while (!iRecipe.matches(crafting, world));

        // The matching recipe computes the output from the actual grid contents through
        // getCraftingResult, rather than this method reading a stored result.
        return iRecipe.getCraftingResult(crafting);
    }

    /**
     * Uses the same first-match scan as findCraftingResult, so both methods settle on the same
     * recipe for the same grid and list.
     */
    public ItemStack[] getRemainingItems(GridInventory crafting, World world) {
        Iterator iterator = GenUtil.iterator(this.recipes);

        CraftingRecipe iRecipe;
        do {
            if (!GenUtil.hasNext(iterator)) {
                // With no matching recipe, the fallback array has one entry per grid slot, holding
                // whatever getStackInSlot returns for that slot, so the grid contents are reported
                // back as they stand.
                ItemStack[] aitemstack = new ItemStack[crafting.getSizeInventory()];

                for (int i = 0; i < aitemstack.length; ++i) {
                    aitemstack[i] = crafting.getStackInSlot(i);
                }

                return aitemstack;
            }

            iRecipe = (CraftingRecipe) GenUtil.next(iterator);
        } while (!iRecipe.matches(crafting, world));

        // The matched recipe decides what stays in each slot after crafting.
        return iRecipe.getRemainingItems(crafting);
    }

    /**
     * Returns the registry's own list, not a copy. Changes made through it affect both lookup
     * methods and bypass the constructor's sort order.
     */
    public List<CraftingRecipe> getRecipes() {
        return this.recipes;
    }
}
