// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Knows which resources exist in the mod's folders (and which the current data run generates), so
 * a provider can check what it points at. Vanilla's own resources (namespace "minecraft") are not
 * on hand here and count as present.
 */
public class ExistingFileHelper {
    private final List<Path> roots;
    private final boolean enabled;
    private final Set<String> generated = new HashSet<>();

    public ExistingFileHelper(List<Path> roots, boolean enabled) {
        this.roots = roots;
        this.enabled = enabled;
    }

    private static String path(ResourceLocation loc, String packType, String suffix, String prefix) {
        return packType + "/" + loc.m_135827_() + "/" + (prefix.isEmpty() ? "" : prefix + "/") + loc.m_135815_() + suffix;
    }

    public boolean exists(ResourceLocation loc, String packType, String suffix, String prefix) {
        // Any minecraft location passes here, even one that does not exist; Forge checks it
        // against the game's own assets.
        if (!enabled || "minecraft".equals(loc.m_135827_())) return true;
        String path = path(loc, packType, suffix, prefix);
        if (generated.contains(path)) return true;
        for (Path root : roots) if (Files.exists(root.resolve(path))) return true;
        return ExistingFileHelper.class.getClassLoader().getResource(path) != null;
    }

    public boolean exists(ResourceLocation loc, PackType packType, String suffix, String prefix) {
        return exists(loc, packType.m_10305_(), suffix, prefix);
    }

    public boolean exists(ResourceLocation loc, IResourceType type) {
        return exists(loc, type.getPackType(), type.getSuffix(), type.getPrefix());
    }

    /** records a resource the current run writes, so later checks find it */
    public void trackGenerated(ResourceLocation loc, PackType packType, String suffix, String prefix) {
        generated.add(path(loc, packType.m_10305_(), suffix, prefix));
    }

    public void trackGenerated(ResourceLocation loc, IResourceType type) {
        trackGenerated(loc, type.getPackType(), type.getSuffix(), type.getPrefix());
    }

    public interface IResourceType {
        PackType getPackType();

        String getSuffix();

        String getPrefix();
    }

    public static class ResourceType implements IResourceType {
        final PackType packType;
        final String suffix, prefix;

        public ResourceType(PackType type, String suffix, String prefix) {
            this.packType = type;
            this.suffix = suffix;
            this.prefix = prefix;
        }

        @Override
        public PackType getPackType() { return packType; }

        @Override
        public String getSuffix() { return suffix; }

        @Override
        public String getPrefix() { return prefix; }
    }
}
