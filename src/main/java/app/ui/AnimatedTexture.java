/*
 * Plays a frame animation by copying one frame at a time from a strip of RGBA pixel data into a
 * region of an existing GL texture. The constructor splits the pixel array into frames of
 * width*height*4 bytes. It also reads an optional frame list from the properties, giving each
 * frame a source index and a duration. Each uploadFrame call first resolves the target texture id
 * and moves the pixels into a buffer once, then lets advanceFrame count a tick. Only when the
 * current frame's duration has run out does it upload the next frame at textureX, textureY.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Properties;

import app.bridge2.StatusHolder2;
import app.bridge2.ProviderHolder02;
import app.bridge2.ProviderHolder03;
import app.bridge2.ProviderHolder05;
import app.bridge2.ProviderHolder07;
import app.bridge2.ProviderHolder08;
import app.bridge2.ProviderHolder09;
import app.util.GenUtil;

public class AnimatedTexture {
   private String modelName = null;
   private String texturePath = null;
   ResourceLocation textureLocation = null;
   private int glTextureId = -1;
   private int textureX = 0;
   private int textureY = 0;
   private int frameWidth = 0;
   private int frameHeight = 0;
   /**
    * One entry per animation step; advanceFrame uses each entry's zCoord as its elapsed-tick
    * counter and compares it against yCoord.
    */
   private Coordinates[] frames = null;
   private int currentFrame = 0;
   /**
    * Raw frame bytes; uploadFrame sets this to null once they have been copied into buffer.
    */
   byte[] pixelData = null;
   private ByteBuffer buffer = null;

   public AnimatedTexture(String name, byte[] pixels, String path, ResourceLocation location, int x, int y, int width, int height, Properties props, int defaultValue) {
      super();
      this.modelName = name;
      this.texturePath = path;
      this.textureLocation = location;
      this.textureX = x;
      this.textureY = y;
      this.frameWidth = width;
      this.frameHeight = height;
      // Four bytes per pixel, so a 16x16 frame takes 1024 bytes; a width or height of zero makes
      // this zero, and the modulo below then throws ArithmeticException.
      int frameBytes = width * height * 4;
      // A length that is not a whole number of frames is only logged; the integer division that
      // follows ignores the trailing bytes.
      if (pixels.length % frameBytes != 0) {
         DisplayConfig.logError(StatusHolder2.value() + pixels.length + ProviderHolder03.fetch03() + width + ProviderHolder07.fetch07() + height);
      }

      this.pixelData = pixels;
      int frameCount = pixels.length / frameBytes;
      // An explicit frame list in the properties determines the frame count
      if (GenUtil.getProperty(props, ProviderHolder02.fetch02()) != null) {
         for(int j = 0; GenUtil.getProperty(props, ProviderHolder08.fetch08() + j) != null; ++j) {
            frameCount = j + 1;
         }
      }

      // Duration used for any frame without its own value, parsed with defaultValue as the
      // fallback.
      String durationText = (String)GenUtil.getProperty(props, ProviderHolder09.fetch09());
      int defaultDuration = DisplayConfig.parseIntOr(durationText, defaultValue);
      this.frames = new Coordinates[frameCount];

      for(int i = 0; i < this.frames.length; ++i) {
         // Frame i shows the pixel frame named by its indexed property, or frame i itself when
         // that is absent. Its duration comes from its own property or the default.
         String frameXText = (String)GenUtil.getProperty(props, ProviderHolder08.fetch08() + i);
         int frameX = DisplayConfig.parseIntOr(frameXText, i);
         String frameYText = (String)GenUtil.getProperty(props, ProviderHolder05.fetch05() + i);
         int frameY = DisplayConfig.parseIntOr(frameYText, defaultDuration);
         Coordinates frame = new Coordinates(frameX, frameY);
         this.frames[i] = frame;
      }

   }

   /**
    * Counts one tick on the current frame and returns true only when that tick completes the
    * frame's duration, after moving to the next frame with wrap-around. With a counter at 0 and a
    * yCoord of 3, calls return false, false, true; a yCoord of 0 or 1 advances on every call. With
    * no frames it always returns false.
    */
   public boolean advanceFrame() {
      if (this.frames.length <= 0) {
         return false;
      } else {
         // Brings currentFrame back into range before indexing.
         if (this.currentFrame >= this.frames.length) {
            this.currentFrame = 0;
         }

         Coordinates frame = this.frames[this.currentFrame];
         ++frame.zCoord;
         if (frame.zCoord < frame.yCoord) {
            return false;
         } else {
            frame.zCoord = 0;
            ++this.currentFrame;
            if (this.currentFrame >= this.frames.length) {
               this.currentFrame = 0;
            }

            return true;
         }
      }
   }

   /**
    * Returns the pixel-frame index of the current step, which differs from the step number when
    * the properties reorder or repeat frames; returns 0 when there are no frames.
    */
   public int getFrameIndex() {
      if (this.frames.length <= 0) {
         return 0;
      } else {
         if (this.currentFrame >= this.frames.length) {
            this.currentFrame = 0;
         }

         Coordinates frame = this.frames[this.currentFrame];
         return frame.xCoord;
      }
   }

   public int getFrameCount() {
      return this.frames.length;
   }

   public boolean uploadFrame() {
      // The GL id is resolved lazily and retried on every call until a texture exists at
      // textureLocation; until then the animation does not advance.
      if (this.glTextureId < 0) {
         TextureObject texture = PathUtils.findTexture(this.textureLocation);
         if (texture == null) {
            return false;
         }

         this.glTextureId = texture.getGlTextureId();
      }

      if (this.buffer == null) {
         this.buffer = BufferUtil.allocateBuffer(this.pixelData.length);
         GenUtil.putBytes(this.buffer, this.pixelData);
         this.pixelData = null;
      }

      // Only a completed frame step causes an upload; other ticks return false without touching
      // GL.
      if (!this.advanceFrame()) {
         return false;
      } else {
         int frameBytes = this.frameWidth * this.frameHeight * 4;
         int frameIndex = this.getFrameIndex();
         // For 16x16 frames (1024 bytes) and frame index 2, the upload reads bytes 2048 to 3071.
         int offset = frameBytes * frameIndex;
         // A frame index from the properties that lies beyond the pixel data is skipped here,
         // although advanceFrame has already moved on.
         if (offset + frameBytes > GenUtil.bufferLimit(this.buffer)) {
            return false;
         } else {
            GenUtil.setBufferPosition(this.buffer, offset);
            GlState.bindTextureId(this.glTextureId);
            // Writes one frame of frameWidth by frameHeight pixels at textureX, textureY into the
            // bound texture, reading from the buffer's current position.
            GenUtil.texSubImage2D(3553, 0, this.textureX, this.textureY, this.frameWidth, this.frameHeight, 6408, 5121, this.buffer);
            return true;
         }
      }
   }

   public String getModelName() {
      return this.modelName;
   }

   public String getTexturePath() {
      return this.texturePath;
   }

   public ResourceLocation getTextureLocation() {
      return this.textureLocation;
   }
}
