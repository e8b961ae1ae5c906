// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

import java.util.UUID;

/** A boss bar: name, progress, colour and style. */
public abstract class BossEvent {
    private final UUID id;
    protected Component f_18840_;
    protected float f_146638_ = 1.0F;
    protected BossBarColor f_18842_;
    protected BossBarOverlay f_18843_;
    protected boolean f_18844_, f_18845_, f_18846_;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.id = id; f_18840_ = name; f_18842_ = color; f_18843_ = overlay; }

    /** getId */
    public UUID m_18860_() { return id; }
    /** getName */
    public Component m_18861_() { return f_18840_; }
    /** setName */
    public void m_6456_(Component name) { f_18840_ = name; }
    /** getProgress */
    public float m_142717_() { return f_146638_; }
    /** setProgress */
    public void m_142711_(float p) { f_146638_ = p; }
    /** getColor */
    public BossBarColor m_18862_() { return f_18842_; }
    /** setColor */
    public void m_6451_(BossBarColor c) { f_18842_ = c; }
    /** getOverlay */
    public BossBarOverlay m_18863_() { return f_18843_; }
    /** shouldDarkenScreen */
    public boolean m_18864_() { return f_18844_; }
    /** setDarkenScreen */
    public BossEvent m_7003_(boolean v) { f_18844_ = v; return this; }
    /** setPlayBossMusic */
    public BossEvent m_7005_(boolean v) { f_18845_ = v; return this; }
    /** setCreateWorldFog */
    public BossEvent m_7006_(boolean v) { f_18846_ = v; return this; }

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
