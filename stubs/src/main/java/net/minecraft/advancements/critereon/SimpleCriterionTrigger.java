// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** Keeps each player's waiting criteria; trigger grants those whose instance matches. */
public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<PlayerAdvancements, Set<Listener<T>>> players = new HashMap<>();

    @Override
    public final void m_6467_(PlayerAdvancements advancements, Listener<T> listener) {
        players.computeIfAbsent(advancements, a -> new LinkedHashSet<>()).add(listener);
    }

    @Override
    public final void m_6468_(PlayerAdvancements advancements, Listener<T> listener) {
        Set<Listener<T>> listeners = players.get(advancements);
        if (listeners == null) return;
        listeners.remove(listener);
        if (listeners.isEmpty()) players.remove(advancements);
    }

    @Override
    public final void m_5656_(PlayerAdvancements advancements) { players.remove(advancements); }

    /** createInstance(json, player predicate, context) */
    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    @Override
    public final T m_5868_(JsonObject json, DeserializationContext context) {
        // Always passes ANY and ignores the JSON's player field, which Minecraft parses into the
        // player predicate.
        return m_7214_(json, ContextAwarePredicate.f_285567_, context);
    }

    /** trigger: grants every waiting criterion of the player whose instance passes the test */
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        PlayerAdvancements advancements = player.m_8960_();
        Set<Listener<T>> listeners = players.get(advancements);
        if (listeners == null || listeners.isEmpty()) return;
        List<Listener<T>> passed = new ArrayList<>();
        for (Listener<T> listener : listeners) {
            T instance = listener.m_13681_();
            if (test.test(instance) && instance.m_286011_().matches(player)) passed.add(listener);
        }
        for (Listener<T> listener : passed) listener.m_13686_(advancements);
    }
}
