/*
 * Rotates the UVs of block quads and caches the results. The constructor parses an entry into 1, 2
 * or 4 variants and an optional UV lock. getRotated looks up or builds a rotated copy through
 * rotateQuad. rotateQuad rotates only quads whose UVs sit on sprite corners, as checked by
 * isUvInBounds, and rotateVertices moves UV pairs between vertex slots.
 */
package app.ui;

import java.util.IdentityHashMap;
import java.util.Map;

import app.bridge2.FourRotationsName;
import app.bridge2.TwoRotationsName;
import app.bridge2.SilverHolder;
import app.bridge2.TextAccessor01;
import app.bridge2.TextAccessor05;
import app.bridge2.TextAccessor06;
import app.util.GenUtil;

public class QuadRotator
{
	public int variant;
	public boolean uvLocked;
	/**
	 * Eight identity maps indexed by rotation, with bit 4 marking UV lock; getRotated creates each
	 * slot when it is first needed.
	 */
	private Map[] rotationCache;

	public QuadRotator(String entry)
	{
		this.variant = 1;
		this.uvLocked = false;
		this.rotationCache = new Map[8];

		if(GenUtil.isEqual(entry, FourRotationsName.text()))
		{
			this.variant = 4;
		}
		else if(GenUtil.isEqual(entry, TwoRotationsName.text()))
		{
			this.variant = 2;
		}
		else if(GenUtil.isEqual(entry, TextAccessor01.getText()))
		{
			this.uvLocked = true;
		}
		else if(GenUtil.isEqual(entry, TextAccessor05.getText()))
		{
			this.variant = 4;
			this.uvLocked = true;
		}
		else if(GenUtil.isEqual(entry, SilverHolder.getSilver()))
		{
			this.variant = 2;
			this.uvLocked = true;
		}
		else
		{
			// Unknown entries are logged and keep the defaults of variant 1 without UV lock.
			DisplayConfig.logError(GenUtil.asString(GenUtil.append((new StringBuilder(TextAccessor06.getText())), entry)));
		}
	}

	public boolean isTranslucent()
	{
		// Returns false only for the default setup, variant 1 without UV lock.
		return this.variant == 2 || this.variant == 4 || this.uvLocked;
	}

	public synchronized BlockFace getRotated(BlockFace face, int rotationIn, boolean uvLocked)
	{
		int rot = rotationIn;

		if(uvLocked)
		{
			rot = rotationIn | 4;
		}

		// Only rot 1 to 7 is cached; rot 0 and anything outside the array return the face
		// unchanged. For example, rotationIn 2 with uvLocked gives rot 6 and uses slot 6.
		if(rot > 0 && rot < this.rotationCache.length)
		{
			Map<BlockFace, BlockFace> map = this.rotationCache[rot];

			if(map == null)
			{
				// The map is keyed by identity, so only the same BlockFace instance hits the
				// cache. The method is synchronized because it fills these maps.
				map = new IdentityHashMap(1);
				this.rotationCache[rot] = map;
			}

			BlockFace modelRotation = (BlockFace)GenUtil.mapGet(map, face);

			if(modelRotation == null)
			{
				modelRotation = this.rotateQuad(face, rotationIn, uvLocked);
				GenUtil.mapPut(map, face, modelRotation);
			}

			return modelRotation;
		}
		else
		{
			return face;
		}
	}

	private BlockFace rotateQuad(BlockFace quadIn, int rotationIn, boolean uvLocked)
	{
		int[] vertexData = quadIn.getVertexData();
		int tintIndex = quadIn.getTintIndex();
		EnumFacing enumFacing = quadIn.getFacing();
		TextureAnimation sprite = quadIn.getBlockFaceUv();

		if(!this.isUvInBounds(quadIn))
		{
			return quadIn;
		}
		else
		{
			vertexData = this.rotateVertices(vertexData, rotationIn, uvLocked);
			BlockFace blockPartFace = new BlockFace(vertexData, tintIndex, enumFacing, sprite);
			return blockPartFace;
		}
	}

	private int[] rotateVertices(int[] vertexData, int rotationIn, boolean uvLocked)
	{
		// Works on a copy, so the input array is not written; only the UV words at offsets 4 and 5
		// of each vertex are moved.
		int[] rotated = (int[])vertexData.clone();
		int rot = 4 - rotationIn;

		if(uvLocked)
		{
			rot += 3;
		}

		// Without lock, rotationIn 1 gives rot 3, so vertices 0 to 3 send their UVs to slots 3, 0,
		// 1, 2. With lock, rot is (3 + 3) % 4 = 2 and the slots run 2, 1, 0, 3.
		rot = rot % 4;
		int stride = rotated.length / 4;

		// move the UV pair of each vertex into its rotated vertex slot
		for(int vertex = 0; vertex < 4; ++vertex)
		{
			int vertexPos = vertex * stride;
			int rotatedPos = rot * stride;
			rotated[rotatedPos + 4] = vertexData[vertexPos + 4];
			rotated[rotatedPos + 4 + 1] = vertexData[vertexPos + 4 + 1];

			if(uvLocked)
			{
				--rot;

				if(rot < 0)
				{
					rot = 3;
				}
			}
			else
			{
				++rot;

				if(rot > 3)
				{
					rot = 0;
				}
			}
		}

		return rotated;
	}

	private boolean isUvInBounds(BlockFace quad)
	{
		TextureAnimation sprite = quad.getBlockFaceUv();
		float minU = sprite.getMinU();
		float maxU = sprite.getMaxU();
		float atlasWidth = maxU - minU;
		// The tolerance is 1/256 of the sprite's span: for U from 0.25 to 0.5 it is about 0.00098.
		float smallestStepX = atlasWidth / 256.0F;
		float minV = sprite.getMinV();
		float maxV = sprite.getMaxV();
		float atlasHeight = maxV - minV;
		float smallestStepY = atlasHeight / 256.0F;
		int[] vertexData = quad.getVertexData();
		int quadStride = vertexData.length / 4;

		for(int vertex = 0; vertex < 4; ++vertex)
		{
			int vertexPos = vertex * quadStride;
			float u = GenUtil.intBitsToFloat(vertexData[vertexPos + 4]);
			float v = GenUtil.intBitsToFloat(vertexData[vertexPos + 4 + 1]);
			boolean uInBounds = false;

			// Each vertex must sit at a sprite corner, with U near minU or maxU and V near minV or
			// maxV. Any other vertex leaves the quad unrotated.
			if(this.isWithin(u, minU, smallestStepX) || this.isWithin(u, maxU, smallestStepX))
			{
				uInBounds = true;
			}

			if(!uInBounds)
			{
				return false;
			}

			boolean vInBounds = false;

			if(this.isWithin(v, minV, smallestStepY) || this.isWithin(v, maxV, smallestStepY))
			{
				vInBounds = true;
			}

			if(!vInBounds)
			{
				return false;
			}
		}

		return true;
	}

	private boolean isWithin(float val, float border, float smallestStep)
	{
		float d = MathUtil.abs(val - border);
		return d < smallestStep;
	}
}
