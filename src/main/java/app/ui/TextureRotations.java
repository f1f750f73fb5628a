/*
 * Prepares, for six fixed block models, a copy whose per-face quads have their vertex order
 * reversed, and swaps that copy in at lookup when DisplayConfig enables rotation. init loads each
 * model, keeps its general-quad list as an identity marker and builds the reversed copy.
 * rotateIfNeeded compares a model's general-quad list by reference against those markers, so it
 * recognizes only the exact instances init loaded. All static fields are written by init and read
 * by rotateIfNeeded.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.bridge2.CaptionHolder10;
import app.bridge2.BannerHolder10;
import app.bridge2.CrestHolder2;
import app.bridge2.IdentityFacade15;
import app.bridge2.LanternHolder2;
import app.bridge2.MikeHolder;
import app.bridge2.NovemberHolder2;
import app.bridge2.OscarHolder2;
import app.bridge2.PapaHolder2;
import app.bridge2.SaltHolder;
import app.bridge2.SierraHolder2;
import app.bridge2.StringProvider;
import app.bridge2.TangoHolder2;
import app.bridge2.UniformHolder2;
import app.bridge2.WhiskeyHolder2;
import app.util.GenUtil;

public class TextureRotations {
    /**
     * One loaded model per side name, or null when loading refused it.
     */
    private static BakedRule modelUp = null;
    private static BakedRule modelDown = null;
    private static BakedRule modelNorth = null;
    private static BakedRule modelSouth = null;
    private static BakedRule modelWest = null;
    private static BakedRule modelEast = null;
    /**
     * Each loaded model's general-quad list, kept only for reference comparison in rotateIfNeeded.
     */
    private static List upFaces = null;
    private static List downFaces = null;
    private static List northFaces = null;
    private static List southFaces = null;
    private static List westFaces = null;
    private static List eastFaces = null;
    /**
     * The reversed-vertex copies, or the unchanged model when buildRotations rejected it, or null.
     */
    private static BakedRule upRotated = null;
    private static BakedRule downRotated = null;
    private static BakedRule northRotated = null;
    private static BakedRule southRotated = null;
    private static BakedRule westRotated = null;
    private static BakedRule eastRotated = null;

    public static BakedRule rotateIfNeeded(BakedRule var0) {
        if (!DisplayConfig.isRotationEnabled()) {
            return var0;
        } else {
            List var1 = var0.getGeneralQuads();
            // Reference equality: only a model whose general-quad list is the very list captured
            // in init is replaced, and any other model is returned as is.
            if (var1 == upFaces) {
                return upRotated;
            } else if (var1 == downFaces) {
                return downRotated;
            } else if (var1 == northFaces) {
                return northRotated;
            } else if (var1 == southFaces) {
                return southRotated;
            } else if (var1 == westFaces) {
                return westRotated;
            } else {
                return var1 == eastFaces ? eastRotated : var0;
            }
        }
    }

    public static void init() {
        // Collects the names of models whose general quads were moved onto faces, for a single
        // info log line.
        ArrayList var0 = new ArrayList();
        modelUp = loadModel(TangoHolder2.loadTango(), var0);
        modelDown = loadModel(SierraHolder2.loadSierra(), var0);
        modelNorth = loadModel(MikeHolder.loadMike(), var0);
        modelSouth = loadModel(WhiskeyHolder2.loadWhiskey(), var0);
        modelWest = loadModel(PapaHolder2.loadPapa(), var0);
        modelEast = loadModel(OscarHolder2.loadOscar(), var0);
        // These are captured after loadModel has moved the quads out and cleared the lists, so
        // they are the emptied list instances.
        upFaces = facesOf(modelUp);
        downFaces = facesOf(modelDown);
        northFaces = facesOf(modelNorth);
        southFaces = facesOf(modelSouth);
        westFaces = facesOf(modelWest);
        eastFaces = facesOf(modelEast);
        upRotated = buildRotations(modelUp);
        downRotated = buildRotations(modelDown);
        northRotated = buildRotations(modelNorth);
        southRotated = buildRotations(modelSouth);
        westRotated = buildRotations(modelWest);
        eastRotated = buildRotations(modelEast);
        if (GenUtil.size(var0) > 0) {
            DisplayConfig.logInfo(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(UniformHolder2.loadUniform()), DisplayConfig.joinObjects(GenUtil.toObjectArray(var0)))));
        }

    }

    private static List facesOf(BakedRule var0) {
        return var0 == null ? null : var0.getGeneralQuads();
    }

    // Only uses the model when both textures come from the default pack; general quads are moved to their faces.
    static BakedRule loadModel(String var0, List var1) {
        ModelManager var2 = DisplayConfig.getHudRenderer();
        if (var2 == null) {
            return null;
        } else {
            ResourceLocation var3 = new ResourceLocation(GenUtil.builderToString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(IdentityFacade15.getIdentity15()), var0), NovemberHolder2.loadNovember())));
            if (DisplayConfig.findPackFor(var3) != DisplayConfig.getDefaultPack()) {
                return null;
            } else {
                ResourceLocation var4 = new ResourceLocation(GenUtil.builderToString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(LanternHolder2.lantern()), var0), NovemberHolder2.loadNovember())));
                if (DisplayConfig.findPackFor(var4) != DisplayConfig.getDefaultPack()) {
                    return null;
                } else {
                    ModelLocation var5 = new ModelLocation(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(var0)), StringProvider.modelSuffix())), StringProvider.modelVariant());
                    BakedRule var6 = var2.getModel(var5);
                    // A null model or the manager's missing model counts as no usable model.
                    if (var6 != null && var6 != var2.getMissingModel()) {
                        List var7 = var6.getGeneralQuads();
                        // A model with no general quads is already split by face and is used as
                        // is, without a log entry. Otherwise exactly six quads are required, and
                        // any other count rejects the model.
                        if (GenUtil.size(var7) == 0) {
                            return var6;
                        } else if (GenUtil.size(var7) != 6) {
                            return null;
                        } else {
                            Iterator var8 = GenUtil.iteratorOf(var7);

                            while(GenUtil.hasNext(var8)) {
                                Object var9 = GenUtil.next(var8);
                                List var10 = var6.getQuads(((BlockFace)var9).getFacing());
                                // A face that already has quads rejects the model, so each
                                // accepted face ends up holding just the quad moved to it.
                                if (GenUtil.size(var10) > 0) {
                                    return null;
                                }

                                GenUtil.add(var10, var9);
                            }

                            // Emptying the general list leaves the quads only in their face lists,
                            // which buildRotations requires.
                            GenUtil.clear(var7);
                            GenUtil.add(var1, GenUtil.builderToString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(var0)), StringProvider.modelSuffix())));
                            return var6;
                        }
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Returns a copy with each face's single quad vertex-reversed. A model with any general quads,
     * or with anything other than one quad on some face, is logged and returned unchanged, so
     * rotateIfNeeded then yields the original model.
     */
    private static BakedRule buildRotations(BakedRule var0) {
        if (var0 == null) {
            return null;
        } else if (GenUtil.size(var0.getGeneralQuads()) > 0) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(SaltHolder.salt()), GenUtil.size(var0.getGeneralQuads())), BannerHolder10.bannerText()), var0)));
            return var0;
        } else {
            EnumFacing[] var1 = EnumFacing.VALUES;

            for(int var3 = 0; var3 < var1.length; ++var3) {
                EnumFacing var2 = var1[var3];
                List var4 = var0.getQuads(var2);
                if (GenUtil.size(var4) != 1) {
                    DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(CaptionHolder10.captionText()), var2), CrestHolder2.crest()), GenUtil.size(var4)), BannerHolder10.bannerText()), var0)));
                    return var0;
                }
            }

            // Works on a copy from ModelLogger.copyModel. For each face a fresh BlockFace with
            // cloned vertex data is built and added to the copy's face list, leaving the original
            // quad's arrays unchanged.
            BakedRule var9 = ModelLogger.copyModel(var0);
            List[] var11 = new List[var1.length];

            for(int var5 = 0; var5 < var1.length; ++var5) {
                EnumFacing var6 = var1[var5];
                List var7 = var9.getQuads(var6);
                BlockFace var8 = (BlockFace)GenUtil.listGet(var7, 0);
                var8 = new BlockFace((int[])((int[])((int[])var8.getVertexData().clone())), var8.getTintIndex(), var8.getFacing(), var8.getBlockFaceUv());
                int[] var12 = var8.getVertexData();
                int[] var13 = (int[])((int[])var12.clone());
                // Reverses the order of the four vertices of the copied quad.
                int var14 = var12.length / 4;
                GenUtil.arraycopy(var12, 0 * var14, var13, 3 * var14, var14);
                GenUtil.arraycopy(var12, 1 * var14, var13, 2 * var14, var14);
                GenUtil.arraycopy(var12, 2 * var14, var13, 1 * var14, var14);
                GenUtil.arraycopy(var12, 3 * var14, var13, 0 * var14, var14);
                // The reversed order is copied back into the array getVertexData returned for the
                // new quad, which is then added to the face list.
                GenUtil.arraycopy(var13, 0, var12, 0, var13.length);
                GenUtil.add(var7, var8);
            }

            return var9;
        }
    }
}
