/*
 * A food item that, when m_5776_ is false, swaps the player out into a spawned EntityGigai, with
 * the player's ExtendedPlayer capability holding the state that links the two. Use is refused
 * without the capability, or when m_21023_ reports SOUL_DISCONNECT while getReturnBody is false.
 * After a successful spawn the player gets SOUL_DISCONNECT, shinigami-faction players also get the
 * shihakusho and zanpakuto handling, and every success ends with ItemControl.addItem.
 */
package talvetec.bleachreborn.items.unused;

import java.util.Optional;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.items.other.ItemControl;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemSoulCandy extends Item {
    public ItemSoulCandy(int nutrition, float saturation, boolean alwaysEdible) {
        super(new Properties()
                .m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38765_().m_38766_().m_38767_()));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand interactionHand) {
        ItemStack itemstack = player.m_21120_(interactionHand);
        // With m_5776_ true the method returns at once, leaving all spawning and state changes to
        // the other side.
        if (world.m_5776_()) {
            return InteractionResultHolder.m_19092_(itemstack, true);
        }

        Optional<ExtendedPlayer> capability = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
        if (capability.isEmpty()) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        ExtendedPlayer props = capability.get();
        if (player.m_21023_((MobEffect) ModEffects.SOUL_DISCONNECT.get()) && !props.getReturnBody()) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        EntityGigai gigai = EntityGigai.spawn(world, player, interactionHand);
        // If m_7967_ rejects the gigai, setReturnBody(true) is stored before failing, so on a
        // later use the SOUL_DISCONNECT check above no longer blocks.
        if (!world.m_7967_(gigai)) {
            props.setReturnBody(true);
            return InteractionResultHolder.m_19100_(itemstack);
        }
        // The effect is added only after m_7967_ succeeded, so a failed spawn never leaves the
        // player with SOUL_DISCONNECT from this call.
        player.m_7292_(new MobEffectInstance((MobEffect) ModEffects.SOUL_DISCONNECT.get(), -1, 0, true, false));
        // Equipment and zanpakuto are moved only once the gigai is in the world.
        if (props.isShinigamiFactions()) {
            EntityGigai.equipShihakusho(player, gigai);
            props.restoreZanpakutoFromGigai();
        }
        ItemControl.addItem(player);
        return InteractionResultHolder.m_19092_(itemstack, false);
    }

}
