/*
 * Picks a ResourceLocation for an entity record, either from numbered property rules or from a
 * fixed list of defaults. The properties constructor turns numbered entries into ModelVariants.
 * resolveBlock uses the first matching rule, then a default chosen by random seed, and finally the
 * location it was given. validate logs through DisplayConfig.logError and returns false at the
 * first problem it finds.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.bridge2.AlertLoader2;
import app.bridge2.BadgeLoader3;
import app.bridge2.BorderLoader;
import app.bridge2.CursorLoader;
import app.bridge2.FrameLoader;
import app.bridge2.HintLoader3;
import app.bridge2.IconLoader;
import app.bridge2.LogoLoader;
import app.bridge2.MarginLoader;
import app.bridge2.PaddingLoader;
import app.bridge2.StringProvider;
import app.bridge2.SubtitleLoader4;
import app.bridge2.WindowLoader;
import app.util.GenUtil;

public class RuleSet {
    public String name = null;
    public String description = null;
    public ResourceLocation[] defaultRules = null;
    public ModelVariants[] rules = null;

    public RuleSet(String var1, ResourceLocation[] var2) {
        BlockSpecParser var3 = new BlockSpecParser(SubtitleLoader4.readSubtitle());
        this.name = var3.stripClassName(var1);
        this.description = var3.packageOf(var1);
        this.defaultRules = var2;
    }

    public RuleSet(Properties var1, String var2, ResourceLocation var3) {
        BlockSpecParser var4 = new BlockSpecParser(SubtitleLoader4.readSubtitle());
        this.name = var4.stripClassName(var2);
        this.description = var4.packageOf(var2);
        // Only rules is set here and defaultRules stays null, so when no rule matches,
        // resolveBlock returns the location it was given.
        this.rules = this.parseRules(var1, var3, var4);
    }

    public ResourceLocation resolveBlock(ResourceLocation var1, RandomEntityRecord var2) {
        if (this.rules != null) {
            for(int var3 = 0; var3 < this.rules.length; ++var3) {
                ModelVariants var4 = this.rules[var3];
                if (var4.matches(var2)) {
                    // Rules are tried in array order, which is entry-number order, and the first
                    // match decides.
                    return var4.pick(var1, var2.randomSeed);
                }
            }
        }

        if (this.defaultRules != null) {
            int var5 = var2.randomSeed;
            // The seed modulo the number of defaults picks the entry. For example, seed 7 with 3
            // defaults gives index 1.
            int var6 = var5 % this.defaultRules.length;
            return this.defaultRules[var6];
        } else {
            return var1;
        }
    }

    // Reads numbered rule entries (1..size) from the properties.
    private ModelVariants[] parseRules(Properties var1, ResourceLocation var2, BlockSpecParser var3) {
        List var4 = new ArrayList();
        // Entry numbers run from 1 up to the total number of property keys, which covers every
        // entry when numbering has no gaps. A number whose first key is absent is skipped.
        int var5 = GenUtil.propertiesSize(var1);

        for(int var6 = 0; var6 < var5; ++var6) {
            int var7 = var6 + 1;
            String var8 = GenUtil.getProperty(var1, GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(AlertLoader2.readAlert()), var7)));
            if (var8 != null) {
                // Only the first key is required. The other three are looked up and handed to the
                // parser even when absent.
                int[] var9 = var3.parseIntRanges(var8);
                int[] var10 = var3.parseIntRanges(GenUtil.getProperty(var1, GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(WindowLoader.readWindow()), var7))));
                Biome[] var11 = var3.parseTypes(GenUtil.getProperty(var1, GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(IconLoader.readIcon()), var7))));
                RangeList var12 = var3.parseRanges(GenUtil.getProperty(var1, GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(BorderLoader.readBorder()), var7))));
                // When the range key yields no RangeList, the min/max pair read by parseRange is
                // used instead.
                if (var12 == null) {
                    var12 = this.parseRange(var1, var7);
                }

                ModelVariants var13 = new ModelVariants(var2, var9, var10, var11, var12);
                GenUtil.add(var4, var13);
            }
        }

        ModelVariants[] var14 = new ModelVariants[GenUtil.size(var4)];
        var14 = (ModelVariants[])GenUtil.toArray(var4, var14);
        return var14;
    }

    /**
     * Builds a one-range list from two optional numbered keys: the first defaults to 0 and the
     * second to 256. For example, only the second key set to 64 gives IntRange(0, 64). With both
     * keys absent the result is null. A value that fails to parse or is negative is logged and
     * also gives null.
     */
    private RangeList parseRange(Properties var1, int var2) {
        String var3 = GenUtil.getProperty(var1, GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(BadgeLoader3.readBadge()), var2)));
        String var4 = GenUtil.getProperty(var1, GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(MarginLoader.readMargin()), var2)));
        if (var3 == null && var4 == null) {
            return null;
        } else {
            int var5 = 0;
            if (var3 != null) {
                var5 = DisplayConfig.parseIntOr(var3, -1);
                if (var5 < 0) {
                    DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(PaddingLoader.readPadding()), var3)));
                    return null;
                }
            }

            int var6 = 256;
            if (var4 != null) {
                var6 = DisplayConfig.parseIntOr(var4, -1);
                if (var6 < 0) {
                    DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(CursorLoader.readCursor()), var4)));
                    return null;
                }
            }

            if (var6 < 0) {
                DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(FrameLoader.readFrame()), var3), StringProvider.listSeparator()), var4)));
                return null;
            } else {
                RangeList var7 = new RangeList();
                var7.addRange(new IntRange(var5, var6));
                return var7;
            }
        }
    }

    public boolean validate(String var1) {
        // Fails when neither constructor supplied any rules.
        if (this.defaultRules == null && this.rules == null) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(LogoLoader.readLogo()), var1)));
            return false;
        } else {
            int var3;
            if (this.rules != null) {
                for(var3 = 0; var3 < this.rules.length; ++var3) {
                    ModelVariants var4 = this.rules[var3];
                    // Each rule is loaded with the given name, and the first failure stops
                    // validation.
                    if (!var4.load(var1)) {
                        return false;
                    }
                }
            }

            if (this.defaultRules != null) {
                for(var3 = 0; var3 < this.defaultRules.length; ++var3) {
                    ResourceLocation var5 = this.defaultRules[var3];
                    // A default location with no resource pack is logged with its path.
                    if (!DisplayConfig.hasResourcePack(var5)) {
                        DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(HintLoader3.readHint()), var5.getPath())));
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
