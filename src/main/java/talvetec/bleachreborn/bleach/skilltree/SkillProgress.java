package talvetec.bleachreborn.bleach.skilltree;

import net.minecraft.network.FriendlyByteBuf;

/**
 * How far a player has taken one skill: the level bought so far, 0 while it is not learned.
 */
public class SkillProgress {
    private final int level;

    public SkillProgress(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * fromNetwork must read exactly what this writes, in the same order.
     */
    public void serializeToNetwork(FriendlyByteBuf buf) {
        buf.m_130130_(this.level);
    }

    public static SkillProgress fromNetwork(FriendlyByteBuf buf) {
        return new SkillProgress(buf.m_130242_());
    }
}
