/*
 * Carries a skill-tree update from server to client: a reset flag, skill definitions to add keyed
 * by id, ids to remove, progress changes and a skill point total. One constructor builds it from
 * live skills, storing each Skill as its Builder form, and the other rebuilds it from a buffer.
 */
package talvetec.bleachreborn.network.skilltree;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import talvetec.bleachreborn.bleach.skilltree.Skill;
import talvetec.bleachreborn.bleach.skilltree.SkillProgress;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class ClientboundUpdateSkillsPacket implements Packet {
	private final boolean reset;
	private final int skillPoints;
	private final Map<ResourceLocation, Skill.Builder> added;
	private final Map<ResourceLocation, SkillProgress> progress;
	private final Set<ResourceLocation> removed;

	public ClientboundUpdateSkillsPacket(boolean pReset, Collection<Skill> pAdded, Set<ResourceLocation> pRemoved, Map<ResourceLocation, SkillProgress> changed, int skillPoints) {
		this.reset = pReset;
		ImmutableMap.Builder<ResourceLocation, Skill.Builder> builder = ImmutableMap.builder();

		// Guava's ImmutableMap builder throws at build time on a repeated key, so two added skills
		// with the same id make construction fail.
		for (Skill skill : pAdded) {
			builder.put(skill.getId(), skill.deconstruct());
		}

		this.added = builder.build();
		// The copies keep later changes to the caller's set or map out of the packet; Guava's
		// copyOf rejects null elements.
		this.removed = ImmutableSet.copyOf(pRemoved);
		this.progress = ImmutableMap.copyOf(changed);
		this.skillPoints = skillPoints;
	}

	public ClientboundUpdateSkillsPacket(FriendlyByteBuf pBuffer) {
		// Reads follow the exact order write uses, so any field change must be made in both
		// places.
		this.reset = pBuffer.readBoolean();
		this.added = pBuffer.m_236847_(FriendlyByteBuf::m_130281_, Skill.Builder::fromNetwork);
		// A linked set keeps the removed ids in the order they arrived.
		this.removed = pBuffer.m_236838_(Sets::newLinkedHashSetWithExpectedSize, FriendlyByteBuf::m_130281_);
		this.progress = pBuffer.m_236847_(FriendlyByteBuf::m_130281_, SkillProgress::fromNetwork);
		this.skillPoints = pBuffer.readInt();
	}

	public boolean shouldReset() {
		return this.reset;
	}

	public Map<ResourceLocation, Skill.Builder> getAdded() {
		return this.added;
	}

	public Set<ResourceLocation> getRemoved() {
		return this.removed;
	}

	public Map<ResourceLocation, SkillProgress> getProgress() {
		return this.progress;
	}

	public int getSkillPoints() {
		return this.skillPoints;
	}

	@Override
	public void write(FriendlyByteBuf pBuffer) {
		pBuffer.writeBoolean(this.reset);
		pBuffer.m_236831_(this.added, FriendlyByteBuf::m_130085_, (buffer, builder) -> {
			builder.serializeToNetwork(buffer);
		});
		pBuffer.m_236828_(this.removed, FriendlyByteBuf::m_130085_);
		pBuffer.m_236831_(this.progress, FriendlyByteBuf::m_130085_, (buffer, skillProgress) -> {
			skillProgress.serializeToNetwork(pBuffer);
		});
		// The skill point total goes last, matching the final read in the buffer constructor.
		pBuffer.writeInt(this.skillPoints);
	}
}
