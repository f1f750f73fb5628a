/*
 * Maps a block state to a model location. The name comes from the block's registry name or from
 * one chosen property's value, plus an optional suffix, and the variant text lists the remaining
 * properties. Instances are made only through Builder, which collects the property, the suffix and
 * the properties to leave out.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;

public class PropertyVariantMapper extends BlockStateMapperBase {

	private final IProperty<?> property;
	private final String suffix;
	private final List<IProperty<?>> ignoredProperties;

	private PropertyVariantMapper(IProperty<?> property, String variantSuffix, List<IProperty<?>> ignored) {
		this.property = property;
		this.suffix = variantSuffix;
		this.ignoredProperties = ignored;
	}

	@Override
	protected ModelLocation getModelResourceLocation(IBlockState state) {
		// Removing the chosen property from this map both fetches its value for the name and keeps
		// it out of the variant text.
		Map<IProperty, Comparable> map = GenUtil.copyMap(state.dl());
		String s;

		// With no property set, the block's registry name becomes the model name and every
		// non-ignored property stays in the variant text.
		if (this.property == null) {
			s = Block.REGISTRY.getNameForObject(state.getBlock()).toString();
		} else {
			s = ((IProperty) this.property).a((Comparable) GenUtil.removeKey(map, this.property));
		}

		if (this.suffix != null) {
			// For example, a name a(v) with suffix "_wall" becomes a(v) + "_wall"; a null suffix
			// leaves the name unchanged.
			s = GenUtil.stringOf(GenUtil.appendString(new StringBuilder(GenUtil.stringValueOf(s)), this.suffix));
		}

		Iterator iterator = GenUtil.iterateList(ignoredProperties);

		// ignored properties are left out of the variant string
		while (GenUtil.hasNext(iterator)) {
			IProperty<?> iproperty = (IProperty) GenUtil.next(iterator);
			GenUtil.removeKey(map, iproperty);
		}

		return new ModelLocation(s, getPropertyString(map));
	}

	public static class Builder {
		private IProperty<?> property;
		private String suffix;
		/**
		 * The list is handed to the mapper without copying. Properties added after build therefore
		 * also reach mappers already built from this builder.
		 */
		private final List<IProperty<?>> ignoredProperties = GenUtil.newArrayList();

		public Builder withProperty(IProperty<?> property) {
			this.property = property;
			return this;
		}

		public Builder withSuffix(String suffix) {
			this.suffix = suffix;
			return this;
		}

		public Builder withIgnoredProperties(IProperty<?>... propertiesToIgnore) {
			GenUtil.addAll(ignoredProperties, propertiesToIgnore);
			return this;
		}

		public PropertyVariantMapper build() {
			return new PropertyVariantMapper(this.property, this.suffix, ignoredProperties);
		}
	}
}
