// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

/** An int drawn fresh on each use. */
public abstract class IntProvider {
    /** CODEC: a constant as its number, a range as {min_inclusive, max_inclusive} */
    @SuppressWarnings("unchecked")
    public static final Codec<IntProvider> f_146531_ = Codec.of(p -> p instanceof ConstantInt c ? (Object) c.m_146486_()
            : java.util.Map.of("min_inclusive", p.m_142739_(), "max_inclusive", p.m_142737_()), d -> d instanceof Number n ? ConstantInt.m_146483_(n.intValue())
            : UniformInt.m_146622_(((Number) ((java.util.Map<String, Object>) d).get("min_inclusive")).intValue(), ((Number) ((java.util.Map<String, Object>) d).get("max_inclusive")).intValue()));

    /** codec(min, max): the provider's bounds must lie within [min, max] */
    public static Codec<IntProvider> m_146545_(int min, int max) {
        // Ranges here carry no "type" and always read as uniform, unlike Minecraft's typed codec.
        return Codec.of(f_146531_::encode, d -> {
            IntProvider p = f_146531_.decode(d);
            if (p.m_142739_() < min || p.m_142737_() > max) throw new IllegalArgumentException("Value provider " + p + " outside [" + min + ", " + max + "]");
            return p;
        });
    }

    /** sample */
    public abstract int m_214085_(RandomSource random);

    /** getMinValue */
    public abstract int m_142739_();

    /** getMaxValue */
    public abstract int m_142737_();
}
