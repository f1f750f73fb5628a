/*
 * Maps items to baked models: register stores a location and its baked result under a key packing
 * item id and variant, registerProvider adds a per-item callback, and resolve checks the cache,
 * then the callback, then falls back to the baker's missing model. rebake rebuilds each cached
 * result from the stored locations.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;

import app.util.GenUtil;

public class ModelRegistry
{
    private final Map<Integer, ModelLocation> models = GenUtil.newHashMap();
    private final Map<Integer, BakedRule> bakedModels = GenUtil.newHashMap();
    private final Map<Item, ModelProvider> providers = GenUtil.newHashMap();
    private final ModelManager baker;

    public ModelRegistry(ModelManager baker)
    {
        this.baker = baker;
    }

    public TextureAnimation getModel(Item item)
    {
        return this.getModel(item, 0);
    }

    public TextureAnimation getModel(Item item, int meta)
    {
        return this.resolve(new ItemStack(item, 1, meta)).getTransforms();
    }

    public BakedRule resolve(ItemStack stack)
    {
        Item item = stack.getItem();
        int i = this.getVariant(stack);
        // A registered variant beats the provider; provider results are fetched from the baker on
        // each call and not stored here.
        BakedRule model = this.getCachedModel(item, i);

        if (model == null)
        {
            ModelProvider provider = (ModelProvider)GenUtil.mapGet(this.providers, item);

            if (provider != null)
            {
                model = this.baker.getModel(provider.provide(stack));
            }
        }

        if (model == null)
        {
            model = this.baker.getMissingModel();
        }

        return model;
    }

    protected int getVariant(ItemStack stack)
    {
        // Damageable stacks ignore metadata and use variant 0, so all damage values share one
        // model.
        return stack.isDamageable() ? 0 : stack.getMetadata();
    }

    protected BakedRule getCachedModel(Item item, int variant)
    {
        return (BakedRule)GenUtil.mapGet(this.bakedModels, GenUtil.boxInt(this.makeKey(item, variant)));
    }

    // Item id in the upper bits, variant in the lower 16 bits
    private int makeKey(Item item, int variant)
    {
        // For item id 5 and variant 3 the key is 5 << 16 | 3 = 327683.
        return Item.getIdFromItem(item) << 16 | variant;
    }

    public void register(Item item, int variant, ModelLocation location)
    {
        GenUtil.mapPut(this.models, GenUtil.boxInt(this.makeKey(item, variant)), location);
        GenUtil.mapPut(this.bakedModels, GenUtil.boxInt(this.makeKey(item, variant)), this.baker.getModel(location));
    }

    public void registerProvider(Item item, ModelProvider provider)
    {
        GenUtil.mapPut(this.providers, item, provider);
    }

    public ModelManager getBaker()
    {
        return this.baker;
    }

    public void rebake()
    {
        // Clearing first and then re-baking each stored location replaces every cached result with
        // the baker's current output.
        GenUtil.mapClear(this.bakedModels);
        Iterator iterator = GenUtil.setIterator(GenUtil.entrySet(this.models));

        while (GenUtil.hasNext(iterator))
        {
            Map.Entry<Integer, ModelLocation> entry = (Map.Entry)GenUtil.next(iterator);
            GenUtil.mapPut(this.bakedModels, (Integer)GenUtil.entryKey(entry), this.baker.getModel((ModelLocation)GenUtil.entryValue(entry)));
        }
    }
}
