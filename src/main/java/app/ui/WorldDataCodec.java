/*
 * Converts an attribute registry to and from an NBT list. Each element stores the attribute name,
 * its base value and, if any modifiers exist, a list of the serializable ones, each with name,
 * amount, operation and its UUID split into two longs. loadEntries looks every element up by name,
 * logs and skips unknown names, sets the base value, then adds each decoded modifier, first
 * removing any existing modifier with the same UUID. The class also declares five ranged attribute
 * settings.
 */
package app.ui;

import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;

import app.bridge2.WriterBridge;
import app.bridge2.ErrorHolder;
import app.bridge2.FrameHolder;
import app.bridge2.LabelHolder8;
import app.bridge2.TicketHolder;
import app.bridge2.JacketHolder;
import app.bridge2.BadgeHolder5;
import app.bridge2.IconHolder2;
import app.bridge2.OptionHolder2;
import app.bridge2.BundleHolder;
import app.bridge2.CradleHolder;
import app.bridge2.MosaicHolder;
import app.bridge2.ShutterHolder;
import app.bridge2.HarborHolder3;
import app.bridge2.SpeedHolder;
import app.bridge2.UuidMostKeys;
import app.bridge2.UuidLeastKeys;
import app.bridge2.RouteHolder;
import app.bridge2.StringProvider;

public class WorldDataCodec
{
    private static final Logger LOGGER = GenUtil.createLogger();
    /**
     * Each RangedSetting gets a name from a holder class and three doubles; FAST and SWIM also
     * call setEnabled(true), and HEAVY alone gets no lookup key.
     */
    public static final Attribute2 FAST_MOB_TYPE = (new RangedSetting(null, SpeedHolder.provideSpeed(), 20.0D, 0.0D, 1024.0D)).setLookupKey(ShutterHolder.provideShutter()).setEnabled(true);
    public static final Attribute2 SLOW_MOB_TYPE = (new RangedSetting(null, HarborHolder3.provideHarbor(), 32.0D, 0.0D, 2048.0D)).setLookupKey(MosaicHolder.provideMosaic());
    public static final Attribute2 PASSIVE_MOB_TYPE = (new RangedSetting(null, CradleHolder.provideCradle(), 0.0D, 0.0D, 1.0D)).setLookupKey(OptionHolder2.provideOption());
    public static final Attribute2 SWIM_MOB_TYPE = (new RangedSetting(null, BadgeHolder5.provideBadge(), 0.699999988079071D, 0.0D, 1024.0D)).setLookupKey(JacketHolder.provideJacket()).setEnabled(true);
    public static final Attribute2 HEAVY_MOB_TYPE = (new RangedSetting(null, RouteHolder.provideRoute(), 2.0D, 0.0D, 2048.0D));

    /**
     * One compound per attribute instance, in the iteration order of a snapshot of the registry's
     * attributes.
     */
    public static NbtList encodeWorld(AttributeRegistry attrRegistry)
    {
        NbtList nbttaglist = new NbtList();
        java.util.Iterator it = GenUtil.snapshotIterator(attrRegistry.getAttributes());

        while (GenUtil.hasNext(it))
        {
            AttributeInstance iattributeinstance = (AttributeInstance) GenUtil.next(it);
            nbttaglist.add(encodeEntry(iattributeinstance));
        }

        return nbttaglist;
    }

    private static NbtCompound encodeEntry(AttributeInstance predicate)
    {
        NbtCompound nbtBridge = new NbtCompound();
        Attribute2 iattribute = predicate.getAttribute();
        // The same key holds the attribute name here and the modifier name in encodeAttachment.
        nbtBridge.putString(WriterBridge.writerText(), iattribute.getName());
        nbtBridge.putDouble(BundleHolder.provideBundle(), predicate.getBaseValue());
        Collection<AttributeModifier> collection = predicate.getModifiers();

        // The modifier list is written only for a non-empty collection; if none of its modifiers
        // is serializable, an empty list is still stored.
        if (collection != null && !GenUtil.isEmpty(collection))
        {
            NbtList nbttaglist = new NbtList();

            java.util.Iterator it = GenUtil.snapshotIterator(collection);

            while (GenUtil.hasNext(it))
            {
                AttributeModifier attributemodifier = (AttributeModifier) GenUtil.next(it);

                // Non-serializable modifiers are left out, so loading does not bring them back.
                if (attributemodifier.isSerializable())
                {
                    nbttaglist.add(encodeAttachment(attributemodifier));
                }
            }

            nbtBridge.put(TicketHolder.provideTicket(), nbttaglist);
            return nbtBridge;
        }
        else
        {
            return nbtBridge;
        }
    }

