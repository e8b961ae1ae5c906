// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/** A criterion instance with its trigger id and the conditions on the player. */
public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation criterion;
    private final ContextAwarePredicate player;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
        this.player = player;
    }

    @Override
    public ResourceLocation m_7294_() { return criterion; }

    /** getPlayerPredicate */
    protected ContextAwarePredicate m_286011_() { return player; }

    @Override
    public JsonObject m_7683_(SerializationContext context) {
        JsonObject json = new JsonObject();
        json.add("player", player.toJson(context));
        return json;
    }

    @Override
    public String toString() { return "AbstractCriterionInstance{criterion=" + criterion + "}"; }
}
