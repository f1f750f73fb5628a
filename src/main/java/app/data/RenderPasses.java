/*
 * Static hooks run around the phases of drawing a frame, each changing the shader program, GL
 * state or draw buffers kept in NameValidator's shared static fields. Most begin hooks act only
 * while NameValidator.renderingWorld is set, so outside world rendering they leave the current
 * program alone. renderFrame periodically draws the scene a second time into an offscreen
 * framebuffer and restores what it changed before returning. beginVertexPass and endVertexPass
 * form a matching pair, and setupVertexAttributes describes the 56-byte vertex layout the enabled
 * arrays read.
 */
package app.data;

import java.nio.IntBuffer;

import app.util.GenUtil;

import app.ui.CameraCuller;
import app.ui.WorldRenderer;
import app.ui.Culler;
import app.ui.GlDispatch;
import app.ui.HeldItemRenderer;
import app.ui.GameClient;
import app.ui.ReflectCalls;
import app.ui.Entity;
import app.ui.GlState;
import app.ui.FogRenderer;
import app.ui.TextureManager;
import app.ui.GameRenderer;
import app.ui.RenderView;
import app.ui.LightMap;
import app.ui.RenderLayer;

import app.bridge2.OffscreenPreTranslucentLabel;
import app.bridge2.OffscreenMipmapSection;
import app.bridge2.OffscreenSecondEntitiesCheck;
import app.bridge2.OffscreenTranslucentSection;
import app.bridge2.OffscreenDepthCopyCheck;
import app.bridge2.OffscreenDepthCopyStartCheck;
import app.bridge2.OffscreenFlushCheck;
import app.bridge2.OffscreenEntitiesSection;
import app.bridge2.OffscreenTranslucentBuffersCheck;
import app.bridge2.OffscreenEndCheck;
import app.bridge2.DepthCopyCheck;
import app.bridge2.DepthCopyStartCheck;
import app.bridge2.OffscreenDrawBuffersCheck;
import app.bridge2.OffscreenStateCheck;
import app.bridge2.OffscreenCameraSection;
import app.bridge2.OffscreenStartSection;
import app.bridge2.OffscreenReadBufferCheck;
import app.bridge2.OffscreenFramebufferSection;
import app.bridge2.OffscreenBindCheck;
import app.bridge2.OffscreenStatusLabel;
import app.bridge2.OffscreenThirdLayerCheck;
import app.bridge2.OffscreenTextureSection;
import app.bridge2.OffscreenFrustumSection;
import app.bridge2.OffscreenSecondLayerCheck;
import app.bridge2.OffscreenTerrainSection;
import app.bridge2.OffscreenFirstLayerCheck;
import app.bridge2.OffscreenCullingSection;
import app.bridge2.OffscreenTerrainSetupSection;
import app.bridge2.OffscreenAfterSetupSection;

public class RenderPasses {

    /**
     * Only passes the camera position to the culler; nothing is drawn here.
     */
    public static void drawAt(Culler stack, double x, double y, double z) {
        stack.setCameraPosition(x, y, z);
    }

    /**
     * Forwards all arguments unchanged to the world renderer's terrain setup.
     */
    public static void drawWorld(WorldRenderer manager, Entity viewEntity, double partialTicks, Culler view, int frameCount, boolean spectator) {
        manager.setupTerrain(viewEntity, partialTicks, view, frameCount, spectator);
    }

    /**
     * Switches to the same program as beginSkyPass but also sets skyPassStarted, which nothing in
     * this class clears.
     */
    public static void beginSkyPassWithClear() {
        if (NameValidator.renderingWorld) {
            NameValidator.skyPassStarted = true;
            NameValidator.useProgram(7);
        }
    }

    public static void beginSkyPass() {
        if (NameValidator.renderingWorld) {
            NameValidator.useProgram(7);
        }
    }

