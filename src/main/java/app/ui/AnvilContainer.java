/*
 * Runs an anvil screen where two input slots feed a computed output slot, with the player's 36
 * inventory slots added after them. Any change to the input inventory calls back into
 * onInventoryChanged, and updateOutput then rebuilds the output and its level cost from both
 * inputs and the pending name. Taking the output charges levelCost, consumes the inputs by
 * materialCost, and may damage or remove the anvil block on the server. levelCost reaches clients
 * as window property 0: addListener sends it and onButtonClick stores it.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.BlockAnvil;
import net.minecraft.block.state.IBlockState;

import org.apache.logging.log4j.Logger;

import app.bridge2.ValueBridge;
import app.util.GenUtil;

public class AnvilContainer extends ContainerMenu {
   private static final Logger logger = GenUtil.getLogger();

   private Inventory outputInventory;
   private Inventory inputInventory;
   private World world;
   private BlockPos pos;
   /**
    * Levels the current output costs, where 0 means no output can be taken. On the client it is
    * written by onButtonClick from window property 0.
    */
   public int levelCost;
   /**
    * Number of second-input items the current repair uses. updateOutput sets it and it is read
    * when the output is taken.
    */
   private int materialCost;
   /**
    * Name typed for the output. An empty value, as judged by GenUtil.isEmpty, means any custom
    * name is cleared.
    */
   private String itemName;
   private final EntityPlayer player;

   public AnvilContainer(InventoryPlayer playerInventory, World world, EntityPlayer player) {
      // Uses BlockPos.ORIGIN as the anvil position, so canInteractWith and the block wear in
      // onTake look at that position.
      this(playerInventory, world, BlockPos.ORIGIN, player);
   }

   public AnvilContainer(InventoryPlayer playerInventory, World world, BlockPos pos, EntityPlayer player) {
      this.outputInventory = new SingleSlotInventory();
      // This markDirty override is what ties input edits to updateOutput. Without it, the output
      // would not follow changes to the inputs.
      this.inputInventory = new SimpleContainer(ValueBridge.getValue(), true, 2) {
         @Override
         public void markDirty() {
            super.markDirty();
            AnvilContainer.this.onInventoryChanged(this);
         }
      };
      this.pos = pos;
      this.world = world;
      this.player = player;
      // Slot indices are 0 and 1 for the inputs, 2 for the output, 3 to 29 for the main inventory
      // and 30 to 38 for the hotbar, which is the layout quickMoveStack assumes.
      this.addSlot(new Slot(this.inputInventory, 0, 27, 47));
      this.addSlot(new Slot(this.inputInventory, 1, 76, 47));
      this.addSlot(new Slot(this.outputInventory, 2, 134, 47) {
         @Override
         public boolean isItemValid(ItemStack stack) {
            // The output is filled only by updateOutput, never by the player.
            return false;
         }

         @Override
         public boolean canTakeStack(EntityPlayer taker) {
            // All three conditions are needed: enough levels or creative mode, a positive cost,
            // and an item present. A levelCost of 0 blocks taking even in creative mode.
            return (taker.capabilities.isCreativeMode || taker.experienceLevel >= AnvilContainer.this.levelCost) && AnvilContainer.this.levelCost > 0 && this.hasStack();
         }

         @Override
         public void onTake(EntityPlayer taker, ItemStack stack) {
            if (!taker.capabilities.isCreativeMode) {
               taker.addExperienceLevels(-AnvilContainer.this.levelCost);
            }

            // The first input is consumed whole.
            AnvilContainer.this.inputInventory.setInventorySlotContents(0, (ItemStack)null);
            // A repair uses materialCost items, so a stack of 5 with cost 3 keeps 2, while a stack
            // of exactly 3 is cleared rather than left at 0. With no material cost, as when
            // combining two items, the whole second stack is consumed.
            if (AnvilContainer.this.materialCost > 0) {
               ItemStack materialStack = AnvilContainer.this.inputInventory.getStackInSlot(1);
               if (materialStack != null && materialStack.stackSize > AnvilContainer.this.materialCost) {
                  materialStack.stackSize -= AnvilContainer.this.materialCost;
                  AnvilContainer.this.inputInventory.setInventorySlotContents(1, materialStack);
               } else {
                  AnvilContainer.this.inputInventory.setInventorySlotContents(1, (ItemStack)null);
               }
            } else {
               AnvilContainer.this.inputInventory.setInventorySlotContents(1, (ItemStack)null);
            }

            // With the cost back at 0, canTakeStack refuses the slot until updateOutput sets a new
            // cost.
            AnvilContainer.this.levelCost = 0;
            IBlockState blockState = world.getBlockState(pos);
            // Only a survival take on the server, with the anvil block still present, rolls the
            // 12% chance to wear the anvil. Other server-side takes just play event 1021.
            if (!taker.capabilities.isCreativeMode && !world.isRemote && blockState.getBlock() == Blocks2.anvil && GenUtil.nextFloat(taker.getRandom()) < 0.12F) {
               int damage = GenUtil.unboxInt(blockState.getValue(BlockAnvil.DAMAGE));
               // The damage property steps up by one. Going past 2 removes the block and plays
               // event 1020 instead.
               if (++damage > 2) {
                  world.setBlockToAir(pos);
                  world.playEvent(1020, pos, 0);
               } else {
                  world.setBlockState(pos, blockState.withProperty(BlockAnvil.DAMAGE, GenUtil.boxInt(damage)), 2);
                  world.playEvent(1021, pos, 0);
               }
            } else if (!world.isRemote) {
               world.playEvent(1021, pos, 0);
            }

         }
      });

      int i;
      // Main inventory rows use player slots 9 to 35 on an 18-pixel grid, and the hotbar slots 0
      // to 8 follow below them.
      for(i = 0; i < 3; ++i) {
         for(int j = 0; j < 9; ++j) {
            this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
      }
   }

   @Override
   public void onInventoryChanged(Inventory inventory) {
      super.onInventoryChanged(inventory);
      // Only input edits rebuild the output. Changes reported by other inventories, including the
      // output that updateOutput itself writes, do not.
      if (inventory == this.inputInventory) {
         this.updateOutput();
      }

   }

   /**
    * Builds the output as a copy of the first input and totals the levels. priorCost is the sum of
    * both inputs' stored repair costs, and cost counts the work done by repairing, combining,
    * merging enchantments and renaming. levelCost ends as priorCost + cost.
    */
   public void updateOutput() {
      int baseCost = 0;
      int stepCost = 1;
      int renameStep = 1;
      int repairStep = 1;
      int mergeStep = 2;
      int bookStep = 1;
      int enchantStep = 1;
      ItemStack itemstack = this.inputInventory.getStackInSlot(0);
      // Starts at 1; each early exit below sets it back to 0.
      this.levelCost = 1;
      int cost = 0;
      int priorCost = 0;
      int renameCost = 0;
      if (itemstack == null) {
         this.outputInventory.setInventorySlotContents(0, (ItemStack)null);
         this.levelCost = 0;
      } else {
         // Works on a copy, so the first input stays unchanged until the output is taken.
         ItemStack itemstack1 = itemstack.copy();
         ItemStack itemstack2 = this.inputInventory.getStackInSlot(1);
         Map<Integer, Integer> map = EnchantUtil.enchantLevels(itemstack1);
         boolean flag = false;
         priorCost = priorCost + itemstack.getRepairCost() + (itemstack2 == null ? 0 : itemstack2.getRepairCost());
         this.materialCost = 0;
         if (itemstack2 != null) {
            // flag marks a second input of ResourceKeys.lapis that carries enchantments. It skips
            // the same-item check and halves enchantment prices below.
            flag = itemstack2.getItem() == ResourceKeys.lapis && ResourceKeys.lapis.getEnchantmentList(itemstack2).size() > 0;
            if (itemstack1.isDamageable() && itemstack1.getItem().getIsRepairable(itemstack, itemstack2)) {
               // Each material item repairs a quarter of max durability, capped at the damage
               // left. For example, max 100 at damage 60 takes three items (25, 25, 10) and adds 3
               // to cost; the loop also stops when the stack runs out.
               int repairAmount = GenUtil.min(itemstack1.getMetadata(), itemstack1.getMaxDamage() / 4);
               // Nothing to repair means no output.
               if (repairAmount <= 0) {
                  this.outputInventory.setInventorySlotContents(0, (ItemStack)null);
                  this.levelCost = 0;
                  return;
               }

               int usedMaterials;
               for(usedMaterials = 0; repairAmount > 0 && usedMaterials < itemstack2.stackSize; ++usedMaterials) {
                  int newDamage = itemstack1.getMetadata() - repairAmount;
                  itemstack1.setItemDamage(newDamage);
                  ++cost;
                  repairAmount = GenUtil.min(itemstack1.getMetadata(), itemstack1.getMaxDamage() / 4);
               }

               this.materialCost = usedMaterials;
            } else {
               // Otherwise the inputs must be the same damageable item, unless flag is set.
               if (!flag && (itemstack1.getItem() != itemstack2.getItem() || !itemstack1.isDamageable())) {
                  this.outputInventory.setInventorySlotContents(0, (ItemStack)null);
                  this.levelCost = 0;
                  return;
               }

               if (itemstack1.isDamageable() && !flag) {
                  // Adds the second item's remaining durability plus 12% of max. For example, with
                  // max 100, a first item at damage 60 (40 left) and a second at damage 70 (30
                  // left) give 40 + 30 + 12 = 82, so damage becomes 18 and cost rises by 2. A
                  // result no lower than the current damage changes nothing.
                  int durability = itemstack.getMaxDamage() - itemstack.getMetadata();
                  int materialDurability = itemstack2.getMaxDamage() - itemstack2.getMetadata();
                  int bonus = materialDurability + itemstack1.getMaxDamage() * 12 / 100;
                  int totalDurability = durability + bonus;
                  int newDamage = itemstack1.getMaxDamage() - totalDurability;
                  // Clamped so that surplus durability cannot push damage below 0.
                  if (newDamage < 0) {
                     newDamage = 0;
                  }

                  if (newDamage < itemstack1.getMetadata()) {
                     itemstack1.setItemDamage(newDamage);
                     cost += 2;
                  }
               }

               Map<Integer, Integer> materialEnchants = EnchantUtil.enchantLevels(itemstack2);
               Iterator materialIds = GenUtil.iterator(GenUtil.keySet(materialEnchants));

               while(GenUtil.hasNext(materialIds)) {
                  int enchantId = GenUtil.unboxInt((Integer)GenUtil.next(materialIds));
                  Spell spell = Spell.byId(enchantId);
                  if (spell != null) {
                     // Equal levels merge one higher, so III and III give IV; otherwise the higher
                     // level wins. The max-level clamp comes later.
                     int currentLevel = GenUtil.containsKey(map, GenUtil.boxInt(enchantId)) ? GenUtil.unboxInt((Integer)GenUtil.get(map, GenUtil.boxInt(enchantId))) : 0;
                     int level = GenUtil.unboxInt((Integer)GenUtil.get(materialEnchants, GenUtil.boxInt(enchantId)));
                     int combinedLevel;
                     if (currentLevel == level) {
                        ++level;
                        combinedLevel = level;
                     } else {
                        combinedLevel = GenUtil.max(level, currentLevel);
                     }

                     level = combinedLevel;
                     boolean applicable = spell.canApply(itemstack);
                     // In creative mode, or when the first item is ResourceKeys.lapis, any
                     // enchantment is accepted even where canApply refuses it.
                     if (this.player.capabilities.isCreativeMode || itemstack.getItem() == ResourceKeys.lapis) {
                        applicable = true;
                     }

                     // Each enchantment already on the item that is incompatible with this one
                     // makes it inapplicable and adds 1 to cost, once per conflict.
                     Iterator existingIds = GenUtil.iterator(GenUtil.keySet(map));

                     while(true) {
                        // Once every existing id has been checked, an applicable enchantment is
                        // written into map and priced.
                        if (!GenUtil.hasNext(existingIds)) {
                           if (applicable) {
                              if (level > spell.getMaxLevel()) {
                                 level = spell.getMaxLevel();
                              }

                              GenUtil.put(map, GenUtil.boxInt(enchantId), GenUtil.boxInt(level));
                              int weightCost = 0;
                              // Weight sets a per-level price: weight 1 gives 8, 2 gives 4, 5
                              // gives 2, 10 gives 1, and any other weight gives 0. Weight 2 falls
                              // through to the shared break, which keeps 4.
                              switch(spell.getWeight()) {
                              case 1:
                                 weightCost = 8;
                                 break;
                              case 2:
                                 weightCost = 4;
                              case 3:
                              case 4:
                              case 6:
                              case 7:
                              case 8:
                              case 9:
                              default:
                                 break;
                              case 5:
                                 weightCost = 2;
                                 break;
                              case 10:
                                 weightCost = 1;
                              }

                              // With flag set, the price is halved but never below 1. So 4 becomes
                              // 2, 1 stays 1, and a weight priced at 0 costs 1 per level.
                              if (flag) {
                                 weightCost = GenUtil.max(1, weightCost / 2);
                              }

                              // Priced at the final level, so weight 5 at level 3 adds 6.
                              cost += weightCost * level;
                           }
                           break;
                        }

                        int existingId = GenUtil.unboxInt((Integer)GenUtil.next(existingIds));
                        if (existingId != enchantId && !spell.isCompatible(Spell.byId(existingId))) {
                           applicable = false;
                           ++cost;
                        }
                     }
                  }
               }
            }
         }

         // An empty name removes an existing custom name, and a name that differs from the current
         // display name is set. Either change adds 1 to cost.
         if (GenUtil.isEmpty(this.itemName)) {
            if (itemstack.hasDisplayName()) {
               renameCost = 1;
               cost += renameCost;
               itemstack1.clearCustomName();
            }
         } else if (!GenUtil.equals(this.itemName, itemstack.getDisplayName())) {
            renameCost = 1;
            cost += renameCost;
            itemstack1.setCustomName(this.itemName);
         }

         this.levelCost = priorCost + cost;
         // No work done means no output, though levelCost still holds priorCost.
         if (cost <= 0) {
            itemstack1 = null;
         }

         // A rename on its own is capped at 39 levels, so the check below never blocks it however
         // high priorCost has grown.
         if (renameCost == cost && renameCost > 0 && this.levelCost >= 40) {
            this.levelCost = 39;
         }

         // Any other total of 40 or more leaves no output outside creative mode.
         if (this.levelCost >= 40 && !this.player.capabilities.isCreativeMode) {
            itemstack1 = null;
         }

         if (itemstack1 != null) {
            // The output's stored repair cost becomes twice the larger of the two inputs' costs,
            // plus 1. Inputs of 3 and 1 give 7, and 0 gives 1, so each further anvil use raises
            // priorCost.
            int repairCost = itemstack1.getRepairCost();
            if (itemstack2 != null && repairCost < itemstack2.getRepairCost()) {
               repairCost = itemstack2.getRepairCost();
            }

            repairCost = repairCost * 2 + 1;
            itemstack1.setRepairCost(repairCost);
            EnchantUtil.writeEnchants(map, itemstack1);
         }

         this.outputInventory.setInventorySlotContents(0, itemstack1);
         this.broadcastChanges();
      }
   }

   @Override
   public void addListener(ContainerListener listener) {
      super.addListener(listener);
      // A new listener receives the current cost straight away as window property 0.
      listener.sendWindowProperty(this, 0, this.levelCost);
   }

   @Override
   public void onButtonClick(int id, int value) {
      // Applies property 0 on the client only; the server keeps its own computed cost.
      if (id == 0 && this.world.isRemote) {
         this.levelCost = value;
      }

   }

   @Override
   public void clearCarried(EntityPlayer player) {
      super.clearCarried(player);
      // On the server both inputs go back to the player as dropped items. The output is derived
      // from them and is not returned.
      if (!this.world.isRemote) {
         for(int i = 0; i < this.inputInventory.getSizeInventory(); ++i) {
            ItemStack stack = this.inputInventory.removeStackFromSlot(i);
            if (stack != null) {
               player.dropItem(stack, false);
            }
         }
      }

   }

   @Override
   public boolean canInteractWith(EntityPlayer player) {
      // Valid while the block at pos is still an anvil and the player is within 8 blocks (squared
      // distance 64) of its centre.
      return this.world.getBlockState(this.pos).getBlock() != Blocks2.anvil ? false : player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
   }

   @Override
   public ItemStack quickMoveStack(EntityPlayer player, int index) {
      ItemStack result = null;
      Slot slot = (Slot) GenUtil.get(slots, index);
      if (slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         result = stack.copy();
         // On shift-click, the output goes to the player slots filled from the end, and the inputs
         // go to the player slots. Player slots move into the two inputs.
         if (index == 2) {
            if (!moveItemStack(stack, 3, 39, true)) {
               return null;
            }

            slot.onSlotChange(stack, result);
         } else if (index != 0 && index != 1) {
            if (index >= 3 && index < 39 && !moveItemStack(stack, 0, 2, false)) {
               return null;
            }
         } else if (!moveItemStack(stack, 3, 39, false)) {
            return null;
         }

         if (stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
         } else {
            slot.onSlotChanged();
         }

         // Returns null when nothing moved. Otherwise onTake runs, which for the output charges
         // levels and consumes the inputs.
         if (stack.stackSize == result.stackSize) {
            return null;
         }

         slot.onTake(player, stack);
      }

      return result;
   }

   /**
    * Applies the name to any output already shown, then rebuilds the output, which sets the name
    * and the rename cost again from itemName.
    */
   public void updateItemName(String name) {
      this.itemName = name;
      if (this.getSlot(2).hasStack()) {
         ItemStack itemstack = this.getSlot(2).getStack();
         if (GenUtil.isEmpty(name)) {
            itemstack.clearCustomName();
         } else {
            itemstack.setCustomName(this.itemName);
         }
      }

      this.updateOutput();
   }
}
