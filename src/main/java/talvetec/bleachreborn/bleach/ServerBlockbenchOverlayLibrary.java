/*
 * Builds the per-slot catalogue of Blockbench overlays that the server can send to clients. It
 * scans one folder per slot under the game directory. Each subfolder that forms a valid pack, and
 * each loose `.bbmodel` file, becomes an `Entry` with a `bb:/bleachreborn/<slot>/<name>`
 * reference. Player input or a stored reference is matched back to an entry, and `bundle` zips
 * that entry's files into a byte array for transfer. Slots pass through
 * `ServerShikaiOverlayLibrary.validSlot`, so an unknown slot falls back to the `shikai` folder.
 * The first scan of a slot creates its folder and writes an instructions file.
 */
package talvetec.bleachreborn.bleach;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import talvetec.bleachreborn.BleachMod;

import net.minecraftforge.fml.loading.FMLPaths;

public final class ServerBlockbenchOverlayLibrary {
    /**
     * Cap on listed entries, applied after sorting so that the same first 256 names are always
     * kept.
     */
    private static final int MAX_PACKS = 256;
    /**
     * Per-file cap inside a pack (8 MiB); the whole bundle is capped separately at 16 MiB.
     */
    private static final long MAX_FILE_BYTES = 8L * 1024L * 1024L;
    private static final long MAX_BUNDLE_BYTES = 16L * 1024L * 1024L;
    /**
     * Only these file names are ever read out of a pack folder, so other files placed there are
     * never zipped. `Set.of` has no defined iteration order, so the order of entries inside a
     * bundle is not fixed.
     */
    private static final Set<String> ALLOWED = Set.of(
        "model.obj",
        "texture.png",
        "overlay.json",
        "model.bbmodel",
        "head.obj",
        "body.obj",
        "left_arm.obj",
        "right_arm.obj",
        "left_leg.obj",
        "right_leg.obj"
    );

    private ServerBlockbenchOverlayLibrary() {
    }

    /**
     * `directory` is the pack folder for a folder pack, but it is the `.bbmodel` file itself for a
     * loose model.
     */
    public record Entry(String reference, String name, Path directory) {
    }

    public static Path root(String slot) {
        return FMLPaths.GAMEDIR.get()
            .resolve("bleachreborn_overlays")
            .resolve(ServerShikaiOverlayLibrary.validSlot(slot));
    }

    /**
     * Lists the slot's packs and loose models, ordered case-insensitively by file name. Any I/O
     * failure is logged and yields an empty list rather than an exception.
     */
    public static List<Entry> entries(String slot) {
        String cleanSlot = ServerShikaiOverlayLibrary.validSlot(slot);
        // The root is made absolute so that each listed child path is absolute too, which `bundle`
        // relies on for its containment check.
        Path root = root(cleanSlot).toAbsolutePath().normalize();
        try {
            Files.createDirectories(root);
            installReadme(root);
            try (Stream<Path> children = Files.list(root)) {
                // `&&` binds tighter than `||`, so an item is kept when it is a directory that
                // passes `validPack`, or when it is a loose `.bbmodel` file.
                return children
                    .filter(path -> Files.isDirectory(path) && validPack(path) || isLooseBbmodel(path))
                    .sorted(Comparator.comparing(path -> path.getFileName().toString(), String.CASE_INSENSITIVE_ORDER))
                    .limit(MAX_PACKS)
                    .map(path -> {
                        String fileName = path.getFileName().toString();
                        // A loose file drops its extension by length, so `Sword.BBMODEL` gives the
                        // name `Sword` and the reference `bb:/bleachreborn/shikai/Sword`. A folder
                        // keeps its full name.
                        String name = isLooseBbmodel(path)
                            ? fileName.substring(0, fileName.length() - ".bbmodel".length())
                            : fileName;
                        return new Entry("bb:/bleachreborn/" + cleanSlot + "/" + name, name, path);
                    })
                    .toList();
            }
        } catch (IOException exception) {
            BleachMod.LOGGER.error("Could not scan Blockbench {} overlay library at {}", cleanSlot, root, exception);
            return List.of();
        }
    }

    /**
     * Matches either the full reference or the bare name, ignoring case. Backslashes become
     * slashes first, so Windows-style input compares the same way. When a folder and a loose file
     * share a name, the one sorted first wins.
     */
    public static Optional<Entry> resolve(String slot, String input) {
        if (input == null || input.isBlank()) {
            return Optional.empty();
        }
        String clean = input.trim().replace('\\', '/');
        return entries(slot).stream()
            .filter(entry -> entry.reference().equalsIgnoreCase(clean) || entry.name().equalsIgnoreCase(clean))
            .findFirst();
    }

