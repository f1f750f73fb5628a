/*
 * A world that shares a source world's map storage and game rules, gets its world info through
 * ReadOnlyWrapper, and copies each of the source's world-border changes onto its own border
 * through a listener. Saving world info does nothing. initialize loads the village data from the
 * shared storage, or creates and stores it.
 */
package app.ui;

import app.server.GameServer;

public class SubChunkCache extends WorldServer {
	private WorldServer sourceWorld;

	public SubChunkCache(final GameServer server, final SaveHandler saveHandler, final int dimensionId, final WorldServer sourceWorld, final Profiler profiler) {
		// The source world must be non-null because its info and border are read here.
		super(server, saveHandler, new ReadOnlyWrapper(sourceWorld.getWorldInfo()), dimensionId, profiler);
		this.sourceWorld = sourceWorld;
		// The listener forwards each border event with the same arguments, so this border follows
		// later changes to the source. Border values set before the listener is registered are not
		// copied by it.
		sourceWorld.getWorldBorder().addListener(new WorldBorderListener() {
			@Override
            public void onDamageAmount(final WorldBorder worldBorder, final double distanceBeyondBorder) {
				SubChunkCache.this.getWorldBorder().setDamageAmount(distanceBeyondBorder);
			}

			@Override
            public void onTransitionStarted(final WorldBorder worldBorder, final double oldSize, final double newSize, final long timeToMove) {
				SubChunkCache.this.getWorldBorder().transitionSize(oldSize, newSize, timeToMove);
			}

			@Override
            public void onCenterChanged(final WorldBorder worldBorder, final double centerX, final double centerZ) {
				SubChunkCache.this.getWorldBorder().setCenter(centerX, centerZ);
			}

			@Override
            public void onWarningTime(final WorldBorder worldBorder, final int warningTime) {
				SubChunkCache.this.getWorldBorder().setWarningTime(warningTime);
			}

			@Override
            public void onWarningDistance(final WorldBorder worldBorder, final int warningDistance) {
				SubChunkCache.this.getWorldBorder().setWarningDistance(warningDistance);
			}

			@Override
            public void onDamageBuffer(final WorldBorder worldBorder, final double bufferSize) {
				SubChunkCache.this.getWorldBorder().setDamageBuffer(bufferSize);
			}

			@Override
            public void onSizeChanged(final WorldBorder worldBorder, final double newSize) {
				SubChunkCache.this.getWorldBorder().setSize(newSize);
			}
		});
	}

	@Override
	protected void saveWorldInfo() throws ComponentParseException {
	}

	@Override
	public World initialize() {
		this.mapStorage = this.sourceWorld.getMapStorage();
		this.gameRules = this.sourceWorld.getGameRules();
		final String s = VillageCollection.getTypeName(this.provider);
		// Data is looked up under the name from VillageCollection.getTypeName for this provider,
		// so worlds whose providers give the same name share one entry.
		final VillageCollection villagecollection = (VillageCollection) this.mapStorage.loadData(VillageCollection.class, s);
		if (villagecollection == null) {
			// When nothing is stored, a new collection is created for this world and saved under
			// that name so later loads find it.
			this.scoreboard = new VillageCollection(this);
			this.mapStorage.setData(s, this.scoreboard);
		} else {
			(this.scoreboard = villagecollection).setWorld(this);
		}
		return this;
	}
}
