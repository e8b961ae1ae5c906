// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.InputStream;

/** One file of the loaded resources, read from the class path. */
public class Resource {
    private final ResourceLocation location;
    private final String path;

    public Resource(ResourceLocation location, String path) { this.location = location; this.path = path; }

    /** open */
    public InputStream m_215507_() throws IOException {
        InputStream in = Resource.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IOException("Missing resource " + location);
        return in;
    }
}
