// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An advancement: its id, the title its display shows (if it has one) and its named criteria; it is done when every criterion is. */
public class Advancement {
    private final ResourceLocation id;
    @Nullable
    private final Component title;
    private final Map<String, CriterionTriggerInstance> criteria;

    public Advancement(ResourceLocation id, Map<String, CriterionTriggerInstance> criteria) { this(id, null, criteria); }

    public Advancement(ResourceLocation id, @Nullable Component title, Map<String, CriterionTriggerInstance> criteria) {
        this.id = id;
        this.title = title;
        this.criteria = Collections.unmodifiableMap(new LinkedHashMap<>(criteria));
    }

    /** getChatComponent: the title in brackets, or the id where there is no display */
    public Component getChatComponent() { return Component.m_237113_(title == null ? id.toString() : "[" + title.getString() + "]"); }

    /** getId */
    public ResourceLocation m_138327_() { return id; }

    /** getCriteria */
    public Map<String, CriterionTriggerInstance> m_138325_() { return criteria; }

    /**
     * Only the id here; Minecraft also prints parent, display, rewards, criteria and requirements.
     */
    @Override
    public String toString() { return "SimpleAdvancement{id=" + id + "}"; }
}
