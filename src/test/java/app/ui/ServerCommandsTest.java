package app.ui;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.*;
import net.minecraft.block.Block;

/** Server commands typed at the console of the integrated server. */
public class ServerCommandsTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static Worker server;

    /** The console, keeping what the commands answer. */
    static class Console extends ConsoleCommandSource {
        final List<Component2> messages = new ArrayList<Component2>();
        int successes;

        @Override
        public void sendMessage(Component2 message) {
            this.messages.add(message);
        }

        /** The answers with their keys and arguments: the texts are hidden. */
        String keys() {
            StringBuilder b = new StringBuilder();
            for (Component2 m : this.messages) {
                b.append(m.getType()).append(' ').append(m).append('\n');
            }
            return b.toString();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServers.start(tmp.getRoot(), "world", "Commands");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        TestServers.stop(server);
    }

    /** Runs a command line on the server thread, as the console does. */
    static Console run(Object... words) throws Exception {
        StringBuilder b = new StringBuilder("/");
        for (Object w : words) {
            b.append(b.length() > 1 ? " " : "").append(w);
        }
        final String line = b.toString();
        final Console console = new Console();
        server.submit(new Runnable() {
            public void run() {
                console.successes = server.getWorldLoader().resolveId(console, line);
            }
        }).get();
        return console;
    }

    @Test
    public void worldCommandsChangeTheWorld() throws Exception {
        run(TimeCommandNameSource.fetchName(), SetOptionSource.fetchSetOption(), 1000);
        assertTrue(server.worlds[0].getWorldTime() >= 1000 && server.worlds[0].getWorldTime() < 1100);
        run(StringProvider.getCommandName(), WeatherOptionSource.fetchOption(), 100);
        assertTrue(server.worlds[0].getWorldInfo().isThundering());
        run(StringProvider.getCommandName(), StringProvider.getDayOption());
        assertFalse(server.worlds[0].getWorldInfo().isThundering());
        run(NameDelegate.fetchName(), RandomTickRuleKey.resolve(), 7);
        assertEquals(7, server.worlds[0].getTimeSource().getInt(RandomTickRuleKey.resolve()));
        BlockPos spawn = server.worlds[0].getSpawnPoint();
        run(SetBlockNames.getName(), spawn.getX(), 200, spawn.getZ(), 1);
        assertEquals(1, Block.getIdFromBlock(server.worlds[0].getBlockState(new BlockPos(spawn.getX(), 200, spawn.getZ())).getBlock()));
        assertEquals(1, run(YarrowLoader3.readYarrow(), spawn.getX(), 200, spawn.getZ(), 1).successes);
        assertEquals(0, run(YarrowLoader3.readYarrow(), spawn.getX(), 201, spawn.getZ(), 1).successes);
        // A cloned block's pending tick keeps its delay, though the day time is far from the total time.
        BlockPos copy = new BlockPos(spawn.getX() + 3, 200, spawn.getZ());
        server.submit(() -> server.worlds[0].notifyBlockEvent(new BlockPos(spawn.getX(), 200, spawn.getZ()), Blocks2.stone, 50, 0)).get();
        run(TimeCommandNameSource.fetchName(), SetOptionSource.fetchSetOption(), 30000);
        assertEquals(1, run(SageTextProvider.getSageText(), spawn.getX(), 200, spawn.getZ(), spawn.getX() + 1, 200, spawn.getZ() + 1, copy.getX(), 200, copy.getZ()).successes);
        Fluid moved = server.submitTask(() -> server.worlds[0].getPendingTicksInArea(new BoundingBox(copy, copy.add(1, 0, 1)), false).get(0)).get();
        long delay = moved.scheduledTime - server.worlds[0].getTicks();
        assertTrue(delay > 0 && delay <= 50);
        long size = (long) server.worlds[0].getWorldBorder().getSize();
        run(BorderNameDelegate.fetchName(), SetSizeDelegate.fetchOption(), 100);
        assertEquals(100.0, server.worlds[0].getWorldBorder().getSize(), 0.0);
        run(BorderNameDelegate.fetchName(), SetSizeDelegate.fetchOption(), size);
    }

    /** The cows in the world, counted on the server thread. */
    static int cows() throws Exception {
        return server.submitTask(() -> {
            int n = 0;
            for (Object e : server.worlds[0].loadedEntities) {
                n += e instanceof Cow ? 1 : 0;
            }
            return n;
        }).get();
    }

    @Test
    public void summonAndKillBySelector() throws Exception {
        BlockPos spawn = server.worlds[0].getSpawnPoint();
        int before = cows();
        assertEquals(1, run(SummonCommandStrings.getCommandName(), LinkHolder.provideLink(), spawn.getX(), 201, spawn.getZ()).successes);
        // A data tag typed after the command is read as the tag it spells.
        assertEquals(1, run(SummonCommandStrings.getCommandName(), LinkHolder.provideLink(), spawn.getX(), 201, spawn.getZ(), "{Tag:1b}").successes);
        assertEquals(before + 2, cows());
        // The selector picks every cow; each is changed, then killed, in its own run of the command.
        String cows = "@" + ParserBridge.parserText() + "[" + StringProvider.typeKey() + "=" + LinkHolder.provideLink() + "]";
        assertEquals(before + 2, run(EntityDataNameSource.fetchName(), cows, "{Tag:1b}").successes);
        assertEquals(before + 2, run(ResetNameSource.fetchName(), cows).successes);
    }

    @Test
    public void playerListsAndScoreboard() throws Exception {
        run(GroupRoleAccess.getGroupRole(), "Alex");
        assertEquals(1, server.getPlayerList().getPlayerBanList().getKeys().length);
        assertTrue(run(CommandNames.spawnKit()).keys().contains("alex"));
        run(PardonCommandStrings.getCommandName(), "Alex");
        assertEquals(0, server.getPlayerList().getPlayerBanList().getKeys().length);
        run(CitySuffixAccess.getCitySuffix(), "127.0.0.2");
        assertEquals(1, server.getPlayerList().getIpBanList().getKeys().length);
        run(KickNames.getName(), "127.0.0.2");
        assertEquals(0, server.getPlayerList().getIpBanList().getKeys().length);
        run(OpProfileNames.getName(), "Alex");
        assertTrue(server.getPlayerList().isOp(server.getUserCache().getProfile("Alex")));
        run(WillowHolder6.loadWillow(), "Alex");
        assertEquals(1, server.getPlayerList().getWhitelistNames().length);
        run(ScoreboardWord.word(), ObjectivesWord.word(), AddWord.word(), "kills", ObjectiveKeys.trigger());
        assertNotNull(server.worlds[0].getGameRules().getObjective("kills"));
        run(DomainTextAccess.getDomainText());
        assertTrue(server.worlds[0].keepSpawning);
        run(ToggleCommandStrings.getCommandName());
        assertFalse(server.worlds[0].keepSpawning);
    }

    @Test
    public void scoresOfANameAreListed() throws Exception {
        run(ScoreboardWord.word(), ObjectivesWord.word(), AddWord.word(), "points", ObjectiveKeys.trigger());
        assertEquals(1, run(ScoreboardWord.word(), PlayersWord.word(), SetWord.word(), "Steve", "points", 5).successes);
        Console list = run(ScoreboardWord.word(), PlayersWord.word(), ListWord.word(), "Steve");
        assertEquals(1, list.successes);
        assertTrue(list.keys().contains(ScoreLine.text()));
    }

    @Test
    public void badInputGetsTheUsageMessage() throws Exception {
        assertTrue(run(TimeCommandNameSource.fetchName()).keys().contains(TimeUsageSource.fetchUsage()));
        assertTrue(run(SetBlockNames.getName(), 1, 2).keys().contains(TextExtraAccess.getTextExtra()));
        assertEquals(0, run("nosuchcommand").successes);
    }
}
