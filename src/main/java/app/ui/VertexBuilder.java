/*
 * Wraps a BufferBuilder and forwards each call to it. The with... methods replace the wrapped
 * buffer with the value the forwarded call returns and return this for chaining, while the other
 * methods discard any result. All state lives in the wrapped buffer, so setBuffer points every
 * later call at a different one.
 */
package app.ui;

import java.nio.ByteBuffer;

public class VertexBuilder {
   private BufferBuilder buffer;

   public VertexBuilder(BufferBuilder buf) {
      this.buffer = buf;
   }

   public VertexBuilder setBuffer(BufferBuilder bufIn) {
      this.buffer = bufIn;
      return this;
   }

   public void vertex(float x, float y, float z) {
      this.buffer.putPosition(x, y, z);
   }

   public void setMode(int glMode) {
      // Writes the buffer's drawMode field directly rather than through a method.
      this.buffer.drawMode = glMode;
   }

   public ByteBuffer getByteBuffer() {
      return this.buffer.getByteBuffer();
   }

   public void normal(float x, float y, float z) {
      this.buffer.putNormal(x, y, z);
   }

   public int getVertexCount() {
      return this.buffer.getVertexCount();
   }

   public void offsetDouble(double x, double y, double z) {
      this.buffer.setOffset(x, y, z);
   }

   public void setFormat(BufferBuilder.BakedQuads format) {
      this.buffer.setSprites(format);
   }

   public void endVertex() {
      this.buffer.nextVertex();
   }

   /**
    * withOffset and withDoubleOffset both call putPosition, as vertex does, but only these two
    * keep the returned buffer.
    */
   public VertexBuilder withOffset(float x, float y, float z) {
      return this.setBuffer(this.buffer.putPosition(x, y, z));
   }

   public void finish() {
      this.buffer.finishDrawing();
   }

   /**
    * Forwards to beginDrawing; finish forwards to finishDrawing.
    */
   public void setAttribute(int attributeId, VertexFormat format) {
      this.buffer.beginDrawing(attributeId, format);
   }

   public VertexBuilder withColor(int argb, int rgba, int red, int green) {
      return this.setBuffer(this.buffer.setColorRgba(argb, rgba, red, green));
   }

   public void colorInt(int argb, int rgba, int red, int green) {
      this.buffer.putQuadColors4(argb, rgba, red, green);
   }

   public void vertexDouble(double x, double y, double z) {
      // vertexDouble and translate both forward to translateLastQuad.
      this.buffer.translateLastQuad(x, y, z);
   }

   public void vertexColor(float x, float y, float z, int color) {
      this.buffer.multiplyColor(x, y, z, color);
   }

   public VertexBuilder withTexture(float u, float v, float r, float g) {
      return this.setBuffer(this.buffer.setColor(u, v, r, g));
   }

   /**
    * Returns a new copy of the buffered quads on each call.
    */
   public BufferBuilder.BakedQuads getFormat() {
      return this.buffer.bakeQuads();
   }

   public void vertexPacked(float x, float y, float z, int worldLightValueAt) {
      this.buffer.putColorRgbClamped(x, y, z, worldLightValueAt);
   }

   public VertexBuilder withLightmap(int blockLight, int worldLightValueAt) {
      return this.setBuffer(this.buffer.putTexCoordInt(blockLight, worldLightValueAt));
   }

   /**
    * The parameter shadows the field, so this.buffer is the wrapped BufferBuilder and buffer is
    * the int array passed in.
    */
   public void writeInts(int[] buffer) {
      this.buffer.addVertexData(buffer);
   }

   public VertexBuilder withTexCoord(double u, double v) {
      return this.setBuffer(this.buffer.putTexCoord(u, v));
   }

   public int getSize() {
      return this.buffer.getBufferSize();
   }

   public void end() {
      this.buffer.disableColor();
   }

   public VertexBuilder withDoubleOffset(double x, double y, double z) {
      return this.setBuffer(this.buffer.putPosition(x, y, z));
   }

   public void translate(float x, float y, float z) {
      this.buffer.translateLastQuad(x, y, z);
   }

   public void reset() {
      this.buffer.reset();
   }
}
