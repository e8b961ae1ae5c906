/*
 * Keeps every loaded skill by id and files each one as a root or a task by whether it has a
 * parent, telling an optional listener of each change. Adding runs repeated passes until each
 * builder's parent exists. Removing works down through children before the skill itself. Setting a
 * listener replays what is already held, so a listener attached late still sees every skill.
 */
package talvetec.bleachreborn.bleach.skilltree;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.logging.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/**
 * Every known skill by id, split into tree roots (no parent) and the skills under them. A listener
 * hears of each addition and removal.
 */
public class SkillList {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<ResourceLocation, Skill> skills = Maps.newHashMap();
    /**
     * Linked sets keep insertion order, so setListener replays roots and tasks in the order add
     * built them.
     */
    private final Set<Skill> roots = Sets.newLinkedHashSet();
    private final Set<Skill> tasks = Sets.newLinkedHashSet();
    @Nullable
    private Listener listener;

    /**
     * Removing a skill removes its children first, so a tree goes from the leaves up.
     */
    private void remove(Skill skill) {
        for (Skill child : skill.getChildren()) {
            this.remove(child);
        }
        this.skills.remove(skill.getId());
        // The same parent test as in add picks the set and the callback, so removal mirrors how
        // the skill was filed.
        if (skill.getParent() == null) {
            this.roots.remove(skill);
            if (this.listener != null) {
                this.listener.onTreeRemoved(skill);
            }
        } else {
            this.tasks.remove(skill);
            if (this.listener != null) {
                this.listener.onRemoveSkill(skill);
            }
        }
    }

    public void remove(Set<ResourceLocation> ids) {
        for (ResourceLocation id : ids) {
            Skill skill = this.skills.get(id);
            // A child id listed after its parent was already removed with that parent also lands
            // here and is only logged.
            if (skill == null) {
                LOGGER.warn("Told to remove skill {} but I don't know what that is", id);
            } else {
                this.remove(skill);
            }
        }
    }

    /**
     * Builds each skill once its parent is known, so the builders may come in any order. Builders
     * whose parent never turns up are logged and left out.
     */
    public void add(Map<ResourceLocation, Skill.Builder> builders) {
        // The copy is consumed as builders succeed, leaving the caller's map untouched.
        Map<ResourceLocation, Skill.Builder> waiting = Maps.newHashMap(builders);
        while (!waiting.isEmpty()) {
            boolean built = false;
            Iterator<Map.Entry<ResourceLocation, Skill.Builder>> iterator = waiting.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<ResourceLocation, Skill.Builder> entry = iterator.next();
                // The lookup sees skills built earlier in the same pass. With C under B under root
                // A and the order C, B, A, pass one builds A, pass two builds B and pass three
                // builds C.
                if (entry.getValue().canBuild(this.skills::get)) {
                    Skill skill = entry.getValue().build(entry.getKey());
                    this.skills.put(entry.getKey(), skill);
                    built = true;
                    // Removing through the iterator is what lets entries leave the map while it is
                    // being walked.
                    iterator.remove();
                    if (skill.getParent() == null) {
                        this.roots.add(skill);
                        if (this.listener != null) {
                            this.listener.onTreeAdded(skill);
                        }
                    } else {
                        this.tasks.add(skill);
                        if (this.listener != null) {
                            this.listener.onAddSkill(skill);
                        }
                    }
                }
            }
            // A pass that builds nothing means no later pass can, so this stops the loop instead
            // of spinning forever.
            if (!built) {
                for (ResourceLocation id : waiting.keySet()) {
                    LOGGER.error("Couldn't load skill {}: its parent is missing", id);
                }
                break;
            }
        }
    }

    public void clear() {
        this.skills.clear();
        this.roots.clear();
        this.tasks.clear();
        if (this.listener != null) {
            // The listener gets one cleared call, not a removal per skill.
            this.listener.onSkillsCleared();
        }
    }

    /**
     * This is the map's live values view, in no set order.
     */
    public Iterable<Skill> getAllSkills() {
        return this.skills.values();
    }

    @Nullable
    public Skill get(ResourceLocation id) {
        return this.skills.get(id);
    }

    /**
     * A new listener is told of every skill already known, roots first.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
        if (listener != null) {
            for (Skill root : this.roots) {
                listener.onTreeAdded(root);
            }
            for (Skill task : this.tasks) {
                listener.onAddSkill(task);
            }
        }
    }

    /**
     * onSelectedTreeChanged and onUpdateSkillProgress are not called from this class.
     */
    public interface Listener {
        void onAddSkill(Skill skill);

        void onRemoveSkill(Skill skill);

        void onSelectedTreeChanged(@Nullable Skill skill);

        void onSkillsCleared();

        void onUpdateSkillProgress(Skill skill, SkillProgress progress);

        void onTreeAdded(Skill skill);

        void onTreeRemoved(Skill skill);
    }
}
