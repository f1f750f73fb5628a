package net.minecraft.block;

/**
 * Stand-in for the host game's marker of blocks that carry a tile entity (chests, furnaces,
 * signs and the like).
 */
public interface ITileEntityProvider {
}
