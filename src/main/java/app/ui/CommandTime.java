/*
 * Sets, advances or reads time through three subcommands chosen by the first argument. The set
 * form takes either one of two preset words, which map to 1000 and 13000, or an integer, and
 * writes that value to every server world. The add form adds an integer to each world's own time.
 * The query form reads either the world time or the tick counter of the sender's world, stores it
 * as the query-result stat and reports it. Any other input falls through to the usage exception,
 * and tab completion offers the same words.
 */
package app.ui;

import java.util.List;

import app.bridge2.AddOptionSource;
import app.bridge2.PresetOptionSource;
import app.bridge2.SetOptionSource;
import app.bridge2.StringSourceFacade13;
import app.bridge2.StringSourceFacade14;
import app.bridge2.StringSourceFacade16;
import app.bridge2.StringSourceFacade17;
import app.bridge2.StringSourceFacade18;
import app.bridge2.StringSourceFacade19;
import app.bridge2.StringSourceFacade20;
import app.bridge2.TimeCommandNameSource;
import app.bridge2.TimeUsageSource;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandTime extends AbstractCommand
{
    /**
     * Gets the name of the command
     */
    @Override
    public String getName()
    {
        return TimeCommandNameSource.fetchName();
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
        return TimeUsageSource.fetchUsage();
    }

    @Override
    public void execute(CommandContext context, String[] args) throws CommandException
    {
        // Every valid form needs at least two arguments; fewer, or an unrecognised word, reaches
        // the usage exception at the end.
        if (args.length > 1)
        {
            if (GenUtil.textEquals(args[0], SetOptionSource.fetchSetOption()))
            {
                int l;

                // The two preset words take priority; any other second argument is parsed as an
                // integer with 0 passed as the second argument of parseInt.
                if (GenUtil.textEquals(args[1], PresetOptionSource.fetchPresetOption()))
                {
                    l = 1000;
                }
                else if (GenUtil.textEquals(args[1], StringSourceFacade14.fetchString14()))
                {
                    l = 13000;
                }
                else
                {
                    l = parseInt(args[1], 0);
                }

                // The value goes to every world the server holds, not just the sender's, and is
                // then reported to operators.
                setTimeForAllWorlds(context, l);
                notifyOperators(context, this, StringSourceFacade18.fetchString18(), GenUtil.boxInt(l));
                return;
            }

            if (GenUtil.textEquals(args[0], AddOptionSource.fetchAddOption()))
            {
                int l = parseInt(args[1], 0);
                // Each world gains the same amount on top of its own current time, so worlds keep
                // their relative differences.
                addTimeForAllWorlds(context, l);
                notifyOperators(context, this, StringSourceFacade13.fetchString13(), GenUtil.boxInt(l));
                return;
            }

            if (GenUtil.textEquals(args[0], StringSourceFacade19.fetchString19()))
            {
                if (GenUtil.textEquals(args[1], StringSourceFacade20.fetchString20()))
                {
                    // The long time is reduced modulo 2147483647 before the int cast; for example,
                    // a time of 2147483650 reports 3.
                    int l = (int)(context.getWorld().getWorldTime() % 2147483647L);
                    context.setStat(CommandContext2.StatType.QUERY_RESULT, l);
                    notifyOperators(context, this, StringSourceFacade16.fetchString16(), GenUtil.boxInt(l));
                    return;
                }

                if (GenUtil.textEquals(args[1], StringSourceFacade17.fetchString17()))
                {
                    // The tick counter is reduced the same way; both query forms read only the
                    // sender's world.
                    int l = (int)(context.getWorld().getTicks() % 2147483647L);
                    context.setStat(CommandContext2.StatType.QUERY_RESULT, l);
                    notifyOperators(context, this, StringSourceFacade16.fetchString16(), GenUtil.boxInt(l));
                    return;
                }
            }
        }

        // Every path that did not return above ends here, including a query word matching neither
        // option.
        throw new UsageException(TimeUsageSource.fetchUsage());
    }

    /**
     * Get a list of options for when the user presses the TAB key
     */
    @Override
    public List<String> getTabCompletions(CommandContext context, String[] args, BlockPos targetPos)
    {
        // Completion offers the three subcommand words for the first argument, then preset words
        // after set or the two query words after the query word; any other case returns null.
        return args.length == 1 ? completeWith(args, SetOptionSource.fetchSetOption(), AddOptionSource.fetchAddOption(), StringSourceFacade19.fetchString19()) : (args.length == 2 && GenUtil.textEquals(args[0], SetOptionSource.fetchSetOption()) ? completeWith(args, new String[] {PresetOptionSource.fetchPresetOption(), StringSourceFacade14.fetchString14()}) : (args.length == 2 && GenUtil.textEquals(args[0], StringSourceFacade19.fetchString19()) ? completeWith(args, new String[] {StringSourceFacade20.fetchString20(), StringSourceFacade17.fetchString17()}) : null));
    }

    /**
     * context is not used; on each pass the loop reads the world array from the server.
     */
    protected void setTimeForAllWorlds(CommandContext context, int l)
    {
        for (int i = 0; i < GameServer.getServer().worlds.length; ++i)
        {
            GameServer.getServer().worlds[i].setWorldTime(l);
        }
    }

    protected void addTimeForAllWorlds(CommandContext context, int l)
    {
        for (int i = 0; i < GameServer.getServer().worlds.length; ++i)
        {
            WorldServer worldserver = GameServer.getServer().worlds[i];
            // Each world's new time is based on its own current time plus l.
            worldserver.setWorldTime(worldserver.getWorldTime() + l);
        }
    }
}
