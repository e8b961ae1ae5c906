// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /** run */
    CompletableFuture<?> m_213708_(CachedOutput output);

    /** getName */
    String m_6055_();

    /** saveStable: pretty JSON with a trailing newline */
    static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path path) {
        // Unlike the game, keys keep their insertion order instead of being sorted, and a newline
        // is added.
        byte[] data = (new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
        try {
            output.m_213871_(path, data, Hashing.sha1().hashBytes(data));
            return CompletableFuture.completedFuture(null);
        } catch (java.io.IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
