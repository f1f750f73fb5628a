package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.GenUtil;

/**
 * The names of the player's friends, one a line in a file; loaded when made, saved on every
 * change.
 */
public class FriendList {
    private static final String LINE = "\n";
    private final File file = EntryRegistry.fileFor(FriendList.class);
    private final List<String> friends = new ArrayList<>();

    public FriendList() {
        if (!GenUtil.isFile(this.file)) {
            return;
        }
        try {
            for (String name : GenUtil.split(GenUtil.readFileToString(this.file), LINE)) {
                if (!GenUtil.isEmpty(GenUtil.trim(name))) {
                    GenUtil.addItem(this.friends, GenUtil.trim(name));
                }
            }
        } catch (Exception e) {
            GenUtil.logError(e);
        }
    }

    public boolean isFriend(String name) {
        for (int i = 0; i < GenUtil.size(this.friends); i++) {
            if (GenUtil.equalsIgnoreCase(GenUtil.get(this.friends, i), name)) {
                return true;
            }
        }
        return false;
    }

    public void add(String name) {
        if (!this.isFriend(name)) {
            GenUtil.addItem(this.friends, name);
            this.save();
        }
    }

    public void remove(String name) {
        for (int i = GenUtil.size(this.friends) - 1; i >= 0; i--) {
            if (GenUtil.equalsIgnoreCase(GenUtil.get(this.friends, i), name)) {
                GenUtil.remove(this.friends, i);
            }
        }
        this.save();
    }

    private void save() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < GenUtil.size(this.friends); i++) {
            GenUtil.append(GenUtil.append(out, GenUtil.get(this.friends, i)), LINE);
        }
        try {
            EntryRegistry.init();
            GenUtil.writeStringToFile(this.file, GenUtil.toText(out));
        } catch (Exception e) {
            GenUtil.logError(e);
        }
    }
}
