/*
 * The resolved effects, cached per metadata in the metadata case, drive drinking, the throw for
 * splash metadata, the glint, the display name, and a tooltip listing scaled attribute modifiers.
 * For drinking, onItemRightClick starts use and onItemUseFinish applies the effects and returns a
 * glass bottle. getSubItems builds a static map from distinct effect lists to one metadata each;
 * the map is filled on first use and shared by all instances.
 */
package app.ui;

import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bridge2.AmplifierKeyPrefix;
import app.bridge2.AttributeNameKeyPrefix;
import app.bridge2.CustomEffectsKey;
import app.bridge2.EmptyPotionNameKey;
import app.bridge2.ModifiersHeaderKey;
import app.bridge2.NegativeModifierKeyPrefix;
import app.bridge2.NoEffectsKey;
import app.bridge2.PositiveModifierKeyPrefix;
import app.bridge2.PotionNameSuffix;
import app.bridge2.SplashPrefixKey;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Potions item whose effects come from NBT custom effects when present, otherwise from the damage
 * value (meta).
 */
public class PotionItem2 extends Item {
    /**
     * Per-instance cache from metadata to PotionHelper's effect list, filled lazily by getEffects
     * and getEffectsForMeta and never invalidated; callers receive the cached list itself.
     */
    private Map<Integer, List<PotionEffect>> effectsByMeta = GenUtil.newHashMap();
    /**
     * Static, so it is built once for every instance; it is keyed by effect list, so metadata
     * values with equal lists end up as one entry.
     */
    private static final Map<List<PotionEffect>, Integer> metaSets = GenUtil.newLinkedHashMap();

    public PotionItem2() {
        setMaxStackSize(1);
        setHasSubtypes(true);
        setMaxDamage(0);
        setCreativeTab(CreativeTabs.PRISMARINE);
    }

    /**
     * Returns a list of potion effects for the specified itemstack.
     */
    public List<PotionEffect> getEffects(ItemStack stack) {
        // A custom-effect tag takes precedence even when its list is empty, in which case the
        // stack has no effects regardless of metadata.
        if (stack.hasTagCompound() && stack.getTagCompound().hasTagType(CustomEffectsKey.value(), 9)) {
            List<PotionEffect> list = GenUtil.newArrayList();
            // Entries are read as compound tags, and any entry that readNbt turns into null is
            // skipped; this list is rebuilt on every call rather than cached.
            NbtList tagList = stack.getTagCompound().getList(CustomEffectsKey.value(), 10);

            for (int i = 0; i < tagList.size(); ++i) {
                NbtCompound compound = tagList.getCompoundAt(i);
                PotionEffect effect = PotionEffect.readNbt(compound);

                if (effect != null) {
                    GenUtil.add(list, effect);
                }
            }

            return list;
        } else {
            List<PotionEffect> list = (List)GenUtil.mapGet(effectsByMeta, GenUtil.boxInt(stack.getMetadata()));

            if (list == null) {
                list = PotionHelper.getPotionEffects(stack.getMetadata(), false);
                GenUtil.mapPut(effectsByMeta, GenUtil.boxInt(stack.getMetadata()), list);
            }

            return list;
        }
    }

    /**
     * Returns a list of effects for the specified potion damage value.
     *  
     * @param meta The damage value to retrieve the effects for.
     */
    public List<PotionEffect> getEffectsForMeta(int meta) {
        List<PotionEffect> list = (List)GenUtil.mapGet(effectsByMeta, GenUtil.boxInt(meta));

        if (list == null) {
            list = PotionHelper.getPotionEffects(meta, false);
            GenUtil.mapPut(effectsByMeta, GenUtil.boxInt(meta), list);
        }

        return list;
    }

    /**
     * Applies the potion's effects once drinking has finished and hands back the empty bottle.
     */
    @Override
    public ItemStack onItemUseFinish(ItemStack stack, World worldIn, EntityPlayer player) {
        // The stack is shrunk first because the bottle handling below relies on the reduced count.
        if (!player.capabilities.isCreativeMode) {
            --stack.stackSize;
        }

        // Effects are applied only where the world is not remote; each is added as a new
        // PotionEffect built from the list entry rather than as the entry object.
        if (!worldIn.isRemote) {
            List<PotionEffect> list = getEffects(stack);

            if (list != null) {
                Iterator iterator = GenUtil.iterator(list);

                while (GenUtil.hasNext(iterator)) {
                	PotionEffect PotionEffect = (PotionEffect) GenUtil.next(iterator);
                    player.addPotionEffect(new PotionEffect(PotionEffect));
                }
            }
        }

        // The statistic is looked up by this item's numeric id.
        player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);

