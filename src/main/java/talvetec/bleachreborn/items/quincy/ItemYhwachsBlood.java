/*
 * Implements a drinkable item that turns a Human into a Quincy once the player's spirit cap
 * reaches REQUIRED_SPIRIT. On the server, both starting the drink and finishing it run
 * canBecomeQuincy, which tells the player why they were refused. Finishing then switches the
 * faction, sends a ClientSyncMessage to that player, and plays a sound and particles. Unless
 * m_150110_().f_35937_ is set, it also spends one stack item and hands out an Items.f_42590_
 * stack.
 */
package talvetec.bleachreborn.items.quincy;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemYhwachsBlood extends Item {

    /**
     * Compared against getCurrentCap, not current energy. The same value appears in the refusal
     * message and the tooltip.
     */
    public static final int REQUIRED_SPIRIT = 720;

    public ItemYhwachsBlood()
    {
        super(new Item.Properties()
                .m_41487_(16)
                .m_41497_(Rarity.EPIC)
        );
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);

        // Only the server checks here. The client always starts the drink through ItemUtils, and a
        // server refusal returns m_19100_ with the stack unchanged.
        if (!level.m_5776_())
        {
            ExtendedPlayer props = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve().orElse(null);
            if (!canBecomeQuincy(player, props, true))
            {
                return InteractionResultHolder.m_19100_(stack);
            }
        }

        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    @NotNull
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity)
    {
        // Any entity that is not a ServerPlayer, including every client-side call, gets the stack
        // back untouched.
        if (livingEntity instanceof ServerPlayer player)
        {
            ExtendedPlayer props = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve().orElse(null);
            // Checked again on finishing, since the faction or cap can change while drinking. Past
            // this test props is non-null, because canBecomeQuincy returns false for null.
            if (!canBecomeQuincy(player, props, true))
            {
                return stack;
            }

            // The faction changes before the sync message is created and sent.
            props.envolveFaction(BleachFaction.QUINCY);

            player.m_213846_(Component.m_237113_("Yhwach's blood awakens your Quincy power!"));
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 0.8F);

            if (level instanceof ServerLevel serverLevel)
            {
                serverLevel.m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 30, 0.45, 0.7, 0.45, 0.03);
            }

            // When set, the stack keeps its count and no bottle is given.
            if (player.m_150110_().f_35937_)
            {
                return stack;
            }

            // Shrinking first lets the empty test decide the outcome. The last drink returns the
            // bottle in the stack's place; otherwise the bottle goes to the inventory, or to
            // m_36176_ when m_36054_ refuses it.
            stack.m_41774_(1);
            ItemStack bottle = new ItemStack(Items.f_42590_);

            if (stack.m_41619_())
            {
                return bottle;
            }

            if (!player.m_150109_().m_36054_(bottle))
            {
                player.m_36176_(bottle, false);
            }

            return stack;
        }

        return stack;
    }

    /**
     * Null props fail without a message. The faction test runs before the spirit test, so a
     * non-Human is told only about the faction. Both callers pass true for showMessage.
     */
    private boolean canBecomeQuincy(Player player, @Nullable ExtendedPlayer props, boolean showMessage)
    {
        if (props == null)
        {
            return false;
        }

        if (!props.isFaction(BleachFaction.HUMAN))
        {
            if (showMessage) player.m_213846_(Component.m_237113_("Only a Human can drink Yhwach's Blood."));
            return false;
        }

        if (props.getCurrentCap() < REQUIRED_SPIRIT)
        {
            if (showMessage) player.m_213846_(Component.m_237113_("You need at least " + REQUIRED_SPIRIT + " Spirit to become a Quincy."));
            return false;
        }

        return true;
    }

    @Override
    @NotNull
    public UseAnim m_6164_(ItemStack stack)
    {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(ItemStack stack)
    {
        return 32;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag)
    {
        // These lines are added before the parent's tooltip lines.
        tooltip.add(Component.m_237113_("Human requirement: " + REQUIRED_SPIRIT + " Spirit"));
        tooltip.add(Component.m_237113_("Drink to awaken Quincy spirit arrows."));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
