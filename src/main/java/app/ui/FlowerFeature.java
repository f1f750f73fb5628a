/*
 * Scatters one configured flower type. setFlowerType caches the block and its typed state.
 * generate makes 64 random tries around the start, writing that state into an air cell when
 * this.flower.f accepts it; in a Nether provider the cell must also be below y 255. It always
 * returns true.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.state.IBlockState;

public class FlowerFeature extends Feature {
    private BlockFlower flower;
    private IBlockState flowerState;

    public FlowerFeature(BlockFlower block, BlockFlower.EnumFlowerType type) {
        this.setFlowerType(block, type);
    }

    /**
     * Can be called again to reuse one instance for another flower, because generate reads only
     * these two fields.
     */
    public void setFlowerType(BlockFlower block, BlockFlower.EnumFlowerType type) {
        this.flower = block;
        this.flowerState = block.getDefaultState().withProperty(block.getTypeProperty(), type);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (int i = 0; i < 64; ++i) {
            BlockPos pos2 = pos.offset(GenUtil.randomInt(random, 8) - GenUtil.randomInt(random, 8), GenUtil.randomInt(random, 4) - GenUtil.randomInt(random, 4), GenUtil.randomInt(random, 8) - GenUtil.randomInt(random, 8));

            if (world.isAirAt(pos2) && (!world.provider.isNether() || pos2.getY() < 255) && this.flower.f(world, pos2, this.flowerState)) {
                world.setBlockState(pos2, this.flowerState, 2);
            }
        }

        return true;
    }
}