        if (!player.capabilities.isCreativeMode) {
            // Drinking the last potion replaces the stack with a glass bottle; otherwise the
            // bottle goes into the inventory and the shrunk stack is returned. Creative players
            // keep the potion and get no bottle.
            if (stack.stackSize <= 0) {
                return new ItemStack(ResourceKeys.glassBottle);
            }

            player.inventory.addItemStackToInventory(new ItemStack(ResourceKeys.glassBottle));
        }

        return stack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.DRINK;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn) {
        // Splash metadata is thrown at once instead of drunk; other metadata starts a use of
        // length 32 that ends in onItemUseFinish.
        if (isSplashPotion(itemStackIn.getMetadata())) {
            if (!playerIn.capabilities.isCreativeMode) {
                --itemStackIn.stackSize;
            }

            // With random value r, pitch is 0.4 / (0.8 + 0.4r); for example, r = 0.5 gives 0.4.
            worldIn.playSoundAtEntity((Entity) playerIn, StringProvider.throwSound(), 0.5F, 0.4F / (GenUtil.nextFloat(itemRand) * 0.4F + 0.8F));

            if (!worldIn.isRemote) {
                worldIn.spawnEntityInWorld(new ThrownSplashPotion(worldIn, playerIn, itemStackIn));
            }

            playerIn.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
            return itemStackIn;
        } else {
            playerIn.setItemInUse(itemStackIn, this.getMaxItemUseDuration(itemStackIn));
            return itemStackIn;
        }
    }

    public static boolean isSplashPotion(int meta) {
        // Bit 0x4000 (16384) marks splash metadata; getSubItems sets it for one half of its
        // candidates.
        if ((meta & 0x4000) != 0) {
            return true;
        }

        return false;
    }

    public int getColorForMeta(int meta) {
        return PotionHelper.getLiquidColor(meta, false);
    }

    /**
     * @param renderPass The renderpass index (0 to max.)
     */
    @Override
    public int getColorFromItemStack(ItemStack stack, int renderPass) {
        // Only render pass 0 is tinted with the metadata's liquid color; later passes return the
        // constant 16777215.
        return renderPass > 0 ? 16777215 : this.getColorForMeta(stack.getMetadata());
    }

    public boolean isInstantMeta(int meta) {
        List<PotionEffect> list = getEffectsForMeta(meta);

        // True as soon as one effect's Potions type reports isAmplifiable; a null or empty list,
        // or no such effect, gives false.
        if (list != null && !GenUtil.listIsEmpty(list)) {
            Iterator iterator = GenUtil.iterator(list);
            PotionEffect PotionEffect;

            do {
                if (!GenUtil.hasNext(iterator)) {
                    return false;
                }

                PotionEffect = (PotionEffect)GenUtil.next(iterator);
            } while (!Potions.BY_ID[PotionEffect.getType()].isAmplifiable());

            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getItemStackDisplayName(ItemStack stack) {
        // Metadata 0 always shows the empty-potion name, whatever its tag holds.
        if (stack.getMetadata() == 0) {
            return GenUtil.trim(TextComponents.translate(EmptyPotionNameKey.value()));
        } else {
            String s = StringProvider.baseText();

            // Splash stacks get the translated splash prefix and a separator in front of the
            // effect name.
            if (isSplashPotion(stack.getMetadata())) {
                s = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.stringValueOf(GenUtil.trim(TextComponents.translate(SplashPrefixKey.value())))), StringProvider.separator()));
            }

            List<PotionEffect> list = ResourceKeys.potion.getEffects(stack);

            if (list != null && !GenUtil.listIsEmpty(list)) {
                // Only the first effect names the potion: its name plus the suffix is translated
                // and appended to the prefix.
                String effectName = ((PotionEffect)GenUtil.listGet(list, 0)).getName();
                effectName = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.stringValueOf(effectName)), PotionNameSuffix.value()));
                return GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.stringValueOf(s)), GenUtil.trim(TextComponents.translate(effectName))));
            } else {
                // Without effects, the name is the metadata's translated prefix key, a separator
                // and the parent's display name; the splash prefix is not used in this branch.
                String prefixKey = PotionHelper.getPrefixKey(stack.getMetadata());
                return GenUtil.buildString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringValueOf(GenUtil.trim(TextComponents.translate(prefixKey)))), StringProvider.separator()), super.getItemStackDisplayName(stack)));
            }
        }
    }

    /**
     * Adds the potion's effects and the attribute modifiers they cause to the tooltip.
     */
    @Override
    public void addInformation(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // Metadata 0 adds no tooltip lines at all.
        if (stack.getMetadata() != 0) {
            List<PotionEffect> list = ResourceKeys.potion.getEffects(stack);
            // Collects scaled modifiers keyed by attribute name across all effects, so they are
            // listed together after the effect lines; one attribute can hold several modifiers.
            Multimap<String, AttributeModifier> multimap = (Multimap) GenUtil.newMultimap();

            if (list != null && !GenUtil.listIsEmpty(list)) {
                Iterator<PotionEffect> iterator = GenUtil.iterator(list);

                while (GenUtil.hasNext(iterator)) {
                    PotionEffect PotionEffect = (PotionEffect) GenUtil.next(iterator);
                    String line = GenUtil.trim(TextComponents.translate(PotionEffect.getName()));
                    Potions potion = Potions.BY_ID[PotionEffect.getType()];
                    Map<Attribute2, AttributeModifier> map = potion.getAttributeModifiers();

                    if (map != null && GenUtil.mapSize(map) > 0) {
                        Iterator iterator1 = GenUtil.setIterator(GenUtil.entrySet(map));

                        while (GenUtil.hasNext(iterator1)) {
                            Map.Entry<Attribute2, AttributeModifier> entry = (Map.Entry) GenUtil.next(iterator1);
                            AttributeModifier modifier = (AttributeModifier) GenUtil.getValue(entry);
                            // Each modifier is rebuilt with an amount scaled by the potion for
                            // this effect's level, keeping its name and operation.
                            AttributeModifier scaledModifier = new AttributeModifier(modifier.getName(), potion.scaleModifierAmount(PotionEffect.getLevel(), modifier), modifier.getOperation());
                            GenUtil.multimapPut(multimap, ((Attribute2) GenUtil.getKey(entry)).getName(), scaledModifier);
                        }
                    }

                    // Level 0 shows no amplifier; higher levels append the translation of the
                    // amplifier key plus the level number.
                    if (PotionEffect.getLevel() > 0) {
                        line = GenUtil.buildString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringValueOf(line)), StringProvider.separator()), GenUtil.trim(TextComponents.translate(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(AmplifierKeyPrefix.value()), PotionEffect.getLevel()))))));
                    }

                    // Only effects with an amount above 20 get the Potions.describe text, wrapped
                    // in the duration open and close strings.
                    if (PotionEffect.getAmount() > 20) {
                        line = GenUtil.buildString(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringValueOf(line)), StringProvider.durationOpen()), Potions.describe(PotionEffect)), StringProvider.durationClose()));
                    }

                    // Harmful effects are colored red; the rest use the normal color.
                    if (potion.isHarmful()) {
                        GenUtil.add(tooltip, GenUtil.buildString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.RED), line)));
                    } else {
                        GenUtil.add(tooltip, GenUtil.buildString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.NORMAL), line)));
                    }
                }
            } else {
                String s = GenUtil.trim(TextComponents.translate(NoEffectsKey.value()));
                GenUtil.add(tooltip, GenUtil.buildString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.NORMAL), s)));
            }

            // The modifier section starts with a base-text line and a dark purple header.
            if (!GenUtil.multimapIsEmpty(multimap)) {
                GenUtil.add(tooltip, StringProvider.baseText());
                GenUtil.add(tooltip, GenUtil.buildString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.DARK_PURPLE), TextComponents.translate(ModifiersHeaderKey.value()))));
                Iterator iterator = GenUtil.collectionIterator(GenUtil.entries(multimap));

                while (GenUtil.hasNext(iterator)) {
                	Map.Entry<String, AttributeModifier> entry = (Map.Entry) GenUtil.next(iterator);
                    AttributeModifier modifier = (AttributeModifier) GenUtil.getValue(entry);
                    double amount = modifier.getAmount();
                    double shownAmount;

                    // Operations 1 and 2 are shown multiplied by 100, so 0.2 displays as 20; any
                    // other operation shows the raw amount.
                    if (modifier.getOperation() != 1 && modifier.getOperation() != 2) {
                        shownAmount = modifier.getAmount();
                    } else {
                        shownAmount = modifier.getAmount() * 100.0D;
                    }

                    // Positive amounts are blue and use the positive key for the operation number.
                    // Negative ones are red with the sign flipped, so -4 displays as 4. A zero
                    // amount adds no line.
                    if (amount > 0.0D) {
                        GenUtil.add(tooltip, GenUtil.buildString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.BLUE), TextComponents.format(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(PositiveModifierKeyPrefix.value()), modifier.getOperation())), GenUtil.format(ItemStack.decimalFormat, shownAmount), TextComponents.translate(GenUtil.buildString(GenUtil.append(new StringBuilder(AttributeNameKeyPrefix.value()), (String) GenUtil.getKey(entry))))))));
                    } else if (amount < 0.0D) {
                        shownAmount = shownAmount * -1.0D;
                        GenUtil.add(tooltip, GenUtil.buildString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.RED), TextComponents.format(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(NegativeModifierKeyPrefix.value()), modifier.getOperation())), GenUtil.format(ItemStack.decimalFormat, shownAmount), TextComponents.translate(GenUtil.buildString(GenUtil.append(new StringBuilder(AttributeNameKeyPrefix.value()), (String) GenUtil.getKey(entry))))))));
                    }
                }
            }
        }
    }

    @Override
    public boolean hasEffect(ItemStack stack) {
        List<PotionEffect> list = getEffects(stack);
        // The glint shows whenever getEffects yields a non-empty list, whether it comes from the
        // tag or from metadata.
        return list != null && !GenUtil.listIsEmpty(list);
    }

    /**
     * Adds items with the same ID, but different meta, to the given list.
     */
    @Override
    public void getSubItems(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        // The parent's entries come first, followed by one stack per stored metadata.
        super.getSubItems(itemIn, tab, subItems);

        // Built only while the map is empty; since only metadata with effects is stored, the scan
        // repeats on each call if none had any.
        if (GenUtil.mapIsEmpty(metaSets)) {
            // Scans 16 low values × 2 type bits × 3 extra-bit choices = 96 candidates; for
            // example, i = 3, j = 1, l = 2 gives 3 | 16384 | 64 = 16451, a splash value.
            for (int i = 0; i <= 15; ++i) {
                for (int j = 0; j <= 1; ++j) {
                    int k;

                    if (j == 0) {
                        // j = 0 sets bit 8192 instead, which isSplashPotion treats as not splash.
                        k = i | 8192;
                    } else {
                        k = i | 16384;
                    }

                    for (int l = 0; l <= 2; ++l) {
                        int meta = k;

                        if (l != 0) {
                            if (l == 1) {
                                meta = k | 32;
                            } else if (l == 2) {
                                meta = k | 64;
                            }
                        }

                        List<PotionEffect> list = PotionHelper.getPotionEffects(meta, false);

                        // Only non-empty effect lists are kept, and an equal list from a later
                        // candidate replaces the stored metadata.
                        if (list != null && !GenUtil.listIsEmpty(list)) {
                            GenUtil.mapPut(metaSets, list, GenUtil.boxInt(meta));
                        }
                    }
                }
            }
        }

        // Emits one stack of count 1 for each stored metadata.
        Iterator iterator = GenUtil.collectionIterator(GenUtil.values(metaSets));

        while (GenUtil.hasNext(iterator)) {
            int meta = GenUtil.intValue((Integer)GenUtil.next(iterator));
            GenUtil.add(subItems, new ItemStack(itemIn, 1, meta));
        }
    }
}
