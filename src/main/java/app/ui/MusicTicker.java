package app.ui;

import app.bridge2.ClientTexts;

/**
 * The background music: stops the piece playing and starts the music of a kind (the end
 * credits' scrolling music) through the sound handler.
 */
public class MusicTicker {
   private final GameClient client;
   private ConfigBase current;

   public MusicTicker(GameClient client) {
      this.client = client;
   }

   /**
    * Stops the music playing now, if any.
    */
   public void save() {
      if (this.current != null) {
         this.client.getSoundHandler().removeHandler(this.current);
         this.current = null;
      }
   }

   /**
    * Starts the music of a kind in place of what plays now.
    */
   public void setValue(Type type) {
      this.save();
      this.current = ThrownEntity.createScaled(new ResourceLocation(type.location), 1.0F);
      this.client.getSoundHandler().addHandler(this.current);
   }

   public static enum Type {
      SCROLLING(ClientTexts.creditsMusic());

      private final String location;

      private Type(String location) {
         this.location = location;
      }
   }
}
