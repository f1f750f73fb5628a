/*
 * Answers whether a connecting socket address is banned by looking up its IP text in a JSON-backed
 * store of name entries. Both lookups go through addressToIp, so isBanned and getEntry use the
 * same key, and stored records are rebuilt from JSON as NameEntry objects.
 */
package app.ui;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.SocketAddress;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class IpBanList extends JsonStore<String, NameEntry> {
    public IpBanList(File file) {
        super(file);
    }

    @Override
    protected StoredEntry<String> createEntry(JsonObject json) {
        return new NameEntry(json);
    }

    /**
     * Uses the trimmed address text from addressToIp as the key.
     */
    public boolean isBanned(SocketAddress address) {
        String ip = this.addressToIp(address);
        return this.containsKey(ip);
    }

    public NameEntry getEntry(SocketAddress address) {
        String ip = this.addressToIp(address);
        return this.get(ip);
    }

    // Cuts the text after the last '/' and before the last ':' when it starts with the matching marker
    private String addressToIp(SocketAddress address) {
        String text = GenUtil.stringOf(address);
        if (GenUtil.startsWith(text, StringProvider.getFirstMarker())) {
            text = GenUtil.substringFrom(text, GenUtil.lastIndexOf(text, 47) + 1);
        }

        if (GenUtil.startsWith(text, StringProvider.getSecondMarker())) {
            text = GenUtil.substring(text, 0, GenUtil.lastIndexOf(text, 58));
        }

        return text;
    }
}
