/*
 * Builds a cube model in which each facing in EnumFacing.VALUES gets one full-block quad textured
 * with one sprite. loadModelByName looks the sprite up in the client's texture map and hands it to
 * buildModel. buildModel calls buildQuad once per facing and wraps the per-facing lists in a
 * BakedRuleBuilder, whose general quad list stays empty.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ModelLoader
{
	public static BakedRule loadModelByName(String entry, int layerIn)
	{
		TextureAnimation sprite = GameClient.getInstance().getTextureMap().getSection(entry);
		return buildModel(sprite, layerIn);
	}

	public static BakedRule buildModel(TextureAnimation sprite, int layerIn)
	{
		List<BlockFace> quads = new ArrayList();
		EnumFacing[] facings = EnumFacing.VALUES;
		// Holds one single-quad list per facing, appended in EnumFacing.VALUES order, so each
		// list's index follows that array.
		List faceQuads = new ArrayList(facings.length);

		for(int k = 0; k < facings.length; k++)
		{
			EnumFacing enumfacing = facings[k];
			List<BlockFace> list = new ArrayList();
			GenUtil.add(list, buildQuad(enumfacing, sprite, layerIn));
			GenUtil.add(faceQuads, list);
		}

		BakedRule bakedmodel = new BakedRuleBuilder(quads, faceQuads, true, true, sprite, ItemTransforms.DEFAULT);
		return bakedmodel;
	}

	private static BlockFace buildQuad(EnumFacing facing, TextureAnimation sprite, int layerIn)
	{
		Vector3f from = new Vector3f((float)0, (float)0, (float)0);
		// The face spans the whole 0 to 16 block, with UVs over the full 0 to 16 sprite area and
		// no UV rotation.
		Vector3f to = new Vector3f((float)16, (float)16, (float)16);
		RotatedUvs blockfaceuv = new RotatedUvs(new float[] {0.0F, 0.0F, 16.0F, 16.0F}, 0);
		ElementFace blockpartface = new ElementFace(facing, layerIn, GenUtil.asString(GenUtil.append((new StringBuilder(StringProvider.faceTexturePrefix())), facing.getName())), blockfaceuv);
		Facing modelrotation = Facing.DEFAULT;
		BakedFace elementrotation = null;
		boolean uvLock = false;
		boolean shade = true;

		QuadBaker facebakery = new QuadBaker();

		BlockFace bakedquad = facebakery.bakeQuad(from, to, blockpartface, sprite, facing, modelrotation, elementrotation, uvLock, shade);
		return bakedquad;
	}
}
