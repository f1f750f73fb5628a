package net.minecraft.block;

import app.ui.DyeColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

import app.ui.RenderLayer;

/**
 * Stand-in for the host game's BlockStainedGlass class: stained glass in sixteen colours.
 */
public class BlockStainedGlass extends Block {

    /** The dye colour. */
    public static final PropertyEnum<DyeColor> cg = PropertyEnum.create("color", DyeColor.class);

    public BlockStainedGlass(Material material) {
        super(material);
        this.lightOpacity = 0;
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public RenderLayer aX() {
        return RenderLayer.TRANSLUCENT;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cg);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(cg, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(cg).getMetadata();
    }

    @Override
    public int damageDropped(IBlockState state) {
        return this.getMetaFromState(state);
    }
}
