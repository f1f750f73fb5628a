package app.ui;

import java.nio.ByteBuffer;

/**
 * Thin wrapper passing every call to the current BufferBuilder.
 */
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
      this.buffer.vertex(x, y, z);
   }

   public void setMode(int glMode) {
      this.buffer.setMode(glMode);
   }

   public ByteBuffer getByteBuffer() {
      return this.buffer.getByteBuffer();
   }

   public void normal(float x, float y, float z) {
      this.buffer.normal(x, y, z);
   }

   public int getVertexCount() {
      return this.buffer.getVertexCount();
   }

   public void offsetDouble(double x, double y, double z) {
      this.buffer.offsetDouble(x, y, z);
   }

   public void setFormat(BufferBuilder.Format format) {
      this.buffer.setFormat(format);
   }

   public void endVertex() {
      this.buffer.endVertex();
   }

   /**
    * The with methods replace the wrapped buffer with the one returned, then return this for
    * chaining.
    */
   public VertexBuilder withOffset(float x, float y, float z) {
      return this.setBuffer(this.buffer.withOffset(x, y, z));
   }

   public void finish() {
      this.buffer.finish();
   }

   public void setAttribute(int attributeId, VertexFormat format) {
      this.buffer.setAttribute(attributeId, format);
   }

   public VertexBuilder withColor(int argb, int rgba, int red, int green) {
      return this.setBuffer(this.buffer.withColor(argb, rgba, red, green));
   }

   public void colorInt(int argb, int rgba, int red, int green) {
      this.buffer.colorInt(argb, rgba, red, green);
   }

   public void vertexDouble(double x, double y, double z) {
      this.buffer.vertexDouble(x, y, z);
   }

   public void vertexColor(float x, float y, float z, int color) {
      this.buffer.vertexColor(x, y, z, color);
   }

   public VertexBuilder withTexture(float u, float v, float r, float g) {
      return this.setBuffer(this.buffer.withTexture(u, v, r, g));
   }

   /**
    * Returns a new FormatHandle on each call.
    */
   public FormatHandle getFormat() {
      return new FormatHandle(this.buffer.getBuffer());
   }

   public void vertexPacked(float x, float y, float z, int worldLightValueAt) {
      this.buffer.vertexPacked(x, y, z, worldLightValueAt);
   }

   public VertexBuilder withLightmap(int blockLight, int worldLightValueAt) {
      return this.setBuffer(this.buffer.withLightmap(blockLight, worldLightValueAt));
   }

   public void writeInts(int[] buffer) {
      this.buffer.writeInts(buffer);
   }

   public VertexBuilder withTexCoord(double u, double v) {
      return this.setBuffer(this.buffer.withTexCoord(u, v));
   }

   public int getSize() {
      return this.buffer.getSize();
   }

   public void end() {
      this.buffer.end();
   }

   public VertexBuilder withDoubleOffset(double x, double y, double z) {
      return this.setBuffer(this.buffer.withDoubleOffset(x, y, z));
   }

   public void translate(float x, float y, float z) {
      this.buffer.translate(x, y, z);
   }

   public void reset() {
      this.buffer.reset();
   }
}
