// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An advancement: its id and its named criteria; it is done when every criterion is. */
public class Advancement {
    private final ResourceLocation id;
    private final Map<String, CriterionTriggerInstance> criteria;

    public Advancement(ResourceLocation id, Map<String, CriterionTriggerInstance> criteria) {
        this.id = id;
        this.criteria = Collections.unmodifiableMap(new LinkedHashMap<>(criteria));
    }

    /** getId */
    public ResourceLocation m_138327_() { return id; }

    /** getCriteria */
    public Map<String, CriterionTriggerInstance> m_138325_() { return criteria; }

    @Override
    public String toString() { return "SimpleAdvancement{id=" + id + "}"; }
}
