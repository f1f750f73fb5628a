/*
 * Read side of a baked model: per-side and unsided quads, render flags, transforms, overrides.
 */
package app.ui;

import java.util.List;

public interface BakedRule {
	List<BlockFace> getQuads(EnumFacing side);

	List<BlockFace> getGeneralQuads();

	boolean isAmbientOcclusion();

	boolean isGui3d();

	boolean isBuiltin();

	TextureAnimation getTransforms();

	ItemTransforms getOverrides();
}
