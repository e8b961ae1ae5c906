/*
 * Builds and caches one recoloured Hollow skin for each combination of four player colours.
 * getTexture reads a base image and an overlay image. Wherever the overlay is visible, it
 * recolours that pixel as the eye, mask or secondary colour according to its hue and brightness;
 * elsewhere it recolours the base pixel with the primary colour. The result is registered as a
 * dynamic texture under a name built from the colours and stored in an access-ordered map, which
 * trimCache holds to 64 entries by dropping the least recently used textures. All state is static
 * and shared by every caller.
 */
package talvetec.bleachreborn.renderer.player;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import talvetec.bleachreborn.bleach.ExtendedPlayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

public final class HollowSkinTextureManager {
    private static final ResourceLocation BASE = new ResourceLocation("bleachreborn", "textures/models/player_hollow_1.png");
    private static final ResourceLocation OVERLAY = new ResourceLocation("bleachreborn", "textures/models/player_hollow_1_overlay.png");
    private static final int MAX_CACHED_SKINS = 64;
    /**
     * With the access-order flag set to true, get moves a key to the end, so the first key in
     * iteration is the least recently used one, which trimCache relies on.
     */
    private static final Map<String, ResourceLocation> CACHE = new LinkedHashMap<>(16, 0.75f, true);

    private HollowSkinTextureManager() {}

    public static ResourceLocation getTexture(ExtendedPlayer props) {
        int primary = props.getHollowPrimaryColor();
        int secondary = props.getHollowSecondaryColor();
        int mask = props.getHollowMaskColor();
        int eye = props.getHollowEyeColor();
        // Each colour is printed as at least six hex digits, so 0xFF0000 becomes ff0000; identical
        // colour sets share one key and one texture.
        String key = String.format("%06x_%06x_%06x_%06x", primary, secondary, mask, eye);

        ResourceLocation cached = CACHE.get(key);
        if (cached != null) return cached;

        Minecraft minecraft = Minecraft.m_91087_();
        try (NativeImage base = read(BASE); NativeImage overlay = read(OVERLAY)) {
            // Only the area covered by both images is processed, so images of different sizes are
            // cropped rather than read out of bounds.
            int width = Math.min(base.m_84982_(), overlay.m_84982_());
            int height = Math.min(base.m_85084_(), overlay.m_85084_());
            // output is not closed here because it is handed to the DynamicTexture below.
            NativeImage output = new NativeImage(width, height, true);

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int basePixel = base.m_84985_(x, y);
                    int overlayPixel = overlay.m_84985_(x, y);
                    int overlayAlpha = alpha(overlayPixel);

                    // Overlay pixels with alpha of 8 or less count as empty, so the tinted base
                    // shows through there.
                    if (overlayAlpha > 8) {
                        output.m_84988_(x, y, tintOverlay(overlayPixel, secondary, mask, eye));
                    } else {
                        output.m_84988_(x, y, tint(basePixel, primary));
                    }
                }
            }

            ResourceLocation generated = minecraft.m_91097_()
                    .m_118490_("bleachreborn/hollow_skin/" + key, new DynamicTexture(output));
            CACHE.put(key, generated);
            trimCache(minecraft);
            return generated;
        } catch (IOException | RuntimeException exception) {
            return BASE;
        }
    }

    private static NativeImage read(ResourceLocation location) throws IOException {
        // A missing resource becomes an IOException, which getTexture catches and answers with
        // BASE.
        Resource resource = Minecraft.m_91087_().m_91098_().m_213713_(location)
                .orElseThrow(() -> new IOException("Missing Hollow texture " + location));
        try (InputStream stream = resource.m_215507_()) {
            return NativeImage.m_85058_(stream);
        }
    }

    // Reddish pixels take the eye colour, bright grey pixels the mask colour, the rest the secondary colour.
    private static int tintOverlay(int pixel, int secondary, int mask, int eye) {
        int red = red(pixel);
        int green = green(pixel);
        int blue = blue(pixel);
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        int target;

        // Example: pixel (200,100,100) passes both 1.3 ratio tests and takes the eye colour;
        // (150,150,150) has a spread of 0 and an average of 150, above 115, so it takes the mask
        // colour.
        if (red > green * 1.3f && red > blue * 1.3f) {
            target = eye;
        } else if (max - min < 30 && (red + green + blue) / 3 > 115) {
            target = mask;
        } else {
            target = secondary;
        }

        return tint(pixel, target);
    }

    // Scales the RGB target colour by the pixel's luminance and returns it in ABGR order.
    private static int tint(int pixel, int target) {
        int alpha = alpha(pixel);
        // Fully transparent pixels stay transparent whatever the target colour.
        if (alpha == 0) return 0;

        // The weights 54, 183 and 19 sum to 256, so luminance stays within 0..255, and the floor
        // of 24 keeps black pixels faintly coloured. Example: grey 128 gives luminance 128, and
        // target 0xFF8000 then yields red 128, green 64, blue 0.
        int luminance = Math.max(24, (red(pixel) * 54 + green(pixel) * 183 + blue(pixel) * 19) / 256);
        // The target is read as 0xRRGGBB while pixels are ABGR, hence the different shifts here
        // and in the channel helpers.
        int targetRed = (target >> 16) & 0xff;
        int targetGreen = (target >> 8) & 0xff;
        int targetBlue = target & 0xff;
        int outRed = targetRed * luminance / 255;
        int outGreen = targetGreen * luminance / 255;
        int outBlue = targetBlue * luminance / 255;

        return (alpha << 24) | (outBlue << 16) | (outGreen << 8) | outRed;
    }

    private static int red(int abgr) { return abgr & 0xff; }
    private static int green(int abgr) { return (abgr >> 8) & 0xff; }
    private static int blue(int abgr) { return (abgr >> 16) & 0xff; }
    /**
     * The unsigned shift keeps alpha within 0..255 even when the top bit is set.
     */
    private static int alpha(int abgr) { return abgr >>> 24; }

    private static void trimCache(Minecraft minecraft) {
        while (CACHE.size() > MAX_CACHED_SKINS) {
            // Because of access order, the first key is the entry least recently read or added.
            String oldest = CACHE.keySet().iterator().next();
            ResourceLocation texture = CACHE.remove(oldest);
            // The evicted location is passed to m_118513_ on the texture manager before the size
            // is checked again.
            minecraft.m_91097_().m_118513_(texture);
        }
    }
}
