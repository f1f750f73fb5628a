package app.ui;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

/**
 * What the camera looks like this frame: its offset from the view entity's eyes (read back from
 * the GL matrices) and the rotation factors particles use to face it.
 */
public class RenderView {
    private static final IntBuffer VIEWPORT = GenUtil.createIntBuffer(16);
    private static final FloatBuffer MODELVIEW = BufferUtil.allocateFloatBuffer(16);
    private static final FloatBuffer PROJECTION = BufferUtil.allocateFloatBuffer(16);
    private static final FloatBuffer OBJECT = BufferUtil.allocateFloatBuffer(3);
    private static Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);
    private static float rotationX;
    private static float rotationXZ;
    private static float rotationZ;
    private static float rotationYZ;
    private static float rotationXY;

    /**
     * Reads the current matrices and viewport, projects the screen centre back into the scene to
     * get the camera offset, and derives the facing factors from the player's angles (mirrored
     * for the front view).
     */
    public static void update(EntityPlayer player, boolean flipped) {
        GlState.getFloat(2982, MODELVIEW);
        GlState.getFloat(2983, PROJECTION);
        GenUtil.glGetInteger(2978, VIEWPORT);
        float centreX = (float) ((GenUtil.bufferGet(VIEWPORT, 0) + GenUtil.bufferGet(VIEWPORT, 2)) / 2);
        float centreY = (float) ((GenUtil.bufferGet(VIEWPORT, 1) + GenUtil.bufferGet(VIEWPORT, 3)) / 2);
        GenUtil.gluUnProject(centreX, centreY, 0.0F, MODELVIEW, PROJECTION, VIEWPORT, OBJECT);
        position = new Vec3(GenUtil.bufferGet(OBJECT, 0), GenUtil.bufferGet(OBJECT, 1), GenUtil.bufferGet(OBJECT, 2));
        int sign = flipped ? -1 : 1;
        float pitch = player.rotationPitch;
        float yaw = player.rotationYaw;
        rotationX = MathUtil.cos(yaw * 3.1415927F / 180.0F) * sign;
        rotationZ = MathUtil.sin(yaw * 3.1415927F / 180.0F) * sign;
        // Handed to the particles as right (X, Z) and up (XZ, XY, YZ) vectors of the view.
        rotationXZ = -rotationZ * MathUtil.sin(pitch * 3.1415927F / 180.0F) * sign;
        rotationYZ = rotationX * MathUtil.sin(pitch * 3.1415927F / 180.0F) * sign;
        rotationXY = MathUtil.cos(pitch * 3.1415927F / 180.0F);
    }

    /**
     * The block the camera is in. Inside a liquid cell but above its surface, the block above is
     * returned instead.
     */
    public static Block getBlockAtViewpoint(World world, Entity entity, float partialTicks) {
        double x = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks + position.x;
        double y = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks + position.y;
        double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks + position.z;
        BlockPos pos = new BlockPos(x, y, z);
        IBlockState state = world.getBlockState(pos);
        Block block = state.getBlock();
        if (block.getMaterial().cK()) {
            float gap = 0.0F;
            if (block instanceof BlockLiquid) {
                gap = BlockLiquid.A(state.getValue(BlockLiquid.LEVEL)) - 0.11111111F;
            }
            if (y >= (double) (pos.getY() + 1 - gap)) {
                block = world.getBlockState(pos.up()).getBlock();
            }
        }
        return block;
    }

    public static Vec3 getCameraPosition() {
        return position;
    }

    public static float getRotationX() {
        return rotationX;
    }

    public static float getRotationXZ() {
        return rotationXZ;
    }

    public static float getRotationZ() {
        return rotationZ;
    }

    public static float getRotationYZ() {
        return rotationYZ;
    }

    public static float getRotationXY() {
        return rotationXY;
    }
}
