/*
 * Runs one shader pass that reads frontBuffer and draws into backBuffer. Callers register extra
 * uniforms, each with an x,y position, through addElement, and set the projection with
 * setProjection. render then sets GL state, pushes every uniform, draws a full-size quad into
 * backBuffer and unbinds everything it bound. projection starts null, so setProjection should come
 * before render.
 */
package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.util.vector.Matrix4f;

import app.bridge2.AbstractBridge2;
import app.bridge2.ExcerptBridge2;
import app.bridge2.NoteBridge3;
import app.bridge2.PreviewBridge3;
import app.bridge2.ResolutionHolder;
import app.bridge2.SignatureBridge;
import app.bridge2.SloganBridge2;
import app.bridge2.TaglineBridge3;
import app.util.GenUtil;

public class PreviewRenderer {
    public static String defaultLabel = SignatureBridge.provideSignature();
    private final ShaderProgram context;
    public final RenderTarget frontBuffer;
    public final RenderTarget backBuffer;
    /**
     * The four lists run in parallel: index i in each belongs to the same element. Only addElement
     * writes to them, and it appends to all four, so their sizes stay equal.
     */
    private final List<Object> uniformValues = GenUtil.newList();
    private final List<String> uniformNames = GenUtil.newList();
    private final List<Integer> uniformXs = GenUtil.newList();
    private final List<Integer> uniformYs = GenUtil.newList();
    private Matrix4f projection;

    public PreviewRenderer(ResourcePack resourcePack, String programName, RenderTarget frontBuffer, RenderTarget backBuffer) throws ShaderLoadException, IOException {
        ShaderProgram program = new ShaderProgram(resourcePack, programName);
        this.context = program;
        this.frontBuffer = frontBuffer;
        this.backBuffer = backBuffer;
    }

    public void release() {
        context.release();
    }

    /**
     * Each insertAt uses the list's current size, so it appends. The x,y pair later goes to its
     * own vec2 uniform, named from ExcerptBridge2's text plus the element's index.
     */
    public void addElement(String name, Object value, int x, int y) {
        int index = GenUtil.size(uniformNames);
        GenUtil.insertAt(uniformNames, index, name);

        index = GenUtil.size(uniformValues);
        GenUtil.insertAt(uniformValues, index, value);

        index = GenUtil.size(uniformXs);
        Integer xInt = GenUtil.boxInt(x);
        GenUtil.insertAt(uniformXs, index, xInt);

        index = GenUtil.size(uniformYs);
        Integer yInt = GenUtil.boxInt(y);
        GenUtil.insertAt(uniformYs, index, yInt);
    }

    /**
     * White clear colour, with lighting, alpha test, culling, depth test, fog, texturing and
     * colour material turned off, and texture 0 bound.
     */
    private void setupGlState() {
        GlState.setClearColor(1f, 1f, 1f, 1f);
        GlState.disableLighting();
        GlState.disableAlphaTest();
        GlState.disableCullFace();
        GlState.disableDepthTest();
        GlState.disableFog();
        GlState.disableTexture2D();
        GlState.disableColorMaterial();
        GlState.bindTexture(0);
    }

    public void setProjection(Matrix4f proj) {
        projection = proj;
    }

