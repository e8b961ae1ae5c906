package talvetec.bleachreborn.extras;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * The mod's plain effects, told apart by their old effect number: 53 spirit pressure, 54
 * bleeding, 56 defense reject, 57 lieutenant boost, 58 captain boost, 59 hollowfication, 60
 * defense reflect, 61 Ransotengai. Most of them only mark the entity, and the damage and tick
 * events read them; bleeding and Ransotengai act here on their own.
 */
public class PotionMagicEffect extends MobEffect {

    private static final int BLEEDING = 54;
    private static final int RANSOTENGAI = 61;

    /**
     * Chooses the behaviour; any id other than 54 and 61 never ticks and does nothing here.
     */
    private final int id;

    public PotionMagicEffect(int id, boolean isBad, int color) {
        super(isBad ? MobEffectCategory.HARMFUL : MobEffectCategory.BENEFICIAL, color);
        this.id = id;
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        if (this.id == BLEEDING) {
            // Bleeds every 25 ticks, twice as often for each amplifier level, as poison does.
            int interval = 25 >> amplifier;
            // Amplifier 0 bleeds every 25 ticks, 1 every 12, 2 every 6, 3 every 3, 4 every tick;
            // from 5 the shift gives 0, and the first test keeps the remainder from being taken by
            // 0.
            return interval <= 0 || duration % interval == 0;
        }
        // Ransotengai works on every tick; the marker effects never tick.
        return this.id == RANSOTENGAI;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this.id == BLEEDING) {
            entity.m_6469_(entity.m_269291_().m_269264_(), 1.0F);
        } else if (this.id == RANSOTENGAI) {
            // Reishi threads move the body, so slowness and weakness no longer hold it back.
            entity.m_21195_(MobEffects.f_19597_);
            entity.m_21195_(MobEffects.f_19613_);
        }
    }
}
