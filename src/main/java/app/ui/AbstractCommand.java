package app.ui;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;

import app.bridge2.CommandKeys;
import app.bridge2.StringProvider;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * Base of the server commands: permission check by level, and the shared helpers for parsing
 * numbers, coordinates, players, entities, blocks and items from arguments, joining names,
 * completing the last argument and reporting to operators.
 */
public abstract class AbstractCommand implements Command {
   /** Receives the reports of notifyOperators; set by the dispatcher that registers the commands. */
   private static Executor executor;

   public int getRequiredPermissionLevel() {
      return 4;
   }

   @Override
   public List<String> getAliases() {
      return Collections.<String>emptyList();
   }

   @Override
   public boolean canUse(CommandContext context) {
      return context.hasPermission(this.getRequiredPermissionLevel(), this.getName());
   }

   @Override
   public List<String> getTabCompletions(CommandContext context, String[] args, BlockPos pos) {
      return null;
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      return false;
   }

   public static void setExecutor(Executor target) {
      executor = target;
   }

   public static int parseInt(String input) throws RangeException {
      try {
         return GenUtil.parseInt(input);
      } catch (NumberFormatException e) {
         throw new RangeException(CommandKeys.numInvalid(), input);
      }
   }

   public static int parseInt(String input, int min) throws RangeException {
      return parseInt(input, min, Integer.MAX_VALUE);
   }

   public static int parseInt(String input, int min, int max) throws RangeException {
      int value = parseInt(input);
      if (value < min) {
         throw new RangeException(CommandKeys.numTooSmall(), value, min);
      } else if (value > max) {
         throw new RangeException(CommandKeys.numTooBig(), value, max);
      }
      return value;
   }

   public static long parseLong(String input, long min, long max) throws RangeException {
      long value;
      try {
         value = GenUtil.parseLong(input);
      } catch (NumberFormatException e) {
         throw new RangeException(CommandKeys.numInvalid(), input);
      }
      if (value < min) {
         throw new RangeException(CommandKeys.numTooSmall(), value, min);
      } else if (value > max) {
         throw new RangeException(CommandKeys.numTooBig(), value, max);
      }
      return value;
   }

