/*
 * Applies the mod's per-player effects on the server through Forge event hooks: tick upkeep, item
 * tosses, respawn, login, logout, falls and a per-tick save-data update. Most handlers read the
 * ExtendedPlayer capability, turn its cap, faction and zanpakuto levels into attribute modifiers,
 * and sync it to the client. Health state is shared through the player's persistent data:
 * saveHealthSnapshot writes current and max health once a second and on logout, and
 * restoreHealthAfterLogin reads that pair back. Fixed UUIDs let each modifier be found, compared
 * and replaced in place rather than stacked.
 */
package talvetec.bleachreborn.events;

import java.util.UUID;

import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.blocks.BlockSSPortal;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;
import talvetec.bleachreborn.world.dimension.ModDimensions;
import talvetec.bleachreborn.world.gen.InnerWorldArena;
import talvetec.bleachreborn.world.gen.SeireiteiImporter;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public class BleachTicks {
    /**
     * Public UUID of the cap-based max-health modifier; playerRespawn and the hollowfication
     * damage modifier also use it.
     */
    public static UUID HealthBoost = UUID.fromString("a9359d8e-4077-11e6-beb8-9e71128cae77");
    private static final UUID ZANPAKUTO_HP_BOOST = UUID.fromString("6ec8706b-864b-46f5-b8f1-895844462b1f");
    private static final UUID ZANPAKUTO_ARMOR_BOOST = UUID.fromString("be2ac73b-c047-4e2a-997c-f1c32a911a71");
    private static final UUID ZANPAKUTO_TOUGHNESS_BOOST = UUID.fromString("55dd074a-084b-4fb9-a730-b38c88a997d4");
    private static final UUID ZANPAKUTO_STRENGTH_BOOST = UUID.fromString("a041ce4f-572c-4607-9355-50f282eb2ea3");
    /**
     * Persistent-data keys holding the last saved health and max health; both must exist for a
     * login restore to use them.
     */
    private static final String SAVED_HEALTH = "bleachreborn:saved_health";
    private static final String SAVED_MAX_HEALTH = "bleachreborn:saved_max_health";

    /**
     * Builds a box centred on X and Z with its bottom at pY, e.g. width 0.6, height 1.8 at (10,
     * 64, -5) gives (9.7, 64, -5.3) to (10.3, 65.8, -4.7).
     */
    public static AABB makeBoundingBox(float width, float height, double pX, double pY, double pZ) {
        float halfWidth = width / 2.0F;
        return new AABB(pX - halfWidth, pY, pZ - halfWidth, pX + halfWidth, pY + height, pZ + halfWidth);
    }

    // When a player throws away an item
    @SubscribeEvent
    public static void playerThrowItem(ItemTossEvent event) {
        var player = event.getPlayer();

        LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        if (cap.resolve().isPresent()) {
            ExtendedPlayer props = cap.resolve().get();
            ItemStack tossed = event.getEntity().m_32055_();
            // Matches when the stack's tag, as text, contains the player's zanpakuto name; a
            // player with no zanpakuto name never matches.
            if (tossed.m_41783_() != null && !props.getNameZanpakuto().isEmpty() && tossed.m_41783_().toString().contains(props.getNameZanpakuto())) {
                // Only Shinigami factions are blocked; other factions can toss a matching item as
                // normal.
                if (props.isShinigamiFactions()) {
                    // They have tossed their zanpakuto! Make sure to prevent it
                    event.setCanceled(true);

                    // After making sure that they don't lose the item spawn the item again
                    ItemEntity entity = new ItemEntity(EntityType.f_20461_, event.getPlayer().m_9236_());
                    // The replacement entity carries the tossed stack and is placed at the
                    // player's position, so the item still lands in the world.
                    entity.m_32045_(tossed);
                    entity.m_146884_(event.getPlayer().m_20182_());
                    event.getPlayer().m_9236_().m_7967_(entity);

                    player.m_5661_(Component.m_237113_("You can not throw away your Zanpakuto"), true);
                }
            }
        }
    }

    // Effects that should be run on each tick
    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            Player player = event.player;
            if (player instanceof ServerPlayer serverPlayer) {
                // Players inside the inner-world dimension are held within the arena bounds on
                // every tick.
                if (serverPlayer.m_9236_().m_46472_().equals(ModDimensions.INNER_WORLD_LEVEL_KEY)) {
                    InnerWorldArena.keepInside(serverPlayer);
                }
                // The capability is synced to the owning client on every server tick, not only on
                // changes.
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), serverPlayer);
            }

            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if (cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();
                // The tick-count modulo limits this check to once every 20 ticks; the message is
                // sent only when the expiry call reports that the boost has just ended.
                if (!player.m_9236_().m_5776_() && player.f_19797_ % 20 == 0 && props.expireXpRateIfNeeded()) {
                    player.m_213846_(Component.m_237113_("Your timed SPXP boost expired. SPXP rate returned to x1."));
                    if (player instanceof ServerPlayer serverPlayer) {
                        PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), serverPlayer);
                    }
                }

                // While the soul-disconnect effect is active the zanpakuto is taken from the
                // gigai, otherwise it is stored back into it, so this runs every tick in whichever
                // direction matches the effect.
                if (props.isShinigamiFactions()) {
                    if (player.m_21023_(ModEffects.SOUL_DISCONNECT.get())) {
                        props.restoreZanpakutoFromGigai();
                    } else {
                        props.storeZanpakutoInGigai();
                    }
                }
                // Passing true heals the player by any increase in zanpakuto HP gained this tick.
                refreshHealthModifiers(player, props, true);
                boolean hasZanpakutoStats = props.isZanpakutoSkillFaction();
                // Armor and toughness apply only to Arrancar factions or to Shinigami with
                // soul-disconnect active, while strength applies to any zanpakuto-skill faction.
                boolean outsideGigai = props.isArrancarFactions() || (props.isShinigamiFactions() && player.m_21023_(ModEffects.SOUL_DISCONNECT.get()));
                // A defense level of 5 gives +1.0 armor here and +0.5 toughness on the next line;
                // a strength level of 4 gives +1.0 attack damage.
                updateZanpakutoModifier(player, Attributes.f_22284_, ZANPAKUTO_ARMOR_BOOST, "Zanpakuto Defense", outsideGigai ? props.getZanpakutoDefenseLevel() * 0.2 : 0.0);
                updateZanpakutoModifier(player, Attributes.f_22285_, ZANPAKUTO_TOUGHNESS_BOOST, "Zanpakuto Toughness", outsideGigai ? props.getZanpakutoDefenseLevel() * 0.1 : 0.0);
                updateZanpakutoModifier(player, Attributes.f_22281_, ZANPAKUTO_STRENGTH_BOOST, "Zanpakuto Strength", hasZanpakutoStats ? props.getZanpakutoStrengthLevel() * 0.25 : 0.0);

                if (!player.m_9236_().m_5776_() && player.f_19797_ % 20 == 0
                        && player.m_21205_().m_41720_() instanceof ItemShikai) {
                    ItemStack activeShikai = player.m_21205_();
                    int spiritCost = props.getShikaiSpiritDrainPerSecond();
                    // The Shikai seals if the spirit cost for this second cannot be paid or if
                    // paying it leaves energy at or below zero.
                    if (!props.consumeEnergy(spiritCost) || props.getCurrentEnergy() <= 0.0F) {
                        props.deactivate(activeShikai);
                        player.m_213846_(Component.m_237113_("Your Shikai sealed itself because your Spirit ran out."));
                    }
                }

                // Resurreccion pays the same per-second drain as Shikai and falls back to the
                // plain Arrancar faction when spirit runs out.
                if (!player.m_9236_().m_5776_() && player.f_19797_ % 20 == 0
                        && props.isFaction(BleachFaction.ARRANCAR_RESURRECTION)) {
                    int spiritCost = props.getShikaiSpiritDrainPerSecond();
                    if (!props.consumeEnergy(spiritCost) || props.getCurrentEnergy() <= 0.0F) {
                        props.setFaction(BleachFaction.ARRANCAR);
                        player.m_213846_(Component.m_237113_("Your Resurreccion sealed itself because your Spirit ran out."));
                    }
                }

                if (player.m_21023_(ModEffects.HOLLOWFICATION.get()) && props.isHollowFactions()) {
                    AttributeModifier damageBoostModifier = new AttributeModifier(HealthBoost, "Damage Boost", 2.0, AttributeModifier.Operation.MULTIPLY_BASE);
                    AttributeInstance attributeInstance = player.m_21204_().m_22146_(Attributes.f_22281_);
                    if (attributeInstance != null) {
                        // Removing the existing modifier first avoids adding a second copy with
                        // the same UUID.
                        if (attributeInstance.m_22109_(damageBoostModifier)) {
                            attributeInstance.m_22130_(damageBoostModifier);
                        }
                        attributeInstance.m_22118_(damageBoostModifier);
                    }
                }

                // Health is snapshotted once a second so the next login can restore it.
                if (!player.m_9236_().m_5776_() && player.f_19797_ % 20 == 0) {
                    saveHealthSnapshot(player);
                }
            }
        }
    }

    /**
     * Recomputes both health modifiers from the capability and changes them only when their
     * amounts differ.
     */
    public static void refreshHealthModifiers(Player player, ExtendedPlayer props, boolean healNewSwordHp) {
        int currentCap = props.getCurrentCap();
        // Cap/10 is rounded down to an even number before dividing by 20, e.g. cap 255 gives (25.5
        // - 1.5) / 20 = 1.2, a MULTIPLY_BASE bonus of 120% of base max health.
        float health = ((float) props.getCurrentCap() / 10f - ((float) currentCap / 10f % 2)) / 20f;

        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            AttributeModifier currentHealthBoost = maxHealth.m_22111_(HealthBoost);
            // Skipping an unchanged amount avoids removing and re-adding the modifier on every
            // tick.
            if (currentHealthBoost == null || Double.compare(currentHealthBoost.m_22218_(), health) != 0) {
                maxHealth.m_22120_(HealthBoost);
                maxHealth.m_22118_(new AttributeModifier(HealthBoost, "Health Boost", health, AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }

        boolean hasZanpakutoStats = props.isZanpakutoSkillFaction();
        // Non-zanpakuto factions get amount 0, which removes the HP modifier.
        updateZanpakutoHealthModifier(player, hasZanpakutoStats ? props.getZanpakutoHpLevel() : 0.0, healNewSwordHp);
    }

    /**
     * Keeps the same amount of missing health across logins even when max health changes.
     */
    public static void restoreHealthAfterLogin(ServerPlayer player, ExtendedPlayer props) {
        // Health and max health are read before the refresh so the fallback branches can compare
        // them with the old values.
        float healthBeforeRefresh = player.m_21223_();
        float maxBeforeRefresh = player.m_21233_();

        refreshHealthModifiers(player, props, false);

        float restoredHealth;
        CompoundTag persistentData = player.getPersistentData();
        if (persistentData.m_128441_(SAVED_HEALTH) && persistentData.m_128441_(SAVED_MAX_HEALTH)) {
            float savedHealth = persistentData.m_128457_(SAVED_HEALTH);
            float savedMaxHealth = persistentData.m_128457_(SAVED_MAX_HEALTH);
            // E.g. saved 15 of 20 with a new max of 30 gives 5 missing and restores 25; a saved
            // value above the saved max counts as 0 missing.
            float missingHealth = Math.max(0.0F, savedMaxHealth - savedHealth);
            restoredHealth = player.m_21233_() - missingHealth;
        } else if (healthBeforeRefresh >= maxBeforeRefresh) {
            restoredHealth = player.m_21233_();
        } else {
            restoredHealth = healthBeforeRefresh;
        }
        // Health is clamped to at most the new max and at least 0.01, so a restore never sets it
        // to zero.
        player.m_21153_(Math.max(0.01F, Math.min(player.m_21233_(), restoredHealth)));
        saveHealthSnapshot(player);
    }

    public static void saveHealthSnapshot(Player player) {
        // Nothing is written on the client side or while the player is dead or dying, so the last
        // snapshot taken while alive is kept.
        if (player.m_9236_().m_5776_() || player.m_21224_()) {
            return;
        }
        CompoundTag persistentData = player.getPersistentData();
        persistentData.m_128350_(SAVED_HEALTH, player.m_21223_());
        persistentData.m_128350_(SAVED_MAX_HEALTH, player.m_21233_());
    }

    /**
     * Sets an additive modifier with the given UUID to exactly amount; an amount of 0 or less
     * leaves the modifier removed.
     */
    private static void updateZanpakutoModifier(Player player, Attribute attribute,
                                                UUID id, String name, double amount) {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) {
            return;
        }
        AttributeModifier current = instance.m_22111_(id);
        if (current != null && Double.compare(current.m_22218_(), amount) == 0) {
            return;
        }
        instance.m_22120_(id);
        if (amount > 0.0) {
            instance.m_22118_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * When healIncrease is set on the server, only a rise in the amount heals, e.g. 4 to 6 heals 2
     * up to max health; a fall is not taken from current health.
     */
    private static void updateZanpakutoHealthModifier(Player player, double amount, boolean healIncrease) {
        AttributeInstance instance = player.m_21051_(Attributes.f_22276_);
        if (instance == null) {
            return;
        }
        AttributeModifier current = instance.m_22111_(ZANPAKUTO_HP_BOOST);
        double previousAmount = current == null ? 0.0 : current.m_22218_();
        if (Double.compare(previousAmount, amount) == 0) {
            return;
        }
        instance.m_22120_(ZANPAKUTO_HP_BOOST);
        if (amount > 0.0) {
            instance.m_22118_(new AttributeModifier(ZANPAKUTO_HP_BOOST, "Zanpakuto HP", amount, AttributeModifier.Operation.ADDITION));
        }

        if (healIncrease && !player.m_9236_().m_5776_() && amount > previousAmount) {
            player.m_21153_(Math.min(player.m_21233_(), player.m_21223_() + (float) (amount - previousAmount)));
        }
    }

    @SubscribeEvent
    public static void playerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logout stores the final health pair for restoreHealthAfterLogin.
        saveHealthSnapshot(event.getEntity());
    }

    // Effects that should happen when a player respawns
    @SubscribeEvent
    public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            int intHealth = props.getCurrentCap() / 3 + 5000;
            // Unlike refreshHealthModifiers, cap/10 is not rounded down here, e.g. cap 250 gives
            // 1.25.
            double health = ((double) props.getCurrentCap() / 10D) / 20D;
            AttributeModifier HealthBoostModifier = new AttributeModifier(HealthBoost, "Health Boost", health, AttributeModifier.Operation.MULTIPLY_BASE);
            AttributeInstance attributeInstance = player.m_21204_().m_22146_(Attributes.f_22276_);
            if (attributeInstance != null) {
                // The modifier is removed and then added again through a different add call,
                // replacing any copy with the same UUID.
                attributeInstance.m_22130_(HealthBoostModifier);
                attributeInstance.m_22125_(HealthBoostModifier);
            }
            // After respawn the player is set to full health under the new max.
            player.m_21153_(player.m_21233_());

            // Shinigami are moved to Soul Society only when the world's death-transfer setting is
            // on and that dimension is loaded.
            if (player instanceof ServerPlayer serverPlayer
                    && (props.isShinigamiFactions()
                    && BleachWorldSaveData.get(serverPlayer.m_9236_()).isDeathDimensionTransferEnabled())) {
                ServerLevel soulSociety = serverPlayer.f_8924_.m_129880_(ModDimensions.SOUL_LEVEL_KEY);
                if (soulSociety != null) {
                    // The Seireitei arrival area is ensured before a safe arrival point is looked
                    // up, and the player is placed at that block's centre with facing kept.
                    BlockSSPortal.ensureSeireiteiArrival(soulSociety);
                    BlockPos arrival = SeireiteiImporter.getSafeArrival(soulSociety);
                    serverPlayer.m_8999_(soulSociety, arrival.m_123341_() + 0.5, arrival.m_123342_(), arrival.m_123343_() + 0.5,
                            serverPlayer.m_146908_(), serverPlayer.m_146909_());
                }
            }

            // A player without a return body respawns soul-disconnected: the effect has duration
            // -1 and amplifier 0, the zanpakuto is taken out of the gigai, and both the owner and
            // tracking clients are synced.
            if (!props.getReturnBody()) {
                player.m_7292_(new MobEffectInstance(ModEffects.SOUL_DISCONNECT.get(), -1, 0, true, false, true));
                props.restoreZanpakutoFromGigai();
                if (props.isShinigamiFactions()) {
                    EntityGigai.ensureShihakusho(player);
                }

                if (player instanceof ServerPlayer serverPlayer) {
                    PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), serverPlayer);
                    PacketDispatcher.sendTracking(new ClientSyncMessage(player), serverPlayer);
                }
            }
        });
        if (player instanceof ServerPlayer serverPlayer) {
            BleachWorldSaveData data = BleachWorldSaveData.get(serverPlayer.m_9236_());
            // Captain and lieutenant lookups return -1 when the player holds no such rank; a
            // captain gets only the captain boost, for 40 ticks.
            if (data.getGoteiData().isCaptain(serverPlayer) != -1) {
                serverPlayer.m_7292_(new MobEffectInstance(ModEffects.CAPTAIN_BOOST.get(), 40, 0, true, false, true));
            } else if (data.getGoteiData().isLieutenant(serverPlayer) != -1) {
                serverPlayer.m_7292_(new MobEffectInstance(ModEffects.LIEUTENANT_BOOST.get(), 40, 0, true, false, true));
            }
        }
    }

    // Add welcome message
    @SubscribeEvent
    public static void addWelcomeMessage(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The header shows the mod's installed version string, and a notice follows when the
            // Guidebook mod is not loaded.
            player.m_213846_(Component.m_237113_("\u00a7b[BleachReborn - " + ModList.get().getModFileById("bleachreborn").versionString() + "]"));
            player.m_213846_(Component.m_237113_("Factions and skills overhaul-low."));
            if (!ModList.get().isLoaded("gbook")) {
                player.m_213846_(Component.m_237113_("The optional Guidebook mod is not installed. Install Guidebook for Minecraft 1.20.1 if you want to use the Bleach Encyclopedia."));
            }
            player.m_213846_(Component.m_237113_("Have fun!"));
        }
    }

    // Modify fall damage when a player falls
    @SubscribeEvent
    public static void onLivingFallEvent(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // Fall distance is reduced by cap times 0.02 times current energy, e.g. cap 100
                // with 50 energy removes 100 blocks.
                float subtracted = (float) (props.getCurrentCap() * (0.02 * props.getCurrentEnergy()));
                event.setDistance(event.getDistance() - subtracted);
                if (event.getDistance() < 5.12533 && props.getCurrentCap() == 50) {
                    event.setCanceled(true);
                }
                if (props.isHollowFactions() && props.getBackEnum().equals(HollowPart.Torsos.INSECT)) {
                    event.setCanceled(true);
                }
                if (props.isHollowFactions() && props.getBackEnum().equals(HollowPart.Torsos.INSECT) && (player.f_19862_ || player.f_185931_)) {
                    event.setCanceled(true);
                }
                // A cap of 300 or more cancels every fall for this player.
                if (props.getCurrentCap() >= 300) {
                    event.setCanceled(true);
                }
            });
        }
    }

    // Global map data manager ticker.
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Runs only on the server, only in the end phase, and only for the one level key it
        // compares against, so the shared save data ticks once per server tick rather than once
        // per loaded dimension.
        if (event.level.f_46443_) return;
        if (event.phase == TickEvent.Phase.START) return;

        if (!event.level.m_46472_().equals(Level.f_46428_)) return;

        BleachWorldSaveData manager = BleachWorldSaveData.get(event.level);
        manager.tick(event.level);
    }
}
