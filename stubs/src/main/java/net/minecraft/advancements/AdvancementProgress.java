// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Which criteria of one advancement a player has, and when each was obtained. */
public class AdvancementProgress {
    /**
     * Criteria stand alone here; Minecraft's requirements let any one criterion of a group
     * suffice.
     */
    private final Set<String> criteria = new LinkedHashSet<>();
    private final Map<String, Date> completed = new LinkedHashMap<>();

    /** update: the criteria this progress counts */
    public void m_8198_(Set<String> names) {
        criteria.clear();
        criteria.addAll(names);
        completed.keySet().retainAll(names);
    }

    /** isDone */
    public boolean m_8193_() { return !criteria.isEmpty() && completed.keySet().containsAll(criteria); }

    /** hasProgress */
    public boolean m_8206_() { return !completed.isEmpty(); }

    /** grantProgress: false when unknown or already granted */
    public boolean m_8196_(String criterion) { return grant(criterion, new Date()); }

    /** grants a criterion as obtained at the given time (as read back from a player's file) */
    public boolean grant(String criterion, Date obtained) { return criteria.contains(criterion) && completed.putIfAbsent(criterion, obtained) == null; }

    /** when the criterion was obtained, or null */
    public Date obtained(String criterion) { return completed.get(criterion); }

    /** getCompletedCriteria */
    public Iterable<String> m_8219_() { return Collections.unmodifiableSet(completed.keySet()); }

    /** getRemainingCriteria */
    public Iterable<String> m_8220_() {
        Set<String> remaining = new LinkedHashSet<>(criteria);
        remaining.removeAll(completed.keySet());
        return remaining;
    }
}