   public static double parseDouble(String input) throws RangeException {
      try {
         double value = GenUtil.parseDouble(input);
         if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new RangeException(CommandKeys.numInvalid(), input);
         }
         return value;
      } catch (NumberFormatException e) {
         throw new RangeException(CommandKeys.numInvalid(), input);
      }
   }

   public static double parseDouble(String input, double min) throws RangeException {
      return parseDouble(input, min, Double.MAX_VALUE);
   }

   public static double parseDouble(String input, double min, double max) throws RangeException {
      double value = parseDouble(input);
      if (value < min) {
         throw new RangeException(CommandKeys.numTooSmall(), value, min);
      } else if (value > max) {
         throw new RangeException(CommandKeys.numTooBig(), value, max);
      }
      return value;
   }

   /**
    * A coordinate that is absolute, or relative to base when it starts with the relative prefix.
    * A whole absolute number gets 0.5 added when centerBlock is set, to land in the block's middle.
    */
   public static double parseCoordinate(double base, String input, boolean centerBlock) throws RangeException {
      boolean relative = GenUtil.startsWith(input, CommandKeys.relativePrefix());
      if (relative && Double.isNaN(base)) {
         throw new RangeException(CommandKeys.numInvalid(), base);
      }
      double value = relative ? base : 0.0D;
      if (!relative || GenUtil.lengthOf(input) > GenUtil.lengthOf(CommandKeys.relativePrefix())) {
         String number = relative ? GenUtil.substringFrom(input, GenUtil.lengthOf(CommandKeys.relativePrefix())) : input;
         boolean whole = GenUtil.indexOfChar(number, '.') < 0;
         value += parseDouble(number);
         if (!relative && whole && centerBlock) {
            value += 0.5D;
         }
      }
      return value;
   }

   /** Three coordinates from args[index..index+2], relative to the sender's position. */
   public static BlockPos parseBlockPos(CommandContext context, String[] args, int index, boolean centerBlock) throws RangeException {
      BlockPos origin = context.getPosition();
      if (args.length < index + 3) {
         throw new RangeException(CommandKeys.numInvalid(), (Object)GenUtil.stringValueOf(args.length));
      }
      return new BlockPos(parseCoordinate((double)origin.getX(), args[index], centerBlock),
            parseCoordinate((double)origin.getY(), args[index + 1], false),
            parseCoordinate((double)origin.getZ(), args[index + 2], centerBlock));
   }

   /** The sender as a player; fails when the sender is no player. */
   public static PlayerSession getSenderPlayer(CommandContext context) throws CommandUsageException {
      if (context instanceof PlayerSession) {
         return (PlayerSession)context;
      }
      throw new CommandUsageException(CommandKeys.senderNotPlayer());
   }

   /** A player by selector, name or UUID text. */
   public static PlayerSession getPlayer(CommandContext context, String name) throws CommandUsageException {
      PlayerSession player = SelectorParser.selectFirst(context, name);
      if (player == null) {
         player = GameServer.getServer().getPlayerList().getPlayerByName(name);
      }
      if (player == null) {
         Entity entity = findByUuid(name);
         if (entity instanceof PlayerSession) {
            player = (PlayerSession)entity;
         }
      }
      if (player == null) {
         throw new CommandUsageException(CommandKeys.playerNotFound());
      }
      return player;
   }

   /** An entity by selector, player name or UUID text. */
   public static Entity getEntity(CommandContext context, String name) throws FailureException {
      Entity entity = SelectorParser.selectOne(context, name, Entity.class);
      if (entity == null) {
         entity = GameServer.getServer().getPlayerList().getPlayerByName(name);
      }
      if (entity == null) {
         entity = findByUuid(name);
      }
      if (entity == null) {
         throw new FailureException();
      }
      return entity;
   }

   private static Entity findByUuid(String text) {
      try {
         UUID uuid = GenUtil.uuidFromString(text);
         return GameServer.getServer().findEntity(uuid);
      } catch (IllegalArgumentException e) {
         return null;
      }
   }

   /** The entities a selector names, or the one entity a plain name names. */
   public static List<Entity> findEntities(CommandContext context, String name) throws FailureException {
      if (SelectorParser.matches(name)) {
         return SelectorParser.select(context, name, Entity.class);
      }
      List<Entity> list = GenUtil.newArrayList();
      GenUtil.addToList(list, getEntity(context, name));
      return list;
   }

   /**
    * The score holder name for an argument: a player's name, another entity's UUID text, or the
    * argument itself when it names no entity and is no selector.
    */
   public static String getEntityName(CommandContext context, String name) throws FailureException {
      try {
         Entity entity = getEntity(context, name);
         return entity instanceof PlayerSession ? entity.getName() : GenUtil.stringValueOf(entity.getUniqueId());
      } catch (FailureException e) {
         if (SelectorParser.matches(name)) {
            throw e;
         }
         return name;
      }
   }

   public static Block getBlock(CommandContext context, String id) throws RangeException {
      Block block = Block.getBlockFromName(id);
      if (block == null) {
         throw new RangeException(CommandKeys.blockNotFound(), id);
      }
      return block;
   }

   public static Item getItem(CommandContext context, String id) throws RangeException {
      Item item = Item.getByNameOrId(id);
      if (item == null) {
         throw new RangeException(CommandKeys.itemNotFound(), id);
      }
      return item;
   }

   /** The arguments from index on, joined with the argument separator. */
   public static String joinFrom(String[] args, int index) {
      StringBuilder builder = new StringBuilder();
      for (int i = index; i < args.length; ++i) {
         if (i > index) {
            GenUtil.append(builder, StringProvider.argumentSeparator());
         }
         GenUtil.append(builder, args[i]);
      }
      return GenUtil.build(builder);
   }

   public static Component2 parseText(CommandContext context, String[] args, int index) throws CommandException {
      return parseText(context, args, index, false);
   }

   /**
    * The arguments from index on as one text; with selectors allowed, each selector argument is
    * replaced by the names of the entities it finds.
    */
   public static Component2 parseText(CommandContext context, String[] args, int index, boolean selectors) throws CommandException {
      Component2 text = new ChatComponent2("");
      for (int i = index; i < args.length; ++i) {
         if (i > index) {
            text.child(StringProvider.argumentSeparator());
         }
         Component2 part = new ChatComponent2(args[i]);
         if (selectors) {
            Component2 found = SelectorParser.selectComponents(context, args[i]);
            if (found == null) {
               if (SelectorParser.matches(args[i])) {
                  throw new CommandUsageException(CommandKeys.playerNotFound());
               }
            } else {
               part = found;
            }
         }
         text.addChild(part);
      }
      return text;
   }

   /** Names joined as a list: separators between them, the last separator before the last one. */
   public static String joinNames(Object[] names) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < names.length; ++i) {
         if (i > 0) {
            GenUtil.append(builder, i == names.length - 1 ? CommandKeys.lastSeparator() : CommandKeys.listSeparator());
         }
         GenUtil.append(builder, GenUtil.stringValueOf(names[i]));
      }
      return GenUtil.build(builder);
   }

   public static String joinNames(Collection<String> names) {
      return joinNames(GenUtil.toStringArray(names));
   }

   /** Texts joined as a list into one text. */
   public static Component2 joinComponents(List<Component2> parts) {
      Component2 text = new ChatComponent2("");
      for (int i = 0; i < GenUtil.size(parts); ++i) {
         if (i > 0) {
            text.child(i == GenUtil.size(parts) - 1 ? CommandKeys.lastSeparator() : CommandKeys.listSeparator());
         }
         text.addChild(GenUtil.get(parts, i));
      }
      return text;
   }

   /** Whether candidate starts with input, ignoring case. */
   public static boolean matchesPrefix(String input, String candidate) {
      return GenUtil.regionMatchesIgnoreCase(candidate, input);
   }

   /** The options that start with the last argument. */
   public static List<String> completeWith(String[] args, String... options) {
      List<String> list = GenUtil.newArrayList();
      for (String option : options) {
         GenUtil.addToList(list, option);
      }
      return completeWith(args, list);
   }

   public static List<String> completeWith(String[] args, Collection<?> options) {
      String last = args[args.length - 1];
      List<String> list = GenUtil.newArrayList();
      Iterable<?> all = options;
      for (Object option : all) {
         String text = GenUtil.stringValueOf(option);
         if (matchesPrefix(last, text)) {
            GenUtil.addToList(list, text);
         }
      }
      return list;
   }

   /**
    * Completes a coordinate argument: the coordinate of the block looked at for the argument
    * being typed among index..index+2, or the relative prefix when no block is looked at.
    */
   public static List<String> completeCoordinate(String[] args, int index, BlockPos pos) {
      int which = args.length - 1;
      String value;
      if (pos == null) {
         value = CommandKeys.relativePrefix();
      } else if (which == index) {
         value = GenUtil.stringValueOf(pos.getX());
      } else if (which == index + 1) {
         value = GenUtil.stringValueOf(pos.getY());
      } else if (which == index + 2) {
         value = GenUtil.stringValueOf(pos.getZ());
      } else {
         return null;
      }
      List<String> list = GenUtil.newArrayList();
      GenUtil.addToList(list, value);
      return list;
   }

   public static void notifyOperators(CommandContext context, Command command, String message, Object... args) {
      notifyOperators(context, command, 0, message, args);
   }

   /** Reports a command's result to the operators; flags bit 1 keeps it from the sender. */
   public static void notifyOperators(CommandContext context, Command command, int flags, String message, Object... args) {
      if (executor != null) {
         executor.execute(context, command, flags, message, args);
      }
   }
}
