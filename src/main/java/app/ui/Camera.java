/*
 * Renders text strings that contain § format codes, drawing each char either from a 16 by 16 cell
 * bitmap font texture or from unicode glyph pages. It also measures, trims and wraps strings using
 * the same per-char advances. Advances come from glyphAdvance, built by scanning the font image on
 * reload, and from glyphExtents, a byte table of per-char column extents. Drawing flows from
 * drawString through renderString, which sets the base color and pen, to renderFormatted, which
 * parses codes and styles, to drawChar; the two glyph routines each return an advance that moves
 * cursorX. The pen, styles and base color are instance fields shared by these calls, so drawing
 * calls must not interleave.
 */
package app.ui;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

import app.bridge2.StringProvider;
import app.util.GenUtil;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;

public class Camera implements ResourceListener {
   /**
    * Lazily filled cache of resolved unicode page locations, indexed by page number (char / 256).
    * It is static, so all instances share it, and onResourceManagerReload clears it.
    */
   private static final ResourceLocation[] glyphCache = new ResourceLocation[256];
   public int lineHeight = 9;
   public Random random = new Random();
   /**
    * One byte per char value: the high nibble is the first and the low nibble the last pixel
    * column of the glyph inside its 16-pixel cell on a unicode page. Zero means the char has no
    * glyph.
    */
   private byte[] glyphExtents = new byte[65536];
   /**
    * Entries 0-15 are the colors chosen by format codes; entries 16-31 are the same colors at
    * quarter brightness for the shadow pass.
    */
   private int[] colorPalette = new int[32];
   private ResourceLocation fontTexture;
   private final TextureManager textureManager;
   /**
    * Pen position: each drawn char adds its advance to cursorX, and renderString returns the final
    * value.
    */
   private float cursorX;
   private float cursorY;
   private boolean forceUnicode;
   private boolean arabicShaping;
   /**
    * Base color of the string being drawn, kept so a reset code can restore it after color codes.
    */
   private float red;
   private float green;
   private float blue;
   private float alpha;
   private int colorCode;
   private boolean obfuscatedStyle;
   private boolean boldStyle;
   private boolean italicStyle;
   private boolean underlineStyle;
   private boolean strikethroughStyle;
   private static final String id = "CL_00000660";
   public GameSettings settings;
   public ResourceLocation fontLocation;
   public boolean enabled = true;
   /**
    * Bold offset and shadow shift for bitmap glyphs, set on reload from the texture width or from
    * a properties override.
    */
   public float spaceWidth = 1.0F;
   /**
    * Advance of each of the 256 bitmap cells. It is filled only by loadGlyphMetrics, so it holds
    * zeros until the first resource reload.
    */
   private float[] glyphAdvance = new float[256];

   public Camera(GameSettings p, ResourceLocation l, TextureManager m, boolean u) {
      this.settings = p;
      this.fontLocation = l;
      this.fontTexture = l;
      this.textureManager = m;
      this.forceUnicode = u;
      this.fontTexture = PropertiesLoader.resolveAlternate(this.fontTexture);
      this.bindFontTexture(this.fontTexture);

      // Bit 3 of the index adds 85 to every channel, and bits 2, 1 and 0 add 170 to red, green and
      // blue. Index 12 gives 255, 85, 85 (0xFF5555). Index 6 gets an extra 85 red, giving 255,
      // 170, 0.
      for(int i = 0; i < 32; ++i) {
         int base = (i >> 3 & 1) * 85;
         int r = (i >> 2 & 1) * 170 + base;
         int g = (i >> 1 & 1) * 170 + base;
         int b = (i >> 0 & 1) * 170 + base;
         if (i == 6) {
            r += 85;
         }

         // With anaglyph on, the channels are replaced by a weighted gray and by red/green and
         // red/blue mixes before packing.
         if (p.anaglyph) {
            int gray = (r * 30 + g * 59 + b * 11) / 100;
            int greenMix = (r * 30 + g * 70) / 100;
            int blueMix = (r * 30 + b * 70) / 100;
            r = gray;
            g = greenMix;
            b = blueMix;
         }

         // The upper half repeats the lower half at a quarter: 255, 85, 85 at index 12 becomes 63,
         // 21, 21 at index 28.
         if (i >= 16) {
            r /= 4;
            g /= 4;
            b /= 4;
         }

         this.colorPalette[i] = (r & 255) << 16 | (g & 255) << 8 | b & 255;
      }

      // Only the unicode extents are loaded here; glyphAdvance is filled on reload.
      this.loadGlyphExtents();
   }

