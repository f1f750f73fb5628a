/*
 * Builds batches of vertex data in one growable byte buffer, which is read and written through
 * int, short and float views of the same bytes. A batch starts with beginDrawing; the put methods
 * then write the elements of the current vertex in vertex-format order, nextVertex moves to the
 * next vertex, and finishDrawing narrows the byte buffer to the written data. When sprite tracking
 * is on, a parallel array keeps one sprite per quad. That array is kept aligned with the vertex
 * data through distance sorting, bake/restore via BakedQuads, and growth. It is also used to issue
 * draw calls grouped by sprite texture.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.BitSet;
import app.data.BufferDebugHooks;
import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.bridge2.StringProvider;

public class BufferBuilder {
  private static final String __OBFID = "CL_00000942";

  /**
   * Whenever byteBuffer is replaced, intBuffer, shortBuffer and floatBuffer must be re-derived
   * from it, as ensureCapacity does, or they keep pointing at the old storage.
   */
  private ByteBuffer byteBuffer;
  public IntBuffer intBuffer;
  private ShortBuffer shortBuffer;
  public FloatBuffer floatBuffer;
  /**
   * The number of finished vertices, which is also the index of the vertex the put methods are
   * currently filling.
   */
  public int vertexCount;
  /**
   * Together with vertexFormatIndex, this is the cursor over the current vertex's elements; each
   * put method writes at the cursor and then calls nextElement.
   */
  private VertexElement currentElement;
  private int vertexFormatIndex;
  private boolean colorDisabled;
  public int drawMode;
  private double xOffset;
  private double yOffset;
  private double zOffset;
  private VertexFormat vertexFormat;
  private boolean isDrawing;
  /**
   * When null, sprite tracking is switched off. TRANSLUCENT changes groupBySprite so that quads
   * are drawn in buffer order, one run at a time.
   */
  private RenderLayer sortMode = null;
  /**
   * Indexed by sprite id; groupBySprite grows it so the largest order count reported by the light
   * map is a valid index.
   */
  private boolean[] usedSprites = new boolean[256];
  /**
   * One sprite per quad, at index vertexCount / 4. It is null whenever tracking is off, and every
   * sprite-related method checks for that.
   */
  private TextureAnimation[] quads = null;
  /**
   * A parked quads array kept while tracking is off, so it can be reused when tracking resumes if
   * it is still long enough.
   */
  private TextureAnimation[] prevQuads = null;
  /**
   * Sprite override applied by putTexCoord; it is only stored while quads exists, and reset clears
   * it.
   */
  private TextureAnimation sprite = null;
  public BufferDebugHooks hooks;

  public BufferBuilder(int initialBufferSize) {
    // The size is in ints; isSpnActive doubles it, and each int takes 4 bytes, so 1024 becomes
    // 4096 bytes, or 8192 with isSpnActive.
    if (DisplayConfig.isSpnActive()) initialBufferSize *= 2;
    byteBuffer = BufferUtil.allocateBuffer(4 * initialBufferSize);
    intBuffer = GenUtil.asIntBuffer(byteBuffer);
    shortBuffer = GenUtil.asShortBuffer(byteBuffer);
    floatBuffer = GenUtil.asFloatBuffer(byteBuffer);
    BufferDebugHooks.onInit(this);
  }

  /**
   * Resizes the buffer to have the given free space.
   * Defined free space is only *more or equal* to the given value, i.e. the actual
   * buffer might be slightly larger.
   */
  private void ensureCapacity(int freeSpace) {
    // freeSpace is counted in ints and compared with the ints remaining after the int view's
    // current position.
    if (DisplayConfig.isSpnActive()) freeSpace *= 2;
    if (freeSpace > GenUtil.intRemaining(intBuffer)) {
      int buflen = GenUtil.byteCapacity(byteBuffer);
      // The new size in bytes keeps the old size's remainder modulo 2097152 and adds whole blocks
      // of 2097152. For example, buflen 4096 with position 1000 and freeSpace 100 needs 4400
      // bytes: (4400 - 4096) / 2097152 + 1 = 1 block, giving 2101248.
      int newBufferSize = buflen % 2097152 + (((GenUtil.intPosition(
          intBuffer) + freeSpace) * 4 - buflen % 2097152) / 2097152 + 1) * 2097152;
      GenUtil.log(GenUtil.getLogger(), GenUtil.builderToString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(
          new StringBuilder(StringProvider.resizeLogPrefix()),
            buflen), StringProvider.resizeLogInfix()), newBufferSize), StringProvider.resizeLogSuffix())));
      // The new views start at position 0, so the old write position is saved here and restored
      // afterwards.
      int oldPos = GenUtil.intPosition(intBuffer);
      ByteBuffer bytebuffer = BufferUtil.allocateBuffer(newBufferSize);
      // Rewinds the old buffer so the bulk copy starts at its first byte.
      GenUtil.setBytePosition(byteBuffer, 0);
      GenUtil.putBytes(bytebuffer, byteBuffer);
      // Moves the new buffer back to 0 after the copy, so the views derived from it begin at the
      // start of the data.
      GenUtil.rewindBytes(bytebuffer);
      byteBuffer = bytebuffer;
      floatBuffer = GenUtil.asFloatBuffer(byteBuffer);
      intBuffer = GenUtil.asIntBuffer(byteBuffer);
      GenUtil.setIntPosition(intBuffer, oldPos);
      shortBuffer = GenUtil.asShortBuffer(byteBuffer);
      // Each int spans two shorts, so the short position is twice the int position.
      GenUtil.setShortPosition(shortBuffer, oldPos << 1);
      if (quads != null) {
        var oldQuads = quads;
        // The per-quad sprite array is resized to match the new capacity, keeping the sprites of
        // existing quads.
        quads = new TextureAnimation[getQuadCapacity()];
        // only copy the common subset of both arrays
        GenUtil.arrayCopy(oldQuads, 0, quads, 0, GenUtil.min(oldQuads.length, quads.length));
        prevQuads = null;
      }
    }
  }

  public void sortQuads(float cameraX, float cameraY, float cameraZ) {
    // Quads are groups of four vertices; a trailing partial quad is left out of the sort.
    int nQuads = vertexCount / 4;
    float[] distances = new float[nQuads];
    // compute the squared distance of each quad's center
    for (int iQuad = 0; iQuad < nQuads; iQuad++)
      distances[iQuad] = quadDistanceSq(floatBuffer, (float) (cameraX + xOffset),
          (float) (cameraY + yOffset), (float) (cameraZ + zOffset),
            vertexFormat.getIntCount(), iQuad * vertexFormat.getTotalSize());

    // After sorting, quadIdx[newIdx] holds the old index of the quad that belongs at newIdx. The
    // sprite reordering below relies on this meaning.
    Integer[] quadIdx = new Integer[nQuads];
    for (int i = 0; i < quadIdx.length; i++) quadIdx[i] = GenUtil.boxInt(i);
    GenUtil.sortArray(quadIdx, new IndexComparator(this, distances));

    // Marks quad slots that already hold their final quad, so each permutation cycle is walked
    // only once.
    BitSet bitSet = new BitSet();
    int quadLen = vertexFormat.getTotalSize();
    int[] midQuad = new int[quadLen];

    // The permutation is applied in place, cycle by cycle, using one spare quad. For quadIdx = [2,
    // 0, 1] starting at i = 0: quad 2 is saved, quad 1 moves to slot 2, quad 0 moves to slot 1,
    // then the saved quad 2 goes to slot 0.
    for (int i = 0, j; (i = GenUtil.nextClearBit(bitSet, i)) < quadIdx.length; i++) {
      // process all the swap cycles
      if ((j = GenUtil.unboxInt(quadIdx[i])) != i) {
        // The limit and position frame exactly one quad of quadLen ints, so the get fills midQuad
        // without reading past that quad.
        GenUtil.setIntLimit(intBuffer, j * quadLen + quadLen);
        GenUtil.setIntPosition(intBuffer, j * quadLen);
        GenUtil.getInts(intBuffer, midQuad);
        // cycle
        int src = GenUtil.unboxInt(quadIdx[j]);
        for (int dst = j; dst != i; ) {
          GenUtil.setIntLimit(intBuffer, src * quadLen + quadLen);
          GenUtil.setIntPosition(intBuffer, src * quadLen);
          // srcQuad covers only the source quad's ints, and the following put writes exactly that
          // many ints into the destination slot.
          IntBuffer srcQuad = GenUtil.sliceInts(intBuffer);

          GenUtil.setIntLimit(intBuffer, dst * quadLen + quadLen);
          GenUtil.setIntPosition(intBuffer, dst * quadLen);
          GenUtil.putIntBuffer(intBuffer, srcQuad);
          // Slot i is still unmarked when the cycle closes; it is marked after the saved quad is
          // written.
          GenUtil.setBit(bitSet, dst);
          dst = src;
          src = GenUtil.unboxInt(quadIdx[src]);
        }
        GenUtil.setIntLimit(intBuffer, i * quadLen + quadLen);
        GenUtil.setIntPosition(intBuffer, i * quadLen);
        // Slot i receives the quad saved before the walk; its own old contents were already copied
        // on the last step of the cycle.
        GenUtil.putInts(intBuffer, midQuad);
      }

      GenUtil.setBit(bitSet, i);
    }

    // Restores the full limit and puts the write position at the end of the data, so appending can
    // continue after the sort.
    GenUtil.setIntLimit(intBuffer, GenUtil.intCapacity(intBuffer));
    GenUtil.setIntPosition(intBuffer, getBufferSize());

    if (quads != null) {
      TextureAnimation[] sortedQuads = new TextureAnimation[vertexCount / 4];
      int sprIndex = vertexFormat.getIntCount() / 4 * 4;

      // Applies the same permutation to the sprites, so each quad keeps its sprite after moving.
      for (int newIdx = 0; newIdx < quadIdx.length; ++newIdx) {
        int oldIdx = GenUtil.unboxInt(quadIdx[newIdx]);
        sortedQuads[newIdx] = quads[oldIdx];
      }

      GenUtil.arrayCopy(sortedQuads, 0, quads, 0, sortedQuads.length);
    }
  }

  // produces a BakedQuads from this
  public BakedQuads bakeQuads() {
    // Reads the written ints from the start, then restores the limit and position so later appends
    // go after the existing data.
    GenUtil.rewindInts(intBuffer);
    int size = getBufferSize();

    GenUtil.setIntLimit(intBuffer, size);
    int[] dst = new int[size];
    GenUtil.getInts(intBuffer, dst);

    GenUtil.setIntLimit(intBuffer, GenUtil.intCapacity(intBuffer));
    GenUtil.setIntPosition(intBuffer, size);

    // The sprite array stays null when tracking is off; otherwise it holds one entry per complete
    // quad.
    TextureAnimation[] sprites = null;
    if (quads != null) {
      int quadLen = vertexCount / 4;
      sprites = new TextureAnimation[quadLen];
      GenUtil.arrayCopy(quads, 0, sprites, 0, quadLen);
    }

    return new BakedQuads(dst, new VertexFormat(vertexFormat), sprites);
  }

  /**
   * Gets the size of the buffers. In units of the internal representation (i.e.
   * bytes / 4, ints, ...).
   */
  public int getBufferSize() {
    // Counted in ints; for example, 8 vertices at 7 ints per vertex gives 56.
    return vertexCount * vertexFormat.getIntCount();
  }

  /**
   * Computes the (squared) distance of the given quad to the camera.
   */
  private static float quadDistanceSq(FloatBuffer buffer, float x, float y, float z, int size,
      int offset) {
    // size is the int stride of one vertex, and x, y, z are the first three floats of each of the
    // quad's four vertices.
    float x0 = GenUtil.getFloatAt(buffer, offset + size * 0 + 0);
    float y0 = GenUtil.getFloatAt(buffer, offset + size * 0 + 1);
    float z0 = GenUtil.getFloatAt(buffer, offset + size * 0 + 2);
    float x1 = GenUtil.getFloatAt(buffer, offset + size * 1 + 0);
    float y1 = GenUtil.getFloatAt(buffer, offset + size * 1 + 1);
    float z1 = GenUtil.getFloatAt(buffer, offset + size * 1 + 2);
    float x2 = GenUtil.getFloatAt(buffer, offset + size * 2 + 0);
    float y2 = GenUtil.getFloatAt(buffer, offset + size * 2 + 1);
    float z2 = GenUtil.getFloatAt(buffer, offset + size * 2 + 2);
    float x3 = GenUtil.getFloatAt(buffer, offset + size * 3 + 0);
    float y3 = GenUtil.getFloatAt(buffer, offset + size * 3 + 1);
    float z3 = GenUtil.getFloatAt(buffer, offset + size * 3 + 2);
    // The distance is measured from the quad's centroid, the mean of its four corners; it stays
    // squared because it is only compared.
    float dx = (x0 + x1 + x2 + x3) * 0.25F - x;
    float dy = (y0 + y1 + y2 + y3) * 0.25F - y;
    float dz = (z0 + z1 + z2 + z3) * 0.25F - z;
    return dx * dx + dy * dy + dz * dz;
  }

  public void setSprites(BakedQuads bakedQuads) {
    // The clear runs first so that ensureCapacity measures free space from position 0 and the
    // whole baked array fits.
    GenUtil.clearInts(intBuffer);
    ensureCapacity(bakedQuads.getData().length);
    // this should always be enough
    GenUtil.putInts(intBuffer, bakedQuads.getData());
    // The vertex count is taken from the baked data's length divided by the baked format's ints
    // per vertex.
    vertexCount = bakedQuads.getVertexCount();
    vertexFormat = new VertexFormat(bakedQuads.getFormat());
    if (bakedQuads.sprites != null) {
      // A parked array is reused when it is long enough; otherwise a new one sized to the current
      // capacity is made.
      if (quads == null) quads = prevQuads;
      if (quads == null || quads.length < getQuadCapacity()) quads = new TextureAnimation[getQuadCapacity()];
      TextureAnimation[] sprites = bakedQuads.sprites;
      GenUtil.arrayCopy(sprites, 0, quads, 0, sprites.length);
    } else {
      // BakedQuads without sprites turns tracking off, parking any existing array.
      if (quads != null) prevQuads = quads;
      quads = null;
    }
  }

  public void reset() {
    // Only counters and cursors are reset; the old bytes stay in place and are overwritten as new
    // vertices are written from index 0.
    vertexCount = 0;
    currentElement = null;
    vertexFormatIndex = 0;
    sprite = null;
  }

  public void beginDrawing(int mode, VertexFormat format) {
    // beginDrawing and finishDrawing must alternate; calling either one twice in a row throws.
    if (isDrawing) {
      throw new IllegalStateException(StringProvider.beginStateError());
    } else {
      isDrawing = true;
      reset();
      drawMode = mode;
      vertexFormat = format;
      currentElement = format.getElement(vertexFormatIndex);
      colorDisabled = false;
      // finishDrawing narrows the limit to the written bytes, so the full capacity is restored
      // here before writing.
      GenUtil.setByteLimit(byteBuffer, GenUtil.byteCapacity(byteBuffer));
      if (DisplayConfig.isSpnActive()) BufferDebugHooks.onBeginDrawing(this);

      // Tracking is on only in multi-pass mode with a sort mode set; in every other case quads is
      // parked and set to null.
      if (DisplayConfig.isMultiPass()) {
        if (sortMode != null) {
          if (quads == null)
            quads = prevQuads;
          if (quads == null || quads.length < getQuadCapacity())
            quads = new TextureAnimation[getQuadCapacity()];

        }
      } else {
        if (quads != null)
          prevQuads = quads;
        quads = null;
      }
    }
  }

  public BufferBuilder putTexCoord(double u, double v) {
    // With an override sprite, u and v are mapped into that sprite's range, and the sprite is
    // recorded for the quad that holds the current vertex.
    if (sprite != null && quads != null) {
      u = sprite.getInterpolatedU((float) u);
      v = sprite.getInterpolatedV((float) v);
      quads[vertexCount / 4] = sprite;
    }

    // Gives the byte index of the current element: for example, vertex 2 with a 28-byte stride and
    // element offset 12 gives 68.
    int i = vertexCount * vertexFormat.getTotalSize() + vertexFormat.getElementOffset(vertexFormatIndex);

    // The switch dispatches on the element's data type through ElementIndexMap: 1 is float, 2 and
    // 3 are 32-bit integers, 4 and 5 are shorts, and 6 and 7 are bytes.
    switch (ElementIndexMap.indexMap[currentElement.getType().ordinal()]) {
      case 1:
        GenUtil.putFloatAt(byteBuffer, i + 0 * 4, (float) u);
        GenUtil.putFloatAt(byteBuffer, i + 1 * 4, (float) v);
        break;
      case 2:
      case 3:
        GenUtil.putIntAt(byteBuffer, i + 0 * 4, (int) u);
        GenUtil.putIntAt(byteBuffer, i + 1 * 4, (int) v);
        break;
      case 4:
      case 5:
        // For short and byte types, v is written at the lower offset and u after it, the reverse
        // of the float and int cases.
        GenUtil.putShortAt(byteBuffer, i + 0 * 2, (short) (int) v);
        GenUtil.putShortAt(byteBuffer, i + 1 * 2, (short) (int) u);
        break;
      case 6:
      case 7:
        GenUtil.putByteAt(byteBuffer, i + 0, (byte) (int) v);
        GenUtil.putByteAt(byteBuffer, i + 1, (byte) (int) u);
    }

    nextElement();
    return this;
  }

  public BufferBuilder putTexCoordInt(int u, int v) {
    // Same layout as putTexCoord, but without sprite remapping, and the ints are written as given.
    int i = vertexCount * vertexFormat.getTotalSize() + vertexFormat.getElementOffset(vertexFormatIndex);

    switch (ElementIndexMap.indexMap[currentElement.getType().ordinal()]) {
      case 1:
        GenUtil.putFloatAt(byteBuffer, i + 0 * 4, u);
        GenUtil.putFloatAt(byteBuffer, i + 1 * 4, v);
        break;
      case 2:
      case 3:
        GenUtil.putIntAt(byteBuffer, i + 0 * 4, u);
        GenUtil.putIntAt(byteBuffer, i + 1 * 4, v);
        break;
      case 4:
      case 5:
        GenUtil.putShortAt(byteBuffer, i + 0 * 2, (short) v);
        GenUtil.putShortAt(byteBuffer, i + 1 * 2, (short) u);
        break;
      case 6:
      case 7:
        GenUtil.putByteAt(byteBuffer, i + 0, (byte) v);
        GenUtil.putByteAt(byteBuffer, i + 1, (byte) u);
    }

    nextElement();
    return this;
  }

  public void putQuadColors4(int c0, int c1, int c2, int c3) {
    // Needs at least four vertices; this targets the color slot of the last quad. With 8 vertices
    // at 7 ints each and element 1 at byte 12, offset = 4 * 7 + 3 = 31, then 38, 45 and 52.
    int offset = (vertexCount - 4) * vertexFormat.getIntCount() + vertexFormat.getElementPosition(1) / 4;
    int stride = vertexFormat.getTotalSize() >> 2;
    GenUtil.setIntAt(intBuffer, offset, c0);
    GenUtil.setIntAt(intBuffer, offset + stride, c1);
    GenUtil.setIntAt(intBuffer, offset + stride * 2, c2);
    GenUtil.setIntAt(intBuffer, offset + stride * 3, c3);
  }

  public void translateLastQuad(double x, double y, double z) {
    int quadSize = vertexFormat.getIntCount();
    final int offset = (vertexCount - 4) * quadSize;
    for (int i = 0; i < 4; i++) {
      int pos = offset + i * quadSize;
      // Java evaluates arguments left to right, so each write uses pos before the pos++ inside the
      // read. The three lines therefore add to x, y and z in turn.
      GenUtil.setIntAt(intBuffer, pos, GenUtil.floatToRawIntBits((float) (x + xOffset) + GenUtil.intBitsToFloat(GenUtil.getIntAt(intBuffer, pos++))));
      GenUtil.setIntAt(intBuffer, pos, GenUtil.floatToRawIntBits((float) (y + yOffset) + GenUtil.intBitsToFloat(GenUtil.getIntAt(intBuffer, pos++))));
      GenUtil.setIntAt(intBuffer, pos, GenUtil.floatToRawIntBits((float) (z + zOffset) + GenUtil.intBitsToFloat(GenUtil.getIntAt(intBuffer, pos++))));
    }
  }

  public int getVertexIndex(int offset) {
    // Gives the int index of the color of the vertex offset steps back from vertexCount, where
    // offset 1 is the last vertex. For example, vertexCount 4, stride 28 and color offset 12 give
    // (3 * 28 + 12) / 4 = 24.
    return ((vertexCount - offset) * vertexFormat.getTotalSize() + vertexFormat.getColorOffset()) / 4;
  }

  public void multiplyColor(float red, float green, float blue, int offset) {
    int i = getVertexIndex(offset);
    // While color is disabled, the slot is overwritten with -1, which has every bit set.
    int j = -1;

    if (!colorDisabled) {
      j = GenUtil.getIntAt(intBuffer, i);
      int k;
      int l;
      int i1;
      int j1;

      // When the native byte order matches ApiBridge's order, red is in the low byte; otherwise
      // red is in the high byte. Alpha is kept unchanged in both cases.
      if (GenUtil.nativeOrder() == ApiBridge.getByteOrder()) {
        // Keep factors within 0 to 1: products above 255 are not masked and would spill into the
        // neighbouring channel's bits.
        k = (int)((j & 255) * red);
        l = (int)((j >> 8 & 255) * green);
        i1 = (int)((j >> 16 & 255) * blue);
        j1 = j & -16777216;
        j = j1 | i1 << 16 | l << 8 | k;
      } else {
        k = (int)((j >> 24 & 255) * red);
        l = (int)((j >> 16 & 255) * green);
        i1 = (int)((j >> 8 & 255) * blue);
        j1 = j & 255;
        j = j1 | k << 24 | l << 16 | i1 << 8;
      }
    }

    GenUtil.setIntAt(intBuffer, i, j);
  }

  private void putPackedColor(int p_147591_1_, int p_147591_2_) {
    // The input is unpacked with alpha in the top byte, so 0x80FF4020 gives red 255, green 64,
    // blue 32 and alpha 128.
    int j = getVertexIndex(p_147591_2_);
    int k = p_147591_1_ >> 16 & 255;
    int l = p_147591_1_ >> 8 & 255;
    int i1 = p_147591_1_ & 255;
    int j1 = p_147591_1_ >> 24 & 255;
    putRgbaColor(j, k, l, i1, j1);
  }

  public void putColorRgbClamped(float red, float green, float blue, int par5) {
    int i = getVertexIndex(par5);
    // Scales each channel to 0–255 and clamps it. For example, 1.2 becomes 306 and then 255, while
    // -0.1 becomes -25 and then 0; alpha is set to 255.
    int j = MathUtil.clamp((int)(red * 255.0F), 0, 255);
    int k = MathUtil.clamp((int)(green * 255.0F), 0, 255);
    int l = MathUtil.clamp((int)(blue * 255.0F), 0, 255);
    putRgbaColor(i, j, k, l, 255);
  }

  public void putRgbaColor(int par1, int red, int green, int blue, int alpha) {
    // par1 is an int index, usually from getVertexIndex. The channel order follows the same
    // byte-order rule as multiplyColor, so the two stay consistent.
    if (GenUtil.nativeOrder() == ApiBridge.getByteOrder()) {
      GenUtil.setIntAt(intBuffer, par1, alpha << 24 | blue << 16 | green << 8 | red);
    } else {
      GenUtil.setIntAt(intBuffer, par1, red << 24 | green << 16 | blue << 8 | alpha);
    }
  }

  public void disableColor() { colorDisabled = true; }

  public BufferBuilder setColor(float red, float green, float blue, float alpha) {
    // The values are truncated and not clamped: 0.5 becomes 127, and values outside 0–1 fall
    // outside 0–255.
    return setColorRgba((int) (red * 255.0F), (int) (green * 255.0F),
        (int) (blue * 255.0F), (int) (alpha * 255.0F));
  }

  public BufferBuilder setColorRgba(int red, int green, int blue, int alpha) {
    // Returns before nextElement, so the element cursor does not move.
    if (colorDisabled) return this;
    int params = vertexCount * vertexFormat.getTotalSize() + vertexFormat.getElementOffset(vertexFormatIndex);

    switch (ElementIndexMap.indexMap[currentElement.getType().ordinal()]) {
      case 1:
        // Float elements store each channel normalized back to 0–1.
        GenUtil.putFloatAt(byteBuffer, params + 0, red / 255.0F);
        GenUtil.putFloatAt(byteBuffer, params + 4, green / 255.0F);
        GenUtil.putFloatAt(byteBuffer, params + 8, blue / 255.0F);
        GenUtil.putFloatAt(byteBuffer, params + 12, alpha / 255.0F);
        break;
      case 2:
      case 3:
        // Both 32-bit integer types store the 0–255 values as floats.
        GenUtil.putFloatAt(byteBuffer, params, red);
        GenUtil.putFloatAt(byteBuffer, params + 4, green);
        GenUtil.putFloatAt(byteBuffer, params + 8, blue);
        GenUtil.putFloatAt(byteBuffer, params + 12, alpha);
        break;
      case 4:
      case 5:
        GenUtil.putShortAt(byteBuffer, params + 0, (short) red);
        GenUtil.putShortAt(byteBuffer, params + 2, (short) green);
        GenUtil.putShortAt(byteBuffer, params + 4, (short) blue);
        GenUtil.putShortAt(byteBuffer, params + 6, (short) alpha);
        break;
      case 6:
      case 7:

        // The byte order of the four channel bytes depends on the same native-versus-ApiBridge
        // comparison used for packed colors.
        if (GenUtil.nativeOrder() == ApiBridge.getByteOrder()) {
          GenUtil.putByteAt(byteBuffer, params + 0, (byte) red);
          GenUtil.putByteAt(byteBuffer, params + 1, (byte) green);
          GenUtil.putByteAt(byteBuffer, params + 2, (byte) blue);
          GenUtil.putByteAt(byteBuffer, params + 3, (byte) alpha);
        } else {
          GenUtil.putByteAt(byteBuffer, params + 0, (byte) alpha);
          GenUtil.putByteAt(byteBuffer, params + 1, (byte) blue);
          GenUtil.putByteAt(byteBuffer, params + 2, (byte) green);
          GenUtil.putByteAt(byteBuffer, params + 3, (byte) red);
        }
    }

    nextElement();
    return this;
  }


  public void addVertexData(int[] vertexData) {
    if (DisplayConfig.isSpnActive()) BufferDebugHooks.onAddVertexData(this, vertexData);
    // Reserves room for the whole array before the position is moved to the end of the written
    // data.
    ensureCapacity(vertexData.length);
    // The put methods write by absolute index, so the int position is moved explicitly to the end
    // of the data before the bulk append.
    GenUtil.setIntPosition(intBuffer, getBufferSize());
    GenUtil.putInts(intBuffer, vertexData);
    // For example, 28 ints at 7 ints per vertex adds 4 vertices; a remainder that does not fill a
    // vertex is not counted.
    vertexCount += vertexData.length / vertexFormat.getIntCount();
    if (DisplayConfig.isSpnActive()) BufferDebugHooks.onVertexDataAdded(this);
  }

  public void nextVertex() {
    // The count is advanced first, so later element writes land in the new vertex's slot; then
    // room for one more vertex is reserved.
    vertexCount++;
    // we need slightly more space for the next vertex,
    // the exact amount depends on the vertex format in use
    ensureCapacity(vertexFormat.getIntCount());
    // Restarts the element cursor at the first element of the format.
    vertexFormatIndex = 0;
    currentElement = vertexFormat.getElement(vertexFormatIndex);
    if (DisplayConfig.isSpnActive()) BufferDebugHooks.onNextVertex(this);
  }

  public BufferBuilder putPosition(double x, double y, double z) {
    if (DisplayConfig.isSpnActive()) BufferDebugHooks.onPutPosition(this);
    // The position is shifted by the offset set through setOffset before it is stored.
    int i = vertexCount * vertexFormat.getTotalSize() + vertexFormat.getElementOffset(vertexFormatIndex);

    switch (ElementIndexMap.indexMap[currentElement.getType().ordinal()]) {
      case 1:
        GenUtil.putFloatAt(byteBuffer, i, (float) (x + xOffset));
        GenUtil.putFloatAt(byteBuffer, i + 4, (float) (y + yOffset));
        GenUtil.putFloatAt(byteBuffer, i + 8, (float) (z + zOffset));
        break;
      case 2:
      case 3:
        // Integer element types store the raw IEEE bits of the float coordinate.
        GenUtil.putIntAt(byteBuffer, i, GenUtil.floatToRawIntBits((float) (x + xOffset)));
        GenUtil.putIntAt(byteBuffer, i + 4, GenUtil.floatToRawIntBits((float) (y + yOffset)));
        GenUtil.putIntAt(byteBuffer, i + 8, GenUtil.floatToRawIntBits((float) (z + zOffset)));
        break;
      case 4:
      case 5:
        // Short and byte types keep only the truncated integer part of each coordinate.
        GenUtil.putShortAt(byteBuffer, i, (short) (x + xOffset));
        GenUtil.putShortAt(byteBuffer, i + 2, (short) (y + yOffset));
        GenUtil.putShortAt(byteBuffer, i + 4, (short) (z + zOffset));
        break;
      case 6:
      case 7:
        GenUtil.putByteAt(byteBuffer, i, (byte) (x + xOffset));
        GenUtil.putByteAt(byteBuffer, i + 1, (byte) (y + yOffset));
        GenUtil.putByteAt(byteBuffer, i + 2, (byte) (z + zOffset));
    }

    nextElement();
    return this;
  }

  public void putPackedNormal(float x, float y, float z) {
    // Each component becomes a signed byte scaled by 127 and packed with x in the low byte. For
    // example, (0, 1, 0) gives 0x007F00, and -1 becomes 0x81.
    int i = (byte) (x * 127.0F) & 255;
    int j = (byte) (y * 127.0F) & 255;
    int k = (byte) (z * 127.0F) & 255;
    int l = i | j << 8 | k << 16;
    int i1 = vertexFormat.getTotalSize() >> 2;
    // Writes the same packed normal into the normal slot of each of the last four vertices, so at
    // least one quad must have been written.
    int j1 = (vertexCount - 4) * i1 + vertexFormat.getNormalOffset() / 4;
    GenUtil.setIntAt(intBuffer, j1, l);
    GenUtil.setIntAt(intBuffer, j1 + i1, l);
    GenUtil.setIntAt(intBuffer, j1 + i1 * 2, l);
    GenUtil.setIntAt(intBuffer, j1 + i1 * 3, l);
  }

  private void nextElement() {
    // The index wraps past the last element back to 0, and PADDING elements are skipped
    // recursively. A format must therefore contain at least one non-padding element.
    vertexFormatIndex++;
    vertexFormatIndex %= vertexFormat.getElementCount();
    currentElement = vertexFormat.getElement(vertexFormatIndex);

    if (currentElement.getUsage() == VertexElement.VertexElementUsage.PADDING) {
      nextElement();
    }
  }

  public BufferBuilder putNormal(float x, float y, float z) {
    int i = vertexCount * vertexFormat.getTotalSize() + vertexFormat.getElementOffset(vertexFormatIndex);

    switch (ElementIndexMap.indexMap[currentElement.getType().ordinal()]) {
      case 1:
        GenUtil.putFloatAt(byteBuffer, i, x);
        GenUtil.putFloatAt(byteBuffer, i + 4, y);
        GenUtil.putFloatAt(byteBuffer, i + 8, z);
        break;
      case 2:
      case 3:
        GenUtil.putIntAt(byteBuffer, i, (int) x);
        GenUtil.putIntAt(byteBuffer, i + 4, (int) y);
        GenUtil.putIntAt(byteBuffer, i + 8, (int) z);
        break;
      case 4:
      case 5:
        // Short elements scale by 32767 and byte elements by 127, so 1.0 stores 32767 or 127.
        GenUtil.putShortAt(byteBuffer, i, (short) ((int) (x * 32767.0F) & 65535));
        GenUtil.putShortAt(byteBuffer, i + 2, (short) ((int) (y * 32767.0F) & 65535));
        GenUtil.putShortAt(byteBuffer, i + 4, (short) ((int) (z * 32767.0F) & 65535));
        break;
      case 6:
      case 7:
        GenUtil.putByteAt(byteBuffer, i, (byte) ((int) (x * 127.0F) & 255));
        GenUtil.putByteAt(byteBuffer, i + 1, (byte) ((int) (y * 127.0F) & 255));
        GenUtil.putByteAt(byteBuffer, i + 2, (byte) ((int) (z * 127.0F) & 255));
    }

    nextElement();
    return this;
  }

  public void setOffset(double x, double y, double z) {
    // These offsets are added by putPosition and translateLastQuad, and also to the camera
    // position in sortQuads.
    xOffset = x;
    yOffset = y;
    zOffset = z;
  }

  public void finishDrawing() {
    if (!isDrawing) {
      throw new IllegalStateException(StringProvider.finishStateError());
    } else {
      isDrawing = false;
      // Exposes only the written data: position 0 and a limit of getBufferSize() * 4 bytes.
      GenUtil.setBytePosition(byteBuffer, 0);
      GenUtil.setByteLimit(byteBuffer, getBufferSize() * 4);
    }
  }

  public ByteBuffer getByteBuffer() { return byteBuffer; }

  public VertexFormat getVertexFormat() { return vertexFormat; }

  public int getVertexCount() { return vertexCount; }

  public int getDrawMode() { return drawMode; }

  public void fillPackedColor(int packedColor) {
    // Offsets 1 to 4 cover the last four vertices, which together form the last quad.
    for (int i = 0; i < 4; ++i) putPackedColor(packedColor, i + 1);
  }

  public void fillColorRgb(float red, float green, float blue) {
    for (int i = 0; i < 4; i++) putColorRgbClamped(red, green, blue, i + 1);
  }

  /**
   * Sets the sprite for the most-recently-drawn quad.
   */
  public void setLastQuadSprite(TextureAnimation sprite) {
    if (quads != null) {
      // Requires at least four vertices; with fewer, the index would be -1.
      int iQuad = vertexCount / 4;
      quads[iQuad - 1] = sprite;
    }
  }

  public void setSpriteOverride(TextureAnimation sprite){
    if (quads != null) {
      this.sprite = sprite;
    }
  }

  public boolean hasSprites() {
    if (quads != null)
      return true;
    return false;
  }

  public void groupBySprite() {
    if (quads == null) return;

    // usedSprites must accept every sprite id; it is sized from the light map's order count so
    // that index max is valid.
    int max = ((LightMap) GameClient.getInstance().getTextureManager().getTexture(LightMap.blockLocation)).getOrderCount();
    if (usedSprites.length <= max) usedSprites = new boolean[max + 1];
    GenUtil.fillBooleans(usedSprites, false);
    int nSprites = 0;
    int iOtherStart = -1;
    int nQuads = vertexCount / 4;
    // The loop walks quads in buffer order and skips quads that have no sprite.
    for (var i = 0; i < nQuads; i++) {
      TextureAnimation sprite = quads[i];
      if (sprite == null) continue;
      int spriteId = sprite.getSpriteId();

      if (!usedSprites[spriteId]) {
        // The deferred sprite is only noted at its first index and is drawn after the loop.
        if (sprite == PathUtils.deferredSprite) {
          if (iOtherStart < 0) iOtherStart = i;
        } else {
          // Setting i to one less than the returned index lets the loop's i++ land on the next
          // quad with a different sprite.
          i = sortSpriteRun(sprite, i) - 1;
          nSprites++;
          // In translucent mode, sprites are not marked as used, so a sprite seen again later gets
          // another run and the draw order follows the buffer.
          if (sortMode != RenderLayer.TRANSLUCENT) usedSprites[spriteId] = true;
        }
      }
    }

    // the deferred sprite is drawn after all others
    if (iOtherStart >= 0) {
      sortSpriteRun(PathUtils.deferredSprite, iOtherStart);
      nSprites++;
    }
  }

  /**
   * Tries to group all quads with the given sprite starting at the given index.
   * Returns the index of the next quad built with a different sprite.
   */
  private int sortSpriteRun(TextureAnimation sprite, int iStart) {
    // 3553 is GL_TEXTURE_2D
    GenUtil.bindTexture(3553, sprite.textureId);
    // iNextStart becomes the first index after a drawn run that holds a different sprite, and it
    // is the method's result.
    int iNextStart = -1;
    int iSortedStart = -1;
    int nQuads = vertexCount / 4;
    for (int i = iStart; i < nQuads; i++) {
      var cur = quads[i];
      // Sprites are compared by reference, not by id.
      if (cur == sprite) {
        if (iSortedStart < 0) iSortedStart = i;
      } else if (iSortedStart >= 0) {

        moveVertexRange(iSortedStart, i);
        // In translucent mode, only the first contiguous run is drawn and the method returns at
        // its end.
        if (sortMode == RenderLayer.TRANSLUCENT) return i;

        iSortedStart = -1;
        if (iNextStart < 0) iNextStart = i;
      }
    }

    // handle special case where the current sprite spans until the end of
    // the quad run
    if (iSortedStart >= 0) moveVertexRange(iSortedStart, nQuads);
    // For [A, A, B, A] from 0 outside translucent mode, quads 0–1 and 3 are drawn and the method
    // returns 2; if no other sprite follows a run, it returns nQuads.
    return iNextStart >= 0 ? iNextStart : nQuads;
  }

  private void moveVertexRange(int iQuadFrom, int iQuadTo) {
    int nQuads = iQuadTo - iQuadFrom;
    // Issues one draw in drawMode covering the quads as vertices: quads 2 to 5 become first vertex
    // 8 with count 12; an empty range draws nothing.
    if (nQuads > 0) GenUtil.drawArrays(drawMode, iQuadFrom * 4, nQuads * 4);

  }

  public void setSortMode(RenderLayer sortMode) {
    this.sortMode = sortMode;
    // Clearing the sort mode turns tracking off and parks the sprite array for later reuse.
    if (sortMode == null) {
      if (quads != null) prevQuads = quads;
      quads = null;
      sprite = null;
    }
  }

  private int getQuadCapacity() {
    // Equals the number of whole vertices the int view holds; for example, 2097152 ints at 7 ints
    // per vertex gives 299593. This is at least as large as the number of quads that fit.
    return GenUtil.intCapacity(intBuffer) * 4 / (vertexFormat.getIntCount() * 4);
  }

  public void ensureQuadCapacity() {
    // Reserves room for one vertex's ints.
    ensureCapacity(vertexFormat.getIntCount());
  }

  public boolean isColorDisabled() {
    return colorDisabled;
  }

  /**
   * Pairs a copied int array of vertex data with its format and, optionally, the per-quad sprites;
   * setSprites restores a builder from it.
   */
  public class BakedQuads {
    private final int[] data;
    private final VertexFormat format;
    private static final String __OBFID = "CL_00002568";
    private TextureAnimation[] sprites;

    public BakedQuads(int[] data, VertexFormat format, TextureAnimation[] sprites) {
      this.data = data;
      this.format = format;
      this.sprites = sprites;
    }

    /**
     * This constructor leaves sprites null, so setSprites turns tracking off.
     */
    public BakedQuads(int[] data, VertexFormat format) {
      this.data = data;
      this.format = format;
    }

    public int[] getData() {
      return data;
    }

    public int getVertexCount() {
      // Gives the vertex count from the array length; for example, 56 ints at 7 ints per vertex
      // gives 8.
      return data.length / format.getIntCount();
    }

    public VertexFormat getFormat() {
      return format;
    }
  }

  static final class ElementIndexMap {
    /**
     * Maps each element type's ordinal to a switch case number; types not set here stay 0, match
     * no case, and are skipped, while the cursor still advances.
     */
    static final int[] indexMap = new int[VertexElement.VertexElementType.values().length];

    private static final String __OBFID = "CL_00002569";

    static {
      // If a constant is missing at run time, its slot is left at 0 instead of the class failing
      // to initialize.
      try { indexMap[VertexElement.VertexElementType.FLOAT.ordinal()] = 1; }
      catch (NoSuchFieldError e) {}
      try { indexMap[VertexElement.VertexElementType.UINT.ordinal()] = 2; }
      catch (NoSuchFieldError e) {}
      try { indexMap[VertexElement.VertexElementType.INT.ordinal()] = 3; }
      catch (NoSuchFieldError e) {}
      try { indexMap[VertexElement.VertexElementType.USHORT.ordinal()] = 4; }
      catch (NoSuchFieldError e) {}
      try { indexMap[VertexElement.VertexElementType.SHORT.ordinal()] = 5; }
      catch (NoSuchFieldError e) {}
      try { indexMap[VertexElement.VertexElementType.UBYTE.ordinal()] = 6; }
      catch (NoSuchFieldError e) {}
      try { indexMap[VertexElement.VertexElementType.BYTE.ordinal()] = 7; }
      catch (NoSuchFieldError e) {}
    }

  }
}
