/*
 * Block entity that owns command logic and ties it to the block's position and world: the
 * anonymous holder reports its location, flags saves and triggers block updates through this
 * entity, and its data travels in this entity's NBT and update packet.
 */
package app.ui;

import io.netty.buffer.ByteBuf;

import app.util.GenUtil;

public class CommandBlockEntity extends TileEntity
{
    private final AbstractDataHolder logic;

    public CommandBlockEntity()
    {
        this.logic = new AbstractDataHolder()
        {
            @Override
            public BlockPos getPosition()
            {
                return CommandBlockEntity.this.pos;
            }

            @Override
            public Vec3 getPositionVec()
            {
                // Centre of the block, e.g. position (10, 64, -3) gives (10.5, 64.5, -2.5).
                return new Vec3(CommandBlockEntity.this.pos.getX() + 0.5, CommandBlockEntity.this.pos.getY() + 0.5, CommandBlockEntity.this.pos.getZ() + 0.5);
            }

            @Override
            public World getWorld()
            {
                return CommandBlockEntity.this.getWorld();
            }

            @Override
            public void reset(final String commandName)
            {
                super.reset(commandName);
                // Marking dirty after the reset tells the world that this entity's data changed.
                CommandBlockEntity.this.markDirty();
            }

            @Override
            public void onChanged()
            {
                CommandBlockEntity.this.getWorld().markBlockForUpdate(CommandBlockEntity.this.pos);
            }

            @Override
            public int getType()
            {
                return 0;
            }

            @Override
            public void writeToBuffer(final ByteBuf byteBuf)
            {
                // Writes x, y, z in that order; whatever reads this buffer must read them back in
                // the same order.
                GenUtil.writeInt(byteBuf, CommandBlockEntity.this.pos.getX());
                GenUtil.writeInt(byteBuf, CommandBlockEntity.this.pos.getY());
                GenUtil.writeInt(byteBuf, CommandBlockEntity.this.pos.getZ());
            }

            @Override
            public Entity getEntity()
            {
                return null;
            }
        };
    }

    @Override
    public void writeNbt(final NbtCompound nbtTagCompound)
    {
        super.writeNbt(nbtTagCompound);
        // The logic's fields go into the same compound after the base fields, and readNbt reads
        // them back in the same sequence.
        this.logic.writeData(nbtTagCompound);
    }

    @Override
    public void readNbt(final NbtCompound nbtTagCompound)
    {
        super.readNbt(nbtTagCompound);
        this.logic.readData(nbtTagCompound);
    }

    @Override
    public PacketListener getUpdatePacket()
    {
        final NbtCompound nbtTagCompound = new NbtCompound();
        // The packet carries everything writeNbt saves, so the receiving side gets the full logic
        // state.
        this.writeNbt(nbtTagCompound);
        return new BlockEntityUpdatePacket(this.pos, 2, nbtTagCompound);
    }

    @Override
    public boolean hasInventory()
    {
        return true;
    }

    public AbstractDataHolder getCommandLogic()
    {
        return this.logic;
    }

    public CommandContext2 getLastOutput()
    {
        return this.logic.getAttributes();
    }
}
