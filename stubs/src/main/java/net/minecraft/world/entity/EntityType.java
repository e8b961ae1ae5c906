// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private String descriptionId;
    private boolean fireImmune;

    /** ITEM */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = net.minecraft.world.entity.item.ItemEntity.TYPE;
    /** PLAYER */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = net.minecraft.world.entity.player.Player.TYPE;
    static { ForgeRegistries.ENTITY_TYPES.register(new net.minecraft.resources.ResourceLocation("minecraft", "player"), f_20532_); }
    /** ENDERMAN */
    public static final EntityType<net.minecraft.world.entity.monster.Monster> f_20566_ = new EntityType<>((t, l) -> null, MobCategory.MONSTER, 0.6F, 2.9F);
    /** LIGHTNING_BOLT */
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
    /** EXPERIENCE_ORB */
    public static final EntityType<ExperienceOrb> f_20570_ = new EntityType<>(ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F);

    /** BEE */
    public static final EntityType<net.minecraft.world.entity.animal.Bee> f_20550_ = new EntityType<>(net.minecraft.world.entity.animal.Bee::new, MobCategory.CREATURE, 0.7F, 0.6F);
    static {
        net.minecraft.world.entity.ai.attributes.DefaultAttributes.put(f_20550_, Mob.m_21552_()
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, 10.0).m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22280_, 0.6)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, 0.3).m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, 2.0)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22277_, 48.0).m_22265_());
    }

    /** IRON_GOLEM (village golems; summoned by /summon minecraft:iron_golem) */
    public static final EntityType<net.minecraft.world.entity.animal.IronGolem> f_20460_ = new EntityType<>(net.minecraft.world.entity.animal.IronGolem::new, MobCategory.MISC, 1.4F, 2.7F);
    static {
        // Knockback resistance is left out here, where Minecraft gives iron golems a full 1.0.
        net.minecraft.world.entity.ai.attributes.DefaultAttributes.put(f_20460_, Mob.m_21552_()
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, 100.0).m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, 0.25)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, 15.0).m_22265_());
        ForgeRegistries.ENTITY_TYPES.register(new net.minecraft.resources.ResourceLocation("minecraft", "iron_golem"), f_20460_);
    }

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    /** fireImmune */
    public boolean m_20672_() { return fireImmune; }

    /** getDimensions */
    public EntityDimensions m_20680_() { return EntityDimensions.m_20395_(width, height); }

    /** create */
    @Nullable
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    /** getCategory */
    public MobCategory m_20674_() { return category; }

    /** getWidth */
    public float m_20678_() { return width; }

    /** getHeight */
    public float m_20679_() { return height; }

    /** getDescriptionId */
    public String m_20675_() {
        if (descriptionId == null) {
            net.minecraft.resources.ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
            // An unregistered type gets entity.unregistered here, where Minecraft's entity
            // registry defaults to the pig, so the text would name the pig instead.
            descriptionId = id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDescription */
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        /** sized */
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }

        /** build */
        public EntityType<T> m_20712_(String id) {
            EntityType<T> type = new EntityType<>(factory, category, width, height);
            type.fireImmune = fireImmune;
            return type;
        }
    }
}
