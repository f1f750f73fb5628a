/*
 * Holds a baked block model as one list of unsided quads plus one quad list per EnumFacing,
 * together with ambient occlusion, gui3d, transforms and overrides. The nested Builder collects
 * quads either one at a time or by copying another BakedRule, wrapping every quad in a
 * UvLockedFace for a given texture. build() then hands its lists to a new BakedRuleBuilder, and
 * transforms must be set before that call.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;
import app.bridge2.MissingTransformsMessage;

public class BakedRuleBuilder implements BakedRule {
	protected final List<BlockFace> generalQuads;
	protected final List<List<BlockFace>> faceQuads;
	protected final boolean ambientOcclusion;
	protected final boolean gui3d;
	protected final TextureAnimation transforms;
	protected final ItemTransforms overrides;

	public BakedRuleBuilder(List<BlockFace> generalQuads,
			List<List<BlockFace>> faceQuads, boolean ambientOcclusion,
			boolean gui3d, TextureAnimation transforms, ItemTransforms overrides) {
		this.generalQuads = generalQuads;
		this.faceQuads = faceQuads;
		this.ambientOcclusion = ambientOcclusion;
		this.gui3d = gui3d;
		this.transforms = transforms;
		this.overrides = overrides;
	}

	@Override
	public List<BlockFace> getQuads(EnumFacing side) {
		// faceQuads is indexed by EnumFacing ordinal, matching the order in which the Builder
		// created the per-side lists.
		return (List) GenUtil.get(faceQuads, side.ordinal());
	}

	@Override
	public List<BlockFace> getGeneralQuads() {
		return generalQuads;
	}

	@Override
	public boolean isAmbientOcclusion() {
		return ambientOcclusion;
	}

	@Override
	public boolean isGui3d() {
		return gui3d;
	}

	@Override
	public boolean isBuiltin() {
		return false;
	}

	@Override
	public TextureAnimation getTransforms() {
		return transforms;
	}

	@Override
	public ItemTransforms getOverrides() {
		return overrides;
	}

	public static class Builder
	{
		private final List<BlockFace> generalQuads = GenUtil.newList();
		private final List<List<BlockFace>> faceQuads = GenUtil.newNestedList(6);
		private final boolean ambientOcclusion;
		private TextureAnimation transforms;
		private boolean gui3d;
		private ItemTransforms overrides;

		/**
		 * Takes ambient occlusion from isVisible, gui3d from isStrict and overrides from
		 * buildSettings. Transforms stay null, so setTransforms must be called before build().
		 */
		public Builder(ModelKey blockModel)
		{
			this(
					blockModel.isVisible(),
					blockModel.isStrict(),
					blockModel.buildSettings());
		}

		public Builder(BakedRule bakedRule, TextureAnimation texture)
		{
			this(bakedRule.isAmbientOcclusion(), bakedRule.isGui3d(), bakedRule.getOverrides());
			// Set after the chained constructor because that constructor leaves transforms unset.
			this.transforms = bakedRule.getTransforms();

			for (EnumFacing value : EnumFacing.values()) {
				copyFaceQuads(bakedRule, texture, value);
			}
			copyGeneralQuads(bakedRule, texture);
		}

		private void copyFaceQuads(BakedRule bakedRule, TextureAnimation texture, EnumFacing value) {
			for (Iterator iterator = GenUtil.iterator(bakedRule.getQuads(value)); GenUtil.hasNext(iterator);) {
				BlockFace bakedQuad = (BlockFace) GenUtil.next(iterator);
				addFaceQuad(value, new UvLockedFace(bakedQuad, texture));
			}
		}

		private void copyGeneralQuads(BakedRule bakedRule, TextureAnimation texture) {
			for (Iterator iterator = GenUtil.iterator(bakedRule.getGeneralQuads()); GenUtil.hasNext(iterator);) {
				BlockFace bakedQuad = (BlockFace) GenUtil.next(iterator);
				addGeneralQuad(new UvLockedFace(bakedQuad, texture));
			}
		}

		/**
		 * Appends one empty list per EnumFacing value, in ordinal order, so the side.ordinal()
		 * lookups in addFaceQuad and getQuads find a list for every side.
		 */
		private Builder(boolean ao, boolean gui3d, ItemTransforms overrides) {
			for (EnumFacing value : EnumFacing.values()) {
				GenUtil.add(faceQuads, GenUtil.newList());
			}
			this.ambientOcclusion = ao;
			this.gui3d = gui3d;
			this.overrides = overrides;
		}

		public Builder addFaceQuad(EnumFacing side, BlockFace quad)
		{
			GenUtil.add((List<BlockFace>) GenUtil.get(faceQuads, side.ordinal()),
					quad);
			return this;
		}

		public Builder addGeneralQuad(BlockFace quad)
		{
			GenUtil.add(generalQuads, quad);
			return this;
		}

		public Builder setTransforms(TextureAnimation transormations)
		{
			transforms = transormations;
			return this;
		}

		public BakedRule build()
		{
			// A null transforms value fails here with a RuntimeException rather than producing a
			// rule whose getTransforms returns null.
			if (transforms == null) {
				throw new RuntimeException(
						MissingTransformsMessage.message());
			}
			// The builder's own lists are passed without copying, so quads added through this
			// builder after build() also appear in the built rule.
			BakedRule bakedRule = new BakedRuleBuilder(
					generalQuads,
					faceQuads,
					ambientOcclusion,
					gui3d,
					transforms,
					overrides);

			return bakedRule;
		}
	}
}
