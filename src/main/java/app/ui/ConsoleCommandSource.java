/*
 * A command context with no entity behind it: every permission is granted, its position is the
 * origin, its world is the running server's, and sent messages go into a private buffer.
 */
package app.ui;

import app.bridge2.KeywordProvider;
import app.server.GameServer;
import app.util.GenUtil;

public class ConsoleCommandSource implements CommandContext {
   private static final ConsoleCommandSource INSTANCE = new ConsoleCommandSource();
   /**
    * sendMessage appends each message's type here; nothing in this class reads it back.
    */
   private StringBuffer buffer = new StringBuffer();

   @Override
   public String getName() {
      return KeywordProvider.getKeyword();
   }

   @Override
   public Component2 getSource() {
      return new ChatComponent2(this.getName());
   }

   @Override
   public void sendMessage(Component2 message) {
      GenUtil.appendToBuffer(this.buffer, message.getType());
   }

   @Override
   public boolean hasPermission(int level, String command) {
      // Any level and any command pass, so checks made against this source always succeed.
      return true;
   }

   @Override
   public BlockPos getPosition() {
      return new BlockPos(0, 0, 0);
   }

   @Override
   public Vec3 getPositionVec() {
      return new Vec3(0.0D, 0.0D, 0.0D);
   }

   @Override
   public World getWorld() {
      return GameServer.getServer().getWorld();
   }

   @Override
   public Entity getEntity() {
      // Callers must cope with null, since no entity backs this source.
      return null;
   }

   @Override
   public boolean isServerActive() {
      return true;
   }

   /**
    * Stat updates are dropped.
    */
   @Override
   public void setStat(CommandContext2.StatType type, int amount) {
   }
}
