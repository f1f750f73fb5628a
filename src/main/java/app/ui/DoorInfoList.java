package app.ui;

import java.util.ArrayList;

import app.bridge2.TradeNbtKeys;

/**
 * A merchant's trade offers in order, saved as a list of offer compounds.
 */
public class DoorInfoList extends ArrayList<TradeOffer> {

    public DoorInfoList() {
    }

    public DoorInfoList(NbtCompound tag) {
        NbtList list = tag.getList(TradeNbtKeys.offers(), 10);
        for (int i = 0; i < list.size(); ++i)
            this.add(new TradeOffer(list.getCompoundAt(i)));
    }

    public NbtCompound writeToNbt() {
        NbtCompound tag = new NbtCompound();
        NbtList list = new NbtList();
        for (int i = 0; i < this.size(); ++i)
            list.add(this.get(i).writeToNBT());
        tag.put(TradeNbtKeys.offers(), list);
        return tag;
    }
}
