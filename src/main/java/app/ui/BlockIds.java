/*
 * Swaps the texture on rendered block faces for connected, random or position-based variants,
 * driven by spec files loaded from resource packs. reloadModels and loadModelFiles parse the specs
 * and index them in two static tables: stateModels by sprite id and variantModels by block id.
 * rotateQuadFor is the render-time entry point. It calls lookupModel and findModel to choose a
 * replacement sprite; selectModel filters each candidate spec by metadata, face, height and biome,
 * then hands off to a kind-specific picker that inspects neighbours or position. When the winning
 * sprite differs, the quad's UVs are remapped onto it and the result is memoised. Until
 * reloadModels has built rotationCache and the tables, every call returns its input unchanged;
 * rotateQuadFor is synchronized on the class, but reloadModels and findModel are not.
 */
package app.ui;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPane;
import net.minecraft.block.BlockQuartz;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

import app.bridge2.StringProvider;
import app.bridge2.StringSourceFacade32;
import app.bridge2.StringSourceFacade34;
import app.bridge2.StringSourceFacade36;
import app.bridge2.TranslatorBridge;
import app.bridge2.DecoderBridge;
import app.bridge2.ParserBridge;
import app.bridge2.LabelBridge;
import app.bridge2.CaptionBridge;
import app.bridge2.DelegateHolder03;
import app.bridge2.DelegateHolder05;
import app.bridge2.DelegateHolder07;
import app.bridge2.DelegateHolder08;
import app.bridge2.DelegateHolder10;
import app.bridge2.DelegateHolder13;
import app.bridge2.DelegateHolder12;
import app.bridge2.DelegateHolder11;
import app.bridge2.DelegateHolder14;
import app.bridge2.DelegateHolder09;
import app.bridge2.DelegateHolder15;
import app.bridge2.DelegateHolder32;
import app.bridge2.TagHolder2;
import app.bridge2.HintHolder2;
import app.bridge2.SuffixHolder2;
import app.bridge2.PrefixHolder2;
import app.bridge2.LocaleHolder2;
import app.bridge2.RegionHolder3;
import app.bridge2.FooterHolder3;
import app.bridge2.ZuluBridge;
import app.bridge2.EtaBridge;
import app.bridge2.XrayBridge;
import app.bridge2.TangoBridge;
import app.bridge2.YankeeBridge;
import app.bridge2.UniformBridge;
import app.bridge2.AmberBridge;
import app.bridge2.WhiskeyBridge;
import app.bridge2.VictorBridge;
import app.bridge2.RhoBridge;
import app.bridge2.StringProviderHolder9;
import app.bridge2.StringProviderHolder15;
import app.bridge2.JadeHolder6;
import app.bridge2.NoticeSourceHolder;
import app.bridge2.TitleSourceHolder3;
import app.bridge2.PathEndHolder;
import app.bridge2.MessagePartHolder;
import app.bridge2.IsleHolder;
import app.bridge2.JuniperHolder9;
import app.bridge2.DelegateHolder58;
import app.bridge2.GammaBridge2;
import app.bridge2.DeltaBridge6;
import app.bridge2.EpsilonBridge2;
import app.bridge2.ZetaBridge3;
import app.bridge2.AbstractHolder2;
import app.bridge2.CoupletHolder;
import app.bridge2.QuatrainHolder;
import app.bridge2.RubricHolder3;
import app.bridge2.StringHolder01;
import app.bridge2.StringHolder052;
import app.bridge2.StringHolder062;
import app.bridge2.StringHolder082;
import app.bridge2.StringHolder092;
import app.bridge2.JasperLoader;
import app.bridge2.BlockNameLoader;

/**
 * Connected-texture manager.
 *
 * Parses model spec files and applies appropriate textures based on connections,
 * facing, etc.
 */
public class BlockIds {

    // Rotation caches by sprite ID (lazily initialized)
    private static Map[] rotationCache = null;

    // Model definitions (null if no spec files)
    private static TextureSpec[][] variantModels = null;
    /**
     * stateModels holds one slot per sprite id and variantModels one slot per block id; each slot
     * is a list of specs in priority order, or null. A table is null when nothing was loaded, and
     * findModel then skips it.
     */
    private static TextureSpec[][] stateModels = null;

    /**
     * True when some spec's output sprite is also an input sprite of a spec, so one replacement
     * can trigger another; lookupModel runs extra passes only when this is set.
     */
    private static boolean multipass = false;

    // Face indices
    private static final int SIDE_DOWN = 0;
    /**
     * These values serve as side2 throughout, and as bit positions in a spec's flags mask;
     * facingIndex returns -1 for "no face", which most checks treat as "skip".
     */
    private static final int SIDE_UP = 1;
    private static final int SIDE_NORTH = 2;
    private static final int SIDE_SOUTH = 3;
    private static final int SIDE_WEST = 4;
    private static final int SIDE_EAST = 5;

    // Axis indices
    private static final int AXIS_X = 0;
    /**
     * Compared against the two axis bits that rotatePillarFacing extracts from pillar metadata.
     */
    private static final int AXIS_Y = 1;
    private static final int AXIS_Z = 2;

    // Block identifier table
    private static final String[] blockNames = { StringProvider.blockNameText(), StringSourceFacade34.fetchString34(), StringProvider.blockLabelText(), StringSourceFacade36.fetchString36(), JasperLoader.getJasper(), ParserBridge.parserText(), BlockNameLoader.readBlockName(), HintHolder2.getHint(), StringProviderHolder9.loadText9(), RhoBridge.fetchRho(), LocaleHolder2.getLocale(), RegionHolder3.getRegion(), DecoderBridge.decoderText(), TranslatorBridge.translatorText(), StringProviderHolder15.loadText15(), SuffixHolder2.getSuffix(), StringSourceFacade32.fetchString32(), TagHolder2.getTag(), CaptionBridge.getCaption(), StringProvider.blockTitleText(), StringProvider.blockCaptionText(), DelegateHolder03.value(), DelegateHolder05.value(), JadeHolder6.readJade(), StringProvider.blockTagText(), StringProvider.blockKeyText(), LabelBridge.getLabel() };

