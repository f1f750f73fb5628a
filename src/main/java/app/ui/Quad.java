/*
 * Holds a four-corner face whose corners get texture coordinates from a pixel rectangle and are
 * drawn into a BufferBuilder with one shared normal; reverse flips the corner order.
 */
package app.ui;

import app.data.Formats;

public class Quad {
	public TexturedVertex[] vertices;
	public int vertexCount;
	private boolean flipped;
	private final static String LEGACY_ID = "CL_00000850";

	/**
	 * Stores the caller's array itself, so the texturing constructor below overwrites the caller's
	 * elements.
	 */
	public Quad(TexturedVertex[] vertices) {
		this.vertices = vertices;
		this.vertexCount = vertices.length;
	}

	public Quad(TexturedVertex[] vertices, int texU1, int texV1, int texU2, int texV2, float texWidth, float texHeight) {
		this(vertices);
		// With a non-zero size both offsets are 0, so the corners map exactly onto the rectangle:
		// texU1 4, texU2 12 and texWidth 64 give u 0.1875 for corners 0 and 3 and 0.0625 for
		// corners 1 and 2.
		float uOffset = 0.0F / texWidth;
		float vOffset = 0.0F / texHeight;
		vertices[0] = vertices[0].withTexCoords((float) texU2 / texWidth - uOffset, (float) texV1 / texHeight + vOffset);
		vertices[1] = vertices[1].withTexCoords((float) texU1 / texWidth + uOffset, (float) texV1 / texHeight + vOffset);
		vertices[2] = vertices[2].withTexCoords((float) texU1 / texWidth + uOffset, (float) texV2 / texHeight - vOffset);
		vertices[3] = vertices[3].withTexCoords((float) texU2 / texWidth - uOffset, (float) texV2 / texHeight - vOffset);
	}

	/**
	 * Builds a new array rather than swapping in place, so the caller's array is left as it was;
	 * the length, and so vertexCount, stays the same.
	 */
	public void reverse() {
		TexturedVertex[] reversed = new TexturedVertex[this.vertices.length];

		for (int index = 0; index < this.vertices.length; ++index) {
			reversed[index] = this.vertices[this.vertices.length - index - 1];
		}

		this.vertices = reversed;
	}

	public void render(BufferBuilder buffer, float scale) {
		// The normal is the cross product of the edges from corner 1 to corner 2 and to corner 0,
		// so its side depends on corner order; render reads exactly four corners, so the array
		// needs at least four.
		Vec3 edgeA = this.vertices[1].position.vectorTo(this.vertices[0].position);
		Vec3 edgeB = this.vertices[1].position.vectorTo(this.vertices[2].position);
		Vec3 normal = edgeB.cross(edgeA).normalize();
		float normalX = (float) normal.x;
		float normalY = (float) normal.y;
		float normalZ = (float) normal.z;
		if (this.flipped) {
			normalX = -normalX;
			normalY = -normalY;
			normalZ = -normalZ;
		}

		if (DisplayConfig.isSpnActive()) {
			buffer.beginDrawing(7, Formats.defaultFormat);
		} else {
			buffer.beginDrawing(7, VertexFormats.entityFormat);
		}

		for (int index = 0; index < 4; ++index) {
			TexturedVertex vertex = this.vertices[index];
			buffer.putPosition(
					(double) (vertex.position.x * scale),
					(double) (vertex.position.y * scale),
					(double) (vertex.position.z * scale)).putTexCoord(vertex.texU, vertex.texV).putNormal(normalX, normalY, normalZ).nextVertex();
		}

		ModelCache.getDefault().flush();
	}
}
