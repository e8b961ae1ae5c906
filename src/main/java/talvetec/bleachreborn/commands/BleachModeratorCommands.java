/*
 * Builds the operator command tree under the "bleach" literal and implements the handlers that
 * edit per-player BleachReborn progression, world-level ranks and settings, and timed SPXP rates.
 * Most handlers follow one path: resolve each target name to a ServerPlayer, read that player's
 * ExtendedPlayer capability through ExtendedPlayerProvider.BLEACH_PLAYER, change it, then send a
 * ClientSyncMessage so the client copy matches. A few handlers fall back to
 * OfflineBleachPlayerData when a name does not resolve, while captain, lieutenant and
 * zanpakuto-damage settings live in BleachWorldSaveData. Registration happens in the constructor
 * and must complete before the spxp and token subtrees are attached to the registered root node.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.party.PartySavedData;
import talvetec.bleachreborn.bleach.skill.FullbringPartyTargeting;
import talvetec.bleachreborn.bleach.types.BleachColorType;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachPointType;
import talvetec.bleachreborn.bleach.types.BleachResetType;
import talvetec.bleachreborn.bleach.types.BleachSetType;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.bleach.types.BleachStatType;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.bleach.types.VizardMaskType;
import talvetec.bleachreborn.commands.arguments.BleachFactionTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachMaskTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachPointTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachResetTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachSetTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachSkillTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachStatsTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachZanpakutoTypeArgument;
import talvetec.bleachreborn.commands.arguments.HollowCeroTypeArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartArmsArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartHeadArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartLegsArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartTailsArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartTorsosArgument;
import talvetec.bleachreborn.entities.other.EntityGigai;
import talvetec.bleachreborn.entities.other.EntitySeelePlaced;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.other.ItemSpxpToken;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ScoreHolderArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.RegistryObject;

/**
 * Keeps no instance fields; creating it with a dispatcher is what installs the commands, and the
 * lambdas registered there call into the private handler methods below, whose int return becomes
 * the command result.
 */
public class BleachModeratorCommands {


    /**
     * The exception types are built once and reused; each create() call makes a new
     * CommandSyntaxException carrying the translation key. This one is thrown by displayStats when
     * the caller or target cannot be resolved, and by the spxp set and reset handlers when neither
     * a resolved player nor saved data matches the name.
     */
    private static final SimpleCommandExceptionType ERROR_NO_PLAYER = new SimpleCommandExceptionType(Component.m_237115_("commands.bleachreborn.player"));
    /**
     * Thrown by the add, remove and set point handlers when addRemoveSetPoint reports 0 for a
     * target; the throw ends the loop, so targets earlier in the collection keep their changes.
     */
    private static final SimpleCommandExceptionType ERROR_NO_POINTS_EXISTS= new SimpleCommandExceptionType(Component.m_237115_("commands.bleachreborn.points.add.exist"));
    /**
     * Thrown by setEnergy before any player is touched when the percentage is above 100, so a
     * rejected command changes nothing.
     */
    private static final SimpleCommandExceptionType ERROR_VALUE_ENERGY = new SimpleCommandExceptionType(Component.m_237115_("commands.bleachreborn.energy.value"));