    /**
     * Accepts only well-formed `bb:` references and reads the slot from the reference itself.
     */
    public static Optional<Entry> resolveReference(String reference) {
        if (!BlockbenchOverlayUtil.isReference(reference)) {
            return Optional.empty();
        }
        String clean = reference.trim().replace('\\', '/');
        // The split is limited to four parts, so `bb:/bleachreborn/mask/Hollow` gives `bb:`,
        // `bleachreborn`, `mask` and `Hollow`. Any further slashes stay inside the last part.
        String[] split = clean.split("/", 4);
        if (split.length >= 4 && split[0].equalsIgnoreCase("bb:") && split[1].equalsIgnoreCase("bleachreborn")) {
            return resolve(split[2], clean);
        }
        return Optional.empty();
    }

    /**
     * Zips an entry into memory. A loose model is stored as one `model.bbmodel` entry; a folder
     * pack contributes each allowed file that exists in it. Going over a size limit throws
     * `IOException`, and the partial zip is discarded.
     */
    public static byte[] bundle(Entry entry) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        long total = 0L;
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // A loose model is renamed to `model.bbmodel` inside the zip whatever its file name.
            // It is checked against the 16 MiB bundle cap rather than the per-file cap.
            if (isLooseBbmodel(entry.directory())) {
                long size = Files.size(entry.directory());
                if (size > MAX_BUNDLE_BYTES) {
                    throw new IOException("Blockbench model exceeds the 16 MiB safety limit");
                }
                zip.putNextEntry(new ZipEntry("model.bbmodel"));
                Files.copy(entry.directory(), zip);
                zip.closeEntry();
                return bytes.toByteArray();
            }
            for (String name : ALLOWED) {
                Path file = entry.directory().resolve(name).normalize();
                // Skips any name that would resolve outside the pack folder, and any allowed file
                // that is absent or not a regular file.
                if (!file.startsWith(entry.directory().toAbsolutePath().normalize()) || !Files.isRegularFile(file)) {
                    continue;
                }
                long size = Files.size(file);
                // The running total only grows when the per-file check passes. For three files of
                // 6 MiB each the totals run 6, 12, then 18 MiB, so the third file throws.
                if (size > MAX_FILE_BYTES || (total += size) > MAX_BUNDLE_BYTES) {
                    throw new IOException("Blockbench overlay pack exceeds the 16 MiB safety limit");
                }
                zip.putNextEntry(new ZipEntry(name));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * A pack is valid with `model.bbmodel` alone. Otherwise it needs `texture.png` plus either
     * `model.obj` or at least one of the named part `.obj` files, so a texture with only
     * `head.obj` is valid, while `head.obj` without a texture is not.
     */
    private static boolean validPack(Path directory) {
        if (Files.isRegularFile(directory.resolve("model.bbmodel"))) {
            return true;
        }
        if (!Files.isRegularFile(directory.resolve("texture.png"))) {
            return false;
        }
        if (Files.isRegularFile(directory.resolve("model.obj"))) {
            return true;
        }
        return ALLOWED.stream()
            .filter(name -> name.endsWith(".obj"))
            .anyMatch(name -> Files.isRegularFile(directory.resolve(name)));
    }

    /**
     * Writes the instructions only when no file of that name exists, so an edited copy is never
     * overwritten. A write failure is only logged and does not stop the scan.
     */
    private static void installReadme(Path root) {
        Path readme = root.resolve("HOW_TO_ADD_BLOCKBENCH_OVERLAYS.txt");
        if (Files.exists(readme)) {
            return;
        }
        String instructions = """
            BLEACH REBORN SERVER BLOCKBENCH OVERLAYS

            Create one folder per overlay, for example MySword, then add:
              model.obj       Blockbench OBJ export
              texture.png     one PNG texture used by the OBJ
              overlay.json    optional transform settings

            Armor can follow player animations by exporting these optional named parts:
              head.obj, body.obj, left_arm.obj, right_arm.obj, left_leg.obj, right_leg.obj
            If named parts are absent, model.obj is attached as one rigid model.

            Optional overlay.json example:
              {"translate":[0,0,0],"rotate":[0,0,0],"scale":[1,1,1]}

            Optional item-view transforms (rotation values are X, Y, Z degrees):
              "third_person_translate", "third_person_rotate", "third_person_scale"
              "first_person_translate", "first_person_rotate", "first_person_scale"
              "gui_translate", "gui_rotate", "gui_scale"

            After adding or removing a pack, run /bleachoverlay reload.
            Use /bleachoverlay library <category> to verify it was found.
            ModelEngine-style .bbmodel files with embedded textures can also be placed directly
            in this category folder, or named model.bbmodel inside an overlay folder.
            MythicMobs YAML skills and ModelEngine plugin scripts are not overlay model data.
            """;
        try {
            Files.writeString(readme, instructions);
        } catch (IOException exception) {
            BleachMod.LOGGER.warn("Could not write Blockbench overlay instructions at {}", readme, exception);
        }
    }

    /**
     * The extension test ignores case, and directories named `*.bbmodel` are excluded.
     */
    private static boolean isLooseBbmodel(Path path) {
        return Files.isRegularFile(path)
            && path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".bbmodel");
    }
}
