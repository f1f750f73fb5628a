package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.EnumFacing;

/**
 * Stand-in for the host game's facing block state property: an enum property over EnumFacing.
 */
public class PropertyDirection extends PropertyEnum<EnumFacing> {

    protected PropertyDirection(String name, Collection<EnumFacing> values) {
        super(name, EnumFacing.class, values);
    }

    /** A facing property over all six directions. */
    public static PropertyDirection create(String name) {
        List<EnumFacing> all = new ArrayList<>();
        for (EnumFacing facing : EnumFacing.values()) {
            all.add(facing);
        }
        return new PropertyDirection(name, all);
    }

    /** A facing property over the four horizontal directions. */
    public static PropertyDirection createHorizontal(String name) {
        List<EnumFacing> horizontal = new ArrayList<>();
        for (EnumFacing facing : EnumFacing.values()) {
            if (facing != EnumFacing.UP && facing != EnumFacing.DOWN) {
                horizontal.add(facing);
            }
        }
        return new PropertyDirection(name, horizontal);
    }
}
