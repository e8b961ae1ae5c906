// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.resources.language.LanguageManager;

/** The client of the one JVM: its player, its connection, its screen and options. */
public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    private final ClientPacketListener connection = new ClientPacketListener();
    private final LanguageManager languageManager = new LanguageManager("en_us");
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();

    public Minecraft() { instance = this; }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }

    /** getConnection */
    public ClientPacketListener m_91403_() { return connection; }

    /** getLanguageManager */
    public LanguageManager m_91102_() { return languageManager; }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }

    /** getEntityModels */
    public EntityModelSet m_167973_() { return entityModels; }
}
