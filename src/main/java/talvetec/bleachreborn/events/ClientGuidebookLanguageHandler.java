/*
 * Runs on the client at highest priority, before other right-click handlers, and rewrites a
 * guidebook item's Book tag in place to the English or Spanish book based on the client config.
 */
package talvetec.bleachreborn.events;

import java.util.Locale;

import talvetec.bleachreborn.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", value = Dist.CLIENT)
public final class ClientGuidebookLanguageHandler {
    public static final String ENGLISH_BOOK = "gbook:books/bleachreborn.xml";
    public static final String SPANISH_BOOK = "gbook:books/bleachreborn_es.xml";

    private ClientGuidebookLanguageHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        selectLanguage(event.getItemStack());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        selectLanguage(event.getItemStack());
    }

    private static void selectLanguage(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // 8 is the NBT string tag type
        if (tag == null || !tag.m_128425_("Book", 8)) {
            // Items without a string Book tag are left untouched.
            return;
        }

        String currentBook = tag.m_128461_("Book");
        // Only the two mod books are swapped; any other book value is left as is.
        if (!ENGLISH_BOOK.equals(currentBook) && !SPANISH_BOOK.equals(currentBook)) {
            return;
        }

        String preference = ClientConfig.guidebookLanguage;
        // "spanish" forces Spanish, and "auto" uses Spanish when the game language code starts
        // with "es_"; any other setting gives English.
        boolean spanish = "spanish".equals(preference);
        if ("auto".equals(preference)) {
            String minecraftLanguage = Minecraft.m_91087_().m_91102_().m_264236_().toLowerCase(Locale.ROOT);
            spanish = minecraftLanguage.startsWith("es_");
        }

        tag.m_128359_("Book", spanish ? SPANISH_BOOK : ENGLISH_BOOK);
    }
}
