/*
 * Membership tests used as filters. Each method returns true when its candidate array is null,
 * meaning no restriction, and otherwise returns true only if some element matches, so an empty
 * array matches nothing. The block-state checks delegate to BlockStateMatcher, matchesBlockId
 * compares ids, and the last three use ==, comparing int values or object identity rather than
 * equals.
 */
package app.ui;

import net.minecraft.block.state.BlockStateBase;

public class Matchers {

    public static boolean matchesBlockState(BlockStateBase var0, BlockStateMatcher[] var1) {
        if (var1 == null) {
            return true;
        } else {
            for(int var2 = 0; var2 < var1.length; ++var2) {
                BlockStateMatcher var3 = var1[var2];
                if (var3.matches(var0)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Both int arguments are handed, in order, to the matcher's two-argument matches.
     */
    public static boolean matchesBlockMeta(int var0, int var1, BlockStateMatcher[] var2) {
        if (var2 == null) {
            return true;
        } else {
            for(int var3 = 0; var3 < var2.length; ++var3) {
                BlockStateMatcher var4 = var2[var3];
                if (var4.matches(var0, var1)) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean matchesBlockId(int var0, BlockStateMatcher[] var1) {
        if (var1 == null) {
            return true;
        } else {
            for(int var2 = 0; var2 < var1.length; ++var2) {
                BlockStateMatcher var3 = var1[var2];
                if (var3.getBlockId() == var0) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean containsValue(int var0, int[] var1) {
        if (var1 == null) {
            return true;
        } else {
            for(int var2 = 0; var2 < var1.length; ++var2) {
                if (var1[var2] == var0) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * References are compared, so an equal but distinct TextureAnimation instance does not match.
     */
    public static boolean matchesRef(TextureAnimation var0, TextureAnimation[] var1) {
        if (var1 == null) {
            return true;
        } else {
            for(int var2 = 0; var2 < var1.length; ++var2) {
                if (var1[var2] == var0) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean matchesType(Biome var0, Biome[] var1) {
        if (var1 == null) {
            return true;
        } else {
            for(int var2 = 0; var2 < var1.length; ++var2) {
                if (var1[var2] == var0) {
                    return true;
                }
            }

            return false;
        }
    }
}
