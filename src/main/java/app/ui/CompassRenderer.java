/*
 * Animates a compass texture. Each update works out an angle from the player toward the world
 * spawn point and eases a stored needle angle toward it with damped velocity. It then maps that
 * angle to one of the frames in frameData and uploads the frame only when it changes. angle and
 * angularVelocity persist between updates, so the needle's motion depends on earlier calls.
 * nameKey is static, so each new instance overwrites it.
 */
package app.ui;

import app.data.TextureUploader;
import app.util.GenUtil;

public class CompassRenderer extends TextureAnimation {
   public double angle;
   public double angularVelocity;
   public static String nameKey;
   private static final String classId = "CL_00001071";

   public CompassRenderer(String name) {
      super(name);
      nameKey = name;
   }

   @Override
   public void updateAnimation() {
      GameClient game = GameClient.getInstance();
      if(game.world != null && game.player != null) {
         this.renderCompass(game.world, game.player.posX, game.player.posZ, (double)game.player.rotationYaw, false, false);
      } else {
         // With no world or player, noWorld forces a target of 0, but snap stays false so the
         // needle still eases there.
         this.renderCompass((World)null, 0.0D, 0.0D, 0.0D, true, false);
      }
   }

   public void renderCompass(World world, double x, double z, double yaw, boolean noWorld, boolean snap) {
      // With no frames nothing is computed, which also keeps the frame modulo below from dividing
      // by zero.
      if(!GenUtil.isEmpty(this.frameData)) {
         double target = 0.0D;
         if(world != null && !noWorld) {
            BlockPos spawn = world.getSpawnPoint();
            double dx = (double)spawn.getX() - x;
            double dz = (double)spawn.getZ() - z;
            // Java's % keeps the sign, so a negative yaw stays negative here; the wrap loops below
            // absorb that.
            yaw %= 360.0D;
            // The yaw is turned to radians with a 90-degree shift and the bearing to spawn is
            // subtracted; for example, yaw 90 with spawn straight along +x (dz 0, dx > 0) gives
            // atan2 0 and a target of 0.
            target = -((yaw - 90.0D) * 3.141592653589793D / 180.0D - (double)GenUtil.atan2(dz, dx));
            // outside the surface world the needle spins randomly
            if(!world.provider.isSurfaceWorld()) {
               target = GenUtil.nextDouble() * 3.141592653589793D * 2.0D;
            }
         }

         if(!snap) {
            // wrap the difference into [-pi, pi) and ease the needle towards the target
            double delta;
            for(delta = target - this.angle; delta < -3.141592653589793D; delta += 6.283185307179586D) {
               ;
            }

            for(; delta >= 3.141592653589793D; delta -= 6.283185307179586D) {
               ;
            }

            // The pull is clamped to 1 radian. Velocity gains 10% of it and then decays by 0.8, so
            // from rest toward a target 0.5 away the first step moves the angle by 0.04.
            delta = MathUtil.clamp(delta, -1.0D, 1.0D);
            this.angularVelocity += delta * 0.1D;
            this.angularVelocity *= 0.8D;
            this.angle += this.angularVelocity;
         } else {
            this.angle = target;
         }

         int frameIndex;
         // Adding 1.0 keeps the index positive for angles down to -2π; for example, with 32
         // frames, angle π gives (0.5 + 1) * 32 = 48, and 48 % 32 = 16. The loop corrects any
         // index that is still negative.
         for(frameIndex = (int)((this.angle / 6.283185307179586D + 1.0D) * (double)GenUtil.getLength(this.frameData)) % GenUtil.getLength(this.frameData); frameIndex < 0; frameIndex = (frameIndex + GenUtil.getLength(this.frameData)) % GenUtil.getLength(this.frameData)) {
            ;
         }

         // Texture upload happens only when the frame index changes, not on every update.
         if(frameIndex != this.currentFrame) {
            this.currentFrame = frameIndex;
            if(DisplayConfig.isSpnActive()) {
               TextureUploader.renderMipChainPlain((int[][])GenUtil.getElement(this.frameData, this.currentFrame), this.width, this.height, this.xOffset, this.yOffset, false, false);
            } else {
               TextureUtil.uploadMipmaps((int[][])GenUtil.getElement(this.frameData, this.currentFrame), this.width, this.height, this.xOffset, this.yOffset, false, false);
            }
         }

      }
   }

}
