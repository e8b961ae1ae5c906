// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionException;

/** Runs data providers one after another, writing what they produce under one output folder. */
public class DataGenerator {
    private final Path rootOutputFolder;
    private final PackOutput packOutput;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();
    private final List<Path> written = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) {
        this.rootOutputFolder = rootOutputFolder;
        this.packOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() { return packOutput; }

    /** addProvider: runs the provider when run is true (two providers may not share a name) */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        // Names are checked for repeats only when run is true. The game's generator rejects a
        // repeated provider name even when run is false.
        if (run && providersToRun.putIfAbsent(provider.m_6055_(), provider) != null)
            throw new IllegalStateException("Duplicate provider: " + provider.m_6055_());
        return provider;
    }

    /** run: every provider in the order added; a file whose bytes are unchanged is not rewritten */
    public void m_123917_() throws IOException {
        CachedOutput cache = (path, data, hash) -> {
            if (!Files.exists(path) || !Arrays.equals(Files.readAllBytes(path), data)) {
                Files.createDirectories(path.getParent());
                Files.write(path, data);
            }
            synchronized (written) { written.add(path); }
        };
        for (DataProvider provider : providersToRun.values()) {
            try {
                provider.m_213708_(cache).join();
            } catch (CompletionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof IOException io) throw io;
                if (cause instanceof UncheckedIOException u) throw u.getCause();
                if (cause instanceof RuntimeException r) throw r;
                throw e;
            }
        }
    }

    /** the files the runs so far wrote (or found unchanged) */
    public List<Path> writtenFiles() { return List.copyOf(written); }
}
