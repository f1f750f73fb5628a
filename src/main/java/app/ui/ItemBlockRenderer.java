/*
 * Maps items and block variants to baked models and draws them, both as held or dropped items and
 * as GUI slots with a count label and a durability bar. The constructor builds a ModelRegistry and
 * fills it through registerAllModels, so every later draw resolves stacks against that one table,
 * and a resource reload only rebakes it. A draw runs from renderStack or renderWithOverrides into
 * renderItemTransformed, which sets render state and a camera transform, and then into
 * renderEntityItem, which feeds quads through renderModel, addQuads and addQuad into the shared
 * ModelCache buffer and may add a two-layer glint. Instance state links these steps:
 * overrideLocation holds a player-specific model location for the length of one draw,
 * inOverlayPass marks GUI drawing so the glint leaves shader passes alone, and zOffset lifts GUI
 * items by 50 while renderWithCrashReport runs.
 */
package app.ui;

import java.util.List;
import java.util.concurrent.Callable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockPrismarine;
import net.minecraft.block.BlockQuartz;
import net.minecraft.block.BlockRedSandstone;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.BlockSilverfish;
import net.minecraft.block.BlockStone;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.BlockStoneSlabNew;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.BlockWall;

import app.bridge2.*;
import app.data.NameValidator;
import app.data.RenderPasses;
import app.bridge.ApiBridge;
import app.util.GenUtil;

/**
 * Implements ResourceListener so that a resource reload reaches onResourceManagerReload, which
 * rebakes the registry this instance filled at construction.
 */
public class ItemBlockRenderer implements ResourceListener
{
	private boolean    enabled    = true;
	/**
	 * Added to the base depth of 100 in applyItemTransform, so it decides how far in front a GUI
	 * item sits; renderWithCrashReport raises it by 50 around one GUI draw and lowers it again
	 * afterwards.
	 */
	public float zOffset;
	/**
	 * Table from an item and a metadata value, or from a per-stack provider, to a model location
	 * and its baked model; every resolve call in this class reads it, and it is filled once during
	 * construction.
	 */
	private final ModelRegistry modelRegistry;
	/**
	 * Binds the glint texture and the block atlas at LightMap.blockLocation; each item draw also
	 * switches the atlas blur and mipmap flags off at the start and calls reset on it at the end.
	 */
	private final TextureManager textureManager;
	private static final String  classId              = "CL_00001003";
	/**
	 * Texture bound for both glint layers in renderEnchantmentGlint; it is created once when the
	 * class loads, from the path StringProvider supplies.
	 */
	private static final ResourceLocation glintTexture      = new ResourceLocation(
	    StringProvider.glintTexturePath());
	/**
	 * Set by renderWithOverrides just before a draw and set back to null right after it, so
	 * renderEntityItem can pass the player-specific location to PotionOverlays.applyEffects;
	 * during every other draw it is null.
	 */
	private ModelLocation                 overrideLocation  = null;
	/**
	 * True only while renderAsSecondPass runs; while it is set, renderEnchantmentGlint skips the
	 * switch to the HUD pass and the switch back to the player pass.
	 */
	private boolean                       inOverlayPass     = false;

	/**
	 * Model manager handed to the registry constructor, on the reflective path as well as the
	 * direct one.
	 */
	public ModelManager source = null;

	/**
	 * Registration has to happen here, in the constructor, because every render method resolves
	 * stacks against the registry filled by registerAllModels and would find nothing before it
	 * ran.
	 */
	public ItemBlockRenderer(TextureManager textureManager, ModelManager source)
	{
		this.textureManager = textureManager;
		this.source = source;

		// When ReflectCalls reports the reflective constructor as available, the registry is
		// created through it with the same source argument and cast to ModelRegistry; otherwise
		// the plain constructor is used.
		if (ReflectCalls.subtitleConstructor.hasConstructor())
			this.modelRegistry = (ModelRegistry) ReflectCalls
			    .construct(ReflectCalls.subtitleConstructor, source);
		else
			this.modelRegistry = new ModelRegistry(source);

		this.registerAllModels();
	}

	public void setEnabled(boolean b)
	{
		this.enabled = b;
	}

	/**
	 * Returns the same registry instance the constructor filled, so mappings added or changed
	 * through it affect every later resolve made by this renderer.
	 */
	public ModelRegistry getModelRegistry()
	{
		return this.modelRegistry;
	}

	/**
	 * Every static mapping ends up here: the name and StringProvider.modelVariant() form the
	 * location registered for this item and metadata, so all helper overloads below share that
	 * same variant.
	 */
	protected void registerModel(Item i, int metadata, String name)
	{
		this.modelRegistry.register(i, metadata,
		    new ModelLocation(name, StringProvider.modelVariant()));
	}

	/**
	 * Converts the block to its item form with Item.fromBlock before registering, so block
	 * variants are keyed by item and metadata exactly like plain items.
	 */
	protected void registerBlockModel(Block b, int metadata, String name)
	{
		this.registerModel(Item.fromBlock(b), metadata, name);
	}

	/**
	 * Shorthand for metadata 0, the key used for blocks that have a single registered model.
	 */
	private void registerDefaultBlockModel(Block b, String name)
	{
		this.registerBlockModel(b, 0, name);
	}

	/**
	 * Shorthand for metadata 0 on a plain item.
	 */
	private void registerItemModel(Item i, String name)
	{
		this.registerModel(i, 0, name);
	}

	/**
	 * Passes tint -1 together with the stack; addQuads treats exactly that pair as the signal to
	 * compute each tinted quad's color from the item instead of applying one fixed tint.
	 */
	private void renderItemQuads(BakedRule model, ItemStack stack)
	{
		this.renderModel(model, -1, stack);
	}

	/**
	 * Renders item's quads using uniform color
	 */
	public void renderModelWithTint(BakedRule model, int tint)
	{
		// Because the stack is null, addQuads never looks up item colors and every quad receives
		// exactly this tint; the glint layers are drawn this way.
		this.renderModel(model, tint, null);
	}

	/**
	 * Renders the model using VertexBuffer
	 */
	private void renderModel(BakedRule model, int tint, ItemStack stack)
	{
		// The buffer and the flush both come from the shared default ModelCache, so everything
		// appended between beginDrawing and flush below goes out in the one batch.
		ModelCache worldrenderer = ModelCache.getDefault();
		BufferBuilder vertexbuffer = worldrenderer.getCache();
		// The sort-mode change applies only when multi-pass rendering is configured and the light
		// map reports the current frame; in every other case the buffer is used as it stands and
		// nothing is undone afterwards.
		boolean flag = (GameClient.getInstance().getLightMap().isCurrentFrame());
		boolean flag2 = DisplayConfig.isMultiPass() && flag;

		if (flag2)
			vertexbuffer.setSortMode(RenderLayer.SOLID);

		// Opens a batch in draw mode 7 with the default item vertex format; each quad appended
		// below brings its vertex data, a packed color and a packed normal in that format.
		vertexbuffer.beginDrawing(7, VertexFormats.defaultItemFormat);
		// Quads tied to a face are appended first, one facing at a time in EnumFacing.VALUES
		// order, then the model's general quads; all land in the same batch.
		for (EnumFacing e : EnumFacing.VALUES)
			this.addQuads(vertexbuffer, model.getQuads(e), tint, stack);

		this.addQuads(vertexbuffer, model.getGeneralQuads(), tint, stack);

		// One flush draws every quad appended since beginDrawing; an empty model produces an empty
		// batch.
		worldrenderer.flush();

		// Undoes the sort mode set above and resets the lighting state, only in the case where the
		// sort mode was changed.
		if (flag2)
		{
			vertexbuffer.setSortMode(null);
			GlState.disableLightingState();
		}
	}

	/**
	 * Draws one stack with an already resolved model at half scale inside its own matrix push.
	 * Built-in models are handed to ItemRenderer2 after a 180-degree turn about Y; all other
	 * models are drawn from their quads and may then receive the glint. A null stack draws nothing
	 * and leaves the matrix stack untouched.
	 */
	public void renderEntityItem(ItemStack stack, BakedRule model)
	{
		if (stack != null)
		{
			GlState.pushMatrix();
			GlState.scale(0.5F, 0.5F, 0.5F);

			if (model.isBuiltin())
			{
				GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
				GlState.translate(-0.5F, -0.5F, -0.5F);
				// Color is set to (1, 1, 1, 1) before the built-in renderer runs, so a color left
				// by earlier drawing does not reach it.
				GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
				GlState.enableRescaleNormal();
				// ItemRenderer2.INSTANCE draws the stack itself; nothing is appended to the shared
				// buffer in this branch and no glint is added here.
				ItemRenderer2.INSTANCE.renderItem(stack);
			}
			else
			{
				BakedRule ibakedmodel = model;

				// With custom items enabled, PotionOverlays may return a different model for this
				// stack; the overrideLocation set by renderWithOverrides is passed along, and for
				// every other caller it is null.
				if (DisplayConfig.isCustomItemsEnabled())
					ibakedmodel = PotionOverlays.applyEffects(stack, model,
					    this.overrideLocation);

				// The -0.5 shift moves a model spanning 0 to 1 on each axis so that it spans -0.5
				// to 0.5, around the point the caller's transforms placed it at.
				GlState.translate(-0.5F, -0.5F, -0.5F);
				this.renderItemQuads(ibakedmodel, stack);

				// The standard glint is drawn only for stacks with an effect, and when custom
				// items are enabled only if PotionOverlays.renderEffectLayers returns false; with
				// custom items off, the short-circuit means renderEffectLayers is never called.
				if (stack.hasEffect()
				    && (!DisplayConfig.isCustomItemsEnabled()
				        || !PotionOverlays.renderEffectLayers(this, stack, ibakedmodel)))
					this.renderEnchantmentGlint(ibakedmodel);
			}

			// Pops the push made at the start, removing the 0.5 scale and every transform either
			// branch added.
			GlState.popMatrix();
		}
	}

	/**
	 * Draws the glint as two extra passes of the same model with one fixed tint over the item
	 * already drawn, each pass shifting the texture matrix at its own period. Depth writes are off
	 * during both passes, and the state changed on entry is set back at the end: depth mask on,
	 * depth function 515, lighting on, blend 770/771, and the block atlas bound again.
	 */
	private void renderEnchantmentGlint(BakedRule bakedRule)
	{
		// The glint is skipped when custom items are on while PotionOverlays is disabled, and when
		// a shader pass is active while NameValidator.offscreenPass is set.
		if ((!DisplayConfig.isCustomItemsEnabled() || PotionOverlays.isEnabled())
		    && ((!DisplayConfig.isShaderPassActive() || !NameValidator.offscreenPass)))
		{
			// Depth writes are switched off so the glint passes leave the depth buffer as the item
			// set it, and depth function 514 is used for both passes; both settings are restored
			// at the end.
			GlState.setDepthMask(false);
			GlState.depthFunc(514);
			GlState.disableLighting();
			GlState.blendFunc(768, 1);
			this.textureManager.bindTexture(glintTexture);

			// Only outside renderAsSecondPass does an active shader pass switch to the HUD pass
			// here, with the matching switch to the player pass at the end.
			if (DisplayConfig.isShaderPassActive() && !this.inOverlayPass)
				RenderPasses.beginHudPass();

			// The scale, translate and rotate below apply to the matrix chosen by mode 5890 rather
			// than the one the item was positioned with; each layer has its own push and pop, so
			// the two offsets do not add up.
			GlState.matrixMode(5890);
			GlState.pushMatrix();
			GlState.scale(8.0F, 8.0F, 8.0F);
			// f grows linearly from 0 toward 0.125 over each 3000 units of
			// GameClient.getSystemTime() and then starts again at 0; at 1500 past a multiple of
			// 3000 it is 0.5 / 8 = 0.0625.
			float f = GameClient.getSystemTime() % 3000L / 3000.0F / 8.0F;
			GlState.translate(f, 0.0F, 0.0F);
			GlState.rotate(-50.0F, 0.0F, 0.0F, 1.0F);
			// Both layers use the fixed tint -8372020; renderModelWithTint passes a null stack, so
			// addQuads writes this value unchanged into every quad.
			this.renderModelWithTint(bakedRule, -8372020);
			GlState.popMatrix();

			GlState.pushMatrix();
			GlState.scale(8.0F, 8.0F, 8.0F);
			// The second layer repeats every 4873 units instead of 3000, moves in the negative
			// direction and is rotated by 10 instead of -50, so the two layers drift against each
			// other rather than moving in step.
			float f2 = GameClient.getSystemTime() % 4873L / 4873.0F / 8.0F;
			GlState.translate(-f2, 0.0F, 0.0F);
			GlState.rotate(10.0F, 0.0F, 0.0F, 1.0F);
			this.renderModelWithTint(bakedRule, -8372020);
			GlState.popMatrix();

			// Mode 5888 is selected again before the remaining state is restored; the block atlas
			// is rebound because glintTexture replaced it for the two passes.
			GlState.matrixMode(5888);
			GlState.blendFunc(770, 771);
			GlState.enableLighting();
			GlState.depthFunc(515);
			GlState.setDepthMask(true);
			this.textureManager.bindTexture(LightMap.blockLocation);

			if (DisplayConfig.isShaderPassActive() && !this.inOverlayPass)
				RenderPasses.beginPlayerPass();
		}
	}

