/*
 * Provides the overlay choices for each equipment slot, drawn from two sources. It walks
 * Armourer's Workshop `.armour` skin files under a per-slot folder and merges them with the slot's
 * Blockbench entries into one name-sorted list of at most 256. Input is resolved to one entry with
 * Blockbench matches taking priority, and the Armourer's Workshop server skin library can be
 * reloaded through reflection. Slot names are normalised by `validSlot`, which the Blockbench
 * library also uses.
 */
package talvetec.bleachreborn.bleach;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Stream;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.compat.ArmourersWorkshopCompat;

import net.minecraftforge.fml.loading.FMLPaths;

public final class ServerShikaiOverlayLibrary {
    private static final int MAX_SKINS = 256;

    private ServerShikaiOverlayLibrary() {
    }

    public record Entry(String reference, String name) {
    }

    /**
     * Lower-cases the slot and keeps it only if it is one of the listed forms. `BANKAI` becomes
     * `bankai`, while null or an unknown value such as `foo` becomes `shikai`.
     */
    public static String validSlot(String slot) {
        String clean = slot == null ? "shikai" : slot.toLowerCase(Locale.ROOT);
        return switch (clean) {
            case "zanpakuto", "fullbring_sword", "fullbring_bow", "bankai", "mask", "soul_chest", "soul_legs", "soul_feet" -> clean;
            default -> "shikai";
        };
    }

    public static Path directory() {
        return directory("shikai");
    }

    public static Path directory(String slot) {
        return FMLPaths.GAMEDIR.get()
            .resolve("armourers_workshop")
            .resolve("skin-library")
            .resolve("bleachreborn")
            .resolve(validSlot(slot));
    }

    public static List<Entry> entries() {
        return entries("shikai");
    }

    /**
     * Walks the slot folder recursively, sorts the `.armour` files by relative path and caps them
     * at 256. It then appends the Blockbench entries, re-sorts everything by display name and caps
     * the total at 256 again. An I/O failure in the armour scan is logged, and the Blockbench
     * entries are still returned.
     */
    public static List<Entry> entries(String slot) {
        String form = validSlot(slot);
        Path root = directory(form).toAbsolutePath().normalize();
        List<Entry> combined = new ArrayList<>();
        try {
            Files.createDirectories(root);
            try (Stream<Path> files = Files.walk(root)) {
                combined.addAll(files
                    .filter(Files::isRegularFile)
                    .filter(ServerShikaiOverlayLibrary::isArmourFile)
                    .sorted(Comparator.comparing(path -> root.relativize(path).toString(), String.CASE_INSENSITIVE_ORDER))
                    .limit(MAX_SKINS)
                    .map(path -> toEntry(root, path, form))
                    .toList());
            }
        } catch (IOException exception) {
            BleachMod.LOGGER.error("Could not scan server {} overlay library at {}", form, root, exception);
        }
        ServerBlockbenchOverlayLibrary.entries(form).stream()
            .map(entry -> new Entry(entry.reference(), entry.name()))
            .forEach(combined::add);
        return combined.stream()
            .sorted(Comparator.comparing(Entry::name, String.CASE_INSENSITIVE_ORDER))
            .limit(MAX_SKINS)
            .toList();
    }

    public static Optional<Entry> resolve(String input) {
        return resolve("shikai", input);
    }

    /**
     * `bb:` references resolve only against Blockbench entries. Any other input tries Blockbench
     * names first, so a Blockbench model shadows an armour skin with the same name.
     */
    public static Optional<Entry> resolve(String slot, String input) {
        if (input == null || input.isBlank()) {
            return Optional.empty();
        }
        String clean = input.trim().replace('\\', '/');
        if (BlockbenchOverlayUtil.isReference(clean)) {
            return ServerBlockbenchOverlayLibrary.resolve(slot, clean)
                .map(entry -> new Entry(entry.reference(), entry.name()));
        }
        Optional<Entry> blockbenchByName = ServerBlockbenchOverlayLibrary.resolve(slot, clean)
            .map(entry -> new Entry(entry.reference(), entry.name()));
        if (blockbenchByName.isPresent()) {
            return blockbenchByName;
        }
        // Built from the normalised slot, exactly as `toEntry` builds references, so the prefix
        // length can be stripped safely from every armour reference.
        String prefix = "ws:/bleachreborn/" + validSlot(slot) + "/";
        String lower = clean.toLowerCase(Locale.ROOT);
        return entries(slot).stream()
            .filter(entry -> !BlockbenchOverlayUtil.isReference(entry.reference()))
            .filter(entry -> {
            String reference = entry.reference().toLowerCase(Locale.ROOT);
            String relative = reference.substring(prefix.length()).toLowerCase(Locale.ROOT);
            // An armour skin matches its full reference, its path relative to the slot folder (for
            // example `sub/Blade.armour`), or its name without extension, all ignoring case.
            return reference.equals(lower) || relative.equals(lower) || entry.name().equalsIgnoreCase(clean);
        }).findFirst();
    }

    /**
     * Enables server skin sharing, then calls the static `getServer()`, `library()` on the result
     * and `reload()` on that, all by name at run time. It returns false and logs if any class or
     * method is missing or any call throws.
     */
    public static boolean reloadWorkshopLibrary() {
        try {
            ArmourersWorkshopCompat.enableServerSkinSharing();
            Class<?> manager = Class.forName("moe.plushie.armourers_workshop.library.data.SkinLibraryManager");
            Object server = manager.getMethod("getServer").invoke(null);
            Object library = server.getClass().getMethod("library").invoke(server);
            Method reload = library.getClass().getMethod("reload");
            reload.invoke(library);
            return true;
        } catch (ReflectiveOperationException exception) {
            BleachMod.LOGGER.error("Could not reload Armourer's Workshop server skin library", exception);
            return false;
        }
    }

    private static boolean isArmourFile(Path path) {
        return path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".armour");
    }

    /**
     * For `<root>/sub/Blade.armour` this gives the reference
     * `ws:/bleachreborn/shikai/sub/Blade.armour` and the name `Blade`, with path separators turned
     * into forward slashes.
     */
    private static Entry toEntry(Path root, Path path, String slot) {
        String relative = root.relativize(path.toAbsolutePath().normalize()).toString().replace('\\', '/');
        String fileName = path.getFileName().toString();
        String name = fileName.substring(0, fileName.length() - ".armour".length());
        return new Entry("ws:/bleachreborn/" + slot + "/" + relative, name);
    }
}
