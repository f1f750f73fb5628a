/*
 * Credits-style screen that reads two text resources into wrapped lines and scrolls them up over a
 * moving dark background. It ends by sending a respawn status packet and closing. onInit fills
 * tips only once and sets totalHeight from the line count. onTick advances ticks and ends the
 * screen once the text has scrolled past. drawBackground and render both offset their drawing by
 * ticks plus partialTicks times scrollSpeed, so text and background move smoothly between ticks.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class LoadingTipsScreen extends BaseScreen {
   private static final Logger logger8 = GenUtil.getLogger();
   private static final ResourceLocation widgetsTexture = new ResourceLocation(StringProvider.getWidgetsPath());
   private static final ResourceLocation gradientTexture = new ResourceLocation(StringProvider.getGradientPath());
   private int ticks;
   private List<String> tips;
   private int totalHeight;
   private float scrollSpeed = 0.5F;

   @Override
   public void onTick() {
      MusicTicker options = client.getOptions();
      ModuleManager manager = client.getSoundHandler();
      // Only on the first tick: options are saved, the scrolling music type is set and the sound
      // manager is shut down before ticking starts.
      if(this.ticks == 0) {
         options.save();
         options.setValue(MusicTicker.Type.SCROLLING);
         manager.shutdown();
      }

      manager.tick();
      ++this.ticks;
      // Ticks needed for all text plus two screen heights and 24 pixels to pass; totalHeight 1200
      // and height 240 give (1200 + 240 + 240 + 24) / 0.5 = 3408 ticks.
      float maxTicks = (float)(this.totalHeight + this.height + this.height + 24) / this.scrollSpeed;
      if((float)this.ticks > maxTicks) {
         this.finish();
      }

   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) throws IOException {
      // Key code 1 skips straight to the same ending as a finished scroll.
      if(keyCode == 1) {
         this.finish();
      }

   }

   private void finish() {
      // The respawn request is sent before the screen is cleared, so leaving by key or by timeout
      // both respawn the player.
      client.getNetHandler().sendPacket(new ClientStatusPacket(ClientStatusPacket.Status.PERFORM_RESPAWN));
      client.displayGuiScreen((BaseScreen)null);
   }

   @Override
   public boolean isPauseScreen() {
      return true;
   }

   @Override
   public void onInit() {
      // tips is built once; later calls to onInit keep the loaded lines and totalHeight.
      if(this.tips == null) {
         this.tips = GenUtil.createTipList();

         try {
            String line = StringProvider.getEmptyLine();
            String colorPrefix = GenUtil.toStr(GenUtil.appendStyle(GenUtil.appendStyle(GenUtil.appendStyle(GenUtil.appendStyle(new StringBuilder(), StringKeys.PRIMARY), StringKeys.SECONDARY), StringKeys.TERTIARY), StringKeys.QUATERNARY));
            int wrapWidth = 274;
            InputStream stream = client.getResourceManager().getResource(new ResourceLocation(StringProvider.getTipsPath())).openStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, ApiBridge.getPrimaryCharset()));
            // Fixed seed, so the padding lengths come out the same every time the screen loads.
            Random random = new Random(8124371L);

            while((line = GenUtil.readLine(reader)) != null) {
               String prefix;
               String suffix;
               // Each marker is replaced by a run of padding of random length
               for(line = GenUtil.replace(line, StringProvider.getSeparator(), client.getLanguageManager().getSelectedPack().getName()); GenUtil.contains(line, colorPrefix); line = GenUtil.toStr(GenUtil.append(GenUtil.append(GenUtil.appendStyle(GenUtil.appendStyle(new StringBuilder(GenUtil.formatPrefix(prefix)), StringKeys.PRIMARY), StringKeys.SECONDARY), GenUtil.substring(StringProvider.getPadding(), 0, GenUtil.nextInt(random, 4) + 3)), suffix))) {
                  int cut = GenUtil.indexOf(line, colorPrefix);
                  prefix = GenUtil.substring(line, 0, cut);
                  suffix = GenUtil.substringFrom(line, cut + GenUtil.length(colorPrefix));
               }

               // Each source line is wrapped to 274 pixels and followed by one empty line.
               GenUtil.addTip(this.tips, client.fontRenderer.listWrappedLines(line, wrapWidth));
               GenUtil.add(this.tips, StringProvider.getEmptyLine());
            }

            GenUtil.close(stream);

            // Eight empty lines separate the main text from the footer text.
            for(int i = 0; i < 8; ++i) {
               GenUtil.add(this.tips, StringProvider.getEmptyLine());
            }

            stream = client.getResourceManager().getResource(new ResourceLocation(StringProvider.getTipsFooterPath())).openStream();
            reader = new BufferedReader(new InputStreamReader(stream, ApiBridge.getPrimaryCharset()));

            while((line = GenUtil.readLine(reader)) != null) {
               line = GenUtil.replace(line, StringProvider.getSeparator(), client.getLanguageManager().getSelectedPack().getName());
               // Footer lines additionally get their line-break token replaced before wrapping.
               line = GenUtil.replace(line, StringProvider.getLineBreak(), StringProvider.getReplacement());
               GenUtil.addTip(this.tips, client.fontRenderer.listWrappedLines(line, wrapWidth));
               GenUtil.add(this.tips, StringProvider.getEmptyLine());
            }

            GenUtil.close(stream);
            // Each line takes 12 pixels, matching the y step in render.
            this.totalHeight = GenUtil.size(this.tips) * 12;
            // On an exception the error is logged and tips keeps whatever was read; totalHeight
            // stays 0, so the scroll then lasts (2 * height + 24) / scrollSpeed ticks.
            return;
         } catch (Exception ex) {
            GenUtil.logError(logger8, StringProvider.getLogMessage(), ex);
         }
      }

   }

   /**
    * Dark tiled quad over the whole screen; the texture scrolls at half the text speed and its
    * brightness fades in at the start and out near the end.
    */
   private void drawBackground(int mouseX, int mouseY, float partialTicks) {
      ModelCache cache = ModelCache.getDefault();
      BufferBuilder buffer = cache.getCache();
      this.client.getTextureManager().bindTexture(GuiRenderer.darkTexture);
      buffer.beginDrawing(7, VertexFormats.texturedFormat);
      int w = this.width;
      float offset = 0.0F - (float)(this.ticks + partialTicks) * 0.5F * this.scrollSpeed;
      float offsetB = (float)this.height - (float)(this.ticks + partialTicks) * 0.5F * this.scrollSpeed;
      // One texture repeat per 64 pixels, since 0.015625 is 1/64.
      float texScale = 0.015625F;
      // Fade-in reaches full at 50 ticks; the end limit drops at 0.005 per tick to zero 20 ticks
      // before maxTicks, and the smaller of the two is used.
      float shade = (float)(this.ticks + partialTicks - 0.0F) * 0.02F;
      float maxTicks = (float)(this.totalHeight + this.height + this.height + 24) / this.scrollSpeed;
      float limit = (maxTicks - 20.0F - (float)(this.ticks + partialTicks)) * 0.005F;
      if(limit < shade) {
         shade = limit;
      }

      if(shade > 1.0F) {
         shade = 1.0F;
      }

      // Squared, then scaled so full brightness is 96/255; at 25 ticks 0.5 becomes 0.25, then
      // about 0.094.
      shade *= shade;
      shade = shade * 96.0F / 255.0F;
      buffer.putPosition(0.0D, (double)this.height, (double)this.zLevel).putTexCoord(0.0D, (double)(offset * texScale)).setColor(shade, shade, shade, 1.0F).nextVertex();
      buffer.putPosition((double)w, (double)this.height, (double)this.zLevel).putTexCoord((double)((float)w * texScale), (double)(offset * texScale)).setColor(shade, shade, shade, 1.0F).nextVertex();
      buffer.putPosition((double)w, 0.0D, (double)this.zLevel).putTexCoord((double)((float)w * texScale), (double)(offsetB * texScale)).setColor(shade, shade, shade, 1.0F).nextVertex();
      buffer.putPosition(0.0D, 0.0D, (double)this.zLevel).putTexCoord(0.0D, (double)(offsetB * texScale)).setColor(shade, shade, shade, 1.0F).nextVertex();
      cache.flush();
   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground(mouseX, mouseY, partialTicks);
      ModelCache cache = ModelCache.getDefault();
      BufferBuilder buffer = cache.getCache();
      int wrapWidth = 274;
      // Text column of 274 pixels centred on the screen, starting 50 pixels below its bottom edge.
      int left = this.width / 2 - wrapWidth / 2;
      int top = this.height + 50;
      float offset = -(float)(this.ticks + partialTicks) * this.scrollSpeed;
      GlState.pushMatrix();
      GlState.translate(0.0F, offset, 0.0F);
      this.client.getTextureManager().bindTexture(widgetsTexture);
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      // The logo is drawn as two 155 by 44 halves side by side, and the first text line sits 200
      // pixels below it.
      this.drawTexturedModalRect(left, top, 0, 0, 155, 44);
      this.drawTexturedModalRect(left + 155, top, 0, 45, 155, 44);
      int y = top + 200;

      for(int i = 0; i < GenUtil.size(this.tips); ++i) {
         // For the last line, once it would rise above the screen's middle, the matrix is shifted
         // back so it stops there.
         if(i == GenUtil.size(this.tips) - 1) {
            float overflow = (float)y + offset - (float)(this.height / 2 - 6);
            if(overflow < 0.0F) {
               GlState.translate(0.0F, -overflow, 0.0F);
            }
         }

         // Only lines near or inside the screen are drawn; one with its top 20 pixels above the
         // top edge is still drawn.
         if((float)y + offset + 12.0F + 8.0F > 0.0F && (float)y + offset < (float)this.height) {
            String line = (String)GenUtil.get(this.tips, i);
            // Lines with the start marker are drawn centred, without their first three characters.
            if(GenUtil.startsWith(line, StringProvider.getStartMarker())) {
               this.font.drawString(GenUtil.substringFrom(line, 3), left + (wrapWidth - this.font.getStringWidth(GenUtil.substringFrom(line, 3))) / 2, y, 16777215);
            } else {
               // The font's random source is reseeded from the line index and ticks / 4, so its
               // random output differs per line but stays the same for four ticks.
               GenUtil.seedRandom(this.font.random, (long)(i * 4238972211L + this.ticks / 4));
               this.font.drawString(line, left, y, 16777215);
            }
         }

         y += 12;
      }

      GlState.popMatrix();
      // After the text, a full-screen gradient quad is blended over everything.
      this.client.getTextureManager().bindTexture(gradientTexture);
      GlState.enableBlend();
      GlState.blendFunc(0, 769);
      int w = this.width;
      int h = this.height;
      buffer.beginDrawing(7, VertexFormats.texturedFormat);
      buffer.putPosition(0.0D, (double)h, (double)this.zLevel).putTexCoord(0.0D, 1.0D).setColor(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
      buffer.putPosition((double)w, (double)h, (double)this.zLevel).putTexCoord(1.0D, 1.0D).setColor(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
      buffer.putPosition((double)w, 0.0D, (double)this.zLevel).putTexCoord(1.0D, 0.0D).setColor(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
      buffer.putPosition(0.0D, 0.0D, (double)this.zLevel).putTexCoord(0.0D, 0.0D).setColor(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
      cache.flush();
      GlState.disableBlend();
      super.render(mouseX, mouseY, partialTicks);
   }
}
