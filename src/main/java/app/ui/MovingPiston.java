/*
 * Block entity for a block being moved by a piston: it holds the carried block state, the
 * direction and whether the move extends, and advances progress by 0.5 per tick. Rendering reads
 * progress and offsets interpolated between lastProgress and progress. While extending, each tick
 * pushes entities in the moving block's box, and on the tick after progress reaches 1 the entity
 * is removed and the carried state is put back. The state, direction, progress and extending flag
 * are stored in NBT.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.Bridge02;
import app.bridge2.HeadingHolder5;
import app.bridge2.OrchardGate;
import app.bridge2.SubtitleHolder4;
import app.bridge2.TitleHolder4;
import app.util.GenUtil;

public class MovingPiston extends TileEntity implements Tickable
{
    private IBlockState pistonState;
    private EnumFacing facing;
    private boolean extending;
    private boolean shouldHeadRender;
    /**
     * tick caps progress at 1; lastProgress holds the value from before the latest step.
     */
    private float progress;
    private float lastProgress;
    private List < Entity > pushedEntities;

    public MovingPiston()
    {
        this.pushedEntities = GenUtil.newArrayList();
    }

    public MovingPiston(final IBlockState state, final EnumFacing enumFacing, final boolean bl, final boolean bl2)
    {
        this.pushedEntities = GenUtil.newArrayList();
        this.pistonState = state;
        this.facing = enumFacing;
        this.extending = bl;
        this.shouldHeadRender = bl2;
    }

    public IBlockState getPistonState()
    {
        return this.pistonState;
    }

    @Override
    public int getMetadata()
    {
        return 0;
    }

    public boolean isExtending()
    {
        return this.extending;
    }

    public EnumFacing getFacing()
    {
        return this.facing;
    }

    public boolean shouldHeadRender()
    {
        return this.shouldHeadRender;
    }

    /**
     * Linear interpolation between the last two tick values, with only the upper end of the factor
     * clamped; e.g. lastProgress 0.5, progress 1.0 and factor 0.5 give 0.75.
     */
    public float getProgress(float gid)
    {
        if (gid > 1.0f)
        {
            gid = 1.0f;
        }

        return this.lastProgress + (this.progress - this.lastProgress) * gid;
    }

    public float getOffsetX(final float gid)
    {
        // When extending, the offset runs from minus one block toward 0 as progress goes from 0 to
        // 1; when retracting, it runs from plus one block toward 0. E.g. X offset 1, extending, at
        // progress 0.25 gives -0.75.
        return this.extending ? ((this.getProgress(gid) - 1.0f) * this.facing.getOffsetX()) : ((1.0f - this.getProgress(gid)) * this.facing.getOffsetX());
    }

    public float getOffsetY(final float gid)
    {
        return this.extending ? ((this.getProgress(gid) - 1.0f) * this.facing.getOffsetY()) : ((1.0f - this.getProgress(gid)) * this.facing.getOffsetY());
    }

    public float getOffsetZ(final float gid)
    {
        return this.extending ? ((this.getProgress(gid) - 1.0f) * this.facing.getOffsetZ()) : ((1.0f - this.getProgress(gid)) * this.facing.getOffsetZ());
    }

    private void moveEntities(float n, final float n2)
    {
        // Converts progress into the value passed to getBoundingBox: extending at 0.25 gives 0.75,
        // retracting at 0.25 gives -0.75.
        if (this.extending)
        {
            n = 1.0f - n;
        }
        else
        {
            --n;
        }

        final AABB axisAlignedBB = Blocks2.movingPistonBlock.getBoundingBox(this.world, this.pos, this.pistonState, n, this.facing);

        if (axisAlignedBB == null)
        {
            return;
        }

        final List < Entity > entities = this.world.getEntitiesInAABBExcludingEntity(null, axisAlignedBB);

        if (GenUtil.isEmpty(entities))
        {
            return;
        }

        // Entities are collected into the field list and it is cleared after the loop, so no
        // entities carry over between completed calls.
        GenUtil.addAll(this.pushedEntities, entities);
        final Iterator iterator = GenUtil.iterator(this.pushedEntities);

        while (GenUtil.hasNext(iterator))
        {
            final Entity entity = (Entity) GenUtil.next(iterator);

            if (this.pistonState.getBlock() == Blocks2.launchBlock && this.extending)
            {
                // Entities pushed by this block take the facing offset along the piston's axis
                switch (this.facing.getAxis())
                {
                    case X:
                        entity.motionX = this.facing.getOffsetX();
                        break;

                    case Y:
                        entity.motionY = this.facing.getOffsetY();
                        break;

                    case Z:
                        entity.motionZ = this.facing.getOffsetZ();
                        break;
                }
            }
            else
            {
                // Every other case shifts the entity by n2 blocks along the facing direction.
                entity.move(n2 * this.facing.getOffsetX(), n2 * this.facing.getOffsetY(), n2 * this.facing.getOffsetZ());
            }
        }

        GenUtil.clear(this.pushedEntities);
    }

    public void clearPistonBlock()
    {
        // Finishes a move early, only if it is unfinished and the entity is in a world; unlike the
        // completion in tick, it moves no entities.
        if (this.lastProgress < 1.0f && this.world != null)
        {
            this.progress = 1.0f;
            this.lastProgress = 1.0f;
            this.world.removeTileEntity(this.pos);
            this.invalidate();

            // Puts the carried state back only if the moving block is still there, so a block set
            // in its place meanwhile is left alone.
            if (this.world.getBlockState(this.pos).getBlock() == Blocks2.movingPistonBlock)
            {
                this.world.setBlockState(this.pos, this.pistonState, 3);
                this.world.notifyBlockOfNeighborChange(this.pos, this.pistonState.getBlock());
            }
        }
    }

    @Override
    public void tick()
    {
        this.lastProgress = this.progress;

        // Completion runs one tick after progress hits 1: starting from 0, the first tick gives
        // 0.5, the second 1.0, and the third enters this branch and makes a final moveEntities
        // call with step 0.25.
        if (this.lastProgress >= 1.0f)
        {
            this.moveEntities(1.0f, 0.25f);
            this.world.removeTileEntity(this.pos);
            this.invalidate();

            if (this.world.getBlockState(this.pos).getBlock() == Blocks2.movingPistonBlock)
            {
                this.world.setBlockState(this.pos, this.pistonState, 3);
                this.world.notifyBlockOfNeighborChange(this.pos, this.pistonState.getBlock());
            }
        }

        else
        {
            this.progress += 0.5f;

            if (this.progress >= 1.0f)
            {
                this.progress = 1.0f;
            }

            if (this.extending)
            {
                // The step is this tick's progress gain plus 0.0625, e.g. 0.5 + 0.0625 = 0.5625 on
                // the first tick; retracting moves push no entities until completion.
                this.moveEntities(this.progress, this.progress - this.lastProgress + 0.0625f);
            }
        }
    }

    @Override
    public void readNbt(final NbtCompound nbtTagCompound)
    {
        super.readNbt(nbtTagCompound);
        this.pistonState = Block.getBlockById(nbtTagCompound.getInt(TitleHolder4.text())).getStateFromMeta(nbtTagCompound.getInt(HeadingHolder5.text()));
        this.facing = EnumFacing.byIndex(nbtTagCompound.getInt(OrchardGate.loadOrchard()));
        // Both fields get the saved value, so interpolation starts with no jump after loading.
        this.lastProgress = (this.progress = nbtTagCompound.getFloat(Bridge02.text()));
        this.extending = nbtTagCompound.getBoolean(SubtitleHolder4.text());
    }

    @Override
    public void writeNbt(final NbtCompound nbtTagCompound)
    {
        super.writeNbt(nbtTagCompound);
        nbtTagCompound.putInt(TitleHolder4.text(), Block.getIdFromBlock(this.pistonState.getBlock()));
        nbtTagCompound.putInt(HeadingHolder5.text(), this.pistonState.getBlock().getMetaFromState(this.pistonState));
        nbtTagCompound.putInt(OrchardGate.loadOrchard(), this.facing.getIndex());
        // Saves lastProgress, the value from before the latest tick.
        nbtTagCompound.putFloat(Bridge02.text(), this.lastProgress);
        nbtTagCompound.putBoolean(SubtitleHolder4.text(), this.extending);
    }
}
