/*
 * Client-side event listener that runs after each screen renders. When the screen is the guidebook
 * showing this mod's book (English or Spanish) on its last spread, it overlays the Gotei roster.
 * The roster is drawn in two columns, divisions 1 to 7 on the left and 8 to 13 on the right, with
 * captain and lieutenant names taken from ClientGoteiData. The guidebook screen is recognised by
 * its class name string and by reflection, so any reflective failure just means no overlay is
 * drawn.
 */
package talvetec.bleachreborn.screen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import talvetec.bleachreborn.bleach.GoteiData;
import talvetec.bleachreborn.cilent.ClientGoteiData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", value = Dist.CLIENT)
public final class GoteiRosterBookOverlay {

    /**
     * Compared by name, so the guidebook class is never referenced directly.
     */
    private static final String GUIDEBOOK_SCREEN =
            "dev.gigaherz.guidebook.guidebook.client.GuidebookScreen";

    private static final ResourceLocation BLEACH_BOOK =
            new ResourceLocation("gbook", "books/bleachreborn.xml");

    private static final ResourceLocation BLEACH_BOOK_SPANISH =
            new ResourceLocation("gbook", "books/bleachreborn_es.xml");

    private GoteiRosterBookOverlay() {}

    @SubscribeEvent
    public static void renderRoster(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        // The cheap class-name test runs first, so the reflective checks only run on guidebook
        // screens.
        if (!GUIDEBOOK_SCREEN.equals(screen.getClass().getName()) || !isBleachBook(screen) || !isFinalSpread(screen)) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        GuiGraphics graphics = event.getGuiGraphics();
        GoteiData roster = ClientGoteiData.get();

        // Columns are placed from the screen centre: the left one starts 170 pixels left of it,
        // the right one 8 pixels right, and both start 58 pixels above it.
        int leftX = screen.f_96543_ / 2 - 170;
        int rightX = screen.f_96543_ / 2 + 8;
        int topY = screen.f_96544_ / 2 - 58;

        drawColumn(graphics, font, roster, 1, 7, leftX, topY);
        drawColumn(graphics, font, roster, 8, 13, rightX, topY);
    }

    private static void drawColumn(GuiGraphics graphics, Font font, GoteiData roster, int first, int last, int x, int y) {
        int width = 162;
        // Each division takes 20 pixels, plus 5 of padding. For example, divisions 1 to 7 give 145
        // pixels and 8 to 13 give 125.
        int height = 5 + ((last - first + 1) * 20);
        graphics.m_280509_(x - 3, y - 4, x + width, y + height, 0xA8121820);
        // A 1-pixel cyan bar along the top edge of the dark box.
        graphics.m_280509_(x - 3, y - 4, x + width, y - 3, 0xFF39CDEB);

        for (int division = first; division <= last; division++) {
            String captain = roster.getCaptainIndex(division);
            String lieutenant = roster.getLieutenantIndex(division);
            // Any selected language string starting with "es_" switches the labels and the
            // fallback names to Spanish.
            boolean spanish = Minecraft.m_91087_().m_91102_().m_264236_().toLowerCase(Locale.ROOT).startsWith("es_");
            // Blank names are replaced by "Open" or "None" (Spanish "Libre" and "Ninguno").
            if (captain.isBlank()) {
                captain = spanish ? "Libre" : "Open";
            }
            if (lieutenant.isBlank()) {
                lieutenant = spanish ? "Ninguno" : "None";
            }

            // The captain goes on the row line and the lieutenant 9 pixels below it, inside the
            // row's 20 pixels.
            int rowY = y + ((division - first) * 20);
            graphics.m_280056_(font, (spanish ? "Divisi\u00f3n " : "Division ") + division, x, rowY, 0xFF55DFFF, true);
            graphics.m_280056_(font, "C: " + captain, x + 49, rowY, 0xFFFFFFFF, false);
            graphics.m_280056_(font, "L: " + lieutenant, x + 49, rowY + 9, 0xFFD4D4D4, false);
        }
    }

    private static boolean isBleachBook(Screen screen) {
        try {
            // getField sees only public fields. A missing field or an unreadable value makes the
            // check false.
            Field field = screen.getClass().getField("bookLocation");
            Object location = field.get(screen);
            return BLEACH_BOOK.equals(location) || BLEACH_BOOK_SPANISH.equals(location);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    private static boolean isFinalSpread(Screen screen) {
        try {
            // getDeclaredField searches only the screen's own class, and setAccessible allows
            // reading a non-public field.
            Field renderingField = screen.getClass().getDeclaredField("rendering");
            renderingField.setAccessible(true);
            Object rendering = renderingField.get(screen);
            if (rendering == null) return false;
            Method nextPage = rendering.getClass().getMethod("canGoNextPage");
            Method nextChapter = rendering.getClass().getMethod("canGoNextChapter");
            // The final spread is one where neither a next page nor a next chapter is available. A
            // null rendering object counts as not final.
            return !((Boolean) nextPage.invoke(rendering)) && !((Boolean) nextChapter.invoke(rendering));
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
