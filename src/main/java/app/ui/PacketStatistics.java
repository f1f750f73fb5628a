/*
 * Sends a map from statistics to counts: first the entry count, then for each entry its stat name
 * and a varint value.
 */
package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import app.util.GenUtil;

public class PacketStatistics implements PacketListener {
    private Map<Statistic, Integer> statistics;

    public PacketStatistics() {}

    public PacketStatistics(Map<Statistic, Integer> statisticMap) {
        // The caller's map is kept by reference; getStatistics returns that same object.
        this.statistics = statisticMap;
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        int i = buf.readVarInt();
        this.statistics = GenUtil.newHashMap();

        // The value is read even when the name is unknown, so the stream stays aligned for the
        // next entry.
        for (int j = 0; j < i; ++j) {
            Statistic statistic = ChatLines.lookup(buf.readString(32767));
            int value = buf.readVarInt();

            // Names that ChatLines.lookup does not resolve are dropped, so the received map can be
            // smaller than the count sent.
            if (statistic != null) {
                GenUtil.put(this.statistics, statistic, GenUtil.toInteger(value));
            }
        }
    }

    /**
     * Each statistic is sent by its statName, which read accepts up to 32767 characters.
     */
    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(GenUtil.size(this.statistics));
        Iterator iterator = GenUtil.iterator(GenUtil.entrySet(this.statistics));

        while (GenUtil.hasNext(iterator)) {
            Map.Entry<Statistic, Integer> entry = (Map.Entry<Statistic, Integer>) GenUtil.next(iterator);
            buf.writeString(((Statistic) GenUtil.getKey(entry)).statName);
            buf.writeVarInt(GenUtil.intValue((Integer)GenUtil.getValue(entry)));
        }
    }

    public Map<Statistic, Integer> getStatistics() {
        return this.statistics;
    }

    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