    public static void beginCloudsPass() {
        if (NameValidator.renderingWorld) {
            NameValidator.useProgram(7);
        }
    }

    public static void beginStarsPass() {
        if (NameValidator.renderingWorld) {
            NameValidator.useProgram(3);
        }
    }

    /**
     * When at least two depth buffers exist, a snapshot is copied into the texture on unit 11
     * before the switch to program 12; with fewer, only the program changes.
     */
    public static void renderSunAndMoon() {
        if (NameValidator.renderingWorld) {
            if (NameValidator.depthBufferCount >= 2) {
                // Copy the current depth into texture unit 11
                GlState.setActiveTexture(33995);
                NameValidator.checkGlError(DepthCopyStartCheck.get());
                // glCopyTexSubImage2D writes a renderWidth by renderHeight region, starting at the
                // origin, into the texture bound to the active unit; target 3553 is GL_TEXTURE_2D.
                GenUtil.glCopyTexSubImage2D(3553, 0, 0, 0, 0, 0, NameValidator.renderWidth, NameValidator.renderHeight);
                NameValidator.checkGlError(DepthCopyCheck.get());
                // Unit 0 (33984) is made active again so later texture binds do not land on unit
                // 11.
                GlState.setActiveTexture(33984);
            }
            NameValidator.useProgram(12);
        }
    }

    public static void beginSunPass() {
        if (NameValidator.renderingWorld) {
            NameValidator.useProgram(3);
        }
    }

    /**
     * Skipped during the offscreen pass or when the opaque hand is disabled. The color is reset to
     * opaque white so an earlier glColor tint does not reach the hand.
     */
    public static void renderFog(final GameRenderer renderer, final float partialTicks, final int pass) {
        if (!NameValidator.offscreenPass) {
            final boolean disabled = NameValidator.skipsOpaqueHand();
            if (!disabled) {
                NameValidator.prepareHand();
                NameValidator.beginHand();
                GenUtil.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                renderer.renderHand(partialTicks, pass, true, false, false);
                NameValidator.endHand();
                NameValidator.setHandRendered(true);
            }
        }
    }

    /**
     * Translucent variant of renderFog: blending is enabled before beginHand and left enabled
     * afterwards, and renderHand gets true as its last flag instead of false.
     */
    public static void renderFogWithClear(final GameRenderer renderer, final float partialTicks, final int pass) {
        if (!NameValidator.offscreenPass && !NameValidator.skipsTranslucentHand()) {
            NameValidator.prepareHand();
            GlState.enableBlend();
            NameValidator.beginHand();
            GenUtil.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            renderer.renderHand(partialTicks, pass, true, false, true);
            NameValidator.endHand();
            NameValidator.setHandRendered(true);
        }
    }

    /**
     * With depthTest set, the hand is drawn twice, first to depth only and then normally; without
     * it, only the second draw runs. Depth writes are on in both cases.
     */
    public static void renderDepthPass(final HeldItemRenderer obj, final float v, final boolean depthTest) {
        GlState.depthMask(true);
        if (depthTest) {
            // Depth-only pre-pass: draw with no color buffers attached
            GlState.depthFunc(519);
            // Function 519 is GL_ALWAYS, so the pre-pass overwrites depth wherever the hand
            // covers, whatever was stored there. The push and pop keep its matrix changes from
            // reaching the second draw.
            GenUtil.glPushMatrix();
            // The current draw buffers are saved and put back after the pre-pass, and
            // keepDepthMask is true only while the pre-pass runs.
            IntBuffer savedDrawBuffers = NameValidator.activeDrawBuffers;
            NameValidator.setDrawBuffers(NameValidator.noDrawBuffers);
            NameValidator.keepDepthMask = true;
            obj.renderHand(v);

            NameValidator.keepDepthMask = false;
            NameValidator.setDrawBuffers(savedDrawBuffers);
            GenUtil.glPopMatrix();
        }
        // GL_LEQUAL (515) lets the visible draw pass on fragments at or in front of the depth
        // stored by the pre-pass.
        GlState.depthFunc(515);
        GenUtil.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        obj.renderHand(v);
    }

