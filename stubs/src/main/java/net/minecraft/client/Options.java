// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

/** The client's options: the view, the HUD flag, the key mappings (the game's and those mods register). */
public class Options {
    /** hideGui */
    public boolean f_92062_;
    /** keyUp */
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", InputConstants.KEY_W, "key.categories.movement");
    /** keyLeft */
    public final KeyMapping f_92086_ = new KeyMapping("key.left", InputConstants.KEY_A, "key.categories.movement");
    /** keyDown */
    public final KeyMapping f_92087_ = new KeyMapping("key.back", InputConstants.KEY_S, "key.categories.movement");
    /** keyRight */
    public final KeyMapping f_92088_ = new KeyMapping("key.right", InputConstants.KEY_D, "key.categories.movement");
    /** keyJump */
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", InputConstants.KEY_SPACE, "key.categories.movement");
    /** keyShift */
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", InputConstants.KEY_LSHIFT, "key.categories.movement");
    /** keyInventory */
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", InputConstants.KEY_E, "key.categories.inventory");
    /** keyAdvancements */
    public final KeyMapping f_92055_ = new KeyMapping("key.advancements", InputConstants.KEY_L, "key.categories.misc");
    /** keyTogglePerspective */
    public final KeyMapping f_92103_ = new KeyMapping("key.togglePerspective", 294, "key.categories.misc");
    /**
     * Only nine of the game's mappings are here; Minecraft's list also has attack, use, chat and
     * the rest.
     */
    private final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92085_, f_92086_, f_92087_, f_92088_, f_92089_, f_92090_, f_92092_, f_92055_, f_92103_));
    private final OptionInstance<Double> notificationDisplayTime = new OptionInstance<>("options.notifications.display_time", 1.0D);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() { return cameraType; }

    /** notificationDisplayTime */
    public OptionInstance<Double> m_264038_() { return notificationDisplayTime; }

    /** adds a mod's key mapping (RegisterKeyMappingsEvent) */
    public void addKeyMapping(KeyMapping key) { if (!keyMappings.contains(key)) keyMappings.add(key); }

    /** the key mapping with this name (such as "key.bleachreborn.flash"), or null */
    public KeyMapping findKeyMapping(String name) {
        for (KeyMapping key : keyMappings) if (key.m_90860_().equals(name)) return key;
        return null;
    }
}
