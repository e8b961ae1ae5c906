package talvetec.bleachreborn.cilent.skilltree;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.skilltree.Skill;
import talvetec.bleachreborn.bleach.skilltree.SkillList;
import talvetec.bleachreborn.bleach.skilltree.SkillProgress;
import talvetec.bleachreborn.network.skilltree.ClientboundUpdateSkillsPacket;

import net.minecraft.resources.ResourceLocation;

/**
 * The client's copy of the skills and their progress, updated from the server's packets, plus the
 * tree tab the skill screen has open.
 */
public class ClientSkills {
    private final SkillList skills = new SkillList();
    private final Map<Skill, SkillProgress> progress = Maps.newHashMap();
    @Nullable
    private SkillList.Listener listener;
    @Nullable
    private Skill selectedTab;

    /**
     * A reset clears skills and progress first. Removals are applied before additions.
     */
    public void update(ClientboundUpdateSkillsPacket packet) {
        if (packet.shouldReset()) {
            this.skills.clear();
            this.progress.clear();
        }
        this.skills.remove(packet.getRemoved());
        this.skills.add(packet.getAdded());
        for (Map.Entry<ResourceLocation, SkillProgress> entry : packet.getProgress().entrySet()) {
            // Progress for an id the list does not hold after this packet is dropped, and the
            // listener hears nothing of it.
            Skill skill = this.skills.get(entry.getKey());
            if (skill != null) {
                this.progress.put(skill, entry.getValue());
                if (this.listener != null) {
                    this.listener.onUpdateSkillProgress(skill, entry.getValue());
                }
            }
        }
    }

    public SkillList getSkills() {
        return this.skills;
    }

    /**
     * The server keeps no open tab for skill trees, so tellServer has nothing to send; the open
     * tab is only remembered here for the next listener.
     */
    public void setSelectedTab(@Nullable Skill skill, boolean tellServer) {
        // Compared by reference: choosing the tab already open neither stores nor notifies.
        if (this.selectedTab != skill) {
            this.selectedTab = skill;
            if (this.listener != null) {
                this.listener.onSelectedTreeChanged(skill);
            }
        }
    }

    /**
     * A new listener is given every known skill, every progress and the open tab at once.
     */
    public void setListener(@Nullable SkillList.Listener listener) {
        this.listener = listener;
        // The skill list gets the same listener; null detaches both.
        this.skills.setListener(listener);
        if (listener != null) {
            for (Map.Entry<Skill, SkillProgress> entry : this.progress.entrySet()) {
                listener.onUpdateSkillProgress(entry.getKey(), entry.getValue());
            }
            // Sent even with no tab open, so a new listener can receive null here.
            listener.onSelectedTreeChanged(this.selectedTab);
        }
    }
}