   @Override
   public void onResourceManagerReload(ResourcePack p) {
      // The alternate is resolved afresh from fontLocation. The shared page cache is cleared so
      // pages resolve again, then both metric tables are rebuilt.
      this.fontTexture = PropertiesLoader.resolveAlternate(this.fontLocation);

      for(int i = 0; i < glyphCache.length; ++i) {
         glyphCache[i] = null;
      }

      this.loadGlyphMetrics();
      this.loadGlyphExtents();
   }

   private void loadGlyphMetrics() {
      BufferedImage m = null;

      try {
         m = TextureUtil.readImage(this.openResource(this.fontTexture));
      } catch (IOException e) {
         throw new RuntimeException(e);
      }

      Properties charWidthProps = PropertiesLoader.loadProperties(this.fontTexture);
      int widthBits = GenUtil.imageWidth(m);
      int heightBits = GenUtil.imageHeight(m);
      // scale is the image width relative to 128, so a 256-pixel-wide font has 16-pixel cells,
      // scale 2 and spaceWidth 0.5.
      int cellWidth = widthBits / 16;
      int cellHeight = heightBits / 16;
      float scale = (float)widthBits / 128.0F;
      float advanceExtra = DisplayConfig.clampFloat(scale, 1.0F, 2.0F);
      this.spaceWidth = 1.0F / advanceExtra;
      // A non-negative value from the font's properties overrides the computed spaceWidth; the -1
      // default leaves it unchanged.
      float spaceOverride = PropertiesLoader.getFloatOr(charWidthProps, StringProvider.spaceWidthKey(), -1.0F);
      if (spaceOverride >= 0.0F) {
         this.spaceWidth = spaceOverride;
      }

      int[] pixels = new int[widthBits * heightBits];
      GenUtil.readRgb(m, 0, 0, widthBits, heightBits, pixels, 0, widthBits);

      for(int glyphIndex = 0; glyphIndex < 256; ++glyphIndex) {
         int advancex = glyphIndex % 16;
         int advancey = glyphIndex / 16;
         int lastColumn = 0;

         // Scan the cell's columns from the right for the first one with a visible pixel
         for(lastColumn = cellWidth - 1; lastColumn >= 0; --lastColumn) {
            int column = advancex * cellWidth + lastColumn;
            boolean empty = true;

            for(int y = 0; y < cellHeight && empty; ++y) {
               int row = (advancey * cellHeight + y) * widthBits;
               int color = pixels[column + row];
               int pixelAlpha = color >> 24 & 255;
               // A pixel counts as visible only when its alpha is above 16. If no column has one,
               // the scan ends with lastColumn at -1.
               if (pixelAlpha > 16) {
                  empty = false;
               }
            }

            if (!empty) {
               break;
            }
         }

         // The space cell gets a fixed width instead of a scanned one: 2 times scale for cells up
         // to 8 pixels wide, 1.5 times scale for wider cells. With scale 1, lastColumn is 2 and
         // the advance is 4.
         if (glyphIndex == 32) {
            if (cellWidth <= 8) {
               lastColumn = (int)(2.0F * scale);
            } else {
               lastColumn = (int)(1.5F * scale);
            }
         }

         // The advance is the rightmost visible column plus one, in 128-wide units, plus one unit
         // of spacing. With scale 1, a glyph whose last opaque column is 4 gets 6, and an empty
         // cell gets 1.
         this.glyphAdvance[glyphIndex] = (float)(lastColumn + 1) / scale + 1.0F;
      }

      // Per-index widths from the properties are applied last, so they take precedence over
      // scanned values.
      PropertiesLoader.readIndexedFloats(charWidthProps, this.glyphAdvance);
   }

   private void loadGlyphExtents() {
      InputStream inputStream = null;

      try {
         // The byte table is read from a single resource. An IOException aborts with a
         // RuntimeException, and the stream is closed in either case.
         inputStream = this.openResource(new ResourceLocation(StringProvider.glyphSizesPath()));
         GenUtil.readFully(inputStream, this.glyphExtents);
      } catch (IOException e) {
         throw new RuntimeException(e);
      } finally {
         GenUtil.closeQuietly(inputStream);
      }
   }

