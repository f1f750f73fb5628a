/*
 * Renders blocks by dispatching on the block's render type. Type 3 goes through a baked model
 * rendered by the Pipeline, type 1 goes to the liquid renderer, type 2 only draws damage through
 * the fluid renderer, and -1 or any other value draws nothing. Models come from
 * modelShaper.getMapColor, with a weighted part chosen by position when smooth lighting is on.
 * Multipart models are resolved through ReflectCalls with the block's extended state. In-world
 * rendering turns any failure into a crash report, and a resource reload only reloads the liquid
 * renderer.
 */
package app.ui;

import app.data.BufferDebugHooks;
import app.bridge2.StringProvider;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public class BlockRenderer implements ResourceListener
{
    private BlockMapColors modelShaper;
    private final GameSettings config;
    private final Pipeline pipeline = new Pipeline();
    private final FluidRenderer fluidRenderer = new FluidRenderer();
    private final LiquidRenderer liquidRenderer = new LiquidRenderer();
    private static final String classId = "CL_00002520";

    public BlockRenderer(BlockMapColors modelShapes, GameSettings config)
    {
        this.modelShaper = modelShapes;
        this.config = config;
    }

    public BlockMapColors getModelShaper()
    {
        return modelShaper;
    }

    /**
     * Acts only for render type 3. A multipart model is rendered once for each render layer where
     * the reflective blockMethod4 call on the block returns true. Each pass calls SORT_HOOK with
     * that layer, applies the extended state, wraps the result with blockLayerIn and renders into
     * the default ModelCache buffer. Any other model is wrapped and rendered once.
     */
    public void renderBlock(IBlockState blockStateIn, BlockPos blockPosIn, TextureAnimation blockLayerIn, BlockAccess2 blockAccessIn)
    {
        Block block = blockStateIn.getBlock();
        int i = block.getRenderType();

        if (i == 3)
        {
            blockStateIn = block.getActualState(blockStateIn, blockAccessIn, blockPosIn);
            BakedRule ibakedmodel = modelShaper.getMapColor(blockStateIn);

            if (ReflectCalls.MULTIPART_CHECK.isInstance(ibakedmodel))
            {
                IBlockState iblockstate1 = (IBlockState)ReflectCalls.callObject(block, ReflectCalls.EXTENDED_STATE, blockStateIn, blockAccessIn, blockPosIn);
                RenderLayer[] layers = RenderLayer.values();
                int count = layers.length;

                for (int index = 0; index < count; ++index)
                {
                    RenderLayer layer = layers[index];

                    if (ReflectCalls.callBoolean(block, ReflectCalls.blockMethod4, layer))
                    {
                        ReflectCalls.callStatic(ReflectCalls.SORT_HOOK, layer);
                        BakedRule bakedModel = (BakedRule)ReflectCalls.callObject(ibakedmodel, ReflectCalls.APPLY_STATE, iblockstate1);
                        BakedRule b = (new BakedRuleBuilder.Builder(bakedModel, blockLayerIn)).build();
                        pipeline.render(blockAccessIn, b, blockStateIn, blockPosIn, ModelCache.getDefault().getCache());
                    }
                }

                // Returning here keeps the unresolved multipart model from also going through the
                // single-model path below.
                return;
            }

            BakedRule b = (new BakedRuleBuilder.Builder(ibakedmodel, blockLayerIn)).build();
            pipeline.render(blockAccessIn, b, blockStateIn, blockPosIn, ModelCache.getDefault().getCache());
        }
    }

    /**
     * Returns what the liquid renderer or Pipeline reports, and false for type -1, type 2 and any
     * unknown type. While DisplayConfig.isSourcePlaying() is true, BufferDebugHooks.begin and end
     * bracket the render call on the same buffer.
     */
    public boolean renderBlockInWorld(IBlockState blockStateIn, BlockPos blockPosIn, BlockAccess2 blockAccessIn, BufferBuilder bufferBuilderIn)
    {
        try
        {
            int i = blockStateIn.getBlock().getRenderType();

            if (i == -1)
            {
                return false;
            }
            else
            {
                switch (i)
                {
                    case 1:
                        if (DisplayConfig.isSourcePlaying())
                        {
                            BufferDebugHooks.begin(blockStateIn, blockPosIn, blockAccessIn, bufferBuilderIn);
                        }

                        boolean flag5 = liquidRenderer.render(blockAccessIn, blockStateIn, blockPosIn, bufferBuilderIn);

                        if (DisplayConfig.isSourcePlaying())
                        {
                            BufferDebugHooks.end(bufferBuilderIn);
                        }

                        return flag5;

                    case 2:
                        return false;

                    case 3:
                        BakedRule ibakedmodel = getModelForState(blockStateIn, blockAccessIn, blockPosIn);

                        if (DisplayConfig.isSourcePlaying())
                        {
                            BufferDebugHooks.begin(blockStateIn, blockPosIn, blockAccessIn, bufferBuilderIn);
                        }

                        boolean flag = pipeline.render(blockAccessIn, ibakedmodel, blockStateIn, blockPosIn, bufferBuilderIn);

                        if (DisplayConfig.isSourcePlaying())
                        {
                            BufferDebugHooks.end(bufferBuilderIn);
                        }

                        return flag;

                    default:
                        return false;
                }
            }
        }
        catch (Throwable throwable)
        {
            // Any Throwable, including one from model lookup or rendering, is rethrown as a
            // ReportedException whose crash report carries the block position, the block and its
            // metadata.
            CrashReport crashreport = CrashReport.fromThrowable(throwable, StringProvider.getCrashTitle());
            CrashReportCategory crashreportcategory = crashreport.addCategory(StringProvider.getCrashDetailTitle());
            CrashReportCategory.addBlockDetails(crashreportcategory, blockPosIn, blockStateIn.getBlock(), blockStateIn.getBlock().getMetaFromState(blockStateIn));
            throw new ReportedException(crashreport);
        }
    }

    public Pipeline getPipeline()
    {
        return pipeline;
    }

    /**
     * Looks up the model for the state exactly as given, without resolving actual state or
     * multipart parts. With a non-null position and smooth lighting, a weighted model picks its
     * part from MathUtil.toLong(pos).
     */
    private BakedRule getBlockModel(IBlockState state, BlockPos pos)
    {
        BakedRule ibakedmodel = modelShaper.getMapColor(state);

        if (pos != null && config.smoothLighting && ibakedmodel instanceof WeightedModelPart)
        {
            ibakedmodel = ((WeightedModelPart)ibakedmodel).getPart(MathUtil.toLong(pos));
        }

        return ibakedmodel;
    }

    /**
     * Resolves the state the way renderBlock does, applies the weighted-part choice, then the
     * multipart extended-state step, and returns the final model for Pipeline.render.
     */
    public BakedRule getModelForState(IBlockState state, BlockAccess2 worldAccess, BlockPos pos)
    {
        Block block = state.getBlock();

        // Debug worlds skip getActualState; elsewhere an Exception from it is swallowed and the
        // state passed in is used unchanged.
        if (worldAccess.getWorldType() != GameType.DEBUG)
        {
            try
            {
                state = block.getActualState(state, worldAccess, pos);
            }
            catch (Exception e)
            {
            }
        }

        BakedRule ibakedmodel = modelShaper.getMapColor(state);

        if (pos != null && config.smoothLighting && ibakedmodel instanceof WeightedModelPart)
        {
            ibakedmodel = ((WeightedModelPart)ibakedmodel).getPart(MathUtil.toLong(pos));
        }

        if (ReflectCalls.MULTIPART_CHECK.isInstance(ibakedmodel))
        {
            IBlockState iblockstate1 = (IBlockState)ReflectCalls.callObject(block, ReflectCalls.EXTENDED_STATE, state, worldAccess, pos);
            ibakedmodel = (BakedRule)ReflectCalls.callObject(ibakedmodel, ReflectCalls.APPLY_STATE, iblockstate1);
        }

        return ibakedmodel;
    }

    /**
     * Type 2 draws damage through the fluid renderer. Type 3 looks up the model with a null
     * position, so no weighted part is chosen, and renders it with the damage value. Other types
     * draw nothing.
     */
    public void renderBlockDamage(IBlockState state, float damage)
    {
        int i = state.getBlock().getRenderType();

        if (i != -1)
        {
            switch (i)
            {
                case 2:
                    fluidRenderer.renderDamage(state.getBlock(), damage);
                    break;

                case 3:
                    BakedRule ibakedmodel = getBlockModel(state, (BlockPos)null);
                    pipeline.render(ibakedmodel, state, damage, true);
            }
        }
    }

    /**
     * The layer argument is not consulted. The result is true only for render type 2, so a type 3
     * block gives false, and a null block gives false.
     */
    public boolean canRenderInLayer(Block blockIn, int layer)
    {
        if (blockIn == null)
        {
            return false;
        }
        else
        {
            int i = blockIn.getRenderType();
            return i == 3 ? false : i == 2;
        }
    }

    /**
     * A resource reload touches only the liquid renderer.
     */
    @Override
    public void onResourceManagerReload(ResourcePack resourceManager)
    {
        liquidRenderer.reload();
    }
}
