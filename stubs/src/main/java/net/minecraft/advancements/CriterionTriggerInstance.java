// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.resources.ResourceLocation;

/** One configured criterion of an advancement: which trigger, with what conditions. */
public interface CriterionTriggerInstance {
    /** getCriterion */
    ResourceLocation m_7294_();

    /** serializeToJson */
    JsonObject m_7683_(SerializationContext context);
}