   /**
    * A space takes the bitmap space width, or a fixed 4 in unicode mode. Other chars use a bitmap
    * cell when listed in the glyph chars and unicode mode is off, and a unicode page otherwise.
    * Returns the advance.
    */
   private float drawChar(char p, boolean izalucita) {
      if (p == ' ') {
         return !this.forceUnicode ? this.glyphAdvance[p] : 4.0F;
      }
      int index = GenUtil.indexOf(StringProvider.glyphChars(), p);
      return index != -1 && !this.forceUnicode ? this.drawGlyph(index, izalucita) : this.drawCharGlyph(p, izalucita);
   }

   private float drawGlyph(int glyphIndex, boolean rounded) {
      // Cells are 8 units square in a texture addressed as 128 units across, so cell 65 sits at 8,
      // 32. Dividing by 128 gives normalized coordinates whatever the image's pixel size.
      int posX = glyphIndex % 16 * 8;
      int posY = glyphIndex / 16 * 8;
      // When italic, the top edge moves one unit right and the bottom edge one unit left, which
      // slants the quad.
      int shadowOffset = rounded ? 1 : 0;
      this.bindFontTexture(this.fontTexture);
      float advance = this.glyphAdvance[glyphIndex];
      float width = 7.99F;
      GenUtil.glBegin(5);
      GenUtil.glTexCoord((float)posX / 128.0F, (float)posY / 128.0F);
      GenUtil.glVertex(this.cursorX + (float)shadowOffset, this.cursorY, 0.0F);
      GenUtil.glTexCoord((float)posX / 128.0F, ((float)posY + 7.99F) / 128.0F);
      GenUtil.glVertex(this.cursorX - (float)shadowOffset, this.cursorY + 7.99F, 0.0F);
      GenUtil.glTexCoord(((float)posX + width - 1.0F) / 128.0F, (float)posY / 128.0F);
      GenUtil.glVertex(this.cursorX + width - 1.0F + (float)shadowOffset, this.cursorY, 0.0F);
      GenUtil.glTexCoord(((float)posX + width - 1.0F) / 128.0F, ((float)posY + 7.99F) / 128.0F);
      GenUtil.glVertex(this.cursorX + width - 1.0F - (float)shadowOffset, this.cursorY + 7.99F, 0.0F);
      GenUtil.glEnd();
      // The quad always spans the full cell width minus one; only the returned advance depends on
      // the glyph.
      return advance;
   }

   /**
    * On first use, builds the page location from the pattern and page number and resolves its
    * alternate; later calls return the cached entry.
    */
   private ResourceLocation getGlyphPage(int m) {
      if (glyphCache[m] == null) {
         glyphCache[m] = new ResourceLocation(GenUtil.format(StringProvider.unicodePagePattern(), new Object[]{GenUtil.boxInt(m)}));
         glyphCache[m] = PropertiesLoader.resolveAlternate(glyphCache[m]);
      }

      return glyphCache[m];
   }

   private void bindGlyphPage(int m) {
      this.bindFontTexture(this.getGlyphPage(m));
   }

   private float drawCharGlyph(char p, boolean showChange) {
      // A zero byte means no glyph: nothing is drawn and the advance is 0.
      if (this.glyphExtents[p] == 0) {
         return 0.0F;
      } else {
         int page = p / 256;
         this.bindGlyphPage(page);
         // The byte is sign-extended when shifted, so the start is masked to four bits afterwards.
         // Byte 0x2C gives start 2 and end 12.
         int start = this.glyphExtents[p] >>> 4;
         int end = this.glyphExtents[p] & 15;
         start &= 15;
         float startF = (float)start;
         float endF = (float)(end + 1);
         // Pages are 256 pixels square with 16-pixel cells. Char 65 lies in column 1, row 4 of
         // page 0, so texX is 16 plus start and texY is 64.
         float texX = (float)(p % 16 * 16) + startF;
         float texY = (float)((p & 255) / 16 * 16);
         // On screen the glyph is drawn at half its pixel width and 8 units tall, so 16-pixel page
         // cells fit the 8-unit line.
         float texWidth = endF - startF - 0.02F;
         float italicOffset = showChange ? 1.0F : 0.0F;
         GenUtil.glBegin(5);
         GenUtil.glTexCoord(texX / 256.0F, texY / 256.0F);
         GenUtil.glVertex(this.cursorX + italicOffset, this.cursorY, 0.0F);
         GenUtil.glTexCoord(texX / 256.0F, (texY + 15.98F) / 256.0F);
         GenUtil.glVertex(this.cursorX - italicOffset, this.cursorY + 7.99F, 0.0F);
         GenUtil.glTexCoord((texX + texWidth) / 256.0F, texY / 256.0F);
         GenUtil.glVertex(this.cursorX + texWidth / 2.0F + italicOffset, this.cursorY, 0.0F);
         GenUtil.glTexCoord((texX + texWidth) / 256.0F, (texY + 15.98F) / 256.0F);
         GenUtil.glVertex(this.cursorX + texWidth / 2.0F - italicOffset, this.cursorY + 7.99F, 0.0F);
         GenUtil.glEnd();
         // The advance is half the pixel width plus one: start 2 and end 12 give 11 / 2 + 1 = 6.5.
         return (endF - startF) / 2.0F + 1.0F;
      }
   }

