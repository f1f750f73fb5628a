package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockSilverfish class: monster egg block that looks like stone or stone bricks.
 */
public class BlockSilverfish extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumType {
        STONE, COBBLESTONE, STONEBRICK, MOSSY_STONEBRICK, CRACKED_STONEBRICK, CHISELED_STONEBRICK;

        /** The metadata value of this variant. */
        public int bL() {
            return this.ordinal();
        }

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumType fromMeta(int meta) {
            EnumType[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }

        /** The plain block state this variant looks like. */
        public IBlockState cy() {
            switch (this) {
                case STONEBRICK:
                    return stoneBrickState(BlockStoneBrick.EnumType.DEFAULT);
                case MOSSY_STONEBRICK:
                    return stoneBrickState(BlockStoneBrick.EnumType.MOSSY);
                case CRACKED_STONEBRICK:
                    return stoneBrickState(BlockStoneBrick.EnumType.CRACKED);
                case CHISELED_STONEBRICK:
                    return stoneBrickState(BlockStoneBrick.EnumType.CHISELED);
                default:
                    for (Block block : Block.REGISTRY) {
                        if (block instanceof BlockStone) {
                            return block.getDefaultState();
                        }
                    }
                    return null;
            }
        }

        /** The variant that looks like the given plain state. */
        public static EnumType x(IBlockState state) {
            for (EnumType type : values()) {
                if (state == type.cy()) {
                    return type;
                }
            }
            return STONE;
        }

        private static IBlockState stoneBrickState(BlockStoneBrick.EnumType type) {
            for (Block block : Block.REGISTRY) {
                if (block instanceof BlockStoneBrick) {
                    return block.getDefaultState().withProperty(BlockStoneBrick.cm, type);
                }
            }
            return null;
        }
    }

    /** The variant property. */
    public static final PropertyEnum<EnumType> cm = PropertyEnum.create("variant", EnumType.class);

    public BlockSilverfish(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cm);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(cm, EnumType.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(cm).ordinal();
    }

    /** Whether a silverfish can hide in a block of the given state. */
    public static boolean w(IBlockState state) {
        for (EnumType type : EnumType.values()) {
            if (state == type.cy()) {
                return true;
            }
        }
        return false;
    }
}