    /**
     * Builds the whole bleach tree in one register call. Literals such as stats, energy, heal,
     * help, faction and purge_captains are added more than once as separate branches; Brigadier
     * merges a child into an existing sibling of the same name, so each group becomes one node
     * whose children and executors are combined, and the arguments that follow decide which form
     * runs.
     */
    public BleachModeratorCommands(CommandDispatcher<CommandSourceStack> pDispatcher){
        // The requires check on the bleach literal gates everything beneath it, because parsing
        // has to pass through this node; that also covers the spxp and token subtrees attached to
        // it after registration.
        pDispatcher.register(
                Commands.m_82127_("bleach")
                        .requires((source) -> source.m_6761_(2))
                        .then(Commands.m_82127_("points")
                                .then(Commands.m_82127_("add")
                                        .then(Commands.m_82129_("type", BleachPointTypeArgument.pointType())
                                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                                                                .executes(command -> {
                                                                    // The targets argument is a score-holder selector,
                                                                    // so handlers receive names rather than player
                                                                    // objects and must look each name up again. The
                                                                    // value is an unbounded integer, so a negative value
                                                                    // passed to add lowers the total instead of raising
                                                                    // it.
                                                                    return addPoint(command.getSource(), BleachPointTypeArgument.getType(command, "type"), ScoreHolderArgument.m_108246_(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                                }))))
                                )
                                .then(Commands.m_82127_("remove")
                                        .then(Commands.m_82129_("type", BleachPointTypeArgument.pointType())
                                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                                                                .executes(command -> {
                                                                    // Takes the same three arguments as add; removePoint
                                                                    // negates the value before handing it to the shared
                                                                    // helper, so remove 5 on a total of 12 leaves 7.
                                                                    return removePoint(command.getSource(), BleachPointTypeArgument.getType(command, "type"), ScoreHolderArgument.m_108246_(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                                }))))
                                )
                                .then(Commands.m_82127_("set")
                                        .then(Commands.m_82129_("type", BleachPointTypeArgument.pointType())
                                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                                                                .executes(command -> {
                                                                    // Set goes through the helper in replace mode, where
                                                                    // the old total is ignored: set 5 on a total of 12
                                                                    // leaves 5.
                                                                    return setPoint(command.getSource(), BleachPointTypeArgument.getType(command, "type"), ScoreHolderArgument.m_108246_(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                                }))))
                                ))
                                .then(Commands.m_82127_("stats")
                                        .then(Commands.m_82129_("type", BleachStatsTypeArgument.statType())
                                                .then(Commands.m_82129_("target", (ArgumentType<String>) StringArgumentType.word())
                                                        .executes(command -> {
                                                            // The three stats branches merge into one node: with
                                                            // a type and a one-word target the named player's
                                                            // stats are shown, with only a type the caller's
                                                            // own, and with nothing the BASIC page for the
                                                            // caller. The target is a plain word rather than a
                                                            // selector, so it has to be a player name.
                                                            return displayStats(command.getSource(), BleachStatsTypeArgument.getType(command, "type"), StringArgumentType.getString(command, "target"));
                                                        }))))
                                .then(Commands.m_82127_("stats")
                                        .then(Commands.m_82129_("type", BleachStatsTypeArgument.statType())
                                                .executes(command -> {
                                                    return displayStats(command.getSource(), BleachStatsTypeArgument.getType(command, "type"));
                                                })))
                                .then(Commands.m_82127_("stats")
                                        .executes(command -> {
                                            // With no type given the BASIC page is used, and the
                                            // caller must be a player or displayStats throws
                                            // ERROR_NO_PLAYER.
                                            return displayStats(command.getSource(), BleachStatType.BASIC);
                                        }))
                        .then(Commands.m_82127_("set").then(Commands.m_82129_("type", BleachSetTypeArgument.setType())
                                        .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                .then(Commands.m_82129_("toggle", BoolArgumentType.bool())
                                                        .executes(command -> {
                                                            // With an explicit toggle the flag is set to that
                                                            // value on each named target.
                                                            return set(command.getSource(), BleachSetTypeArgument.getType(command, "type"),  ScoreHolderArgument.m_108246_(command, "targets"), BoolArgumentType.getBool(command,"toggle"));
                                                        })))
                                        .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                .executes(command -> {
                                                    // Without a toggle the three-argument set overload
                                                    // is used, which flips each target's current flag
                                                    // instead of writing a fixed value.
                                                    return set(command.getSource(), BleachSetTypeArgument.getType(command, "type"), ScoreHolderArgument.m_108246_(command, "targets"));
                                                }))
                                        .then(Commands.m_82129_("toggle", BoolArgumentType.bool())
                                                .executes(command -> {
                                                    // With a toggle but no targets, the caller's own
                                                    // score-holder name is wrapped in a one-element list
                                                    // and used as the single target.
                                                    return set(command.getSource(), BleachSetTypeArgument.getType(command, "type"), List.of(command.getSource().m_230896_().m_6302_()), BoolArgumentType.getBool(command, "toggle"));
                                                }))
                        )
                        // the literals from here up to "skill" are children of "set"
                        .then(Commands.m_82127_("hollow_kills")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                                                .executes(command -> {
                                                    // Under set, hollow kills are overwritten with the
                                                    // given value, unlike add hollow_kills which adds
                                                    // and caps; names that do not resolve are skipped
                                                    // without a message.
                                                    return setHollowKills(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("faction")
                                .then(Commands.m_82129_("faction_type", BleachFactionTypeArgument.setType())
                                        .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                .executes(command -> {
                                                    // The faction type comes first and the targets
                                                    // second; the success message names the faction
                                                    // returned by the capability rather than the
                                                    // argument.
                                                    return setFaction(command.getSource(), BleachFactionTypeArgument.getType(command, "faction_type"), ScoreHolderArgument.m_108246_(command, "targets"));
                                                }))))
                        .then(Commands.m_82127_("prev_faction")
                                .then(Commands.m_82129_("faction_type", BleachFactionTypeArgument.setType())
                                        .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                .executes(command -> {
                                                    // Only stores the previous-faction field: the
                                                    // current faction and skill slots are left alone,
                                                    // and unresolved names are skipped.
                                                    return setPrevFaction(command.getSource(), BleachFactionTypeArgument.getType(command, "faction_type"), ScoreHolderArgument.m_108246_(command, "targets"));
                                                }))))
                        .then(Commands.m_82127_("faction")
                                .then(Commands.m_82129_("faction_type", BleachFactionTypeArgument.setType())
                                        .executes(command -> {
                                            // Merges with the faction branch above: when no
                                            // targets follow the type, the caller's own
                                            // score-holder name is the single target.
                                            return setFaction(command.getSource(), BleachFactionTypeArgument.getType(command, "faction_type"), List.of(command.getSource().m_230896_().m_6302_()));
                                        })))
                        .then(Commands.m_82127_("zanpakuto")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("zanpakuto_type", BleachZanpakutoTypeArgument.setType())
                                                .then(Commands.m_82129_("texture", IntegerArgumentType.integer())
                                                        .executes(command -> {
                                                            // The tree asks for targets before type and texture,
                                                            // while setZanpakuto takes type, texture, targets;
                                                            // the texture is an unbounded integer stored as
                                                            // given.
                                                            return setZanpakuto(command.getSource(), BleachZanpakutoTypeArgument.getType(command, "zanpakuto_type"), IntegerArgumentType.getInteger(command, "texture"), ScoreHolderArgument.m_108246_(command, "targets"));
                                                        })))))
                        .then(Commands.m_82127_("exp_rate")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.01f))
                                                .executes(command -> {
                                                    // The parser enforces a minimum of 0.01 and no
                                                    // maximum, and no duration is attached here, unlike
                                                    // bleach spxp set.
                                                    return setExpRate(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), FloatArgumentType.getFloat(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("energy")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                                                .executes(command -> {
                                                    // The value is a percentage; setEnergy rejects
                                                    // anything above 100 and divides by 100, so 40
                                                    // becomes 0.4 on the capability's energy scale.
                                                    return setEnergy(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("energy")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .executes(command -> {
                                            // Merges with the energy branch above; leaving out the
                                            // value refills to 100 percent.
                                            return setEnergy(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), 100);
                                        })))
                        .then(Commands.m_82127_("meditation")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                                                .executes(command -> {
                                                    // The meditation count is written as given; the
                                                    // parser accepts negative values too.
                                                    return setMeditation(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                })))
                        )
                        .then(Commands.m_82127_("hollow_parts")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82127_("head")
                                                .then(Commands.m_82129_("part", BleachHollowPartHeadArgument.partType())
                                                        .executes(command -> {
                                                            // Each body slot has its own argument type, so only
                                                            // parts valid for that slot parse, and getId turns
                                                            // the chosen part into the int the capability
                                                            // stores. The HollowPart constant passed alongside
                                                            // decides both which slot is written and which enum
                                                            // the id is turned back into for the success
                                                            // message.
                                                            return setHollowPart(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), HollowPart.HEAD, BleachHollowPartHeadArgument.getType(command, "part").getId());
                                        })))
                                        .then(Commands.m_82127_("torso")
                                                .then(Commands.m_82129_("part", BleachHollowPartTorsosArgument.partType())
                                                        .executes(command -> {
                                                            return setHollowPart(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), HollowPart.TORSO, BleachHollowPartTorsosArgument.getType(command, "part").getId());
                                                        })))
                                        .then(Commands.m_82127_("tail")
                                                .then(Commands.m_82129_("part", BleachHollowPartTailsArgument.partType())
                                                        .executes(command -> {
                                                            return setHollowPart(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), HollowPart.TAIL, BleachHollowPartTailsArgument.getType(command, "part").getId());
                                                        })))
                                        .then(Commands.m_82127_("arms")
                                                .then(Commands.m_82129_("part", BleachHollowPartArmsArgument.partType())
                                                        .executes(command -> {
                                                            return setHollowPart(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), HollowPart.ARMS, BleachHollowPartArmsArgument.getType(command, "part").getId());
                                                        })))
                                        .then(Commands.m_82127_("legs")
                                                .then(Commands.m_82129_("part", BleachHollowPartLegsArgument.partType())
                                                        .executes(command -> {
                                                            return setHollowPart(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), HollowPart.LEGS, BleachHollowPartLegsArgument.getType(command, "part").getId());
                                                        })))
                                ))
                        .then(Commands.m_82127_("exp")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.0f, 1.0f))
                                                .executes(command -> {
                                                    // The parser bounds the value to 0.0 through 1.0
                                                    // inclusive, and setExp stores it unchanged as soul
                                                    // XP.
                                                    return setExp(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), FloatArgumentType.getFloat(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("seele")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                                                .executes(command -> {
                                                    // A negative value takes a separate path in setSeele
                                                    // and is not stored as a count.
                                                    return setSeele(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("captain")
                                .then(Commands.m_82129_("targets", StringArgumentType.word())
                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, 13))
                                                .executes(command -> {
                                                    // The targets argument here is one word rather than
                                                    // a selector; the word 0 makes setCaptain remove the
                                                    // holder of the given slot, and any other word is
                                                    // looked up as a player name. Slots are bounded to 1
                                                    // through 13 by the parser.
                                                    return setCaptain(command.getSource(), StringArgumentType.getString(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("lieutenant")
                                .then(Commands.m_82129_("targets", StringArgumentType.word())
                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, 13))
                                                .executes(command -> {
                                                    // Same shape as captain but without the 0 removal
                                                    // case; setLieutent treats the word as a player name
                                                    // in every case.
                                                    return setLieutent(command.getSource(), StringArgumentType.getString(command, "targets"), IntegerArgumentType.getInteger(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("mask")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("value", BleachMaskTypeArgument.setType())
                                                .executes(command -> {
                                                    // The mask argument parses straight to a
                                                    // VizardMaskType, whose name is echoed in the
                                                    // success message.
                                                    return setVizardMask(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), BleachMaskTypeArgument.getType(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("color")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_())
                                        .then(Commands.m_82129_("value", HollowCeroTypeArgument.setType())
                                                .executes(command -> {
                                                    // The parsed colour type is stored on each resolved
                                                    // target through setBleachColor.
                                                    return setCero(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), HollowCeroTypeArgument.getType(command, "value"));
                                                }))))
                        .then(Commands.m_82127_("skill_slot")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .then(Commands.m_82129_("skill", BleachSkillTypeArgument.setType())
                                                .then(Commands.m_82129_("index", IntegerArgumentType.integer(1, 5))
                                                        .executes(command -> {
                                                            // The index is entered as 1 to 5 and shifted down by
                                                            // one in setSkillSlot, so the capability receives 0
                                                            // to 4.
                                                            return setSkillSlot(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"), IntegerArgumentType.getInteger(command, "index"), BleachSkillTypeArgument.getType(command, "skill"));
                                                        })))))
                        .then(Commands.m_82127_("skill")
                                .then(Commands.m_82129_("skill", BleachSkillTypeArgument.setType())
                                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                                .then(Commands.m_82129_("value", IntegerArgumentType.integer())
                                                        .executes(command -> {
                                                            // This branch uses a player entity selector, so
                                                            // setSkill receives ServerPlayer objects and needs
                                                            // no name lookup. The closing parentheses after it
                                                            // end the set literal; the branches that follow hang
                                                            // off bleach again.
                                                            return setSkill(command.getSource(), EntityArgument.m_91477_(command, "targets"), BleachSkillTypeArgument.getType(command, "skill"), IntegerArgumentType.getInteger(command, "value"));
                                                        }))))))
                        .then(Commands.m_82127_("reset")
                                .then(Commands.m_82129_("type", BleachResetTypeArgument.resetType())
                                        .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                .executes(command -> {
                                                    // Reset is a direct child of bleach; the reset type
                                                    // picks which part of the capability is cleared, and
                                                    // FULL also removes effects and party membership.
                                                    return resetBleach(command.getSource(), BleachResetTypeArgument.getType(command, "type"), ScoreHolderArgument.m_108246_(command, "targets"));
                                                }))))
                        .then(Commands.m_82127_("help").then(Commands.m_82129_("page", IntegerArgumentType.integer())
                                                .executes(command -> {
                                                    // The page number is not bounded; help shows the
                                                    // extra page for 1 and the main page for any other
                                                    // value.
                                                    return help(command.getSource(),IntegerArgumentType.getInteger(command, "page"));
                                                })
                                ))
                        .then(Commands.m_82127_("help")
                                .executes(command -> {
                                            // With no page the handler receives 0, which selects
                                            // the main page.
                                            return help(command.getSource(),0);
                                        }))
                        .then(Commands.m_82127_("heal")
                                        .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                                .executes(command -> {
                                                    // Heal refills energy, health and food for each
                                                    // resolved target.
                                                    return heal(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"));
                                                })))
                        .then(Commands.m_82127_("heal")
                                .executes(command -> {
                                    // With no targets the caller's own score-holder name is the
                                    // single target.
                                    return heal(command.getSource(), Arrays.asList(command.getSource().m_230896_().m_6302_()));
                                }))
                        .then(Commands.m_82127_("gigai")
                                .then(Commands.m_82129_("targets", ScoreHolderArgument.m_108239_()).suggests(ScoreHolderArgument.f_108210_)
                                        .executes(command -> {
                                            // For each resolved target, gigai applies the
                                            // soul-disconnect effect and spawns a gigai entity in
                                            // the source's level.
                                            return gigai(command.getSource(), ScoreHolderArgument.m_108246_(command, "targets"));
                                        })))
                        .then(Commands.m_82127_("purge_captains")
                                        .executes(command -> {
                                            // Merges with the next purge_captains branch: the bare
                                            // command removes captains that fail the shinigami
                                            // check, while the all form calls removeAllCaptains.
                                            return purgeCaptains(command.getSource(), false);
                                        }))
                        .then(Commands.m_82127_("purge_captains")
                                .then(Commands.m_82127_("all")
                                        .executes(command -> {
                                            return purgeCaptains(command.getSource(), true);
                                        })))
                        .then(Commands.m_82127_("zanpakuto_sp_damage")
                                .then(Commands.m_82129_("damage_per_100_spirit", FloatArgumentType.floatArg(0f))
                                        .executes(command -> {
                                            // The parser enforces a minimum of 0 and no maximum;
                                            // the value goes into world save data rather than onto
                                            // any player.
                                            return setZanpakutoSpiritDamage(command.getSource(), FloatArgumentType.getFloat(command, "damage_per_100_spirit"));
                                        })))
                        .then(Commands.m_82127_("add")
                        .then(Commands.m_82127_("skill_points")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(command -> {
                                            // The add literal is a direct child of bleach. Without
                                            // targets the caller itself is the single ServerPlayer
                                            // target; amount must be at least 1, so none of these
                                            // add commands can subtract.
                                            return addSkillPoints(command.getSource(), List.of(command.getSource().m_81375_()), IntegerArgumentType.getInteger(command, "amount"));
                                        }))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                                .executes(command -> {
                                                    // With a player selector the handler receives
                                                    // resolved players, so names of players that are not
                                                    // found cannot be targeted here.
                                                    return addSkillPoints(command.getSource(), EntityArgument.m_91477_(command, "targets"), IntegerArgumentType.getInteger(command, "amount"));
                                                }))))
                        .then(Commands.m_82127_("hollow_kills")
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                                .executes(command -> {
                                                    // Adds to the hollow kill count and caps the result
                                                    // at Integer.MAX_VALUE, unlike set hollow_kills
                                                    // which overwrites.
                                                    return addHollowKills(command.getSource(), EntityArgument.m_91477_(command, "targets"), IntegerArgumentType.getInteger(command, "amount"));
                                                }))))
                        .then(Commands.m_82127_("sword_points")
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                                .executes(command -> {
                                                    // The capability's addSwordPoints decides how many
                                                    // points this amount grants; the handler reports the
                                                    // returned totals.
                                                    return addSwordPoints(command.getSource(), EntityArgument.m_91477_(command, "targets"), IntegerArgumentType.getInteger(command, "amount"));
                                                }))))
                        .then(Commands.m_82127_("kido_points")
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                                .executes(command -> {
                                                    // Adds kido points with the same cap at
                                                    // Integer.MAX_VALUE used for skill points and hollow
                                                    // kills.
                                                    return addKidoPoints(command.getSource(), EntityArgument.m_91477_(command, "targets"), IntegerArgumentType.getInteger(command, "amount"));
                                                })))))
        );
        // Fetched after register so the subtrees below can be attached directly to the registered
        // node; addChild on an existing name merges the same way then() does.
        CommandNode<CommandSourceStack> bleachRoot = pDispatcher.getRoot().getChild("bleach");
        // The multiplier and duration arrive as words and are parsed inside the executor, so a bad
        // value surfaces as a command error from parseMultiplier or parseDuration before
        // setTimedExpRate runs. The player is a word too, which lets the handler fall back to
        // saved data when the name does not resolve.
        bleachRoot.addChild(
                Commands.m_82127_("spxp")
                        .then(Commands.m_82127_("set")
                .then(Commands.m_82129_("player", StringArgumentType.word())
                .then(Commands.m_82129_("multiplier", StringArgumentType.word())
                .then(Commands.m_82129_("duration", StringArgumentType.word())
                .executes(command -> setTimedExpRate(
                        command.getSource(), StringArgumentType.getString(command, "player"),
                        parseMultiplier(StringArgumentType.getString(command, "multiplier")),
                        parseDuration(StringArgumentType.getString(command, "duration"))))))))
                .then(Commands.m_82127_("reset")
                .then(Commands.m_82129_("player", StringArgumentType.word())
                .executes(command -> resetExpRate(command.getSource(), StringArgumentType.getString(command, "player")))))
                .build()
        );
        // Uses the same parsing as spxp set, but targets is a player selector and the result is an
        // item instead of a rate change: each selected player gets a token carrying the parsed
        // rate and duration.
        bleachRoot.addChild(Commands.m_82127_("token")
                .then(Commands.m_82127_("spxp")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                .then(Commands.m_82129_("multiplier", StringArgumentType.word())
                .then(Commands.m_82129_("duration", StringArgumentType.word())
                .executes(command -> giveSpxpToken(command.getSource(), EntityArgument.m_91477_(command, "targets"),
                        parseMultiplier(StringArgumentType.getString(command, "multiplier")),
                        parseDuration(StringArgumentType.getString(command, "duration"))))))))
                .build());
    }

    /**
     * Adds to each target's skill points and grants the same amount as bonus zanpakuto stat
     * points, then syncs and tells the player how many stat points are available. The sum is done
     * in long and capped: 2147483600 plus 100 would pass the int limit, so 2147483647 is stored
     * instead of a wrapped negative number.
     */
    private int addSkillPoints(CommandSourceStack source, Collection<ServerPlayer> players, int amount) {
        for (ServerPlayer player : players) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                long newTotal = (long) props.getSkillPoints() + (long) amount;
                props.setSkillPoints((int) Math.min(Integer.MAX_VALUE, newTotal));
                // The bonus receives the full amount even when the total above was capped.
                props.addBonusZanpakutoStatPoints(amount);
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
                player.m_213846_(Component.m_237113_("Received " + amount + " Skill Points. Sword GUI available: "
                        + props.getAvailableZanpakutoStatPoints() + "."));
            });
        }
        source.m_288197_(() -> Component.m_237113_("Added " + amount + " skill points to "
                + players.size() + " player(s)."), true);
        // The returned count is the number of targets, including any that lacked the capability
        // and were skipped.
        return players.size();
    }

    /**
     * Uses the same capped long addition as addSkillPoints, but the player gets no chat message,
     * only the sync.
     */
    private int addHollowKills(CommandSourceStack source, Collection<ServerPlayer> players, int amount) {
        for (ServerPlayer player : players) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                long newTotal = (long) props.getHollowKills() + (long) amount;
                props.setHollowKills((int) Math.min(Integer.MAX_VALUE, newTotal));
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
            });
        }
        source.m_288197_(() -> Component.m_237113_("Added " + amount + " Hollow kills to "
                + players.size() + " player(s)."), true);
        return players.size();
    }

    /**
     * Each player's grant is taken from the return value of the capability's addSwordPoints rather
     * than assumed to equal amount, and those grants are summed for the feedback. The total lives
     * in a one-element array because a lambda cannot assign to a captured local variable.
     */
    private int addSwordPoints(CommandSourceStack source, Collection<ServerPlayer> players, int amount) {
        int[] totalGranted = {0};
        for (ServerPlayer player : players) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                int granted = props.addSwordPoints(amount);
                totalGranted[0] += granted;
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
                // The 500 in the message is literal text; no limit is read from the capability
                // here.
                player.m_213846_(Component.m_237113_("Received " + granted + " Sword Points. Available: "
                        + props.getAvailableSwordPoints() + ", earned: "
                        + props.getEarnedSwordPoints() + "/500."));
            });
        }
        source.m_288197_(() -> Component.m_237113_("Granted " + totalGranted[0] + " total Sword Points across "
                + players.size() + " player(s)."), true);
        return players.size();
    }

    private int addKidoPoints(CommandSourceStack source, Collection<ServerPlayer> players, int amount) {
        for (ServerPlayer player : players) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // The left operand is a long, so the int amount is widened and the sum is taken
                // before the cap: 2147483000 plus 1000 is stored as 2147483647.
                long newTotal = (long) props.getKidoPoints() + amount;
                props.setKidoPoints((int) Math.min(Integer.MAX_VALUE, newTotal));
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
                player.m_213846_(Component.m_237113_("Received " + amount + " Kido Points. Total: "
                        + props.getKidoPoints() + "."));
            });
        }
        source.m_288197_(() -> Component.m_237113_("Added " + amount + " Kido Points to "
                + players.size() + " player(s)."), true);
        return players.size();
    }

    /**
     * Writes one shared value into the world save data of the source's level; the parser has
     * already rejected negatives.
     */
    private int setZanpakutoSpiritDamage(CommandSourceStack source, float value) {
        BleachWorldSaveData.get(source.m_81372_()).setZanpakutoDamagePer100Spirit(value);
        source.m_288197_(() -> Component.m_237113_("Zanpakuto damage set to +" + value + " per 100 Spirit."), true);
        return 1;
    }

    /**
     * The index was entered as 1 to 5, so value-1 gives the 0 to 4 slot number the capability
     * uses: index 3 writes slot 2. Unresolved names are skipped with no message.
     */
    private int setSkillSlot(CommandSourceStack pSource, Collection<String> pTargetPlayers, int value, BleachSkill skillId) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player == null) {
                continue;
            }
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                props.setSkillSlots(skillId, value-1);
            });
        }
        return 1;
    }

    private int setCero(CommandSourceStack pSource, Collection<String> pTargetPlayers, BleachColorType value) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player == null) {
                continue;
            }
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                props.setBleachColor(value);
            });
        }
        return 1;
    }

    /**
     * The success message is sent inside the loop, once per resolved target, so selecting three
     * players prints it three times.
     */
    private int setVizardMask(CommandSourceStack pSource, Collection<String> pTargetPlayers, VizardMaskType value) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player == null) {
                continue;
            }
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                props.setMask(value);
            });
            pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.mask.success", value.getName()), true);
        }
        return 1;
    }

    /**
     * A DEFAULT skill writes the raw value to each BleachSkill constant, DEFAULT included, without
     * the getLevelMax cap applied below, and reports with the default key. Any other skill is
     * capped: a request for 9 on a skill whose max is 5 stores 5, and since value itself is
     * reassigned the capped number is what the message shows. The capability is resolved twice,
     * once to test presence and once to read it.
     */
    private int setSkill(CommandSourceStack pSource, Collection<ServerPlayer> pTargetPlayers, BleachSkill type, int value) {
        for (ServerPlayer player : pTargetPlayers) {
            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if (cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();
                if (type.equals(BleachSkill.DEFAULT)) {
                    for (BleachSkill sk : BleachSkill.values()) {
                        props.setSkillLevel(sk, value);
                    }
                    // Copied into an effectively final local so the lambda can capture it, since
                    // value is reassigned further down.
                    int finalValue1 = value;
                    pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.skill.default", finalValue1), true);
                    return 1;
                }
                value = Math.min(value, type.getLevelMax());
                props.setSkillLevel(type, value);
            }
        }
        int finalValue = value;
        pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.skill.success", type.getDisplayName(), finalValue), true);
        return 1;
    }

    /**
     * The player must resolve; otherwise nothing happens and the command still returns 1. The
     * lieutenant slot is recorded in the world save data along with the dimension of the source's
     * level.
     */
    private int setLieutent(CommandSourceStack pSource, String pPlayers, int value) {
        ServerPlayer playerLieu = pSource.m_81377_().m_6846_().m_11255_(pPlayers);
        if (playerLieu != null) {
            BleachWorldSaveData data = BleachWorldSaveData.get(pSource.m_81372_());
            data.setLieutenant(value, playerLieu, pSource.m_81372_().m_46472_());
            pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.lieutenant.success", playerLieu.m_5446_(), value), true);
        }
        return 1;
    }

    /**
     * The world data is fetched up front because both branches need it. Removal reports the name
     * returned by removeCaptain; an empty name leaves nothing to report, so the method returns
     * without feedback.
     */
    private int setCaptain(CommandSourceStack pSource, String pPlayers, int value) {
        BleachWorldSaveData data = BleachWorldSaveData.get(pSource.m_81372_());
        if ("0".equals(pPlayers)) {
            String name = data.removeCaptain(value);
            if (name.isEmpty()) {
                return 1;
            }
            pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.captain.remove", name, value), true);
        } else {
            ServerPlayer playerCap = pSource.m_81377_().m_6846_().m_11255_(pPlayers);
            if (playerCap != null) {
                data.setCaptain(value, playerCap, pSource.m_81372_().m_46472_());
                pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.captain.success", playerCap.m_5446_(), value), true);
            }
        }
        return 1;
    }

    /**
     * Applies the soul-disconnect effect first, then spawns the gigai entity and adds it to the
     * source's level, and finally syncs the player; the effect uses amplifier 0 and the two flags
     * shown.
     */
    private int gigai(CommandSourceStack pSource, Collection<String> pTargetPlayers) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.m_7292_(new MobEffectInstance(ModEffects.SOUL_DISCONNECT.get(), -1, 0,true, false));
                EntityGigai gigai = (EntityGigai) EntityGigai.spawn(pSource.m_81372_(), player, InteractionHand.MAIN_HAND);
                pSource.m_81372_().m_7967_(gigai);
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
        }
        return 1;
    }

    /**
     * A non-negative value is stored as the quincy seele count and synced. A negative value is not
     * stored: it is passed to EntitySeelePlaced.spawnPentagon for the first resolved player and
     * the method returns at once, so later names in the collection are not processed.
     */
    private int setSeele(CommandSourceStack pSource, Collection<String> pTargetPlayers, int value) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                if (value < 0) {
                    EntitySeelePlaced.spawnPentagon(pSource.m_81372_(), player, value);
                    return 1;
                }
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    props.setQuincySeeleCount(value);
                });
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
        }
        return 1;
    }

    /**
     * The parser limits value to 0.0 through 1.0, and it is written unchanged as each resolved
     * player's soul XP before the sync.
     */
    private int setExp(CommandSourceStack pSource, Collection<String> pTargetPlayers, float value) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    props.setSoulXP(value);
                });
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
        }
        return 1;
    }

    /**
     * Energy 1.0 is the same full level setEnergy writes for 100 percent. Health is then set from
     * the player's m_21233_ value and the food data level to 20 before the sync.
     */
    private int heal(CommandSourceStack pSource, Collection<String> pTargetPlayers) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    props.setCurrentEnergy(1.0f);
                });
                player.m_21153_(player.m_21233_());
                player.m_36324_().m_38705_(20);
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
        }
        return 1;
    }

    /**
     * Only page 1 selects the extra page; 0, negative or larger numbers show the main page. The
     * text uses section-sign formatting codes and is sent only when the source is a player, so
     * from a non-player source nothing is shown and the command still returns 1.
     */
    private int help(CommandSourceStack pSource, int value) {
        Player player = pSource.m_230896_();
        Component component;
        if (value == 1) {
            component = Component.m_237113_("\n \u00A7lSome useful commands help (1):\u00A7r" +
                    "\n\u00A76reset \u00A72zanpakuto \u00A73<player>\u00A7r: reset zanpakuto type on target player" +
                    "\n\u00A76reset \u00A72spirit \u00A73<player>\u00A7r: reset spirit on target player" +
                    "\n\u00A76reset \u00A72hollow \u00A73<player>\u00A7r: reset hollow on target player" +
                    "\n\u00A76stats \u00A73<player (optional)>\u00A7r: show target player stats or your stats" +
                    "\n\u00A76purge_captains 0: purge captains that are not valid shinigami" +
                    "\n\u00A76purge_captains 1: purge captains all captains"
            );
        } else {
            component = Component.m_237113_("\n \u00A7lSome useful commands help:\u00A7r" +
                    "\n\u00A7help \u00A73<page>\u00A7r: Display this message, there is one extra page also" +
                    "\n\u00A76set \u00A72energy \u00A73<value>\u00A7r: set current energy, use " +
                    "value from 0 to 100 as percentage" +
                    "\n\u00A76set \u00A72zanpakuto \u00A73<player> \u00A71type \u00A73<value>\u00A7r: set player target's Zanpakuto type and texture value from 1 to 6" +
                    "\n\u00A76set \u00A7unlock_cap \u00A73<player> \u00A73<toggle (optional)>\u00A7r: toggle unlock capacity for player target, previously locked to unlocked and in reverse" +
                    "\n\u00A76set \u00A72bankai \u00A73<player> \u00A73<toggle (optional)>\u00A7r: toggle unlock bankai for player target, previously locked to unlocked and in reverse" +
                    "\n\u00A76set \u00A7unlock_hogyoku \u00A73<player> \u00A73<toggle (optional)>\u00A7r: toggle unlock for player target for Hogyoku, previously locked to unlocked and in reverse" +
                    "\n\u00A76set \u00A72exprate \u00A73<player> \u00A73<value>\u00A7r: set exp rate reward on using weapons" +
                    "\n\u00A76set \u00A72hollow_parts \u00A73<player> \u00A73<part_type (head/tail/torso...)> \u00A73<part>\u00A7r: set hollow body part for player" +
                    "\n\u00A76points \u00A72set/add/remove \u00A71type \u00A73<value>\u00A7r: set/add/remove spirit energy capacity" +
                    "\n");
        }
        if (player != null) {
            player.m_213846_(component);
        }
        return 1;
    }

    /**
     * Unlike most setters this reports each unresolved name as a failure and keeps going, and it
     * syncs with sendTracking rather than sendTo. The part name for the message is derived once
     * after the loop from the part type and id, so it does not depend on which targets resolved.
     */
    private int setHollowPart(CommandSourceStack pSource, Collection<String> pTargetPlayers, HollowPart part, int value) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player == null) {
                pSource.m_81352_(Component.m_237113_("Player '" + name + "' must be online to reset BleachReborn data."));
                continue;
            }

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                props.setPart(part, value);
            });
            PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
        }
        // The switch expression has no default, so it must cover every HollowPart constant; a new
        // constant added to HollowPart stops this from compiling until a case is added. Each case
        // turns the id back into the matching enum to get its capitalised name.
        final String name = switch (part) {
            case LEGS -> HollowPart.Legs.byId(value).getNameCapitalized();
            case ARMS -> HollowPart.Arms.byId(value).getNameCapitalized();
            case TORSO -> HollowPart.Torsos.byId(value).getNameCapitalized();
            case HEAD -> HollowPart.Heads.byId(value).getNameCapitalized();
            case TAIL -> HollowPart.Tails.byId(value).getNameCapitalized();

        };
        pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.hollow_part.success", name, part.getName()), true);
        return 1;
    }

    /**
     * Writes the value with setPressTimer and syncs each resolved player; the feedback is sent
     * once per name in the collection, including names that did not resolve.
     */
    private int setSpiritPressure(CommandSourceStack pSource, Collection<String> pTargetPlayers, int value) throws CommandSyntaxException {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    props.setPressTimer(value);
                });
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
            pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.energy.success"), true);
        }
        return 1;
    }

    /**
     * As in setSpiritPressure, the feedback line sits inside the loop, so it repeats per name,
     * resolved or not.
     */
    private int setMeditation(CommandSourceStack pSource, Collection<String> pTargetPlayers, int value) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    props.setMediCount(value);
                });
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
            pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.meditation.success"), true);
        }
        return 1;
    }

    /**
     * The upper bound is checked before the loop, but nothing here rejects a negative value. The
     * cast applies to value before the division, so the division is done in float: 75 gives 0.75,
     * whereas int division would give 0.
     */
    private int setEnergy(CommandSourceStack pSource, Collection<String> pTargetPlayers, int value) throws CommandSyntaxException {
        if (value > 100) {
            throw ERROR_VALUE_ENERGY.create();
        }
        final float energy = (float) value/100;
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    props.setCurrentEnergy(energy);
                });
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
            pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.energy.success"), true);
        }
        return 1;
    }

    /**
     * Accepts forms such as 5, x5 or X2.5: trimming, lower-casing and dropping one leading x leave
     * a number for Float.parseFloat. Results that are not finite or fall outside 0.01 to 1000 are
     * turned into a NumberFormatException so the same catch produces the single error message;
     * x0.005 and x2000 are both rejected.
     */
    private static float parseMultiplier(String input) throws CommandSyntaxException {
        String normalized = input.trim().toLowerCase();
        if (normalized.startsWith("x")) {
            normalized = normalized.substring(1);
        }
        try {
            float result = Float.parseFloat(normalized);
            if (!Float.isFinite(result) || result < 0.01f || result > 1000.0f) {
                throw new NumberFormatException();
            }
            return result;
        } catch (NumberFormatException exception) {
            throw new SimpleCommandExceptionType(Component.m_237113_(
                    "Invalid multiplier. Use a value from x0.01 to x1000, such as x5.")).create();
        }
    }

    /**
     * Long unit words are rewritten to single letters, plural before singular, so 2days becomes 2d
     * rather than 2ds. The last character picks a factor in milliseconds and the rest must parse
     * as a whole number: 30m gives 30 × 60000 = 1800000 and 1day gives 86400000. Inner spaces are
     * kept, so 12 hours becomes "12 h" and fails to parse. An unknown unit sets factor to -1,
     * which the range check rejects.
     */
    private static long parseDuration(String input) throws CommandSyntaxException {
        String normalized = input.trim().toLowerCase()
                .replace("days", "d").replace("day", "d")
                .replace("hours", "h").replace("hour", "h")
                .replace("minutes", "m").replace("minute", "m")
                .replace("seconds", "s").replace("second", "s");
        // One character cannot hold both a number and a unit, so such input is rejected before
        // charAt and substring run.
        if (normalized.length() < 2) {
            throw invalidDuration();
        }
        char unit = normalized.charAt(normalized.length() - 1);
        long factor = switch (unit) {
            case 's' -> 1000L;
            case 'm' -> 60000L;
            case 'h' -> 3600000L;
            case 'd' -> 86400000L;
            default -> -1L;
        };
        try {
            long amount = Long.parseLong(normalized.substring(0, normalized.length() - 1));
            long duration = Math.multiplyExact(amount, factor);
            // The bounds are one second and 365 days (31536000000 ms); negative amounts such as
            // -5m land below the minimum, and overflow in multiplyExact is caught below as
            // ArithmeticException, so every failure ends in the same invalid-duration error.
            if (factor < 0L || duration < 1000L || duration > 31536000000L) {
                throw new NumberFormatException();
            }
            return duration;
        } catch (ArithmeticException | NumberFormatException exception) {
            throw invalidDuration();
        }
    }

    /**
     * Builds a new exception on each call; callers throw the result.
     */
    private static CommandSyntaxException invalidDuration() {
        return new SimpleCommandExceptionType(Component.m_237113_(
                "Invalid duration. Use 30m, 12h, 1d, or 1day (maximum 365d).")).create();
    }

    /**
     * For a resolved player the timed rate is stored on the capability, synced and announced to
     * that player. Otherwise OfflineBleachPlayerData.setXpRate is tried: false means no saved data
     * matched the name and becomes ERROR_NO_PLAYER, while an IOException becomes a command error
     * carrying its message. The success feedback is reached only when neither path threw.
     */
    private static int setTimedExpRate(CommandSourceStack source, String playerName,
                                       float rate, long durationMillis) throws CommandSyntaxException {
        ServerPlayer player = source.m_81377_().m_6846_().m_11255_(playerName);
        if (player != null) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .ifPresent(props -> props.setTimedXpRate(rate, durationMillis));
            PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
            player.m_213846_(Component.m_237113_("Your SPXP rate is x" + rate
                    + " for " + ItemSpxpToken.formatDuration(durationMillis) + "."));
        } else {
            try {
                if (!OfflineBleachPlayerData.setXpRate(
                        source.m_81377_(), playerName, rate, durationMillis)) {
                    throw ERROR_NO_PLAYER.create();
                }
            } catch (IOException exception) {
                throw new SimpleCommandExceptionType(Component.m_237113_(
                        "Could not update offline player data: " + exception.getMessage())).create();
            }
        }
        source.m_288197_(() -> Component.m_237113_("Set " + playerName + " SPXP rate to x" + rate
                + " for " + ItemSpxpToken.formatDuration(durationMillis) + "."), true);
        return 1;
    }

    /**
     * Mirrors setTimedExpRate for the reset: the resolved path calls resetXpRate on the capability
     * and syncs, the other path asks OfflineBleachPlayerData, with the same two error outcomes.
     */
    private static int resetExpRate(CommandSourceStack source, String playerName)
            throws CommandSyntaxException {
        ServerPlayer player = source.m_81377_().m_6846_().m_11255_(playerName);
        if (player != null) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .ifPresent(ExtendedPlayer::resetXpRate);
            PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
            player.m_213846_(Component.m_237113_("Your SPXP rate was reset to x1."));
        } else {
            try {
                if (!OfflineBleachPlayerData.resetXpRate(source.m_81377_(), playerName)) {
                    throw ERROR_NO_PLAYER.create();
                }
            } catch (IOException exception) {
                throw new SimpleCommandExceptionType(Component.m_237113_(
                        "Could not update offline player data: " + exception.getMessage())).create();
            }
        }
        source.m_288197_(() -> Component.m_237113_("Reset " + playerName + " SPXP rate to x1."), true);
        return 1;
    }

    /**
     * A new token stack is created for each target, so no ItemStack instance is shared between
     * players. When the inventory add call returns false the same stack goes to the player's
     * fallback call. The return is the number of targets.
     */
    private static int giveSpxpToken(CommandSourceStack source, Collection<ServerPlayer> targets,
                                     float rate, long durationMillis) {
        for (ServerPlayer target : targets) {
            ItemStack token = ItemSpxpToken.create(ModItems.SPXP_TOKEN.get(), rate, durationMillis);
            if (!target.m_150109_().m_36054_(token)) {
                target.m_36176_(token, false);
            }
        }
        source.m_288197_(() -> Component.m_237113_("Gave " + targets.size()
                + " player(s) a one-use x" + rate + " SPXP token for "
                + ItemSpxpToken.formatDuration(durationMillis) + "."), true);
        return targets.size();
    }

    /**
     * For resolved players the capability's setFaction returns a faction, and that returned value
     * is what the feedback reports; it is held in an AtomicReference because the lambda cannot
     * assign a local. With several targets the message names the last resolved player's result, or
     * the argument when none resolved. If the faction changed, skill slots are cleared unless the
     * player's m_7500_ check is true.
     */
    private static int setFaction(CommandSourceStack pSource, BleachFaction type, Collection<String> pTargetPlayers) {
        AtomicReference<BleachFaction> newFaction = new AtomicReference<>(type);
        for (String name : pTargetPlayers) {
            final ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    BleachFaction oldFac = props.getFactionEnum();
                    BleachFaction fac = props.setFaction(type, true, true);
                    newFaction.set(fac);
                    if (!oldFac.equals(fac)) {
                        if (!player.m_7500_()) {
                            props.clearAllSkillSlots();
                        }
                    }
                });
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
                // After the direct sync to the target, the target's sync message is also sent
                // through sendTracking once for each other player in the server's player list.
                for (ServerPlayer sp : pSource.m_81377_().m_6846_().m_11314_()) {
                    if (sp !=player) {
                        PacketDispatcher.sendTracking(new ClientSyncMessage(player), sp);
                    }
                }
            } else {
                // Names that do not resolve go to OfflineBleachPlayerData; missing data or an
                // IOException is reported for that name and the loop carries on with the rest.
                try {
                    if (!OfflineBleachPlayerData.setFaction(pSource.m_81377_(), name, type)) {
                        pSource.m_81352_(Component.m_237113_("No saved player data found for " + name + "."));
                    }
                } catch (IOException exception) {
                    pSource.m_81352_(Component.m_237113_("Could not update " + name + ": " + exception.getMessage()));
                }
            }
        }
        pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.faction.success", newFaction.get().getFactionName()), true);
        return 1;
    }

    /**
     * Only resolved players are changed; unresolved names are skipped silently, and the feedback
     * names the requested faction.
     */
    private static int setPrevFaction(CommandSourceStack pSource, BleachFaction type, Collection<String> pTargetPlayers) {
        for (String name : pTargetPlayers) {
            final ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> props.setPreviousFaction(type));
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
        }
        pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.prev_faction.success", type.getFactionName()), true);
        return 1;
    }

    /**
     * Overwrites rather than adds; addHollowKills is the capped additive form.
     */
    private static int setHollowKills(CommandSourceStack pSource, Collection<String> pTargetPlayers, int value) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player == null) {
                continue;
            }
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                props.setHollowKills(value);
            });
            PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
        }
        pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.set.hollow_kills.success", value), true);
        return 1;
    }

    /**
     * Both fields are written in one capability update before the sync; the zanpakuto type is
     * stored by its getId value.
     */
    private static int setZanpakuto(CommandSourceStack pSource, BleachZanpakutoType type,int texture, Collection<String> pTargetPlayers) {
        for (String name : pTargetPlayers) {
            final ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    props.setTypeZanpakuto(type.getId());
                    props.setTexture(texture);
                });
                PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            }
        }
        pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.zanpakuto.success"), true);
        return 1;
    }

    /**
     * The trailing true puts the shared overload into flip mode, and the false passed as toggle is
     * not used.
     */
    private static int set(CommandSourceStack pSource, BleachSetType type, Collection<String> pTargetPlayers) {
        set(pSource, type, pTargetPlayers, false, true);
        return 1;
    }

    /**
     * The trailing false makes the shared overload write the given toggle directly.
     */
    private static int set(CommandSourceStack pSource, BleachSetType type, Collection<String> pTargetPlayers, boolean toggle) {
        set(pSource, type, pTargetPlayers, toggle, false);
        return 1;
    }

    /**
     * _toggle picks the mode: when true each target gets the negation of its current flag, so a
     * locked bankai becomes unlocked and an unlocked one locked; when false it gets toggle.
     * UNLOCK, UNLOCK_CAP, BANKAI and RETURN_BODY map to their own flags, and any other
     * BleachSetType falls through to the sanrei-broken flag. Feedback is sent per resolved target;
     * unresolved names are skipped without a message.
     */
    private static int set(CommandSourceStack pSource, BleachSetType type, Collection<String> pTargetPlayers,  boolean toggle, boolean _toggle) {
        int result = 0;
        for (String name : pTargetPlayers) {
            final ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player == null) {
                continue;
            }
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                if (type.equals(BleachSetType.UNLOCK)){
                    props.setUnlock(_toggle ? !props.getUnlock():toggle);
                    pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.unlock_hogyoku.success"), true);
                }
                else if (type.equals(BleachSetType.UNLOCK_CAP)){
                    props.setCapUnlocked(_toggle ? !props.getCapUnlocked():toggle);
                    pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.unlock_cap.success"), true);
                } else if (type.equals(BleachSetType.BANKAI)) {
                    props.setBankaiUnlock(_toggle ? !props.getBankaiUnlock():toggle);
                    pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.bankai.success"), true);
                } else if (type.equals(BleachSetType.RETURN_BODY)) {
                    props.setReturnBody(_toggle ? !props.getReturnBody():toggle);
                    pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.return_body.success"), true);
                }
                else {
                    props.setSanreiBroken(_toggle ? !props.getSanreiBroken():toggle);
                    pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.set.sanrei_broken.success"), true);
                }
            });
        }
        return 1;
    }

    /**
     * Resolved players get a plain rate through setXpRate and a sync. For names that do not
     * resolve, the offline helper is called with duration 0, and missing data or an IOException is
     * reported for that name without stopping the loop.
     */
    private static int setExpRate(CommandSourceStack pSource, Collection<String> pTargetPlayers, float value) {
        for (String name : pTargetPlayers) {
            final ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player != null) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    props.setXpRate(value);
                });
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
            } else {
                try {
                    if (!OfflineBleachPlayerData.setXpRate(pSource.m_81377_(), name, value, 0)) {
                        pSource.m_81352_(Component.m_237113_("No saved player data found for " + name + "."));
                    }
                } catch (IOException exception) {
                    pSource.m_81352_(Component.m_237113_("Could not update " + name + ": " + exception.getMessage()));
                }
            }
        }
        pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.points.setexp.success", String.valueOf(value)), true);
        return 1;
    }

    /**
     * Each name is looked up and passed to the shared helper, which treats an unresolved name as
     * done, so such names neither fail nor change anything. The return value is the helper's
     * result for the last name, or 0 when the collection is empty.
     */
    private static int addPoint(CommandSourceStack pSource, BleachPointType pName, Collection<String> pTargetPlayers, int point) throws CommandSyntaxException {
        int result = 0;
        float fPoint = point;
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            result = addRemoveSetPoint(pSource, player, pName, point);
            if (result == 0){
                throw ERROR_NO_POINTS_EXISTS.create();
            }
        }
        int finalPoint = (int) fPoint;
        pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.points.add.success", String.valueOf(finalPoint), pName), true);
        return result;
    }

    /**
     * The point is negated before the helper adds it, and the success message is sent inside the
     * loop, once per name, with type and amount in the reverse order of the add message.
     */
    private static int removePoint(CommandSourceStack pSource, BleachPointType pName, Collection<String> pTargetPlayers, int point) throws CommandSyntaxException {
        int result = 0;
        float fPoint = point;
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            result = addRemoveSetPoint(pSource, player, pName, -point);
            if (result == 0) {
                throw ERROR_NO_POINTS_EXISTS.create();
            }
            int finalPoint = (int) fPoint;
            pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.points.remove.success", pName, finalPoint), true);
        }
        return result;
    }

    /**
     * Passes isSet as true, so the helper replaces the value instead of adding to it.
     */
    private static int setPoint(CommandSourceStack pSource, BleachPointType pName, Collection<String> pTargetPlayers, int point) throws CommandSyntaxException {
        int result = 0;
        float fPoint = point;
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            result = addRemoveSetPoint(pSource, player, pName, point, true);
            if (result == 0){
                throw ERROR_NO_POINTS_EXISTS.create();
            }
        }
        int finalPoint = (int) fPoint;
        pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.points.set.success", pName.getName(), finalPoint), true);
        return result;
    }

    /**
     * The sync after the capability block is sent for each resolved target whatever the reset
     * type. HOLLOW, SPIRIT, TYPE and SKILL call the matching reset method and report; KIDO and
     * FULL also message the affected player.
     */
    private static int resetBleach(CommandSourceStack pSource, BleachResetType type, Collection<String> pTargetPlayers) {
        for (String name : pTargetPlayers) {
            ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(name);
            if (player == null) {
                continue;
            }
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                switch (type) {
                    case HOLLOW -> {
                        props.resetHollow();
                        pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.reset_hollow.success"), true);
                    }
                    case SPIRIT -> {
                        props.resetSpirit();
                        pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.reset_spirit.success"), true);
                    }
                    case TYPE -> {
                        props.resetType();
                        pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.reset_type.success"), true);
                    }
                    case SKILL -> {
                        props.resetSkills();
                        pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.reset_skills.success"), true);
                    }
                    case KIDO -> {
                        props.resetKidoProgress();
                        pSource.m_288197_(() -> Component.m_237113_("Reset Kido skills, mastery, equipped spell, and Kido Points for "
                                + player.m_36316_().getName() + "."), true);
                        player.m_213846_(Component.m_237113_("Your Kido progression was reset by an operator."));
                    }
                    case FULL -> {
                        // The gigai is returned before resetAllBleachData runs, since this check
                        // reads getReturnBody from the same capability the reset then works on.
                        if (!props.getReturnBody()) {
                            props.returnGigai(false);
                        }
                        props.resetAllBleachData();
                        // Clear every active BleachReborn effect.
                        for (RegistryObject<MobEffect> eff : ModEffects.MOB_EFFECTS.getEntries()) {
                            player.m_21195_(eff.get());
                        }
                        // After the data reset, fullbring targeting and pending party invites for
                        // the player are cleared, then the player is removed from the saved party
                        // data; the member UUIDs returned by removeMember are synced, and the
                        // player's own party state is synced last.
                        FullbringPartyTargeting.clear(player);
                        PartyCommands.clearInvitesFor(player.m_20148_());
                        PartySavedData partyData = PartySavedData.get(pSource.m_81377_());
                        List<UUID> affectedMembers = partyData.removeMember(player.m_20148_());
                        PartyCommands.syncMembers(pSource.m_81377_(), affectedMembers);
                        PartyCommands.syncParty(pSource.m_81377_(), player.m_20148_());
                        pSource.m_288197_(() -> Component.m_237113_("Fully reset BleachReborn data for "
                                + player.m_36316_().getName() + "."), true);
                        player.m_213846_(Component.m_237113_("Your BleachReborn progression was fully reset by an operator."));
                    }
                }
            });
            PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
        }
        return 1;
    }

    /**
     * isSet picks the base: in add or remove mode the current value is the base, in set mode the
     * base is 0 so the value replaces it. With 40 kido points, add 10 gives 50, remove 10 gives 30
     * and set 10 gives 10. SPIRIT reads getCurrentCap, writes the result through setMaxCap and
     * refills energy to 1.0. Other types outside the named branches use getPoints and setPoints
     * keyed by the type's id. A null player leaves everything unchanged.
     */
    private static int addRemoveSetPoint(CommandSourceStack pSource, ServerPlayer player, BleachPointType pName, int value, boolean isSet) {
        if (player == null) {
            return 1;
        }
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            int originPoint = 0;
            if (pName.equals(BleachPointType.KIDO)) {
                if (!isSet) {
                    originPoint = props.getKidoPoints();
                }
                props.setKidoPoints(originPoint + value);
            } else if (pName.equals(BleachPointType.SPIRIT)) {
                if (!isSet) {
                    originPoint = props.getCurrentCap();
                }
                props.setMaxCap(originPoint + value);
                props.setCurrentEnergy(1.0f);
            } else if (pName.equals(BleachPointType.SUBPOINT)) {
                pSource.m_288197_(() -> Component.m_237113_("Deprecated. To be removed soon"), true);
                String stringValue = String.valueOf(value);
                if (stringValue.length() == 1) {
                    props.setFaction(value);
                    pSource.m_288197_(() -> Component.m_237113_("Added " + value + " Sub Points"), true);
                } else if (stringValue.length() == 2) {
                    int points = Integer.valueOf(stringValue.indexOf(1));
                    props.setSubPoints(props.getSubPoints() + points);
                    pSource.m_288197_(() -> Component.m_237113_("Added " + points + " Sub Points"), true);
                }
            } else if (pName.equals(BleachPointType.SKILL)) {
                if (!isSet) {
                    originPoint = props.getSkillPoints();
                }
                props.setSkillPoints(originPoint + value);
            } else if (pName.equals(BleachPointType.HOLLOW)) {
                if (!isSet) {
                    originPoint = props.getHollowPoints();
                }
                props.setHollowPoints(originPoint + value);
            } else {
                if (!isSet) {
                    originPoint = props.getPoints(pName.getId());
                }
                props.setPoints(pName.getId(), originPoint + value);
            }
        });
        // The sync is sent whether or not the capability was present.
        PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
        return 1;
    }

    /**
     * Add-or-remove overload: the sign of value decides the direction, and isSet is false so the
     * current value is the base.
     */
    private static int addRemoveSetPoint(CommandSourceStack pSource, ServerPlayer player, BleachPointType pName, int value) {
        return addRemoveSetPoint(pSource, player, pName, value, false);
    }

    /**
     * The name must resolve or ERROR_NO_PLAYER is thrown. The switch has no default, so each
     * BleachStatType constant needs a case here. When the target is the caller the self message
     * key is used; otherwise the key that also shows the target's name.
     */
    private static int displayStats(CommandSourceStack pSource, BleachStatType stat, final String pTargetPlayer) throws CommandSyntaxException {
        final ServerPlayer player = pSource.m_81377_().m_6846_().m_11255_(pTargetPlayer);
        if (player == null) {
            throw ERROR_NO_PLAYER.create();
        }
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            String stats = switch (stat){
                case BASIC -> props.getStats();
                case SHINIGAMI -> props.getStatsShinigami();
                case POINTS -> props.getStatsPoints();
                case HOLLOW -> props.getStatsHollow();
            };
            final String final_stat = stats;
            if (player.equals(pSource.m_230896_())) {
                pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.display.stats.success", final_stat), false);
            } else {
                pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.display.stats_targets.success", String.valueOf(pTargetPlayer), final_stat), false);
            }
        });
        return 1;
    }

    /**
     * Requires a player source; the caller's m_5446_ text is then passed to the named overload as
     * the target name.
     */
    private static int displayStats(CommandSourceStack pSource, BleachStatType stat) throws CommandSyntaxException {
        if (pSource.m_230896_() == null) {
            throw ERROR_NO_PLAYER.create();
        }
        return displayStats(pSource, stat, pSource.m_230896_().m_5446_().getString());
    }

    /**
     * removeNonShinigamiCaptain returns the removed names, and stripping the brackets from the
     * list's toString gives a comma-separated message: a list of a and b prints as "a, b", and an
     * empty list prints nothing.
     */
    private static int purgeCaptains(CommandSourceStack pSource, boolean purgeAll) throws CommandSyntaxException {
        BleachWorldSaveData data = BleachWorldSaveData.get(pSource.m_81372_());
        if (purgeAll) {
            data.removeAllCaptains();
            pSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.captains_all.success"), true);

        } else {
            List<String> purged = data.removeNonShinigamiCaptain(pSource.m_81372_());
            pSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.captains.success", purged.toString().replace("[","").replace("]","")), true);
        }
        return 1;
    }

    /**
     * Sends one feedback line per player in the server list that has the capability: the name, the
     * faction name and the current cap.
     */
    private static int displayServerStats(CommandSourceStack pSource) throws CommandSyntaxException {
        List<ServerPlayer> players = pSource.m_81377_().m_6846_().m_11314_();
        for (ServerPlayer player : players) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                pSource.m_288197_(() -> Component.m_237113_(player.m_7755_().getString() + ": " + props.getFactionEnum().getFactionName() + ", " + props.getCurrentCap()), false);
            });
        }
        return 1;
    }

    /**
     * Returns true only when the source's server is a DedicatedServer instance; a
     * NoClassDefFoundError raised during the check is treated as false.
     */
    static public boolean testForServer(CommandSourceStack sender) {
        try {
            if (!(sender.m_81377_() instanceof DedicatedServer)) {
                return false;
            }
        }
        catch (NoClassDefFoundError ignore) {
            return false;
        }
        return true;
    }

}
