/*
 * Merges a tag compound typed on the command line into a non-player entity's saved data, then
 * loads the result back into that entity. execute resolves the entity from the first argument and
 * snapshots its current data. It then parses the tag text, strips two protected keys from the
 * parsed tag and merges it in. The entity is written back only when the merged data differs from
 * the snapshot, and operators are told the new data.
 */
package app.ui;

import app.bridge2.EntityDataNameSource;
import app.bridge2.EntityDataPlayerSource;
import app.bridge2.EntityDataSuccessSource;
import app.bridge2.EntityDataTagErrorSource;
import app.bridge2.EntityDataUnchangedSource;
import app.bridge2.EntityDataUsageSource;
import app.bridge2.FirstProtectedKeySource;
import app.bridge2.SecondProtectedKeySource;

public class CommandEntityData extends AbstractCommand
{
    /**
     * Gets the name of the command
     */
    @Override
    public String getName()
    {
        return EntityDataNameSource.fetchName();
    }

    /**
     * Return the required permission level for this command.
     */
    @Override
    public int getRequiredPermissionLevel()
    {
        return 2;
    }

    /**
     * Gets the usage string for the command.
     * @param context the context in which the command is executed
     */
    @Override
    public String getUsage(CommandContext context)
    {
        return EntityDataUsageSource.fetchUsage();
    }

    @Override
    public void execute(CommandContext context, String[] args) throws CommandException
    {
        // Two arguments are the minimum: an entity target, then tag text that begins at index 1.
        if (args.length < 2)
        {
            throw new UsageException(EntityDataUsageSource.fetchUsage());
        }
        else
        {
            Entity entity = getEntity(context, args[0]);

            // Players are rejected outright, so their data is never changed by this command.
            if (entity instanceof EntityPlayer)
            {
                throw new CommandException(EntityDataPlayerSource.fetchPlayerMessage(), new Object[] {entity.getDisplayName()});
            }
            else
            {
                NbtCompound nbttagcompound = new NbtCompound();
                entity.writeToNBT(nbttagcompound);
                // The copy is taken before the merge so the result can be compared with the
                // untouched data; comparing against nbttagcompound itself would always match.
                NbtCompound nbttagcompound1 = (NbtCompound)nbttagcompound.copy();
                NbtCompound nbttagcompound2;

                try
                {
                    // A PacketException from parsing becomes a CommandException carrying the
                    // parser's message, so malformed tag text aborts before the entity is touched.
                    nbttagcompound2 = NbtParser.parse(parseText(context, args, 1).getType());
                }
                catch (PacketException sjsontoteexception)
                {
                    throw new CommandException(EntityDataTagErrorSource.fetchTagErrorMessage(), new Object[] {sjsontoteexception.getMessage()});
                }

                // Dropping these two keys from the user's tag means the merge keeps the entity's
                // own values for them.
                nbttagcompound2.remove(FirstProtectedKeySource.fetchFirstProtectedKey());
                nbttagcompound2.remove(SecondProtectedKeySource.fetchSecondProtectedKey());
                nbttagcompound.merge(nbttagcompound2);
                // A tag whose keys already hold the same values leaves the data equal to the
                // snapshot; that case fails with a message and the entity is not reloaded.
                if (nbttagcompound.equals(nbttagcompound1))
                {
                    throw new CommandException(EntityDataUnchangedSource.fetchUnchangedMessage(), new Object[] {nbttagcompound.toString()});
                }
                else
                {
                    entity.readFromNBT(nbttagcompound);
                    notifyOperators(context, this, EntityDataSuccessSource.fetchSuccessMessage(), new Object[] {nbttagcompound.toString()});
                }
            }
        }
    }

    /**
     * Return whether the specified command parameter index is a username parameter.
     */
    @Override
    public boolean isUsernameIndex(String[] args, int index)
    {
        // Only index 0, the entity target, counts as a username slot; every other index returns
        // false.
        if (index == 0)
        {
            return true;
        }

        return false;
    }
}