   public int drawString(String textString, float xPosition, float yPosition, int colorStyle) {
      // Draws with a drop shadow; unlike drawStringDouble, it does not check enabled.
      return this.drawStringShadow(textString, xPosition, yPosition, colorStyle, true);
   }

   public int drawStringDouble(String text, double x, double color, int style) {
      // Returns 0 without drawing while enabled is false. Otherwise draws without a shadow, using
      // the third argument as the y position.
      return !this.enabled ? 0 : this.drawStringShadow(text, (float)x, (float)color, style, false);
   }

   /**
    * Render state is prepared and styles are cleared once, so style codes do not carry over from
    * an earlier string.
    */
   public int drawStringShadow(String text, float x, float y, int color, boolean isShadow) {
      this.setupRenderState();
      this.resetStyles();
      int result;
      if (isShadow) {
         // The shadow is drawn first, one unit down and right, with the darkened color, and the
         // main pass draws over it. The result is the larger end x of the two passes.
         result = this.renderString(text, x + 1.0F, y + 1.0F, color, true);
         result = GenUtil.max(result, this.renderString(text, x, y, color, false));
      } else {
         result = this.renderString(text, x, y, color, false);
      }

      return result;
   }

   private String applyArabicShaping(String string) {
      try {
         // Shapes Arabic letters, then reorders the text for display with ICU Bidi. If shaping
         // throws, the input is returned unchanged.
         ArabicShaping shaping = new ArabicShaping(8);
         Bidi bidi = new Bidi(GenUtil.shape(shaping, string), 127);
         GenUtil.setReorderingMode(bidi, 0);
         return GenUtil.writeReordered(bidi, 2);
      } catch (ArabicShapingException e) {
         return string;
      }
   }

   private void resetStyles() {
      this.obfuscatedStyle = false;
      this.boldStyle = false;
      this.italicStyle = false;
      this.underlineStyle = false;
      this.strikethroughStyle = false;
   }

