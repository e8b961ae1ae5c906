// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();

    private IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        // Unlike Minecraft, nothing throws for a min below 0 or a max not above min; min > max
        // just gives no values.
        for (int i = min; i <= max; i++) values.add(i);
    }

    /** create */
    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); }

    @Override
    public Collection<Integer> m_6908_() { return values; }

    @Override
    public String m_6940_(Integer value) { return value.toString(); }

    @Override
    public Optional<Integer> m_6215_(String name) {
        try {
            Integer v = Integer.valueOf(name);
            return values.contains(v) ? Optional.of(v) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
