/*
 * Defines the mod's keyboard bindings as static KeyMapping fields, all in one controls category,
 * created when the class is first initialised. Each field comes from one of two registerKey
 * overloads. One takes only a key code; the other adds a modifier key, an in-game-only conflict
 * context and the keyboard key type. The overloads only construct mappings and do not register
 * them with the client.
 */
package talvetec.bleachreborn.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class ModKeymaps
{
    /**
     * Created before the mapping fields because static fields initialise in textual order. The
     * private constructor means no other instance can be made from outside the class.
     */
    public static final ModKeymaps INSTANCE = new ModKeymaps();

    private ModKeymaps() {}

    /**
     * This category key is shared by every mapping here. As a compile-time constant it is ready
     * before the mapping fields read it.
     */
    public static final String CATEGORY_BLEACH = "key.bleachreborn.categories.bleach";

    public static KeyMapping FLASH = registerKey("flash", InputConstants.KEY_PERIOD, CATEGORY_BLEACH);
    public static KeyMapping ACTIVATE = registerKey("activate", InputConstants.KEY_X, CATEGORY_BLEACH);
    public static KeyMapping DEACTIVATE = registerKey("deactivate", InputConstants.KEY_COMMA, CATEGORY_BLEACH);

    public static KeyMapping HOLLOW = registerKey("hollow", InputConstants.KEY_SLASH, CATEGORY_BLEACH);
    public static KeyMapping CERO = registerKey("cero", InputConstants.KEY_0, CATEGORY_BLEACH);
    public static KeyMapping MEDITATION = registerKey("meditation", InputConstants.KEY_M, CATEGORY_BLEACH);

    public static KeyMapping SPIRIT_PRESSURE = registerKey("spirit_pressure", InputConstants.KEY_R, CATEGORY_BLEACH);
    public static KeyMapping REISHI_BOW = registerKey("reishi_bow", InputConstants.KEY_B, CATEGORY_BLEACH);
    public static KeyMapping HOLLOW_BITE = registerKey("hollow_bite", InputConstants.KEY_F, CATEGORY_BLEACH);
    /**
     * Shift+X, the same default combination MASK_ACTIVE uses below.
     */
    public static KeyMapping ZANPAKATO_UP = registerKey("zanpakato_up", KeyModifier.SHIFT, InputConstants.KEY_X, CATEGORY_BLEACH);
    public static KeyMapping ZANPAKATO_DOWN = registerKey("zanpakato_down", KeyModifier.SHIFT, InputConstants.KEY_Z, CATEGORY_BLEACH);
    public static KeyMapping UNLOCK_SUB = registerKey("unlock_sub", InputConstants.KEY_K, CATEGORY_BLEACH);
    public static KeyMapping PLAYCARD = registerKey("playcard", InputConstants.KEY_P, CATEGORY_BLEACH);
    /**
     * Takes the same default key, R, as SPIRIT_PRESSURE. Players can rebind either one in the
     * controls screen.
     */
    public static KeyMapping KIDO = registerKey("kido", InputConstants.KEY_R, CATEGORY_BLEACH);
    /**
     * These three pass raw key codes instead of InputConstants names and use the overload without
     * a modifier.
     */
    public static KeyMapping JUMP = registerKey("jump",266,CATEGORY_BLEACH);
    public static KeyMapping SPEED = registerKey("speed",267,CATEGORY_BLEACH);
    public static KeyMapping FLY = registerKey("fly",269,CATEGORY_BLEACH);

    public static KeyMapping SKILL = registerKey("active_skill", InputConstants.KEY_GRAVE, CATEGORY_BLEACH);
    /**
     * Shift plus a number-row key picks skills 1 to 5, while SKILL above uses the grave key with
     * no modifier.
     */
    public static KeyMapping SKILL_1 = registerKey("skill_1", KeyModifier.SHIFT, InputConstants.KEY_1, CATEGORY_BLEACH);
    public static KeyMapping SKILL_2 = registerKey("skill_2", KeyModifier.SHIFT, InputConstants.KEY_2, CATEGORY_BLEACH);
    public static KeyMapping SKILL_3 = registerKey("skill_3", KeyModifier.SHIFT, InputConstants.KEY_3, CATEGORY_BLEACH);
    public static KeyMapping SKILL_4 = registerKey("skill_4", KeyModifier.SHIFT, InputConstants.KEY_4, CATEGORY_BLEACH);
    public static KeyMapping SKILL_5 = registerKey("skill_5", KeyModifier.SHIFT, InputConstants.KEY_5, CATEGORY_BLEACH);

    public static KeyMapping MASK_ACTIVE = registerKey("mask_up", KeyModifier.SHIFT, InputConstants.KEY_X, CATEGORY_BLEACH);
    /**
     * The three party-target mappings reuse the default keys of DEACTIVATE, FLASH and HOLLOW in
     * that order.
     */
    public static KeyMapping PARTY_TARGET_1 = registerKey("party_target_1",InputConstants.KEY_COMMA,CATEGORY_BLEACH);
    public static KeyMapping PARTY_TARGET_2 = registerKey("party_target_2",InputConstants.KEY_PERIOD,CATEGORY_BLEACH);
    public static KeyMapping PARTY_TARGET_3 = registerKey("party_target_3",InputConstants.KEY_SLASH,CATEGORY_BLEACH);

    /**
     * Prefixes the name to form the translation key, so "flash" becomes "key.bleachreborn.flash".
     * No modifier or conflict context is set, so the KeyMapping constructor's defaults apply.
     */
    public static KeyMapping registerKey(String name, int keycode, String category)
    {
        return new KeyMapping("key.bleachreborn." + name, keycode, category);
    }

    /**
     * Limits the binding to the IN_GAME conflict context, so it is only checked against other
     * in-game bindings. The key code is read as a keyboard key (KEYSYM), not as a scancode or
     * mouse button.
     */
    public static KeyMapping registerKey(String name, KeyModifier modifier, int keycode, String category)
    {
        return new KeyMapping("key.bleachreborn." + name, KeyConflictContext.IN_GAME, modifier, InputConstants.Type.KEYSYM, keycode, category);
    }
}
