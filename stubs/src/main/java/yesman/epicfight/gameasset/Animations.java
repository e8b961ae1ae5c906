// Stand-in for Epic Fight, written for Bleach Reborn: only what the mod calls, doing plain real work.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.types.StaticAnimation;

/** The animations Epic Fight ships that the mod names. */
public final class Animations {
    /**
     * Built at class load; Epic Fight assigns these when registering its animations.
     */
    public static final StaticAnimation SWORD_AUTO1 = of("biped/combat/sword_auto1");
    public static final StaticAnimation SWORD_AUTO2 = of("biped/combat/sword_auto2");
    public static final StaticAnimation SWORD_AUTO3 = of("biped/combat/sword_auto3");
    public static final StaticAnimation SWORD_DASH = of("biped/combat/sword_dash");
    public static final StaticAnimation SWORD_AIR_SLASH = of("biped/combat/sword_airslash");
    public static final StaticAnimation UCHIGATANA_AUTO1 = of("biped/combat/uchigatana_auto1");
    public static final StaticAnimation UCHIGATANA_AUTO2 = of("biped/combat/uchigatana_auto2");
    public static final StaticAnimation UCHIGATANA_AUTO3 = of("biped/combat/uchigatana_auto3");
    public static final StaticAnimation UCHIGATANA_DASH = of("biped/combat/uchigatana_dash");
    public static final StaticAnimation UCHIGATANA_AIR_SLASH = of("biped/combat/uchigatana_airslash");

    private Animations() {}

    private static StaticAnimation of(String path) { return new StaticAnimation(new ResourceLocation("epicfight", path)); }
}
