// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** An arrow: flies with gravity, hurts by its speed times its base damage, sticks in blocks, can be picked up. */
public abstract class AbstractArrow extends Projectile {
    /** pickup */
    public Pickup pickup = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private boolean critArrow;
    /** inGround */
    protected boolean f_36703_;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) pickup = Pickup.ALLOWED;
    }

    /** getPickupItem */
    protected abstract ItemStack m_7941_();

    /** setCritArrow */
    public void m_36762_(boolean crit) { critArrow = crit; }
    /** setBaseDamage */
    public void m_36781_(double d) { baseDamage = d; }
    /** getBaseDamage */
    public double m_36789_() { return baseDamage; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Minecraft keeps ticking a stuck arrow, despawning it after 1200 ticks and letting it
        // fall if its block changes; this stub stops here.
        if (f_36703_) return;
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hit)) m_6532_(hit);
        if (m_213877_() || f_36703_) return;
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        m_37283_();
        m_20256_(v.m_82490_(m_20069_() ? 0.6 : 0.99));
        if (!m_20068_()) { Vec3 w = m_20184_(); m_20334_(w.f_82479_, w.f_82480_ - 0.05, w.f_82481_); }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        int damage = (int) Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0.0));
        if (critArrow) damage += f_19796_.m_188503_(damage / 2 + 2);
        Entity owner = m_19749_();
        // Minecraft also pierces, knocks back, ignites and plays a sound here, and raises the
        // arrow count only on the server; this stub does none of that.
        if (target.m_6469_(m_269291_().arrow(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living) living.m_21317_(living.m_21234_() + 1);
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Vec3 at = result.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.f_82478_);
        f_36703_ = true;
        critArrow = false;
    }

    @Override
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || !f_36703_) return;
        boolean taken = switch (pickup) {
            case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY -> player.m_7500_();
            default -> false;
        };
        if (taken) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Minecraft also saves the ground timer, stuck block, shake and pierce level.
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128344_("pickup", (byte) pickup.ordinal());
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("crit", critArrow);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        pickup = Pickup.m_36808_(tag.m_128445_("pickup"));
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        critArrow = tag.m_128471_("crit");
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY;

        /** byOrdinal */
        public static Pickup m_36808_(int ordinal) { return ordinal < 0 || ordinal >= values().length ? DISALLOWED : values()[ordinal]; }
    }
}
