package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class MobTexturePaths {
    public static String caveSpider() {
        return "MobTexturePaths.caveSpider";
    }

    public static String pig() {
        return "MobTexturePaths.pig";
    }

    public static String cow() {
        return "MobTexturePaths.cow";
    }

    public static String mooshroom() {
        return "MobTexturePaths.mooshroom";
    }

    public static String wolf() {
        return "MobTexturePaths.wolf";
    }

    public static String wolfTame() {
        return "MobTexturePaths.wolfTame";
    }

    public static String wolfAngry() {
        return "MobTexturePaths.wolfAngry";
    }

    public static String wolfCollar() {
        return "MobTexturePaths.wolfCollar";
    }

    public static String chicken() {
        return "MobTexturePaths.chicken";
    }

    public static String ocelot() {
        return "MobTexturePaths.ocelot";
    }

    public static String ocelotBlack() {
        return "MobTexturePaths.ocelotBlack";
    }

    public static String ocelotRed() {
        return "MobTexturePaths.ocelotRed";
    }

    public static String ocelotSiamese() {
        return "MobTexturePaths.ocelotSiamese";
    }

    public static String rabbitBrown() {
        return "MobTexturePaths.rabbitBrown";
    }

    public static String rabbitWhite() {
        return "MobTexturePaths.rabbitWhite";
    }

    public static String rabbitBlack() {
        return "MobTexturePaths.rabbitBlack";
    }

    public static String rabbitGold() {
        return "MobTexturePaths.rabbitGold";
    }

    public static String rabbitSalt() {
        return "MobTexturePaths.rabbitSalt";
    }

    public static String rabbitSplotched() {
        return "MobTexturePaths.rabbitSplotched";
    }

    public static String rabbitToast() {
        return "MobTexturePaths.rabbitToast";
    }

    public static String rabbitCaerbannog() {
        return "MobTexturePaths.rabbitCaerbannog";
    }

    public static String creeper() {
        return "MobTexturePaths.creeper";
    }

    public static String skeleton() {
        return "MobTexturePaths.skeleton";
    }

    public static String witherSkeleton() {
        return "MobTexturePaths.witherSkeleton";
    }

    public static String blaze() {
        return "MobTexturePaths.blaze";
    }

    public static String zombie() {
        return "MobTexturePaths.zombie";
    }

    public static String zombieVillager() {
        return "MobTexturePaths.zombieVillager";
    }

    public static String magmaCube() {
        return "MobTexturePaths.magmaCube";
    }

    public static String ghast() {
        return "MobTexturePaths.ghast";
    }

    public static String ghastShooting() {
        return "MobTexturePaths.ghastShooting";
    }

    public static String squid() {
        return "MobTexturePaths.squid";
    }

    public static String villager() {
        return "MobTexturePaths.villager";
    }

    public static String villagerFarmer() {
        return "MobTexturePaths.villagerFarmer";
    }

    public static String villagerLibrarian() {
        return "MobTexturePaths.villagerLibrarian";
    }

    public static String villagerPriest() {
        return "MobTexturePaths.villagerPriest";
    }

    public static String villagerSmith() {
        return "MobTexturePaths.villagerSmith";
    }

    public static String villagerButcher() {
        return "MobTexturePaths.villagerButcher";
    }

    public static String ironGolem() {
        return "MobTexturePaths.ironGolem";
    }

    public static String guardian() {
        return "MobTexturePaths.guardian";
    }

    public static String guardianElder() {
        return "MobTexturePaths.guardianElder";
    }

    public static String guardianBeam() {
        return "MobTexturePaths.guardianBeam";
    }

    public static String wither() {
        return "MobTexturePaths.wither";
    }

    public static String witherInvulnerable() {
        return "MobTexturePaths.witherInvulnerable";
    }

    public static String witherArmor() {
        return "MobTexturePaths.witherArmor";
    }

    public static String tnt() {
        return "MobTexturePaths.tnt";
    }

    public static String armorStand() {
        return "MobTexturePaths.armorStand";
    }

    public static String minecart() {
        return "MobTexturePaths.minecart";
    }

    public static String boat() {
        return "MobTexturePaths.boat";
    }

    public static String fishingHook() {
        return "MobTexturePaths.fishingHook";
    }

    public static String lightning() {
        return "MobTexturePaths.lightning";
    }

    public static String creeperArmor() {
        return "MobTexturePaths.creeperArmor";
    }
}