    /**
     * Overlay hand draw bracketed by beginHandOverlay and endHandOverlay, with renderHand flags
     * false, true, false; skipped during the offscreen pass.
     */
    public static void renderFogDense(final GameRenderer renderer, final float partialTicks, final int pass) {
        if (!NameValidator.offscreenPass) {
            NameValidator.beginHandOverlay();
            renderer.renderHand(partialTicks, pass, false, true, false);
            NameValidator.endHandOverlay();
        }
    }

    /**
     * After the switch to program 11, if its entry in programs equals program 7's, the default
     * draw buffers come back and depth writes are turned off.
     */
    public static void endStencilPass() {
        if (NameValidator.renderingWorld) {
            NameValidator.useProgram(11);
            if (NameValidator.programs[11] == NameValidator.programs[7]) {
                NameValidator.setDrawBuffers(NameValidator.defaultDrawBuffers);
                GlState.depthMask(false);
            }
        }
    }

    /**
     * Turns depth writes back on, which endStencilPass may have disabled, before switching to
     * program 3.
     */
    public static void endDepthPass() {
        if (NameValidator.renderingWorld) {
            GlState.depthMask(true);
            NameValidator.useProgram(3);
        }
    }

    /**
     * Draws solid, cutout and entity geometry, plus translucent geometry when enabled, into
     * offscreenFramebuffer from the camera set by setupOffscreenCamera. It then builds mipmaps and
     * restores the main framebuffer, viewport, perspective and both matrix stacks. Countdown
     * example: with offscreenPassInterval 3, the countdown is reset to 3 after a pass, drops to 2
     * and then 1 on the next calls, and reaches 0 on the third, so the pass runs every third call.
     * With no offscreen depth buffers, the countdown is not decremented at all.
     */
    public static void renderFrame(final GameRenderer renderer, final int pass, final float partialTicks, final long finishTimeNano) {
        // Runs only once every interval frames and only while depth buffers are in use
        if (NameValidator.offscreenDepthBufferCount > 0 && --NameValidator.offscreenPassCountdown <= 0) {
            final GameClient minecraft = GameClient.getInstance();
            minecraft.profiler.endAndBeginSection(OffscreenStartSection.get());
            final WorldRenderer textureManager = minecraft.renderGlobal;
            // While offscreenPass is true, renderFog, renderFogWithClear and renderFogDense draw
            // nothing; it is cleared only after the flush near the end.
            NameValidator.offscreenPass = true;
            NameValidator.offscreenPassCountdown = NameValidator.offscreenPassInterval;
            // The perspective is saved, forced to 1 for the pass and restored near the end. An
            // exception escaping in between would leave both it and offscreenPass changed.
            NameValidator.savedPerspective = minecraft.gameSettings.perspective;
            minecraft.gameSettings.perspective = 1;
            NameValidator.checkGlError(OffscreenStateCheck.get());
            // Projection (5889) and modelview (5888) matrices are pushed here and popped in
            // reverse order at the end, so the main view's matrices survive the pass.
            GenUtil.glMatrixMode(5889);
            GenUtil.glPushMatrix();
            GenUtil.glMatrixMode(5888);
            GenUtil.glPushMatrix();
            minecraft.profiler.endAndBeginSection(OffscreenFramebufferSection.get());
            // Binding target 36160 (GL_FRAMEBUFFER) sends the clear and every following draw to
            // the offscreen framebuffer until mainFramebuffer is bound again.
            GenUtil.glBindFramebuffer(36160, NameValidator.offscreenFramebuffer);
            NameValidator.checkGlError(OffscreenBindCheck.get());
            NameValidator.useProgram(30);
            minecraft.profiler.endAndBeginSection(OffscreenCameraSection.get());
            renderer.renderEye(partialTicks, 2);
            NameValidator.setupOffscreenCamera(partialTicks);
            RenderView.update(minecraft.player, minecraft.gameSettings.perspective == 2);
            NameValidator.checkGlError(OffscreenCameraSection.get());
            GenUtil.glDrawBuffers(NameValidator.offscreenDrawBuffers);
            NameValidator.checkGlError(OffscreenDrawBuffersCheck.get());
            // Read buffer 0 is GL_NONE. The first depth texture becomes the depth attachment, and
            // a color texture is attached only when color buffers exist.
            GenUtil.glReadBuffer(0);
            NameValidator.checkGlError(OffscreenReadBufferCheck.get());
            GenUtil.glFramebufferTexture2D(36160, 36096, 3553, GenUtil.bufferGet(NameValidator.offscreenDepthTextures, 0), 0);
            if (NameValidator.offscreenColorBufferCount != 0) {
                GenUtil.glFramebufferTexture2D(36160, 36064, 3553, GenUtil.bufferGet(NameValidator.offscreenColorTextures, 0), 0);
            }
            NameValidator.checkFramebufferStatus(OffscreenStatusLabel.get());
            GenUtil.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
            // 16640 clears color and depth, while 256 clears depth only, so the white clear color
            // matters only when a color texture is attached.
            GenUtil.glClear(NameValidator.offscreenColorBufferCount != 0 ? 16640 : 256);
            NameValidator.checkGlError(OffscreenFramebufferSection.get());
            minecraft.profiler.endAndBeginSection(OffscreenFrustumSection.get());
            final app.ui.Frustum frustumMatrix = Frustum.getInstance();
            minecraft.profiler.endAndBeginSection(OffscreenCullingSection.get());
            final CameraCuller matrixStack = new CameraCuller(frustumMatrix);
            final Entity entity = minecraft.getRenderViewEntity();
            // The camera is interpolated between the previous and current entity positions; for
            // example, prevPosX 10, posX 12 and partialTicks 0.25 give 10 + 2 * 0.25 = 10.5.
            final double camX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
            final double camY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
            final double camZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
            matrixStack.setCameraPosition(camX, camY, camZ);
            GlState.shadeModel(7425);
            GlState.enableDepth();
            GlState.depthFunc(515);
            GlState.depthMask(true);
            GlState.colorMask(true, true, true, true);
            GlState.disableCull();
            minecraft.profiler.endAndBeginSection(OffscreenTextureSection.get());
            minecraft.getTextureManager().bindTexture(LightMap.blockLocation);
            minecraft.profiler.endAndBeginSection(OffscreenTerrainSetupSection.get());
            // setupTerrain gets the counter value from before the increment, so a counter of 40
            // passes 40 and leaves 41.
            int frameIndex = 0;
            frameIndex = renderer.frameCounter;
            renderer.frameCounter = frameIndex + 1;
            textureManager.setupTerrain(entity, partialTicks, matrixStack, frameIndex, minecraft.player.isSpectator());
            minecraft.profiler.endAndBeginSection(OffscreenAfterSetupSection.get());
            minecraft.profiler.endAndBeginSection(OffscreenTerrainSection.get());
            GlState.matrixMode(5888);
            GlState.pushMatrix();
            // Solid blocks draw with alpha testing off and cutout-mipped blocks with it on. Plain
            // cutout draws with blur and mipmapping off on the block atlas, which reset() undoes
            // right after. Each layer is followed by an error check.
            GlState.disableAlpha();
            textureManager.renderBlockLayer(RenderLayer.SOLID, partialTicks, 2, entity);
            NameValidator.checkGlError(OffscreenFirstLayerCheck.get());
            GlState.enableAlpha();
            textureManager.renderBlockLayer(RenderLayer.CUTOUT_MIPPED, partialTicks, 2, entity);
            NameValidator.checkGlError(OffscreenSecondLayerCheck.get());
            minecraft.getTextureManager().getTexture(LightMap.blockLocation).setBlurMipmap(false, false);
            textureManager.renderBlockLayer(RenderLayer.CUTOUT, partialTicks, 2, entity);
            NameValidator.checkGlError(OffscreenThirdLayerCheck.get());
            minecraft.getTextureManager().getTexture(LightMap.blockLocation).reset();
            GlState.shadeModel(7424);
            GlState.alphaFunc(516, 0.1f);
            GlState.matrixMode(5888);
            // Popping and pushing again gives entities a fresh copy of the saved modelview matrix,
            // which is popped once more after they are drawn.
            GlState.popMatrix();
            GlState.pushMatrix();
            minecraft.profiler.endAndBeginSection(OffscreenEntitiesSection.get());
            // setRenderPass is invoked reflectively only if it exists: with 0 before the first
            // entity draw, and with 1 and then -1 around the second entity draw below.
            if (ReflectCalls.setRenderPass.exists()) {
                ReflectCalls.callStatic(ReflectCalls.setRenderPass, GenUtil.integerValueOf(0));
            }
            textureManager.renderEntities(entity, matrixStack, partialTicks);
            NameValidator.checkGlError(OffscreenEntitiesSection.get());
            GlState.matrixMode(5888);
            GlState.popMatrix();
            GlState.depthMask(true);
            GlState.disableBlend();
            GlState.enableCull();
            GlState.blendFuncSeparate(770, 771, 1, 0);
            GlState.alphaFunc(516, 0.1f);
            // With two or more depth buffers, the framebuffer is copied into the texture on unit 5
            // at offscreen map size. The copy happens after opaque layers and entities but before
            // translucent geometry.
            if (NameValidator.offscreenDepthBufferCount >= 2) {
                GlState.setActiveTexture(33989);
                NameValidator.checkGlError(OffscreenDepthCopyStartCheck.get());
                GenUtil.glCopyTexSubImage2D(3553, 0, 0, 0, 0, 0, NameValidator.offscreenMapWidth, NameValidator.offscreenMapHeight);
                NameValidator.checkGlError(OffscreenDepthCopyCheck.get());
                GlState.setActiveTexture(33984);
            }
            GlState.disableBlend();
            GlState.depthMask(true);
            minecraft.getTextureManager().bindTexture(LightMap.blockLocation);
            GlState.shadeModel(7425);
            NameValidator.checkGlError(OffscreenPreTranslucentLabel.get());
            GenUtil.glDrawBuffers(NameValidator.offscreenDrawBuffers);
            NameValidator.checkGlError(OffscreenTranslucentBuffersCheck.get());
            NameValidator.checkFramebufferStatus(OffscreenPreTranslucentLabel.get());
            if (NameValidator.isOffscreenTranslucentEnabled()) {
                minecraft.profiler.endAndBeginSection(OffscreenTranslucentSection.get());
                textureManager.renderBlockLayer(RenderLayer.TRANSLUCENT, partialTicks, 2, entity);
                NameValidator.checkGlError(OffscreenTranslucentSection.get());
            }
            if (ReflectCalls.setRenderPass.exists()) {
                FogRenderer.setupFog();
                ReflectCalls.callStaticObject(ReflectCalls.setRenderPass, GenUtil.integerValueOf(1));
                textureManager.renderEntities(entity, matrixStack, partialTicks);
                ReflectCalls.callStaticObject(ReflectCalls.setRenderPass, GenUtil.integerValueOf(-1));
                FogRenderer.disableFog();
                NameValidator.checkGlError(OffscreenSecondEntitiesCheck.get());
            }
            GlState.shadeModel(7424);
            GlState.depthMask(true);
            GlState.enableCull();
            GlState.disableBlend();
            GenUtil.glFlush();
            NameValidator.checkGlError(OffscreenFlushCheck.get());
            NameValidator.offscreenPass = false;
            minecraft.gameSettings.perspective = NameValidator.savedPerspective;
            minecraft.profiler.endAndBeginSection(OffscreenMipmapSection.get());
            // Mipmaps are built only when supported and only for textures whose flag is set: depth
            // textures 0 and 1 on units 4 and 5, color textures 0 and 1 on units 13 and 14. The
            // min filter (10241) becomes 9984, nearest-mipmap-nearest, when the Nearest flag is
            // set, and 9987, linear-mipmap-linear, otherwise.
            if (NameValidator.mipmapGenerationSupported) {
                if (NameValidator.offscreenDepthBufferCount >= 1) {
                    if (NameValidator.offscreenDepthMipmaps[0]) {
                        GlState.setActiveTexture(33988);
                        GlState.bindTexture(GenUtil.bufferGet(NameValidator.offscreenDepthTextures, 0));
                        GenUtil.glGenerateMipmap(3553);
                        GenUtil.glTexParameteri(3553, 10241, NameValidator.offscreenDepthNearest[0] ? 9984 : 9987);
                    }
                    if ((NameValidator.offscreenDepthBufferCount >= 2) && NameValidator.offscreenDepthMipmaps[1]) {
                        GlState.setActiveTexture(33989);
                        GlState.bindTexture(GenUtil.bufferGet(NameValidator.offscreenDepthTextures, 1));
                        GenUtil.glGenerateMipmap(3553);
                        GenUtil.glTexParameteri(3553, 10241, NameValidator.offscreenDepthNearest[1] ? 9984 : 9987);
                    }
                    GlState.setActiveTexture(33984);
                }
                if (NameValidator.offscreenColorBufferCount >= 1) {
                    if (NameValidator.offscreenColorMipmaps[0]) {
                        GlState.setActiveTexture(33997);
                        GlState.bindTexture(GenUtil.bufferGet(NameValidator.offscreenColorTextures, 0));
                        GenUtil.glGenerateMipmap(3553);
                        GenUtil.glTexParameteri(3553, 10241, NameValidator.offscreenColorNearest[0] ? 9984 : 9987);
                    }
                    if ((NameValidator.offscreenColorBufferCount >= 2) && NameValidator.offscreenColorMipmaps[1]) {
                        GlState.setActiveTexture(33998);
                        GlState.bindTexture(GenUtil.bufferGet(NameValidator.offscreenColorTextures, 1));
                        GenUtil.glGenerateMipmap(3553);
                        GenUtil.glTexParameteri(3553, 10241, NameValidator.offscreenColorNearest[1] ? 9984 : 9987);
                    }
                    GlState.setActiveTexture(33984);
                }
            }
            NameValidator.checkGlError(OffscreenMipmapSection.get());
            // The main framebuffer and a full renderWidth by renderHeight viewport are restored,
            // and activeDrawBuffers is cleared so it no longer names the offscreen buffers.
            GenUtil.glBindFramebuffer(36160, NameValidator.mainFramebuffer);
            GenUtil.glViewport(0, 0, NameValidator.renderWidth, NameValidator.renderHeight);
            NameValidator.activeDrawBuffers = null;
            minecraft.getTextureManager().bindTexture(LightMap.blockLocation);
            NameValidator.useProgram(7);
            // Modelview is popped before projection, mirroring the pushes at the start, and
            // modelview is left as the current matrix mode.
            GenUtil.glMatrixMode(5888);
            GenUtil.glPopMatrix();
            GenUtil.glMatrixMode(5889);
            GenUtil.glPopMatrix();
            GenUtil.glMatrixMode(5888);
            NameValidator.checkGlError(OffscreenEndCheck.get());
        }
    }