    // Table mapping a connection code to a tile index (64 entries)
    private static final int[] stateToIndex = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 0, 0, 0,
            12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 0, 0, 0, 0,
            24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 0, 0, 0, 0,
            36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 0, 0, 0, 0, 0 };

    /** The "not found" block state. */
    public static final IBlockState defaultState = Blocks2.genericBlock01.getDefaultState();

    /** Fallback model used internally (e.g., texture fence sides). */
    private static TextureAnimation fallbackModel = null;

    // ========================================================================
    // Public API
    // ========================================================================

    /**
     * Retexture a block quad based on its position and the model settings.
     */
    public static synchronized BlockFace rotateQuadFor(BlockAccess2 world, IBlockState bs, BlockPos pos, BlockFace quad, BlockInfoCache blkcache) {
        // The face's current sprite is the lookup key for both model tables; the block, neighbours
        // and position decide which spec applies.
        TextureAnimation tex = quad.getBlockFaceUv();

        // A quad with no sprite cannot be matched against any spec, so it is passed through
        // untouched.
        if (tex == null) return quad;

        Block b = bs.getBlock();
        EnumFacing facing = quad.getFacing();

        // Texture fence sides
        if (b instanceof BlockPane && GenUtil.textMatches(tex.getIconName(), PrefixHolder2.getPrefix())) {
            // Compares by instance, so only a neighbour in exactly the same state in front of this
            // face switches the pane side to fallbackModel.
            IBlockState rel = world.getBlockState(pos.shift(quad.getFacing()));
            if (rel == bs) return rotateQuadCached(fallbackModel, b, bs, quad);
        }

        // Variant model
        TextureAnimation rot = lookupModel(world, bs, pos, facing, tex, blkcache);
        // An identical sprite means no rule applied, so the original quad is reused and nothing is
        // allocated or cached.
        if (rot == tex) return quad;

        return rotateQuadCached(rot, b, bs, quad);
    }

    // ========================================================================
    // Quad rotation
    // ========================================================================

    private static BlockFace rotateQuadCached(TextureAnimation to, Block b, IBlockState state, BlockFace quad) {
        // rotationCache is null until reloadModels completes, or when connected textures are
        // disabled; in that case no quad is ever remapped.
        if (rotationCache == null) return quad;
        int id = to.getSpriteId();
        // A sprite id outside the array sized at reload time cannot be cached, so the quad is
        // returned without remapping rather than remapped uncached.
        if (id < 0 || id >= rotationCache.length) return quad;

        Map cache = rotationCache[id];
        // One map per target sprite, created on first use. It is keyed by quad identity, so two
        // equal-looking quads from different models are cached separately.
        if (cache == null) {
            cache = new IdentityHashMap(1);
            rotationCache[id] = cache;
        }

        BlockFace newQuad = (BlockFace) GenUtil.mapGet(cache, quad);
        // On a miss the remapped quad is built once and stored; later calls with the same quad
        // object and target sprite get that same instance back.
        if (newQuad == null) {
            newQuad = rotateQuadData(quad, to);
            GenUtil.mapPut(cache, quad, newQuad);
        }
        return newQuad;
    }

    private static BlockFace rotateQuadData(BlockFace quad, TextureAnimation to) {
        // The vertex array is cloned, so the source quad, which is also the cache key, is never
        // modified.
        int[] vdata = quad.getVertexData().clone();
        TextureAnimation from = quad.getBlockFaceUv();

        // A quad always has four vertices; only their texture coordinates change.
        for (int i = 0; i < 4; ++i) {
            rotateVertex(vdata, i, from, to);
        }

        // Tint index and facing are carried over; only the sprite reference and the UVs differ
        // from the source quad.
        BlockFace newQuad = new BlockFace(vdata, quad.getTintIndex(), quad.getFacing(), to);

        return newQuad;
    }

    private static void rotateVertex(int[] vdata, int vertexIndex, TextureAnimation from, TextureAnimation to) {
        // The array is treated as four equal vertex records. For example, with 28 ints the stride
        // is 7, so vertex 2 starts at 14 and its u and v sit at 18 and 19.
        int step = vdata.length / 4;
        int pos = step * vertexIndex;

        // The u and v floats are stored as raw int bits at offsets 4 and 5 of each vertex record.
        float u = GenUtil.intBitsToFloat(vdata[pos + 4]);
        float v = GenUtil.intBitsToFloat(vdata[pos + 4 + 1]);

        // Invert original transform
        double u0 = from.toRelativeU(u);
        double v0 = from.toRelativeV(v);

        // Apply new transform
        vdata[pos + 4] = GenUtil.floatToIntBits(to.toAbsoluteU(u0));
        vdata[pos + 4 + 1] = GenUtil.floatToIntBits(to.toAbsoluteV(v0));
    }

    // ========================================================================
    // Model lookup
    // ========================================================================

    private static TextureAnimation lookupModel(BlockAccess2 world, IBlockState bs, BlockPos pos, EnumFacing facing, TextureAnimation tex, BlockInfoCache blkcache) {
        // The first pass may consult both tables; later passes only follow sprite-to-sprite rules.
        TextureAnimation current = findModel(world, bs, pos, facing, tex, true, blkcache);
        // Without chained specs, or when the first pass changed nothing, a second pass could not
        // produce a different answer.
        if (!multipass) return current;
        if (current == tex) return current;

        TextureAnimation prev = current;
        // At most three extra passes, so four findModel calls in total. This bounds chains,
        // including cycles such as A to B to A.
        for (int i = 0; i < 3; ++i) {
            // needModel false restricts these passes to stateModels, keyed by the sprite produced
            // by the previous pass.
            current = findModel(world, bs, pos, facing, prev, false, blkcache);
            // A pass that returns its own input means the chain has settled.
            if (current == prev) break;
            prev = current;
        }

        return current;
    }

    /**
     * Look up a model replacement for the given texture, position, and facing.
     * Returns the replacement texture or the original if no rule applies.
     */
    public static TextureAnimation findModel(BlockAccess2 world, IBlockState bs, BlockPos pos, EnumFacing facing, TextureAnimation tex, boolean needModel, BlockInfoCache blkcache) {
        Block b = bs.getBlock();
        // The spec checks need the state's metadata accessors, which only BlockStateBase provides;
        // any other state keeps its texture.
        if (!(bs instanceof BlockStateBase)) return tex;
        BlockStateBase bsb = (BlockStateBase) bs;

        // State-based model
        if (stateModels != null) {
            // Sprite-keyed specs are tried first and take precedence over block-keyed specs for
            // the same quad.
            int texId2 = tex.getSpriteId();
            if (texId2 >= 0 && texId2 < stateModels.length) {
                TextureSpec[] stateModelList = stateModels[texId2];

                if (stateModelList != null) {
                    int side2 = facingIndex(facing);

                    for (int i = 0; i < stateModelList.length; ++i) {
                        TextureSpec model = stateModelList[i];

                        // A spec is only a candidate here when hasTile accepts this state's dm()
                        // value.
                        if (model == null || !model.hasTile(bsb.dm())) continue;

                        // The first spec whose selectModel returns non-null wins; a null means
                        // that spec rejected this face, and the search moves on to the next one.
                        TextureAnimation newTex = selectModel(model, world, bsb, pos, side2, tex, blkcache);
                        if (newTex != null) return newTex;
                    }
                }
            }
        }

        // Normal (variant/layer) model
        if (variantModels != null && needModel) {
            // The block id comes from the caller's cache rather than from bs, so the cache must
            // describe the block at pos.
            int blockId = blkcache.getBlockId();

            if (blockId >= 0 && blockId < variantModels.length) {
                TextureSpec[] models = variantModels[blockId];

                if (models != null) {
                    int side = facingIndex(facing);

                    for (int i = 0; i < models.length; ++i) {
                        TextureSpec model = models[i];
                        // A block-keyed spec applies only when it lists the face's current sprite
                        // among its inputs.
                        if (model == null || !model.hasSprite(tex)) continue;

                        TextureAnimation newTex = selectModel(model, world, bsb, pos, side, tex, blkcache);
                        if (newTex != null) return newTex;
                    }

                    // Returns the input sprite when the block has specs but none produced a
                    // replacement.
                    return tex;
                }
            }
        }

        return tex;
    }

    // ========================================================================
    // Facing conversions
    // ========================================================================

    public static int facingIndex(EnumFacing facing) {
        // A null facing yields -1, which makes selectModel skip the face-mask check and makes most
        // pickers fall through to their defaults.
        if (facing == null) return -1;
        switch (facing) {
            case DOWN:
                return SIDE_DOWN;
            case UP:
                return SIDE_UP;
            case NORTH:
                return SIDE_NORTH;
            case SOUTH:
                return SIDE_SOUTH;
            case WEST:
                return SIDE_WEST;
            case EAST:
                return SIDE_EAST;
            default:
                return -1;
        }
    }

    /**
     * Inverse of facingIndex for the six valid indices; any other value maps to UP.
     */
    private static EnumFacing indexToFacing(int side) {
        switch (side) {
            case SIDE_DOWN:
                return EnumFacing.DOWN;
            case SIDE_UP:
                return EnumFacing.UP;
            case SIDE_NORTH:
                return EnumFacing.NORTH;
            case SIDE_SOUTH:
                return EnumFacing.SOUTH;
            case SIDE_WEST:
                return EnumFacing.WEST;
            case SIDE_EAST:
                return EnumFacing.EAST;
            default:
                return EnumFacing.UP;
        }
    }

    // ========================================================================
    // Model selection
    // ========================================================================

    private static TextureAnimation selectModel(TextureSpec model, BlockAccess2 world, BlockStateBase bsb, BlockPos pos, int side2, TextureAnimation origTex, BlockInfoCache blkcache) {
        // facingRot records how a rotated block is turned (0 none, 1 and 2 the two rotations), and
        // modelMeta may be narrowed so specs written for fewer metadata values still match.
        int facingRot = 0;
        int actualMeta = bsb.bL();
        int modelMeta = actualMeta;
        Block b = bsb.getBlock();

        // BlockRotatedPillar
        if (b instanceof BlockRotatedPillar) {
            // For pillars, the rotation comes only from the axis bits of the metadata.
            facingRot = rotatePillarFacing(side2, actualMeta);
            // Specs that list at most four metadata values are matched on the low two bits only,
            // ignoring the axis bits.
            if (model.maxIndex() <= 3) modelMeta = actualMeta & 0x03;
        }

        // BlockQuartz
        if (b instanceof BlockQuartz) {
            // Quartz metadata 3 and 4 select a rotation; the other values are unrotated.
            facingRot = rotateQuartzFacing(side2, actualMeta);
            // Specs that cover only metadata 0 to 2 treat every higher value as 2.
            if (model.maxIndex() <= 2 && modelMeta > 2) modelMeta = 2;
        }

        // Check metadata
        if (!model.hasFrame(bsb.dm(), modelMeta)) return null;

        // Check facing
        if (side2 >= 0 && model.flags != 0x3F) {
            // A flags value of 0x3F (all six face bits) accepts every face, so the check is
            // skipped. Otherwise the face is first turned into the block's frame. For example,
            // with flags 0x0C a north face (2) on an unrotated block tests bit 2 and passes; with
            // facingRot 1 it becomes 1, tests bit 1 and is rejected.
            int side3 = side2;
            if (facingRot != 0) side3 = rotateFacing(side2, facingRot);
            // The shift binds tighter than &, so this tests bit side3 of flags.
            if ((1 << side3 & model.flags) == 0) return null;
        }

        // Check Y range
        int y = pos.getY();
        // originX and size act as the inclusive lower and upper Y bounds; a block at either bound
        // still matches.
        if (y < model.originX || y > model.size) return null;

        // Check biome
        if (model.regions != null) {
            // The biome is fetched only when the spec restricts biomes.
            Biome bb = world.getBiome(pos);
            if (!model.hasRegion(bb)) return null;
        }

        TextureAnimation newTex = null;

        // A kind outside 1 to 9 leaves newTex null, so the spec is treated as not applying.
        switch (model.kind) {
            case 1:
                newTex = computeConnections(model, world, bsb, pos, facingRot, side2, origTex, actualMeta, blkcache);
                break;
            case 2:
                newTex = pickCornerVariant(model, world, bsb, pos, facingRot, side2, origTex, actualMeta);
                break;
            case 3:
                newTex = pickStraightVariant(model, world, bsb, pos, facingRot, side2, origTex, actualMeta);
                break;
            case 4:
                newTex = pickVariant(model, pos, side2);
                break;
            case 5:
                newTex = pickSideVariant(model, pos, side2);
                break;
            case 6:
                newTex = pickEdgeVariant(model, world, bsb, pos, facingRot, side2, origTex, actualMeta);
                break;
            case 7:
                newTex = defaultVariant(model);
                break;
            case 8:
                newTex = pickMirroredVariant(model, world, bsb, pos, facingRot, side2, origTex, actualMeta);
                break;
            case 9:
                newTex = pickInvertedVariant(model, world, bsb, pos, facingRot, side2, origTex, actualMeta);
                break;
        }

        return newTex;
    }

    // ========================================================================
    // Facing rotation helpers
    // ========================================================================

    private static int rotateFacing(int side2, int facingRot) {
        // Maps a world face into the frame of a rotated block; faces on the rotation axis are
        // unchanged, and unknown rotations are ignored.
        switch (facingRot) {
            case 0:
                return side2;
            // For rotation 1, down, up, north and south are mapped to north, south, up and down;
            // west and east stay as they are.
            case 1:
                switch (side2) {
                    case SIDE_DOWN:
                        return 2;
                    case SIDE_UP:
                        return 3;
                    case SIDE_NORTH:
                        return 1;
                    case SIDE_SOUTH:
                        return 0;
                    default:
                        return side2;
                }
            case 2:
                switch (side2) {
                    case SIDE_DOWN:
                        return 4;
                    case SIDE_UP:
                        return 5;
                    case SIDE_WEST:
                        return 1;
                    case SIDE_EAST:
                        return 0;
                    default:
                        return side2;
                }
            default:
                return side2;
        }
    }

    /**
     * The result depends only on the metadata: axis = (meta & 0x0C) >> 2. For example, meta 4
     * gives axis 1 (Y) and rotation 2, meta 8 gives axis 2 (Z) and rotation 1, and axis 0 or 3
     * gives 0.
     */
    private static int rotatePillarFacing(int side2, int actualMeta) {
        int axis = (actualMeta & 0x0C) >> 2;
        switch (axis) {
            case AXIS_Y:
                return 2;
            case AXIS_Z:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Metadata 3 gives rotation 2, metadata 4 gives rotation 1, and any other value gives 0.
     */
    private static int rotateQuartzFacing(int side2, int actualMeta) {
        switch (actualMeta) {
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    // ========================================================================
    // Model variant selection implementations
    // ========================================================================

    private static TextureAnimation pickVariant(TextureSpec model, BlockPos pos, int side2) {
        // A single sprite needs no hashing.
        if (model.frameSprites.length == 1) return model.frameSprites[0];

        // Integer division groups faces so they share a seed. With colorMode 6, all faces 0 to 5
        // become 0 and look alike; with colorMode 2, face 3 becomes 2 and matches face 2; with
        // colorMode 1, every face differs.
        int side = side2 / model.colorMode * model.colorMode;
        int seed = DisplayConfig.hashState(pos, side);
        // Clearing the sign bit keeps the later modulo results non-negative.
        seed &= 0x7FFFFFFF;

        int index;
        if (model.durations != null) {
            // With durations, the seed picks a point in the total weight, and the first boundary
            // above that point chooses the sprite. For example, with frameStarts {2,5,6} and
            // totalTicks 6, seed 13 gives 1 and index 0, while seed 9 gives 3 and index 1.
            int pos2 = seed % model.totalTicks;
            int[] boundaries = model.frameStarts;
            index = 0;
            // If no boundary exceeds pos2, index stays 0.
            for (int i = 0; i < boundaries.length; ++i) {
                if (pos2 < boundaries[i]) {
                    index = i;
                    break;
                }
            }
        } else {
            // Without durations, every sprite is equally likely.
            index = seed % model.frameSprites.length;
        }

        return model.frameSprites[index];
    }

    /**
     * Always the first sprite, whatever the position or neighbours; the spec must have at least
     * one.
     */
    private static TextureAnimation defaultVariant(TextureSpec model) {
        return model.frameSprites[0];
    }

    /**
     * Tiles a columns by rows grid of sprites across each face by block coordinate, so adjacent
     * blocks show adjacent tiles.
     */
    private static TextureAnimation pickSideVariant(TextureSpec model, BlockPos pos, int side2) {
        if (model.frameSprites.length == 1) return model.frameSprites[0];

        int index;
        int px = pos.getX();
        int py = pos.getY();
        int pz = pos.getZ();
        int a = 0;
        int b = 0;

        // Each face gets a 2D coordinate whose direction matches how the face is viewed. Negations
        // and the -1 offsets mirror the axes on north, east and the vertical, so tiles run left to
        // right and top to bottom. A side of -1 leaves both at 0.
        switch (side2) {
            case SIDE_DOWN:
                a = px;
                b = pz;
                break;
            case SIDE_UP:
                a = px;
                b = pz;
                break;
            case SIDE_NORTH:
                a = -px - 1;
                b = -py;
                break;
            case SIDE_SOUTH:
                a = px;
                b = -py;
                break;
            case SIDE_WEST:
                a = pz;
                b = -py;
                break;
            case SIDE_EAST:
                a = -pz - 1;
                b = -py;
                break;
        }

        // Java's % keeps the sign of the dividend, so negative coordinates are shifted back into
        // range. For example, with 3 columns and 2 rows, north at x=4, y=5 gives a=-5 (becomes 1)
        // and b=-5 (becomes 1), so the index is 1*3+1=4.
        a %= model.columns;
        b %= model.rows;

        if (a < 0) a += model.columns;
        if (b < 0) b += model.rows;

        // Row-major indexing, so frameSprites must hold at least columns*rows sprites.
        index = b * model.columns + a;

        return model.frameSprites[index];
    }

    // ========================================================================
    // Neighbor comparison
    // ========================================================================

    private static boolean matchesNeighbor(TextureSpec model, BlockAccess2 world, IBlockState bs, BlockPos nPos, int side2, TextureAnimation currentTex, int actualMeta) {
        // Decides whether the block at nPos counts as "connected" to bs for this face; the result
        // drives every neighbour-based picker.
        IBlockState bs2 = world.getBlockState(nPos);

        // The identical state instance always connects, whatever the layout.
        if (bs == bs2) return true;

        // Layout 2 connects when the neighbour's rendered sprite on the same face is the very
        // sprite being replaced, even for a different block.
        if (model.layout == 2) {
            if (bs2 == null) return false;
            // The "not found" state never connects.
            if (bs2 == defaultState) return false;
            TextureAnimation otherTex = neighborModel(world, nPos, bs2, side2);
            if (otherTex == currentTex) return true;
            return false;
        } else if (model.layout == 3) {
            // Layout 3 connects any two blocks whose material objects are the same instance.
            if (bs2 == null) return false;
            if (bs2 == defaultState) return false;
            return bs2.getBlock().getMaterial() == bs.getBlock().getMaterial();
        }

        // Any other layout connects only identical states, which was already checked above.
        return false;
    }

    /**
     * Finds the sprite the neighbour's baked model shows on the given face, or null when the model
     * or a matching quad cannot be found.
     */
    private static TextureAnimation neighborModel(BlockAccess2 world, BlockPos nPos, IBlockState bs2, int side2) {
        // The actual state can differ from the stored one, for example by neighbour-dependent
        // properties, so it is resolved before the baked model is chosen.
        bs2 = bs2.getBlock().getActualState(bs2, world, nPos);

        // Reads the model through the running game client's renderer, so this only works once that
        // client exists.
        BakedRule b = GameClient.getInstance().getBlockRendererDispatcher().getModelShaper().getMapColor(bs2);
        if (b == null) return null;

        EnumFacing side = indexToFacing(side2);
        // Face-culled quads for the side are checked first, and the first one's sprite is used.
        List quadList = b.getQuads(side);

        if (GenUtil.size(quadList) > 0) {
            BlockFace quad = (BlockFace) GenUtil.get(quadList, 0);
            return quad.getBlockFaceUv();
        }

        // Failing that, the first general quad whose facing matches the side is used.
        quadList = b.getGeneralQuads();
        for (int i = 0; i < GenUtil.size(quadList); ++i) {
            BlockFace quad = (BlockFace) GenUtil.get(quadList, i);
            if (quad.getFacing() == side) return quad.getBlockFaceUv();
        }

        return null;
    }

    // ========================================================================
    // Connection-based model selection
    // ========================================================================

    private static TextureAnimation computeConnections(TextureSpec model, BlockAccess2 world, IBlockState bs, BlockPos pos, int facingRot, int side2, TextureAnimation origTex, int actualMeta, BlockInfoCache blkcache) {
        // The flag array is scratch space owned by the caller's cache and is overwritten below.
        // Re-entrant use of the same cache would corrupt it, which the synchronized entry point
        // prevents.
        boolean[] match = blkcache.getFaceVisibility();

        // Each face checks four neighbours in a fixed order. The first two lie along one in-plane
        // axis and the last two along the other, and the order differs by face so the tile layout
        // lines up visually.
        switch (side2) {
            case SIDE_DOWN:
                match[0] = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                match[1] = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                match[2] = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                match[3] = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                break;
            case SIDE_UP:
                match[0] = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                match[1] = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                match[2] = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                match[3] = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                break;
            case SIDE_NORTH:
                match[0] = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                match[1] = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                match[2] = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                match[3] = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                break;
            case SIDE_SOUTH:
                match[0] = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                match[1] = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                match[2] = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                match[3] = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                break;
            case SIDE_WEST:
                match[0] = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                match[1] = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                match[2] = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                match[3] = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                break;
            case SIDE_EAST:
                match[0] = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                match[1] = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                match[2] = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                match[3] = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                break;
        }

        // The 16 combinations of edge connections select a base tile from a 47-tile layout
        // (indices 0 to 46); no connections gives tile 0.
        int index;

        // For example, only match[0] gives 3, match[0] and match[1] give 2, match[2] and match[3]
        // give 24, and all four give 26.
        if (match[0] & !match[1] & !match[2] & !match[3]) index = 3;
        else if (!match[0] & match[1] & !match[2] & !match[3]) index = 1;
        else if (!match[0] & !match[1] & match[2] & !match[3]) index = 12;
        else if (!match[0] & !match[1] & !match[2] & match[3]) index = 36;

        else if (match[0] & match[1] & !match[2] & !match[3]) index = 2;
        else if (!match[0] & !match[1] & match[2] & match[3]) index = 24;
        else if (match[0] & !match[1] & match[2] & !match[3]) index = 15;
        else if (match[0] & !match[1] & !match[2] & match[3]) index = 39;
        else if (!match[0] & match[1] & match[2] & !match[3]) index = 13;
        else if (!match[0] & match[1] & !match[2] & match[3]) index = 37;
        else if (!match[0] & match[1] & match[2] & match[3]) index = 25;
        else if (match[0] & !match[1] & match[2] & match[3]) index = 27;
        else if (match[0] & match[1] & !match[2] & match[3]) index = 38;
        else if (match[0] & match[1] & match[2] & !match[3]) index = 14;
        else if (match[0] & match[1] & match[2] & match[3]) index = 26;
        else index = 0;

        // Tile 0 has no connected edges, so diagonal neighbours cannot change it.
        if (index == 0) return model.frameSprites[index];
        // With corner checks disabled, only edge connections matter, which also avoids four more
        // neighbour lookups.
        if (!DisplayConfig.isCornerCheckEnabled()) return model.frameSprites[index];

        // The same array is reused, now meaning "this diagonal neighbour does NOT connect". Each
        // entry names the corner between two of the edges checked above.
        switch (side2) {
            case SIDE_DOWN:
                match[0] = !matchesNeighbor(model, world, bs, pos.down().west(), side2, origTex, actualMeta);
                match[1] = !matchesNeighbor(model, world, bs, pos.up().west(), side2, origTex, actualMeta);
                match[2] = !matchesNeighbor(model, world, bs, pos.down().east(), side2, origTex, actualMeta);
                match[3] = !matchesNeighbor(model, world, bs, pos.up().east(), side2, origTex, actualMeta);
                break;
            case SIDE_UP:
                match[0] = !matchesNeighbor(model, world, bs, pos.down().east(), side2, origTex, actualMeta);
                match[1] = !matchesNeighbor(model, world, bs, pos.up().east(), side2, origTex, actualMeta);
                match[2] = !matchesNeighbor(model, world, bs, pos.down().west(), side2, origTex, actualMeta);
                match[3] = !matchesNeighbor(model, world, bs, pos.up().west(), side2, origTex, actualMeta);
                break;
            case SIDE_NORTH:
                match[0] = !matchesNeighbor(model, world, bs, pos.up().south(), side2, origTex, actualMeta);
                match[1] = !matchesNeighbor(model, world, bs, pos.down().south(), side2, origTex, actualMeta);
                match[2] = !matchesNeighbor(model, world, bs, pos.up().north(), side2, origTex, actualMeta);
                match[3] = !matchesNeighbor(model, world, bs, pos.down().north(), side2, origTex, actualMeta);
                break;
            case SIDE_SOUTH:
                match[0] = !matchesNeighbor(model, world, bs, pos.down().south(), side2, origTex, actualMeta);
                match[1] = !matchesNeighbor(model, world, bs, pos.up().south(), side2, origTex, actualMeta);
                match[2] = !matchesNeighbor(model, world, bs, pos.down().north(), side2, origTex, actualMeta);
                match[3] = !matchesNeighbor(model, world, bs, pos.up().north(), side2, origTex, actualMeta);
                break;
            case SIDE_WEST:
                match[0] = !matchesNeighbor(model, world, bs, pos.south().east(), side2, origTex, actualMeta);
                match[1] = !matchesNeighbor(model, world, bs, pos.south().west(), side2, origTex, actualMeta);
                match[2] = !matchesNeighbor(model, world, bs, pos.north().east(), side2, origTex, actualMeta);
                match[3] = !matchesNeighbor(model, world, bs, pos.north().west(), side2, origTex, actualMeta);
                break;
            case SIDE_EAST:
                match[0] = !matchesNeighbor(model, world, bs, pos.south().west(), side2, origTex, actualMeta);
                match[1] = !matchesNeighbor(model, world, bs, pos.south().east(), side2, origTex, actualMeta);
                match[2] = !matchesNeighbor(model, world, bs, pos.north().west(), side2, origTex, actualMeta);
                match[3] = !matchesNeighbor(model, world, bs, pos.north().east(), side2, origTex, actualMeta);
                break;
        }

        // Only tiles with two adjacent connected edges (13, 15, 37, 39), three edges (14, 25, 27,
        // 38) or all four (26) have inner corners to refine. For example, 26 with all four
        // diagonals open becomes 46, and with only diagonal 0 open becomes 32; the earlier tests
        // win, so 14 with diagonals 0 and 1 both open gives 7.
        if (index == 13 && match[0]) index = 4;
        else if (index == 15 && match[1]) index = 5;
        else if (index == 37 && match[2]) index = 16;
        else if (index == 39 && match[3]) index = 17;

        else if (index == 14 && match[0] & match[1]) index = 7;
        else if (index == 25 && match[0] & match[2]) index = 6;
        else if (index == 27 && match[3] & match[1]) index = 19;
        else if (index == 38 && match[3] & match[2]) index = 18;

        else if (index == 14 && !match[0] & match[1]) index = 31;
        else if (index == 25 && match[0] & !match[2]) index = 30;
        else if (index == 27 && !match[3] & match[1]) index = 41;
        else if (index == 38 && match[3] & !match[2]) index = 40;
        else if (index == 14 && match[0] & !match[1]) index = 29;
        else if (index == 25 && !match[0] & match[2]) index = 28;
        else if (index == 27 && match[3] & !match[1]) index = 43;
        else if (index == 38 && !match[3] & match[2]) index = 42;

        else if (index == 26 && match[0] & match[1] & match[2] & match[3]) index = 46;
        else if (index == 26 && !match[0] & match[1] & match[2] & match[3]) index = 9;
        else if (index == 26 && match[0] & !match[1] & match[2] & match[3]) index = 21;
        else if (index == 26 && match[0] & match[1] & !match[2] & match[3]) index = 8;
        else if (index == 26 && match[0] & match[1] & match[2] & !match[3]) index = 20;
        else if (index == 26 && match[0] & match[1] & !match[2] & !match[3]) index = 11;
        else if (index == 26 && !match[0] & !match[1] & match[2] & match[3]) index = 22;
        else if (index == 26 && !match[0] & match[1] & !match[2] & match[3]) index = 23;
        else if (index == 26 && match[0] & !match[1] & match[2] & !match[3]) index = 10;
        else if (index == 26 && match[0] & !match[1] & !match[2] & match[3]) index = 34;
        else if (index == 26 && !match[0] & match[1] & match[2] & !match[3]) index = 35;
        else if (index == 26 && match[0] & !match[1] & !match[2] & !match[3]) index = 32;
        else if (index == 26 && !match[0] & match[1] & !match[2] & !match[3]) index = 33;
        else if (index == 26 && !match[0] & !match[1] & match[2] & !match[3]) index = 44;
        else if (index == 26 && !match[0] & !match[1] & !match[2] & match[3]) index = 45;

        // frameSprites must hold at least 47 sprites, since indices up to 46 are reachable.
        return model.frameSprites[index];
    }

    // ========================================================================
    // Corner variant selection
    // ========================================================================

    private static TextureAnimation pickCornerVariant(TextureSpec model, BlockAccess2 world, IBlockState bs, BlockPos pos, int facingRot, int side2, TextureAnimation origTex, int actualMeta) {
        // Looks at two neighbours on one in-plane axis of the face, chosen by the block's
        // rotation; faces that lie on the rotation axis return null so the next spec is tried.
        boolean flag1 = false, flag2 = false;

        switch (facingRot) {
            case 0:
                switch (side2) {
                    case SIDE_DOWN:
                    case SIDE_UP:
                        // For unrotated blocks, top and bottom faces are not handled by this kind.
                        return null;
                    case SIDE_NORTH:
                        flag1 = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                        break;
                    case SIDE_SOUTH:
                        flag1 = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                        break;
                    case SIDE_WEST:
                        flag1 = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                        break;
                    case SIDE_EAST:
                        flag1 = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                        break;
                }
                break;
            case 1:
                switch (side2) {
                    case SIDE_DOWN:
                        flag1 = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                        break;
                    case SIDE_UP:
                        flag1 = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                        break;
                    case SIDE_NORTH:
                    case SIDE_SOUTH:
                        return null;
                    case SIDE_WEST:
                        flag1 = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                        break;
                    case SIDE_EAST:
                        flag1 = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                        break;
                }
                break;
            case 2:
                switch (side2) {
                    case SIDE_DOWN:
                        flag1 = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                        break;
                    case SIDE_UP:
                        flag1 = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                        break;
                    case SIDE_NORTH:
                        flag1 = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                        break;
                    case SIDE_SOUTH:
                        flag1 = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                        flag2 = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                        break;
                    case SIDE_WEST:
                    case SIDE_EAST:
                        return null;
                }
                break;
        }

        // Both neighbours connected gives 1, only the first gives 2, only the second gives 0, and
        // neither gives 3. A side of -1 leaves both flags false and gives 3. At least four sprites
        // are needed.
        int index = 3;
        if (flag1) {
            if (flag2) index = 1;
            else index = 2;
        } else {
            if (flag2) index = 0;
            else index = 3;
        }

        return model.frameSprites[index];
    }

    // ========================================================================
    // Edge variant selection
    // ========================================================================

    private static TextureAnimation pickEdgeVariant(TextureSpec model, BlockAccess2 world, IBlockState bs, BlockPos pos, int facingRot, int side2, TextureAnimation origTex, int actualMeta) {
        // Unlike the corner picker, the neighbour pair depends only on the rotation (south/north,
        // east/west or up/down), not on which face is drawn.
        boolean flag1 = false, flag2 = false;

        switch (facingRot) {
            case 0:
                // A face lying on the axis being examined is skipped, since those neighbours are
                // not beside it.
                if (side2 == SIDE_UP || side2 == SIDE_DOWN) return null;
                flag1 = matchesNeighbor(model, world, bs, pos.south(), side2, origTex, actualMeta);
                flag2 = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                break;
            case 1:
                if (side2 == SIDE_NORTH || side2 == SIDE_SOUTH) return null;
                flag1 = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                flag2 = matchesNeighbor(model, world, bs, pos.west(), side2, origTex, actualMeta);
                break;
            case 2:
                if (side2 == SIDE_EAST || side2 == SIDE_WEST) return null;
                flag1 = matchesNeighbor(model, world, bs, pos.up(), side2, origTex, actualMeta);
                flag2 = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                break;
        }

        // Same four-way mapping as the corner picker: both 1, first only 2, second only 0, neither
        // 3.
        int index = 3;
        if (flag1) {
            if (flag2) index = 1;
            else index = 2;
        } else {
            if (flag2) index = 0;
            else index = 3;
        }

        return model.frameSprites[index];
    }

    // ========================================================================
    // Combined variant selection
    // ========================================================================

    private static TextureAnimation pickMirroredVariant(TextureSpec model, BlockAccess2 world, IBlockState bs, BlockPos pos, int facingRot, int side2, TextureAnimation origTex, int actualMeta) {
        // Tries the corner picker first and falls back to the edge picker, whose results 0 to 2
        // are moved to tiles 4 to 6, so seven sprites are needed.
        TextureAnimation[] textures = model.frameSprites;
        TextureAnimation texture = pickCornerVariant(model, world, bs, pos, facingRot, side2, origTex, actualMeta);

        // The corner result is kept only when it shows at least one connection; null, the original
        // sprite, and tile 3 ("no connections") all defer to the edge check.
        if (texture != null && texture != origTex && texture != textures[3]) return texture;

        texture = pickEdgeVariant(model, world, bs, pos, facingRot, side2, origTex, actualMeta);

        // Sprites are compared by identity, so if the same sprite appears twice in the array the
        // first equal slot decides the remap. A null or tile-3 result is returned as it is.
        if (texture == textures[0]) texture = textures[4];
        else if (texture == textures[1]) texture = textures[5];
        else if (texture == textures[2]) texture = textures[6];

        return texture;
    }

    /**
     * Mirror of pickMirroredVariant with the order swapped: edge connections take precedence, and
     * corner results 0 to 2 are moved to tiles 4 to 6.
     */
    private static TextureAnimation pickInvertedVariant(TextureSpec model, BlockAccess2 world, IBlockState bs, BlockPos pos, int facingRot, int side2, TextureAnimation origTex, int actualMeta) {
        TextureAnimation[] textures = model.frameSprites;
        TextureAnimation texture = pickEdgeVariant(model, world, bs, pos, facingRot, side2, origTex, actualMeta);

        // Only an edge result showing a connection is kept; otherwise the corner check decides.
        if (texture != null && texture != origTex && texture != textures[3]) return texture;

        texture = pickCornerVariant(model, world, bs, pos, facingRot, side2, origTex, actualMeta);

        if (texture == textures[0]) texture = textures[4];
        else if (texture == textures[1]) texture = textures[5];
        else if (texture == textures[2]) texture = textures[6];

        return texture;
    }

    // ========================================================================
    // Straight variant selection
    // ========================================================================

    private static TextureAnimation pickStraightVariant(TextureSpec model, BlockAccess2 world, IBlockState bs, BlockPos pos, int facingRot, int side2, TextureAnimation origTex, int actualMeta) {
        // Checks a single neighbour, chosen by rotation: north, east or below.
        boolean flag = false;

        switch (facingRot) {
            case 0:
                if (side2 == SIDE_UP || side2 == SIDE_DOWN) return null;
                flag = matchesNeighbor(model, world, bs, pos.north(), side2, origTex, actualMeta);
                break;
            case 1:
                if (side2 == SIDE_NORTH || side2 == SIDE_SOUTH) return null;
                flag = matchesNeighbor(model, world, bs, pos.east(), side2, origTex, actualMeta);
                break;
            case 2:
                if (side2 == SIDE_EAST || side2 == SIDE_WEST) return null;
                flag = matchesNeighbor(model, world, bs, pos.down(), side2, origTex, actualMeta);
                break;
        }

        int index = 0;
        // A connected neighbour gives the first sprite; otherwise null, so findModel moves on to
        // the next spec.
        if (flag) return model.frameSprites[index];

        return null;
    }

    // ========================================================================
    // Spec loading
    // ========================================================================

    /**
     * Reload all model specs.
     */
    public static void reloadModels(LightMap stitcher) {
        // Clearing everything first means a reload that is disabled or fails midway leaves the
        // replacement path inactive rather than half-populated.
        variantModels = null;
        stateModels = null;
        rotationCache = null;

        // When the option is off, the tables stay null and rotateQuadFor returns every quad
        // unchanged.
        if (!DisplayConfig.isConnectedTexturesEnabled()) return;

        PackSource[] packs = DisplayConfig.getResourcePacks();

        // Packs are loaded from the last to the first. Each load appends to the per-id lists and
        // findModel takes the first match, so a pack loaded earlier, at a higher index, wins over
        // one loaded later.
        for (int i = packs.length - 1; i >= 0; --i) {
            PackSource pack = packs[i];
            loadModelFiles(stitcher, pack);
        }

        // The default pack is loaded last, so its specs have the lowest priority.
        PackSource pack = DisplayConfig.getDefaultPack();
        loadModelFiles(stitcher, pack);

        ResourceLocation loc = new ResourceLocation(FooterHolder3.getFooter());
        // fallbackModel is assigned before rotationCache, so whenever rotateQuadCached gets past
        // its null check, the pane path has a sprite to use.
        fallbackModel = stitcher.getOrCreateSection(loc);

        // Rotation cache indexed by sprite id
        rotationCache = new Map[stitcher.getOrderCount() + 1];

        // rotationCache was just sized to the stitcher's order count plus one. loadModelFiles
        // always leaves both tables non-null, so these length checks are safe; empty tables become
        // null so findModel skips them.
        if (variantModels.length <= 0) variantModels = null;
        if (stateModels.length <= 0) stateModels = null;
    }

    /**
     * No-op reload.
     */
    private static void noOpReload(LightMap stitcher) {
    }

    /**
     * Load model files from a resource pack.
     */
    public static void loadModelFiles(LightMap stitcher, PackSource pack) {
        // The directory and file suffix to scan come from accessor calls; buildModelPaths adds
        // extra explicit paths.
        String path = DelegateHolder10.value();
        String suffix = NoticeSourceHolder.readNotice();

        String[] filenames = ClassPathScanner.scanSource(pack, path, suffix, buildModelPaths());

        // Sorting makes the load order, and therefore spec priority within one pack, independent
        // of how the pack lists its files.
        GenUtil.sort(filenames);

        // The current tables are turned back into growable lists, so this pack's specs are
        // appended after those of packs loaded before it.
        List stateModelsTemp = flattenModels(stateModels);
        List variantModelsTemp = flattenModels(variantModels);

        for (int i = 0; i < filenames.length; i++) {
            String fname = filenames[i];
            // Each file is logged before parsing, so a failure can be traced to its file name.
            DisplayConfig.logInfo(GenUtil.asString(GenUtil.append(new StringBuilder(DelegateHolder14.value()), fname)));

            try {
                ResourceLocation loc = new ResourceLocation(fname);
                InputStream is = pack.open(loc);

                // A missing stream is logged and skipped instead of stopping the whole pack.
                if (is == null) {
                    DisplayConfig.logError(GenUtil.asString(GenUtil.append(new StringBuilder(DelegateHolder08.value()), fname)));
                    continue;
                }

                Properties props = new Properties();
                // Properties parsing errors are not caught specially; they reach the generic
                // handler below and only this file is lost.
                GenUtil.loadProperties(props, is);

                TextureSpec spec = new TextureSpec(props, fname);

                // load returning false rejects the spec silently at this level, and it is neither
                // resolved nor indexed.
                if (spec.load(fname)) {
                    spec.resolveSprites(stitcher);
                    // A single spec may be indexed in both tables and under several ids, once per
                    // sprite or tile it lists.
                    indexStateModels(spec, stateModelsTemp);
                    indexLayerModels(spec, variantModelsTemp);
                }
            } catch (FileNotFoundException e) {
                // A file that exists in the listing but cannot be opened is logged like a null
                // stream.
                DisplayConfig.logError(GenUtil.asString(GenUtil.append(new StringBuilder(DelegateHolder08.value()), fname)));
            } catch (Exception e) {
                // Any other error in one spec file is printed and loading continues with the next
                // file.
                GenUtil.printStackTrace(e);
            }
        }

        // The tables are replaced after each pack, so they reflect every pack loaded so far.
        variantModels = toArray2D(variantModelsTemp);
        stateModels = toArray2D(stateModelsTemp);

        // Recomputed over all specs loaded so far, so the final value, after the default pack,
        // covers every pack.
        multipass = hasMultipassModels();
        DisplayConfig.logInfo(GenUtil.asString(GenUtil.appendBoolean(new StringBuilder(DelegateHolder09.value()), multipass)));
    }

    /**
     * Converts a table into a list of lists with the same indexes, and null slots kept as null; a
     * null table gives an empty list.
     */
    private static List flattenModels(TextureSpec[][] source) {
        List result = new ArrayList();

        if (source != null) {
            for (int i = 0; i < source.length; ++i) {
                TextureSpec[] item = source[i];
                List set = null;

                if (item != null) {
                    // Copied into a new ArrayList so addToIndex can append to it.
                    set = new ArrayList(GenUtil.asList(item));
                }

                // Null slots are kept so that list positions keep matching sprite or block ids.
                GenUtil.add(result, set);
            }
        }

        return result;
    }

    /**
     * Reports whether any sprite is both an input of some spec (pathSprites, gathered into
     * frameSet) and an output of some spec (frameSprites, gathered into pathSet). A spec listed
     * under several ids only contributes duplicates, which the sets absorb.
     */
    private static boolean hasMultipassModels() {
        List modelList = new ArrayList();

        for (int i = 0; i < stateModels.length; ++i) {
            TextureSpec[] models = stateModels[i];
            if (models == null) continue;
            GenUtil.addAll(modelList, GenUtil.asList(models));
        }

        for (int i = 0; i < variantModels.length; ++i) {
            TextureSpec[] models = variantModels[i];
            if (models == null) continue;
            GenUtil.addAll(modelList, GenUtil.asList(models));
        }

        // Expects both tables to be non-null, which holds when called right after toArray2D in
        // loadModelFiles.
        TextureSpec[] spec = (TextureSpec[]) GenUtil.toArray(modelList, new TextureSpec[GenUtil.size(modelList)]);
        Set frameSet = new HashSet();
        Set pathSet = new HashSet();

        for (int i = 0; i < spec.length; ++i) {
            TextureSpec model = spec[i];
            if (model.pathSprites != null) GenUtil.addAllToSet(frameSet, GenUtil.asList(model.pathSprites));
            if (model.frameSprites != null) GenUtil.addAllToSet(pathSet, GenUtil.asList(model.frameSprites));
        }

        // Keeps only the sprites that appear in both roles; any such sprite means one replacement
        // can feed another.
        GenUtil.retainAll(frameSet, pathSet);

        return !GenUtil.isEmpty(frameSet);
    }

    /**
     * Inverse of flattenModels: each inner list becomes an array, and null entries stay null
     * slots.
     */
    private static TextureSpec[][] toArray2D(List models) {
        TextureSpec[][] result = new TextureSpec[GenUtil.size(models)][];

        for (int i = 0; i < GenUtil.size(models); i++) {
            List list = (List) GenUtil.get(models, i);
            if (list == null) continue;

            TextureSpec[] item = (TextureSpec[]) GenUtil.toArray(list, new TextureSpec[GenUtil.size(list)]);
            result[i] = item;
        }

        return result;
    }

    /**
     * Registers the spec under the sprite id of each of its input sprites, in the sprite-keyed
     * list.
     */
    private static void indexStateModels(TextureSpec model, List anims) {
        if (model.pathSprites == null) return;

        for (int i = 0; i < model.pathSprites.length; i++) {
            TextureAnimation tex2 = model.pathSprites[i];

            if (!(tex2 instanceof TextureAnimation)) {
                DisplayConfig.logError(GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.appendObject(new StringBuilder(DelegateHolder15.value()), tex2), DelegateHolder12.value()), tex2.getIconName())));
                continue;
            }

            int id = tex2.getSpriteId();
            // Sprites the stitcher has not assigned an id to cannot be indexed; they are logged
            // and skipped.
            if (id < 0) {
                DisplayConfig.logError(GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.appendInt(new StringBuilder(DelegateHolder11.value()), id), MessagePartHolder.readMessagePart()), tex2.getIconName())));
                continue;
            }

            addToIndex(model, anims, id);
        }
    }

    /**
     * Registers the spec under the block id of each of its tiles, in the block-keyed list.
     */
    private static void indexLayerModels(TextureSpec model, List anims) {
        if (model.tiles == null) return;

        for (int i = 0; i < model.tiles.length; i++) {
            int id = model.tiles[i].getBlockId();

            // A negative block id is logged and that tile is skipped.
            if (id < 0) {
                DisplayConfig.logError(GenUtil.asString(GenUtil.appendInt(new StringBuilder(TitleSourceHolder3.readTitle()), id)));
                continue;
            }

            addToIndex(model, anims, id);
        }
    }

    /**
     * Appends model to the list at slot id, growing the outer list with null slots as needed. For
     * example, with size 3 and id 5, nulls are added at 3, 4 and 5 before slot 5 gets a new list.
     */
    private static void addToIndex(TextureSpec model, List anims, int id) {
        // Grow list if needed
        while (id >= GenUtil.size(anims)) {
            GenUtil.add(anims, null);
        }

        List list = (List) GenUtil.get(anims, id);

        // Inner lists are created only for ids that actually receive a spec, so unused ids stay
        // null in the final table.
        if (list == null) {
            list = new ArrayList();
            GenUtil.set(anims, id, list);
        }

        // No duplicate check, so a spec that lists the same id twice is stored twice; the first
        // copy always wins in findModel anyway.
        GenUtil.add(list, model);
    }

    /**
     * Builds extra spec paths for scanning; each group is added only when isDefaultPack accepts a
     * matching resource location.
     */
    private static String[] buildModelPaths() {
        List paths = new ArrayList();
        String path = DelegateHolder13.value();

        // The first two fixed paths depend on a single check, so they are added or skipped
        // together.
        if (DisplayConfig.isDefaultPack(new ResourceLocation(DelegateHolder07.value()))) {
            GenUtil.add(paths, GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(path)), WhiskeyBridge.resolve())));
            GenUtil.add(paths, GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(path)), UniformBridge.resolve())));
        }

        if (DisplayConfig.isDefaultPack(new ResourceLocation(YankeeBridge.resolve()))) GenUtil.add(paths, GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(path)), ZuluBridge.resolve())));
        if (DisplayConfig.isDefaultPack(new ResourceLocation(VictorBridge.resolve()))) GenUtil.add(paths, GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(path)), TangoBridge.resolve())));

        // The list order matters: each name's position i is written into the paths built from it,
        // so reordering the list changes those paths.
        String[] names = { JuniperHolder9.loadJuniper(), IsleHolder.loadIsle(), StringHolder092.getString09(), StringHolder062.getString06(), StringHolder052.getString05(), StringHolder082.getString08(), DeltaBridge6.deltaText(), ZetaBridge3.zetaText(), GammaBridge2.gammaText(), EpsilonBridge2.epsilonText(), QuatrainHolder.readQuatrain(), CoupletHolder.readCouplet(), StringHolder01.getString01(), RubricHolder3.readRubric(), AbstractHolder2.readAbstract(), DelegateHolder58.obtainString58() };

        for (int i = 0; i < names.length; i++) {
            String s = names[i];
            // A name with no matching resource adds no paths.
            if (DisplayConfig.isDefaultPack(new ResourceLocation(GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(XrayBridge.resolve()), s), PathEndHolder.readPathEnd())))) == false) continue;
            // Each accepted name adds two paths, sharing the index prefix and the name and
            // differing only in a middle segment.
            GenUtil.add(paths, GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendInt(new StringBuilder(GenUtil.valueOf(path)), i), AmberBridge.resolve()), s), EtaBridge.resolve()), s), NoticeSourceHolder.readNotice())));
            GenUtil.add(paths, GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendInt(new StringBuilder(GenUtil.valueOf(path)), i), AmberBridge.resolve()), s), DelegateHolder32.value()), s), NoticeSourceHolder.readNotice())));
        }

        String[] outNames = (String[]) GenUtil.toArray(paths, new String[GenUtil.size(paths)]);

        return outNames;
    }

    // ========================================================================
    // Utility methods
    // ========================================================================

    /**
     * Build a connection index from 4 boolean flags.
     */
    public static int encodeConnections(boolean f0, boolean f1, boolean f2, boolean f3) {
        // The low part encodes f0 and f1 as 0 (neither), 1 (f0 only), 2 (both) or 3 (f1 only). The
        // high part adds 16 for f3 only, 48 for f2 only and 32 for both. For example, f0 and f2
        // set gives 49, which stateToIndex maps to tile 37.
        if (f1 && f0) {
            return f2 ? (f3 ? 34 : 50) : (f3 ? 18 : 2);
        } else if (f1 && !f0) {
            return f2 ? (f3 ? 35 : 51) : (f3 ? 19 : 3);
        } else if (!f1 && f0) {
            return f2 ? (f3 ? 33 : 49) : (f3 ? 17 : 1);
        } else {
            return f2 ? (f3 ? 32 : 48) : (f3 ? 16 : 0);
        }
    }

    /**
     * Flip a rotation value.
     */
    public static int flipRotation(int rot) {
        // Swaps the values 1 and 3 within each group of 16 and leaves the others alone. For
        // example, 17 becomes 19 and 19 becomes 17. Negative inputs keep a negative remainder and
        // are returned unchanged.
        int r = rot % 16;
        if (r == 0x1) return rot + 2;
        if (r == 0x3) return rot - 2;
        return rot;
    }

    /**
     * Map a state index through the stateToIndex table.
     */
    public static TextureAnimation mapStateModel(TextureSpec model, int state, TextureAnimation texture) {
        // Only kind 1 uses the 47-tile layout this table targets; other kinds keep the given
        // texture.
        if (model.kind != 1) return texture;

        // stateToIndex has four rows of 16. Codes in the unused columns of a row (12 to 15, and 11
        // in the last row) map to tile 0; for example, state 12 gives 0 and state 49 gives 37.
        if (state >= 0 && state < stateToIndex.length) {
            int index = stateToIndex[state];
            TextureAnimation[] textures = model.frameSprites;

            // A spec with fewer sprites than the mapped tile needs falls back to the given texture
            // instead of failing.
            if (index >= 0 && index < textures.length) {
                return textures[index];
            }
        }

        return texture;
    }
}
