// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.server.level.ServerPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

/** One player's advancement progress; its unfinished criteria wait on their triggers. */
public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public ServerPlayer getPlayer() { return player; }

    /** getOrStartProgress */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> {
            AdvancementProgress p = new AdvancementProgress();
            p.m_8198_(a.m_138325_().keySet());
            return p;
        });
    }

    /** registerListeners: the advancement's criteria not yet granted start waiting on their triggers */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerListeners(Advancement advancement) {
        AdvancementProgress p = m_135996_(advancement);
        if (p.m_8193_()) return;
        for (Map.Entry<String, CriterionTriggerInstance> e : advancement.m_138325_().entrySet()) {
            CriterionTrigger trigger = CriteriaTriggers.m_10597_(e.getValue().m_7294_());
            if (trigger == null) continue;
            boolean granted = false;
            for (String done : p.m_8219_()) if (done.equals(e.getKey())) granted = true;
            if (!granted) trigger.m_6467_(this, new CriterionTrigger.Listener(e.getValue(), advancement, e.getKey()));
        }
    }

    /** award: grants one criterion; true when it was newly granted */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress p = m_135996_(advancement);
        if (!p.m_8196_(criterion)) return false;
        CriterionTriggerInstance instance = advancement.m_138325_().get(criterion);
        CriterionTrigger trigger = instance == null ? null : CriteriaTriggers.m_10597_(instance.m_7294_());
        if (trigger != null) trigger.m_6468_(this, new CriterionTrigger.Listener(instance, advancement, criterion));
        return true;
    }

    /** stopListening */
    public void m_135978_() {
        for (CriterionTrigger<?> trigger : CriteriaTriggers.m_10594_()) trigger.m_5656_(this);
    }
}
