/*
 * Receives broadcast statistics callbacks and writes them onto the owning StreamHandler's fields.
 * Stat types other than the two checked are ignored.
 */
package app.ui;

import tv.twitch.broadcast.IStatCallbacks;
import tv.twitch.broadcast.StatType;

import app.bridge.ApiBridge;
import app.util.GenUtil;

class StatTypeHandler implements IStatCallbacks {
    final StreamHandler owner;

    StatTypeHandler(StreamHandler owner) {
        this.owner = owner;
    }

    public void statCallback(StatType statType, long value) {
        if (statType == ApiBridge.getStatTypeFps()) {
            // The long value is cut to int before GenUtil.decodeFps reads it.
            int raw = (int)value;
            owner.fps = GenUtil.decodeFps(raw);
        } else if (statType == ApiBridge.getStatTypeCpu()) {
            owner.cpuUsage = value;
        }

    }
}
