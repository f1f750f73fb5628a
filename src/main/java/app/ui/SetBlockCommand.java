/*
 * Tests, without changing anything, whether the block at a position matches an expected block. The
 * arguments are x y z, a block name, an optional metadata value and optional NBT. Each check
 * throws a CommandException carrying the coordinates at the first mismatch, so only a position
 * that passes every requested check reaches the success stat and the operator notice.
 * SUCCESS_COUNT is cleared at the start and set to 1 at the end, so any failure leaves it at 0.
 */
package app.ui;

import app.bridge2.AnchorLoader2;
import app.bridge2.BrambleLoader;
import app.bridge2.CanyonLoader;
import app.bridge2.DataMismatchStrings;
import app.bridge2.EddyLoader;
import app.bridge2.NoTileEntityStrings;
import app.bridge2.TileEntityErrorStrings;
import app.bridge2.TrackRouteAccess;
import app.bridge2.ValleyLoader2;
import app.bridge2.YarrowLoader3;
import app.util.GenUtil;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public class SetBlockCommand extends AbstractCommand {

	@Override
	public String getName() {
		return YarrowLoader3.readYarrow();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandContext context) {
		return EddyLoader.readEddy();
	}

	@Override
	public void execute(CommandContext context, String[] astring) throws CommandException {
		
		BlockPos point;
		Block block1;
		int metadata;
		World world;
		NbtCompound nbttagcompound;
		boolean flag;
		String s1;
		IBlockState iblockstate;
		Block block2;
		int j;
		TileEntity tileentity, tileentity2;
		NbtCompound nbttagcompound1;
		
		if (astring.length < 4)
			throw new UsageException(EddyLoader.readEddy());
		
		context.setStat(CommandContext2.StatType.SUCCESS_COUNT, 0);
		point = parseBlockPos(context, astring, 0, false);
		block1 = Block.getBlockFromName(astring[3]);
		if (block1 == null)
			throw new RangeException(BrambleLoader.readBramble(), new Object[] { astring[3] });
		
		// -1 means any metadata. An explicit value must lie in -1..15, so passing -1 also turns
		// the check off, and 16 is rejected by parseInt.
		metadata = -1;
		if (astring.length >= 5)
			metadata = parseInt(astring[4], -1, 15);
		
		world = context.getWorld();
		// This check runs before any state is read, so an unloaded position fails with its own
		// message rather than as a block mismatch.
		if (!world.isBlockLoaded(point))
			throw new CommandException(AnchorLoader2.readAnchor());
		
		nbttagcompound = new NbtCompound();
		flag = false;
        // NBT is compared only when a sixth argument exists and the expected block has a tile
        // entity; for other blocks the extra text is ignored and flag stays false.
        if (astring.length >= 6 && block1.hasTileEntity()) {
            s1 = parseText(context, astring, 5).getType();
			try {
				nbttagcompound = NbtParser.parse(s1);
				flag = true;
			}
			catch (PacketException e) {
				throw new CommandException(CanyonLoader.readCanyon(), new Object[] { e.getMessage() });
			}
		}

		iblockstate = world.getBlockState(point);
		block2 = iblockstate.getBlock();
		// Blocks are compared by reference. The error gives the coordinates, then the found
		// block's bj() value, then the expected block's.
		if (block2 != block1)
			throw new CommandException(ValleyLoader2.readValley(), new Object[] { GenUtil.formatCoordinate(point.getX()),
					GenUtil.formatCoordinate(point.getY()), GenUtil.formatCoordinate(point.getZ()), block2.bj(), block1.bj() });
		
        // Example: arguments "10 64 -5 <block> 3" against a stored metadata of 1 fail here,
        // reporting 1 as found and 3 as expected.
        if (metadata > -1) {
            j = iblockstate.getBlock().getMetaFromState(iblockstate);
            if (j != metadata)
                throw new CommandException(DataMismatchStrings.getDataMismatchMessage(),
                        new Object[]{GenUtil.formatCoordinate(point.getX()),
                                GenUtil.formatCoordinate(point.getY()),
                                GenUtil.formatCoordinate(point.getZ()),
                                GenUtil.formatCoordinate(j), GenUtil.formatCoordinate(metadata)});
        }

        if (flag) {
            tileentity = world.getTileEntity(point);
            if (tileentity == null)
                throw new CommandException(NoTileEntityStrings.getNoTileEntityMessage(),
                        new Object[]{GenUtil.formatCoordinate(point.getX()),
                                GenUtil.formatCoordinate(point.getY()),
                                GenUtil.formatCoordinate(point.getZ())});

            tileentity2 = tileentity;
            nbttagcompound1 = new NbtCompound();
            tileentity2.writeToNbt(nbttagcompound1);
            // The live tile entity is written into a fresh compound, which is compared with the
            // parsed compound by equalsDeep with its third argument set to true.
            if (!ProfileNbt.equalsDeep(nbttagcompound, nbttagcompound1, true))
                throw new CommandException(TileEntityErrorStrings.getNbtMismatchMessage(),
                        new Object[]{GenUtil.formatCoordinate(point.getX()),
                                GenUtil.formatCoordinate(point.getY()),
                                GenUtil.formatCoordinate(point.getZ())});
        }

        // Reached only when every requested check has passed.
        context.setStat(CommandContext2.StatType.SUCCESS_COUNT, 1);
        notifyOperators(context, this, TrackRouteAccess.getTrackRoute(),
                new Object[]{GenUtil.formatCoordinate(point.getX()),
                        GenUtil.formatCoordinate(point.getY()),
                        GenUtil.formatCoordinate(point.getZ())});

	}

	@Override
	public List<String> getTabCompletions(CommandContext context,
			String[] args, BlockPos pos) {

		// Arguments one to three complete as coordinates from pos, the fourth as a registered
		// block name, and later ones get nothing.
		return args.length > 0 && args.length <= 3 ? completeCoordinate(args,
				0, pos) : args.length == 4 ? completeWith(args,
				Block.REGISTRY.getKeys()) : null;
	}

}
