/*
 * Maps quartz block states to fixed model locations chosen only by quartz type. Chiseled and the
 * three line orientations each get their own location, and the line orientations share one model
 * name with different variants. Any other type takes the default location.
 */
package app.ui;

import app.bridge2.StringProvider;
import net.minecraft.block.BlockQuartz;
import net.minecraft.block.state.IBlockState;

class QuartzColorResolver extends BlockStateMapperBase {
    /**
     * Held only as a back reference; getModelResourceLocation does not use it.
     */
    final BlockMapColors owner;

    QuartzColorResolver(BlockMapColors colors) { owner = colors; }

    @Override
    protected ModelLocation getModelResourceLocation(IBlockState state) {
        BlockQuartz.EnumType type = state.getValue(BlockQuartz.cm);

        // For example, LINES_X yields model name oba with variant obw.
        switch (type) {
            case CHISELED:
                return new ModelLocation(StringProvider.obs(), StringProvider.obm());
            case LINES_Y:
                return new ModelLocation(StringProvider.oba(), StringProvider.obz());
            case LINES_X:
                return new ModelLocation(StringProvider.oba(), StringProvider.obw());
            case LINES_Z:
                return new ModelLocation(StringProvider.oba(), StringProvider.obu());
            default:
            return new ModelLocation(StringProvider.obv(), StringProvider.obm());
        }
    }
}
