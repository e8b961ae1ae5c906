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
    protected boolean f_18844_;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.id = id; f_18840_ = name; f_18842_ = color; f_18843_ = overlay; }

    /** setName */
    public void m_6456_(Component name) { f_18840_ = name; }
    /** setProgress */
    public void m_142711_(float p) { f_146638_ = p; }
    /** setDarkenScreen */
    public BossEvent m_7003_(boolean v) { f_18844_ = v; return this; }

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
