/*
 * Keeps one EntityTrackerEntry per tracked entity in a server world and routes players and packets
 * through those entries. Each entry sits both in trackedEntities, used for iteration, and in
 * trackers, keyed by entity id for lookup; addEntry and untrack keep the two in step. track picks
 * a range and update frequency by entity type, updatePlayers ticks every entry against the world's
 * players, and the remaining methods add or drop one player across entries or forward a packet to
 * the entry for one entity.
 */
package app.ui;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.Logger;

import app.bridge2.EmberFacade;
import app.bridge2.HarborFacade;
import app.bridge2.TextSourceHolderLark;
import app.bridge2.TextSourceHolderMoss;
import app.bridge2.LabelAccess;
import app.bridge2.TooltipAccess;
import app.bridge2.SummaryAccess;
import app.bridge2.FooterAccess;
import app.bridge2.NoteAccess;
import app.bridge2.SubtitleAccess;
import app.bridge2.TitleAccess;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class EntityTracker {
    private static final Logger LOGGER = GenUtil.getLogger();
    private final WorldServer world;
    private Set<EntityTrackerEntry> trackedEntities = GenUtil.newHashSet();
    private LongHashMap<EntityTrackerEntry> trackers = new LongHashMap<>();
    /**
     * Upper bound on any tracking range, read once from the player list at construction.
     */
    private int viewDistance;

    public EntityTracker(WorldServer worldIn) {
        world = worldIn;
        viewDistance = worldIn.getServer().getPlayerList().getEntityViewDistance();
    }

    /**
     * Starts tracking the entity with a range and update frequency chosen by its type.
     */
    public void track(Entity entityIn) {
        // The instanceof chain is tested top to bottom and stops at the first match, so an entity
        // matching several types gets the earliest settings; an entity matching none of them is
        // not tracked at all.
        if (entityIn instanceof PlayerSession) {
            addEntry(entityIn, 512, 2);
            PlayerSession entityplayermp = (PlayerSession) entityIn;

            // A newly tracked player is offered as a viewer to every existing entry except its
            // own.
            for (EntityTrackerEntry entitytrackerentry : trackedEntities) {
                if (entitytrackerentry.entity != entityplayermp) {
                    entitytrackerentry.addPlayer(entityplayermp);
                }
            }
        } else if (entityIn instanceof FishingBobber) {
            addEntry(entityIn, 64, 5, true);
        } else if (entityIn instanceof ArrowEntity) {
            addEntry(entityIn, 64, 20, false);
        } else if (entityIn instanceof Snowball) {
            addEntry(entityIn, 64, 10, false);
        } else if (entityIn instanceof AbstractArrow) {
            addEntry(entityIn, 64, 10, false);
        } else if (entityIn instanceof ThrownBottle) {
            addEntry(entityIn, 64, 10, true);
        } else if (entityIn instanceof ProjectileEntity) {
            addEntry(entityIn, 64, 10, true);
        } else if (entityIn instanceof EnderEye) {
            addEntry(entityIn, 64, 4, true);
        } else if (entityIn instanceof ThrownEgg) {
            addEntry(entityIn, 64, 10, true);
        } else if (entityIn instanceof ThrownSplashPotion) {
            addEntry(entityIn, 64, 10, true);
        } else if (entityIn instanceof ThrownExperienceBottle) {
            addEntry(entityIn, 64, 10, true);
        } else if (entityIn instanceof FireworkRocketEntity) {
            addEntry(entityIn, 64, 10, true);
        } else if (entityIn instanceof DroppedItemEntity) {
            addEntry(entityIn, 64, 20, true);
        } else if (entityIn instanceof Minecart) {
            addEntry(entityIn, 80, 3, true);
        } else if (entityIn instanceof EntityBoat) {
            addEntry(entityIn, 80, 3, true);
        } else if (entityIn instanceof Squid) {
            addEntry(entityIn, 64, 3, true);
        } else if (entityIn instanceof BossMob) {
            addEntry(entityIn, 80, 3, false);
        } else if (entityIn instanceof Bat) {
            addEntry(entityIn, 80, 3, false);
        } else if (entityIn instanceof EnderDragon) {
            addEntry(entityIn, 160, 3, true);
        } else if (entityIn instanceof Marker3) {
            addEntry(entityIn, 80, 3, true);
        } else if (entityIn instanceof HomingProjectile) {
            addEntry(entityIn, 160, 10, true);
        } else if (entityIn instanceof FallingBlockEntity) {
            addEntry(entityIn, 160, 20, true);
        } else if (entityIn instanceof EntityHanging) {
            // Integer.MAX_VALUE is passed as the frequency unchanged; the crash detail in addEntry
            // gives that value extra wording of its own.
            addEntry(entityIn, 160, Integer.MAX_VALUE, false);
        } else if (entityIn instanceof ArmorStandEntity) {
            addEntry(entityIn, 160, 3, true);
        } else if (entityIn instanceof ExperienceOrb) {
            addEntry(entityIn, 160, 20, true);
        } else if (entityIn instanceof PrimedTntEntity) {
            addEntry(entityIn, 256, Integer.MAX_VALUE, false);
        }
    }

    public void addEntry(Entity entity, int trackingRange, int updateFrequency) {
        addEntry(entity, trackingRange, updateFrequency, false);
    }

    public void addEntry(Entity entity, int trackingRange, final int updateFrequency, boolean sendVelocityUpdates) {
        // Ranges are clamped to the server view distance, so even the 512 asked for players never
        // exceeds it; with a view distance of 128, a range of 160 also becomes 128.
        if (trackingRange > viewDistance) {
            trackingRange = viewDistance;
        }

        try {
            // A second entry for the same entity id throws here, and the catch below turns that
            // into a logged crash report; nothing is rethrown, so the caller continues and the
            // existing entry stays in place.
            if (trackers.containsKey(entity.getEntityId())) {
                throw new IllegalStateException(FooterAccess.duplicateEntryMessage());
            }

            EntityTrackerEntry entitytrackerentry = new EntityTrackerEntry(entity, trackingRange, updateFrequency, sendVelocityUpdates);
            GenUtil.addToSet(trackedEntities, entitytrackerentry);
            trackers.put(entity.getEntityId(), entitytrackerentry);
            // The new entry is offered to all players currently in the world.
            entitytrackerentry.addPlayers(world.players);
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.fromThrowable(throwable, SummaryAccess.crashTitle());
            CrashReportCategory crashreportcategory = crashreport.addCategory(TextSourceHolderLark.entityCategoryName());
            crashreportcategory.addEntry(TitleAccess.rangeLabel(), GenUtil.toString(GenUtil.append(new StringBuilder(GenUtil.valueOf(trackingRange)), TooltipAccess.rangeSuffix())));
            crashreportcategory.addDetail(LabelAccess.frequencyLabel(), new Callable() {
                public String getDescription() throws Exception {
                    String s = GenUtil.toString(GenUtil.append(GenUtil.appendInt(new StringBuilder(HarborFacade.frequencyPrefix()), updateFrequency), EmberFacade.frequencySuffix()));

                    // The frequency detail is supplied as a Callable, and the Integer.MAX_VALUE
                    // case gets extra text wrapped around it.
                    if (updateFrequency == Integer.MAX_VALUE) {
                        s = GenUtil.toString(GenUtil.append(GenUtil.append(new StringBuilder(SubtitleAccess.maxFrequencyPrefix()), s), StringProvider.maxFrequencySuffix()));
                    }

                    return s;
                }

                @Override
                public Object call() throws Exception {
                    return getDescription();
                }
            });
            entity.addCrashInfo(crashreportcategory);
            CrashReportCategory crashreportcategory1 = crashreport.addCategory(NoteAccess.existingEntityCategoryName());
            // This section describes the entity already registered under the same id.
            trackers.get(entity.getEntityId()).entity.addCrashInfo(crashreportcategory1);

            try {
                // The report is thrown and caught straight away only so that it can be logged with
                // its exception; it never leaves this method.
                throw new ReportedException(crashreport);
            } catch (ReportedException reportedexception) {
                GenUtil.error(LOGGER, TextSourceHolderMoss.errorMessage(), reportedexception);
            }
        }
    }

    public void untrack(Entity entityIn) {
        if (entityIn instanceof PlayerSession) {
            PlayerSession entityplayermp = (PlayerSession) entityIn;

            // A leaving player is first dropped as a viewer from every entry. Then its own entry,
            // if there is one, is removed from both collections and destroyed for all viewers.
            for (EntityTrackerEntry entitytrackerentry : trackedEntities) {
                entitytrackerentry.removePlayer(entityplayermp);
            }
        }

        EntityTrackerEntry entitytrackerentry1 = trackers.remove(entityIn.getEntityId());

        if (entitytrackerentry1 != null) {
            GenUtil.removeFromSet(trackedEntities, entitytrackerentry1);
            entitytrackerentry1.destroyForAll();
        }
    }

    public void updatePlayers() {
        List<PlayerSession> list = GenUtil.newArrayList();

        for (EntityTrackerEntry entitytrackerentry : trackedEntities) {
            entitytrackerentry.tick(world.players);

            // Players whose entries flag needsSync are gathered during the tick pass and are
            // offered to other entries only after every entry has ticked.
            if (entitytrackerentry.needsSync && entitytrackerentry.entity instanceof PlayerSession) {
                GenUtil.addToList(list, (PlayerSession) entitytrackerentry.entity);
            }
        }

        for (int j = 0; j < GenUtil.size(list); ++j) {
            PlayerSession entityplayermp = (PlayerSession) GenUtil.get(list, j);

            for (EntityTrackerEntry entitytrackerentry1 : trackedEntities) {
                if (entitytrackerentry1.entity != entityplayermp) {
                    entitytrackerentry1.addPlayer(entityplayermp);
                }
            }
        }
    }

    public void refreshTrackers(PlayerSession player) {
        for (EntityTrackerEntry entitytrackerentry : trackedEntities) {
            if (entitytrackerentry.entity == player) {
                // The player's own entry is offered the whole world player list again; every other
                // entry gets just this player.
                entitytrackerentry.addPlayers(world.players);
            } else {
                entitytrackerentry.addPlayer(player);
            }
        }
    }

    public void addPacket(Entity entity, PacketListener packetIn) {
        EntityTrackerEntry entitytrackerentry = trackers.get(entity.getEntityId());

        // Packets for an entity that is not tracked are dropped without notice.
        if (entitytrackerentry != null) {
            entitytrackerentry.sendToTrackers(packetIn);
        }
    }

    public void removePacket(Entity entity, PacketListener packetIn) {
        EntityTrackerEntry entitytrackerentry = trackers.get(entity.getEntityId());

        if (entitytrackerentry != null) {
            // Unlike addPacket, this also sends the packet to the entity itself, through
            // sendToTrackersAndSelf.
            entitytrackerentry.sendToTrackersAndSelf(packetIn);
        }
    }

    public void sendLeashed(PlayerSession player) {
        for (EntityTrackerEntry entitytrackerentry : trackedEntities) {
            entitytrackerentry.stopTracking(player);
        }
    }

    public void refreshPortal(PlayerSession player, Chunk chunkIn) {
        for (EntityTrackerEntry entitytrackerentry : trackedEntities) {
            // Only entries whose entity's chunk coordinates match the given chunk are offered to
            // the player, and the player's own entry is skipped.
            if (entitytrackerentry.entity != player && entitytrackerentry.entity.chunkPosX == chunkIn.xPosition && entitytrackerentry.entity.chunkPosZ == chunkIn.zPosition) {
                entitytrackerentry.addPlayer(player);
            }
        }
    }
}
