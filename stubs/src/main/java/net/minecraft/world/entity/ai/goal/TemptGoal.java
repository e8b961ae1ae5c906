// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

import javax.annotation.Nullable;
import java.util.Comparator;
import java.util.EnumSet;

/** Follows a nearby player who holds one of the tempting items. */
public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    private final Ingredient items;
    @Nullable protected Player f_25925_;
    private int calmDown;

    /**
     * canScare is ignored here; in the real goal, such a mob stops following when the player moves
     * or turns sharply.
     */
    public TemptGoal(PathfinderMob mob, double speed, Ingredient items, boolean canScare) {
        f_25924_ = mob; speedModifier = speed; this.items = items;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean tempted(Player p) { return items.test(p.m_21205_()) || items.test(p.m_21206_()); }

    @Override
    public boolean m_8036_() {
        if (calmDown > 0) { calmDown--; return false; }
        f_25925_ = f_25924_.m_9236_().getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList().stream().filter(p -> !p.m_5833_() && p.m_20280_(f_25924_) < 100.0 && tempted(p))
                .min(Comparator.comparingDouble(p -> p.m_20280_(f_25924_))).orElse(null);
        return f_25925_ != null;
    }

    @Override public void m_8041_() { f_25925_ = null; f_25924_.m_21573_().m_26573_(); calmDown = m_186073_(100); }

    @Override
    public void m_8037_() {
        if (f_25925_ == null) return;
        f_25924_.m_21563_().m_24960_(f_25925_, f_25924_.m_8085_() + 20, f_25924_.m_8132_());
        if (f_25924_.m_20280_(f_25925_) < 6.25) f_25924_.m_21573_().m_26573_();
        else f_25924_.m_21573_().m_5624_(f_25925_, speedModifier);
    }
}