   /**
    * Walks the string, treating § plus the next char as a format code and drawing every other char
    * at the pen. isSome is true in the shadow pass, where it selects the darkened palette half.
    */
   private void renderFormatted(String formatted, boolean isSome) {
      for(int i = 0; i < GenUtil.length(formatted); ++i) {
         char c = GenUtil.charAt(formatted, i);
         if (c == 167 && i + 1 < GenUtil.length(formatted)) {
            // The code char is looked up in lower case, so upper-case codes act the same. Both
            // chars are consumed by the ++i below.
            int formatIndex = GenUtil.indexOf(StringProvider.formatCodeChars(), GenUtil.charAt(GenUtil.toLowerCase(formatted), i + 1));
            // Indices below 16 are colors, and each one clears every style. A char not in the list
            // gives -1, also lands here, and is mapped to palette entry 15.
            if (formatIndex < 16) {
               this.obfuscatedStyle = false;
               this.boldStyle = false;
               this.strikethroughStyle = false;
               this.underlineStyle = false;
               this.italicStyle = false;
               if (formatIndex < 0 || formatIndex > 15) {
                  formatIndex = 15;
               }

               // In the shadow pass 16 is added, choosing the quarter-brightness copy of the
               // color.
               if (isSome) {
                  formatIndex += 16;
               }

               int color = this.colorPalette[formatIndex];
               if (DisplayConfig.isColorRemapEnabled()) {
                  color = ColormapLoader.remapBiomeId(formatIndex, color);
               }

               this.colorCode = color;
               this.setColor((float)(color >> 16) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, this.alpha);
            } else if (formatIndex == 16) {
               this.obfuscatedStyle = true;
            } else if (formatIndex == 17) {
               this.boldStyle = true;
            } else if (formatIndex == 18) {
               this.strikethroughStyle = true;
            } else if (formatIndex == 19) {
               this.underlineStyle = true;
            } else if (formatIndex == 20) {
               this.italicStyle = true;
            } else if (formatIndex == 21) {
               this.obfuscatedStyle = false;
               this.boldStyle = false;
               this.strikethroughStyle = false;
               this.underlineStyle = false;
               this.italicStyle = false;
               this.setColor(this.red, this.green, this.blue, this.alpha);
            }

            // A § as the last char fails the length check above and is drawn as an ordinary char.
            ++i;
         } else {
            int glyphIndex = GenUtil.indexOf(StringProvider.glyphChars(), c);
            if (this.obfuscatedStyle && glyphIndex != -1) {
               int width = this.getCharWidth(c);

               char replacement;
               do {
                  glyphIndex = GenUtil.nextInt(this.random, GenUtil.length(StringProvider.glyphChars()));
                  replacement = GenUtil.charAt(StringProvider.glyphChars(), glyphIndex);
               } while (width != this.getCharWidth(replacement));

               c = replacement;
            }

            // offset is spaceWidth for bitmap glyphs and 0.5 for unicode glyphs.
            float offset = glyphIndex != -1 && !this.forceUnicode ? this.spaceWidth : 0.5F;
            // In the shadow pass, unicode glyphs and char 0 are pulled back by offset, reducing
            // their shadow distance. The shift is undone after each draw.
            boolean shiftShadow = (c == 0 || glyphIndex == -1 || this.forceUnicode) && isSome;
            if (shiftShadow) {
               this.cursorX -= offset;
               this.cursorY -= offset;
            }

            float advance = this.drawChar(c, this.italicStyle);
            if (shiftShadow) {
               this.cursorX += offset;
               this.cursorY += offset;
            }

            // Bold draws the char a second time, offset to the right, repeating the shadow shift
            // around that draw, and widens the advance by offset.
            if (this.boldStyle) {
               this.cursorX += offset;
               if (shiftShadow) {
                  this.cursorX -= offset;
                  this.cursorY -= offset;
               }

               this.drawChar(c, this.italicStyle);
               this.cursorX -= offset;
               if (shiftShadow) {
                  this.cursorX += offset;
                  this.cursorY += offset;
               }

               advance += offset;
            }

            // Strikethrough fills a one-unit-high band across the advance at half the line height
            // (4 for lineHeight 9, by integer division). Texturing is off while the band is drawn.
            if (this.strikethroughStyle) {
               ModelCache cache = ModelCache.getDefault();
               BufferBuilder buffer = cache.getCache();
               GlState.disableTexture();
               buffer.beginDrawing(7, VertexFormats.lineFormat);
               buffer.putPosition(this.cursorX, this.cursorY + this.lineHeight / 2, 0.0D).nextVertex();
               buffer.putPosition(this.cursorX + advance, this.cursorY + this.lineHeight / 2, 0.0D).nextVertex();
               buffer.putPosition(this.cursorX + advance, this.cursorY + this.lineHeight / 2 - 1.0F, 0.0D).nextVertex();
               buffer.putPosition(this.cursorX, this.cursorY + this.lineHeight / 2 - 1.0F, 0.0D).nextVertex();
               cache.flush();
               GlState.enableTexture();
            }

            if (this.underlineStyle) {
               ModelCache cache = ModelCache.getDefault();
               BufferBuilder buffer = cache.getCache();
               GlState.disableTexture();
               buffer.beginDrawing(7, VertexFormats.lineFormat);
               // Inside this block underlineStyle is true, so the underline always starts one unit
               // left of the pen and runs along the bottom of the line.
               int startOffset = this.underlineStyle ? -1 : 0;
               buffer.putPosition(this.cursorX + startOffset, this.cursorY + this.lineHeight, 0.0D).nextVertex();
               buffer.putPosition(this.cursorX + advance, this.cursorY + this.lineHeight, 0.0D).nextVertex();
               buffer.putPosition(this.cursorX + advance, this.cursorY + this.lineHeight - 1.0F, 0.0D).nextVertex();
               buffer.putPosition(this.cursorX + startOffset, this.cursorY + this.lineHeight - 1.0F, 0.0D).nextVertex();
               cache.flush();
               GlState.enableTexture();
            }

            // The pen moves only here, after any bold widening, so underline and strikethrough
            // cover the same span as the advance.
            this.cursorX += advance;
         }
      }

   }

