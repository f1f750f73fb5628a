/*
 * Probes the current OpenGL context once and then routes graphics calls through whichever
 * entry-point family that probe chose. initCapabilities reads the capability object and sets the
 * private selector flags (useCoreGl, useArbBuffers, contextType, supportsTextureUnitsArb,
 * hasFramebufferExt, useExtFramebuffer) and the public enum and feature fields. It also builds
 * capsDescription by appending one note per decision. The other static methods each test one
 * selector and forward to the matching GenUtil variant, so they belong after initCapabilities.
 * Before it runs, every boolean is false, so calls take the legacy, basic or no-op path. All state
 * is static and shared process-wide.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ContextCapabilities;

import oshi.SystemInfo;
import oshi.hardware.Processor;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.ui.GameSettings.SettingOption;
import app.util.GenUtil;

public class GlDispatch {
	/**
	 * Set by initCapabilities when the normalized vendor string contains
	 * StringProvider.vendorWorkaroundKey(); false until then.
	 */
	public static boolean useVendorWorkaround;
	/**
	 * Set from the same normalized vendor string as useVendorWorkaround, using a different key;
	 * when true it triggers either needsBufferFix or a settings limit in initCapabilities.
	 */
	public static boolean hasPreciseFloat;
	/**
	 * This and the framebuffer enum fields below are assigned only when supportsFramebufferObjects
	 * is true; otherwise they keep their default of 0.
	 */
	public static int framebufferTarget;
	public static int renderbufferTarget;
	public static int colorAttachment0;
	public static int depthAttachment;
	public static int framebufferComplete;
	public static int framebufferIncompleteAttachment;
	public static int framebufferMissingAttachment;
	public static int framebufferIncompleteDrawBuffer;
	public static int framebufferIncompleteReadBuffer;
	/**
	 * Selects the framebuffer entry points: 0 picks the Arb variants, 1 the Ext variants and 2 the
	 * Core variants. It is only assigned inside the supportsFramebufferObjects branch, and every
	 * switch on it checks that flag first.
	 */
	private static int contextType;
	public static boolean supportsFramebufferObjects;
	private static boolean supportsShaderPrograms;
	/**
	 * When true, the shader, uniform and buffer dispatchers call the GenUtil *Core methods,
	 * otherwise the *Legacy ones. initCapabilities sets it true only when shader programs are
	 * available without native shader support.
	 */
	private static boolean useCoreGl;
	public static int linkStatusEnum;
	public static int compileStatusEnum;
	public static int vertexShaderEnum;
	public static int fragmentShaderEnum;
	/**
	 * True only when the ARB texture-unit capability exists and the core one does not; it selects
	 * the Arb variants in setCullFace, setDepthFunc and setPolygonOffset.
	 */
	private static boolean supportsTextureUnitsArb;
	public static int textureUnit0;
	public static int textureUnit1;
	public static int textureUnit2;
	/**
	 * Only decides which note initCapabilities appends; no dispatcher reads it.
	 */
	private static boolean supportsSeparateBlend;
	public static int pixelPackTarget;
	public static int drawBufferEnumA;
	public static int drawBufferEnumB;
	public static int drawBufferEnumC;
	public static int drawBufferEnumD;
	public static int bufferTargetEnumA;
	public static int texUnitEnumA;
	public static int texUnitEnumB;
	public static int texUnitEnumC;
	public static int stencilEnumA;
	public static int stencilEnumB;
	public static int stencilEnumC;
	public static int bufferTargetEnumB;
	public static int blendEnumA;
	public static int blendEnumB;
	public static int blendEnumC;
	public static int renderbufferEnumA;
	public static int renderbufferEnumB;
	public static int renderbufferEnumC;
	/**
	 * True if either blend-separate capability is present; it is a precondition for
	 * supportsFramebufferObjects and chooses the four-argument path in setBlendColorFunc.
	 */
	private static boolean hasFramebufferExt;
	/**
	 * True only when the EXT blend-separate capability exists without the core one; consulted by
	 * setBlendColorFunc only after hasFramebufferExt.
	 */
	public static boolean useExtFramebuffer;
	public static boolean supportsFramebufferBlit;
	public static boolean supportsFboShaders;
	/**
	 * Accumulated report text, seeded in the static block and extended by initCapabilities.
	 * Nothing here resets it, so a second initCapabilities call appends after the first report.
	 */
	private static String capsDescription;
	/**
	 * Stays null if the hardware query in initCapabilities throws; getCpuDescription then returns
	 * fallback text.
	 */
	private static String cpuDescription;
	public static boolean vboAvailable;
	/**
	 * Set true only when hasPreciseFloat and vboAvailable both hold; it is never cleared here.
	 */
	public static boolean needsBufferFix;
	/**
	 * True only when ARB vertex buffers exist and core ones do not; it selects the Core or Legacy
	 * GenUtil variants in the renderbuffer and array-buffer dispatchers.
	 */
	private static boolean useArbBuffers;
	public static int arrayBufferTarget;
	public static int bufferUsageStatic;
	private static final String sourceTag = "CL_00001179";
	
	/**
	 * Together with cachedFloatY, records the last offset and factor passed to setPolygonOffset
	 * for face textureUnit1.
	 */
	public static float cachedFloatX = 0.0f;
	public static float cachedFloatY = 0.0f;
	static {
		// Seeds the description so that every later append starts from non-empty text.
		capsDescription = StringProvider.trueMarker();
	}
	/**
	 * Runs the checks in a fixed order: texture units, texture combine, blend-separate and
	 * framebuffers, shaders, vendor, vertex buffers, precise-float vendor, then CPU. Later steps
	 * read flags set by earlier ones, such as supportsFboShaders needing both
	 * supportsFramebufferObjects and supportsShaderPrograms. Each decision appends its note to
	 * capsDescription.
	 */
	public static void initCapabilities() {
		DisplayConfig.initGraphics();
		final ContextCapabilities caps = GenUtil.getCapabilities();
		// A context that reports both the ARB and the core form gets false here, so the core form
		// wins.
		GlDispatch.supportsTextureUnitsArb = (ApiBridge.hasArbTextureUnits(caps) && !ApiBridge.hasCoreTextureUnits(caps));
		// Uses the core texture-unit capability, not a combine-specific one, as its exclusion
		// test.
		GlDispatch.supportsSeparateBlend = (ApiBridge.hasArbTextureCombine(caps) && !ApiBridge.hasCoreTextureUnits(caps));
		if (GlDispatch.supportsTextureUnitsArb) {
			// Every append follows this pattern: wrap the current text with GenUtil.nonNull, copy
			// it into a new StringBuilder, append, and store the built string. Both branches
			// assign the same three unit values, so only the note differs.
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.arbTextureUnitsNote()));
			GlDispatch.textureUnit0 = 33984;
			GlDispatch.textureUnit1 = 33985;
			GlDispatch.textureUnit2 = 33986;
		}
		else {
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.coreTextureUnitsNote()));
			GlDispatch.textureUnit0 = 33984;
			GlDispatch.textureUnit1 = 33985;
			GlDispatch.textureUnit2 = 33986;
		}
		// Both branches below write the same nineteen enum values; the flag only selects
		// StringProvider.arbTextureCombineNote() or coreTextureCombineNote().
		if (GlDispatch.supportsSeparateBlend) {
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.arbTextureCombineNote()));
			GlDispatch.pixelPackTarget = 34160;
			GlDispatch.drawBufferEnumA = 34165;
			GlDispatch.drawBufferEnumB = 34167;
			GlDispatch.drawBufferEnumC = 34166;
			GlDispatch.drawBufferEnumD = 34168;
			GlDispatch.bufferTargetEnumA = 34161;
			GlDispatch.texUnitEnumA = 34176;
			GlDispatch.texUnitEnumB = 34177;
			GlDispatch.texUnitEnumC = 34178;
			GlDispatch.stencilEnumA = 34192;
			GlDispatch.stencilEnumB = 34193;
			GlDispatch.stencilEnumC = 34194;
			GlDispatch.bufferTargetEnumB = 34162;
			GlDispatch.blendEnumA = 34184;
			GlDispatch.blendEnumB = 34185;
			GlDispatch.blendEnumC = 34186;
			GlDispatch.renderbufferEnumA = 34200;
			GlDispatch.renderbufferEnumB = 34201;
			GlDispatch.renderbufferEnumC = 34202;
		}
		else {
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.coreTextureCombineNote()));
			GlDispatch.pixelPackTarget = 34160;
			GlDispatch.drawBufferEnumA = 34165;
			GlDispatch.drawBufferEnumB = 34167;
			GlDispatch.drawBufferEnumC = 34166;
			GlDispatch.drawBufferEnumD = 34168;
			GlDispatch.bufferTargetEnumA = 34161;
			GlDispatch.texUnitEnumA = 34176;
			GlDispatch.texUnitEnumB = 34177;
			GlDispatch.texUnitEnumC = 34178;
			GlDispatch.stencilEnumA = 34192;
			GlDispatch.stencilEnumB = 34193;
			GlDispatch.stencilEnumC = 34194;
			GlDispatch.bufferTargetEnumB = 34162;
			GlDispatch.blendEnumA = 34184;
			GlDispatch.blendEnumB = 34185;
			GlDispatch.blendEnumC = 34186;
			GlDispatch.renderbufferEnumA = 34200;
			GlDispatch.renderbufferEnumB = 34201;
			GlDispatch.renderbufferEnumC = 34202;
		}
		// Example: with core and EXT blend-separate both present, useExtFramebuffer is false and
		// hasFramebufferExt is true. With only EXT present, both are true. With neither, both are
		// false and framebuffers are reported unsupported.
		GlDispatch.useExtFramebuffer = (ApiBridge.hasExtBlendSeparate(caps) && !ApiBridge.hasCoreBlendSeparate(caps));
		GlDispatch.hasFramebufferExt = (ApiBridge.hasCoreBlendSeparate(caps) || ApiBridge.hasExtBlendSeparate(caps));
		// Requires a blend-separate capability plus at least one of the three framebuffer
		// capabilities, so when this is true one of the three branches below always runs and
		// contextType is always assigned.
		GlDispatch.supportsFramebufferObjects = (GlDispatch.hasFramebufferExt && (ApiBridge.supportsExtFramebuffer(caps) || ApiBridge.supportsCoreFramebuffer(caps) || ApiBridge.supportsArbFramebuffer(caps)));
		if (GlDispatch.supportsFramebufferObjects) {
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.framebufferSupportedNote()));
			// Checked in the order ARB, then EXT, then core, so a context exposing several uses
			// the first. The enum values are the same in each branch; only contextType and the
			// note differ.
			if (ApiBridge.supportsArbFramebuffer(caps)) {
				GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.arbFramebufferNote()));
				GlDispatch.contextType = 0;
				GlDispatch.framebufferTarget = 36160;
				GlDispatch.renderbufferTarget = 36161;
				GlDispatch.colorAttachment0 = 36064;
				GlDispatch.depthAttachment = 36096;
				GlDispatch.framebufferComplete = 36053;
				GlDispatch.framebufferIncompleteAttachment = 36054;
				GlDispatch.framebufferMissingAttachment = 36055;
				GlDispatch.framebufferIncompleteDrawBuffer = 36059;
				GlDispatch.framebufferIncompleteReadBuffer = 36060;
			}
			else if (ApiBridge.supportsExtFramebuffer(caps)) {
				GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.extFramebufferNote()));
				GlDispatch.contextType = 1;
				GlDispatch.framebufferTarget = 36160;
				GlDispatch.renderbufferTarget = 36161;
				GlDispatch.colorAttachment0 = 36064;
				GlDispatch.depthAttachment = 36096;
				GlDispatch.framebufferComplete = 36053;
				GlDispatch.framebufferMissingAttachment = 36055;
				GlDispatch.framebufferIncompleteAttachment = 36054;
				GlDispatch.framebufferIncompleteDrawBuffer = 36059;
				GlDispatch.framebufferIncompleteReadBuffer = 36060;
			}
			else if (ApiBridge.supportsCoreFramebuffer(caps)) {
				GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.coreFramebufferNote()));
				GlDispatch.contextType = 2;
				GlDispatch.framebufferTarget = 36160;
				GlDispatch.renderbufferTarget = 36161;
				GlDispatch.colorAttachment0 = 36064;
				GlDispatch.depthAttachment = 36096;
				GlDispatch.framebufferComplete = 36053;
				GlDispatch.framebufferMissingAttachment = 36055;
				GlDispatch.framebufferIncompleteAttachment = 36054;
				GlDispatch.framebufferIncompleteDrawBuffer = 36059;
				GlDispatch.framebufferIncompleteReadBuffer = 36060;
			}
		}
		else {
			// Lists each input capability as true or false so the report shows why framebuffers
			// were rejected. itemSeparator follows the first three entries, lastItemSeparator
			// follows the fourth, and listEnd follows the last.
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.framebufferUnsupportedNote()));
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.coreBlendSeparateLabel()), ApiBridge.hasCoreBlendSeparate(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.itemSeparator()));
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.extBlendSeparateLabel()), ApiBridge.hasExtBlendSeparate(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.itemSeparator()));
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.arbFramebufferLabel()), ApiBridge.supportsArbFramebuffer(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.itemSeparator()));
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.extFramebufferLabel()), ApiBridge.supportsExtFramebuffer(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.lastItemSeparator()));
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.coreFramebufferLabel()), ApiBridge.supportsCoreFramebuffer(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.listEnd()));
		}
		// Mirrors the native shader capability, which also counts toward supportsShaderPrograms.
		GlDispatch.supportsFramebufferBlit = ApiBridge.hasNativeShaderSupport(caps);
		// Native support alone is enough; otherwise all three extension capabilities are needed.
		// Example: shader objects and vertex shader present but no fragment shader gives false.
		GlDispatch.supportsShaderPrograms = (GlDispatch.supportsFramebufferBlit || (ApiBridge.hasShaderObjectsExt(caps) && ApiBridge.hasVertexShaderExt(caps) && ApiBridge.hasFragmentShaderExt(caps)));
		GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.shaderSupportLabel()), GlDispatch.supportsShaderPrograms ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.sectionEnd()));
		if (GlDispatch.supportsShaderPrograms) {
			// The enum values match in both branches; what differs is useCoreGl, false on the
			// native path and true on the extension path, which every useCoreGl dispatcher below
			// reads.
			if (ApiBridge.hasNativeShaderSupport(caps)) {
				GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.nativeShaderNote()));
				GlDispatch.useCoreGl = false;
				GlDispatch.linkStatusEnum = 35714;
				GlDispatch.compileStatusEnum = 35713;
				GlDispatch.vertexShaderEnum = 35633;
				GlDispatch.fragmentShaderEnum = 35632;
			}
			else {
				GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.extShaderNote()));
				GlDispatch.useCoreGl = true;
				GlDispatch.linkStatusEnum = 35714;
				GlDispatch.compileStatusEnum = 35713;
				GlDispatch.vertexShaderEnum = 35633;
				GlDispatch.fragmentShaderEnum = 35632;
			}
		}
		else {
			// Reports each shader input as true or false, using the same separator scheme as the
			// framebuffer list.
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.nativeShaderLabel()), ApiBridge.hasNativeShaderSupport(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.itemSeparator()));
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.fragmentShaderLabel()), ApiBridge.hasFragmentShaderExt(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.itemSeparator()));
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.shaderObjectsLabel()), ApiBridge.hasShaderObjectsExt(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.lastItemSeparator()));
			GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.vertexShaderLabel()), ApiBridge.hasVertexShaderExt(caps) ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.listEnd()));
		}
		// The combined flag that isFboSupported returns.
		GlDispatch.supportsFboShaders = (GlDispatch.supportsFramebufferObjects && GlDispatch.supportsShaderPrograms);
		// 7936 is GL_VENDOR
		final String vendor = GenUtil.normalizeString(GenUtil.queryString(7936));
		GlDispatch.useVendorWorkaround = GenUtil.containsText(vendor, StringProvider.vendorWorkaroundKey());
		// Core vertex buffers take priority: ARB is used only when the core form is missing.
		GlDispatch.useArbBuffers = (!ApiBridge.hasCoreVertexBuffers(caps) && ApiBridge.hasArbVertexBuffers(caps));
		GlDispatch.vboAvailable = (ApiBridge.hasCoreVertexBuffers(caps) || GlDispatch.useArbBuffers);
		GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.vertexBufferLabel()), GlDispatch.vboAvailable ? StringProvider.trueMarker() : StringProvider.falseMarker()), StringProvider.sectionEnd()));
		if (GlDispatch.vboAvailable) {
			// Both branches set the same usage and target values; only the note differs.
			if (GlDispatch.useArbBuffers) {
				GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.arbVertexBufferNote()));
				GlDispatch.bufferUsageStatic = 35044;
				GlDispatch.arrayBufferTarget = 34962;
			}
			else {
				GlDispatch.capsDescription = GenUtil.buildString(GenUtil.appendText(new StringBuilder(GenUtil.nonNull(GlDispatch.capsDescription)), StringProvider.coreVertexBufferNote()));
				GlDispatch.bufferUsageStatic = 35044;
				GlDispatch.arrayBufferTarget = 34962;
			}
		}
		// When the vendor matches, a context with vertex buffers sets needsBufferFix. Without
		// vertex buffers, GameSettings option ROW1_LEFT is capped through applyLimit(16.0f)
		// instead.
		GlDispatch.hasPreciseFloat = GenUtil.containsText(vendor, StringProvider.preciseFloatVendorKey());
		if (GlDispatch.hasPreciseFloat) {
			if (GlDispatch.vboAvailable) {
				GlDispatch.needsBufferFix = true;
			}
			else {
				SettingOption.ROW1_LEFT.applyLimit(16.0f);
			}
		}
		// Any Throwable from the hardware query or the formatting is swallowed, including an empty
		// processor array that makes cpus[0] fail. cpuDescription then stays null.
		try {
			final Processor[] cpus = GenUtil.getProcessorArray(GenUtil.getHardwareLayer(new SystemInfo()));
			// Formats the processor count and the first processor with
			// StringProvider.cpuFormatPattern(), then replaces one substring in the result.
			GlDispatch.cpuDescription = GenUtil.replaceText(GenUtil.formatText(StringProvider.cpuFormatPattern(), new Object[] { GenUtil.boxInt(cpus.length), cpus[0] }), StringProvider.cpuReplaceTarget(), StringProvider.cpuReplacement());
		}
		catch (Throwable t) {}
	}
	
	/**
	 * Returns the value computed in initCapabilities and false before it runs; nothing is
	 * re-probed.
	 */
	public static boolean isFboSupported() {
		return GlDispatch.supportsFboShaders;
	}
	
	/**
	 * Before initCapabilities this is only the seed text from the static block.
	 */
	public static String getCapsDescription() {
		return GlDispatch.capsDescription;
	}
	
	/**
	 * The methods from here to getUniformIndex all branch on useCoreGl, choosing the GenUtil *Core
	 * method when it is true and the *Legacy one otherwise.
	 */
	public static int queryIntPair(final int paramA, final int paramB) {
		return GlDispatch.useCoreGl ? GenUtil.getIntPairCore(paramA, paramB) : GenUtil.getIntPairLegacy(paramA, paramB);
	}
	
	public static void setBlendFunc(final int source, final int dest) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setIntPairCore(source, dest);
		}
		else {
			GenUtil.setIntPairLegacy(source, dest);
		}
	}
	
	public static void setClientState(final int param) {
		if (GlDispatch.useCoreGl) {
			GenUtil.clientStateCore(param);
		}
		else {
			GenUtil.clientStateLegacy(param);
		}
	}
	
	public static int queryEnabled(final int cap) {
		return GlDispatch.useCoreGl ? GenUtil.queryEnabledCore(cap) : GenUtil.queryEnabledLegacy(cap);
	}
	
	public static void setBufferSubData(final int target, final ByteBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.bufferDataCore(target, data);
		}
		else {
			GenUtil.bufferDataLegacy(target, data);
		}
	}
	
	public static void bindBufferTarget(final int target) {
		if (GlDispatch.useCoreGl) {
			GenUtil.bindBufferCore(target);
		}
		else {
			GenUtil.bindBufferLegacy(target);
		}
	}
	
	/**
	 * On the useCoreGl path this calls the same GenUtil.getIntPairCore that queryIntPair uses.
	 */
	public static int getAttribOrUniformLoc(final int handle, final int index) {
		return GlDispatch.useCoreGl ? GenUtil.getIntPairCore(handle, index) : GenUtil.getAttribLocLegacy(handle, index);
	}
	
	/**
	 * On the useCoreGl path, this and getActiveAttribName both call GenUtil.getActiveNameCore;
	 * only the legacy path tells uniforms from attributes.
	 */
	public static String getActiveUniformName(final int handle, final int index) {
		return GlDispatch.useCoreGl ? GenUtil.getActiveNameCore(handle, index) : GenUtil.getActiveUniformLegacy(handle, index);
	}
	
	public static String getActiveAttribName(final int handle, final int index) {
		return GlDispatch.useCoreGl ? GenUtil.getActiveNameCore(handle, index) : GenUtil.getActiveAttribLegacy(handle, index);
	}
	
	public static void disableVertexAttrib(final int index) {
		if (GlDispatch.useCoreGl) {
			GenUtil.disableVertexAttribCore(index);
		}
		else {
			GenUtil.disableVertexAttribLegacy(index);
		}
	}
	
	public static int getCurrentProgram() {
		return GlDispatch.useCoreGl ? GenUtil.getCurrentProgramCore() : GenUtil.getCurrentProgramLegacy();
	}
	
	/**
	 * On the useCoreGl path this calls GenUtil.clientStateCore, the same call setClientState
	 * makes.
	 */
	public static void enableVertexAttrib(final int handle) {
		if (GlDispatch.useCoreGl) {
			GenUtil.clientStateCore(handle);
		}
		else {
			GenUtil.enableVertexAttribLegacy(handle);
		}
	}
	
	public static void bindShaderOrProgram(final int handle) {
		if (GlDispatch.useCoreGl) {
			GenUtil.bindShaderCore(handle);
		}
		else {
			GenUtil.bindShaderLegacy(handle);
		}
	}
	
	public static int getProgramResourceIndex(final int handle, final CharSequence index) {
		return GlDispatch.useCoreGl ? GenUtil.getProgramResourceCore(handle, index) : GenUtil.getProgramResourceLegacy(handle, index);
	}
	
	public static void setIntBufferParam(final int target, final IntBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setIntParamCore(target, data);
		}
		else {
			GenUtil.setIntParamLegacy(target, data);
		}
	}
	
	public static void setFramebufferParam(final int param1, final int param2) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setFramebufferParamCore(param1, param2);
		}
		else {
			GenUtil.setFramebufferParamLegacy(param1, param2);
		}
	}
	
	public static void setUniformFloatArray(final int location, final FloatBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setUniformFloatCore(location, data);
		}
		else {
			GenUtil.setUniformFloatLegacy(location, data);
		}
	}
	
	public static void setUniformIntArray(final int location, final IntBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setUniformIntCore(location, data);
		}
		else {
			GenUtil.setUniformIntLegacy(location, data);
		}
	}
	
	public static void writeFloatArray(final int location, final FloatBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.writeFloatCore(location, data);
		}
		else {
			GenUtil.writeFloatLegacy(location, data);
		}
	}
	
	public static void writeIntArray(final int location, final IntBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.writeIntCore(location, data);
		}
		else {
			GenUtil.writeIntLegacy(location, data);
		}
	}
	
	public static void readFloatArray(final int location, final FloatBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.readFloatCore(location, data);
		}
		else {
			GenUtil.readFloatLegacy(location, data);
		}
	}
	
	public static void readIntArray(final int location, final IntBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.readIntCore(location, data);
		}
		else {
			GenUtil.readIntLegacy(location, data);
		}
	}
	
	public static void setVertexAttribFloats(final int location, final FloatBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setVertexAttribFloatsCore(location, data);
		}
		else {
			GenUtil.setVertexAttribFloatsLegacy(location, data);
		}
	}
	
	/**
	 * This and the two matrix setters below pass location, transpose and data unchanged; they
	 * differ only in which GenUtil pair they call.
	 */
	public static void setMatrixTransposeFloat(final int location, final boolean transpose, final FloatBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setMatrixTransposeCore(location, transpose, data);
		}
		else {
			GenUtil.setMatrixTransposeLegacy(location, transpose, data);
		}
	}
	
	public static void setMatrixRowFloat(final int location, final boolean transpose, final FloatBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setMatrixRowCore(location, transpose, data);
		}
		else {
			GenUtil.setMatrixRowLegacy(location, transpose, data);
		}
	}
	
	public static void setMatrixNormalFloat(final int location, final boolean transpose, final FloatBuffer data) {
		if (GlDispatch.useCoreGl) {
			GenUtil.setMatrixNormalCore(location, transpose, data);
		}
		else {
			GenUtil.setMatrixNormalLegacy(location, transpose, data);
		}
	}
	
	public static int getUniformIndex(final int handle, final CharSequence index) {
		return GlDispatch.useCoreGl ? GenUtil.getUniformIndexCore(handle, index) : GenUtil.getUniformIndexLegacy(handle, index);
	}
	
	/**
	 * The methods from here to bindArrayBuffer branch on useArbBuffers, not useCoreGl, choosing
	 * the *Core method when it is true.
	 */
	public static int getCurrentFramebuffer() {
		return GlDispatch.useArbBuffers ? GenUtil.getRenderbufferCore() : GenUtil.getRenderbufferLegacy();
	}
	
	public static void setRenderbufferParam(final int param1, final int param2) {
		if (GlDispatch.useArbBuffers) {
			GenUtil.setRenderbufferParamCore(param1, param2);
		}
		else {
			GenUtil.setRenderbufferParamLegacy(param1, param2);
		}
	}
	
	public static void setBufferDataWithUsage(final int target, final ByteBuffer data, final int usage) {
		if (GlDispatch.useArbBuffers) {
			GenUtil.setBufferDataUsageCore(target, data, usage);
		}
		else {
			GenUtil.setBufferDataUsageLegacy(target, data, usage);
		}
	}
	
	public static void bindArrayBuffer(final int buffer) {
		if (GlDispatch.useArbBuffers) {
			GenUtil.bindArrayBufferCore(buffer);
		}
		else {
			GenUtil.bindArrayBufferLegacy(buffer);
		}
	}
	
	/**
	 * All three must hold: DisplayConfig must not report multi-pass, initCapabilities must have
	 * found vertex buffers, and the user's vboEnabled setting must be on.
	 */
	public static boolean shouldUseVbo() {
		return !DisplayConfig.isMultiPass() && GlDispatch.vboAvailable && GameClient.getInstance().gameSettings.vboEnabled;
	}
	
	/**
	 * The framebuffer dispatchers from here to setTexSubImage do nothing when
	 * supportsFramebufferObjects is false. Otherwise contextType picks the Arb (0), Ext (1) or
	 * Core (2) call; any other value falls through silently.
	 */
	public static void bindFramebufferTexture(final int framebuffer, final int texture) {
		if (GlDispatch.supportsFramebufferObjects) {
			switch (GlDispatch.contextType) {
				case 0: {
					GenUtil.bindFramebufferTextureArb(framebuffer, texture);
					break;
				}
				case 1: {
					GenUtil.bindFramebufferTextureExt(framebuffer, texture);
					break;
				}
				case 2: {
					GenUtil.bindFramebufferTextureCore(framebuffer, texture);
					break;
				}
			}
		}
	}
	
	public static void setRenderbufferStorage(final int renderbuffer, final int format) {
		if (GlDispatch.supportsFramebufferObjects) {
			switch (GlDispatch.contextType) {
				case 0: {
					GenUtil.setRenderbufferStorageArb(renderbuffer, format);
					break;
				}
				case 1: {
					GenUtil.setRenderbufferStorageExt(renderbuffer, format);
					break;
				}
				case 2: {
					GenUtil.setRenderbufferStorageCore(renderbuffer, format);
					break;
				}
			}
		}
	}
	
	public static void deleteFramebuffer(final int framebuffer) {
		if (GlDispatch.supportsFramebufferObjects) {
			switch (GlDispatch.contextType) {
				case 0: {
					GenUtil.deleteFramebufferArb(framebuffer);
					break;
				}
				case 1: {
					GenUtil.deleteFramebufferExt(framebuffer);
					break;
				}
				case 2: {
					GenUtil.deleteFramebufferCore(framebuffer);
					break;
				}
			}
		}
	}
	
	public static void deleteRenderbuffer(final int renderbuffer) {
		if (GlDispatch.supportsFramebufferObjects) {
			switch (GlDispatch.contextType) {
				case 0: {
					GenUtil.deleteRenderbufferArb(renderbuffer);
					break;
				}
				case 1: {
					GenUtil.deleteRenderbufferExt(renderbuffer);
					break;
				}
				case 2: {
					GenUtil.deleteRenderbufferCore(renderbuffer);
					break;
				}
			}
		}
	}
	
	/**
	 * Returns -1 both when framebuffers are unsupported and for an unknown contextType, so callers
	 * cannot tell those two cases apart from the result.
	 */
	public static int getFramebufferStatus() {
		if (!GlDispatch.supportsFramebufferObjects) {
			return -1;
		}
		switch (GlDispatch.contextType) {
			case 0: {
				return GenUtil.checkFramebufferStatusArb();
			}
			case 1: {
				return GenUtil.checkFramebufferStatusExt();
			}
			case 2: {
				return GenUtil.checkFramebufferStatusCore();
			}
			default: {
				return -1;
			}
		}
	}
	
	/**
	 * Same -1 convention as getFramebufferStatus.
	 */
	public static int getRenderbufferHandle() {
		if (!GlDispatch.supportsFramebufferObjects) {
			return -1;
		}
		switch (GlDispatch.contextType) {
			case 0: {
				return GenUtil.getRenderbufferHandleArb();
			}
			case 1: {
				return GenUtil.getRenderbufferHandleExt();
			}
			case 2: {
				return GenUtil.getRenderbufferHandleCore();
			}
			default: {
				return -1;
			}
		}
	}
	
	public static void setScissorRect(final int paramA, final int paramB, final int paramC, final int paramD) {
		if (GlDispatch.supportsFramebufferObjects) {
			switch (GlDispatch.contextType) {
				case 0: {
					GenUtil.setScissorRectArb(paramA, paramB, paramC, paramD);
					break;
				}
				case 1: {
					GenUtil.setScissorRectExt(paramA, paramB, paramC, paramD);
					break;
				}
				case 2: {
					GenUtil.setScissorRectCore(paramA, paramB, paramC, paramD);
					break;
				}
			}
		}
	}
	
	public static void setColorMask(final int paramA, final int paramB, final int paramC, final int paramD) {
		if (GlDispatch.supportsFramebufferObjects) {
			switch (GlDispatch.contextType) {
				case 0: {
					GenUtil.setColorMaskArb(paramA, paramB, paramC, paramD);
					break;
				}
				case 1: {
					GenUtil.setColorMaskExt(paramA, paramB, paramC, paramD);
					break;
				}
				case 2: {
					GenUtil.setColorMaskCore(paramA, paramB, paramC, paramD);
					break;
				}
			}
		}
	}
	
	/**
	 * Same -1 convention as getFramebufferStatus; pname is forwarded unchanged.
	 */
	public static int getTexLevelParameter(final int pname) {
		if (!GlDispatch.supportsFramebufferObjects) {
			return -1;
		}
		switch (GlDispatch.contextType) {
			case 0: {
				return GenUtil.getTexLevelParamArb(pname);
			}
			case 1: {
				return GenUtil.getTexLevelParamExt(pname);
			}
			case 2: {
				return GenUtil.getTexLevelParamCore(pname);
			}
			default: {
				return -1;
			}
		}
	}
	
	public static void setTexSubImage(final int target, final int level, final int xoffset, final int yoffset, final int source) {
		if (GlDispatch.supportsFramebufferObjects) {
			switch (GlDispatch.contextType) {
				case 0: {
					GenUtil.setTexSubImageArb(target, level, xoffset, yoffset, source);
					break;
				}
				case 1: {
					GenUtil.setTexSubImageExt(target, level, xoffset, yoffset, source);
					break;
				}
				case 2: {
					GenUtil.setTexSubImageCore(target, level, xoffset, yoffset, source);
					break;
				}
			}
		}
	}
	
	/**
	 * This and the next two dispatchers branch on supportsTextureUnitsArb, calling the Arb method
	 * when it is true and the Legacy one otherwise.
	 */
	public static void setCullFace(final int face) {
		if (GlDispatch.supportsTextureUnitsArb) {
			GenUtil.setCullFaceArb(face);
		}
		else {
			GenUtil.setCullFaceLegacy(face);
		}
	}
	
	public static void setDepthFunc(final int func) {
		if (GlDispatch.supportsTextureUnitsArb) {
			GenUtil.setDepthFuncArb(func);
		}
		else {
			GenUtil.setDepthFuncLegacy(func);
		}
	}
	
	public static void setPolygonOffset(final int face, final float offset, final float factor) {
		if (GlDispatch.supportsTextureUnitsArb) {
			GenUtil.setPolygonOffsetArb(face, offset, factor);
		}
		else {
			GenUtil.setPolygonOffsetLegacy(face, offset, factor);
		}
		// Caches the values after the call, and only for face textureUnit1, which initCapabilities
		// sets to 33985. Before initCapabilities runs, textureUnit1 is 0, so a face of 0 would
		// match.
		if (face == GlDispatch.textureUnit1) {
			GlDispatch.cachedFloatX = offset;
			GlDispatch.cachedFloatY = factor;
		}
	}
	
	/**
	 * Three paths: the Ext call when only the EXT blend-separate form exists, the Legacy
	 * four-argument call when the core form exists, and GenUtil.setBlendFuncBasic(param1, param2)
	 * when neither does. In the last case param3 and param4 are dropped.
	 */
	public static void setBlendColorFunc(final int param1, final int param2, final int param3, final int param4) {
		if (GlDispatch.hasFramebufferExt) {
			if (GlDispatch.useExtFramebuffer) {
				GenUtil.setBlendColorFuncExt(param1, param2, param3, param4);
			}
			else {
				GenUtil.setBlendColorFuncLegacy(param1, param2, param3, param4);
			}
		}
		else {
			GenUtil.setBlendFuncBasic(param1, param2);
		}
	}
	
	/**
	 * All four must hold: DisplayConfig reports neither isRiaEnabled nor a monitor index,
	 * framebuffers were detected, and the user's fboEnabled setting is on.
	 */
	public static boolean shouldUseFboRenderPath() {
		return !DisplayConfig.isRiaEnabled() && !DisplayConfig.hasMonitorIndex() && GlDispatch.supportsFramebufferObjects && GameClient.getInstance().gameSettings.fboEnabled;
	}
	
	/**
	 * Null-safe read: returns StringProvider.cpuFallbackText() when the CPU query failed or
	 * initCapabilities has not run.
	 */
	public static String getCpuDescription() {
		return (GlDispatch.cpuDescription == null) ? StringProvider.cpuFallbackText() : GlDispatch.cpuDescription;
	}
}
