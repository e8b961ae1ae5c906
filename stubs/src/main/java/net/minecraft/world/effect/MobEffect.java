// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A kind of status effect: its category, colour, per-tick action and attribute modifiers. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
    String vanillaName;
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    /** getCategory */
    public MobEffectCategory m_19483_() { return category; }

    /** isDurationEffectTick: whether applyEffectTick runs this tick */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    /** applyEffectTick */
    public void m_6742_(LivingEntity entity, int amplifier) {
        MobEffect self = this;
        // Only these five effects act here, and undead get no reversal: in Minecraft instant
        // health harms undead and instant damage heals them.
        if (self == MobEffects.f_19605_ && entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
        else if (self == MobEffects.f_19614_ && entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().magic(), 1.0F);
        else if (self == MobEffects.f_19615_) entity.m_6469_(entity.m_269291_().wither(), 1.0F);
        else if (self == MobEffects.f_19601_) entity.m_5634_(Math.max(4 << amplifier, 0));
        else if (self == MobEffects.f_19602_) entity.m_6469_(entity.m_269291_().magic(), 6 << amplifier);
    }

    /** addAttributeModifier */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }

    /** removeAttributeModifiers */
    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = map.m_22146_(attribute);
            if (instance != null) instance.m_22130_(modifier);
        });
    }

    /** addAttributeModifiers */
    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = map.m_22146_(attribute);
            if (instance != null) {
                instance.m_22130_(modifier);
                instance.m_22118_(new AttributeModifier(modifier.m_22209_(), modifier.m_22214_() + " " + amplifier, modifier.m_22218_() * (amplifier + 1), modifier.m_22217_()));
            }
        });
    }

    /** getDescriptionId */
    public String m_19481_() {
        if (descriptionId == null) {
            ResourceLocation id = vanillaName != null ? new ResourceLocation("minecraft", vanillaName)
                    : net.minecraftforge.registries.ForgeRegistry.<MobEffect>of(net.minecraft.core.registries.Registries.f_256929_).getKey(this);
            // An unregistered effect gets effect.unregistered here, where Minecraft's naming gives
            // effect.unregistered_sadface.
            descriptionId = id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_();
        }
        return descriptionId;
    }

    /** getCurativeItems (Forge): the items that cure this effect, milk by default */
    public List<ItemStack> getCurativeItems() {
        List<ItemStack> items = new ArrayList<>();
        items.add(new ItemStack(net.minecraft.world.item.Items.f_42455_));
        return items;
    }
}
