/*
 * Spawns an entity from a type name, with optional x y z and NBT arguments. The position defaults
 * to the sender's and is replaced only when all three coordinates are given. After a loaded-block
 * check, the lightning type is added as a weather effect. Any other type is built from NBT by
 * EntityRegistry, placed and spawned, and then stacked with the entities nested in that NBT.
 */
package app.ui;

import app.bridge2.LightningNameStrings;
import app.bridge2.OrderCodeAccess;
import app.bridge2.SummonCommandStrings;
import app.bridge2.SummonErrorStrings;
import app.bridge2.SummonErrorStrings2;
import app.bridge2.SummonErrorStrings3;
import app.bridge2.SummonFeedbackStrings;
import app.bridge2.SummonUsageStrings;
import app.util.GenUtil;
import app.bridge2.StringProvider;

import java.util.List;

public class SummonCommand extends AbstractCommand {

	@Override
	public String getName() {
		return SummonCommandStrings.getCommandName();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandContext context) {
		return SummonUsageStrings.getUsage();
	}

	@Override
	public void execute(CommandContext context, String[] astring) throws CommandException {

		String entityType;
		BlockPos blockpos;
		Vec3 vec3d;
		double d0, d1, d2;
		World world;
		BurstingEntity entityweatherbolt;
		NbtCompound nbttagcompound;
		boolean flag;
		Component2 text2;
		Entity entity;
		Entity entity2;
		NbtCompound nbttagcompound2;
		
		if (astring.length < 1)
			throw new UsageException(SummonUsageStrings.getUsage());
		
		entityType = astring[0];
		blockpos = context.getPosition();
		vec3d = context.getPositionVec();
		d0 = vec3d.x;
		d1 = vec3d.y;
		d2 = vec3d.z;
		// Coordinates are parsed only when all three are present, each against the sender's
		// matching coordinate as its base. With only one or two of them, they are ignored and the
		// sender's position is used.
		if (astring.length >= 4) {
			d0 = parseCoordinate(d0, astring[1], true);
			d1 = parseCoordinate(d1, astring[2], false);
			d2 = parseCoordinate(d2, astring[3], true);
			// blockpos is rebuilt so that the loaded check below tests the parsed position, not
			// the sender's.
			blockpos = new BlockPos(d0, d1, d2);
		}
		
		world = context.getWorld();
		if (!world.isBlockLoaded(blockpos))
			throw new CommandException(SummonErrorStrings.getBadLocationMessage());
		
		// The lightning type skips NBT entirely; an NBT argument given with it is never parsed.
		if (GenUtil.equals(LightningNameStrings.getLightningName(), entityType)) {
			entityweatherbolt = new BurstingEntity(world, d0, d1, d2);
			world.addWeatherEffect(entityweatherbolt);
			notifyOperators(context, this, SummonFeedbackStrings.getSuccessMessage());
		}
		else {
			nbttagcompound = new NbtCompound();
			flag = false;
			// NBT text starts at the fifth argument, so NBT can only be given together with
			// explicit coordinates.
			if (astring.length >= 5) {
				text2 = parseText(context, astring, 4);
				try {
					nbttagcompound = NbtParser.parse(text2.getType());
					flag = true;
				}
				catch (PacketException e) {
					throw new CommandException(SummonErrorStrings2.getParseErrorMessage(), new Object[] { e.getMessage() });
				}
			}

			// This is written after parsing, so the type argument replaces any name key already in
			// the NBT.
			nbttagcompound.putString(StringProvider.entityNameKey(), entityType);
			try {
				entity = EntityRegistry.createEntityFromNbt(nbttagcompound, world);
			}
			catch (RuntimeException e2) {
				throw new CommandException(SummonErrorStrings3.getSpawnFailedMessage());
			}
			
			if (entity == null)
				throw new CommandException(SummonErrorStrings3.getSpawnFailedMessage());
			
			entity2 = entity;
			entity.setLocationAndAngles(d0, d1, d2, entity.rotationYaw, entity.rotationPitch);
			// Contents are filled from the world snapshot only when no NBT was given, so contents
			// supplied in the NBT are not replaced.
			if (!flag && entity instanceof Cauldron)
				((Cauldron) entity).setContents(world.getSnapshot(new BlockPos(entity)), null);
			
			world.spawnEntityInWorld(entity);
			
			// each nested compound under the same key spawns a further entity the previous one rides
			for (nbttagcompound2 = nbttagcompound; entity2 != null && nbttagcompound2.hasTagType(OrderCodeAccess.getOrderCode(), 10); nbttagcompound2 = nbttagcompound2
					.getCompound(OrderCodeAccess.getOrderCode())) {
				Entity entity1 = EntityRegistry.createEntityFromNbt(nbttagcompound2.getCompound(OrderCodeAccess.getOrderCode()), world);
				if (entity1 != null) {
					entity1.setLocationAndAngles(d0, d1, d2, entity1.rotationYaw, entity1.rotationPitch);
					world.spawnEntityInWorld(entity1);
					entity2.startRiding(entity1);
				}

				entity2 = entity1;
			}

			notifyOperators(context, this, SummonFeedbackStrings.getSuccessMessage());
		}

	}

	@Override
	public List<String> getTabCompletions(CommandContext context,
			String[] args, BlockPos pos) {

		// The first argument completes entity names and the next three complete coordinates from
		// pos; the NBT position gets nothing.
		return args.length == 1 ? completeWith(args, EntityRegistry
				.getAllEntityNames()) : args.length > 1 && args.length <= 4 ? completeCoordinate(args, 1, pos)
						: null;
	}

}
