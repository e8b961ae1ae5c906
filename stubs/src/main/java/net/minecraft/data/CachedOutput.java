// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;

public interface CachedOutput {
    /** writeIfNeeded */
    void m_213871_(Path path, byte[] data, com.google.common.hash.HashCode hash) throws IOException;
}
