/*
 * Wires the extended player capability into the player lifecycle. It attaches the capability to
 * every player, carries its data onto the new player when one is cloned, and ticks it once per
 * server tick. On login it restores health, and when a server player joins a level it syncs the
 * data, hands out one-time gift items, applies a pending soul effect and rebuilds a health
 * modifier scaled by the spirit cap. The same props object is read and changed in place by each
 * handler through ExtendedPlayer.get or getCapability.
 */
package talvetec.bleachreborn.events;

import talvetec.bleachreborn.ClientConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;
import talvetec.bleachreborn.network.messages.RetreiveHollowMessage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public class BleachEntityEvent {
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player player) {
            // Each player gets its own provider bound to that player under the key
            // bleachreborn:properties.
            event.addCapability(new ResourceLocation("bleachreborn", "properties"), new ExtendedPlayerProvider(player));
        }
    }

    // Respawn and the return from the End build a new player; its data is copied from the old one.
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old player's capabilities are invalidated before Clone fires, so they must be
        // revived to read them. They are invalidated again once the data is copied. copyFrom also
        // receives whether the clone came from a death.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(old ->
                ExtendedPlayer.get(event.getEntity()).copyFrom(old, event.isWasDeath()));
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Ticks once per player tick at the END phase, and only when m_5776_ on the player's level
        // is false.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ExtendedPlayer.get(event.player).tick();
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Health restoration is left to BleachTicks, using the player's stored props.
            BleachTicks.restoreHealthAfterLogin(player, ExtendedPlayer.get(player));
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // This first sync goes out before the gift, effect and health changes below. The
            // broadcast at the end of the method carries the updated state.
            PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                props.setFirstJoin();
                Inventory inventory = player.m_150109_();
                boolean hasItem = inventory.m_216874_(item -> item.m_41720_().equals(ModItems.SERVER_GIFT.get()));
                // if player doesn't have it, proceed
                if (!props.getGift() && !hasItem) {
                    inventory.m_36054_(new ItemStack(ModItems.SERVER_GIFT.get(), 1));

                    // guide-book gift: add if not empty and not already present
                    ItemStack guideBook = ModItems.MY_BOOK.get();
                    if (!guideBook.m_41619_()) {
                        hasItem = inventory.m_216874_(item -> item.m_150930_(guideBook.m_41720_()));
                        if (!hasItem) {
                            inventory.m_36054_(guideBook.m_41777_()); // give a separate copy
                        }
                    }
                    // The flag is set even when the book was skipped, so later joins never retry
                    // the gift.
                    props.setGift(true);
                }
                if (props.getDeathPotion()) {
                    // A death recorded earlier applies SOUL_DISCONNECT for 120 ticks at amplifier
                    // 0. The flag is then cleared so the effect fires on one join only.
                    player.m_7292_(new MobEffectInstance(ModEffects.SOUL_DISCONNECT.get(), 2 * 60, 0));
                    props.setDeathPotion(false);
                }
                if (props.isFaction(BleachFaction.DEFAULT)) {
                    props.replenishEnergy(1);
                    // Players still in the DEFAULT faction get 1 energy back, and a zanpakuto
                    // texture index of 5 is replaced with a random one.
                    if (props.getTextureZanpakuto() == 5) props.randomTexture();
                }
                inventory.m_6596_();

                int intHealth = (props.getCurrentCap() / 3) + 5000;
                // The multiplier is cap / 10 / 20. For example, a cap of 400 gives 400 / 10 / 20 =
                // 2.0, which MULTIPLY_BASE applies as twice the base value added on.
                double health = ((double)props.getCurrentCap() / 10.0) / 20.0;
                AttributeModifier HealthBoostModifier = new AttributeModifier(BleachTicks.HealthBoost, "Health Boost", health, AttributeModifier.Operation.MULTIPLY_BASE);
                AttributeInstance healthAttribute = player.m_21204_().m_22146_(Attributes.f_22276_);
                if(healthAttribute != null){
                    // The modifier reuses the fixed BleachTicks.HealthBoost id, so it is passed to
                    // m_22130_ before m_22125_ on every join.
                    healthAttribute.m_22130_(HealthBoostModifier);
                    healthAttribute.m_22125_(HealthBoostModifier);
                }
                // Re-sets the faction to its current value rather than changing it.
                props.setFaction(props.getFactionEnum());
            });
            // Sends this player's data to all clients so other players see the state after the
            // changes above.
            if (!event.getLevel().m_5776_()) {
                if (event.getEntity() instanceof Player serverPlayer) {
                    PacketDispatcher.sendToAllClients(new ClientSyncMessage(serverPlayer));
                }
            } else {
                PacketDispatcher.sendToServer(new RetreiveHollowMessage(ClientConfig.renderHollow, player.m_20148_()));
            }
        }
    }

    /**
     * Gives one FACTION_SELECT item to a player still in the DEFAULT faction who does not already
     * carry one.
     */
    private static void doLegacyFactionSelector(Inventory inventory, ExtendedPlayer props) {
        boolean hasItem;
        hasItem = inventory.m_216874_(itemstack -> (itemstack.m_41720_().equals(ModItems.FACTION_SELECT.get())));
        if (props.isFaction(BleachFaction.DEFAULT) && !hasItem) {
            inventory.m_36054_(new ItemStack(ModItems.FACTION_SELECT.get(), 1));
        }
    }

}
