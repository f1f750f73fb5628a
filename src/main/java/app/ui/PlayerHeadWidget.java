package app.ui;

import com.mojang.authlib.GameProfile;

import app.util.GenUtil;

/**
 * Spectator menu entry for one player: shows the player's face and, when chosen, asks the server
 * to move the spectator to that player.
 */
public class PlayerHeadWidget implements StateSource {
   private final GameProfile profile;
   private final ResourceLocation skin;

   public PlayerHeadWidget(GameProfile profile) {
      this.profile = profile;
      String name = GenUtil.profileName(profile);
      this.skin = AbstractClientPlayer.getSkinLocation(name);
      AbstractClientPlayer.getCachedPlayer(this.skin, name);
   }

   @Override
   public void bind(ActionBar menu) {
      GameClient.getInstance().getNetHandler().sendPacket(new SpectatePacket(GenUtil.profileId(this.profile)));
   }

   @Override
   public Component2 getModel() {
      return new ChatComponent2(GenUtil.profileName(this.profile));
   }

   /** Draws the face and the hat layer of the skin, 12 pixels wide, dimmed by brightness. */
   @Override
   public void update(float brightness, int alpha) {
      GameClient.getInstance().getTextureManager().bindTexture(this.skin);
      GlState.color(brightness, brightness, brightness, (float)alpha / 255.0F);
      GuiRenderer.drawTextureRegion(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
      GuiRenderer.drawTextureRegion(2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
   }

   @Override
   public boolean isReady() {
      return true;
   }
}
