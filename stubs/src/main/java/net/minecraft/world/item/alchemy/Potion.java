// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;
import java.util.List;

/** A kind of potion: the effects a bottle of it gives. */
public class Potion {
    @Nullable
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) { this(null, effects); }

    public Potion(@Nullable String name, MobEffectInstance... effects) {
        this.name = name;
        this.effects = List.of(effects);
    }

    /** byName: a registered potion, or the empty one */
    public static Potion m_43489_(String name) {
        Potion p = ForgeRegistries.POTIONS.getValue(ResourceLocation.m_135820_(name));
        return p == null ? Potions.f_43598_ : p;
    }

    /** getName: the registered path, after the prefix (e.g. item.minecraft.potion.effect.) */
    public String m_43492_(String prefix) {
        if (name != null) return prefix + name;
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(this);
        return prefix + (id == null ? "empty" : id.m_135815_());
    }

    /** getEffects */
    public List<MobEffectInstance> m_43488_() { return effects; }

    /** hasInstantEffects */
    public boolean m_43491_() {
        for (MobEffectInstance e : effects) if (e.m_19544_().m_8093_()) return true;
        return false;
    }
}
