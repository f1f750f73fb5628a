package net.minecraft.block;

/**
 * Stand-in for the host game's BlockMushroom class: small mushroom.
 */
public class BlockMushroom extends BlockBush {

    public BlockMushroom() {
        super();
        this.tickRandomly = true;
    }
}
