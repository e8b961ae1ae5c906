// Stand-in for Epic Fight, written for Bleach Reborn: only what the mod calls, doing plain real work.
package yesman.epicfight.world.capabilities.item;

import net.minecraft.world.item.Item;
import yesman.epicfight.gameasset.Animations;

import java.util.function.Function;

/** Epic Fight's ready-made weapon capabilities. */
public final class WeaponCapabilityPresets {
    public static final Function<Item, CapabilityItem.Builder> SWORD = item -> WeaponCapability.builder()
            .newStyleCombo(CapabilityItem.Styles.ONE_HAND, Animations.SWORD_AUTO1, Animations.SWORD_AUTO2, Animations.SWORD_AUTO3, Animations.SWORD_DASH, Animations.SWORD_AIR_SLASH);

    private WeaponCapabilityPresets() {}
}
