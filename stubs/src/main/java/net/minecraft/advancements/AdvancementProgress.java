// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Which criteria of one advancement a player has. */
public class AdvancementProgress {
    private final Set<String> criteria = new LinkedHashSet<>();
    private final Set<String> completed = new LinkedHashSet<>();

    /** update: the criteria this progress counts */
    public void m_8198_(Set<String> names) {
        criteria.clear();
        criteria.addAll(names);
        completed.retainAll(names);
    }

    /** isDone */
    public boolean m_8193_() { return !criteria.isEmpty() && completed.containsAll(criteria); }

    /** hasProgress */
    public boolean m_8206_() { return !completed.isEmpty(); }

    /** grantProgress: false when unknown or already granted */
    public boolean m_8196_(String criterion) { return criteria.contains(criterion) && completed.add(criterion); }

    /** revokeProgress */
    public boolean m_8209_(String criterion) { return completed.remove(criterion); }

    /** getCompletedCriteria */
    public Iterable<String> m_8219_() { return Collections.unmodifiableSet(completed); }

    /** getRemainingCriteria */
    public Iterable<String> m_8220_() {
        Set<String> remaining = new LinkedHashSet<>(criteria);
        remaining.removeAll(completed);
        return remaining;
    }
}
