/*
 * Client-side player entity that gets its skin, cape, model type and spectator state from the
 * network handler's player-info entry, and falls back to UUID-based defaults when no entry exists.
 * The entry is looked up by UUID on first use and kept in infoCache once found; a null result is
 * looked up again on the next call. The constructor takes the display name from the profile,
 * strips codes from it when it fails the validity check, then registers the player with the
 * tracker and the sound registry. Static helpers build skin locations and texture downloads from a
 * username, and getFovModifier combines flying, a movement attribute and bow drawing into one
 * factor.
 */
package app.ui;

import com.mojang.authlib.GameProfile;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public abstract class AbstractClientPlayer extends EntityPlayer {
   private PlayerEntry infoCache;
   private ResourceLocation customSkin;
   private String displayName;
   private static final String classId = "CL_00000935";

   public AbstractClientPlayer(World worldIn, GameProfile profile) {
      super(worldIn, profile);
      this.customSkin = null;
      this.displayName = null;
      this.displayName = GenUtil.getName(profile);
      if(this.displayName != null && !GenUtil.isValidName(this.displayName)) {
         this.displayName = TextUtil.stripCodes(this.displayName);
      }

      PlayerTracker.track(this);
      SoundRegistry.getOrCreate(this);
   }

   @Override
   public boolean isSpectator() {
      // Looks up the entry by the profile's render key on every call rather than through
      // infoCache, so spectator state follows the current entry.
      PlayerEntry info = GameClient.getInstance().getNetHandler().getPlayerInfo(GenUtil.getRenderKey(this.getGameProfile()));
      return info != null && info.getSkinType() == BlockKind.SkinType.SPECTATOR;
   }

   public boolean hasInfo() {
      return this.getInfo() != null;
   }

   /**
    * Only a non-null result is stored, so a player whose entry has not arrived yet is looked up
    * again on each later call.
    */
   protected PlayerEntry getInfo() {
      if(this.infoCache == null) {
         this.infoCache = GameClient.getInstance().getNetHandler().getPlayerInfo(this.getUniqueID());
      }

      return this.infoCache;
   }

   public boolean isReady() {
      PlayerEntry info = this.getInfo();
      return info != null && info.hasSkin();
   }

   public ResourceLocation getLocationSkin() {
      PlayerEntry info = this.getInfo();
      // With no entry the skin comes from SkinSelector by UUID, so a skin is returned even before
      // the entry exists.
      return info == null?SkinSelector.getSkinFor(this.getUniqueID()):info.getSkin();
   }

   /**
    * The order matters: the capes setting wins over everything, then a custom skin set by
    * setCustomSkin, then the entry's cape.
    */
   public ResourceLocation getLocationCape() {
      if(!DisplayConfig.isCapesEnabled()) {
         return null;
      } else if(this.customSkin != null) {
         return this.customSkin;
      } else {
         PlayerEntry info = this.getInfo();
         return info == null?null:info.getCape();
      }
   }

   /**
    * Reuses whatever texture is already registered under the location; otherwise it builds a
    * download from the code-stripped username, gives it the default skin for the offline UUID as
    * fallback, and registers it.
    */
   public static ImageDownloader getCachedPlayer(ResourceLocation resourceLocationIn, String username) {
      TextureManager textureManager = GameClient.getInstance().getTextureManager();
      Object texture = textureManager.getTexture(resourceLocationIn);
      if(texture == null) {
         texture = new ImageDownloader(null, GenUtil.formatName(StringProvider.getTextureFormat(), new Object[]{TextUtil.stripCodes(username)}), SkinSelector.getSkinFor(getOfflineUuid(username)), new SkinImageConverter());
         textureManager.loadTexture(resourceLocationIn, (TextureObject)texture);
      }

      return (ImageDownloader)texture;
   }

   public static ResourceLocation getSkinLocation(String username) {
      return new ResourceLocation(GenUtil.toStr(GenUtil.append(new StringBuilder(StringProvider.getSkinPrefix()), TextUtil.stripCodes(username))));
   }

   public String getSkinType() {
      PlayerEntry info = this.getInfo();
      return info == null?SkinSelector.getModelType(this.getUniqueID()):info.getDisplayName();
   }

   public float getFovModifier() {
      float speed = 1.0F;
      if(this.capabilities.isFlying) {
         speed *= 1.1F;
      }

      AttributeInstance modifier = this.getAttribute(WorldDataCodec.SWIM_MOB_TYPE);
      // Scales speed by the average of 1 and attribute/damping; attribute 0.13 with damping 0.1
      // gives (1.3 + 1) / 2 = 1.15.
      speed = (float)((double)speed * ((modifier.getValue() / (double)this.capabilities.getDamping() + 1.0D) / 2.0D));
      // A damping of zero makes the division above infinite or NaN, so the factor is reset to 1.
      if(this.capabilities.getDamping() == 0.0F || GenUtil.isInfinite(speed) || GenUtil.isNaN(speed)) {
         speed = 1.0F;
      }

      if(this.isUsingItem() && this.getItemInUse().getItem() == ResourceKeys.bow) {
         int useCount = this.getItemInUseDuration();
         // Draw time of 10 ticks gives 0.5, squared to 0.25, so speed is multiplied by 1 - 0.0375;
         // from 20 ticks on the factor is 1 and the cut is 15%.
         float useFactor = (float)useCount / 20.0F;
         if(useFactor > 1.0F) {
            useFactor = 1.0F;
         } else {
            useFactor *= useFactor;
         }

         speed *= 1.0F - useFactor * 0.15F;
      }

      // When the reflective hook exists it receives the computed value and its result replaces it.
      if(ReflectCalls.speedMethod.exists()) {
         speed = ReflectCalls.callStaticFloat(ReflectCalls.speedMethod, this, GenUtil.boxFloat(speed));
      }

      return speed;
   }

   public String getName() {
      return this.displayName;
   }

   /**
    * Whether this is the player of this client, not another player seen in the world.
    */
   public boolean isLocalPlayer() {
      return this == GameClient.getInstance().player;
   }

   public ResourceLocation getCustomSkin() {
      return this.customSkin;
   }

   public void setCustomSkin(ResourceLocation key) {
      this.customSkin = key;
   }
}