   /**
    * When bidi shaping is on, the text is right-aligned: its shaped width is measured, and x moves
    * so the text ends at offsetX + linelength.
    */
   private int drawAligned(String p, int offsetX, int offsetY, int linelength, int colorStyle, boolean isShadow) {
      if (this.arabicShaping) {
         int width = this.getStringWidth(this.applyArabicShaping(p));
         offsetX = offsetX + linelength - width;
      }

      return this.renderString(p, offsetX, offsetY, colorStyle, isShadow);
   }

   private int renderString(String p, float offsetX, float offsetY, int linelength, boolean isShadow) {
      // Null text draws nothing and returns 0, not the start x.
      if (p == null) {
         return 0;
      } else {
         if (this.arabicShaping) {
            p = this.applyArabicShaping(p);
         }

         // If the mask finds the top six bits all zero (alpha below 4), alpha is forced to 255, so
         // a plain RGB color draws opaque: 0xFF0000 becomes 0xFFFF0000.
         if ((linelength & -67108864) == 0) {
            linelength |= -16777216;
         }

         // The shadow color keeps alpha and divides each RGB channel by 4, clearing each channel's
         // low two bits first: 0xFFFFFFFF becomes 0xFF3F3F3F.
         if (isShadow) {
            linelength = (linelength & 16579836) >> 2 | linelength & -16777216;
         }

         // The base color is kept in fields so a reset code in renderFormatted can restore it.
         this.red = (float)(linelength >> 16 & 255) / 255.0F;
         this.green = (float)(linelength >> 8 & 255) / 255.0F;
         this.blue = (float)(linelength & 255) / 255.0F;
         this.alpha = (float)(linelength >> 24 & 255) / 255.0F;
         this.setColor(this.red, this.green, this.blue, this.alpha);
         this.cursorX = offsetX;
         this.cursorY = offsetY;
         this.renderFormatted(p, isShadow);
         // Returns the pen x after the last char, truncated to int.
         return (int)this.cursorX;
      }
   }

   /**
    * Sums advances, skipping each § and the char after it. l turns bold on and r turns it off, and
    * bold adds 1 in unicode mode or spaceWidth otherwise per visible char. Color codes do not
    * clear bold here. The sum is truncated to int.
    */
   public int getStringWidth(String text) {
      if (text == null) {
         return 0;
      } else {
         float width = 0.0F;
         boolean bold = false;

         for(int i = 0; i < GenUtil.length(text); ++i) {
            char c = GenUtil.charAt(text, i);
            float advance = this.getCharAdvance(c);
            if (advance < 0.0F && i < GenUtil.length(text) - 1) {
               ++i;
               c = GenUtil.charAt(text, i);
               if (c != 'l' && c != 'L') {
                  if (c == 'r' || c == 'R') {
                     bold = false;
                  }
               } else {
                  bold = true;
               }

               advance = 0.0F;
            }

            width += advance;
            if (bold && advance > 0.0F) {
               width += this.forceUnicode ? 1.0F : this.spaceWidth;
            }
         }

         return (int)width;
      }
   }

   public int getCharWidth(char charAt) {
      // Integer form of getCharAdvance, so § gives a negative width.
      return GenUtil.round(this.getCharAdvance(charAt));
   }

   private float getCharAdvance(char i) {
      // The -1 marks § as the start of a code; callers skip the following char.
      if (i == 167) {
         return -1.0F;
      } else if (i == ' ') {
         return this.glyphAdvance[32];
      } else {
         int glyphIIndex = GenUtil.indexOf(StringProvider.glyphChars(), i);
         // The i > 0 check keeps char 0 out of the bitmap path.
         if (i > 0 && glyphIIndex != -1 && !this.forceUnicode) {
            return this.glyphAdvance[glyphIIndex];
         } else if (this.glyphExtents[i] != 0) {
            int bgStart = this.glyphExtents[i] >>> 4;
            int bgEnd = this.glyphExtents[i] & 15;
            bgStart &= 15;
            ++bgEnd;
            return (float)((bgEnd - bgStart) / 2 + 1);
         } else {
            return 0.0F;
         }
      }
   }

