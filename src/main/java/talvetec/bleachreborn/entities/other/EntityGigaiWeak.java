/*
 * Defines a weaker gigai that keeps BaseGigai's behaviour, adds one look goal and supplies its own
 * attribute values. Its factory binds it to the GIGAI_WEAK registered type.
 */
package talvetec.bleachreborn.entities.other;

import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.level.Level;

public class EntityGigaiWeak extends BaseGigai {
    public EntityGigaiWeak(EntityType<? extends BaseGigai> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Only constructs the entity. The caller still has to position it and add it to the level.
     */
    public static EntityGigaiWeak spawn(Level world) {
        return new EntityGigaiWeak(ModEntities.GIGAI_WEAK.get(), world);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Runs after the superclass goals at priority 7 with range 8.0. Passing LivingEntity.class
        // makes it face any nearby living entity, not only players.
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, LivingEntity.class, 8.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Mob defaults and overrides three attributes with 1.0, 40.0 and 0.5.
        return Mob.m_21552_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22276_, 40.0).m_22268_(Attributes.f_22279_, 0.5);
    }
}
