// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;

import java.util.Optional;

/** Finds resources under assets/<namespace>/<path> on the class path. */
public interface ResourceManager {
    /** getResource */
    Optional<Resource> m_213713_(ResourceLocation location);

    /** The client's assets, as the game's resource packs would give them. */
    ResourceManager CLASSPATH_ASSETS = location -> {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        return ResourceManager.class.getClassLoader().getResource(path) == null ? Optional.empty() : Optional.of(new Resource(location, path));
    };
}
