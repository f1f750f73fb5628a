/*
 * Static bridges to optional code reached through ReflectCalls handles, each checking that its
 * handle exists before calling it. Most helpers return a fallback when the handle is absent:
 * false, null, or the plain game answer from hasTileEntity or isItemDamaged. Instance calls first
 * fetch a singleton through GET_INSTANCE and then invoke the method on it.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ColormapHooks {
    public static void addNamedResource(ResourceLocation location, String name) {
        // The call runs only when the handle reports available; when it is unavailable nothing
        // happens.
        if (ReflectCalls.ADD_NAMED_RESOURCE.exists()) {
            Object instance = ReflectCalls.callStaticObject(ReflectCalls.GET_INSTANCE);
            ReflectCalls.callObject(instance, ReflectCalls.ADD_NAMED_RESOURCE, location, name);
        }
    }

    public static void addResource(ResourceLocation location) {
        if (ReflectCalls.ADD_RESOURCE.exists()) {
            Object instance = ReflectCalls.callStaticObject(ReflectCalls.GET_INSTANCE);
            ReflectCalls.callObject(instance, ReflectCalls.ADD_RESOURCE, location);
        }
    }

    public static void putProperty(String key, Object value) {
        // The map comes from a static field; when it is null the property is dropped silently.
        Map properties = (Map)ReflectCalls.getStaticField(ReflectCalls.PROPERTIES_FIELD);
        if (properties != null) {
            GenUtil.put(properties, key, value);
        }
    }

    public static boolean isTinted(TextureManager manager, float scale, int color) {
        return !ReflectCalls.IS_TINTED.exists() ? false : ReflectCalls.callStaticBoolean(ReflectCalls.IS_TINTED, manager, GenUtil.boxFloat(scale), GenUtil.boxInt(color));
    }

    /**
     * Returns null when the field is missing, its value is null, or the call yields no bytes.
     * Otherwise the returned bytes are wrapped in memory.
     */
    public static InputStream openStream(String path) {
        if (!ReflectCalls.RESOURCE_FIELD.hasField()) return null;
        Object resource = ReflectCalls.getStaticField(ReflectCalls.RESOURCE_FIELD);
        if (resource == null) return null;
        // A single leading slash is removed, so "/a/b" is looked up as "a/b".
        if (GenUtil.startsWith(path, StringProvider.slash())) {
            path = GenUtil.substringFrom(path, 1);
        }
        byte[] bytes = (byte[])ReflectCalls.callObject(resource, ReflectCalls.OPEN_STREAM_METHOD, path);
        if (bytes == null) return null;
        InputStream stream = new ByteArrayInputStream(bytes);
        return stream;
    }

    public static boolean isBlockFlagged(IBlockState state) {
        Block block = state.getBlock();
        // With the handle present, the block's own method decides for the given state; otherwise
        // having a tile entity counts.
        return !ReflectCalls.blockMethod10.exists() ? block.hasTileEntity() : ReflectCalls.callBoolean(block, ReflectCalls.blockMethod10, state);
    }

    public static boolean isStackFlagged(ItemStack stack) {
        return !ReflectCalls.durabilityHandle.exists() ? stack.isItemDamaged() : ReflectCalls.callBoolean(stack.getItem(), ReflectCalls.durabilityHandle, stack);
    }

    /** True when the optional mod drew the first person hand itself. */
    public static boolean renderFirstPersonHand(WorldRenderer renderer, float partialTicks, int pass) {
        return ReflectCalls.renderFirstPersonHand.exists() && ReflectCalls.callStaticBoolean(ReflectCalls.renderFirstPersonHand, renderer, GenUtil.boxFloat(partialTicks), GenUtil.boxInt(pass));
    }

    /**
     * 16777215 is 0xFFFFFF, so any color other than pure white counts as custom.
     */
    public static boolean hasCustomColor(ArmorItem armor, ItemStack stack) {
        int color = armor.getColor(stack);
        if (color != 16777215) return true;
        return false;
    }
}
