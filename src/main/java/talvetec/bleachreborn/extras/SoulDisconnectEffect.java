package talvetec.bleachreborn.extras;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

/**
 * Marks a player whose soul is out of the body. It is given without an end by the soul candy,
 * `/bleach gigai` and a respawn away from the body, for 120 ticks after a death, and taken away
 * by the gigai item. Everything the soul form changes is read from it elsewhere.
 */
public class SoulDisconnectEffect extends MobEffect {

    public SoulDisconnectEffect() {
        // Neutral, as it neither helps nor harms by itself.
        super(MobEffectCategory.NEUTRAL, 0xA8E4F0);
    }

    /**
     * No item cures it: milk, as used by the poison shikai to clear poison, must not pull the
     * soul back into its body.
     */
    @Override
    public List<ItemStack> getCurativeItems() {
        // A new empty list on every call: with no curative item listed, nothing the player uses
        // removes the effect.
        return new ArrayList<>();
    }
}
