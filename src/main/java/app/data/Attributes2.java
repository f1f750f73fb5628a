/*
 * Holds a label fixed at construction, a string-to-string value map and a string flag set, with
 * map and set access routed through GenUtil helpers. Values come in through put or merge, are read
 * back by get and keys, and are pushed onto Option objects by applyTo.
 */
package app.data;

import app.util.GenUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Attribute map with a label and a set of flags
public class Attributes2 {
  private String label = null;
  private Map<String, String> values = new HashMap<String, String>();
  private Set<String> flags = new HashSet<String>();

  public Attributes2(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public void put(String key, String value) {
    GenUtil.mapPut(values, key, value);
  }

  // Copy values from another Attributes2
  public void merge(Attributes2 other) {
    // A null other is ignored, so merging nothing leaves the values unchanged.
    if (other != null) {
      GenUtil.mapPutAll(values, other.values);
    }
  }

  // Apply values to an array of Options by matching keys
  public void applyTo(Option[] options) {
    for (int i = 0; i < options.length; i++) {
      Option opt = options[i];
      String key = opt.getKey();
      String value = (String) GenUtil.mapGet(values, key);
      // Only keys that have a non-null value are applied; options with no matching key keep their
      // current value.
      if (value != null) {
        opt.setCurrent(value);
      }
    }
  }

  public String[] keys() {
    Set<String> keySet = GenUtil.mapKeySet(values);
    // The target array is sized to the key count, so its length equals the number of keys.
    return (String[]) GenUtil.setToArray(keySet, new String[GenUtil.setSize(keySet)]);
  }

  public String get(String key) {
    return (String) GenUtil.mapGet(values, key);
  }

  public void addFlag(String flag) {
    GenUtil.setAdd(flags, flag);
  }

  public Collection<String> getFlags() {
    // Returns a copy, so changes a caller makes to the result never reach this object's flags.
    return new HashSet<String>(flags);
  }

  public void addFlags(Collection<String> flagList) {
    GenUtil.setAddAll(flags, flagList);
  }

  public boolean hasFlag(String flag) {
    return GenUtil.setContains(flags, flag);
  }
}
