package app.ui;

import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

import app.bridge2.ModelBakerKeys;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Turns a flat item model (up to five texture layers) into a model with depth: for each layer a
 * thin slab showing the texture front and back, plus edge strips along every run of opaque pixels
 * that borders a transparent one, so the item looks cut out of a sheet.
 */
public class ModelBaker {
    /** The texture slots of the layers, bottom first. */
    public static final List<String> textureSlots = GenUtil.newArrayList();

    static {
        for (int i = 0; i < 5; ++i) {
            GenUtil.add(textureSlots, GenUtil.toStr(GenUtil.append(new StringBuilder(ModelBakerKeys.layerPrefix()), i)));
        }
    }

    /** A run of edge pixels facing one way: along a row (up/down) or a column (west/east). */
    private static final class Span {
        final EnumFacing facing;
        final int anchor;
        int min;
        int max;

        Span(EnumFacing facing, int position, int anchor) {
            this.facing = facing;
            this.min = position;
            this.max = position;
            this.anchor = anchor;
        }
    }

    public ModelKey bake(LightMap atlas, ModelKey model) {
        return this.generate(atlas, model);
    }

    /** The model with depth, or null when the model names no layer texture. */
    public ModelKey generate(LightMap atlas, ModelKey model) {
        Map<String, String> textures = GenUtil.newHashMap();
        List<BlockElement> elements = GenUtil.newArrayList();
        for (int layer = 0; layer < GenUtil.size(textureSlots); ++layer) {
            String slot = GenUtil.get(textureSlots, layer);
            if (!model.isResolvable(slot)) {
                break;
            }
            String texture = model.resolve(slot);
            GenUtil.put(textures, slot, texture);
            TextureAnimation sprite = atlas.getSection(GenUtil.stringOf(new ResourceLocation(texture)));
            this.addLayer(elements, layer, slot, sprite);
        }
        if (GenUtil.isEmpty(elements)) {
            return null;
        }
        String particle = StringProvider.particleTextureKey();
        GenUtil.put(textures, particle, model.isResolvable(particle) ? model.resolve(particle) : (String) GenUtil.get(textures, GenUtil.get(textureSlots, 0)));
        return new ModelKey(elements, textures, false, false, model.buildSettings());
    }

    private void addLayer(List<BlockElement> elements, int layer, String slot, TextureAnimation sprite) {
        String texture = GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.charToString('#')), slot));
        Map<EnumFacing, ElementFace> faces = GenUtil.newHashMap();
        GenUtil.put(faces, EnumFacing.SOUTH, new ElementFace(null, layer, texture, new RotatedUvs(new float[] {0.0F, 0.0F, 16.0F, 16.0F}, 0)));
        GenUtil.put(faces, EnumFacing.NORTH, new ElementFace(null, layer, texture, new RotatedUvs(new float[] {16.0F, 0.0F, 0.0F, 16.0F}, 0)));
        GenUtil.add(elements, new BlockElement(new Vector3f(0.0F, 0.0F, 7.5F), new Vector3f(16.0F, 16.0F, 8.5F), faces, null, true));
        if (sprite == null) {
            return;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        List<Span> spans = GenUtil.newArrayList();
        for (int frame = 0; frame < sprite.getFrameCount(); ++frame) {
            int[] pixels = sprite.getMipTexture(frame)[0];
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (isTransparent(pixels, x, y, width, height)) {
                        continue;
                    }
                    addEdge(spans, EnumFacing.UP, x, y, isTransparent(pixels, x, y - 1, width, height));
                    addEdge(spans, EnumFacing.DOWN, x, y, isTransparent(pixels, x, y + 1, width, height));
                    addEdge(spans, EnumFacing.WEST, x, y, isTransparent(pixels, x - 1, y, width, height));
                    addEdge(spans, EnumFacing.EAST, x, y, isTransparent(pixels, x + 1, y, width, height));
                }
            }
        }
        float sx = 16.0F / (float) width;
        float sy = 16.0F / (float) height;
        for (int i = 0; i < GenUtil.size(spans); ++i) {
            Span span = GenUtil.get(spans, i);
            float[] uv;
            Vector3f from;
            Vector3f to;
            if (span.facing == EnumFacing.UP || span.facing == EnumFacing.DOWN) {
                float y = 16.0F - (float) (span.facing == EnumFacing.UP ? span.anchor : span.anchor + 1) * sy;
                from = new Vector3f((float) span.min * sx, y, 7.5F);
                to = new Vector3f((float) (span.max + 1) * sx, y, 8.5F);
                uv = new float[] {(float) span.min * sx, (float) span.anchor * sy, (float) (span.max + 1) * sx, (float) (span.anchor + 1) * sy};
            } else {
                float x = (float) (span.facing == EnumFacing.WEST ? span.anchor : span.anchor + 1) * sx;
                from = new Vector3f(x, 16.0F - (float) (span.max + 1) * sy, 7.5F);
                to = new Vector3f(x, 16.0F - (float) span.min * sy, 8.5F);
                uv = new float[] {(float) span.anchor * sx, (float) span.min * sy, (float) (span.anchor + 1) * sx, (float) (span.max + 1) * sy};
            }
            Map<EnumFacing, ElementFace> edge = GenUtil.newHashMap();
            GenUtil.put(edge, span.facing, new ElementFace(null, layer, texture, new RotatedUvs(uv, 0)));
            GenUtil.add(elements, new BlockElement(from, to, edge, null, true));
        }
    }

    /** Outside the image counts as transparent. */
    private static boolean isTransparent(int[] pixels, int x, int y, int width, int height) {
        return x < 0 || y < 0 || x >= width || y >= height || (pixels[y * width + x] >> 24 & 255) == 0;
    }

    /** Adds the pixel to the run it continues, or starts a new run, when its neighbour is clear. */
    private static void addEdge(List<Span> spans, EnumFacing facing, int x, int y, boolean clearNeighbour) {
        if (!clearNeighbour) {
            return;
        }
        boolean alongRow = facing == EnumFacing.UP || facing == EnumFacing.DOWN;
        int position = alongRow ? x : y;
        int anchor = alongRow ? y : x;
        for (int i = 0; i < GenUtil.size(spans); ++i) {
            Span span = GenUtil.get(spans, i);
            if (span.facing == facing && span.anchor == anchor) {
                if (position >= span.min && position <= span.max) {
                    return;
                }
                if (position == span.max + 1) {
                    span.max = position;
                    return;
                }
            }
        }
        GenUtil.add(spans, new Span(facing, position, anchor));
    }
}