	/**
	 * Puts the normal of the quad's face.
	 */
	private void applyNormal(BufferBuilder worldRendererIn, BlockFace bakedQuadIn)
	{
		// The normal comes from the quad's facing direction vector, so one packed normal is
		// written for the quad as a whole.
		DirectionNormal normal = bakedQuadIn.getFacing().getDirectionVec();
		worldRendererIn.putPackedNormal(normal.getX(), normal.getY(), normal.getZ());
	}

	/**
	 * Adds the quad's vertex data, its color and its normal.
	 */
	private void addQuad(BufferBuilder worldRendererIn, BlockFace quad,
	    int tint)
	{
		// When the buffer tracks sprites, the rotated vertex data is appended and the quad's UV
		// sprite is recorded for that last quad; otherwise the plain vertex data is appended and
		// no sprite is recorded.
		if (worldRendererIn.hasSprites())
		{
			worldRendererIn.addVertexData(quad.getRotatedVertexData());
			worldRendererIn.setLastQuadSprite(quad.getBlockFaceUv());
		}
		else
			worldRendererIn.addVertexData(quad.getVertexData());

		// Quads of the reflectively detected colored class keep their own per-vertex colors,
		// multiplied by the tint in addColoredQuad; every other quad gets the tint as one packed
		// color. hasField is checked first, so isInstance is only reached when the class handle is
		// present.
		if (ReflectCalls.coloredQuadClass.hasField()
		    && ReflectCalls.coloredQuadClass.isInstance(quad))
			ItemBlockRenderer.addColoredQuad(worldRendererIn, quad, tint);
		else
			worldRendererIn.fillPackedColor(tint);

		// The normal is written after the color step and refers to the quad appended just above.
		this.applyNormal(worldRendererIn, quad);
	}

	/**
	 * Appends every quad of the list in order, choosing its color first. The per-quad item color
	 * is used only when tint is -1 and stack is non-null; in every other case each quad gets the
	 * given tint unchanged.
	 */
	private void addQuads(BufferBuilder worldRendererIn, List quads,
	    int tint, ItemStack stack)
	{
		boolean flag = (tint == -1) && (stack != null);
		int j = 0;

		// Size and element access go through GenUtil on the raw List; an empty list appends
		// nothing and leaves the batch as it was.
		for (int k = GenUtil.size(quads); j < k; ++j)
		{
			// Each element is cast to BlockFace, so the list has to hold quads only.
			BlockFace bakedquad = (BlockFace) GenUtil.get(quads, j);
			// Quads without a tint index keep the incoming tint, which in the item path is -1.
			int l = tint;

			if (flag && bakedquad.hasTintIndex())
			{
				// The color is built in three steps: the item's own color for this tint index,
				// then a replacement from ColormapLoader when custom colors are on, then a
				// grayscale conversion when anaglyph mode is on.
				l = stack.getItem().getColorFromItemStack(stack,
				    bakedquad.getTintIndex());

				if (DisplayConfig.isCustomColorsEnabled())
					l = ColormapLoader.getItemTint(stack, bakedquad.getTintIndex(), l);

				if (GameRenderer.anaglyphEnabled)
					l = TextureUtil.grayscalePixel(l);

				// OR with -16777216 (0xFF000000) sets the top byte to 255 and keeps the low 24
				// bits, so 0x00336699 becomes 0xFF336699; addColoredQuad reads that top byte as
				// the alpha channel.
				l |= -16777216;
			}

			// The chosen value reaches addQuad, which either fills it as the quad color or
			// multiplies it into per-vertex colors.
			this.addQuad(worldRendererIn, bakedquad, l);
		}
	}

	/**
	 * Returns the resolved model's isGui3d flag, and false when the registry resolves no model for
	 * the stack.
	 */
	public boolean isGlowing(ItemStack itemStack)
	{
		BakedRule bakedRule = this.modelRegistry.resolve(itemStack);
		return bakedRule == null ? false : bakedRule.isGui3d();
	}

