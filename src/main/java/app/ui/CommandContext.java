package app.ui;

/**
 * Who runs a command: a name, a place in a world, a permission check, and a place to send
 * the command's messages and result counts.
 */
public interface CommandContext {
   String getName();

   Component2 getSource();

   void sendMessage(Component2 message);

   boolean hasPermission(int level, String command);

   BlockPos getPosition();

   Vec3 getPositionVec();

   World getWorld();

   Entity getEntity();

   boolean isServerActive();

   void setStat(CommandContext2.StatType type, int value);
}
