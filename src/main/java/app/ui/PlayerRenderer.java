/*
 * Draws client players with PlayerModel and layers for armor, held blocks, particles, arrows,
 * fishing line and a head item. Before each draw, setModelVisibility sets which model parts are
 * shown, the arm pose and the sneak flag from the player's state, and then the parent draws. The
 * overrides at the bottom cast to AbstractClientPlayer and route to local methods for the sleeping
 * pose, a 0.9375 scale and a score line above the name. renderArmor and renderCape reuse the same
 * visibility setup to draw a single arm in a rest pose.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class PlayerRenderer extends LivingEntityRenderer {
   private boolean smallArms;

   public PlayerRenderer(EntityRenderer renderManager) {
      this(renderManager, false);
   }

   public PlayerRenderer(EntityRenderer renderManager, boolean smallArms) {
      super(renderManager, new PlayerModel(0.0F, smallArms), 0.5F);
      this.smallArms = smallArms;
      hasLayer(new ArmorRenderer(this));
      hasLayer(new HeldBlockRenderer2(this));
      hasLayer(new ParticleRenderer(this));
      hasLayer(new ArrowLayer(this));
      hasLayer((Object) new FishingLineRenderer(this));
      hasLayer(new HeadItemLayer2(getModel2().head));

   }

   public PlayerModel getModel2() {
      // The main model is the PlayerModel built in the constructor, so the cast holds.
      return (PlayerModel)super.getMainModel();
   }

   public void render(AbstractClientPlayer player, double x, double y, double z, float yaw, float partialTicks) {
      // The local player is drawn only when it is renderManager.entity; other players are always
      // drawn.
      if (!player.isLocalPlayer() || renderManager.entity == player) {
         double adjustedY = y;
         boolean sneaking = player.isSneaking();

         // For the GameClient's own player, sneaking follows DisplaySettings.enabled instead of
         // the entity's sneak state, and setModelVisibility applies the same override.
         if (player == GameClient.getInstance().player) {
        	 sneaking = DisplaySettings.enabled;
         }

         // Sneaking players that are not ClientPlayer instances are drawn 0.125 lower.
         if (sneaking && !(player instanceof ClientPlayer)) {
            adjustedY = y - 0.125D;
         }

         // One model instance serves every player this renderer draws, so its flags must be set
         // for each player before super.doRender.
         setModelVisibility(player);
         super.doRender(player, x, adjustedY, z, yaw, partialTicks);
      }
   }

   private void setModelVisibility(AbstractClientPlayer player) {
      PlayerModel model = getModel2();
      // Invisible players keep only the head and hat visible.
      if (player.isInvisible()) {
         model.setAllVisible(false);
         model.head.showModel = true;
         model.hat.showModel = true;
      } else {
         ItemStack held = player.inventory.getCurrentItem();
         model.setAllVisible(true);
         model.hat.showModel = player.isModelPartShown(PlayerPart.HAT);
         model.jacket.showModel = player.isModelPartShown(PlayerPart.JACKET);
         model.leftSleeve.showModel = player.isModelPartShown(PlayerPart.LEFT_SLEEVE);
         model.rightSleeve.showModel = player.isModelPartShown(PlayerPart.RIGHT_SLEEVE);
         model.leftPants.showModel = player.isModelPartShown(PlayerPart.LEFT_PANTS);
         model.rightPants.showModel = player.isModelPartShown(PlayerPart.RIGHT_PANTS);
         model.swingState = 0;
         model.isAimingArms = false;
         boolean sneaking = player.isSneaking();
         if (player == GameClient.getInstance().player) {
        	 sneaking = DisplaySettings.enabled;
         }
         model.isSneaking = sneaking;
         // armPose is 0 with an empty hand and 1 when holding an item. It becomes 3 when the item
         // is in use with the BLOCK action. Using a BOW item keeps pose 1 and sets isAimingArms.
         if (held == null) {
            model.armPose = 0;
         } else {
            model.armPose = 1;
            if (player.getItemInUseCount() > 0) {
               UseAction action = held.getItemUseAction();
               if (action == UseAction.BLOCK) {
                  model.armPose = 3;
               } else if (action == UseAction.BOW) {
                  model.isAimingArms = true;
               }
            }
         }

      }
   }

   protected ResourceLocation getSkinLocation(AbstractClientPlayer player) {
      return player.getLocationSkin();
   }

   @Override
   public void onPrepare() {
      GlState.translate(0.0F, 0.1875F, 0.0F);
   }

   protected void scale(AbstractClientPlayer player, float partialTicks) {
	  float scale = 0.9375F;
      GlState.scale(scale, scale, scale);
   }

   protected void renderName(AbstractClientPlayer player, double x, double y, double z, String name, float yaw, double distance) {
      // The score line is added only when the distance is under 100 and scoreboard display slot 2
      // has an objective.
      if (distance < 100.0D) {
         Scoreboard scoreboard = player.getScoreboard();
         ScoreObjective objective = scoreboard.getDisplaySlot(2);
         if (objective != null) {
            Score score = scoreboard.getOrCreateScore(player.getName(), objective);
            // The text is the score, the separator, then the objective's display name. Afterwards
            // y grows by 1.15 line heights times the yaw argument, so the name label is drawn
            // above it.
            renderNameTag(player, GenUtil.buildString(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.intToString(score.getScore())), StringProvider.getScoreSeparator()), objective.getDisplayName())), x, y, z, 64);
            y += (double)(getFontRenderer().lineHeight * 1.15F * yaw);
         }
      }

      super.renderLabel(player, x, y, z, name, yaw, distance);
   }

   /**
    * Draws only the right arm at unit scale, with swing and sneak cleared and rotations computed
    * with all inputs at zero.
    */
   public void renderArmor(AbstractClientPlayer player) {
	   float scale = 1.0F;
      GlState.scaleUniform(scale, scale, scale);
      PlayerModel model = getModel2();
      setModelVisibility(player);
      model.swing = 0.0F;
      model.isSneaking = false;
      model.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
      model.renderRightArm();
   }

   /**
    * Same setup as renderArmor, but draws the left arm.
    */
   public void renderCape(AbstractClientPlayer player) {
	   float scale = 1.0F;
      GlState.scaleUniform(scale, scale, scale);
      PlayerModel model = getModel2();
      setModelVisibility(player);
      model.isSneaking = false;
      model.swing = 0.0F;
      model.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
      model.renderLeftArm();
   }

   protected void translate(AbstractClientPlayer player, double x, double y, double z) {
      // Living, sleeping players have their shadow placed with their render offsets added; all
      // others use the position as given.
      if (player.isEntityAlive() && player.isPlayerSleeping()) {
         super.renderShadowAt(player, x + player.renderOffsetX, y + player.renderOffsetY, z + player.renderOffsetZ);
      } else {
         super.renderShadowAt(player, x, y, z);
      }
   }

   protected void rotate(AbstractClientPlayer player, float x, float y, float z) {
      // Living, sleeping players are rotated to the bed orientation, then by getDeathMaxRotation
      // about z, then 270 degrees about y. Everyone else gets the parent's rotations.
      if (player.isEntityAlive() && player.isPlayerSleeping()) {
         GlState.rotate(player.getBedOrientationInDegrees(), 0.0F, 1.0F, 0.0F);
         GlState.rotate(getDeathMaxRotation(player), 0.0F, 0.0F, 1.0F);
         GlState.rotate(270.0F, 0.0F, 1.0F, 0.0F);
      } else {
         super.applyRotations(player, x, y, z);
      }
   }

   @Override
   protected void renderShadowAt(LivingEntity entity, double x, double y, double z) {
      translate((AbstractClientPlayer) entity, x, y, z);
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      scale((AbstractClientPlayer) entity, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return getSkinLocation((AbstractClientPlayer) entity);
   }

   @Override
   public void doRender(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      render((AbstractClientPlayer) entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public ModelBase getMainModel() {
      return getModel2();
   }

   @Override
   protected void renderLabel(Entity entity, double x, double y, double z, String name, float yaw, double distance) {
      renderName((AbstractClientPlayer) entity, x, y, z, name, yaw, distance);
   }

   @Override
   protected void applyRotations(LivingEntity entity, float x, float y, float z) {
      rotate((AbstractClientPlayer) entity, x, y, z);
   }
}
