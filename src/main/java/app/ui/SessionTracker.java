/*
 * Keeps a running log of entries recorded against one living entity and turns it into a message or
 * a culprit. recordEntry first closes a stale session through finishIfIdle, refreshes the surface
 * name, and appends an entry stamped with the owner's current tick. A block-feature entry recorded
 * while the owner is in combat and no session is active opens one and calls startCombat.
 * finishIfIdle ends the session, calls endCombat if it was active and empties the log, so
 * buildDescription and findBestOwner only see entries since the last reset.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;

import app.bridge2.FallbackText;
import app.bridge2.IrisHolder3;
import app.bridge2.JuniperHolder3;
import app.bridge2.KestrelHolder3;
import app.bridge2.NickelHolder;
import app.bridge2.PineHolder2;
import app.bridge2.RavenHolder2;
import app.bridge2.TulipHolder;
import app.bridge2.ValeHolder;
import app.bridge2.GroupBridge;
import app.bridge2.StringProvider;

import app.util.GenUtil;

public class SessionTracker {
   /**
    * Entries in recording order; buildDescription reads the last one as the final event.
    */
   private final List<TrackEntry> entries = GenUtil.newList();
   private final LivingEntity owner;
   /**
    * Owner tick of the latest recordEntry; finishIfIdle measures the idle gap from it.
    */
   private int lastAddTick;
   private int startTick;
   private int endTick;
   /**
    * active stays true from the activating entry until the next reset; dirty is true while the log
    * holds entries not yet cleared.
    */
   private boolean active;
   private boolean dirty;
   private String surfaceName;

   public SessionTracker(LivingEntity owner) {
      this.owner = owner;
   }

   /**
    * Clears the name first so a stale value never carries over. On the ground, the block at the
    * owner's position is compared with two known blocks, and any other block leaves the name null.
    * Off the ground, being in liquid sets a third name.
    */
   public void updateSurface() {
      this.clearSurface();
      if (this.owner.isOnGround()) {
         Block ground = this.owner.world.getBlockState(new BlockPos(this.owner.posX, this.owner.getPosVec().y, this.owner.posZ)).getBlock();
         if (ground == Blocks2.primarySurfaceBlock) {
            this.surfaceName = StringProvider.primarySurfaceName();
         } else if (ground == Blocks2.secondarySurfaceBlock) {
            this.surfaceName = PineHolder2.fetchPine();
         }
      } else if (this.owner.isInLiquid()) {
         this.surfaceName = GroupBridge.getGroup();
      }

   }

   public void recordEntry(DamageSource feature, float firstValue, float secondValue) {
      this.finishIfIdle();
      this.updateSurface();
      // The entry captures the surface name and fall distance at this moment, since both are
      // recomputed or change on later calls.
      TrackEntry entry = new TrackEntry(feature, this.owner.ticksExisted, firstValue, secondValue, this.surfaceName, this.owner.fallDistance);
      GenUtil.addItem(this.entries, entry);
      this.lastAddTick = this.owner.ticksExisted;
      this.dirty = true;
      // Only an entry that opens a session sets startTick, and endTick is set equal to it.
      if (entry.isBlockFeature() && !this.active && this.owner.isInCombat()) {
         this.active = true;
         this.startTick = this.owner.ticksExisted;
         this.endTick = this.startTick;
         this.owner.startCombat();
      }

   }

   /**
    * With no entries the message names only the owner. Otherwise, when a peak entry exists and the
    * last entry is a player attack, the message depends on the peak. A peak that is itself a
    * player attack or deflect gives a message with its name. A peak with no target, or the same
    * target as the last entry, credits the last target. A different target credits the peak's
    * target. In every other case the last entry's feature describes the result.
    */
   public Component2 buildDescription() {
      if (GenUtil.size(this.entries) == 0) {
         return new FormattedText(KestrelHolder3.fetchKestrel(), this.owner.getName());
      } else {
         TrackEntry peak = this.findPeakEntry();
         TrackEntry last = (TrackEntry)GenUtil.getAt(this.entries, GenUtil.size(this.entries) - 1);
         Component2 target = last.getTarget();
         Entity src = last.getFeature().getSecondary();
         Object retVal;
         if (peak != null && last.getFeature() == DamageSource.PLAYER_ATTACK) {
            Component2 targetA = peak.getTarget();
            if (peak.getFeature() != DamageSource.PLAYER_ATTACK && peak.getFeature() != DamageSource.PLAYER_DEFLECT) {
               if (targetA == null || target != null && GenUtil.objectEquals(targetA, target)) {
                  if (target != null) {
                     // The held item counts only when the last entry's secondary entity is living
                     // and the item has a display name.
                     ItemStack name = src instanceof LivingEntity ? ((LivingEntity)src).getHeldItem() : null;
                     if (name != null && name.hasDisplayName()) {
                        retVal = new FormattedText(IrisHolder3.fetchIris(), this.owner.getName(), target, name.getDisplayName());
                     } else {
                        retVal = new FormattedText(TulipHolder.fetchTulip(), this.owner.getName(), target);
                     }
                  } else {
                     retVal = new FormattedText(RavenHolder2.fetchRaven(), this.owner.getName());
                  }
               } else {
                  Entity targetB = peak.getFeature().getSecondary();
                  ItemStack name = targetB instanceof LivingEntity ? ((LivingEntity)targetB).getHeldItem() : null;
                  if (name != null && name.hasDisplayName()) {
                     retVal = new FormattedText(JuniperHolder3.fetchJuniper(), this.owner.getName(), targetA, name.getDisplayName());
                  } else {
                     retVal = new FormattedText(NickelHolder.fetchNickel(), this.owner.getName(), targetA);
                  }
               }
            } else {
               retVal = new FormattedText(GenUtil.toStr(GenUtil.append(new StringBuilder(ValeHolder.fetchVale()), this.describeSource(peak))), this.owner.getName());
            }
         } else {
            retVal = last.getFeature().describe(this.owner);
         }

         return (Component2)retVal;
      }
   }

   /**
    * Scans all entries, keeping the largest floatB among living secondaries and, separately, among
    * players; ties keep the earlier entry. A player wins if its best value is at least a third of
    * the overall best: with an overall best of 9, a player at 3 is returned but a player at 2.9 is
    * not. Returns null when no entry has a living secondary.
    */
   public LivingEntity findBestOwner() {
      LivingEntity best = null;
      EntityPlayer bestPlayer = null;
      float bestValue = 0.0F;
      float bestPlayerValue = 0.0F;
      Iterator it = GenUtil.iterator(this.entries);

      while(GenUtil.hasNext(it)) {
         TrackEntry entry = (TrackEntry)GenUtil.next(it);
         if (entry.getFeature().getSecondary() instanceof EntityPlayer && (bestPlayer == null || entry.getFloatB() > bestPlayerValue)) {
            bestPlayerValue = entry.getFloatB();
            bestPlayer = (EntityPlayer)entry.getFeature().getSecondary();
         }

         if (entry.getFeature().getSecondary() instanceof LivingEntity && (best == null || entry.getFloatB() > bestValue)) {
            bestValue = entry.getFloatB();
            best = (LivingEntity)entry.getFeature().getSecondary();
         }
      }

      if (bestPlayer != null && bestPlayerValue >= bestValue / 3.0F) {
         return bestPlayer;
      } else {
         return best;
      }
   }

   /**
    * Among player attack or deflect entries with positive maxValue, the one with the largest
    * maxValue sets maxDamage. The entry kept is the one recorded just before it, or itself when it
    * is first. Example: a named entry, then a player attack of 7, returns the named entry since 7
    * > 5. Failing that, the named entry with the largest floatB is returned if it exceeds 5, else
    * null.
    */
   private TrackEntry findPeakEntry() {
      TrackEntry retVal = null;
      TrackEntry maxTickEntry = null;
      float maxTicks = 0.0F;
      float maxDamage = 0.0F;

      for(int i = 0; i < GenUtil.size(this.entries); ++i) {
         TrackEntry entry = (TrackEntry)GenUtil.getAt(this.entries, i);
         TrackEntry last = i > 0 ? (TrackEntry)GenUtil.getAt(this.entries, i - 1) : null;
         if ((entry.getFeature() == DamageSource.PLAYER_ATTACK || entry.getFeature() == DamageSource.PLAYER_DEFLECT) && entry.getMaxValue() > 0.0F && (retVal == null || entry.getMaxValue() > maxDamage)) {
            retVal = i > 0 ? last : entry;
            maxDamage = entry.getMaxValue();
         }

         // Tracks the named entry with the largest floatB, used as a fallback by the maxTicks > 5
         // branch below.
         if (entry.getName() != null && (maxTickEntry == null || entry.getFloatB() > maxTicks)) {
            maxTickEntry = entry;
            maxTicks = entry.getFloatB();
         }
      }

      if (maxDamage > 5.0F && retVal != null) {
         return retVal;
      } else if (maxTicks > 5 && maxTickEntry != null) {
         return maxTickEntry;
      } else {
         return null;
      }
   }

   private String describeSource(TrackEntry entry) {
      return entry.getName() == null ? FallbackText.resolve() : entry.getName();
   }

   /**
    * While active, counts from startTick to the owner's current tick; afterwards, from startTick
    * to the endTick set by finishIfIdle.
    */
   public int getDuration() {
      return this.active ? this.owner.ticksExisted - this.startTick : this.endTick - this.startTick;
   }

   private void clearSurface() {
      this.surfaceName = null;
   }

   /**
    * The allowed idle gap is 300 ticks in an active session and 100 otherwise. With entries
    * pending, the log resets when the owner is out of combat or the gap is exceeded: active, last
    * entry at tick 1000 and now 1301 gives 301 > 300 and resets, while at 1300 it does not.
    */
   public void finishIfIdle() {
      int interval = this.active ? 300 : 100;
      if (this.dirty && (!this.owner.isInCombat() || this.owner.ticksExisted - this.lastAddTick > interval)) {
         boolean wasActive = this.active;
         this.dirty = false;
         this.active = false;
         this.endTick = this.owner.ticksExisted;
         if (wasActive) {
            this.owner.endCombat();
         }

         GenUtil.clearList(this.entries);
      }

   }

   public LivingEntity getOwner() {
      return this.owner;
   }

   /**
    * Gives the same result as buildDescription, built fresh on each call.
    */
   public Component2 getDeathMessage() {
      return this.buildDescription();
   }
}
