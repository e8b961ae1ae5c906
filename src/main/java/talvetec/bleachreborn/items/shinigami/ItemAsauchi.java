/*
 * Asauchi sword: a HUMAN-faction player who has the SOUL_DISCONNECT effect and enough current cap
 * opens a naming screen on the client. The use then puts the item on a 20-tick cooldown and
 * succeeds. Players failing a check get a message and a failed result. Players without the
 * capability or not HUMAN get the parent behaviour.
 */
package talvetec.bleachreborn.items.shinigami;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.ClientSwordScreenBridge;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.items.BleachShinigamiItem;
import talvetec.bleachreborn.items.BleachToolMaterials;
import talvetec.bleachreborn.renderer.item.ZanpakutoRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.DistExecutor;

public class ItemAsauchi extends BleachShinigamiItem {
    /**
     * Passed to m_41503_ for every Asauchi, so all tiers share 200.
     */
    static int totalDamage = 200;

    public ItemAsauchi(Tier tier) {
        // The attack value is 7 plus the tier's m_6631_, truncated to an int; a value of 3.5 gives
        // 10.
        super(tier, 7 + (int)tier.m_6631_(), 2f,0,
                new Item.Properties().m_41503_(totalDamage));
    }
    public ItemAsauchi(){this(BleachToolMaterials.SOUL);}

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // This tooltip does not call super, so only the asauchi line appears.
        pTooltipComponents.add(Component.m_237115_("text.bleachreborn.asauchi"));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Both the held and the inventory rendering go through the shared
        // ZanpakutoRenderer.INSTANCE.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return ZanpakutoRenderer.INSTANCE;
            }
        });
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack mainHand = pPlayer.m_21120_(pHand);
        LazyOptional<ExtendedPlayer> capability = pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        // Resolving to an Optional lets the method return early from inside the checks. A callback
        // passed to ifPresent could not do that.
        Optional<ExtendedPlayer> resolved = capability.resolve();
        if (resolved.isPresent() && resolved.get().isFaction(BleachFaction.HUMAN)) {
            ExtendedPlayer props = resolved.get();

            // Messages are sent only when m_5776_ is false, but the failed result is returned on
            // both sides, so they agree.
            if (!pPlayer.m_21023_(ModEffects.SOUL_DISCONNECT.get())) {
                if (!pLevel.m_5776_()) {
                    pPlayer.m_213846_(Component.m_237113_("You must be in soul form to imprint an Asauchi."));
                }
                return InteractionResultHolder.m_19100_(mainHand);
            }
            // The threshold comes from SUBSTITUTE_SHINIGAMI's requirement cap.
            if (props.getCurrentCap() < BleachFaction.SUBSTITUTE_SHINIGAMI.getRequirementCap()) {
                if (!pLevel.m_5776_()) {
                    pPlayer.m_213846_(Component.m_237113_("You need 750 Spirit to become a Substitute Shinigami."));
                }
                return InteractionResultHolder.m_19100_(mainHand);
            }

            // The screen opens only on the client, through DistExecutor, so the client bridge
            // class is not touched on the server.
            if (pLevel.m_5776_())
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSwordScreenBridge.openName(pPlayer));
            // The cooldown is set on both sides, so client and server both block a repeat use
            // within 20 ticks.
            pPlayer.m_36335_().m_41524_(this, 20);
            return InteractionResultHolder.m_19092_(mainHand, pLevel.m_5776_());

        }

        return super.m_7203_(pLevel, pPlayer, pHand);
    }

}
