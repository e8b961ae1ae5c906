package talvetec.bleachreborn.cilent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.BlockbenchOverlayAssetRequestMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Client store of the Blockbench overlay bundles the server streamed. A reference that is not
 * cached is asked for once; its zip arrives in chunks, is put back together, and is parsed into
 * parts, a texture and a transform.
 */
public final class ClientBlockbenchOverlayCache {
    private static final String[] PARTS = {"head", "body", "left_arm", "right_arm", "left_leg", "right_leg"};
    private static final ResourceLocation WHITE = new ResourceLocation("textures/misc/white.png");

    private static final Map<String, Bundle> BUNDLES = new HashMap<>();
    private static final Map<String, byte[][]> PENDING = new HashMap<>();
    /**
     * References already asked for, so a bundle that is still on its way, or that failed to
     * parse, is not asked for again every frame.
     */
    private static final Set<String> REQUESTED = new HashSet<>();

    private ClientBlockbenchOverlayCache() {
    }

    public record Bundle(ResourceLocation texture, Map<String, BlockbenchObjModel> models, Transform transform) {
    }

    /**
     * The pack-wide transform and the item-view ones, each array X, Y, Z; rotations in degrees.
     */
    public record Transform(boolean fullbright, float[] translate, float[] rotate, float[] scale,
                            float[] thirdPersonTranslate, float[] thirdPersonRotate, float[] thirdPersonScale,
                            float[] firstPersonTranslate, float[] firstPersonRotate, float[] firstPersonScale,
                            float[] guiTranslate, float[] guiRotate, float[] guiScale) {
    }

    public static Optional<Bundle> get(String reference) {
        Bundle bundle = BUNDLES.get(reference);
        if (bundle == null && REQUESTED.add(reference)) {
            PacketDispatcher.sendToServer(new BlockbenchOverlayAssetRequestMessage(reference));
        }
        return Optional.ofNullable(bundle);
    }

    /**
     * Keeps chunk index of count; once every chunk of the reference is here the bundle is built.
     * A chunk with another count than the ones before restarts the reference.
     */
    public static void accept(String reference, int index, int count, byte[] data) {
        if (count <= 0 || index < 0 || index >= count) {
            return;
        }
        byte[][] chunks = PENDING.get(reference);
        if (chunks == null || chunks.length != count) {
            chunks = new byte[count][];
            PENDING.put(reference, chunks);
        }
        chunks[index] = data;
        for (byte[] chunk : chunks) {
            if (chunk == null) {
                return;
            }
        }
        PENDING.remove(reference);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            zip.writeBytes(chunk);
        }
        try {
            Bundle old = BUNDLES.put(reference, read(zip.toByteArray()));
            release(old);
        } catch (IOException | RuntimeException exception) {
            BleachMod.LOGGER.warn("Could not read Blockbench overlay {}", reference, exception);
        }
    }

    /**
     * Forgets every bundle, so each reference is asked for again the next time it is drawn.
     */
    public static void clear() {
        BUNDLES.values().forEach(ClientBlockbenchOverlayCache::release);
        BUNDLES.clear();
        PENDING.clear();
        REQUESTED.clear();
    }

    private static void release(Bundle bundle) {
        if (bundle != null && !bundle.texture().equals(WHITE)) {
            Minecraft.m_91087_().m_91097_().m_118513_(bundle.texture());
        }
    }

    private static Bundle read(byte[] zip) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                files.put(entry.getName(), in.readAllBytes());
            }
        }

        Map<String, BlockbenchObjModel> models = new LinkedHashMap<>();
        byte[] png = files.get("texture.png");
        if (files.containsKey("model.obj")) {
            models.put("model", BlockbenchObjModel.parseObj(text(files.get("model.obj"))));
        } else if (files.containsKey("model.bbmodel")) {
            JsonObject project = JsonParser.parseString(text(files.get("model.bbmodel"))).getAsJsonObject();
            models.put("model", BlockbenchObjModel.parseBbmodel(project));
            if (png == null) {
                png = embeddedTexture(project);
            }
        }
        for (String part : PARTS) {
            if (files.containsKey(part + ".obj")) {
                models.put(part, BlockbenchObjModel.parseObj(text(files.get(part + ".obj"))));
            }
        }

        ResourceLocation texture = WHITE;
        if (png != null) {
            NativeImage image = NativeImage.m_85058_(new ByteArrayInputStream(png));
            texture = Minecraft.m_91087_().m_91097_().m_118490_("bleachreborn_overlay", new DynamicTexture(image));
        }
        JsonObject settings = files.containsKey("overlay.json")
                ? JsonParser.parseString(text(files.get("overlay.json"))).getAsJsonObject()
                : new JsonObject();
        return new Bundle(texture, models, transform(settings));
    }

    /**
     * A Blockbench project keeps its first texture as a data URL, "data:image/png;base64,...".
     */
    private static byte[] embeddedTexture(JsonObject project) {
        if (!project.has("textures") || project.getAsJsonArray("textures").isEmpty()) {
            return null;
        }
        JsonObject first = project.getAsJsonArray("textures").get(0).getAsJsonObject();
        if (!first.has("source")) {
            return null;
        }
        String source = first.get("source").getAsString();
        return Base64.getDecoder().decode(source.substring(source.indexOf(',') + 1));
    }

    private static Transform transform(JsonObject json) {
        return new Transform(json.has("fullbright") && json.get("fullbright").getAsBoolean(),
                vector(json, "translate", 0.0F), vector(json, "rotate", 0.0F), vector(json, "scale", 1.0F),
                vector(json, "third_person_translate", 0.0F), vector(json, "third_person_rotate", 0.0F), vector(json, "third_person_scale", 1.0F),
                vector(json, "first_person_translate", 0.0F), vector(json, "first_person_rotate", 0.0F), vector(json, "first_person_scale", 1.0F),
                vector(json, "gui_translate", 0.0F), vector(json, "gui_rotate", 0.0F), vector(json, "gui_scale", 1.0F));
    }

    /**
     * A missing key gives the neutral value on all three axes, e.g. scale [1, 1, 1].
     */
    private static float[] vector(JsonObject json, String key, float neutral) {
        float[] values = {neutral, neutral, neutral};
        if (json.has(key)) {
            JsonArray array = json.getAsJsonArray(key);
            for (int i = 0; i < Math.min(3, array.size()); i++) {
                values[i] = array.get(i).getAsFloat();
            }
        }
        return values;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