   public String trimToWidth(String a, int b) {
      return this.trimStringToWidth(a, b, false);
   }

   /**
    * Builds the longest prefix whose width stays within p1; when k is true it builds a suffix
    * instead, walking backwards and prepending. Format-code pairs are copied through at no width,
    * and bold adds 1 per char.
    */
   public String trimStringToWidth(String p, int p1, boolean k) {
      StringBuilder builder = new StringBuilder();
      float distance = 0.0F;
      int start = k ? GenUtil.length(p) - 1 : 0;
      int step = k ? -1 : 1;
      boolean formatCode = false;
      boolean bold = false;

      int i;
      // The loop also stops once distance reaches p1 exactly, and a char that would push past p1
      // is left out. With p1 = 10 and chars 6 wide, only the first char is kept.
      for(i = start; i >= 0 && i < GenUtil.length(p) && distance < (float)p1; i += step) {
         char c = GenUtil.charAt(p, i);
         float advance = this.getCharAdvance(c);
         if (formatCode) {
            formatCode = false;
            if (c == 'l' || c == 'L') {
               bold = true;
            } else if (c == 'r' || c == 'R') {
               bold = false;
            }
         } else if (advance < 0.0F) {
            formatCode = true;
         } else {
            distance += advance;
            if (bold) {
               ++distance;
            }
         }

         if (distance > (float)p1) {
            break;
         }

         if (k) {
            GenUtil.insert(builder, 0, c);
         } else {
            GenUtil.appendChar(builder, c);
         }
      }

      return GenUtil.asString(builder);
   }

   private String trimTrailingNewlines(String formattedText) {
      // Strips one char per matching trailing line break until none remain; null is returned as
      // is.
      while(formattedText != null && GenUtil.endsWith(formattedText, StringProvider.lineBreak())) {
         formattedText = GenUtil.substring(formattedText, 0, GenUtil.length(formattedText) - 1);
      }

      return formattedText;
   }

   /**
    * The fourth argument serves as the wrap width and the fifth, through colorCode, as the text
    * color. The third argument is the y of the first line.
    */
   public void drawSplitString(String string, int offsetX, int linelength, int textColor, int shadedTextColor) {
      this.resetStyles();
      this.colorCode = shadedTextColor;
      string = this.trimTrailingNewlines(string);
      this.drawLines(string, offsetX, linelength, textColor, false);
   }

   private void drawLines(String str, int x, int y, int color, boolean isShadow) {
      // Each wrapped line is drawn lineHeight below the previous one.
      for(Iterator iterator = GenUtil.iterator(this.listWrappedLines(str, color)); GenUtil.hasNext(iterator); y += this.lineHeight) {
         String line = (String)GenUtil.next(iterator);
         this.drawAligned(line, x, y, color, this.colorCode, isShadow);
      }

   }

   public int getStringHeight(String str, int width) {
      // The height is lineHeight times the number of wrapped lines.
      return this.lineHeight * GenUtil.size(this.listWrappedLines(str, width));
   }

   public void setUnicodeFlag(boolean flag) {
      this.forceUnicode = flag;
   }

   public boolean getUnicodeFlag() {
      return this.forceUnicode;
   }

   public void setBidiFlag(boolean flag) {
      this.arabicShaping = flag;
   }

   public List listWrappedLines(String str, int p2) {
      return GenUtil.asList(GenUtil.split(this.wrapText(str, p2), StringProvider.lineBreak()));
   }

