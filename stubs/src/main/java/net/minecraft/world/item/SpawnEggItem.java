// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;
import java.util.IdentityHashMap;
import java.util.Map;

/** Used on a block, spawns its entity on the clicked face and uses up one egg. */
public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> BY_ID = new IdentityHashMap<>();
    private final int backgroundColor;
    private final int highlightColor;
    @Nullable
    private final EntityType<?> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        if (type != null) BY_ID.put(type, this);
    }

    /** getType: the EntityTag id of the stack when it names a registered type, else the egg's own */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        if (tag != null && tag.m_128425_("EntityTag", 10)) {
            CompoundTag entityTag = tag.m_128469_("EntityTag");
            if (entityTag.m_128425_("id", 8)) {
                EntityType<?> named = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getValue(new net.minecraft.resources.ResourceLocation(entityTag.m_128461_("id")));
                if (named != null) return named;
            }
        }
        return defaultType;
    }

    /** useOn */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        ItemStack stack = context.m_43722_();
        BlockPos clicked = context.m_8083_();
        // The clicked block is the spawn spot only when it is air; Minecraft's egg instead checks
        // for an empty collision shape, so grass or a flower here sends the spawn to the
        // neighbouring face.
        BlockPos pos = level.m_8055_(clicked).m_60795_() ? clicked : clicked.m_121945_(context.m_43719_());
        EntityType<?> type = m_43228_(stack.m_41783_());
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity == null) return InteractionResult.PASS;
        Player player = context.m_43723_();
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (stack.m_41788_()) entity.m_6593_(stack.m_41786_());
        // The entity is added as built: unlike Minecraft, no spawn finalising runs and no
        // EntityTag data beyond the id is applied.
        level.m_7967_(entity);
        if (player == null || !player.m_7500_()) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
