package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Sound names, name
 * keys and crash report labels of entities.
 */
public final class EntityTexts {
    public static String extinguish() {
        return "EntityTexts.extinguish";
    }

    public static String swim() {
        return "EntityTexts.swim";
    }

    public static String step() {
        return "EntityTexts.step";
    }

    public static String splash() {
        return "EntityTexts.splash";
    }

    public static String genericName() {
        return "EntityTexts.genericName";
    }

    public static String namePrefix() {
        return "EntityTexts.namePrefix";
    }

    public static String nameSuffix() {
        return "EntityTexts.nameSuffix";
    }

    public static String separator() {
        return "EntityTexts.separator";
    }

    public static String crashType() {
        return "EntityTexts.crashType";
    }

    public static String crashId() {
        return "EntityTexts.crashId";
    }

    public static String crashName() {
        return "EntityTexts.crashName";
    }

    public static String crashPosition() {
        return "EntityTexts.crashPosition";
    }

    public static String dropLootRule() {
        return "EntityTexts.dropLootRule";
    }

    public static String itemBreak() {
        return "EntityTexts.itemBreak";
    }

    public static String hurt() {
        return "EntityTexts.hurt";
    }

    public static String fallBig() {
        return "EntityTexts.fallBig";
    }

    public static String fallSmall() {
        return "EntityTexts.fallSmall";
    }

    public static String keepInventoryRule() {
        return "EntityTexts.keepInventoryRule";
    }

    public static String playerHurt() {
        return "EntityTexts.playerHurt";
    }

    public static String levelUp() {
        return "EntityTexts.levelUp";
    }

    public static String offlinePrefix() {
        return "EntityTexts.offlinePrefix";
    }

    public static String mobGriefingRule() {
        return "EntityTexts.mobGriefingRule";
    }

    public static String hostileSwim() {
        return "EntityTexts.hostileSwim";
    }

    public static String hostileSplash() {
        return "EntityTexts.hostileSplash";
    }

    public static String hostileHurt() {
        return "EntityTexts.hostileHurt";
    }

    public static String hostileDeath() {
        return "EntityTexts.hostileDeath";
    }

    public static String hostileFallBig() {
        return "EntityTexts.hostileFallBig";
    }

    public static String hostileFallSmall() {
        return "EntityTexts.hostileFallSmall";
    }

    public static String arrowHit() {
        return "EntityTexts.arrowHit";
    }

    public static String itemPickup() {
        return "EntityTexts.itemPickup";
    }

    public static String skeletonSay() {
        return "EntityTexts.skeletonSay";
    }

    public static String skeletonHurt() {
        return "EntityTexts.skeletonHurt";
    }

    public static String skeletonDeath() {
        return "EntityTexts.skeletonDeath";
    }

    public static String skeletonStep() {
        return "EntityTexts.skeletonStep";
    }

    public static String bowShoot() {
        return "EntityTexts.bowShoot";
    }

    public static String rabbitHop() {
        return "EntityTexts.rabbitHop";
    }

    public static String rabbitHurt() {
        return "EntityTexts.rabbitHurt";
    }

    public static String rabbitDeath() {
        return "EntityTexts.rabbitDeath";
    }

    public static String rabbitIdle() {
        return "EntityTexts.rabbitIdle";
    }

    public static String paintingBreak() {
        return "EntityTexts.paintingBreak";
    }

    public static String dragonGrowl() {
        return "EntityTexts.dragonGrowl";
    }

    public static String dragonHurt() {
        return "EntityTexts.dragonHurt";
    }

    public static String dragonWings() {
        return "EntityTexts.dragonWings";
    }

    public static String dragonEnd() {
        return "EntityTexts.dragonEnd";
    }

    public static String doEntityDropsRule() {
        return "EntityTexts.doEntityDropsRule";
    }

    public static String cartChest() {
        return "EntityTexts.cartChest";
    }

    public static String cartFurnace() {
        return "EntityTexts.cartFurnace";
    }

    public static String cartTnt() {
        return "EntityTexts.cartTnt";
    }

    public static String cartSpawner() {
        return "EntityTexts.cartSpawner";
    }

    public static String cartHopper() {
        return "EntityTexts.cartHopper";
    }

    public static String cartCommandBlock() {
        return "EntityTexts.cartCommandBlock";
    }

    public static String cartRideable() {
        return "EntityTexts.cartRideable";
    }

    public static String fuel() {
        return "EntityTexts.fuel";
    }

    public static String pushX() {
        return "EntityTexts.pushX";
    }

    public static String pushZ() {
        return "EntityTexts.pushZ";
    }

    public static String items() {
        return "EntityTexts.items";
    }

    public static String slot() {
        return "EntityTexts.slot";
    }

    public static String fuseSound() {
        return "EntityTexts.fuseSound";
    }

    public static String fuseKey() {
        return "EntityTexts.fuseKey";
    }

    public static String hopperGui() {
        return "EntityTexts.hopperGui";
    }

    public static String transferCooldown() {
        return "EntityTexts.transferCooldown";
    }

    public static String dragonHead() {
        return "EntityTexts.dragonHead";
    }

    public static String dragonBody() {
        return "EntityTexts.dragonBody";
    }

    public static String dragonTail() {
        return "EntityTexts.dragonTail";
    }

    public static String dragonWing() {
        return "EntityTexts.dragonWing";
    }

    public static String hoverId() {
        return "EntityTexts.hoverId";
    }

    public static String hoverType() {
        return "EntityTexts.hoverType";
    }

    public static String hoverName() {
        return "EntityTexts.hoverName";
    }

    public static String fireworkLaunch() {
        return "EntityTexts.fireworkLaunch";
    }
}
