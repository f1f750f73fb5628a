/*
 * Builds and holds Statistic descriptors. Class initialization registers the general counters in
 * the static block, then the counters declared after it in the order written, and allocates four
 * lookup arrays indexed by numeric id. initialize() fills those arrays: blocks, registry items,
 * items with subtypes, then crafted or smelted items. Each builder wraps its entries in
 * NamedItemDescriptor, registers them and then folds aliased block ids together with
 * mergeAllAliases, and only after that are Achievements and EntityRegistry initialized.
 * descriptorsByName backs lookup, while blockList and nonTileItems collect subsets of the built
 * entries.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.TextBridge04;
import app.bridge2.TextBridge05;
import app.bridge2.TextBridge06;
import app.bridge2.TextBridge07;
import app.bridge2.TextBridge08;
import app.bridge2.TextBridge09;
import app.bridge2.TextBridge10;
import app.bridge2.TextBridge11;
import app.bridge2.TextBridge12;
import app.bridge2.ArgHolder;
import app.bridge2.QueryHolder;
import app.bridge2.SliceHolder;
import app.bridge2.NameHolder;
import app.bridge2.ZoneHolder;
import app.bridge2.ValueHolder;
import app.bridge2.MarkHolder;
import app.bridge2.TailHolder;
import app.bridge2.AnchorHolder;
import app.bridge2.QuotaHolder;
import app.bridge2.SpanHolder;
import app.bridge2.ColumnHolder;
import app.bridge2.ZoneTextHolder;
import app.bridge2.VersionHolder;
import app.bridge2.ModeHolder;
import app.bridge2.WidthHolder;
import app.bridge2.RegionHolder;
import app.bridge2.GroupHolder;
import app.bridge2.ItemHolder;
import app.bridge2.IconHolder;
import app.bridge2.OriginHolder;
import app.bridge2.BannerHolder;
import app.bridge2.HeaderHolder;
import app.bridge2.Bridge03;
import app.bridge2.Bridge09;
import app.bridge2.Bridge10;
import app.bridge2.Bridge11;
import app.bridge2.Bridge12;
import app.bridge2.Bridge13;
import app.bridge2.Bridge14;
import app.bridge2.Bridge15;
import app.bridge2.Bridge16;
import app.bridge2.Bridge17;
import app.bridge2.Bridge18;
import app.bridge2.Bridge19;
import app.bridge2.Bridge20;
import app.bridge2.Bridge21;
import app.bridge2.Bridge22;
import app.bridge2.Bridge23;
import app.bridge2.Bridge24;
import app.bridge2.Bridge25;
import app.bridge2.Bridge26;
import app.bridge2.AbstractHolder;
import app.bridge2.EpitaphHolder;
import app.bridge2.FootnoteHolder;
import app.bridge2.GlossaryHolder;
import app.bridge2.RibbonHolder;
import app.bridge2.SidebarHolder;
import app.bridge2.CaveatHolder;
import app.bridge2.PrefaceHolder;
import app.bridge2.IndexHolder2;

public class ChatLines {

   /**
    * Map read by lookup. It and the lists below are declared above the static block, so Java
    * initializes them before that block runs.
    */
   protected static Map<String, Statistic> descriptorsByName = GenUtil.newMap();
   /**
    * mergeAlias removes an entry that has been aliased away from this list and from the other two
    * it prunes.
    */
   public static List<Statistic> replacedEntries = GenUtil.newList();
   public static List<Statistic> removedEntries = GenUtil.newList();
   /**
    * Filled by buildRegistryEntries with the entries for items that are not ItemBlock.
    */
   public static List<NamedItemDescriptor> nonTileItems = GenUtil.newList();
   /**
    * Filled by buildBlockEntries; mergeAlias takes an entry out of it when that slot is
    * overwritten by an alias.
    */
   public static List<NamedItemDescriptor> blockList = GenUtil.newList();
   public static Statistic defaultDescriptor;
   public static Statistic heavyDescriptor;
   public static Statistic lightDescriptor;
   public static Statistic fastDescriptor;
   public static Statistic slowDescriptor;
   public static Statistic glowDescriptor;
   public static Statistic descriptorRp;
   public static Statistic descriptorRh;
   public static Statistic descriptorRo;
   public static Statistic descriptorRi;
   public static Statistic descriptorRj;
   public static Statistic descriptorRr;
   public static Statistic descriptorRb;
   public static Statistic descriptorRx;
   public static Statistic descriptorRl;
   public static Statistic descriptorRk;
   public static Statistic descriptorRf;
   public static Statistic descriptorRn;
   public static Statistic descriptorRq;
   public static Statistic descriptorRv;
   public static Statistic descriptorRm;
   public static Statistic descriptorRs;
   public static Statistic descriptorRa;
   public static Statistic descriptorRz;
   public static Statistic descriptorRw;
   public static Statistic descriptorRu;
   public static Statistic descriptorRy;
   public static Statistic descriptorRe;
   public static Statistic descriptorRd;
   public static Statistic descriptorRc;
   public static Statistic descriptorRt;
   public static Statistic descriptorRg;
   public static Statistic descriptorBp;
   public static Statistic descriptorBh;
   public static Statistic descriptorBo;
   public static Statistic descriptorBi;
   public static Statistic descriptorBj;
   public static Statistic descriptorBr;
   public static Statistic descriptorBb;
   public static Statistic descriptorBx;
   public static Statistic descriptorBl;
   public static Statistic descriptorBk;
   public static Statistic descriptorBf;
   public static Statistic descriptorBn;
   public static Statistic descriptorBq;
   public static Statistic descriptorBv;
   public static Statistic descriptorBm;
   public static Statistic descriptorBs;
   /**
    * Indexed by block id, with room for 4096 blocks.
    */
   public static final Statistic[] blockEntries;
   /**
    * This and the next two arrays are indexed by item id and sized 32000; buildItemEntries,
    * buildRegistryEntries and buildTickingEntries fill them in that pairing.
    */
   public static final Statistic[] itemEntries;
   public static final Statistic[] registryEntries;
   public static final Statistic[] tickingEntries;

   public ChatLines() { }

   /**
    * Calling this static method first completes class initialization, so the arrays already exist.
    * Each builder writes only its own array, plus blockList or nonTileItems, and aliases it before
    * the next one starts.
    */
   public static void initialize() {
      buildBlockEntries();
      buildRegistryEntries();
      buildTickingEntries();
      buildItemEntries();
      Achievements.initialize();
      EntityRegistry.initRegistry();
   }

   private static void buildItemEntries() {
      // A set, so an item produced by several recipes or smelts still gets only one entry.
      Set<Item> items = GenUtil.newSet();
      Iterator recipeIterator = GenUtil.iterator(RecipeRegistry.getInstance().getRecipes());

      while(GenUtil.hasNext(recipeIterator)) {
         CraftingRecipe recipe = (CraftingRecipe)GenUtil.next(recipeIterator);
         // Recipes whose output is null add nothing.
         if (recipe.getRecipeOutput() != null) {
            GenUtil.addToSet(items, recipe.getRecipeOutput().getItem());
         }
      }

      // Each element of what GenUtil.copyOf returns for the smelting list is taken as an
      // ItemStack, and only its item is kept.
      Iterator smeltingIterator = GenUtil.collectionIterator(GenUtil.copyOf(SmeltingRecipes.getInstance().getSmeltingList()));

      while(GenUtil.hasNext(smeltingIterator)) {
         ItemStack smeltedStack = (ItemStack)GenUtil.next(smeltingIterator);
         GenUtil.addToSet(items, smeltedStack.getItem());
      }

      Iterator itemIterator = GenUtil.setIterator(items);

      while(GenUtil.hasNext(itemIterator)) {
         Item item = (Item)GenUtil.next(itemIterator);
         if (item != null) {
            // Entries are stored at the item's numeric id; an item without a registry name gets no
            // entry, and its slot stays null.
            int itemId = Item.getIdFromItem(item);
            String resourceName = resourceName(item);
            if (resourceName != null) {
               itemEntries[itemId] = new NamedItemDescriptor(IndexHolder2.getIndex(), resourceName, new FormattedText(RibbonHolder.getRibbon(), (new ItemStack(item)).getChatComponent()), item).register();
            }
         }
      }

      mergeAllAliases(itemEntries);
   }

   private static void buildBlockEntries() {
      Iterator blockIterator = Block.REGISTRY.iterator();

      while(GenUtil.hasNext(blockIterator)) {
         Block block = (Block)GenUtil.next(blockIterator);
         // Blocks with no item form get no entry; the name comes from the block's item, while the
         // slot index is the block id.
         Item blockItem = Item.fromBlock(block);
         if (blockItem != null) {
            int id = Block.getIdFromBlock(block);
            String resourceName = resourceName(blockItem);
            if (resourceName != null && block.bl()) {
               // Each accepted block is both stored at its id and appended to blockList, which is
               // why aliasing must prune that list too.
               blockEntries[id] = (new NamedItemDescriptor(SidebarHolder.getSidebar(), resourceName, new FormattedText(GlossaryHolder.getGlossary(), (new ItemStack(block)).getChatComponent()), blockItem)).register();
               GenUtil.add(blockList, (NamedItemDescriptor)blockEntries[id]);
            }
         }
      }

      mergeAllAliases(blockEntries);
   }

   private static void buildRegistryEntries() {
      Iterator itemIterator = Item.REGISTRY.iterator();

      while(GenUtil.hasNext(itemIterator)) {
         Item item = (Item)GenUtil.next(itemIterator);
         if (item != null) {
            int id = Item.getIdFromItem(item);
            String resourceName = resourceName(item);
            if (resourceName != null) {
               registryEntries[id] = (new NamedItemDescriptor(AbstractHolder.getAbstract(), resourceName, new FormattedText(OriginHolder.readOriginValue(), (new ItemStack(item)).getChatComponent()), item)).register();
               // ItemBlock items still get a registry entry but are left out of nonTileItems.
               if (!(item instanceof ItemBlock)) {
                  GenUtil.add(nonTileItems, (NamedItemDescriptor)registryEntries[id]);
               }
            }
         }
      }

      // Aliasing indexes this item-id array with block ids, as it does for every array.
      mergeAllAliases(registryEntries);
   }

   private static void buildTickingEntries() {
      Iterator itemIterator = Item.REGISTRY.iterator();

      while(GenUtil.hasNext(itemIterator)) {
         Item item = (Item)GenUtil.next(itemIterator);
         if (item != null) {
            int id = Item.getIdFromItem(item);
            String resourceName = resourceName(item);
            // Only items that report subtypes get an entry here; the rest of the array stays null.
            if (resourceName != null && item.getHasSubtypes()) {
               tickingEntries[id] = (new NamedItemDescriptor(IconHolder.readIconValue(), resourceName, new FormattedText(ItemHolder.readItem(), (new ItemStack(item)).getChatComponent()), item)).register();
            }
         }
      }

      mergeAllAliases(tickingEntries);
   }

   private static String resourceName(Item item) {
      ResourceLocation resourceLocation = Item.REGISTRY.getKey(item);
      // Turns a key such as ns:name into ns.name; returns null when the item has no registry key.
      return resourceLocation != null ? GenUtil.replace(resourceLocation.toString(), ':', '.') : null;
   }

   private static void mergeAllAliases(Statistic[] descriptors) {
      // Runs all fourteen pairs in this order on whichever array it is given, and the order
      // matters where two blocks share a target. With grassBlock and genericBlock40 both pointing
      // at genericBlock03: if grassBlock has an entry and genericBlock03 has none, the first call
      // copies it there, and the second call then finds genericBlock03 filled, so genericBlock40's
      // slot is overwritten with grassBlock's entry.
      mergeAlias(descriptors, Blocks2.stillWaterBlock, Blocks2.flowingWaterBlock);
      mergeAlias(descriptors, Blocks2.stillLavaBlock, Blocks2.flowingLavaBlock);
      mergeAlias(descriptors, Blocks2.genericBlock78, Blocks2.genericBlock74);
      mergeAlias(descriptors, Blocks2.genericBlock42, Blocks2.genericBlock41);
      mergeAlias(descriptors, Blocks2.genericBlock59, Blocks2.genericBlock58);
      mergeAlias(descriptors, Blocks2.repeaterBlockB, Blocks2.repeaterBlockA);
      mergeAlias(descriptors, Blocks2.comparatorBlockB, Blocks2.comparatorBlockA);
      mergeAlias(descriptors, Blocks2.genericBlock61, Blocks2.genericBlock60);
      mergeAlias(descriptors, Blocks2.genericBlock111, Blocks2.genericBlock110);
      mergeAlias(descriptors, Blocks2.slabBlockA, Blocks2.slabBlockB);
      mergeAlias(descriptors, Blocks2.slabBlockC, Blocks2.slabBlockD);
      mergeAlias(descriptors, Blocks2.slabBlockE, Blocks2.slabBlockF);
      mergeAlias(descriptors, Blocks2.grassBlock, Blocks2.genericBlock03);
      mergeAlias(descriptors, Blocks2.genericBlock40, Blocks2.genericBlock03);
   }

   // Lets the second block share the first one's entry, or else drops the first one's entry in favour of the second's.
   private static void mergeAlias(Statistic[] descriptors, Block first, Block second) {
      int firstId = Block.getIdFromBlock(first);
      int secondId = Block.getIdFromBlock(second);
      // The copy happens only when the first block has an entry and the second has none. In every
      // other case, including an empty first slot, the first slot's old value is taken out of the
      // three lists and the slot then takes whatever the second holds, which may be null.
      if (descriptors[firstId] != null && descriptors[secondId] == null) {
         descriptors[secondId] = descriptors[firstId];
      } else {
         GenUtil.remove(replacedEntries, descriptors[firstId]);
         GenUtil.remove(blockList, descriptors[firstId]);
         GenUtil.remove(removedEntries, descriptors[firstId]);
         descriptors[firstId] = descriptors[secondId];
      }

   }

   /**
    * Returns null when the spawn data's id has no entity name. Otherwise it registers a new
    * Statistic keyed by a prefix text plus that name, displayed as the name between the prefix and
    * suffix texts inside an outer formatted text.
    */
   public static Statistic fromDefinition(EntityRegistry.SpawnEggData mobDefinition) {
      String mobTypeId = EntityRegistry.getEntityNameById(mobDefinition.id);
      return mobTypeId == null ? null : (new Statistic(GenUtil.toString(GenUtil.append(new StringBuilder(RegionHolder.readRegion()), mobTypeId)), new FormattedText(BannerHolder.readBannerValue(), new FormattedText(GenUtil.toString(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.getNamePrefix()), mobTypeId), StringProvider.getNameSuffix())))))).register();
   }

   /**
    * Same construction as fromDefinition with a different key prefix and outer text, so the two
    * give separate statistics for each mob.
    */
   public static Statistic fromDefinitionAlt(EntityRegistry.SpawnEggData mobDefinition) {
      String mobTypeId = EntityRegistry.getEntityNameById(mobDefinition.id);
      return mobTypeId == null ? null : (new Statistic(GenUtil.toString(GenUtil.append(new StringBuilder(GroupHolder.readGroupValue()), mobTypeId)), new FormattedText(StringProvider.getDefaultHeader(), new FormattedText(GenUtil.toString(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.getNamePrefix()), mobTypeId), StringProvider.getNameSuffix())))))).register();
   }

   /**
    * Looks up descriptorsByName by the statistic's name.
    */
   public static Statistic lookup(String key) {
      return (Statistic)GenUtil.get(descriptorsByName, key);
   }

   static {
      // The first seventeen entries, down to descriptorRf, are marked special: two use the time
      // formatter, twelve the distance formatter and three no formatter.
      defaultDescriptor = (new TrackedBlock(Bridge03.text(), new FormattedText(Bridge03.text()))).markSpecial().register();
      heavyDescriptor = (new TrackedBlock(HeaderHolder.readHeader(), new FormattedText(HeaderHolder.readHeader()), Statistic.timeFormatter)).markSpecial().register();
      lightDescriptor = (new TrackedBlock(Bridge16.text(), new FormattedText(Bridge16.text()), Statistic.timeFormatter)).markSpecial().register();
      fastDescriptor = (new TrackedBlock(Bridge14.text(), new FormattedText(Bridge14.text()), Statistic.distanceFormatter)).markSpecial().register();
      slowDescriptor = (new TrackedBlock(Bridge13.text(), new FormattedText(Bridge13.text()), Statistic.distanceFormatter)).markSpecial().register();
      glowDescriptor = (new TrackedBlock(Bridge09.text(), new FormattedText(Bridge09.text()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRp = (new TrackedBlock(Bridge17.text(), new FormattedText(Bridge17.text()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRh = (new TrackedBlock(Bridge12.text(), new FormattedText(Bridge12.text()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRo = (new TrackedBlock(Bridge11.text(), new FormattedText(Bridge11.text()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRi = (new TrackedBlock(Bridge15.text(), new FormattedText(Bridge15.text()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRj = (new TrackedBlock(Bridge10.text(), new FormattedText(Bridge10.text()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRr = (new TrackedBlock(ColumnHolder.readColumnValue(), new FormattedText(ColumnHolder.readColumnValue()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRb = (new TrackedBlock(QuotaHolder.readQuotaValue(), new FormattedText(QuotaHolder.readQuotaValue()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRx = (new TrackedBlock(VersionHolder.readVersionValue(), new FormattedText(VersionHolder.readVersionValue()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRl = (new TrackedBlock(ModeHolder.readModeValue(), new FormattedText(ModeHolder.readModeValue()), Statistic.distanceFormatter)).markSpecial().register();
      descriptorRk = (new TrackedBlock(SpanHolder.readSpan(), new FormattedText(SpanHolder.readSpan()))).markSpecial().register();
      descriptorRf = (new TrackedBlock(AnchorHolder.readAnchor(), new FormattedText(AnchorHolder.readAnchor()))).markSpecial().register();
      // Two counters with the fractional formatter; these and all the entries after them are not
      // marked special.
      descriptorRn = (new TrackedBlock(ZoneTextHolder.readZoneTextValue(), new FormattedText(ZoneTextHolder.readZoneTextValue()), Statistic.fractionalFormatter)).register();
      descriptorRq = (new TrackedBlock(WidthHolder.readWidthValue(), new FormattedText(WidthHolder.readWidthValue()), Statistic.fractionalFormatter)).register();
      descriptorRv = (new TrackedBlock(TextBridge06.getText06(), new FormattedText(TextBridge06.getText06()))).register();
      descriptorRm = (new TrackedBlock(TextBridge10.getText10(), new FormattedText(TextBridge10.getText10()))).register();
      descriptorRs = (new TrackedBlock(TextBridge05.getText05(), new FormattedText(TextBridge05.getText05()))).register();
      descriptorRa = (new TrackedBlock(TextBridge11.getText11(), new FormattedText(TextBridge11.getText11()))).register();
      descriptorRz = (new TrackedBlock(TextBridge12.getText12(), new FormattedText(TextBridge12.getText12()))).register();
      descriptorRw = (new TrackedBlock(TextBridge08.getText08(), new FormattedText(TextBridge08.getText08()))).register();
      descriptorRu = (new TrackedBlock(TextBridge09.getText09(), new FormattedText(TextBridge09.getText09()))).register();
      descriptorRy = (new TrackedBlock(TextBridge07.getText07(), new FormattedText(TextBridge07.getText07()))).register();
      descriptorRe = (new TrackedBlock(TextBridge04.getText04(), new FormattedText(TextBridge04.getText04()))).register();
      descriptorRd = (new TrackedBlock(Bridge25.text(), new FormattedText(Bridge25.text()))).register();
      descriptorRc = (new TrackedBlock(Bridge23.text(), new FormattedText(Bridge23.text()))).register();
      descriptorRt = (new TrackedBlock(Bridge22.text(), new FormattedText(Bridge22.text()))).register();
      descriptorRg = (new TrackedBlock(Bridge18.text(), new FormattedText(Bridge18.text()))).register();
      descriptorBp = (new TrackedBlock(Bridge26.text(), new FormattedText(Bridge26.text()))).register();
      descriptorBh = (new TrackedBlock(Bridge21.text(), new FormattedText(Bridge21.text()))).register();
      descriptorBo = (new TrackedBlock(Bridge20.text(), new FormattedText(Bridge20.text()))).register();
      descriptorBi = (new TrackedBlock(Bridge24.text(), new FormattedText(Bridge24.text()))).register();
      descriptorBj = (new TrackedBlock(Bridge19.text(), new FormattedText(Bridge19.text()))).register();
      descriptorBr = (new TrackedBlock(NameHolder.readNameValue(), new FormattedText(NameHolder.readNameValue()))).register();
      descriptorBb = (new TrackedBlock(QueryHolder.readQueryValue(), new FormattedText(QueryHolder.readQueryValue()))).register();
      descriptorBx = (new TrackedBlock(ValueHolder.readValueText(), new FormattedText(ValueHolder.readValueText()))).register();
      descriptorBl = (new TrackedBlock(MarkHolder.readMarkValue(), new FormattedText(MarkHolder.readMarkValue()))).register();
      descriptorBk = (new TrackedBlock(SliceHolder.readSlice(), new FormattedText(SliceHolder.readSlice()))).register();
      descriptorBf = (new TrackedBlock(ArgHolder.readArg(), new FormattedText(ArgHolder.readArg()))).register();
      descriptorBn = (new TrackedBlock(ZoneHolder.readZoneValue(), new FormattedText(ZoneHolder.readZoneValue()))).register();
      descriptorBq = (new TrackedBlock(TailHolder.readTailValue(), new FormattedText(TailHolder.readTailValue()))).register();
      descriptorBv = (new TrackedBlock(FootnoteHolder.getFootnote(), new FormattedText(FootnoteHolder.getFootnote()))).register();
      // Unlike every other entry here, the name and the display text come from two different
      // holders.
      descriptorBm = (new TrackedBlock(CaveatHolder.getCaveat(), new FormattedText(EpitaphHolder.getEpitaph()))).register();
      descriptorBs = (new TrackedBlock(PrefaceHolder.getPreface(), new FormattedText(PrefaceHolder.getPreface()))).register();
      // Allocated last in the static block; class initialization always finishes before
      // initialize() can run, so the builders find the arrays in place.
      blockEntries = new Statistic[4096];
      itemEntries = new Statistic[32000];
      registryEntries = new Statistic[32000];
      tickingEntries = new Statistic[32000];
   }

   // General counts the callers name; made like the plain counts in the static block above.
   public static Statistic fishCaught = (new TrackedBlock(app.bridge2.StatKeys.fishCaught(), new FormattedText(app.bridge2.StatKeys.fishCaught()))).register();
   /**
    * These field initializers run after the static block, in the order written.
    */
   public static Statistic junkFished = (new TrackedBlock(app.bridge2.StatKeys.junkFished(), new FormattedText(app.bridge2.StatKeys.junkFished()))).register();
   public static Statistic treasureFished = (new TrackedBlock(app.bridge2.StatKeys.treasureFished(), new FormattedText(app.bridge2.StatKeys.treasureFished()))).register();
   public static Statistic talkedToVillager = (new TrackedBlock(app.bridge2.StatKeys.talkedToVillager(), new FormattedText(app.bridge2.StatKeys.talkedToVillager()))).register();
   public static Statistic ANIMALS_BRED = (new TrackedBlock(app.bridge2.StatKeys.animalsBred(), new FormattedText(app.bridge2.StatKeys.animalsBred()))).register();
   public static Statistic recordPlayed = (new TrackedBlock(app.bridge2.StatKeys.recordPlayed(), new FormattedText(app.bridge2.StatKeys.recordPlayed()))).register();
   public static Statistic itemEnchanted = (new TrackedBlock(app.bridge2.StatKeys.itemEnchanted(), new FormattedText(app.bridge2.StatKeys.itemEnchanted()))).register();
}
