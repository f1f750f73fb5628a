/*
 * Turns block states into model locations. getVariants walks every valid state of a block, asks
 * the subclass for that state's location and records it in blockStateMap. getPropertyString builds
 * the text form of a property map for subclasses to use.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;

public abstract class BlockStateMapperBase implements BlockStateMapper {
	/**
	 * Entries are joined in the map's iteration order. For two entries the result is the first
	 * key's bD, the assignment text and its a(value), then the separator and the same three parts
	 * for the second. An empty map yields the no-properties text instead of an empty string.
	 */
	public String getPropertyString(Map<IProperty, Comparable> map) {
		StringBuilder stringbuilder = new StringBuilder();
		Iterator iterator = GenUtil.iterateSet(GenUtil.entrySet(map));

		while (GenUtil.hasNext(iterator)) {
			Map.Entry<IProperty, Comparable> entry = (Map.Entry) GenUtil.next(iterator);

			if (GenUtil.builderLength(stringbuilder) != 0) {
				GenUtil.appendString(stringbuilder, StringProvider.propertySeparator());
			}

			IProperty iproperty = (IProperty) GenUtil.entryKey(entry);
			Comparable comparable = (Comparable) GenUtil.entryValue(entry);
			GenUtil.appendString(stringbuilder, iproperty.bD());
			GenUtil.appendString(stringbuilder, StringProvider.propertyAssignment());
			GenUtil.appendString(stringbuilder, iproperty.a(comparable));
		}

		if (GenUtil.builderLength(stringbuilder) == 0) {
			GenUtil.appendString(stringbuilder, StringProvider.noPropertiesText());
		}

		return GenUtil.stringOf(stringbuilder);
	}

	/**
	 * Entries stay across calls, so after mapping two blocks the returned map holds the states of
	 * both. Callers get this live field.
	 */
	protected Map<IBlockState, ModelLocation> blockStateMap = GenUtil.newMap();

	@Override
	public Map<IBlockState, ModelLocation> getVariants(Block block) {
		Iterator iterator = GenUtil.iterateStates(block.getBlockState().getValidStates());

		while (GenUtil.hasNext(iterator)) {
			IBlockState iblockstate = (IBlockState) GenUtil.next(iterator);
			GenUtil.putEntry(this.blockStateMap, iblockstate, this.getModelResourceLocation(iblockstate));
		}

		return this.blockStateMap;
	}

	protected abstract ModelLocation getModelResourceLocation(IBlockState state);
}
