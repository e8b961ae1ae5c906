// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;

/** A kind of criterion: builds instances from JSON and keeps, per player, the criteria waiting on it. */
public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    /** getId */
    ResourceLocation m_7295_();

    /** addPlayerListener */
    void m_6467_(PlayerAdvancements advancements, Listener<T> listener);

    /** removePlayerListener */
    void m_6468_(PlayerAdvancements advancements, Listener<T> listener);

    /** removePlayerListeners */
    void m_5656_(PlayerAdvancements advancements);

    /** createInstance */
    T m_5868_(JsonObject json, DeserializationContext context);

    /** A criterion of an advancement that waits for this trigger. */
    record Listener<T extends CriterionTriggerInstance>(T trigger, Advancement advancement, String criterion) {
        /** getTriggerInstance */
        public T m_13681_() { return trigger; }

        /** run: grants the criterion */
        public void m_13686_(PlayerAdvancements advancements) { advancements.m_135988_(advancement, criterion); }
    }
}
