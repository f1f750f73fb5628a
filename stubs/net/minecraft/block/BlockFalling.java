package net.minecraft.block;

import java.util.Random;

import app.ui.BlockPos;
import app.ui.FallingBlockEntity;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockFalling class: block that falls when nothing is below it (sand, gravel):
 * placed or beside a change, it looks two ticks later and falls as a {@link FallingBlockEntity}.
 */
public class BlockFalling extends Block {

    /** While true (during world generation) falling blocks drop at once instead of as entities. */
    public static boolean fallInstantly;

    public BlockFalling(Material material) {
        super(material);
    }

    /** Whether a falling block may fall into the position: air, fire or liquid. */
    public static boolean C(World world, BlockPos pos) {
        Block block = world.getBlockState(pos).getBlock();
        Material material = block.getMaterial();
        return block instanceof BlockFire || material == Material.air || material == Material.water || material == Material.lava;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, IBlockState state) {
        world.sendBlockEvent(pos, this, 2);
    }

    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        world.sendBlockEvent(pos, this, 2);
    }

    /** Falls while nothing holds it up: as an entity, or at once to the ground during world generation. */
    @Override
    public void b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (world.isRemote || pos.getY() <= 0 || !C(world, pos.down())) {
            return;
        }
        if (!fallInstantly) {
            world.spawnEntityInWorld(new FallingBlockEntity(world, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, state));
            return;
        }
        world.setBlockToAir(pos);
        BlockPos ground = pos.down();
        while (ground.getY() > 0 && C(world, ground.down())) {
            ground = ground.down();
        }
        world.setBlockState(ground, state, 3);
    }

    /** Called when a falling block of this kind has landed at the position. */
    public void onEndFalling(World world, BlockPos pos) {
    }
}
