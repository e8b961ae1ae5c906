/*
 * Defines an advancement criterion that fires when a player's faction changes and passes only for
 * criteria that name a matching faction. Advancement JSON is parsed into TriggerInstance objects
 * that hold an optional faction. trigger tests each instance with matches against the new faction,
 * and serialization writes the faction back under the same "faction" key.
 */
package talvetec.bleachreborn;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.types.BleachFaction;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;

public class FactionChangeTrigger extends SimpleCriterionTrigger<FactionChangeTrigger.TriggerInstance> {
    final ResourceLocation id;

    public FactionChangeTrigger(ResourceLocation pId) {
        this.id = pId;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject pJson, ContextAwarePredicate pPredicate, DeserializationContext pDeserializationContext) {
        BleachFaction Faction = null;
        if (pJson.has("faction")) {
            String s = GsonHelper.m_13906_(pJson, "faction");
            Faction = BleachFaction.getByNameNull(s);
            if (Faction == null) {
                throw new JsonSyntaxException("Unknown faction '" + s + "'");
            }
        }
        return new TriggerInstance(pPredicate, Faction);
    }

    public ResourceLocation m_7295_() {
        return this.id;
    }

    /**
     * The new faction is passed to each instance's matches check, so each criterion decides for
     * itself whether it passes.
     */
    public void trigger(ServerPlayer pPlayer, BleachFaction Faction) {
        this.m_66234_(pPlayer, instance -> instance.matches(Faction));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final @Nullable BleachFaction faction;

        public TriggerInstance(ContextAwarePredicate pPlayer, @Nullable BleachFaction faction) {
            // The id comes from the shared BleachMod.FACTION_CHANGE trigger rather than from this
            // trigger's id field, so that static must already be set before any instance is built.
            super(BleachMod.FACTION_CHANGE.id, pPlayer);
            this.faction = faction;
        }

        public static TriggerInstance brewedPotion() {
            return new TriggerInstance(ContextAwarePredicate.f_285567_, (BleachFaction) null);
        }

        /**
         * An instance without a faction never matches; otherwise the decision is left to isFaction
         * on the stored faction.
         */
        public boolean matches(BleachFaction faction) {
            return this.faction != null && this.faction.isFaction(faction);
        }

        @Override
        public JsonObject m_7683_(SerializationContext pConditions) {
            JsonObject jsonobject = super.m_7683_(pConditions);
            // The key is written only when a faction is set, so a null-faction instance serializes
            // without it and parses back as null.
            if (this.faction != null) {
                jsonobject.addProperty("faction", this.faction.getName());
            }

            return jsonobject;
        }
    }
}
