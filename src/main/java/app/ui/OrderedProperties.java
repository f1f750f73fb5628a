package app.ui;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import app.util.GenUtil;

/**
 * Properties that give their keys back in the order they were read.
 */
public class OrderedProperties extends Properties {
    private final Set<Object> order = new LinkedHashSet<>();

    @Override
    public synchronized Object put(Object key, Object value) {
        GenUtil.add(this.order, key);
        return super.put(key, value);
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(this.order);
    }

    @Override
    public Set<Object> keySet() {
        return this.order;
    }
}
