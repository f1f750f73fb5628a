package app.ui;

import net.minecraft.block.BlockDaylightDetector;

//  Tile entity for Daylight Detector blocks. Periodically lets the block
//  update its redstone output.
public class DaylightSensorEntity extends TileEntity implements Tickable {
	//  Called once per game tick. On the server, every 20 ticks, re-reads the
    //  block and lets the daylight detector update its power.
	@Override
    public void tick() {
		// Runs only on the server, on ticks divisible by 20, e.g. ticks 0, 20 and 40.
		if (world != null && !world.isRemote && world.getTicks() % 20L == 0L) {
			// Stores the looked-up block in the cache, so a later block change at pos is not seen
			// until clearCache.
			cachedBlock = getBlock();

			if (cachedBlock instanceof BlockDaylightDetector) {
				((BlockDaylightDetector) cachedBlock).updatePower(world, pos);
			}
		}
	}
}
