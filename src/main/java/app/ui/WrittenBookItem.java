/*
 * Finished book, stack size 1, whose title, author, page count and pages live in its tag. The
 * display name is the stored title when there is one, and the tooltip adds the author and a
 * translated page-count line. hasEffect always returns true. Right-clicking opens the book. On the
 * server, the first such click has resolveBookPages mark the tag. For a valid book it then turns
 * each page's JSON into a component resolved for that player, stores the pages back and resends
 * the held slot to a PlayerSession.
 */
package app.ui;

import java.util.List;

import app.bridge2.BookCounterKey;
import app.bridge2.PhiBridge2;
import app.bridge2.ZoneBridge;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class WrittenBookItem extends Item
{
   public WrittenBookItem()
   {
      setMaxStackSize(1);
   }

   /**
    * Checks the NBT tag array for validity
    */
   public static boolean isValidBook(NbtCompound nbtCompound)
   {
      // Valid only if BookValidator accepts the tag, the title is a string tag (type 8) of at most
      // 32 by textLength, and the author is also a string tag.
      if (!BookValidator.validate(nbtCompound))
      {
         return false;
      }
      else if (!nbtCompound.hasTagType(StringProvider.getTitleKey(), 8))
      {
         return false;
      }
      else
      {
         String s = nbtCompound.getString(StringProvider.getTitleKey());
         return s != null && GenUtil.textLength(s) <= 32 ? nbtCompound.hasTagType(StringProvider.getAuthorKey(), 8) : false;
      }
   }

   public static int getPageCount(ItemStack stack)
   {
      // Reads the stored count directly, without the validity check.
      return stack.getTagCompound().getInt(BookCounterKey.counterKey());
   }

   /**
    * Gets the given text for the Book
    */
   @Override
   public String getItemStackDisplayName(ItemStack stack)
   {
      if (stack.hasTagCompound())
      {
         NbtCompound tag = stack.getTagCompound();
         String s = tag.getString(StringProvider.getTitleKey());

         // An empty title falls back to the default name.
         if (!TextUtil.isNullOrEmpty(s))
         {
            return s;
         }
      }

      return super.getItemStackDisplayName(stack);
   }

   /**
    * allows items to add custom lines of information to the mouseover description
    */
   @Override
   public void addInformation(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced)
   {
      if (stack.hasTagCompound())
      {
         NbtCompound tag = stack.getTagCompound();
         String s = tag.getString(StringProvider.getAuthorKey());

         if (!TextUtil.isNullOrEmpty(s))
         {
            GenUtil.addLine(tooltip,GenUtil.toStr(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.FORMAT_COLOR),TextComponents.format(StringProvider.getByAuthorKey(), s))));
         }

         // Added even when there is no author, translated from a key made of PhiBridge2's text
         // plus the stored count.
         GenUtil.addLine(tooltip,GenUtil.toStr(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.FORMAT_COLOR), TextComponents.translate(GenUtil.toStr(GenUtil.appendInt(new StringBuilder(PhiBridge2.phiText()), tag.getInt(BookCounterKey.counterKey())))))));
      }
   }

   /**
    * Called when the equipped item is right clicked.
    */
   @Override
   public ItemStack onItemRightClick(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn)
   {
      if (!worldIn.isRemote)
      {
         // Pages are resolved before openBook, so the book opens with the resolved content.
         this.resolveBookPages(itemStackIn, playerIn);
      }

      playerIn.openBook(itemStackIn);
      playerIn.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
      return itemStackIn;
   }

   @Override
   public boolean hasEffect(ItemStack stack)
   {
      return true;
   }

   private void resolveBookPages(ItemStack stack, EntityPlayer player)
   {
      if (stack != null && stack.getTagCompound() != null)
      {
         NbtCompound tag = stack.getTagCompound();

         if (!tag.getBoolean(ZoneBridge.zoneText()))
         {
            // The flag is set before validation, so an invalid book is marked too and is never
            // checked again.
            tag.putBoolean(ZoneBridge.zoneText(), true);

            if (isValidBook(tag))
            {
               NbtList pages = tag.getList(StringProvider.getPagesKey(), 8);

               for (int i = 0; i < pages.size(); ++i)
               {
                  String s = pages.getStringAt(i);
                  Component2 component;

                  try
                  {
                     // A page that fails to parse or resolve is kept as plain text. Either way,
                     // each page is written back as JSON.
                     component = Component2.JsonNodeAdapter.fromJson(s);
                     component = ComponentResolver.resolve(player, component,player);
                  }
                  catch (Exception e)
                  {
                     component = new ChatComponent2(s);
                  }

                  pages.set(i, new StringTag(Component2.JsonNodeAdapter.toJson(component)));
               }

               tag.put(StringProvider.getPagesKey(), pages);

               // Resends only the held stack, through its slot in the player's inventory, on
               // window 0.
               if (player instanceof PlayerSession && player.getHeldItem() == stack)
               {
                  Slot slot = player.openContainer.findSlot(player.inventory, player.inventory.currentItem);
                  ((PlayerSession)player).connection.sendPacket(new PacketSetSlot(0, slot.slotNumber, stack));
               }
            }
         }
      }
   }
}
