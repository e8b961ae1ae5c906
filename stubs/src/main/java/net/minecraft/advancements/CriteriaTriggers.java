// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Every criterion trigger by id. */
public class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new LinkedHashMap<>();

    /** register: each id once */
    public static synchronized <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (CRITERIA.containsKey(trigger.m_7295_())) throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        CRITERIA.put(trigger.m_7295_(), trigger);
        return trigger;
    }

    /** getCriterion */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends CriterionTriggerInstance> CriterionTrigger<T> m_10597_(ResourceLocation id) { return (CriterionTrigger<T>) CRITERIA.get(id); }

    /** all */
    public static Collection<CriterionTrigger<?>> m_10594_() { return Collections.unmodifiableCollection(CRITERIA.values()); }
}
