package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Keys of the kinds of
 * damage (they name the death messages).
 */
public final class DamageSourceKeys {
    public static String inFire() {
        return "DamageSourceKeys.inFire";
    }

    public static String onFire() {
        return "DamageSourceKeys.onFire";
    }

    public static String lava() {
        return "DamageSourceKeys.lava";
    }

    public static String inWall() {
        return "DamageSourceKeys.inWall";
    }

    public static String drown() {
        return "DamageSourceKeys.drown";
    }

    public static String starve() {
        return "DamageSourceKeys.starve";
    }

    public static String cactus() {
        return "DamageSourceKeys.cactus";
    }

    public static String fall() {
        return "DamageSourceKeys.fall";
    }

    public static String outOfWorld() {
        return "DamageSourceKeys.outOfWorld";
    }

    public static String generic() {
        return "DamageSourceKeys.generic";
    }

    public static String magic() {
        return "DamageSourceKeys.magic";
    }

    public static String wither() {
        return "DamageSourceKeys.wither";
    }

    public static String anvil() {
        return "DamageSourceKeys.anvil";
    }

    public static String fallingBlock() {
        return "DamageSourceKeys.fallingBlock";
    }

    public static String mob() {
        return "DamageSourceKeys.mob";
    }

    public static String player() {
        return "DamageSourceKeys.player";
    }

    public static String arrow() {
        return "DamageSourceKeys.arrow";
    }

    public static String fireball() {
        return "DamageSourceKeys.fireball";
    }

    public static String thrown() {
        return "DamageSourceKeys.thrown";
    }

    public static String indirectMagic() {
        return "DamageSourceKeys.indirectMagic";
    }

    public static String thorns() {
        return "DamageSourceKeys.thorns";
    }

    public static String explosion() {
        return "DamageSourceKeys.explosion";
    }

    public static String explosionPlayer() {
        return "DamageSourceKeys.explosionPlayer";
    }

    public static String playerSuffix() {
        return "DamageSourceKeys.playerSuffix";
    }
}
