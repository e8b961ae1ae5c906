// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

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
