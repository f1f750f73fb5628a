/*
 * Applies the clear-water setting, then forces re-rendering of water columns around the viewer.
 * The setting picks 1 or 3 as the value passed to BlockLeavesBase.b for both still and flowing
 * water. Every loaded, non-empty chunk within 512 chunks of the view entity is then scanned column
 * by column. Each column holding water below its precipitation height is marked dirty, and the
 * count is logged.
 */
package app.ui;

import net.minecraft.block.BlockLeavesBase;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.UpdateLogMiddle;
import app.bridge2.UpdateLogHead;
import app.bridge2.AfterwordHolder;
import app.bridge2.StringProvider;
import app.bridge2.TextProvider042;
import app.util.GenUtil;

public class WorldUpdater
{
	public static void updateWorld(GameSettings gamesettings, World world)
	{
		if(gamesettings != null)
		{
			int optimization;

			if(gamesettings.clearWater)
			{
				optimization = 1;
			}
			else
			{
				optimization = 3;
			}

			BlockLeavesBase.b(Blocks2.stillWaterBlock, optimization);
			BlockLeavesBase.b(Blocks2.flowingWaterBlock, optimization);
		}

		if(world != null)
		{
			WorldAccess chunkProviderClient = world.getChunkProvider();

			if(chunkProviderClient != null)
			{
				Entity viewEntity = DisplayConfig.getGame().getRenderViewEntity();

				if(viewEntity != null)
				{
					// Division truncates toward zero, so positions between -16 and 16 all map to
					// chunk 0. The loops cover chunkX - 512 up to chunkX + 511, 1024 chunks per
					// axis.
					int chunkX = (int)viewEntity.posX / 16;
					int chunkZ = (int)viewEntity.posZ / 16;
					int chunkRadius = 512;
					int minChunkX = chunkX - chunkRadius;
					int maxChunkX = chunkX + chunkRadius;
					int minChunkZ = chunkZ - chunkRadius;
					int maxChunkZ = chunkZ + chunkRadius;
					int updatedCount = 0;

					for(int cx = minChunkX; cx < maxChunkX; ++cx)
					{
						for(int cz = minChunkZ; cz < maxChunkZ; ++cz)
						{
							if(chunkProviderClient.isChunkLoaded(cx, cz))
							{
								Chunk chunk = chunkProviderClient.getChunk(cx, cz);

								if(chunk != null && !(chunk instanceof EmptyChunk))
								{
									int minX = cx << 4;
									int minZ = cz << 4;
									int maxX = minX + 16;
									int maxZ = minZ + 16;
									// Both points are reused for every column and block of this
									// chunk rather than created per step.
									MutablePoint columnPos = new MutablePoint(0, 0, 0);
									MutablePoint blockPos = new MutablePoint(0, 0, 0);

									for(int x = minX; x < maxX; ++x)
									{
										for(int z = minZ; z < maxZ; ++z)
										{
											columnPos.setPosition(x, 0, z);
											// The scan below runs from y 0 up to, but not
											// including, this height; a column with no water below
											// it is left alone.
											BlockPos heightPos = world.getPrecipitationPos(columnPos);

											// find the lowest water block in this column and mark the column above it dirty
											for(int y = 0; y < heightPos.getY(); ++y)
											{
												blockPos.setPosition(x, y, z);
												IBlockState state = world.getBlockState(blockPos);

												if(state.getBlock().getMaterial() == Material.water)
												{
													world.markBlocksDirtyVertical(x, z, blockPos.getY(), heightPos.getY());
													// Counts columns, not chunks.
													++updatedCount;
													break;
												}
											}
										}
									}
								}
							}
						}
					}

					if(updatedCount > 0)
					{
						String name = AfterwordHolder.readAfterword();

						// The logged name depends on whether the main thread runs this.
						if(DisplayConfig.isMainThread())
						{
							name = StringProvider.mainThreadText();
						}

						DisplayConfig.logInfo(GenUtil.asString(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.append((new StringBuilder(UpdateLogHead.text())), name), UpdateLogMiddle.text()), updatedCount), TextProvider042.fetchText04())));
					}
				}
			}
		}
	}
}
