package app.ui;

import io.netty.buffer.ByteBuf;

import app.util.GenUtil;

/**
 * Tile entity that holds command logic tied to its block position.
 */
public class CommandBlockEntity extends TileEntity
{
    private final CommandContext logic;

    public CommandBlockEntity()
    {
        this.logic = new CommandContext()
        {
            @Override
            public BlockPos getPosition()
            {
                return CommandBlockEntity.this.pos;
            }

            @Override
            public Vec3 getPositionVec()
            {
                // Adds 0.5 to each coordinate to use the block centre, e.g. block 10,64,-3 gives
                // 10.5,64.5,-2.5.
                return new Vec3(CommandBlockEntity.this.pos.getX() + 0.5, CommandBlockEntity.this.pos.getY() + 0.5, CommandBlockEntity.this.pos.getZ() + 0.5);
            }

            @Override
            public World getWorld()
            {
                return CommandBlockEntity.this.getWorld();
            }

            @Override
            public void setCommand(final String commandName)
            {
                super.setCommand(commandName);
                // Marks the tile dirty so a changed command gets saved.
                CommandBlockEntity.this.markDirty();
            }

            @Override
            public void markForUpdate()
            {
                CommandBlockEntity.this.getWorld().markBlockForUpdate(CommandBlockEntity.this.pos);
            }

            @Override
            public int getTypeId()
            {
                return 0;
            }

            // Writes x, y, z as three ints in that order; a reader must read them the same way.
            @Override
            public void writePosition(final ByteBuf byteBuf)
            {
                GenUtil.writeInt(byteBuf, CommandBlockEntity.this.pos.getX());
                GenUtil.writeInt(byteBuf, CommandBlockEntity.this.pos.getY());
                GenUtil.writeInt(byteBuf, CommandBlockEntity.this.pos.getZ());
            }

            @Override
            public Entity getEntity()
            {
                // There is no entity here, so callers get null.
                return null;
            }
        };
    }

    @Override
    public void writeNbt(final NbtCompound nbtTagCompound)
    {
        super.writeNbt(nbtTagCompound);
        this.logic.writeToNbt(nbtTagCompound);
    }

    @Override
    public void readNbt(final NbtCompound nbtTagCompound)
    {
        super.readNbt(nbtTagCompound);
        this.logic.readFromNbt(nbtTagCompound);
    }

    @Override
    public PacketListener getUpdatePacket()
    {
        final NbtCompound nbtTagCompound = new NbtCompound();
        this.writeNbt(nbtTagCompound);
        // The packet carries the whole saved NBT, command state included.
        return new BlockEntityUpdatePacket(this.pos, 2, nbtTagCompound);
    }

    @Override
    public boolean isRestricted()
    {
        return true;
    }

    public CommandContext getCommandLogic()
    {
        return this.logic;
    }

    public CommandContext2 getLastOutput()
    {
        return this.logic.getLastOutput();
    }
}
