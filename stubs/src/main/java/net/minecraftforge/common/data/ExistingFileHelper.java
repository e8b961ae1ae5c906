// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.data;

import net.minecraft.resources.ResourceLocation;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Knows which resources exist in the mod's folders, so a provider can check what it points at. */
public class ExistingFileHelper {
    private final List<Path> roots;
    private final boolean enabled;

    public ExistingFileHelper(List<Path> roots, boolean enabled) {
        this.roots = roots;
        this.enabled = enabled;
    }

    public boolean isEnabled() { return enabled; }

    public boolean exists(ResourceLocation loc, String packType, String suffix, String prefix) {
        if (!enabled || "minecraft".equals(loc.m_135827_())) return true;
        String path = packType + "/" + loc.m_135827_() + "/" + prefix + "/" + loc.m_135815_() + suffix;
        for (Path root : roots) if (Files.exists(root.resolve(path))) return true;
        return ExistingFileHelper.class.getClassLoader().getResource(path) != null;
    }
}