   /**
    * Recursively splits at findWrapIndex and joins the pieces with the line break. A space or
    * newline at the split is dropped. The format codes active in the head are prefixed to the
    * rest, so color and style continue on the next line.
    */
   String wrapText(String a, int b) {
      int wrapIndex = this.findWrapIndex(a, b);
      if (GenUtil.length(a) <= wrapIndex) {
         return a;
      } else {
         String head = GenUtil.substring(a, 0, wrapIndex);
         char breakChar = GenUtil.charAt(a, wrapIndex);
         boolean skipBreak = breakChar == 32 || breakChar == 10;
         String rest = GenUtil.asString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(getFormatCodes(head))), GenUtil.substringFrom(a, wrapIndex + (skipBreak ? 1 : 0))));
         return GenUtil.asString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(head)), StringProvider.lineBreak()), this.wrapText(rest, b)));
      }
   }

   /**
    * Accumulates advances, plus 1 per bold char, until the total passes maxLength. A newline
    * breaks at its own index. If the whole text fits, the text length is returned.
    */
   private int findWrapIndex(String text, int maxLength) {
      int length = GenUtil.length(text);
      float maxAdv = 0.0F;
      int index = 0;
      int lastSpace = -1;
      boolean bold = false;

      while(true) {
         while(index < length) {
            char c = GenUtil.charAt(text, index);
            switch(c) {
            // index is stepped back here and forward again below, so the scan stops with index and
            // lastSpace both at the newline.
            case '\n':
               --index;
               break;
            // Records the space, then falls through to add its width.
            case ' ':
               lastSpace = index;
            default:
               maxAdv += this.getCharAdvance(c);
               if (bold) {
                  ++maxAdv;
               }
               break;
            case '§':
               if (index < length - 1) {
                  ++index;
                  char styleddata = GenUtil.charAt(text, index);
                  if (styleddata != 'l' && styleddata != 'L') {
                     // A color digit or r ends bold, as in getFormatCodes.
                     if (styleddata == 'r' || styleddata == 'R' || isHexDigit(styleddata)) {
                        bold = false;
                     }
                  } else {
                     bold = true;
                  }
               }
            }

            if (c == 10) {
               ++index;
               lastSpace = index;
               break;
            }

            if (maxAdv > (float)maxLength) {
               break;
            }

            ++index;
         }

         // A break at lastSpace needs a space before the overflow point; otherwise the word is cut
         // at index, the char that overflowed. For 'aaa bbbbbb' overflowing inside the b's, the
         // break is at 3, the space.
         return index != length && lastSpace != -1 && lastSpace < index ? lastSpace : index;
      }
   }

   private static boolean isHexDigit(char c) {
      return c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F';
   }

   private static boolean isFormatStyle(char c) {
      return c >= 'k' && c <= 'o' || c >= 'K' && c <= 'O' || c == 'r' || c == 'R';
   }

   /**
    * Returns the codes still in effect at the end of text. It starts from initialFormatCodes; a
    * color code replaces everything so far, and each style or reset code is appended. A trailing
    * lone § is ignored.
    */
   public static String getFormatCodes(String text) {
      String temp = StringProvider.initialFormatCodes();
      int last = -1;
      int len = GenUtil.length(text);

      while((last = GenUtil.indexOfFrom(text, '§', last + 1)) != -1) {
         if (last >= len - 1) {
            break;
         }

         char next = GenUtil.charAt(text, last + 1);
         if (isHexDigit(next)) {
            // Color code - clear previous style codes and set new color
            temp = GenUtil.asString(GenUtil.appendChar(new StringBuilder(StringProvider.formatPrefix()), next));
         } else if (isFormatStyle(next)) {
            // Style code - add to existing codes
            temp = GenUtil.asString(GenUtil.appendChar(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(temp)), StringProvider.formatPrefix()), next));
         }
      }

      return temp;
   }

   public boolean getBidiFlag() {
      return this.arabicShaping;
   }

   public int getColorCode(char p) {
      // Only the 32 palette entries are valid; a char not found or beyond them gives white,
      // 0xFFFFFF.
      int index = GenUtil.indexOf(StringProvider.colorCodeChars(), p);
      if (index >= 0 && index < this.colorPalette.length) {
         int color = this.colorPalette[index];
         if (DisplayConfig.isColorRemapEnabled()) {
            color = ColormapLoader.remapBiomeId(index, color);
         }

         return color;
      } else {
         return 16777215;
      }
   }

   /**
    * Protected hook through which renderString and renderFormatted set the GL color.
    */
   protected void setColor(float r, float g, float b, float a) {
      GlState.color(r, g, b, a);
   }

   protected void setupRenderState() {
      GlState.prepareTextRendering();
   }

   protected void bindFontTexture(ResourceLocation loc) {
      this.textureManager.bindTexture(loc);
   }

   protected InputStream openResource(ResourceLocation loc) throws IOException {
      // Opens resources through the GameClient instance's resource manager.
      return GameClient.getInstance().getResourceManager().getResource(loc).openStream();
   }

   /**
    * Centers by subtracting half the measured width (integer division) and draws with a shadow.
    */
   public void drawCenteredString(String text, int x, int y, int color) {
      this.drawString(text, x - this.getStringWidth(text) / 2, y, color);
   }
}
