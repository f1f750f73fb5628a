package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockFlower class: small flower of one colour group; its type property holds the flowers of that group.
 */
public class BlockFlower extends BlockBush {

    /** The two flower blocks: yellow and red flowers. */
    public static enum EnumFlowerColor {
        YELLOW, RED;

        private BlockFlower block;

        /** The flower block of this colour group. */
        public BlockFlower bW() {
            return this.block;
        }
    }

    /** The flower types, each in one colour group. */
    public static enum EnumFlowerType {
        DANDELION(EnumFlowerColor.YELLOW), POPPY(EnumFlowerColor.RED), BLUE_ORCHID(EnumFlowerColor.RED),
        ALLIUM(EnumFlowerColor.RED), HOUSTONIA(EnumFlowerColor.RED), RED_TULIP(EnumFlowerColor.RED),
        ORANGE_TULIP(EnumFlowerColor.RED), WHITE_TULIP(EnumFlowerColor.RED), PINK_TULIP(EnumFlowerColor.RED),
        OXEYE_DAISY(EnumFlowerColor.RED);

        private final EnumFlowerColor color;

        EnumFlowerType(EnumFlowerColor color) {
            this.color = color;
        }

        /** The colour group, which tells the block. */
        public EnumFlowerColor bU() {
            return this.color;
        }

        /** The metadata value: the position among the types of the same colour group. */
        public int getMeta() {
            int meta = 0;
            for (EnumFlowerType type : values()) {
                if (type == this) {
                    return meta;
                }
                if (type.color == this.color) {
                    ++meta;
                }
            }
            return meta;
        }

        /** The type's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumFlowerType byColorAndMeta(EnumFlowerColor color, int meta) {
            EnumFlowerType first = null;
            for (EnumFlowerType type : values()) {
                if (type.color == color) {
                    if (first == null) {
                        first = type;
                    }
                    if (type.getMeta() == meta) {
                        return type;
                    }
                }
            }
            return first;
        }
    }

    private static EnumFlowerColor creating;
    private final EnumFlowerColor color;

    public BlockFlower(EnumFlowerColor color) {
        super(prepare(color));
        this.color = color;
        color.block = this;
    }

    private static Material prepare(EnumFlowerColor color) {
        creating = color;
        return Material.jT;
    }

    private static PropertyEnum<EnumFlowerType> typeProperty(EnumFlowerColor color) {
        List<EnumFlowerType> types = new ArrayList<>();
        for (EnumFlowerType t : EnumFlowerType.values()) {
            if (t.color == color) {
                types.add(t);
            }
        }
        return PropertyEnum.create("type", EnumFlowerType.class, types.toArray(new EnumFlowerType[0]));
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, typeProperty(creating));
    }

    /** The property holding this block's flower type. */
    public IProperty<EnumFlowerType> getTypeProperty() {
        return (IProperty<EnumFlowerType>) this.getBlockState().getProperties().iterator().next();
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(this.getTypeProperty(), EnumFlowerType.byColorAndMeta(this.color, meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(this.getTypeProperty()).getMeta();
    }

    @Override
    public int damageDropped(IBlockState state) {
        return this.getMetaFromState(state);
    }
}