    /**
     * Layers that render back faces get culling turned off for the draw. With VBOs, the normal
     * array (32885) and the three custom attributes are enabled, and endVertexPass undoes both in
     * reverse order.
     */
    public static void beginVertexPass(RenderLayer renderLayer) {
        if (NameValidator.rendersBackFaces(renderLayer)) {
            GlState.disableCull();
        }
        if (GlDispatch.shouldUseVbo()) {
            GenUtil.glEnableClientState(32885);
            GenUtil.glEnableVertexAttribArray(NameValidator.midTexCoordAttrib);
            GenUtil.glEnableVertexAttribArray(NameValidator.tangentAttrib);
            GenUtil.glEnableVertexAttribArray(NameValidator.entityAttrib);
        }
    }

    public static void endVertexPass(RenderLayer renderLayer) {
        if (GlDispatch.shouldUseVbo()) {
            GenUtil.glDisableClientState(32885);
            GenUtil.glDisableVertexAttribArray(NameValidator.midTexCoordAttrib);
            GenUtil.glDisableVertexAttribArray(NameValidator.tangentAttrib);
            GenUtil.glDisableVertexAttribArray(NameValidator.entityAttrib);
        }
        if (NameValidator.rendersBackFaces(renderLayer)) {
            GlState.enableCull();
        }
    }

