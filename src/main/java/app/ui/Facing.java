package app.ui;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;

import app.util.GenUtil;

/**
 * A block model rotation in quarter turns about X and then Y, as the blockstate variants give it:
 * the rotation matrix for baking and the turned faces and vertex order.
 */
public class Facing implements ResourceLoader {
	private static final Facing[] ROTATIONS = new Facing[16];

	static {
		for (int i = 0; i < 16; ++i) {
			ROTATIONS[i] = new Facing(i / 4, i % 4);
		}
	}

	/** No rotation. */
	public static final Facing DEFAULT = ROTATIONS[0];
	public static final Facing NONE = DEFAULT;
	public static final Facing defaultFacing = DEFAULT;

	private final int quartersX;
	private final int quartersY;
	private final Matrix4f matrix;

	private Facing(int quartersX, int quartersY) {
		this.quartersX = quartersX;
		this.quartersY = quartersY;
		this.matrix = new Matrix4f();
		GenUtil.setIdentity(this.matrix);
		GenUtil.rotateMatrix((float) (-quartersX * 90) * 0.017453292F, new Vector3f(1.0F, 0.0F, 0.0F), this.matrix, this.matrix);
		GenUtil.rotateMatrix((float) (-quartersY * 90) * 0.017453292F, new Vector3f(0.0F, 1.0F, 0.0F), this.matrix, this.matrix);
	}

	/** The rotation for angles in degrees (multiples of 90), or null for any other pair. */
	public static Facing fromOffset(int x, int y) {
		if (x % 90 != 0 || y % 90 != 0) {
			return null;
		}
		return ROTATIONS[(((x / 90) % 4 + 4) % 4) * 4 + ((y / 90) % 4 + 4) % 4];
	}

	public Matrix4f getTransform() {
		return this.matrix;
	}

	/** The side a face ends up on. */
	public EnumFacing rotate(EnumFacing face) {
		EnumFacing out = face;
		for (int i = 0; i < this.quartersX; ++i) {
			out = turnX(out);
		}
		for (int i = 0; i < this.quartersY; ++i) {
			out = out.rotateY();
		}
		return out;
	}

	public EnumFacing resolve(EnumFacing face) {
		return this.rotate(face);
	}

	@Override
	public EnumFacing transform(EnumFacing face) {
		return this.rotate(face);
	}

	/** Where a face's vertex moves to in the vertex order once the face is turned. */
	@Override
	public int process(EnumFacing face, int vertex) {
		int index = vertex;
		if (face.getAxis() == EnumFacing.Axis.X) {
			index = (index + this.quartersX) % 4;
		}
		EnumFacing turned = face;
		for (int i = 0; i < this.quartersX; ++i) {
			turned = turnX(turned);
		}
		if (turned.getAxis() == EnumFacing.Axis.Y) {
			index = (index + this.quartersY) % 4;
		}
		return index;
	}

	/** A rotation carries no model loader of its own. */
	@Override
	public ModelBaker2 getLoader() {
		return null;
	}

	/** A quarter turn about X: north goes down, down goes south. */
	private static EnumFacing turnX(EnumFacing face) {
		int x = face.getOffsetX();
		int y = face.getOffsetZ();
		int z = -face.getOffsetY();
		EnumFacing[] all = EnumFacing.values();
		for (int i = 0; i < all.length; ++i) {
			if (all[i].getOffsetX() == x && all[i].getOffsetY() == y && all[i].getOffsetZ() == z) {
				return all[i];
			}
		}
		return face;
	}
}
