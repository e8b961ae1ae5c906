// Stand-in for Epic Fight, written for Bleach Reborn: only what the mod calls, doing plain real work.
package yesman.epicfight.world.capabilities.item;

import yesman.epicfight.api.animation.types.StaticAnimation;

import java.util.List;

/** A weapon's capability; its builder sets a combo per style, a later call replacing an earlier one. */
public class WeaponCapability extends CapabilityItem {
    protected WeaponCapability(Builder builder) { super(builder); }

    public static Builder builder() { return new Builder(); }

    public static class Builder extends CapabilityItem.Builder {
        public Builder newStyleCombo(Styles style, StaticAnimation... animations) {
            combos.put(style, List.of(animations));
            return this;
        }
    }
}
