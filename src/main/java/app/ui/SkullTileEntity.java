/*
 * Block entity holding a skull type, a rotation and an optional GameProfile, all persisted through
 * NBT and sent to clients as an update packet. When the type is 3 a profile is loaded from NBT or
 * built from a stored name, and updateOwnerProfile tries to complete it from the running server's
 * user cache and session service.
 */
package app.ui;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import app.bridge2.CaptionHolder5;
import app.bridge2.StringProvider;
import app.bridge2.SummaryHolder5;
import app.bridge2.TooltipHolder6;
import app.server.GameServer;
import app.util.GenUtil;

public class SkullTileEntity extends TileEntity {
   private int skullType;
   private int rotation;
   private GameProfile profile = null;

@Override
public void writeNbt(NbtCompound tag) {
      super.writeNbt(tag);
      // Both values are masked to their low 8 bits and stored as bytes, and readNbt reads them
      // back as signed bytes, so only 0 to 127 round-trip unchanged; e.g. 258 is saved as 2.
      tag.putByte(TooltipHolder6.text(), (byte)(this.skullType & 255));
      tag.putByte(SummaryHolder5.text(), (byte)(this.rotation & 255));
      if (profile != null) {
      NbtCompound compound = new NbtCompound();
         ProfileNbt.writeProfile(compound, this.profile);
         tag.put(StringProvider.profileKey(), compound);
      }

   }

@Override
public void readNbt(NbtCompound tag) {
      super.readNbt(tag);
      this.skullType = tag.getByte(TooltipHolder6.text());
      this.rotation = tag.getByte(SummaryHolder5.text());
      // A profile is read only for type 3; a saved profile compound wins over a plain name, and a
      // name-only entry becomes a profile with a null id that updateProfile then tries to
      // complete.
      if (this.skullType == 3) {
         if (tag.hasTagType(StringProvider.profileKey(), 10)) {
         this.profile = ProfileNbt.readProfile(tag.getCompound(StringProvider.profileKey()));
         } else if (tag.hasTagType(CaptionHolder5.text(), 8)) {
         String name = tag.getString(CaptionHolder5.text());
            if (!TextUtil.isNullOrEmpty(name)) {
               this.profile = new GameProfile(null, name);
               this.updateProfile();
            }
         }
      }

   }

   public GameProfile getPlayerProfile() {
      return this.profile;
   }

@Override
   public PacketListener getUpdatePacket() {
   NbtCompound tag = new NbtCompound();
      this.writeNbt(tag);
      // The packet carries the full saved NBT, profile included.
      return new BlockEntityUpdatePacket(this.pos, 4, tag);
   }

   public void setSkullType(int type) {
      this.skullType = type;
      // Setting any type drops the profile, so when both are wanted setPlayerProfile must be
      // called after this.
      this.profile = null;
   }

   public void setPlayerProfile(GameProfile profile) {
      this.skullType = 3;
      this.profile = profile;
      this.updateProfile();
   }

   private void updateProfile() {
      this.profile = updateOwnerProfile(this.profile);
      this.markDirty();
   }

   /**
    * Returns the input unchanged when it is null or has no name, is already complete with the
    * propertyKey property, no server is running, or the user cache has no entry; otherwise returns
    * the cached profile, filled through the session service when it lacks that property.
    */
   public static GameProfile updateOwnerProfile(GameProfile input) {
      if (input != null && !TextUtil.isNullOrEmpty(GenUtil.getName(input))) {
         if (GenUtil.isComplete(input) && GenUtil.hasKey(GenUtil.getProperties(input), StringProvider.propertyKey())) {
            return input;
         } else if (GameServer.getServer() == null) {
            return input;
         } else {
         GameProfile profile = GameServer.getServer().getUserCache().getProfile(GenUtil.getName(input));
            if (profile == null) {
               return input;
            } else {
            Property property = (Property)GenUtil.firstOr(GenUtil.getProperty(GenUtil.getProperties(profile), StringProvider.propertyKey()), null);
               if (property == null) {
                  profile = GenUtil.fillGameProfile(GameServer.getServer().getSessionService(), profile, true);
               }

               return profile;
            }
         }
      } else {
         return input;
      }
   }

   public int getSkullType() {
      return this.skullType;
   }

   public int getRotation() {
      return this.rotation;
   }

   public void setRotation(int rotation) {
      this.rotation = rotation;
   }
}
