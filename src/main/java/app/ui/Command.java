package app.ui;

import java.util.List;

/**
 * A server command: its name and aliases, usage, permission check, execution and tab completion.
 */
public interface Command {
   String getName();

   String getUsage(CommandContext context);

   List<String> getAliases();

   void execute(CommandContext context, String[] args) throws CommandException;

   boolean canUse(CommandContext context);

   List<String> getTabCompletions(CommandContext context, String[] args, BlockPos pos);

   boolean isUsernameIndex(String[] args, int index);
}