    public void render(float time) {
        setupGlState();

        // frontBuffer stops being the bound target before the pass reads it as a uniform.
        frontBuffer.unbind();

        float outWidth = backBuffer.width;
        float outHeight = backBuffer.height;
        // The viewport matches the output buffer, not the input buffer or the display.
        GlState.setViewport(0, 0, (int)outWidth, (int)outHeight);

        String uniformName = AbstractBridge2.provideAbstract();
        context.setUniform(uniformName, frontBuffer);
        // For i = 2, the value goes to uniform uniformNames[2], and (uniformXs[2], uniformYs[2])
        // goes to the uniform named by the excerpt text followed by "2".
        for (int i = 0; i < GenUtil.size(uniformValues); i++) {
            String name = GenUtil.getAt(uniformNames, i);
            Object value = GenUtil.getAt(uniformValues, i);
            context.setUniform(name, value);
            StringBuilder stringBuilder = new StringBuilder(ExcerptBridge2.provideExcerpt());
            stringBuilder = GenUtil.appendInt(stringBuilder, i);
            String elementName = GenUtil.asString(stringBuilder);
            UniformValue uni = context.uniform(elementName);

            Integer xBoxed = GenUtil.getAt(uniformXs, i);
            int x = GenUtil.toInt(xBoxed);
            Integer yBoxed = GenUtil.getAt(uniformYs, i);
            int y = GenUtil.toInt(yBoxed);
            uni.setVec2(x, y);
        }

        String projName = TaglineBridge3.provideTagline();
        UniformValue uniform = context.uniform(projName);
        uniform.setMatrix(projection);

        String nsize = NoteBridge3.provideNote();
        UniformValue uniform2 = context.uniform(nsize);
        // Three sizes go to the shader: the input size from frontBuffer, the output size from
        // backBuffer and the window size from GameClient.
        float xSize = frontBuffer.width;
        float ySize = frontBuffer.height;
        uniform2.setVec2(xSize, ySize);

        String osize = SloganBridge2.provideSlogan();
        UniformValue uniform3 = context.uniform(osize);
        uniform3.setVec2(outWidth, outHeight);

        String ptick = PreviewBridge3.providePreview();
        UniformValue uniform4 = context.uniform(ptick);
        uniform4.setFloat(time);

        GameClient gameClient = GameClient.getInstance();
        String rsize = ResolutionHolder.provideResolution();
        UniformValue uniform5 = context.uniform(rsize);

        float displayWidth = gameClient.displayWidth;
        float displayHeight = gameClient.displayHeight;
        uniform5.setVec2(displayWidth, displayHeight);

        // Uniforms are applied before backBuffer is cleared and bound, so they are in place when
        // the quad is drawn.
        context.applyUniforms();

        backBuffer.clear();

        backBuffer.bind(false);
        // Depth writes stay off while the quad is drawn and are turned back on after the flush.
        GlState.setDepthMask(false);
        GlState.setColorWriteMask(true, true, true, true);

        ModelCache modelCache = ModelCache.getDefault();
        BufferBuilder bufferBuilder = modelCache.getCache();

        // Quad covering the whole output area
        bufferBuilder.beginDrawing(7, VertexFormats.solidFormat);
        // The four corners span (0,0) to (outWidth, outHeight) at depth 500, all opaque white, so
        // the shader covers every output pixel.
        bufferBuilder.putPosition(0.0D, outHeight, 500.0D).setColorRgba(255, 255, 255, 255).nextVertex();
        bufferBuilder.putPosition(outWidth, outHeight, 500.0D).setColorRgba(255, 255, 255, 255).nextVertex();
        bufferBuilder.putPosition(outWidth, 0.0D, 500.0D).setColorRgba(255, 255, 255, 255).nextVertex();
        bufferBuilder.putPosition(0.0D, 0.0D, 500.0D).setColorRgba(255, 255, 255, 255).nextVertex();

        // Sends the buffered quad to GL. Nothing is drawn until this call.
        modelCache.flush();

        GlState.setDepthMask(true);
        GlState.setColorWriteMask(true, true, true, true);

        context.unbindUniforms();
        backBuffer.unbind();
        frontBuffer.unbindTexture();

        // Any RenderTarget passed to addElement as a value is unbound as a texture too, since the
        // shader pass bound it as an input.
        Iterator iterator = GenUtil.iterator(uniformValues);
        while (GenUtil.hasNext(iterator)) {
            Object next = GenUtil.next(iterator);
            if (next instanceof RenderTarget) {
                RenderTarget target = (RenderTarget)next;
                target.unbindTexture();
            }
        }
    }

    public ShaderProgram getContext() {
        return context;
    }
}
