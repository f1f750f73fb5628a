/*
 * Limits a player to a timed demo on top of PlayerInteractionManager. updateBlockBreaking counts
 * its own calls, sends an intro packet and scheduled day messages based on world time, and sets
 * demoOver whenever that time exceeds 120500. While it is set, the digging, harvesting and
 * item-use overrides refuse the action, and clicks and uses send an end message throttled by
 * overTicks.
 */
package app.ui;

import app.bridge2.TauBridge;
import app.bridge2.UpsilonBridge;
import app.bridge2.ZetaBridge;

import app.util.GenUtil;

public class DemoWorldServer extends PlayerInteractionManager
{
   private boolean introShown;
   private boolean demoOver;
   private int overTicks;
   private int ticks;

   public DemoWorldServer(World world)
   {
      super(world);
   }

   @Override
   public void updateBlockBreaking()
   {
      super.updateBlockBreaking();
      ++this.ticks;
      long time = this.world.getTicks();
      // Days are 1-based: time 0–23999 is day 1, and 48500 is day 3.
      long day = time / 24000L + 1L;

      // The intro packet goes out once, after more than 20 calls.
      if (!this.introShown && this.ticks > 20)
      {
         this.introShown = true;
         this.player.connection.sendPacket(new PlayerHealthPacket(5, 0.0F));
      }

      // Recomputed on every call, so the flag follows world time rather than latching.
      this.demoOver = time > 120500L;

      if (this.demoOver)
      {
         ++this.overTicks;
      }

      // At 500 ticks into each of days 1–6 the player gets a message with the day number appended;
      // every other time falls through to the branches below.
      if (time % 24000L == 500L)
      {
         if (day <= 6L)
         {
            this.player.sendMessage(new FormattedText(GenUtil.asString(GenUtil.appendLong(new StringBuilder(UpsilonBridge.fetchUpsilon()), day))));
         }
      }
      else if (day == 1L)
      {
         // These three packets go out on day 1 at times 100, 175 and 250.
         if (time == 100L)
         {
            this.player.connection.sendPacket(new PlayerHealthPacket(5, 101.0F));
         }
         else if (time == 175L)
         {
            this.player.connection.sendPacket(new PlayerHealthPacket(5, 102.0F));
         }
         else if (time == 250L)
         {
            this.player.connection.sendPacket(new PlayerHealthPacket(5, 103.0F));
         }
      }
      else if (day == 5L && time % 24000L == 22000L)
      {
         this.player.sendMessage(new FormattedText(ZetaBridge.fetchZeta()));
      }
   }

   private void sendDemoOverMessage()
   {
      // Sends the end message only after more than 100 counted calls while over, then resets the
      // counter so the next one waits as long again.
      if (this.overTicks > 100)
      {
         this.player.sendMessage(new FormattedText(TauBridge.fetchTau()));
         this.overTicks = 0;
      }
   }

   @Override
   public void onBlockClicked(BlockPos pos, EnumFacing facing)
   {
      if (this.demoOver)
      {
         this.sendDemoOverMessage();
      }
      else
      {
         super.onBlockClicked(pos, facing);
      }
   }

   @Override
   public void onStopDigging(BlockPos pos)
   {
      // Stopping a dig after the demo ends is ignored without any message.
      if (!this.demoOver)
      {
         super.onStopDigging(pos);
      }
   }

   @Override
   public boolean tryHarvestBlock(BlockPos pos)
   {
      return this.demoOver ? false : super.tryHarvestBlock(pos);
   }

   @Override
   public boolean tryUseItemStack(EntityPlayer player, World world, ItemStack stack)
   {
      if (this.demoOver)
      {
         this.sendDemoOverMessage();
         return false;
      }
      else
      {
         return super.tryUseItemStack(player, world, stack);
      }
   }

   @Override
   public boolean tryUseItemOnBlock(EntityPlayer player, World world, ItemStack stack, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ)
   {
      if (this.demoOver)
      {
         this.sendDemoOverMessage();
         return false;
      }
      else
      {
         return super.tryUseItemOnBlock(player, world, stack, pos, facing, hitX, hitY, hitZ);
      }
   }
}
