package talvetec.bleachreborn;

import net.minecraft.network.chat.Component;
import net.minecraft.server.GameHost;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import talvetec.bleachreborn.bleach.ExtendedPlayer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the mod as net.minecraft.server.Main does: loaded once a JVM (configs under
 * target/test-run), then a fresh world for each test with the players Dev (operator) and Alex.
 */
public abstract class HostTest {
    /**
     * Shared by every test in the JVM, while each test's world goes to its own temporary folder.
     */
    protected static final Path RUN = Path.of("target", "test-run");
    @TempDir
    protected Path world;
    protected GameHost host;
    /**
     * Collects output across all starts, restarts included; run() returns only the slice its own
     * lines added.
     */
    protected final List<String> out = new ArrayList<>();

    @BeforeEach
    void startWorld() {
        host = GameHost.startServer(RUN, world, List.of("Dev", "Alex"), out::add);
    }

    @AfterEach
    void stopWorld() {
        // Null when startServer threw, so the teardown does not hide that failure.
        if (host != null) host.stop();
    }

    /** Runs input lines as the start command does and returns what they printed. */
    protected List<String> run(String... lines) {
        int from = out.size();
        for (String line : lines) host.execute(line);
        // Copied so output after this call does not change the list a test already holds.
        return new ArrayList<>(out.subList(from, out.size()));
    }

    /** Stops this world and starts it again from its saved folder. */
    protected void restart() {
        host.stop();
        // Reuses the same world folder and output list, so saved player data survives into the new
        // start.
        host = GameHost.startServer(RUN, world, List.of("Dev", "Alex"), out::add);
    }

    protected ServerPlayer dev() { return host.player("Dev"); }

    protected ServerPlayer alex() { return host.player("Alex"); }

    protected static ExtendedPlayer props(Player player) { return ExtendedPlayer.get(player); }

    /** Selects the hotbar slot that holds the item (the login gift may take the first slots). */
    protected static void hold(Player player, net.minecraft.world.item.Item item) {
        // Keeps scanning, so the last matching slot wins; with no match the selection stays as it
        // was.
        for (int i = 0; i < 9; i++) if (player.m_150109_().f_35974_.get(i).m_150930_(item)) player.m_150109_().f_35977_ = i;
    }

    /** Everything a player was sent, as text. */
    protected static String received(Player player) {
        StringBuilder text = new StringBuilder();
        for (Component c : player.getReceivedMessages()) text.append(c.getString()).append('\n');
        return text.toString();
    }
}
