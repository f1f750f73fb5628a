/*
 * Draws the first-person held item or bare arm, and the full-screen quads shown when the player is
 * inside a block, under water or burning. Each updateHeldItem call moves equipProgress toward 0 or
 * 1 and swaps heldStack once the hand is lowered. renderHand blends the previous and current
 * equipProgress with partialTicks and picks a transform chain by the held item and its use action,
 * then draws the stack through renderItem. The transform helpers only push GlState translate,
 * rotate and scale calls onto the current matrix, so their call order inside renderHand's push/pop
 * pair sets the final pose. renderOverlays runs separately and draws its quads through the shared
 * ModelCache buffer.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import org.lwjgl.opengl.GL11;
import app.bridge2.StringProvider;
import app.data.NameValidator;
import app.util.GenUtil;

public class HeldItemRenderer
{
	/**
	 * Both textures are built once from StringProvider paths and bound before the map quad and the
	 * water quad are drawn.
	 */
	private static final ResourceLocation mapTexture = new ResourceLocation(StringProvider.mapTexturePath());
	   private static final ResourceLocation waterTexture = new ResourceLocation(StringProvider.waterTexturePath());
	  
	   private final GameClient renderer;
	   
	   /**
	    * The stack currently drawn. It can lag behind the inventory's current item, because
	    * updateHeldItem replaces it only once equipProgress drops below 0.1 or the re-equip hook
	    * declines the animation.
	    */
	   private ItemStack heldStack;
	   
	   /**
	    * Goes from 0 (hand lowered) to 1 (hand raised), by at most 0.4 per updateHeldItem call;
	    * prevEquipProgress keeps the value from before the latest call so renderHand can
	    * interpolate between the two.
	    */
	   private float equipProgress;
	   private float prevEquipProgress;
	   
	   private final EntityRenderer entityRenderer;
	   private final ItemBlockRenderer itemModelRenderer;
	   /**
	    * Starts at -1 so that no real slot index matches it; it is compared with the current slot
	    * to tell the re-equip hook whether the slot changed.
	    */
	   private int lastSlot = -1;
	   
	   private static final String sourceId = "CL_00000953";
	   private float swingProgress;
	  
	   /**
	    * Caches the client's render manager and item renderer; every later call reads the player,
	    * world and texture manager through the stored client.
	    */
	   public HeldItemRenderer(GameClient renderer)
	   {
	      this.renderer = renderer;
	      this.entityRenderer = renderer.getRenderManager();
	      this.itemModelRenderer = renderer.getItemRenderer();
	   }
	   
	   /**
	    * Does nothing for a null stack. Otherwise it draws the stack inside its own matrix
	    * push/pop, so scaling here does not leak into the caller's transforms.
	    */
	   public void renderItem(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType transform)
	   {
	      if (stack != null)
	      {
	         Item item = stack.getItem();
	         Block block = Block.a(item);
	         GlState.pushMatrix();
	         
	         if (this.itemModelRenderer.isGlowing(stack))
	         {
	            GlState.scale(2.0F, 2.0F, 2.0F);
	            // Depth writes are turned off only for a glowing translucent block, and only when
	            // DisplayConfig.isSourcePlaying() is false or NameValidator.keepDepthMask is
	            // false.
	            if (this.isOpaqueBlock(block) && (!DisplayConfig.isSourcePlaying() || !NameValidator.keepDepthMask))
	            {
	               GlState.depthMask(false);
	            }
	         }
	         
	         this.itemModelRenderer.renderWithOverrides(stack, entity, transform);
	         // Depth writes are turned back on for any translucent block, glowing or not, so the
	         // mask is never left off after the draw.
	         if (this.isOpaqueBlock(block))
	         {
	            GlState.depthMask(true);
	         }
	         
	         GlState.popMatrix();
	      }
	   }
	   
	   /**
	    * True only for a non-null block whose aX() returns RenderLayer.TRANSLUCENT; a null from
	    * Block.a for a non-block item gives false.
	    */
	   private boolean isOpaqueBlock(Block block)
	   {
	      return block != null && block.aX() == RenderLayer.TRANSLUCENT;
	   }
	   
	   /**
	    * The pop undoes both rotations, so they only apply while FogRenderer.setupFog runs and
	    * leave the matrix unchanged for renderHand.
	    */
	   private void applyRotation(float pitch, float yaw)
	   {
	      GlState.pushMatrix();
	      GlState.rotate(pitch, 1.0F, 0.0F, 0.0F);
	      GlState.rotate(yaw, 0.0F, 1.0F, 0.0F);
	      FogRenderer.setupFog();
	      GlState.popMatrix();
	   }
	   
	   private void applyBrightness(AbstractClientPlayer player)
	   {
	      // The light is sampled at the player's eye position, not the feet.
	      int light = this.renderer.world.getCombinedLight(new BlockPos(player.posX, player.posY + (double)player.getEyeHeight(), player.posZ), 0);
	      if (DisplayConfig.isRiuNotThree())
	      {
	         light = LightLevelTracker.applyEntityLight(renderer.getRenderViewEntity(), light);
	      }
	      
	      // The packed light value is split into its low 16 bits and its higher bits; for example
	      // 0x00F000F0 gives lightX 240 and lightY 240, which are passed with
	      // GlDispatch.textureUnit1.
	      float lightX = (float)(light & '\uffff');
	      float lightY = (float)(light >> 16);
	      GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, lightX, lightY);
	   }
	   
	   private void applyMovementSway(ClientPlayer player, float partialTicks)
	   {
	      // Interpolates the lagging renderZ/renderX values for this frame; the rotations below
	      // are 10% of how far the camera is ahead of them, for example pitch 30 against armPitch
	      // 20 tilts by 1 degree.
	      float armPitch = player.prevRenderZ + (player.renderZ - player.prevRenderZ) * partialTicks;
	      float armYaw = player.prevRenderX + (player.renderX - player.prevRenderX) * partialTicks;
	      GlState.rotate((player.rotationPitch - armPitch) * 0.1F, 1.0F, 0.0F, 0.0F);
	      GlState.rotate((player.rotationYaw - armYaw) * 0.1F, 0.0F, 1.0F, 0.0F);
	   }
	   
	   /**
	    * Maps pitch to a 0..1 ease: pitch 0 gives 1.1, clamped to 1, and -cos(pi)*0.5+0.5 = 1;
	    * pitch 45 gives 0.1 and about 0.024; any pitch of 49.5 or more clamps to 0 and gives 0.
	    */
	   private float getEquipCurve(float pitch)
	   {
	      float curve = 1.0F - pitch / 45.0F + 0.1F;
	      curve = MathUtil.clamp(curve, 0.0F, 1.0F);
	      curve = -MathUtil.cos(curve * 3.1415927F) * 0.5F + 0.5F;
	      return curve;
	   }
	   
	   /**
	    * The parameter shadows the field name, so this.renderer is still used to fetch the client
	    * player passed to renderArmor.
	    */
	   private void renderArm(PlayerRenderer renderer)
	   {
	      GlState.pushMatrix();
	      GlState.rotate(54.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(64.0F, 1.0F, 0.0F, 0.0F);
	      GlState.rotate(-62.0F, 0.0F, 0.0F, 1.0F);
	      GlState.translate(0.25F, -0.85F, 0.75F);
	      renderer.renderArmor(this.renderer.player);
	      GlState.popMatrix();
	   }
	   
	   private void renderOffhandArm(PlayerRenderer renderer)
	   {
	      GlState.pushMatrix();
	      GlState.rotate(92.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(45.0F, 1.0F, 0.0F, 0.0F);
	      GlState.rotate(41.0F, 0.0F, 0.0F, 1.0F);
	      GlState.translate(-0.3F, -1.1F, 0.45F);
	      renderer.renderCape(this.renderer.player);
	      GlState.popMatrix();
	   }
	   
	   /**
	    * The skin comes from the argument player, while the renderer is looked up for the client
	    * player. Culling is off only while the two arm calls draw and is turned back on
	    * afterwards.
	    */
	   private void renderPlayerArms(AbstractClientPlayer player)
	   {
	      this.renderer.getTextureManager().bindTexture(player.getLocationSkin());
	      EntityRenderBase entityRender = this.entityRenderer.getEntityRenderer(this.renderer.player);
	      PlayerRenderer playerRenderer = (PlayerRenderer)entityRender;
	      if (!player.isInvisible())
	      {
	         GlState.disableCull();
	         this.renderArm(playerRenderer);
	         this.renderOffhandArm(playerRenderer);
	         GlState.enableCull();
	      }
	   }
	   
	   /**
	    * The sway uses the fourth parameter as a 0..1 phase (renderHand passes the swing
	    * progress), and the third lowers the map by 1.2 per unit (renderHand passes invEquip).
	    */
	   private void renderMapInHand(AbstractClientPlayer player, float pitch, float swing, float partialTicks)
	   {
	      // Position map in hand
	      float swayX = -0.4F * MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F);
	      float swayY = 0.2F * MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F * 2.0F);
	      float swayZ = -0.2F * MathUtil.sin(partialTicks * 3.1415927F);
	      GlState.translate(swayX, swayY, swayZ);
	      // A flat pitch gives curve 1, which lowers the map by 0.5 and rolls it by -85 degrees;
	      // looking far down gives 0 and leaves it centred.
	      float curve = this.getEquipCurve(pitch);
	      GlState.translate(0.0F, 0.04F, -0.72F);
	      GlState.translate(0.0F, swing * -1.2F, 0.0F);
	      GlState.translate(0.0F, curve * -0.5F, 0.0F);
	      GlState.rotate(90.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(curve * -85.0F, 0.0F, 0.0F, 1.0F);
	      GlState.rotate(0.0F, 1.0F, 0.0F, 0.0F);
	      // Render player arm
	      this.renderPlayerArms(player);
	      // Adjust position map relative to arm
	      float yawTilt = MathUtil.sin(partialTicks * partialTicks * 3.1415927F);
	      float rollTilt = MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F);
	      GlState.rotate(yawTilt * -20.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(rollTilt * -20.0F, 0.0F, 0.0F, 1.0F);
	      GlState.rotate(rollTilt * -80.0F, 1.0F, 0.0F, 0.0F);
	      GlState.scale(0.38F, 0.38F, 0.38F);
	      GlState.rotate(90.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
	      GlState.rotate(0.0F, 1.0F, 0.0F, 0.0F);
	      GlState.translate(-1.0F, -1.0F, 0.0F);
	      // Scaling by 1/64 turns the 142-unit quad below (from -7 to 135) into 2.22 units, before
	      // the earlier 0.38 scale.
	      GlState.scale(0.015625F, 0.015625F, 0.015625F);
	      this.renderer.getTextureManager().bindTexture(mapTexture);
	      ModelCache cache = ModelCache.getDefault();
	      BufferBuilder builder = cache.getCache();
	      GenUtil.normal(0.0F, 0.0F, -1.0F);
	      // Mode 7 is the OpenGL quads mode; the four vertices map the texture corners 0..1 onto
	      // the quad.
	      builder.beginDrawing(7, VertexFormats.guiFormat);
	      builder.putPosition(-7.0D, 135.0D, 0.0D).putTexCoord(0.0D, 1.0D).nextVertex();
	      builder.putPosition(135.0D, 135.0D, 0.0D).putTexCoord(1.0D, 1.0D).nextVertex();
	      builder.putPosition(135.0D, -7.0D, 0.0D).putTexCoord(1.0D, 0.0D).nextVertex();
	      builder.putPosition(-7.0D, -7.0D, 0.0D).putTexCoord(0.0D, 0.0D).nextVertex();
	      cache.flush();
	      // Map contents are drawn over the background only when map data is found for the held
	      // stack.
	      MapData mapRenderer = ResourceKeys.filledMap.getMapDataFor(this.heldStack, this.renderer.world);
	      if (mapRenderer != null)
	      {
	         this.renderer.gameRenderer.getLightmapManager().drawMap(mapRenderer, false);
	      }
	   }
	   
	   /**
	    * Draws the bare arm when no item is held: the third parameter drives sway and twist and
	    * the second lowers the arm by 0.6 per unit, with culling off only during the arm draw.
	    */
	   private void renderArmSwing(AbstractClientPlayer player, float swing, float partialTicks)
	   {
	      float swayX = -0.3F * MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F);
	      float swayY = 0.4F * MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F * 2.0F);
	      float swayZ = -0.4F * MathUtil.sin(partialTicks * 3.1415927F);
	      GlState.translate(swayX, swayY, swayZ);
	      GlState.translate(0.64000005F, -0.6F, -0.71999997F);
	      GlState.translate(0.0F, swing * -0.6F, 0.0F);
	      GlState.rotate(45.0F, 0.0F, 1.0F, 0.0F);
	      float tiltY = MathUtil.sin(partialTicks * partialTicks * 3.1415927F);
	      float tiltZ = MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F);
	      GlState.rotate(tiltZ * 70.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(tiltY * -20.0F, 0.0F, 0.0F, 1.0F);
	      this.renderer.getTextureManager().bindTexture(player.getLocationSkin());
	      GlState.translate(-1.0F, 3.6F, 3.5F);
	      GlState.rotate(120.0F, 0.0F, 0.0F, 1.0F);
	      GlState.rotate(200.0F, 1.0F, 0.0F, 0.0F);
	      GlState.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
	      GlState.scale(1.0F, 1.0F, 1.0F);
	      GlState.translate(5.6F, 0.0F, 0.0F);
	      EntityRenderBase entityRender = this.entityRenderer.getEntityRenderer(this.renderer.player);
	      GlState.disableCull();
	      PlayerRenderer playerRenderer = (PlayerRenderer)entityRender;
	      playerRenderer.renderArmor(this.renderer.player);
	      GlState.enableCull();
	   }
	   
	   /**
	    * Same sway formula as the start of renderMapInHand: at phase 0 all offsets are 0, and at
	    * phase 0.5 x is about -0.32.
	    */
	   private void applyArmSway(float partialTicks)
	   {
	      float swayX = -0.4F * MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F);
	      float swayY = 0.2F * MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F * 2.0F);
	      float swayZ = -0.2F * MathUtil.sin(partialTicks * 3.1415927F);
	      GlState.translate(swayX, swayY, swayZ);
	   }
	   
	   /**
	    * useTicks counts down as the item is used; useFraction is its share of the maximum use
	    * duration. The bob, |cos(useTicks/4*pi)|*0.1, stops once the fraction reaches 0.8.
	    */
	   private void applyEatTransform(AbstractClientPlayer player, float partialTicks)
	   {
	      float useTicks = (float)player.getItemInUseCount() - partialTicks + 1.0F;
	      float useFraction = useTicks / (float)this.heldStack.getMaxItemUseDuration();
	      float bob = MathUtil.abs(MathUtil.cos(useTicks / 4.0F * 3.1415927F) * 0.1F);
	      if (useFraction >= 0.8F)
	      {
	         bob = 0.0F;
	      }
	      GlState.translate(0.0F, bob, 0.0F);
	      // Raising the fraction to the 27th power keeps ease near 1 for most of the use and drops
	      // it sharply at the end: fraction 0.9 gives about 0.94, and fraction 0 gives exactly 1.
	      float ease = 1.0F - (float)GenUtil.pow(useFraction, 27.0D);
	      GlState.translate(ease * 0.6F, ease * -0.5F, ease * 0.0F);
	      GlState.rotate(ease * 90.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(ease * 10.0F, 1.0F, 0.0F, 0.0F);
	      GlState.rotate(ease * 30.0F, 0.0F, 0.0F, 1.0F);
	   }
	   
	   /**
	    * Base pose for held items: the first argument lowers the item by 0.6 per unit, and the
	    * second drives three tilts that are all zero when it is 0, as in every use-action call
	    * here.
	    */
	   private void applyBlockingTransform(float swing, float partialTicks)
	   {
	      GlState.translate(0.56F, -0.52F, -0.71999997F);
	      GlState.translate(0.0F, swing * -0.6F, 0.0F);
	      GlState.rotate(45.0F, 0.0F, 1.0F, 0.0F);
	      float tiltY = MathUtil.sin(partialTicks * partialTicks * 3.1415927F);
	      float tiltZ = MathUtil.sin(MathUtil.sqrt(partialTicks) * 3.1415927F);
	      GlState.rotate(tiltY * -20.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(tiltZ * -20.0F, 0.0F, 0.0F, 1.0F);
	      GlState.rotate(tiltZ * -80.0F, 1.0F, 0.0F, 0.0F);
	      GlState.scale(0.4F, 0.4F, 0.4F);
	   }
	   
	   private void applyBowPullTransform(float partialTicks, AbstractClientPlayer player)
	   {
	      GlState.rotate(-18.0F, 0.0F, 0.0F, 1.0F);
	      GlState.rotate(-12.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(-8.0F, 1.0F, 0.0F, 0.0F);
	      GlState.translate(-0.9F, 0.2F, 0.0F);
	      // pullTicks counts up from the start of the draw; pull rises along (p^2+2p)/3, so 10
	      // ticks gives p 0.5 and pull about 0.42, and 20 or more ticks caps at 1.
	      float pullTicks = (float)this.heldStack.getMaxItemUseDuration() - ((float)player.getItemInUseCount() - partialTicks + 1.0F);
	      float pull = pullTicks / 20.0F;
	      pull = (pull * pull + pull * 2.0F) / 3.0F;
	      if (pull > 1.0F)
	      {
	         pull = 1.0F;
	      }
	      // Above 0.1 the item shakes only on Y, with an amplitude that grows with pull - 0.1, so
	      // full draw shakes by up to 0.009.
	      if (pull > 0.1F)
	      {
	         float shake = MathUtil.sin((pullTicks - 0.1F) * 1.3F);
	         float shakeScale = pull - 0.1F;
	         float shakeOffset = shake * shakeScale;
	         GlState.translate(shakeOffset * 0.0F, shakeOffset * 0.01F, shakeOffset * 0.0F);
	      }
	      GlState.translate(pull * 0.0F, pull * 0.0F, pull * 0.1F);
	      // A full draw stretches the item by 20% along Z.
	      GlState.scale(1.0F, 1.0F, 1.0F + pull * 0.2F);
	   }
	   
	   /**
	    * Fixed pose applied after the blocking transform in the block-animation modes and in the
	    * fallback branch.
	    */
	   private void applyCommonTransform()
	   {
	      GlState.translate(-0.5F, 0.2F, 0.0F);
	      GlState.rotate(30.0F, 0.0F, 1.0F, 0.0F);
	      GlState.rotate(-80.0F, 1.0F, 0.0F, 0.0F);
	      GlState.rotate(60.0F, 0.0F, 1.0F, 0.0F);
	   }
	   
	   public void renderHand(float partialTicks)
	   {
	      // Example: prev 0.6, current 0.2, partialTicks 0.5 gives 0.4, so invEquip is 0.6; 0
	      // means fully raised and 1 fully lowered.
	      float invEquip = 1.0F - (this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTicks);
	      ClientPlayer player = this.renderer.player;
	      float swing = player.getSwingProgress(partialTicks);
	      float rotX = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
	      float rotY = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
	      // Rotation, lighting and sway are applied before the push below, so they stay on the
	      // caller's matrix; the pop at the end undoes only the item transforms.
	      this.applyRotation(rotX, rotY);
	      this.applyBrightness(player);
	      this.applyMovementSway(player, partialTicks);
	      GlState.enableRescaleNormal();
	      GlState.pushMatrix();
	      if (this.heldStack != null)
	      {
	         // Maps always take their own branch, even while an item is in use, and the third and
	         // fourth arguments are invEquip and the swing progress.
	         if (this.heldStack.getItem() instanceof MapItem)
	         {
	            this.renderMapInHand(player, rotX, invEquip, swing);
	         }
	         else if (player.getItemInUseCount() > 0)
	         {
	            UseAction animation = this.heldStack.getItemUseAction();
	            switch (animation)
	            {
	            case NONE: {
	               this.applyBlockingTransform(invEquip, 0.0F);
	               break;
	            }
	            case EAT:
	            case DRINK: {
	               this.applyEatTransform((AbstractClientPlayer)player, partialTicks);
	               this.applyBlockingTransform(invEquip, 0.0F);
	               break;
	            }
	            case BLOCK: {
	               // The setting page is looked up by key on every frame; the cast assumes the
	               // mapped object is a NamePage.
	               NamePage namePage = (NamePage)Client.INSTANCE.shadowMap.get(StringProvider.namePageKey());
	               String settingName = namePage.nameSetting.getString();
	               float scale = 10.0F * this.renderer.player.animationProgress;
	               if (namePage.isEnabled())
	               {
	                  // swingCurve = sin(sqrt(swing)*3): swing 0 gives 0, 0.25 gives about 0.997
	                  // and 1 gives about 0.141. Every GenUtil.rotate call below scales its first
	                  // argument by it, so a resting hand gets a zero first argument.
	                  double swingCurve = MathUtil.sin(MathUtil.sqrt(swing) * 3.0F);
                   // Switch on the setting name's hash. Each case checks the exact string before
                   // applying its transforms; if nothing matches, no transform is added for the
                   // block pose.
                   switch (GenUtil.hashOf(settingName))
	               {
                  // A different name that hashes to the same value breaks out here without
                  // changing the matrix.
                  case -1808503203: if(!GenUtil.equalsString(settingName, StringProvider.shiftedModeName()))break;
                  {
                        GlState.translate(-0.225F, 0.22F, 0.0F);
                        applyBlockingTransform(invEquip, 0.0F);
                        GenUtil.rotate(45*(swingCurve), -(swingCurve), 0.3F, 0.0D);
                        applyCommonTransform();
                  }
                  break;
                  case -352259601: if(!GenUtil.equalsString(settingName, StringProvider.halfEquipModeName()))break;
                  {
                     GlState.translate(0.0F, 0.135F, 0.0F);
                     // invEquip is halved here, so the lowering from equip progress is half as
                     // deep as in the default pose.
                     applyBlockingTransform(invEquip/2F, 0.0F);
                     GenUtil.rotate(-20F*(swingCurve), swingCurve/2F, 0, 9);
                     GenUtil.rotate(-30F*(swingCurve), 1D, swingCurve/2F, 0D);
                     applyCommonTransform();
                  }
                  break;
                  case 2136258: if(!GenUtil.equalsString(settingName, StringProvider.staticModeName()))break;
                  {
                     GlState.translate(0.025F, 0.075F, 0.0F);
                     // Passing 0 ignores equip progress, so the item stays at the raised pose
                     // while blocking in this mode.
                     applyBlockingTransform(0.0F, 0.0F);
                     applyCommonTransform();
                     GenUtil.rotate(62.5F*(swingCurve), 0, (swingCurve), -0.25D);
                  }
                  break;
                  case 2499386: if(!GenUtil.equalsString(settingName, StringProvider.tiltModeName()))break;
                  {
                        applyBlockingTransform(invEquip, 0.0F);
                        GenUtil.rotate(-50*(swingCurve), 0.0, 0.8F, (-swingCurve)/6D);
                        applyCommonTransform();
                  }
                  break;
                  case 79973752: if(!GenUtil.equalsString(settingName, StringProvider.slowEquipModeName()))break;
                  {
                     GlState.translate(0.0F, 0.075F, 0.0F);
                     // Dividing by 2.25 lowers the item even less than the halved mode above.
                     applyBlockingTransform(invEquip / 2.25F, 0.0F);
                     GenUtil.rotate(-52.5F*(swingCurve), swingCurve/2F, 0, 9);
                     GenUtil.rotate(-65F*(swingCurve), 1D, swingCurve/2F,  0D);
                     applyCommonTransform();
                  }
                  break;
	               }
		      }else{
		         // With the page disabled, the swing progress drives the blocking tilts instead of
		         // the equip lowering.
		         applyBlockingTransform(0.0F, swing);
		         applyCommonTransform();
		      }
		      break;
		   }
	            case BOW: {
	               this.applyBlockingTransform(invEquip, 0.0F);
	               this.applyBowPullTransform(partialTicks, (AbstractClientPlayer)player);
	               break;
	            }
	            default:
	               break;
	            }
	         }
	         else
	         {
	            // Idle hold: the swing progress is passed as the sway phase, and it also drives
	            // the blocking tilts.
	            this.applyArmSway(swing);
	            this.applyBlockingTransform(invEquip, swing);
	         }
	         // All branches above leave the item's pose on the matrix, so the stack is drawn once
	         // here in first-person mode.
	         this.renderItem(player, this.heldStack, ItemTransforms.TransformType.FIRST_PERSON);
	      }
	      else if (!player.isInvisible())
	      {
	         // The bare arm is drawn only when the hand is empty and the player is visible; a
	         // visible player holding an item gets no arm from this call.
	         this.renderArmSwing(player, invEquip, swing);
	      }
	      GlState.popMatrix();
	      GlState.disableRescaleNormal();
	      FogRenderer.disableFog();
	   }
	   
	   public void renderOverlays(float partialTicks)
	   {
	      // Alpha testing is off for all overlays and turned back on at the end, even when nothing
	      // is drawn.
	      GlState.disableAlpha();
	      if (this.renderer.player.isEntityInsideOpaqueBlock())
	      {
	         IBlockState blockState = this.renderer.world.getBlockState(new BlockPos(this.renderer.player));
	         BlockPos pos = new BlockPos(this.renderer.player);
	         ClientPlayer player = this.renderer.player;
	         // The eight samples are the corners of a box at eye height: bit 0 picks x, bit 1
	         // picks y and bit 2 picks z. For example i=5 gives +x, -y, +z, offset by 0.4 of the
	         // width and 0.05 vertically. The last sample whose block returns true from aP() wins.
	         for (int i = 0; i < 8; ++i)
	         {
	            double x = player.posX + ((float)((i >> 0) % 2) - 0.5F) * player.width * 0.8F;
	            double y = player.posY + ((float)((i >> 1) % 2) - 0.5F) * 0.1F;
	            double z = player.posZ + ((float)((i >> 2) % 2) - 0.5F) * player.width * 0.8F;
	            BlockPos sample = new BlockPos(x, y + (double)player.getEyeHeight(), z);
	            IBlockState sampleState = this.renderer.world.getBlockState(sample);
	            if (sampleState.getBlock().aP())
	            {
	               blockState = sampleState;
	               pos = sample;
	            }
	         }
	         // A render type of -1 skips the overlay entirely.
	         if (blockState.getBlock().getRenderType() != -1)
	         {
	            Object overlayType = ReflectCalls.getStaticField(ReflectCalls.blockOverlayType);
	            // A true result from the reflected hook skips the sprite; otherwise the sprite is
	            // tinted and drawn with the color the model shaper returns for the chosen state.
	            if (!ReflectCalls.callStaticBoolean(ReflectCalls.blockOverlayHook, this.renderer.player, new Object[]{(Object) GenUtil.boxFloat(partialTicks), overlayType, blockState, pos}))
	            {
	               this.renderFireSprite(partialTicks, this.renderer.getBlockRendererDispatcher().getModelShaper().getColor(blockState));
	            }
	         }
	      }
	      if (!this.renderer.player.isSpectator())
	      {
	         // Each overlay is drawn only when its reflected hook returns false; spectators get
	         // neither.
	         if (this.renderer.player.isInsideOfMaterial(Material.water) && !ReflectCalls.callStaticBoolean(ReflectCalls.waterOverlayHook, this.renderer.player, new Object[]{GenUtil.boxFloat(partialTicks) }))
	         {
	            this.renderWaterOverlay(partialTicks);
	         }
	         if (this.renderer.player.isBurning() && !ReflectCalls.callStaticBoolean(ReflectCalls.fireOverlayHook, this.renderer.player, new Object[]{GenUtil.boxFloat(partialTicks) }))
	         {
	            this.renderSuffocationOverlay(partialTicks);
	         }
	      }
	      GlState.enableAlpha();
	   }
	   
	   /**
	    * Draws a full-screen quad at z -0.5 with a dark, half-transparent tint, then resets the
	    * color to white so later draws are not tinted.
	    */
	   private void renderFireSprite(float partialTicks, TextureAnimation sprite)
	   {
	      this.renderer.getTextureManager().bindTexture(LightMap.blockLocation);
	      ModelCache cache = ModelCache.getDefault();
	      BufferBuilder builder = cache.getCache();
	      float gray = 0.1F;
	      GlState.color(0.1F, 0.1F, 0.1F, 0.5F);
	      GlState.pushMatrix();
	      float minX = -1.0F;
	      float maxX = 1.0F;
	      float minY = -1.0F;
	      float maxY = 1.0F;
	      float z = -0.5F;
	      float maxU = sprite.getMaxU();
	      float minU = sprite.getMinU();
	      float minV = sprite.getMinV();
	      float maxV = sprite.getMaxV();
	      builder.beginDrawing(7, VertexFormats.guiFormat);
	      builder.putPosition(-1D, -1D, -0.5D).putTexCoord(minU, maxV).nextVertex();
	      builder.putPosition(1D, -1D, -0.5D).putTexCoord(maxU, maxV).nextVertex();
	      builder.putPosition(1D, 1D, -0.5D).putTexCoord(maxU, minV).nextVertex();
	      builder.putPosition(-1D, 1D, -0.5D).putTexCoord(minU, minV).nextVertex();
	      cache.flush();
	      GlState.popMatrix();
	      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
	   }
	   
	   private void renderWaterOverlay(float partialTicks)
	   {
	      // Drawn when DisplayConfig.isSourcePlaying() is false, or when it is true and
	      // NameValidator enables the water overlay.
	      if (!DisplayConfig.isSourcePlaying() || NameValidator.isWaterOverlayEnabled())
	      {
	         this.renderer.getTextureManager().bindTexture(waterTexture);
	         ModelCache cache = ModelCache.getDefault();
	         BufferBuilder builder = cache.getCache();
	         float brightness = this.renderer.player.getBrightness(partialTicks);
	         GlState.color(brightness, brightness, brightness, 0.5F);
	         GlState.enableBlend();
	         // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for color, and 1 and 0 are
	         // GL_ONE and GL_ZERO for alpha.
	         GlState.tryBlendFuncSeparate(770, 771, 1, 0);
	         GlState.pushMatrix();
	         float tiling = 4.0F;
	         float minX = -1.0F;
	         float maxX = 1.0F;
	         float minY = -1.0F;
	         float maxY = 1.0F;
	         float z = -0.5F;
	         // The texture scrolls with the view: yaw 90 shifts U by -1.40625, and it repeats four
	         // times across the screen because the corners span 4 texture units.
	         float uOffset = -this.renderer.player.rotationYaw / 64.0F;
	         float vOffset = this.renderer.player.rotationPitch / 64.0F;
	         builder.beginDrawing(7, VertexFormats.guiFormat);
	         builder.putPosition(-1D, -1D, -0.5D).putTexCoord(4.0F + uOffset, 4.0F + vOffset).nextVertex();
	         builder.putPosition(1D, -1D, -0.5D).putTexCoord(0.0F + uOffset, 4.0F + vOffset).nextVertex();
	         builder.putPosition(1D, 1D, -0.5D).putTexCoord(0.0F + uOffset, 0.0F + vOffset).nextVertex();
	         builder.putPosition(-1D, 1D, -0.5D).putTexCoord(4.0F + uOffset, 0.0F + vOffset).nextVertex();
	         cache.flush();
	         GlState.popMatrix();
	         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
	         GlState.disableBlend();
	      }
	   }
	   
	   private void renderSuffocationOverlay(float partialTicks)
	   {
	      ModelCache cache = ModelCache.getDefault();
	      BufferBuilder builder = cache.getCache();
	      GlState.color(1.0F, 1.0F, 1.0F, 0.9F);
	      // Depth testing always passes and depth writes are off, so the quads draw over the
	      // scene; both settings are restored to GL_LEQUAL and writes on after the loop.
	      GlState.depthFunc(GL11.GL_ALWAYS);
	      GlState.depthMask(false);
	      GlState.enableBlend();
	      GlState.tryBlendFuncSeparate(770, 771, 1, 0);
	      float size = 1.0F;
	      for (int side = 0; side < 2; ++side)
	      {
	         GlState.pushMatrix();
	         TextureAnimation sprite = this.renderer.getLightMap().getSection(StringProvider.suffocationSpriteName());
	         this.renderer.getTextureManager().bindTexture(LightMap.blockLocation);
	         float maxU = sprite.getMaxU();
	         float minU = sprite.getMinU();
	         float minV = sprite.getMinV();
	         float maxV = sprite.getMaxV();
	         float x0 = (0.0F - size) / 2.0F;
	         float x1 = x0 + size;
	         float y0 = 0.0F - size / 2.0F;
	         float y1 = y0 + size;
	         float z = -0.5F;
	         // side 0 moves the quad right by 0.24 and turns it -10 degrees; side 1 moves it left
	         // and turns it +10 degrees, giving two mirrored quads.
	         GlState.translate(-(float)(side * 2 - 1) * 0.24F, -0.3F, 0.0F);
	         GlState.rotate((float)(side * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
	         builder.beginDrawing(7, VertexFormats.guiFormat);
	         builder.putPosition(x0, y0, z).putTexCoord(minU, maxV).nextVertex();
	         builder.putPosition(x1, y0, z).putTexCoord(maxU, maxV).nextVertex();
	         builder.putPosition(x1, y1, z).putTexCoord(maxU, minV).nextVertex();
	         builder.putPosition(x0, y1, z).putTexCoord(minU, minV).nextVertex();
	         cache.flush();
	         GlState.popMatrix();
	      }
	      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
	      GlState.disableBlend();
	      GlState.depthMask(true);
	      GlState.depthFunc(GL11.GL_LEQUAL);
	   }
	   /* Update the equipped item */
	   public void updateHeldItem()
	   {
	      // The old progress is saved first, so renderHand can interpolate from it during the next
	      // frames.
	      this.prevEquipProgress = this.equipProgress;
	      ClientPlayer player = this.renderer.player;
	      ItemStack held = player.inventory.getCurrentItem();
	      boolean changed = false;
	      boolean reequip;
	      // A change between null and non-null counts as a change; two nulls do not.
	      if (this.heldStack == null || held == null)
	      {
	         if (!(this.heldStack == null && held == null))changed = true;
	      }else if (!this.heldStack.matchesStack(held))
	      {
	         if (ReflectCalls.reequipAnimationHook.exists())
	         {
	            // The hook is called on the old item with the old stack, the new stack and whether
	            // the slot index differs from lastSlot.
	            reequip = ReflectCalls.callBoolean(this.heldStack.getItem(), ReflectCalls.reequipAnimationHook, new Object[] {this.heldStack, held, GenUtil.boxBoolean(this.lastSlot != player.inventory.currentItem)});

	            // A false result swaps the stack at once without lowering the hand, leaving
	            // equipProgress untouched.
	            if (!reequip)
	            {
	               this.heldStack = held;
	               this.lastSlot = player.inventory.currentItem;
	               return;
	            }
	         }

	         changed = true;
	      }
	      float speed = 0.4F;
	      float target = changed ? 0.0F : 1.0F;
	      // Example after a change from fully raised: 1 goes to 0.6, then 0.2, then 0.0; at 0.0
	      // the stack is swapped, and later calls raise it again through 0.4, 0.8 and 1.0.
	      float step = MathUtil.clamp(target - this.equipProgress, -speed, speed);
	      this.equipProgress += step;
	      if (this.equipProgress < 0.1F)
	      {
	         // NameValidator is notified of the new stack only when
	         // DisplayConfig.isSourcePlaying() is true.
	         if (DisplayConfig.isSourcePlaying())NameValidator.onHeldItemChanged(held);  
	         this.heldStack = held;
	         this.lastSlot = player.inventory.currentItem;
	      }
	   }
	  
	   /**
	    * Setting progress to 0 makes the next frames draw the hand fully lowered and the next
	    * updateHeldItem calls raise it again.
	    */
	   public void resetEquipProgress()
	   {
	      this.equipProgress = 0.0F;
	   }
	   
	   /**
	    * Has the same body as resetEquipProgress: only equipProgress is reset, and
	    * prevEquipProgress keeps its value until the next update.
	    */
	   public void resetEquipProgressImmediately()
	   {
	      this.equipProgress = 0.0F;
	   }
}
