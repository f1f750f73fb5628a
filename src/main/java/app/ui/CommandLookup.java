package app.ui;

import java.util.List;
import java.util.Map;

/**
 * Finds and runs commands by their text, completes command lines and lists the commands a
 * sender may use.
 */
public interface CommandLookup {
   int resolveId(CommandContext sender, String command);

   List<String> suggestCompletions(CommandContext sender, String input, BlockPos pos);

   List<Command> listEntries(CommandContext sender);

   Map<String, Command> entryMap();
}
