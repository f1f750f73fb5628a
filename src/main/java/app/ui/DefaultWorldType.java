package app.ui;

import app.bridge2.DemoKeys;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * The world of the demo: always generated from the same seed, in survival mode with structures
 * and a bonus chest.
 */
public class DefaultWorldType extends WorldServer {
   private static final long DEMO_SEED = (long)GenUtil.hashString(DemoKeys.seedName());
   public static final BlockKind DEFAULT_SETTINGS = (new BlockKind(DEMO_SEED, BlockKind.SkinType.SURVIVAL, true, false, GameType.OVERWORLD)).enableBonusChest();

   public DefaultWorldType(GameServer server, SaveHandler saveHandler, Options info, int dimension, Profiler profiler) {
      super(server, saveHandler, info, dimension, profiler);
   }
}