    private static NbtCompound encodeAttachment(AttributeModifier modifier)
    {
        NbtCompound nbttagcompound = new NbtCompound();
        nbttagcompound.putString(WriterBridge.writerText(), modifier.getName());
        nbttagcompound.putDouble(LabelHolder8.provideLabel(), modifier.getAmount());
        nbttagcompound.putInt(IconHolder2.provideIcon(), modifier.getOperation());
        // The UUID's two halves are stored as separate longs and joined again in decodeAttachment.
        nbttagcompound.putLong(UuidMostKeys.provideMost(), GenUtil.mostSigBits(modifier.getId()));
        nbttagcompound.putLong(UuidLeastKeys.provideLeast(), GenUtil.leastSigBits(modifier.getId()));
        return nbttagcompound;
    }

    /**
     * Elements are read by index; a name with no matching instance only logs a warning, and the
     * loop continues.
     */
    public static void loadEntries(AttributeRegistry predicate, NbtList nbtBridge)
    {
        for (int i = 0; i < nbtBridge.size(); ++i)
        {
            NbtCompound nbttagcompound = nbtBridge.getCompoundAt(i);
            AttributeInstance iattributeinstance = predicate.getAttributeByName(nbttagcompound.getString(WriterBridge.writerText()));

            if (iattributeinstance != null)
            {
                loadEntry(iattributeinstance, nbttagcompound);
            }
            else
            {
                GenUtil.warn(LOGGER, GenUtil.toString(GenUtil.append(GenUtil.append(new StringBuilder(FrameHolder.provideFrame()), nbttagcompound.getString(WriterBridge.writerText())), StringProvider.getSuffix())));
            }
        }
    }

    private static void loadEntry(AttributeInstance predicate, NbtCompound nbtBridge)
    {
        predicate.setBaseValue(nbtBridge.getDouble(BundleHolder.provideBundle()));

        // 9 and 10 are the NBT type ids for list and compound, so the modifier list is read only
        // if that key holds a list.
        if (nbtBridge.hasTagType(TicketHolder.provideTicket(), 9))
        {
            NbtList nbttaglist = nbtBridge.getList(TicketHolder.provideTicket(), 10);

            for (int i = 0; i < nbttaglist.size(); ++i)
            {
                AttributeModifier attributemodifier = decodeAttachment(nbttaglist.getCompoundAt(i));

                if (attributemodifier != null)
                {
                    // Removing a modifier with the same UUID first makes loading replace it
                    // instead of adding a duplicate; modifiers not in the saved list stay.
                    AttributeModifier attributemodifier1 = predicate.getModifier(attributemodifier.getId());

                    if (attributemodifier1 != null)
                    {
                        predicate.removeModifier(attributemodifier1);
                    }

                    predicate.addModifier(attributemodifier);
                }
            }
        }
    }

    public static AttributeModifier decodeAttachment(NbtCompound io)
    {
        // The UUID is built outside the try, so only failures while constructing the modifier are
        // caught.
        UUID uuid = new UUID(io.getLong(UuidMostKeys.provideMost()), io.getLong(UuidLeastKeys.provideLeast()));

        try
        {
            return new AttributeModifier(uuid, io.getString(WriterBridge.writerText()), io.getDouble(LabelHolder8.provideLabel()), io.getInt(IconHolder2.provideIcon()));
        }
        catch (Exception exception)
        {
            // A failed modifier is logged and returned as null, which loadEntry skips.
            GenUtil.warn(LOGGER, GenUtil.toString(GenUtil.append(new StringBuilder(ErrorHolder.provideError()), GenUtil.describe(exception))));
            return null;
        }
    }
}