	/**
	 * For a stack whose item is non-null, doubles the scale on all three axes when the model is
	 * not gui-3D and sets color to opaque white. It expects the registry to resolve a model for
	 * every such stack, since isGui3d is read on the result directly.
	 */
	private void applyHighlightScale(ItemStack itemStack)
	{
		BakedRule imodel = this.modelRegistry.resolve(itemStack);
		Item item = itemStack.getItem();

		if (item != null)
		{
			boolean flag = imodel.isGui3d();

			if (!flag)
				GlState.scale(2.0F, 2.0F, 2.0F);

			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	/**
	 * Resolves the stack against the registry alone, without player-specific overrides, and draws
	 * it with the given transform; a null stack draws nothing.
	 */
	public void renderStack(ItemStack itemStack, ItemTransforms.TransformType transform)
	{
		if (itemStack != null)
		{
			BakedRule imodel = this.modelRegistry.resolve(itemStack);
			this.renderItemTransformed(itemStack, imodel, transform);
		}
	}

	/**
	 * Draws a held item: when the holder is an EntityPlayer, a location chosen from that player's
	 * state can replace the registry model. Nothing is drawn unless both the stack and the entity
	 * are non-null, and entities that are not players always get the registry model.
	 */
	public void renderWithOverrides(ItemStack itemStack, LivingEntity entitylivingbaseIn,
	    ItemTransforms.TransformType transform)
	{
		if ((itemStack != null) && (entitylivingbaseIn != null))
		{
			// The registry model stays in use unless one of the player branches below finds a
			// location.
			BakedRule ibakedmodel = this.modelRegistry
			    .resolve(itemStack);

			if (entitylivingbaseIn instanceof EntityPlayer)
			{
				final EntityPlayer entityplayer = (EntityPlayer) entitylivingbaseIn;

				final Item item = itemStack.getItem();
				ModelLocation modelresourcelocation = null;

				// A fishing rod with a non-null fishEntity on the player uses the same location
				// name registered for the rod under metadata 1.
				if ((item == ResourceKeys.fishingRod) && (entityplayer.fishEntity != null))
					modelresourcelocation = new ModelLocation(StringProvider.fishingRodModel1(),
					    StringProvider.modelVariant());
				else if ((item == ResourceKeys.bow) && (entityplayer.getItemInUse() != null))
				{
					// i is the use time elapsed so far, the maximum use duration minus the
					// remaining in-use count: a maximum of 72000 with 71990 remaining gives 10 and
					// picks bowModel1, 16 picks bowModel2, and 18 or more picks bowModel3. At 0 or
					// below no location is chosen and the bow keeps the registry model.
					final int i = itemStack.getMaxItemUseDuration()
					    - entityplayer.getItemInUseCount();

					if (i >= 18)
						modelresourcelocation = new ModelLocation(StringProvider.bowModel3(),
						    StringProvider.modelVariant());
					else if (i > 13)
						modelresourcelocation = new ModelLocation(StringProvider.bowModel2(),
						    StringProvider.modelVariant());
					else if (i > 0)
						modelresourcelocation = new ModelLocation(StringProvider.bowModel1(),
						    StringProvider.modelVariant());
				}
				else
				{
					// Any other item asks the reflective lookup, when it exists, for a location
					// given the stack, the player and the boxed in-use count; a null answer keeps
					// the registry model.
					if (ReflectCalls.modelLookupHandle.exists())
						modelresourcelocation = (ModelLocation) ReflectCalls.callObject(item,
						    ReflectCalls.modelLookupHandle, itemStack, entityplayer,
						    GenUtil.boxInt(entityplayer.getItemInUseCount()));
				}

				// Stored even when null, so the draw below never sees a location left from an
				// earlier call.
				this.overrideLocation = modelresourcelocation;

				// The override location is baked through the registry's baker; the registry's own
				// table stays as it was.
				if (modelresourcelocation != null)
					ibakedmodel = this.modelRegistry.getBaker()
					    .getModel(modelresourcelocation);
			}

			this.renderItemTransformed(itemStack, ibakedmodel, transform);
			// Reset so that later renderStack and GUI draws pass null to PotionOverlays.
			this.overrideLocation = null;
		}
	}

	/**
	 * Sets up the state shared by one item draw, picks the model for the transform, draws it
	 * through renderEntityItem and then switches everything back off. Blending uses 770/771 for
	 * color and 1/0 for alpha, and the atlas blur flags are off for the whole draw.
	 */
	protected void renderItemTransformed(ItemStack itemStack, BakedRule bakedRule,
	    ItemTransforms.TransformType transform)
	{
		this.textureManager.bindTexture(LightMap.blockLocation);
		this.textureManager.getTexture(LightMap.blockLocation)
		    .setBlurMipmap(false, false);
		this.applyHighlightScale(itemStack);
		GlState.enableRescaleNormal();
		// Alpha function 516 with reference 0.1 and blending are enabled for the item; blending
		// and rescaled normals are disabled again after the draw.
		GlState.alphaFunc(516, 0.1F);
		GlState.enableBlend();
		GlState.blendFuncSeparate(770, 771, 1, 0);
		GlState.pushMatrix();
		BakedRule ibakedmodel1 = bakedRule;

		// When the reflective transform handle exists, it returns the model to draw for this
		// transform and the local path below is skipped entirely, including the 1028 state switch.
		if (ReflectCalls.transformHandle.exists())
			ibakedmodel1 = (BakedRule) ReflectCalls
			    .callStaticObject(ReflectCalls.transformHandle, bakedRule, transform);
		else
		{
			// Local path: the model's overrides apply the camera transform for this type, and
			// state 1028 is set when hasNegativeAxis finds that the transform's scale mirrors the
			// model.
			final ItemTransforms itemCameraTransforms = ibakedmodel1
			    .getOverrides();
			itemCameraTransforms.applyTransform(transform);

			if (this.hasNegativeAxis(itemCameraTransforms.getTransform(transform)))
				GlState.setState(1028);
		}

		this.renderEntityItem(itemStack, ibakedmodel1);
		// State 1029 is set after every draw, whichever path ran, so the 1028 set for a mirrored
		// model does not carry into later drawing.
		GlState.setState(1029);
		GlState.popMatrix();
		GlState.disableRescaleNormal();
		GlState.disableBlend();
		this.textureManager.bindTexture(LightMap.blockLocation);
		this.textureManager.getTexture(LightMap.blockLocation).reset();
	}

	/**
	 * True when an odd number of the three scale components is negative, which is when the scale
	 * mirrors geometry: (-1, 1, 1) and (-1, -1, -1) give true, while (-1, -1, 1) gives false
	 * because two flips cancel. A component of exactly 0 counts as not negative.
	 */
	private boolean hasNegativeAxis(ItemTransform transform)
	{
		return (ApiBridge.getVectorX(transform.scale) < 0.0F) ^ (ApiBridge.getVectorY(transform.scale) < 0.0F)
		    ^ (ApiBridge.getVectorZ(transform.scale) < 0.0F);
	}

	/**
	 * Draws a stack into a GUI slot at (x, y) with the GUI camera transform, with inOverlayPass
	 * set for the whole call. Unlike renderItemTransformed it enables alpha testing, places the
	 * item through applyItemTransform and never sets the 1028 or 1029 state.
	 */
	public void renderAsSecondPass(ItemStack item, int x, int y)
	{
		this.inOverlayPass = true;
		// The resolved model has to be non-null, since isGui3d is read on it for
		// applyItemTransform below.
		BakedRule ibakedmodel = this.modelRegistry.resolve(item);
		GlState.pushMatrix();
		// The same atlas preparation as in renderItemTransformed, done here inside the matrix
		// push.
		this.textureManager.bindTexture(LightMap.blockLocation);
		this.textureManager.getTexture(LightMap.blockLocation)
		    .setBlurMipmap(false, false);
		GlState.enableRescaleNormal();
		GlState.enableAlphaTest();
		GlState.alphaFunc(516, 0.1F);
		GlState.enableBlend();
		GlState.blendFunc(770, 771);
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		// The gui-3D flag chooses between the two slot transforms and decides whether lighting is
		// on while the item is drawn.
		this.applyItemTransform(x, y, ibakedmodel.isGui3d());
		BakedRule imodel = ibakedmodel;

		// As in renderItemTransformed, the reflective handle replaces the model when it exists;
		// otherwise the GUI camera transform is applied and the resolved model is drawn as it is.
		if (ReflectCalls.transformHandle.exists())
			imodel = (BakedRule) ReflectCalls
			    .callStaticObject(ReflectCalls.transformHandle, ibakedmodel,
			        ItemTransforms.TransformType.GUI);
		else
			ibakedmodel.getOverrides().applyTransform(ItemTransforms.TransformType.GUI);

		this.renderEntityItem(item, imodel);
		// Alpha test, rescaled normals and lighting are switched off after the draw, whichever
		// branch of applyItemTransform turned lighting on.
		GlState.disableAlphaTest();
		GlState.disableRescaleNormal();
		GlState.disableLighting();
		GlState.popMatrix();
		this.textureManager.bindTexture(LightMap.blockLocation);
		this.textureManager.getTexture(LightMap.blockLocation).reset();

		// Cleared at the end, after every glint drawn by renderEntityItem has already read it.
		this.inOverlayPass = false;
	}

	/**
	 * Moves to the slot and sizes the model for it. The item sits at depth 100 + zOffset, is moved
	 * 8 on x and y, then z is flipped and everything halved; gui-3D models are scaled by 40 (20
	 * overall) and turned 210 about X and -135 about Y with lighting on, flat ones by 64 (32
	 * overall) and turned 180 about X with lighting off. renderEntityItem halves again, so a unit
	 * model ends 10 or 16 units across.
	 */
	private void applyItemTransform(final int x, final int y, final boolean gui3d)
	{
		GlState.translate(x, y, 100.0F + this.zOffset);
		GlState.translate(8.0F, 8.0F, 0.0F);
		GlState.scale(1.0F, 1.0F, -1.0F);
		GlState.scale(0.5F, 0.5F, 0.5F);

		if (gui3d)
		{
			GlState.scale(40.0F, 40.0F, 40.0F);
			GlState.rotate(210.0F, 1.0F, 0.0F, 0.0F);
			GlState.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
			GlState.enableLighting();
		}
		else
		{
			GlState.scale(64.0F, 64.0F, 64.0F);
			GlState.rotate(180.0F, 1.0F, 0.0F, 0.0F);
			GlState.disableLighting();
		}
	}

	/**
	 * Draws a GUI stack through renderAsSecondPass with zOffset raised by 50, and turns any
	 * Throwable from that draw into a ReportedException carrying a crash report. A null stack, or
	 * one whose item is null, draws nothing and leaves zOffset alone.
	 */
	public void renderWithCrashReport(final ItemStack stack, final int x, final int y)
	{
		if ((stack != null) && (stack.getItem() != null))
		{
			// With a zOffset of 0 the draw runs at 50, so applyItemTransform places the item at
			// depth 150; the statement after the try block lowers it again.
			this.zOffset += 50.0F;

			try
			{
				this.renderAsSecondPass(stack, x, y);
			}
			catch (final Throwable throwable)
			{
				// The report wraps the original throwable, and its category gets four details
				// about the stack: its item, its metadata, its tag compound and its effect flag.
				final CrashReport crashreport = CrashReport
				    .fromThrowable(throwable, StringProvider.renderCrashDescription());
				final CrashReportCategory crashreportcategory = crashreport
				    .addCategory(StringProvider.renderCrashCategory());
				// Each detail is an anonymous Callable that reads the captured stack only when
				// call() runs, not at the moment it is added to the category.
				crashreportcategory.addDetail(StringProvider.itemTypeDetail(),
				    new Callable()
				    {
					    private static final String classId = "CL_00001004";

					    // Text form of the stack's item, produced by GenUtil.describe.
					    public String describeItem() throws Exception
					    {
						    return GenUtil.describe(stack.getItem());
					    }

					    @Override
							public Object call() throws Exception
					    {
						    return this.describeItem();
					    }
				    });
				crashreportcategory.addDetail(StringProvider.itemDamageDetail(),
				    new Callable()
				    {
					    private static final String classId = "CL_00001005";

					    public String damageText() throws Exception
					    {
						    // Metadata is turned into text with GenUtil.toText, the same helper
						    // the count label uses.
						    return GenUtil.toText(stack.getMetadata());
					    }

					    @Override
							public Object call() throws Exception
					    {
						    return this.damageText();
					    }
				    });
				crashreportcategory.addDetail(StringProvider.itemTagDetail(),
				    new Callable()
				    {
					    private static final String classId = "CL_00001006";

					    public String nbtText() throws Exception
					    {
						    // The tag compound goes through GenUtil.describe, the same helper as
						    // the item detail.
						    return GenUtil.describe(stack.getTagCompound());
					    }

					    @Override
							public Object call() throws Exception
					    {
						    return this.nbtText();
					    }
				    });
				crashreportcategory.addDetail(StringProvider.itemEffectDetail(),
				    new Callable()
				    {
					    private static final String classId = "CL_00001007";

					    public String effectText() throws Exception
					    {
						    // The effect flag becomes text through GenUtil.boolText.
						    return GenUtil.boolText(stack.hasEffect());
					    }

					    @Override
							public Object call() throws Exception
					    {
						    return this.effectText();
					    }
				    });
				// Thrown once all four details are attached, so the report that leaves this method
				// is complete.
				throw new ReportedException(crashreport);
			}

			this.zOffset -= 50.0F;
		}
	}

	/**
	 * The same overlay with no override text, so the label comes from stackSize.
	 */
	public void renderOverlay(Camera fontRenderer, ItemStack stack,
	    int xPosition, int yPosition)
	{
		this.renderStackOverlay(fontRenderer, stack, xPosition, yPosition, (String) null);
	}

	/**
	 * Draws a right-aligned label for the slot at (xPosition, yPosition) and, below it, a
	 * durability bar. The label appears when the stack size is not 1 or text is given, and the bar
	 * appears when the item reports damage; a null stack draws neither.
	 */
	public void renderStackOverlay(Camera fontRenderer, ItemStack stack,
	    int xPosition, int yPosition, String text)
	{
		if (stack != null)
		{
			// A stack of exactly 1 with no text shows no label. With no text, a size of 0 or below
			// is prefixed with StringKeys.lowCountColor, so size 0 is drawn as that color code
			// followed by 0.
			if ((stack.stackSize != 1) || (text != null))
			{
				String s1 = text == null ? GenUtil.toText(stack.stackSize) : text;
				
				if (text == null && stack.stackSize < 1)
				{
					s1 = GenUtil.buildString(GenUtil.appendText(GenUtil.appendColor(new StringBuilder(), StringKeys.lowCountColor),
					    GenUtil.toText(stack.stackSize)));
				}

				// Lighting, depth test and blending are switched off while the label is drawn, so
				// it appears over the item; lighting and depth test are switched on again
				// afterwards.
				GlState.disableLighting();
				GlState.disableDepthTest();
				GlState.disableBlend();
				// The label ends at xPosition + 17 and is drawn at yPosition + 9; a label 12 wide
				// starts at xPosition + 5. The color value 16777215 is 0xFFFFFF.
				fontRenderer.drawString(s1,
				    (xPosition + 19 - 2) - fontRenderer.getStringWidth(s1), yPosition + 6 + 3,
				    16777215);
				GlState.enableLighting();
				GlState.enableDepthTest();
			}

			// The bar decision comes from isItemDamaged unless the reflective durability handle
			// exists, in which case the item's answer replaces it outright.
			boolean flag = stack.isItemDamaged();

			if (ReflectCalls.durabilityHandle.exists())
				flag = ReflectCalls.callBoolean(stack.getItem(),
				    ReflectCalls.durabilityHandle, stack);

			if (flag)
			{
				// i1 is the bar length, from 13 down to 0, and i the color level, from 255 down to
				// 0, both following the share of durability left: metadata 0 gives 13 and 255,
				// metadata equal to max damage gives 0 and 0, and half of max gives 6.5 and 127.5
				// before GenUtil.round.
				int i1 = (int) GenUtil.round(
				    13.0D - (stack.getMetadata() * 13.0D) / stack.getMaxDamage());
				int i = (int) GenUtil
				    .round(255.0D - (stack.getMetadata() * 255.0D) / stack.getMaxDamage());

				if (ReflectCalls.damageFractionHandle.exists())
				{
					// When the reflective fraction handle exists, the item's fraction replaces
					// metadata / max damage in both formulas; a fraction of 0.25 gives 9.75 and
					// 191.25 before rounding.
					double dmf = ReflectCalls.callDouble(
					    stack.getItem(), ReflectCalls.damageFractionHandle,
					    stack);
					i1 = (int) GenUtil.round(13.0D - (dmf * 13.0));
					i = (int) GenUtil.round(255.0D - (dmf * 255.0));
				}

				// Texturing, alpha test and blending are off, so the bar rectangles show their
				// flat vertex colors only.
				GlState.disableLighting();
				GlState.disableDepthTest();
				GlState.disableTexture();
				GlState.disableAlphaTest();
				GlState.disableBlend();
				// The buffer comes from the shared default cache; each drawColoredQuad call begins
				// and flushes its own batch on it.
				ModelCache worldRenderer = ModelCache.getDefault();
				BufferBuilder vertexbuffer = worldRenderer.getCache();
				// Three rectangles drawn in order from (x + 2, y + 13): a 13 by 2 backing in (0,
				// 0, 0), a 12 by 1 strip in ((255 - i) / 4, 64, 0), then the bar of length i1 in
				// (255 - i, i, 0). At full durability the bar is 13 long in (0, 255, 0); with i at
				// 128 it is (127, 128, 0).
				this.drawColoredQuad(vertexbuffer, xPosition + 2, yPosition + 13, 13, 2, 0,
				    0, 0, 255);
				this.drawColoredQuad(vertexbuffer, xPosition + 2, yPosition + 13, 12, 1,
				    (255 - i) / 4, 64, 0, 255);
				this.drawColoredQuad(vertexbuffer, xPosition + 2, yPosition + 13, i1, 1, 255
				    - i, i, 0, 255);

				// Blending is turned back on only when the reflective blend handle is absent.
				if (!ReflectCalls.blendHandle.exists())
					GlState.enableBlend();

				// The remaining switches undo the ones made before the bar was drawn.
				GlState.enableAlphaTest();
				GlState.enableTexture();
				GlState.enableLighting();
				GlState.enableDepthTest();
			}
		}
	}

	/**
	 * Draws one axis-aligned rectangle at z 0 in a single color as its own batch: begin in mode 7
	 * with the solid format, then vertices at (x, y), (x, y + height), (x + width, y + height) and
	 * (x + width, y), then flush.
	 */
	private void drawColoredQuad(BufferBuilder worldRendererIn, int x, int y, int width,
	    int height, int red, int green, int blue, int alpha)
	{
		worldRendererIn.beginDrawing(7, VertexFormats.solidFormat);
		worldRendererIn.putPosition(x + 0, y + 0, 0.0D).setColorRgba(red, green, blue, alpha)
		    .nextVertex();
		worldRendererIn.putPosition(x + 0, y + height, 0.0D).setColorRgba(red, green, blue, alpha)
		    .nextVertex();
		worldRendererIn.putPosition(x + width, y + height, 0.0D).setColorRgba(red, green, blue, alpha)
		    .nextVertex();
		worldRendererIn.putPosition(x + width, y + 0, 0.0D).setColorRgba(red, green, blue, alpha)
		    .nextVertex();
		// Flushes through ModelCache.getDefault(); the caller passes that cache's buffer, so begin
		// and flush act on the same buffer.
		ModelCache.getDefault().flush();
	}

	/**
	 * Fills the registry with fixed mappings from item and metadata to location, adds per-stack
	 * providers for a few items, and last lets the reflective reload handle see the filled
	 * registry. Block variants are keyed by the numeric value their enum reports, so each entry
	 * uses the accessor of its own enum: getMetadata, getMeta, bL or bO.
	 */
	private void registerAllModels()
	{
		// Three variants of one block, keyed by raw metadata 0, 1 and 2.
		this.registerDefaultBlockModel(Blocks2.genericBlock127,
		    StringProvider.genericBlock127Model());
		this.registerBlockModel(Blocks2.genericBlock127, 1,
		    StringProvider.genericBlock127Model1());
		this.registerBlockModel(Blocks2.genericBlock127, 2,
		    StringProvider.genericBlock127Model2());
		// Sixteen dye-colored variants keyed by DyeColor.getMetadata(); the same sixteen colors
		// are registered below for stainedGlassBlock, stainedGlassPaneBlock, genericBlock137 and
		// genericBlock25, with names numbered 0 to 15 in this color order.
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.WHITE.getMetadata(), StringProvider.genericBlock141Model0());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.ORANGE.getMetadata(), StringProvider.genericBlock141Model1());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.MAGENTA.getMetadata(), StringProvider.genericBlock141Model2());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.LIGHT_BLUE.getMetadata(), StringProvider.genericBlock141Model3());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.YELLOW.getMetadata(), StringProvider.genericBlock141Model4());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.LIME.getMetadata(), StringProvider.genericBlock141Model5());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.PINK.getMetadata(), StringProvider.genericBlock141Model6());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.GRAY.getMetadata(), StringProvider.genericBlock141Model7());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.SILVER.getMetadata(), StringProvider.genericBlock141Model8());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.CYAN.getMetadata(), StringProvider.genericBlock141Model9());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.PURPLE.getMetadata(), StringProvider.genericBlock141Model10());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.BLUE.getMetadata(), StringProvider.genericBlock141Model11());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.BROWN.getMetadata(), StringProvider.genericBlock141Model12());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.GREEN.getMetadata(), StringProvider.genericBlock141Model13());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.RED.getMetadata(), StringProvider.genericBlock141Model14());
		this.registerBlockModel(Blocks2.genericBlock141,
		    DyeColor.BLACK.getMetadata(), StringProvider.genericBlock141Model15());
		// Wall variants are keyed by bL(), the accessor several enums below also use.
		this.registerBlockModel(Blocks2.genericBlock122,
		    BlockWall.EnumType.MOSSY.bL(), StringProvider.genericBlock122MossyModel());
		this.registerBlockModel(Blocks2.genericBlock122,
		    BlockWall.EnumType.NORMAL.bL(), StringProvider.genericBlock122NormalModel());
		// Three dirt variants keyed by BlockDirt.DirtType.getMetadata().
		this.registerBlockModel(Blocks2.genericBlock03,
		    BlockDirt.DirtType.COARSE_DIRT.getMetadata(), StringProvider.genericBlock03CoarseDirtModel());
		this.registerBlockModel(Blocks2.genericBlock03,
		    BlockDirt.DirtType.DIRT.getMetadata(), StringProvider.genericBlock03DirtModel());
		this.registerBlockModel(Blocks2.genericBlock03,
		    BlockDirt.DirtType.PODZOL.getMetadata(), StringProvider.genericBlock03PodzolModel());
		// Six double-plant variants keyed by BlockDoublePlant.EnumPlantType.bO().
		this.registerBlockModel(Blocks2.doublePlantBlock,
		    BlockDoublePlant.EnumPlantType.FERN.bO(), StringProvider.doublePlantFernModel());
		this.registerBlockModel(Blocks2.doublePlantBlock,
		    BlockDoublePlant.EnumPlantType.GRASS.bO(), StringProvider.doublePlantGrassModel());
		this.registerBlockModel(Blocks2.doublePlantBlock,
		    BlockDoublePlant.EnumPlantType.PAEONIA.bO(), StringProvider.doublePlantPaeoniaModel());
		this.registerBlockModel(Blocks2.doublePlantBlock,
		    BlockDoublePlant.EnumPlantType.ROSE.bO(), StringProvider.doublePlantRoseModel());
		this.registerBlockModel(Blocks2.doublePlantBlock,
		    BlockDoublePlant.EnumPlantType.SUNFLOWER.bO(), StringProvider.doublePlantSunflowerModel());
		this.registerBlockModel(Blocks2.doublePlantBlock,
		    BlockDoublePlant.EnumPlantType.SYRINGA.bO(), StringProvider.doublePlantSyringaModel());
		// The first leaves block carries four wood types at their plain bL() values; the second,
		// below, carries the other two.
		this.registerBlockModel(Blocks2.leavesBlockA,
		    BlockPlanks.EnumType.BIRCH.bL(), StringProvider.leavesBlockABirchModel());
		this.registerBlockModel(Blocks2.leavesBlockA,
		    BlockPlanks.EnumType.JUNGLE.bL(), StringProvider.leavesBlockAJungleModel());
		this.registerBlockModel(Blocks2.leavesBlockA,
		    BlockPlanks.EnumType.OAK.bL(), StringProvider.leavesBlockAOakModel());
		this.registerBlockModel(Blocks2.leavesBlockA,
		    BlockPlanks.EnumType.SPRUCE.bL(), StringProvider.leavesBlockASpruceModel());
		// ACACIA and DARK_OAK subtract 4 from their wood-type value, so the second leaves block's
		// keys start lower: a bL() of 4 registers at metadata 0 and a bL() of 5 at metadata 1.
		this.registerBlockModel(Blocks2.leavesBlockB,
		    BlockPlanks.EnumType.ACACIA.bL() - 4, StringProvider.leavesBlockBAcaciaModel());
		this.registerBlockModel(Blocks2.leavesBlockB,
		    BlockPlanks.EnumType.DARK_OAK.bL() - 4, StringProvider.leavesBlockBDarkOakModel());
		this.registerBlockModel(Blocks2.genericBlock12,
		    BlockPlanks.EnumType.BIRCH.bL(), StringProvider.genericBlock12BirchModel());
		this.registerBlockModel(Blocks2.genericBlock12,
		    BlockPlanks.EnumType.JUNGLE.bL(), StringProvider.genericBlock12JungleModel());
		this.registerBlockModel(Blocks2.genericBlock12,
		    BlockPlanks.EnumType.OAK.bL(), StringProvider.genericBlock12OakModel());
		this.registerBlockModel(Blocks2.genericBlock12,
		    BlockPlanks.EnumType.SPRUCE.bL(), StringProvider.genericBlock12SpruceModel());
		// Same offset of 4 as for the second leaves block, pairing with the four plain wood types
		// registered on genericBlock12 just above.
		this.registerBlockModel(Blocks2.genericBlock13,
		    BlockPlanks.EnumType.ACACIA.bL() - 4, StringProvider.genericBlock13AcaciaModel());
		this.registerBlockModel(Blocks2.genericBlock13,
		    BlockPlanks.EnumType.DARK_OAK.bL() - 4,
		    StringProvider.genericBlock13DarkOakModel());
		// Six variants keyed by BlockSilverfish.EnumType.bL().
		this.registerBlockModel(Blocks2.genericBlock81,
		    BlockSilverfish.EnumType.CHISELED_STONEBRICK.bL(),
		    StringProvider.genericBlock81ChiseledStonebrickModel());
		this.registerBlockModel(Blocks2.genericBlock81,
		    BlockSilverfish.EnumType.COBBLESTONE.bL(), StringProvider.genericBlock81CobblestoneModel());
		this.registerBlockModel(Blocks2.genericBlock81,
		    BlockSilverfish.EnumType.CRACKED_STONEBRICK.bL(),
		    StringProvider.genericBlock81CrackedStonebrickModel());
		this.registerBlockModel(Blocks2.genericBlock81,
		    BlockSilverfish.EnumType.MOSSY_STONEBRICK.bL(),
		    StringProvider.genericBlock81MossyStonebrickModel());
		this.registerBlockModel(Blocks2.genericBlock81,
		    BlockSilverfish.EnumType.STONE.bL(), StringProvider.genericBlock81StoneModel());
		this.registerBlockModel(Blocks2.genericBlock81,
		    BlockSilverfish.EnumType.STONEBRICK.bL(), StringProvider.genericBlock81StonebrickModel());
		// All six wood types on one block, at their bL() values with no offset; genericBlock06,
		// slabBlockD and genericBlock05 follow this form.
		this.registerBlockModel(Blocks2.genericBlock05,
		    BlockPlanks.EnumType.ACACIA.bL(), StringProvider.genericBlock05AcaciaModel());
		this.registerBlockModel(Blocks2.genericBlock05,
		    BlockPlanks.EnumType.BIRCH.bL(), StringProvider.genericBlock05BirchModel());
		this.registerBlockModel(Blocks2.genericBlock05,
		    BlockPlanks.EnumType.DARK_OAK.bL(), StringProvider.genericBlock05DarkOakModel());
		this.registerBlockModel(Blocks2.genericBlock05,
		    BlockPlanks.EnumType.JUNGLE.bL(), StringProvider.genericBlock05JungleModel());
		this.registerBlockModel(Blocks2.genericBlock05,
		    BlockPlanks.EnumType.OAK.bL(), StringProvider.genericBlock05OakModel());
		this.registerBlockModel(Blocks2.genericBlock05,
		    BlockPlanks.EnumType.SPRUCE.bL(), StringProvider.genericBlock05SpruceModel());
		// Three variants keyed by BlockPrismarine.EnumType.bL().
		this.registerBlockModel(Blocks2.genericBlock148,
		    BlockPrismarine.EnumType.BRICKS.bL(), StringProvider.genericBlock148BricksModel());
		this.registerBlockModel(Blocks2.genericBlock148,
		    BlockPrismarine.EnumType.DARK.bL(), StringProvider.genericBlock148DarkModel());
		this.registerBlockModel(Blocks2.genericBlock148,
		    BlockPrismarine.EnumType.ROUGH.bL(), StringProvider.genericBlock148RoughModel());
		// Quartz gets entries for CHISELED, DEFAULT and LINES_Y only.
		this.registerBlockModel(Blocks2.genericBlock133,
		    BlockQuartz.EnumType.CHISELED.getMetadata(), StringProvider.genericBlock133ChiseledModel());
		this.registerBlockModel(Blocks2.genericBlock133,
		    BlockQuartz.EnumType.DEFAULT.getMetadata(), StringProvider.genericBlock133DefaultModel());
		this.registerBlockModel(Blocks2.genericBlock133,
		    BlockQuartz.EnumType.LINES_Y.getMetadata(), StringProvider.genericBlock133LinesYModel());
		// Nine flower variants on flowerBlockB keyed by getMeta(); the DANDELION of flowerBlockA
		// is registered further down.
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.ALLIUM.getMeta(), StringProvider.flowerBlockBAlliumModel());
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.BLUE_ORCHID.getMeta(), StringProvider.flowerBlockBBlueOrchidModel());
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.HOUSTONIA.getMeta(), StringProvider.flowerBlockBHoustoniaModel());
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.ORANGE_TULIP.getMeta(), StringProvider.flowerBlockBOrangeTulipModel());
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.OXEYE_DAISY.getMeta(), StringProvider.flowerBlockBOxeyeDaisyModel());
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.PINK_TULIP.getMeta(), StringProvider.flowerBlockBPinkTulipModel());
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.POPPY.getMeta(), StringProvider.flowerBlockBPoppyModel());
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.RED_TULIP.getMeta(), StringProvider.flowerBlockBRedTulipModel());
		this.registerBlockModel(Blocks2.flowerBlockB,
		    BlockFlower.EnumFlowerType.WHITE_TULIP.getMeta(), StringProvider.flowerBlockBWhiteTulipModel());
		// Two sand variants, then three each for the two sandstone blocks, all keyed by
		// getMetadata().
		this.registerBlockModel(Blocks2.sandBlock,
		    BlockSand.EnumType.RED_SAND.getMetadata(), StringProvider.sandBlockRedSandModel());
		this.registerBlockModel(Blocks2.sandBlock,
		    BlockSand.EnumType.SAND.getMetadata(), StringProvider.sandBlockSandModel());
		this.registerBlockModel(Blocks2.genericBlock19,
		    BlockSandStone.EnumType.CHISELED.getMetadata(), StringProvider.genericBlock19ChiseledModel());
		this.registerBlockModel(Blocks2.genericBlock19,
		    BlockSandStone.EnumType.DEFAULT.getMetadata(), StringProvider.genericBlock19DefaultModel());
		this.registerBlockModel(Blocks2.genericBlock19,
		    BlockSandStone.EnumType.SMOOTH.getMetadata(), StringProvider.genericBlock19SmoothModel());
		this.registerBlockModel(Blocks2.genericBlock152,
		    BlockRedSandstone.EnumType.CHISELED.getMetadata(), StringProvider.genericBlock152ChiseledModel());
		this.registerBlockModel(Blocks2.genericBlock152,
		    BlockRedSandstone.EnumType.DEFAULT.getMetadata(), StringProvider.genericBlock152DefaultModel());
		this.registerBlockModel(Blocks2.genericBlock152,
		    BlockRedSandstone.EnumType.SMOOTH.getMetadata(), StringProvider.genericBlock152SmoothModel());
		this.registerBlockModel(Blocks2.genericBlock06,
		    BlockPlanks.EnumType.ACACIA.bL(), StringProvider.genericBlock06AcaciaModel());
		this.registerBlockModel(Blocks2.genericBlock06,
		    BlockPlanks.EnumType.BIRCH.bL(), StringProvider.genericBlock06BirchModel());
		this.registerBlockModel(Blocks2.genericBlock06,
		    BlockPlanks.EnumType.DARK_OAK.bL(), StringProvider.genericBlock06DarkOakModel());
		this.registerBlockModel(Blocks2.genericBlock06,
		    BlockPlanks.EnumType.JUNGLE.bL(), StringProvider.genericBlock06JungleModel());
		this.registerBlockModel(Blocks2.genericBlock06,
		    BlockPlanks.EnumType.OAK.bL(), StringProvider.genericBlock06OakModel());
		this.registerBlockModel(Blocks2.genericBlock06,
		    BlockPlanks.EnumType.SPRUCE.bL(), StringProvider.genericBlock06SpruceModel());
		// genericBlock14 has two entries, at metadata 0 and 1.
		this.registerBlockModel(Blocks2.genericBlock14, 0,
		    StringProvider.genericBlock14Model());
		this.registerBlockModel(Blocks2.genericBlock14, 1,
		    StringProvider.genericBlock14Model1());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.WHITE.getMetadata(), StringProvider.stainedGlassBlockModel0());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.ORANGE.getMetadata(), StringProvider.stainedGlassBlockModel1());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.MAGENTA.getMetadata(), StringProvider.stainedGlassBlockModel2());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.LIGHT_BLUE.getMetadata(), StringProvider.stainedGlassBlockModel3());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.YELLOW.getMetadata(), StringProvider.stainedGlassBlockModel4());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.LIME.getMetadata(), StringProvider.stainedGlassBlockModel5());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.PINK.getMetadata(), StringProvider.stainedGlassBlockModel6());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.GRAY.getMetadata(), StringProvider.stainedGlassBlockModel7());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.SILVER.getMetadata(), StringProvider.stainedGlassBlockModel8());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.CYAN.getMetadata(), StringProvider.stainedGlassBlockModel9());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.PURPLE.getMetadata(), StringProvider.stainedGlassBlockModel10());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.BLUE.getMetadata(), StringProvider.stainedGlassBlockModel11());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.BROWN.getMetadata(), StringProvider.stainedGlassBlockModel12());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.GREEN.getMetadata(), StringProvider.stainedGlassBlockModel13());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.RED.getMetadata(), StringProvider.stainedGlassBlockModel14());
		this.registerBlockModel(Blocks2.stainedGlassBlock,
		    DyeColor.BLACK.getMetadata(), StringProvider.stainedGlassBlockModel15());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.WHITE.getMetadata(), StringProvider.stainedGlassPaneBlockModel0());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.ORANGE.getMetadata(), StringProvider.stainedGlassPaneBlockModel1());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.MAGENTA.getMetadata(), StringProvider.stainedGlassPaneBlockModel2());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.LIGHT_BLUE.getMetadata(), StringProvider.stainedGlassPaneBlockModel3());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.YELLOW.getMetadata(), StringProvider.stainedGlassPaneBlockModel4());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.LIME.getMetadata(), StringProvider.stainedGlassPaneBlockModel5());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.PINK.getMetadata(), StringProvider.stainedGlassPaneBlockModel6());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.GRAY.getMetadata(), StringProvider.stainedGlassPaneBlockModel7());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.SILVER.getMetadata(), StringProvider.stainedGlassPaneBlockModel8());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.CYAN.getMetadata(), StringProvider.stainedGlassPaneBlockModel9());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.PURPLE.getMetadata(), StringProvider.stainedGlassPaneBlockModel10());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.BLUE.getMetadata(), StringProvider.stainedGlassPaneBlockModel11());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.BROWN.getMetadata(), StringProvider.stainedGlassPaneBlockModel12());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.GREEN.getMetadata(), StringProvider.stainedGlassPaneBlockModel13());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.RED.getMetadata(), StringProvider.stainedGlassPaneBlockModel14());
		this.registerBlockModel(Blocks2.stainedGlassPaneBlock,
		    DyeColor.BLACK.getMetadata(), StringProvider.stainedGlassPaneBlockModel15());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.WHITE.getMetadata(), StringProvider.genericBlock137Model0());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.ORANGE.getMetadata(), StringProvider.genericBlock137Model1());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.MAGENTA.getMetadata(), StringProvider.genericBlock137Model2());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.LIGHT_BLUE.getMetadata(), StringProvider.genericBlock137Model3());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.YELLOW.getMetadata(), StringProvider.genericBlock137Model4());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.LIME.getMetadata(), StringProvider.genericBlock137Model5());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.PINK.getMetadata(), StringProvider.genericBlock137Model6());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.GRAY.getMetadata(), StringProvider.genericBlock137Model7());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.SILVER.getMetadata(), StringProvider.genericBlock137Model8());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.CYAN.getMetadata(), StringProvider.genericBlock137Model9());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.PURPLE.getMetadata(), StringProvider.genericBlock137Model10());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.BLUE.getMetadata(), StringProvider.genericBlock137Model11());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.BROWN.getMetadata(), StringProvider.genericBlock137Model12());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.GREEN.getMetadata(), StringProvider.genericBlock137Model13());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.RED.getMetadata(), StringProvider.genericBlock137Model14());
		this.registerBlockModel(Blocks2.genericBlock137,
		    DyeColor.BLACK.getMetadata(), StringProvider.genericBlock137Model15());
		// Seven stone variants keyed by BlockStone.EnumType.getMetadata().
		this.registerBlockModel(Blocks2.genericBlock02,
		    BlockStone.EnumType.ANDESITE.getMetadata(), StringProvider.genericBlock02AndesiteModel());
		this.registerBlockModel(Blocks2.genericBlock02,
		    BlockStone.EnumType.ANDESITE_SMOOTH.getMetadata(), StringProvider.genericBlock02AndesiteSmoothModel());
		this.registerBlockModel(Blocks2.genericBlock02,
		    BlockStone.EnumType.DIORITE.getMetadata(), StringProvider.genericBlock02DioriteModel());
		this.registerBlockModel(Blocks2.genericBlock02,
		    BlockStone.EnumType.DIORITE_SMOOTH.getMetadata(), StringProvider.genericBlock02DioriteSmoothModel());
		this.registerBlockModel(Blocks2.genericBlock02,
		    BlockStone.EnumType.GRANITE.getMetadata(), StringProvider.genericBlock02GraniteModel());
		this.registerBlockModel(Blocks2.genericBlock02,
		    BlockStone.EnumType.GRANITE_SMOOTH.getMetadata(), StringProvider.genericBlock02GraniteSmoothModel());
		this.registerBlockModel(Blocks2.genericBlock02,
		    BlockStone.EnumType.STONE.getMetadata(), StringProvider.genericBlock02StoneModel());
		// Four stone-brick variants keyed by bL().
		this.registerBlockModel(Blocks2.genericBlock82,
		    BlockStoneBrick.EnumType.CRACKED.bL(), StringProvider.genericBlock82CrackedModel());
		this.registerBlockModel(Blocks2.genericBlock82,
		    BlockStoneBrick.EnumType.DEFAULT.bL(), StringProvider.genericBlock82DefaultModel());
		this.registerBlockModel(Blocks2.genericBlock82,
		    BlockStoneBrick.EnumType.CHISELED.bL(), StringProvider.genericBlock82ChiseledModel());
		this.registerBlockModel(Blocks2.genericBlock82,
		    BlockStoneBrick.EnumType.MOSSY.bL(), StringProvider.genericBlock82MossyModel());
		// Eight slab types on slabBlockB keyed by BlockStoneSlab.EnumType.getMetadata();
		// slabBlockF, next, has a single entry from BlockStoneSlabNew.
		this.registerBlockModel(Blocks2.slabBlockB,
		    BlockStoneSlab.EnumType.BRICK.getMetadata(), StringProvider.slabBlockBBrickModel());
		this.registerBlockModel(Blocks2.slabBlockB,
		    BlockStoneSlab.EnumType.COBBLESTONE.getMetadata(), StringProvider.slabBlockBCobblestoneModel());
		this.registerBlockModel(Blocks2.slabBlockB,
		    BlockStoneSlab.EnumType.WOOD.getMetadata(), StringProvider.slabBlockBWoodModel());
		this.registerBlockModel(Blocks2.slabBlockB,
		    BlockStoneSlab.EnumType.NETHERBRICK.getMetadata(), StringProvider.slabBlockBNetherbrickModel());
		this.registerBlockModel(Blocks2.slabBlockB,
		    BlockStoneSlab.EnumType.QUARTZ.getMetadata(), StringProvider.slabBlockBQuartzModel());
		this.registerBlockModel(Blocks2.slabBlockB,
		    BlockStoneSlab.EnumType.SAND.getMetadata(), StringProvider.slabBlockBSandModel());
		this.registerBlockModel(Blocks2.slabBlockB,
		    BlockStoneSlab.EnumType.SMOOTHBRICK.getMetadata(), StringProvider.slabBlockBSmoothbrickModel());
		this.registerBlockModel(Blocks2.slabBlockB,
		    BlockStoneSlab.EnumType.STONE.getMetadata(), StringProvider.slabBlockBStoneModel());
		this.registerBlockModel(Blocks2.slabBlockF,
		    BlockStoneSlabNew.EnumType.RED_SANDSTONE.getMetadata(), StringProvider.slabBlockFRedSandstoneModel());
		// Three tall-grass variants keyed by getMeta().
		this.registerBlockModel(Blocks2.tallGrassBlock,
		    BlockTallGrass.EnumType.DEAD_BUSH.getMeta(), StringProvider.tallGrassBlockDeadBushModel());
		this.registerBlockModel(Blocks2.tallGrassBlock,
		    BlockTallGrass.EnumType.FERN.getMeta(), StringProvider.tallGrassBlockFernModel());
		this.registerBlockModel(Blocks2.tallGrassBlock,
		    BlockTallGrass.EnumType.GRASS.getMeta(), StringProvider.tallGrassBlockGrassModel());
		this.registerBlockModel(Blocks2.slabBlockD,
		    BlockPlanks.EnumType.ACACIA.bL(), StringProvider.slabBlockDAcaciaModel());
		this.registerBlockModel(Blocks2.slabBlockD,
		    BlockPlanks.EnumType.BIRCH.bL(), StringProvider.slabBlockDBirchModel());
		this.registerBlockModel(Blocks2.slabBlockD,
		    BlockPlanks.EnumType.DARK_OAK.bL(), StringProvider.slabBlockDDarkOakModel());
		this.registerBlockModel(Blocks2.slabBlockD,
		    BlockPlanks.EnumType.JUNGLE.bL(), StringProvider.slabBlockDJungleModel());
		this.registerBlockModel(Blocks2.slabBlockD,
		    BlockPlanks.EnumType.OAK.bL(), StringProvider.slabBlockDOakModel());
		this.registerBlockModel(Blocks2.slabBlockD,
		    BlockPlanks.EnumType.SPRUCE.bL(), StringProvider.slabBlockDSpruceModel());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.WHITE.getMetadata(), StringProvider.genericBlock25Model0());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.ORANGE.getMetadata(), StringProvider.genericBlock25Model1());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.MAGENTA.getMetadata(), StringProvider.genericBlock25Model2());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.LIGHT_BLUE.getMetadata(), StringProvider.genericBlock25Model3());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.YELLOW.getMetadata(), StringProvider.genericBlock25Model4());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.LIME.getMetadata(), StringProvider.genericBlock25Model5());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.PINK.getMetadata(), StringProvider.genericBlock25Model6());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.GRAY.getMetadata(), StringProvider.genericBlock25Model7());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.SILVER.getMetadata(), StringProvider.genericBlock25Model8());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.CYAN.getMetadata(), StringProvider.genericBlock25Model9());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.PURPLE.getMetadata(), StringProvider.genericBlock25Model10());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.BLUE.getMetadata(), StringProvider.genericBlock25Model11());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.BROWN.getMetadata(), StringProvider.genericBlock25Model12());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.GREEN.getMetadata(), StringProvider.genericBlock25Model13());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.RED.getMetadata(), StringProvider.genericBlock25Model14());
		this.registerBlockModel(Blocks2.genericBlock25,
		    DyeColor.BLACK.getMetadata(), StringProvider.genericBlock25Model15());
		// From here to the dandelion entry, each block has a single model at metadata 0.
		this.registerDefaultBlockModel(Blocks2.genericBlock145,
		    StringProvider.genericBlock145Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock135,
		    StringProvider.genericBlock135Model());
		this.registerDefaultBlockModel(Blocks2.beaconBlock,
		    StringProvider.beaconBlockModel());
		this.registerDefaultBlockModel(Blocks2.genericBlock07,
		    StringProvider.genericBlock07Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock119,
		    StringProvider.genericBlock119Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock30,
		    StringProvider.genericBlock30Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock28,
		    StringProvider.genericBlock28Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock28,
		    StringProvider.genericBlock28Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock97,
		    StringProvider.genericBlock97Model());
		this.registerDefaultBlockModel(Blocks2.bushBlockA,
		    StringProvider.bushBlockAModel());
		this.registerDefaultBlockModel(Blocks2.cactusBlock,
		    StringProvider.cactusBlockModel());
		this.registerDefaultBlockModel(Blocks2.genericBlock66,
		    StringProvider.genericBlock66Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock143,
		    StringProvider.genericBlock143Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock11,
		    StringProvider.genericBlock11Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock04,
		    StringProvider.genericBlock04Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock38,
		    StringProvider.genericBlock38Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock146,
		    StringProvider.genericBlock146Model());
		this.registerDefaultBlockModel(Blocks2.daylightDetectorBlockA,
		    StringProvider.daylightDetectorBlockAModel());
		// deadBushBlock uses the same location name as the DEAD_BUSH variant of tallGrassBlock, so
		// both resolve to a model of that one name.
		this.registerDefaultBlockModel(Blocks2.deadBushBlock,
		    StringProvider.tallGrassBlockDeadBushModel());
		this.registerDefaultBlockModel(Blocks2.genericBlock23,
		    StringProvider.genericBlock23Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock37,
		    StringProvider.genericBlock37Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock36,
		    StringProvider.genericBlock36Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock18,
		    StringProvider.genericBlock18Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock136,
		    StringProvider.genericBlock136Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock117,
		    StringProvider.genericBlock117Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock114,
		    StringProvider.genericBlock114Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock104,
		    StringProvider.genericBlock104Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock107,
		    StringProvider.genericBlock107Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock108,
		    StringProvider.genericBlock108Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock68,
		    StringProvider.genericBlock68Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock69,
		    StringProvider.genericBlock69Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock70,
		    StringProvider.genericBlock70Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock71,
		    StringProvider.genericBlock71Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock72,
		    StringProvider.genericBlock72Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock73,
		    StringProvider.genericBlock73Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock91,
		    StringProvider.genericBlock91Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock92,
		    StringProvider.genericBlock92Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock93,
		    StringProvider.genericBlock93Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock94,
		    StringProvider.genericBlock94Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock95,
		    StringProvider.genericBlock95Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock96,
		    StringProvider.genericBlock96Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock41,
		    StringProvider.genericBlock41Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock15,
		    StringProvider.genericBlock15Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock86,
		    StringProvider.genericBlock86Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock77,
		    StringProvider.genericBlock77Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock22,
		    StringProvider.genericBlock22Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock26,
		    StringProvider.genericBlock26Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock09,
		    StringProvider.genericBlock09Model());
		this.registerDefaultBlockModel(Blocks2.grassBlock,
		    StringProvider.grassBlockModel());
		this.registerDefaultBlockModel(Blocks2.genericBlock08,
		    StringProvider.genericBlock08Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock142,
		    StringProvider.genericBlock142Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock140,
		    StringProvider.genericBlock140Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock130,
		    StringProvider.genericBlock130Model());
		this.registerDefaultBlockModel(Blocks2.hopperBlock,
		    StringProvider.hopperBlockModel());
		this.registerDefaultBlockModel(Blocks2.genericBlock64,
		    StringProvider.genericBlock64Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock85,
		    StringProvider.genericBlock85Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock27,
		    StringProvider.genericBlock27Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock10,
		    StringProvider.genericBlock10Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock139,
		    StringProvider.genericBlock139Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock67,
		    StringProvider.genericBlock67Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock120,
		    StringProvider.genericBlock120Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock50,
		    StringProvider.genericBlock50Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock17,
		    StringProvider.genericBlock17Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock16,
		    StringProvider.genericBlock16Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock54,
		    StringProvider.genericBlock54Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock129,
		    StringProvider.genericBlock129Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock78,
		    StringProvider.genericBlock78Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock87,
		    StringProvider.genericBlock87Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock31,
		    StringProvider.genericBlock31Model());
		this.registerDefaultBlockModel(Blocks2.myceliumBlock,
		    StringProvider.myceliumBlockModel());
		this.registerDefaultBlockModel(Blocks2.genericBlock75,
		    StringProvider.genericBlock75Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock100,
		    StringProvider.genericBlock100Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock101,
		    StringProvider.genericBlock101Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock102,
		    StringProvider.genericBlock102Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock20,
		    StringProvider.genericBlock20Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock35,
		    StringProvider.genericBlock35Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock32,
		    StringProvider.genericBlock32Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock144,
		    StringProvider.genericBlock144Model());
		this.registerDefaultBlockModel(Blocks2.pistonBlockB,
		    StringProvider.pistonBlockBModel());
		this.registerDefaultBlockModel(Blocks2.genericBlock74,
		    StringProvider.genericBlock74Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock132,
		    StringProvider.genericBlock132Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock134,
		    StringProvider.genericBlock134Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock51,
		    StringProvider.genericBlock51Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock131,
		    StringProvider.genericBlock131Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock110,
		    StringProvider.genericBlock110Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock58,
		    StringProvider.genericBlock58Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock61,
		    StringProvider.genericBlock61Model());
		this.registerDefaultBlockModel(Blocks2.bushBlockB,
		    StringProvider.bushBlockBModel());
		this.registerDefaultBlockModel(Blocks2.genericBlock113,
		    StringProvider.genericBlock113Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock153,
		    StringProvider.genericBlock153Model());
		this.registerDefaultBlockModel(Blocks2.genericBlock149,
		    StringProvider.genericBlock149Model());
		// From here on most names come from per-model name() calls instead of StringProvider
		// methods, still paired with the standard variant in registerModel.
		this.registerDefaultBlockModel(Blocks2.genericBlock147,
		    GenericBlock147Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock55,
		    GenericBlock55Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock52,
		    GenericBlock52Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock160,
		    GenericBlock160Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock118,
		    GenericBlock118Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock90,
		    GenericBlock90Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock99,
		    GenericBlock99Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock161,
		    GenericBlock161Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock162,
		    GenericBlock162Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock163,
		    GenericBlock163Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock164,
		    GenericBlock164Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock165,
		    GenericBlock165Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock166,
		    GenericBlock166Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock167,
		    GenericBlock167Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock168,
		    GenericBlock168Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock169,
		    GenericBlock169Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock24,
		    GenericBlock24Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock126,
		    GenericBlock126Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock57,
		    GenericBlock57Model.name());
		
		// The dandelion is keyed by its getMeta() value rather than by 0.
		this.registerBlockModel(Blocks2.flowerBlockA, 
				BlockFlower.EnumFlowerType.DANDELION.getMeta(), 
				FlowerBlockADandelionModel.name());
		
		this.registerDefaultBlockModel(Blocks2.genericBlock121,
		    GenericBlock121Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock128,
		    GenericBlock128Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock115,
		    GenericBlock115Model.name());
		// Plain items, each at metadata 0.
		this.registerItemModel(ResourceKeys.genericItem1, GenericItem1Model.name());
		this.registerItemModel(ResourceKeys.genericItem2, GenericItem2Model.name());
		this.registerItemModel(ResourceKeys.genericItem3, GenericItem3Model.name());
		this.registerItemModel(ResourceKeys.genericItem4, GenericItem4Model.name());
		this.registerItemModel(ResourceKeys.genericItem5, GenericItem5Model.name());
		// The bow has four keys: 0 for the base model and 1 to 3 for the names renderWithOverrides
		// builds locations from while the bow is being drawn.
		this.registerModel(ResourceKeys.bow, 0, BowModel.name());
		this.registerModel(ResourceKeys.bow, 1, StringProvider.bowModel1());
		this.registerModel(ResourceKeys.bow, 2, StringProvider.bowModel2());
		this.registerModel(ResourceKeys.bow, 3, StringProvider.bowModel3());
		this.registerItemModel(ResourceKeys.genericItem6, GenericItem6Model.name());
		// genericItem7 has two keys, 0 and 1.
		this.registerModel(ResourceKeys.genericItem7, 0, GenericItem7Model.name());
		this.registerModel(ResourceKeys.genericItem7, 1, GenericItem7Model1.name());
		this.registerItemModel(ResourceKeys.genericItem8, GenericItem8Model.name());
		this.registerItemModel(ResourceKeys.genericItem9, GenericItem9Model.name());
		this.registerItemModel(ResourceKeys.genericItem10, GenericItem10Model.name());
		this.registerItemModel(ResourceKeys.genericItem11, GenericItem11Model.name());
		this.registerItemModel(ResourceKeys.genericItem12, GenericItem12Model.name());
		this.registerItemModel(ResourceKeys.genericItem13, GenericItem13Model.name());
		this.registerItemModel(ResourceKeys.genericItem14, GenericItem14Model.name());
		this.registerItemModel(ResourceKeys.genericItem15, GenericItem15Model.name());
		this.registerItemModel(ResourceKeys.genericItem16, GenericItem16Model.name());
		this.registerItemModel(ResourceKeys.genericItem17, GenericItem17Model.name());
		this.registerItemModel(ResourceKeys.genericItem18, GenericItem18Model.name());
		this.registerItemModel(ResourceKeys.genericItem19, GenericItem19Model.name());
		this.registerItemModel(ResourceKeys.genericItem20, GenericItem20Model.name());
		this.registerItemModel(ResourceKeys.genericItem21, GenericItem21Model.name());
		this.registerItemModel(ResourceKeys.genericItem22, GenericItem22Model.name());
		this.registerItemModel(ResourceKeys.genericItem23, GenericItem23Model.name());
		this.registerItemModel(ResourceKeys.genericItem24, GenericItem24Model.name());
		this.registerItemModel(ResourceKeys.genericItem25, GenericItem25Model.name());
		this.registerItemModel(ResourceKeys.genericItem26, GenericItem26Model.name());
		this.registerItemModel(ResourceKeys.genericItem27, GenericItem27Model.name());
		this.registerItemModel(ResourceKeys.genericItem28, GenericItem28Model.name());
		this.registerItemModel(ResourceKeys.genericItem29, GenericItem29Model.name());
		this.registerItemModel(ResourceKeys.genericItem30, GenericItem30Model.name());
		this.registerItemModel(ResourceKeys.genericItem31, GenericItem31Model.name());
		this.registerItemModel(ResourceKeys.genericItem32, GenericItem32Model.name());
		this.registerItemModel(ResourceKeys.genericItem33, GenericItem33Model.name());
		this.registerItemModel(ResourceKeys.genericItem34, GenericItem34Model.name());
		this.registerItemModel(ResourceKeys.genericItem35, GenericItem35Model.name());
		this.registerItemModel(ResourceKeys.genericItem36, GenericItem36Model.name());
		this.registerItemModel(ResourceKeys.genericItem37, GenericItem37Model.name());
		this.registerItemModel(ResourceKeys.genericItem38, GenericItem38Model.name());
		this.registerItemModel(ResourceKeys.genericItem39, GenericItem39Model.name());
		this.registerItemModel(ResourceKeys.genericItem40, GenericItem40Model.name());
		this.registerItemModel(ResourceKeys.genericItem41, GenericItem41Model.name());
		this.registerItemModel(ResourceKeys.genericItem42, GenericItem42Model.name());
		this.registerItemModel(ResourceKeys.genericItem43, GenericItem43Model.name());
		this.registerItemModel(ResourceKeys.genericItem44, GenericItem44Model.name());
		this.registerItemModel(ResourceKeys.genericItem45, GenericItem45Model.name());
		this.registerItemModel(ResourceKeys.genericItem46, GenericItem46Model.name());
		this.registerItemModel(ResourceKeys.genericItem47, GenericItem47Model.name());
		this.registerItemModel(ResourceKeys.genericItem48, GenericItem48Model.name());
		this.registerItemModel(ResourceKeys.genericItem49, GenericItem49Model.name());
		this.registerItemModel(ResourceKeys.genericItem50, GenericItem50Model.name());
		this.registerItemModel(ResourceKeys.genericItem51, GenericItem51Model.name());
		this.registerItemModel(ResourceKeys.genericItem52, GenericItem52Model.name());
		this.registerItemModel(ResourceKeys.genericItem53, GenericItem53Model.name());
		this.registerItemModel(ResourceKeys.genericItem54, GenericItem54Model.name());
		this.registerItemModel(ResourceKeys.genericItem55, GenericItem55Model.name());
		this.registerItemModel(ResourceKeys.genericItem56, GenericItem56Model.name());
		this.registerItemModel(ResourceKeys.genericItem57, GenericItem57Model.name());
		this.registerItemModel(ResourceKeys.genericItem58, GenericItem58Model.name());
		this.registerItemModel(ResourceKeys.genericItem59, GenericItem59Model.name());
		this.registerItemModel(ResourceKeys.genericItem60, GenericItem60Model.name());
		this.registerItemModel(ResourceKeys.genericItem61, GenericItem61Model.name());
		this.registerItemModel(ResourceKeys.genericItem62, GenericItem62Model.name());
		this.registerItemModel(ResourceKeys.genericItem63, GenericItem63Model.name());
		this.registerItemModel(ResourceKeys.genericItem64, GenericItem64Model.name());
		this.registerItemModel(ResourceKeys.genericItem65, GenericItem65Model.name());
		this.registerItemModel(ResourceKeys.genericItem66, GenericItem66Model.name());
		this.registerModel(ResourceKeys.genericItem66, 1, GenericItem66Model.name());
		this.registerItemModel(ResourceKeys.genericItem67, GenericItem67Model.name());
		this.registerItemModel(ResourceKeys.genericItem68, GenericItem68Model.name());
		this.registerItemModel(ResourceKeys.genericItem69, GenericItem69Model.name());
		this.registerItemModel(ResourceKeys.genericItem70, GenericItem70Model.name());
		this.registerItemModel(ResourceKeys.genericItem71, GenericItem71Model.name());
		this.registerItemModel(ResourceKeys.genericItem72, GenericItem72Model.name());
		this.registerItemModel(ResourceKeys.genericItem73, GenericItem73Model.name());
		this.registerItemModel(ResourceKeys.genericItem74, GenericItem74Model.name());
		this.registerItemModel(ResourceKeys.genericItem75, GenericItem75Model.name());
		this.registerItemModel(ResourceKeys.genericItem76, GenericItem76Model.name());
		this.registerItemModel(ResourceKeys.genericItem77, GenericItem77Model.name());
		this.registerItemModel(ResourceKeys.genericItem78, GenericItem78Model.name());
		this.registerItemModel(ResourceKeys.genericItem79, GenericItem79Model.name());
		this.registerItemModel(ResourceKeys.genericItem80, GenericItem80Model.name());
		this.registerItemModel(ResourceKeys.genericItem81, GenericItem81Model.name());
		this.registerItemModel(ResourceKeys.genericItem82, GenericItem82Model.name());
		this.registerItemModel(ResourceKeys.genericItem83, GenericItem83Model.name());
		this.registerItemModel(ResourceKeys.genericItem84, GenericItem84Model.name());
		this.registerItemModel(ResourceKeys.genericItem85, GenericItem85Model.name());
		this.registerItemModel(ResourceKeys.genericItem86, GenericItem86Model.name());
		this.registerItemModel(ResourceKeys.genericItem87, GenericItem87Model.name());
		this.registerItemModel(ResourceKeys.genericItem88, GenericItem88Model.name());
		this.registerItemModel(ResourceKeys.genericItem89, GenericItem89Model.name());
		this.registerItemModel(ResourceKeys.genericItem90, GenericItem90Model.name());
		this.registerItemModel(ResourceKeys.genericItem91, GenericItem91Model.name());
		this.registerItemModel(ResourceKeys.genericItem92, GenericItem92Model.name());
		this.registerItemModel(ResourceKeys.genericItem93, GenericItem93Model.name());
		this.registerItemModel(ResourceKeys.genericItem94, GenericItem94Model.name());
		// The rod's metadata 1 entry uses the name renderWithOverrides builds a location from when
		// the player has a fishEntity.
		this.registerItemModel(ResourceKeys.fishingRod, FishingRodModel.name());
		this.registerModel(ResourceKeys.fishingRod, 1, StringProvider.fishingRodModel1());
		this.registerItemModel(ResourceKeys.genericItem95, GenericItem95Model.name());
		this.registerItemModel(ResourceKeys.genericItem96, GenericItem96Model.name());
		// genericItem97 has four entries keyed by FishType metadata, genericItem98 two.
		this.registerModel(ResourceKeys.genericItem97, FishType.COD.getMetadata(), GenericItem97FirstModel.name());
		this.registerModel(ResourceKeys.genericItem97, FishType.SALMON.getMetadata(), GenericItem97SecondModel.name());
		this.registerModel(ResourceKeys.genericItem97, FishType.CLOWNFISH.getMetadata(), GenericItem97ThirdModel.name());
		this.registerModel(ResourceKeys.genericItem97, FishType.PUFFERFISH.getMetadata(), GenericItem97FourthModel.name());
		this.registerModel(ResourceKeys.genericItem98, FishType.COD.getMetadata(), GenericItem98FirstModel.name());
		this.registerModel(ResourceKeys.genericItem98, FishType.SALMON.getMetadata(), GenericItem98SecondModel.name());
		// genericItem99 is keyed by DyeColor.getDyeDamage() rather than getMetadata(), so its keys
		// follow that numbering; each model name's suffix matches the color's position in the
		// block lists above, WHITE 0 through BLACK 15.
		this.registerModel(ResourceKeys.genericItem99, DyeColor.WHITE.getDyeDamage(), GenericItem99Model0.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.BROWN.getDyeDamage(), GenericItem99Model12.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.LIME.getDyeDamage(), GenericItem99Model5.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.MAGENTA.getDyeDamage(), GenericItem99Model2.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.ORANGE.getDyeDamage(), GenericItem99Model1.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.BLUE.getDyeDamage(), GenericItem99Model11.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.LIGHT_BLUE.getDyeDamage(), GenericItem99Model3.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.GREEN.getDyeDamage(), GenericItem99Model13.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.YELLOW.getDyeDamage(), GenericItem99Model4.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.PURPLE.getDyeDamage(), GenericItem99Model10.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.GRAY.getDyeDamage(), GenericItem99Model7.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.BLACK.getDyeDamage(), GenericItem99Model15.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.PINK.getDyeDamage(), GenericItem99Model6.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.SILVER.getDyeDamage(), GenericItem99Model8.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.CYAN.getDyeDamage(), GenericItem99Model9.name());
		this.registerModel(ResourceKeys.genericItem99, DyeColor.RED.getDyeDamage(), GenericItem99Model14.name());
		this.registerItemModel(ResourceKeys.genericItem100, StringProvider.genericItem100Model());
		this.registerItemModel(ResourceKeys.genericItem101, GenericItem101Model.name());
		this.registerItemModel(ResourceKeys.genericItem102, GenericItem102Model.name());
		this.registerItemModel(ResourceKeys.genericItem103, GenericItem103Model.name());
		this.registerItemModel(ResourceKeys.genericItem104, GenericItem104Model.name());
		this.registerItemModel(ResourceKeys.genericItem105, GenericItem105Model.name());
		this.registerItemModel(ResourceKeys.genericItem106, GenericItem106Model.name());
		this.registerItemModel(ResourceKeys.genericItem107, GenericItem107Model.name());
		this.registerItemModel(ResourceKeys.genericItem108, GenericItem108Model.name());
		this.registerItemModel(ResourceKeys.genericItem109, GenericItem109Model.name());
		this.registerItemModel(ResourceKeys.genericItem110, GenericItem110Model.name());
		this.registerItemModel(ResourceKeys.genericItem111, GenericItem111Model.name());
		this.registerItemModel(ResourceKeys.genericItem112, GenericItem112Model.name());
		this.registerItemModel(ResourceKeys.genericItem113, GenericItem113Model.name());
		this.registerItemModel(ResourceKeys.genericItem114, GenericItem114Model.name());
		this.registerItemModel(ResourceKeys.genericItem115, GenericItem115Model.name());
		this.registerItemModel(ResourceKeys.genericItem116, GenericItem116Model.name());
		this.registerItemModel(ResourceKeys.genericItem117, GenericItem117Model.name());
		this.registerItemModel(ResourceKeys.genericItem118, GenericItem118Model.name());
		this.registerItemModel(ResourceKeys.genericItem119, GenericItem119Model.name());
		this.registerItemModel(ResourceKeys.genericItem120, GenericItem120Model.name());
		this.registerItemModel(ResourceKeys.genericItem121, GenericItem121Model.name());
		this.registerItemModel(ResourceKeys.genericItem122, GenericItem122Model.name());
		this.registerItemModel(ResourceKeys.genericItem123, GenericItem123Model.name());
		this.registerItemModel(ResourceKeys.genericItem124, GenericItem124Model.name());
		this.registerItemModel(ResourceKeys.genericItem125, GenericItem125Model.name());
		this.registerItemModel(ResourceKeys.genericItem126, GenericItem126Model.name());

		// Providers are asked per stack instead of being looked up by fixed metadata; this one
		// picks between two locations from the stack's metadata.
		this
		    .modelRegistry
		    .registerProvider(
		        ResourceKeys.genericItem127,
		        new ModelProvider()
		        {
			        private static final String classId = "CL_00002440";

			        @Override
				    public ModelLocation provide(final ItemStack item)
			        {
				        // PotionItem2.isSplashPotion decides from the metadata alone, and both
				        // branches use the standard variant.
				        return PotionItem2.isSplashPotion(item
				            .getMetadata())
				                ? new ModelLocation(StringProvider.genericItem127SplashModel(),
				                    StringProvider.modelVariant())
				                : new ModelLocation(StringProvider.genericItem127Model(),
				                    StringProvider.modelVariant());
			        }
		        });
		this.registerItemModel(ResourceKeys.genericItem128, GenericItem128Model.name());
		this.registerItemModel(ResourceKeys.genericItem129, GenericItem129Model.name());
		this.registerItemModel(ResourceKeys.genericItem130, GenericItem130Model.name());
		this.registerItemModel(ResourceKeys.genericItem131, GenericItem131Model.name());
		this.registerItemModel(ResourceKeys.genericItem132, GenericItem132Model.name());
		this.registerItemModel(ResourceKeys.genericItem133, GenericItem133Model.name());
		this.registerItemModel(ResourceKeys.genericItem134, GenericItem134Model.name());
		this.registerItemModel(ResourceKeys.genericItem135, GenericItem135Model.name());
		this.registerItemModel(ResourceKeys.genericItem136, GenericItem136Model.name());
		// This provider, like the ones for genericItem166, genericItem181 and genericItem182,
		// returns one fixed location for every stack.
		this
		    .modelRegistry
		    .registerProvider(
		        ResourceKeys.genericItem137,
		        new ModelProvider()
		        {
			        private static final String classId = "CL_00002439";

			        @Override
				    public ModelLocation provide(final ItemStack item)
			        {
				        return new ModelLocation(StringProvider.genericItem137Model(),
				            StringProvider.modelVariant());
			        }
		        });
		this.registerItemModel(ResourceKeys.genericItem138, GenericItem138Model.name());
		this.registerItemModel(ResourceKeys.genericItem139, GenericItem139Model.name());
		this.registerItemModel(ResourceKeys.genericItem140, GenericItem140Model.name());
		this.registerItemModel(ResourceKeys.genericItem141, GenericItem141Model.name());
		this.registerItemModel(ResourceKeys.genericItem142, GenericItem142Model.name());
		this.registerItemModel(ResourceKeys.genericItem143, GenericItem143Model.name());
		this.registerItemModel(ResourceKeys.genericItem144, GenericItem144Model.name());
		this.registerItemModel(ResourceKeys.genericItem145, GenericItem145Model.name());
		this.registerItemModel(ResourceKeys.genericItem146, GenericItem146Model.name());
		this.registerItemModel(ResourceKeys.genericItem147, GenericItem147Model.name());
		this.registerItemModel(ResourceKeys.genericItem148, GenericItem148Model.name());
		this.registerItemModel(ResourceKeys.genericItem149, GenericItem149Model.name());
		// genericItem150 has five keys, 0 to 4.
		this.registerModel(ResourceKeys.genericItem150, 0, GenericItem150Model.name());
		this.registerModel(ResourceKeys.genericItem150, 1, GenericItem150Model1.name());
		this.registerModel(ResourceKeys.genericItem150, 2, GenericItem150Model2.name());
		this.registerModel(ResourceKeys.genericItem150, 3, GenericItem150Model3.name());
		this.registerModel(ResourceKeys.genericItem150, 4, GenericItem150Model4.name());
		this.registerItemModel(ResourceKeys.genericItem151, GenericItem151Model.name());
		this.registerItemModel(ResourceKeys.genericItem152, GenericItem152Model.name());
		this.registerItemModel(ResourceKeys.genericItem153, GenericItem153Model.name());
		this.registerItemModel(ResourceKeys.genericItem154, GenericItem154Model.name());
		this.registerItemModel(ResourceKeys.genericItem155, GenericItem155Model.name());
		this.registerItemModel(ResourceKeys.genericItem156, GenericItem156Model.name());
		this.registerItemModel(ResourceKeys.genericItem157, GenericItem157Model.name());
		this.registerItemModel(ResourceKeys.genericItem158, GenericItem158Model.name());
		this.registerItemModel(ResourceKeys.genericItem159, GenericItem159Model.name());
		this.registerItemModel(ResourceKeys.genericItem160, GenericItem160Model.name());
		this.registerItemModel(ResourceKeys.genericItem161, GenericItem161Model.name());
		this.registerItemModel(ResourceKeys.genericItem162, GenericItem162Model.name());
		this.registerItemModel(ResourceKeys.genericItem163, GenericItem163Model.name());
		this.registerItemModel(ResourceKeys.genericItem164, GenericItem164Model.name());
		this.registerItemModel(ResourceKeys.genericItem165, GenericItem165Model.name());
		this
		    .modelRegistry
		    .registerProvider(
		        ResourceKeys.genericItem166,
		        new ModelProvider()
		        {
			        private static final String classId = "CL_00002438";

			        @Override
				    public ModelLocation provide(final ItemStack item)
			        {
				        return new ModelLocation(StringProvider.genericItem166Model(),
				            StringProvider.modelVariant());
			        }
		        });
		this.registerItemModel(ResourceKeys.genericItem167, GenericItem167Model.name());
		this.registerItemModel(ResourceKeys.genericItem168, GenericItem168Model.name());
		this.registerItemModel(ResourceKeys.genericItem169, GenericItem169Model.name());
		this.registerItemModel(ResourceKeys.genericItem170, GenericItem170Model.name());
		this.registerItemModel(ResourceKeys.genericItem171, GenericItem171Model.name());
		this.registerItemModel(ResourceKeys.genericItem172, GenericItem172Model.name());
		this.registerItemModel(ResourceKeys.genericItem173, GenericItem173Model.name());
		this.registerItemModel(ResourceKeys.genericItem174, GenericItem174Model.name());
		this.registerItemModel(ResourceKeys.genericItem175, GenericItem175Model.name());
		this.registerItemModel(ResourceKeys.genericItem176, GenericItem176Model.name());
		this.registerItemModel(ResourceKeys.genericItem177, GenericItem177Model.name());
		this.registerItemModel(ResourceKeys.genericItem178, GenericItem178Model.name());
		this.registerItemModel(ResourceKeys.genericItem179, GenericItem179Model.name());
		this.registerItemModel(ResourceKeys.genericItem180, GenericItem180Model.name());
		this
		    .modelRegistry
		    .registerProvider(
		        ResourceKeys.genericItem181,
		        new ModelProvider()
		        {
			        private static final String classId = "CL_00002437";

			        @Override
				    public ModelLocation provide(final ItemStack item)
			        {
				        return new ModelLocation(StringProvider.genericItem181Model(),
				            StringProvider.modelVariant());
			        }
		        });
		this
		    .modelRegistry
		    .registerProvider(
		        ResourceKeys.genericItem182,
		        new ModelProvider()
		        {
			        private static final String classId = "CL_00002436";

			        @Override
				    public ModelLocation provide(final ItemStack item)
			        {
				        return new ModelLocation(StringProvider.genericItem182Model(),
				            StringProvider.modelVariant());
			        }
		        });
		this.registerDefaultBlockModel(Blocks2.genericBlock170,
		    GenericBlock170Model.name());
		this.registerItemModel(ResourceKeys.genericItem183, GenericItem183Model.name());
		this.registerItemModel(ResourceKeys.genericItem184, GenericItem184Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock138,
		    GenericBlock138Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock103,
		    GenericBlock103Model.name());
		this.registerItemModel(ResourceKeys.genericItem185, GenericItem185Model.name());
		// Both entries key on the ALL_INSIDE value of BlockHugeMushroom.EnumType.bL() rather than
		// on 0.
		this.registerBlockModel(Blocks2.genericBlock83,
		    BlockHugeMushroom.EnumType.ALL_INSIDE.bL(),
		    GenericBlock83Model.name());
		this.registerBlockModel(Blocks2.genericBlock84,
		    BlockHugeMushroom.EnumType.ALL_INSIDE.bL(),
		    GenericBlock84Model.name());
		this.registerDefaultBlockModel(Blocks2.genericBlock98,
		    GenericBlock98Model.name());

		// Runs last, so the reflective reload handle receives the registry with every mapping
		// above already in place.
		if (ReflectCalls.reloadHandle.exists())
			ReflectCalls.callStaticObject(ReflectCalls.reloadHandle, this.modelRegistry);
	}

	/**
	 * Asks the registry to rebake; registerAllModels does not run again, so the mappings made at
	 * construction stay as they were.
	 */
	@Override
	public void onResourceManagerReload(ResourcePack rm)
	{
		this.modelRegistry.rebake();
	}

	/**
	 * Writes the quad's four vertex colors multiplied channel by channel with color, each product
	 * divided by 255 to stay in 0 to 255. Channels are read from the low byte up: bits 0-7 as r,
	 * 8-15 as g, 16-23 as b, 24-31 as a. A tint channel of 128 on a vertex channel of 255 gives
	 * 128, and 255 on 200 gives 200.
	 */
	@SuppressWarnings("cast")
	public static void addColoredQuad(BufferBuilder wr, BlockFace bq, int color)
	{
		float c_r = (float) (color & 255);
		float c_g = (float) ((color >>> 8) & 255);
		float c_b = (float) ((color >>> 16) & 255);
		float c_a = (float) ((color >>> 24) & 255);

		int[] vD = bq.getVertexData();
		// The vertex data holds four vertices of equal stride, so the stride is a quarter of its
		// length; with 28 ints the stride is 7 and the colors are read at indexes 3, 10, 17 and
		// 24.
		int v_jump = (vD.length / 4);

		for (int n = 0; n < 4; n++)
		{
			int vx = vD[3 + (v_jump * n)];

			float m_r = (float) (vx & 255);
			float m_g = (float) ((vx >>> 8) & 255);
			float m_b = (float) ((vx >>> 16) & 255);
			float m_a = (float) ((vx >>> 24) & 255);

			// The cast to int truncates: 100 times 100 divided by 255 is 39.2 and stores 39.
			int d_r = GenUtil.minInt(255, (int) ((c_r * m_r) / 255.0F));
			int d_g = GenUtil.minInt(255, (int) ((c_g * m_g) / 255.0F));
			int d_b = GenUtil.minInt(255, (int) ((c_b * m_b) / 255.0F));
			int d_a = GenUtil.minInt(255, (int) ((c_a * m_a) / 255.0F));

			// Writes to the buffer vertex index returned for 4 - n, so the first vertex read is
			// paired with 4 and the last with 1.
			wr.putRgbaColor(wr.getVertexIndex(4 - n), d_r, d_g, d_b, d_a);
		}
	}
}
