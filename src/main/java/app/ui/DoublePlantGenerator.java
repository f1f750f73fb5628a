/*
 * Scatters double plants of the type given to setPlantType, which must be called before generate.
 * It makes 64 random tries around position and returns true if any try placed a plant.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.BlockDoublePlant;

public class DoublePlantGenerator extends Feature
{
    private BlockDoublePlant.EnumPlantType plantType;

    public void setPlantType(BlockDoublePlant.EnumPlantType type)
    {
        this.plantType = type;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos position)
    {
        boolean flag = false;

        for (int i = 0; i < 64; ++i)
        {
            BlockPos blockpos1 = position.offset(GenUtil.nextInt(rand, 8) - GenUtil.nextInt(rand, 8), GenUtil.nextInt(rand, 4) - GenUtil.nextInt(rand, 4), GenUtil.nextInt(rand, 8) - GenUtil.nextInt(rand, 8));

            // A try needs air, a y below 254 when the provider is the Nether, and canPlaceBlockAt
            // to accept the spot.
            if (world.isAirAt(blockpos1) && (!world.provider.isNether() || blockpos1.getY() < 254) && Blocks2.doublePlantBlock.canPlaceBlockAt(world, blockpos1))
            {
                Blocks2.doublePlantBlock.a(world, blockpos1, this.plantType, 2);
                flag = true;
            }
        }

        return flag;
    }
}
