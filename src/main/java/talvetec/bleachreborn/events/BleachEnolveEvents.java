/*
 * Runs every living tick for server players that carry the BLEACH_PLAYER capability. It drives the
 * hollow chain HOLLOW to MENOS to ADJUCHAS using spirit-cap and kill thresholds from CommonConfig,
 * takes one kill when the hollow timer runs out, and demotes Adjuchas that are out of kills. It
 * then sets flight permission in one of three exclusive branches (spectator, Shinigami
 * air-walking, high-cap fallback) and finally converts eligible humans into hollows. The checks
 * run in sequence on the same props, so one tick can chain several changes, for example a hollow
 * meeting both sets of thresholds becomes Menos and then Adjuchas.
 */
package talvetec.bleachreborn.events;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSubType;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BleachEnolveEvents {

    @SubscribeEvent
    public static void onPlayerEnvolve(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

                //check for hollow to menos
                if (props.isFaction(BleachFaction.HOLLOW)
                        && props.getCurrentCap() >= CommonConfig.hollowToMenosRequiredSpirit
                        && props.getHollowKills() >= CommonConfig.hollowToMenosRequiredKills) {
                    props.setFaction(BleachFaction.MENOS);
                    // Emits HOLLOW_SCREAM at the entity's block position on the MASTER source with
                    // 0.5 and 1.0 as the last two arguments; the same call marks the Adjuchas
                    // promotion below.
                    player.m_9236_().m_245803_(event.getEntity(), event.getEntity().m_20183_(), ModSounds.HOLLOW_SCREAM.get(), SoundSource.MASTER, 0.5f, 1.0f);
                }

                // When the timer is at or below zero, Menos and Adjuchas lose one kill and the
                // timer restarts at 36000. Example: an Adjuchas with 1 kill drops to 0 here and is
                // demoted to Menos a few lines down in this same tick. A Menos with 0 kills goes
                // to -1.
                if ((props.isFaction(BleachFaction.MENOS) || props.isFaction(BleachFaction.ADJUCHAS)) && props.getHollowTimer() <= 0) {
                    props.setHollowKills(props.getHollowKills() - 1);
                    props.setHollowTimer(36000);
                }

                //check for menos to adjucha
                if (props.isFaction(BleachFaction.MENOS)
                        && props.getCurrentCap() >= CommonConfig.menosToAdjuchasRequiredSpirit
                        && props.getHollowKills() >= CommonConfig.menosToAdjuchasRequiredKills) {
                    props.setFaction(BleachFaction.ADJUCHAS);
                    player.m_9236_().m_245803_(event.getEntity(), event.getEntity().m_20183_(), ModSounds.HOLLOW_SCREAM.get(), SoundSource.MASTER, 0.5f, 1.0f);
                }

                // Adjuchas with no kills left fall back to Menos
                if (props.isFaction(BleachFaction.ADJUCHAS)) {
                    // Kills at or below 0 demote straight back to Menos and remove the effect below.
                    if (props.getHollowKills() <= 0) {
                        props.setFaction(BleachFaction.MENOS);
                        player.m_21195_(MobEffects.f_19596_);
                    } else {
                        // Reapplied every tick while kills remain, with duration 200000000,
                        // amplifier 2, and both boolean flags true.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200000000, 2, true, true));
                    }

                }

                // Shinigami and substitute Shinigami take the air-walking branch. Every other
                // faction can only reach the 1100-cap fallback.
                final boolean zanpakutoShinigami = props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || props.isFaction(BleachFaction.SHINIGAMI);
                // The branches are exclusive, so a spectator never drains energy or reaches the
                // cap-based fallback.
                if (player.m_5833_()) {
                    // spectators can always fly
                    player.m_150110_().f_35936_ = true;
                    player.m_150110_().f_35935_ = true;
                    player.m_6885_();

                } else if (zanpakutoShinigami) {
                    // track soul-form (glide is soul form only)
                    final boolean soulForm = player.m_21023_(ModEffects.SOUL_DISCONNECT.get());
                    // Allow flight ONLY if player has unlocked ability + is in Soul Form + is toggled on + has energy
                    final boolean airWalking =
                            props.isZanpakutoAirWalkingUnlocked()
                                    && soulForm
                                    && props.isToggleFly()
                                    && props.getCurrentEnergy() > 0f;
                    // Permission is granted when air-walking conditions hold, or when m_7500_ is
                    // true, regardless of energy.
                    player.m_150110_().f_35936_ = airWalking || player.m_7500_();
                    // Drain energy ONLY when actively flying
                    if (airWalking && player.m_150110_().f_35935_ && (player.f_19797_ % 20 == 0)) {
                        if (!props.consumeEnergy(5)) {
                            // auto-disable & stop flying when energy runs out
                            if (props.isToggleFly()) {
                                props.toggleFly(); // keep your toggle state consistent
                            }
                            // Both fields are reset here because the toggle change alone would
                            // only take effect on a later tick.
                            player.m_150110_().f_35935_ = false;    // stop flying
                            player.m_150110_().f_35936_ = player.m_7500_();
                            player.m_5661_(Component.m_237113_("Air-Walking stopped: you are out of Spirit."), true);
                        }
                        // else: stay flying; still draining while airborne
                    } else if (!airWalking && !player.m_7500_()) {
                        // not flying & not in creative → ensure landing state
                        player.m_150110_().f_35935_ = false;
                    }
                    player.m_6885_(); // sync
                } else if (props.getCurrentCap() >= 1100) {
                    // Non-Shinigami fallback flight
                    player.m_150110_().f_35936_ = props.isToggleFly() || player.m_7500_();
                    player.m_6885_();
                }
                // A human whose hollow subtype is unlocked is converted once the spirit cap
                // reaches 150. The hollow-to-Menos check runs on a later tick, because it comes
                // earlier in this method.
                if (props.getCurrentCap() >= 150
                        && props.isFaction(BleachFaction.HUMAN)
                        && props.isSubType(BleachSubType.HOLLOW)
                        && props.getSubUnlocked()) {
                    props.envolveFaction(BleachFaction.HOLLOW);
                    player.m_213846_(Component.m_237113_("You have been converted into a hollow."));
                }
            });
        }
    }
}
