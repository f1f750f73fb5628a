/*
 * Wraps the ResourcePackInfo collection parsed by EntrySetDeserializer so it can be used as a
 * ModelPart.
 */
package app.ui;

import java.util.Collection;

public class EntryList implements ModelPart {
	private final Collection<ResourcePackInfo> entries;

	public EntryList(Collection<ResourcePackInfo> entries) {
		this.entries = entries;
	}

	public Collection<ResourcePackInfo> getEntries() {
		return entries;
	}
}