    /**
     * Declares the layout read by the arrays that beginVertexPass enables, all with a 56-byte
     * stride: position, color, texture coordinate, a second coordinate set, normal, then three
     * custom attributes. Vertex n starts at byte n * 56, so vertex 2's tangent sits at 112 + 40 =
     * 152.
     */
    public static void setupVertexAttributes() {
        // Each vertex is 14 ints (56 bytes) wide
        int intsPerVertex = 14;
        // Offsets: 3 floats at 0 end at 12, 4 unsigned bytes at 12 end at 16, 2 floats at 16 end
        // at 24, 2 shorts at 24 end at 28, and the 3-byte normal at 28 leaves one padding byte
        // before 32.
        GenUtil.glVertexPointer(3, 5126, 56, 0L);
        GenUtil.glColorPointer(4, 5121, 56, 12L);
        GenUtil.glTexCoordPointer(2, 5126, 56, 16L);
        // The second coordinate pointer is declared between GlDispatch.setDepthFunc calls with
        // textureUnit1 and textureUnit0, so the pointers after it follow the textureUnit0 call.
        GlDispatch.setDepthFunc(GlDispatch.textureUnit1);
        GenUtil.glTexCoordPointer(2, 5122, 56, 24L);
        GlDispatch.setDepthFunc(GlDispatch.textureUnit0);
        GenUtil.glNormalPointer(5120, 56, 28L);
        // Custom attributes take 2 floats at 32, 4 shorts at 40 and 3 shorts at 48, ending at byte
        // 54 with 2 bytes spare in the stride.
        GenUtil.glVertexAttribPointer(NameValidator.midTexCoordAttrib, 2, 5126, false, 56, 32L);
        GenUtil.glVertexAttribPointer(NameValidator.tangentAttrib, 4, 5122, false, 56, 40L);
        GenUtil.glVertexAttribPointer(NameValidator.entityAttrib, 3, 5122, false, 56, 48L);
    }

    public static void beginOverlayPass() {
        NameValidator.useProgram(14);
    }

    public static void noopPassA() {
    }

    public static void noopPassB() {
    }

    public static void noopPassC() {
    }

    public static void endBlendPass() {
        GlState.disableBlend();
    }

    public static void beginHudPass() {
        NameValidator.useProgram(17);
    }

    /**
     * Always switches program, even outside world rendering: 19 or 16 in the world depending on
     * useAlternatePlayerProgram, otherwise 0.
     */
    public static void beginPlayerPass() {
        if (NameValidator.renderingWorld) {
            if (NameValidator.useAlternatePlayerProgram()) {
                NameValidator.useProgram(19);
            } else {
                NameValidator.useProgram(16);
            }
        } else {
            NameValidator.useProgram(0);
        }
    }
}
