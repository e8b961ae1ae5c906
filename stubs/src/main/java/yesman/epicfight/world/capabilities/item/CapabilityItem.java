// Stand-in for Epic Fight, written for Bleach Reborn: only what the mod calls, doing plain real work.
package yesman.epicfight.world.capabilities.item;

import yesman.epicfight.api.animation.types.StaticAnimation;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** What Epic Fight knows of an item: its attack combos by holding style. */
public class CapabilityItem {
    protected final Map<Styles, List<StaticAnimation>> combos;

    protected CapabilityItem(Builder builder) { this.combos = Collections.unmodifiableMap(new EnumMap<>(builder.combos)); }

    public enum Styles { COMMON, ONE_HAND, TWO_HAND, MOUNT, RANGED, SHEATH, OCHS }

    public static class Builder {
        protected final Map<Styles, List<StaticAnimation>> combos = new EnumMap<>(Styles.class);
    }
}
