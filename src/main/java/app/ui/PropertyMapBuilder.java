package app.ui;

import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

/**
 * Maps a block's states to model locations by rule: the value of a naming property (plus a
 * suffix) gives the model name, otherwise the block's registry name; the properties it is told to
 * drop are left out of the variant.
 */
public class PropertyMapBuilder extends BlockStateMapperBase {
    private final IProperty nameProperty;
    private final String suffix;
    private final List<IProperty> ignored;

    private PropertyMapBuilder(IProperty nameProperty, String suffix, List<IProperty> ignored) {
        this.nameProperty = nameProperty;
        this.suffix = suffix;
        this.ignored = ignored;
    }

    @Override
    protected ModelLocation getModelResourceLocation(IBlockState state) {
        Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
        String name;
        if (this.nameProperty == null) {
            name = GenUtil.stringOf(Block.REGISTRY.getNameForObject(state.getBlock()));
        } else {
            name = this.nameProperty.a((Comparable) GenUtil.remove(map, this.nameProperty));
        }
        if (this.suffix != null) {
            name = GenUtil.toStr(GenUtil.append(new StringBuilder(name), this.suffix));
        }
        for (int i = 0; i < GenUtil.size(this.ignored); ++i) {
            GenUtil.remove(map, GenUtil.get(this.ignored, i));
        }
        return new ModelLocation(name, this.getPropertyString(map));
    }

    /** Collects the rule. */
    public static class Builder {
        private IProperty nameProperty;
        private String suffix;
        private final List<IProperty> ignored = GenUtil.newArrayList();

        /**
         * The first single value-type property named becomes the naming property (a variant,
         * type or colour); every other property given is dropped from the variant.
         */
        public Builder withProperties(IProperty... properties) {
            if (this.nameProperty == null && properties.length == 1 && properties[0] instanceof PropertyEnum && !(properties[0] instanceof PropertyDirection)) {
                this.nameProperty = properties[0];
            } else {
                for (IProperty property : properties) {
                    GenUtil.add(this.ignored, property);
                }
            }
            return this;
        }

        public Builder withSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public PropertyMapBuilder build() {
            return new PropertyMapBuilder(this.nameProperty, this.suffix, this.ignored);
        }
    }
}
