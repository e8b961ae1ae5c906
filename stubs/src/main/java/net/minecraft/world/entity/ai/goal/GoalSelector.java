// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * A mob's goals by priority. Each tick it stops running goals that cannot go on, starts goals that
 * can be used and whose flags are free or held by a lower-priority (higher number) goal, and ticks
 * the running ones.
 */
public class GoalSelector {
    private final Set<WrappedGoal> available = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final java.util.EnumSet<Goal.Flag> disabledFlags = java.util.EnumSet.noneOf(Goal.Flag.class);

    public GoalSelector() {}

    /** addGoal */
    public void m_25352_(int priority, Goal goal) { available.add(new WrappedGoal(priority, goal)); }

    /** removeAllGoals */
    public void m_262460_(Predicate<Goal> filter) { available.removeIf(w -> { if (filter.test(w.m_26015_())) { w.m_8041_(); return true; } return false; }); }

    /** removeGoal */
    public void m_25363_(Goal goal) {
        available.stream().filter(w -> w.m_26015_() == goal && w.m_7620_()).forEach(WrappedGoal::m_8041_);
        available.removeIf(w -> w.m_26015_() == goal);
    }

    /** getAvailableGoals */
    public Set<WrappedGoal> m_148105_() { return available; }

    /** getRunningGoals */
    public Stream<WrappedGoal> m_25386_() { return available.stream().filter(WrappedGoal::m_7620_); }

    /** disableControlFlag / enableControlFlag */
    public void m_25355_(Goal.Flag flag) { disabledFlags.add(flag); }
    public void m_25374_(Goal.Flag flag) { disabledFlags.remove(flag); }

    /** tick */
    public void m_25373_() {
        for (WrappedGoal w : available) {
            if (w.m_7620_() && (w.m_7684_().stream().anyMatch(disabledFlags::contains) || !w.m_8045_())) w.m_8041_();
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        for (WrappedGoal w : available) {
            if (w.m_7620_()) continue;
            if (w.m_7684_().stream().anyMatch(disabledFlags::contains)) continue;
            boolean free = w.m_7684_().stream().allMatch(f -> { WrappedGoal holder = lockedFlags.get(f); return holder == null || holder.canBeReplacedBy(w); });
            if (!free || !w.m_8036_()) continue;
            for (Goal.Flag f : w.m_7684_()) {
                WrappedGoal holder = lockedFlags.get(f);
                if (holder != null) holder.m_8041_();
                lockedFlags.put(f, w);
            }
            w.m_8056_();
        }
        for (WrappedGoal w : available) if (w.m_7620_()) w.m_8037_();
    }
}
