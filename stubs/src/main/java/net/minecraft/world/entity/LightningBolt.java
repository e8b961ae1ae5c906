// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

import java.util.List;

/** A lightning bolt: on its first server tick it hurts and ignites living things near it, then goes away. */
public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); f_19811_ = true; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (life == 2 && !m_9236_().f_46443_ && !visualOnly) {
            List<Entity> hit = m_9236_().m_6249_(this, m_20191_().m_82377_(3.0, 3.0, 3.0).m_82363_(0, 3.0, 0), e -> e.m_6084_());
            for (Entity e : hit) {
                // No thunderHit, unlike Minecraft, so creepers stay uncharged.
                e.m_20254_(8);
                e.m_6469_(m_269291_().lightningBolt(), 5.0F);
            }
        }
        if (--life < 0) m_146870_();
    }
}
