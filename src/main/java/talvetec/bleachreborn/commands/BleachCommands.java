/*
 * Registers the bleachplayer command tree and a standalone innerworld command with a Brigadier
 * dispatcher, and implements each handler against the player's ExtendedPlayer capability or the
 * world's BleachWorldSaveData Gotei records. Inner World travel is a round trip: each entry path
 * writes six return entries into the player's persistent NBT, and leaveInnerWorld reads them back,
 * falls back to a surface point in the return level when they are absent, then deletes them. The
 * Bankai trial entry points are public statics reachable without a command. Handlers that change
 * capability state send a ClientSyncMessage or ToggleModelSyncMessage afterwards so clients
 * receive the new values.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachToggleType;
import talvetec.bleachreborn.commands.arguments.BleachToggleTypeArgument;
import talvetec.bleachreborn.entities.other.EntityInnerSpirit;
import talvetec.bleachreborn.items.BleachShinigamiItem;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;
import talvetec.bleachreborn.network.messages.ToggleModelSyncMessage;
import talvetec.bleachreborn.util.SafeTeleport;
import talvetec.bleachreborn.world.dimension.ModDimensions;
import talvetec.bleachreborn.world.gen.InnerWorldArena;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class BleachCommands {

    /**
     * Thresholds checked by isBankaiTrialEligible with >=, so exactly 6000 Spirit and 8000 kills
     * qualify; the refusal text in beginBankaiTrial repeats these numbers literally and must
     * change with them.
     */
    public static final int BANKAI_REQUIRED_SPIRIT = 6000;
    public static final int BANKAI_REQUIRED_HOLLOW_KILLS = 8000;
    /**
     * Spirit needed by toggleInnerWorld unless Bankai is already unlocked; its refusal message
     * also hardcodes 8000.
     */
    private static final int INNER_WORLD_REQUIRED_SPIRIT = 8_000;
    /**
     * Persistent-NBT keys for the saved return point; every entry path writes all six together,
     * and leaveInnerWorld uses the saved point only when the three coordinate keys are present,
     * then removes all six.
     */
    private static final String INNER_RETURN_DIMENSION = "BleachInnerWorldReturnDimension";
    private static final String INNER_RETURN_X = "BleachInnerWorldReturnX";
    private static final String INNER_RETURN_Y = "BleachInnerWorldReturnY";
    private static final String INNER_RETURN_Z = "BleachInnerWorldReturnZ";
    private static final String INNER_RETURN_YAW = "BleachInnerWorldReturnYaw";
    private static final String INNER_RETURN_PITCH = "BleachInnerWorldReturnPitch";
    /**
     * Thrown by renameZanpakuto, the first when the source has no player and the second when the
     * main hand holds no BleachShinigamiItem.
     */
    private final static SimpleCommandExceptionType ERROR_NO_PLAYER = new SimpleCommandExceptionType(Component.m_237115_("commands.bleachreborn.player"));
    private final static SimpleCommandExceptionType ERROR_ZANAPAKUTO = new SimpleCommandExceptionType(Component.m_237115_("commands.bleachreborn.zanapakuto"));

    /**
     * Builds both command trees once at construction; several lambdas call instance methods
     * (captainInfo, help, playerSpeed, playerJump), so the handlers only exist through a
     * constructed instance. The bare rename form passes an empty string, which renameZanpakuto
     * treats as a request to reapply the stored name.
     */
    public BleachCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("bleachplayer")
                .then(Commands.m_82127_("rename")
                        .then(Commands.m_82129_("zanpakuto_name", StringArgumentType.word())
                                .executes((commandSource) -> {
                                    return renameZanpakuto(commandSource.getSource(), StringArgumentType.getString(commandSource, "zanpakuto_name"));
                                }))
                        .executes((commandSource) -> {
                            return renameZanpakuto(commandSource.getSource(), "");
                        }))
                .then(Commands.m_82127_("speed")
                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(0, 100))
                                .executes(commandSource -> {
                                    return playerSpeed(commandSource.getSource(), IntegerArgumentType.getInteger(commandSource, "value"));
                                }))
                )
                .then(Commands.m_82127_("jump")
                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(0, 100))
                                .executes(commandSource -> {
                                    return playerJump(commandSource.getSource(), IntegerArgumentType.getInteger(commandSource, "value"));
                                }))
                )
                .then(Commands.m_82127_("gender")
                        .then(Commands.m_82127_("female")
                                .executes(commandSource -> {
                                    return setGender(commandSource.getSource(), true);
                                }))
                        .then(Commands.m_82127_("male")
                                .executes(commandSource -> {
                                    return setGender(commandSource.getSource(), false);
                                })))
                .then(Commands.m_82127_("innerworld")
                        .executes(commandSource -> {
                            return toggleInnerWorld(commandSource.getSource());
                        }))
                .then(Commands.m_82127_("toggle")
                        .then(Commands.m_82129_("type", BleachToggleTypeArgument.toggleType())
                                .executes(commandSource -> {
                                    return toggle(commandSource.getSource(), BleachToggleTypeArgument.getType(commandSource, "type"));
                                }))
                )
                .then(Commands.m_82127_("captain")
                        .executes(commandSource -> {
                            return captainInfo(commandSource.getSource());
                        })
                        .then(Commands.m_82127_("lieutenant")
                                .then(Commands.m_82127_("set")
                                        .then(Commands.m_82129_("target", StringArgumentType.word())
                                                .executes((commandSource) -> {
                                                    return makeLieutenant(commandSource.getSource(), StringArgumentType.getString(commandSource, "target"));
                                                })))
                                .then(Commands.m_82127_("remove")
                                        .executes((commandSource) -> {
                                            return removeLieutenant(commandSource.getSource());
                                        }))
                        )
                )
                .then(Commands.m_82127_("help")
                        .executes(commandSource -> {
                            return help(commandSource.getSource());
                        })));
        dispatcher.register(Commands.m_82127_("innerworld")
                .executes(commandSource -> {
                    return toggleInnerWorld(commandSource.getSource());
                }));
    }

    /**
     * isCaptain returns -1 for a non-captain and otherwise the division number, which becomes the
     * translation argument; 1 is returned on both outcomes.
     */
    private int captainInfo(CommandSourceStack commandSource) {
        ServerPlayer player = commandSource.m_230896_();
        BleachWorldSaveData data = BleachWorldSaveData.get(player.m_9236_());
        int captainPos = data.getGoteiData().isCaptain(player);

        if (captainPos == -1) {
            commandSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.captain.failed"), false);
        } else {
            commandSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.captain.success", captainPos), false);
        }

        return 1;
    }

    /**
     * Sends the colored list straight to the player rather than as source feedback; section-sign
     * codes set colors and bold. The text is maintained by hand and is not derived from the
     * registered tree.
     */
    private int help(CommandSourceStack commandSource) {
        Player player = commandSource.m_230896_();
        player.m_213846_(Component.m_237113_(
                "\n§lSome useful commands help:§r" +
                "\n§6captain§r: Show your division number" +
                "\n§6captain §2lieutenant §2set §3<player>§r: Assign the target player to your division as lieutenant" +
                "\n§6captain §2lieutenant §2remove §r: Remove the current lieutenant, empty lieutenant spot" +
                "\n§6rename §3<name (optional)>§r: Rename your Zanpakuto, just in case something mess up" +
                "\n§6jump §3<value>§r: adjust jump between 0 to 100 percent" +
                "\n§6speed §3<value>§r: adjust speed between 0 to 100 percent" +
                "\n§6toggle §23d§r: toggle between 3d, 2d zanpakuto" +
                "\n§6toggle §2hollow_skin§r: toggle hollow skin model and player" +
                "\n§6toggle §2hollow§r: toggle hollow customization model and player or hollow skin if on" +
                "\n"));

        return 1;
    }

    /**
     * Works as a toggle: a player already in the Inner World is sent back with no class or Spirit
     * check. Otherwise the checks run in order (capability, faction, Spirit or Bankai, dimension
     * loaded), and each failure returns 0 before any NBT is written, so a refused attempt leaves
     * no return point behind.
     */
    private static int toggleInnerWorld(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        if (player.m_9236_().m_46472_().equals(ModDimensions.INNER_WORLD_LEVEL_KEY)) {
            return leaveInnerWorld(source, player);
        }

        // The capability is copied out of ifPresent into a holder so its absence shows up as null
        // and can end the command with an error.
        AtomicReference<ExtendedPlayer> playerData = new AtomicReference<>();
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(playerData::set);
        ExtendedPlayer props = playerData.get();
        if (props == null) {
            source.m_81352_(Component.m_237113_("Your Bleach player data is unavailable."));
            return 0;
        }

        BleachFaction faction = props.getFactionEnum();
        boolean eligibleClass = faction == BleachFaction.SHINIGAMI
                || faction == BleachFaction.SUBSTITUTE_SHINIGAMI
                || faction == BleachFaction.VIZARD;
        if (!eligibleClass) {
            source.m_81352_(Component.m_237113_("Your personal Inner World is reserved, but the unlock path for your class is not available yet."));
            return 0;
        }

        // Either condition admits the player: an unlocked Bankai skips the Spirit check, otherwise
        // 7999 Spirit is refused and 8000 passes.
        if (!props.getBankaiUnlock() && props.getCurrentCap() < INNER_WORLD_REQUIRED_SPIRIT) {
            source.m_81352_(Component.m_237113_("You need 8000 Spirit to unlock the Inner World. Current Spirit: " + props.getCurrentCap()));
            return 0;
        }

        ServerLevel innerWorld = source.m_81377_().m_129880_(ModDimensions.INNER_WORLD_LEVEL_KEY);
        if (innerWorld == null) {
            source.m_81352_(Component.m_237113_("The Inner World dimension is unavailable."));
            return 0;
        }

        // The return point has to be saved before teleporting, since afterwards the player's level
        // and position belong to the Inner World.
        CompoundTag persistentData = player.getPersistentData();
        persistentData.m_128359_(INNER_RETURN_DIMENSION, player.m_9236_().m_46472_().m_135782_().toString());
        persistentData.m_128347_(INNER_RETURN_X, player.m_20185_());
        persistentData.m_128347_(INNER_RETURN_Y, player.m_20186_());
        persistentData.m_128347_(INNER_RETURN_Z, player.m_20189_());
        persistentData.m_128350_(INNER_RETURN_YAW, player.m_146908_());
        persistentData.m_128350_(INNER_RETURN_PITCH, player.m_146909_());
        // ensureBuilt yields the arrival block; adding 0.5 to X and Z centres the player on it,
        // while Y is used as returned.
        BlockPos arrival = InnerWorldArena.ensureBuilt(innerWorld, player);
        player.m_8999_(innerWorld, arrival.m_123341_() + 0.5, arrival.m_123342_(), arrival.m_123343_() + 0.5,
                player.m_146908_(), player.m_146909_());
        source.m_288197_(() -> Component.m_237113_("You entered your Inner World."), false);
        return 1;
    }

    /**
     * All five conditions must hold, and the last one means a player with Bankai is never
     * eligible; beginBankaiTrial handles that case separately as plain travel. Example: Shinigami,
     * Shikai, 6000 Spirit, 8000 kills, no Bankai passes; the same with 7999 kills fails.
     */
    public static boolean isBankaiTrialEligible(ExtendedPlayer props) {
        BleachFaction faction = props.getFactionEnum();
        boolean validFaction = faction == BleachFaction.SHINIGAMI
                || faction == BleachFaction.SUBSTITUTE_SHINIGAMI
                || faction == BleachFaction.VIZARD;
        return validFaction
                && props.getCurrentCap() >= BANKAI_REQUIRED_SPIRIT
                && props.getHollowKills() >= BANKAI_REQUIRED_HOLLOW_KILLS
                && props.hasShikai()
                && !props.getBankaiUnlock();
    }

    /**
     * With Bankai already unlocked this becomes a plain Inner World toggle and no trial is
     * spawned. Otherwise an eligible player is moved into the Inner World if not already there,
     * and a trial is spawned unless one of their own EntityInnerSpirit entities is already found
     * near them.
     */
    public static void beginBankaiTrial(ServerPlayer player) {
        ExtendedPlayer props = ExtendedPlayer.get(player);
        if (props.getBankaiUnlock()) {
            if (player.m_9236_().m_46472_().equals(ModDimensions.INNER_WORLD_LEVEL_KEY)) {
                // leaveInnerWorld needs a command source; here it is obtained from the player
                // itself.
                leaveInnerWorld(player.m_20203_(), player);
            } else {
                enterUnlockedInnerWorld(player);
            }
            return;
        }

        // The refusal lists only the numeric requirements and the Shikai condition, not the
        // faction rule.
        if (!isBankaiTrialEligible(props)) {
            player.m_213846_(Component.m_237113_("Bankai trial requires 6000 Spirit, unlocked Shikai, and 8000 Hollow kills."));
            return;
        }

        ServerLevel innerWorld = player.f_8924_.m_129880_(ModDimensions.INNER_WORLD_LEVEL_KEY);
        if (innerWorld == null) {
            player.m_213846_(Component.m_237113_("The Inner World dimension is unavailable."));
            return;
        }

        // A return point is saved only when arriving from outside; a player already inside keeps
        // the one written on their first entry, so leaving still takes them back to where they
        // came from.
        if (!player.m_9236_().m_46472_().equals(ModDimensions.INNER_WORLD_LEVEL_KEY)) {
            CompoundTag data = player.getPersistentData();
            data.m_128359_(INNER_RETURN_DIMENSION, player.m_9236_().m_46472_().m_135782_().toString());
            data.m_128347_(INNER_RETURN_X, player.m_20185_());
            data.m_128347_(INNER_RETURN_Y, player.m_20186_());
            data.m_128347_(INNER_RETURN_Z, player.m_20189_());
            data.m_128350_(INNER_RETURN_YAW, player.m_146908_());
            data.m_128350_(INNER_RETURN_PITCH, player.m_146909_());
            BlockPos arrival = InnerWorldArena.ensureBuilt(innerWorld, player);
            player.m_8999_(innerWorld, arrival.m_123341_() + 0.5, arrival.m_123342_(), arrival.m_123343_() + 0.5,
                    player.m_146908_(), player.m_146909_());
        }

        // Runs after any teleport so the search covers the player's current surroundings in
        // innerWorld, within the 256.0 area derived from the player; any spirit whose belongsTo
        // matches their m_20148_ value blocks a second trial.
        boolean active = innerWorld.m_6443_(EntityInnerSpirit.class,
                player.m_20191_().m_82400_(256.0),
                spirit -> spirit.belongsTo(player.m_20148_())).stream().findFirst().isPresent();
        if (active) {
            player.m_213846_(Component.m_237113_("Your Bankai trial is already active."));
            return;
        }

        EntityInnerSpirit.spawnTrial(player);
        player.m_213846_(Component.m_237113_("Defeat all three forms of your inner self to unlock Bankai."));
    }

    /**
     * Repeats the toggleInnerWorld entry sequence without faction or Spirit checks; within this
     * class it is reached only from beginBankaiTrial when Bankai is unlocked, and it reports
     * through player messages instead of a command source.
     */
    private static void enterUnlockedInnerWorld(ServerPlayer player) {
        ServerLevel innerWorld = player.f_8924_.m_129880_(ModDimensions.INNER_WORLD_LEVEL_KEY);
        if (innerWorld == null) {
            player.m_213846_(Component.m_237113_("The Inner World dimension is unavailable."));
            return;
        }

        CompoundTag data = player.getPersistentData();
        data.m_128359_(INNER_RETURN_DIMENSION, player.m_9236_().m_46472_().m_135782_().toString());
        data.m_128347_(INNER_RETURN_X, player.m_20185_());
        data.m_128347_(INNER_RETURN_Y, player.m_20186_());
        data.m_128347_(INNER_RETURN_Z, player.m_20189_());
        data.m_128350_(INNER_RETURN_YAW, player.m_146908_());
        data.m_128350_(INNER_RETURN_PITCH, player.m_146909_());
        BlockPos arrival = InnerWorldArena.ensureBuilt(innerWorld, player);
        player.m_8999_(innerWorld, arrival.m_123341_() + 0.5, arrival.m_123342_(), arrival.m_123343_() + 0.5,
                player.m_146908_(), player.m_146909_());
        player.m_213846_(Component.m_237113_("You entered your Inner World. Placed blocks and stored items will remain here."));
    }

    /**
     * Starts from the m_129783_ level and switches to the saved dimension only when its key exists
     * and names a loaded level, so an unknown or unloaded dimension falls back instead of failing.
     */
    private static int leaveInnerWorld(CommandSourceStack source, ServerPlayer player) {
        CompoundTag persistentData = player.getPersistentData();
        ServerLevel returnLevel = source.m_81377_().m_129783_();
        if (persistentData.m_128441_(INNER_RETURN_DIMENSION)) {
            // The stored text comes from a level key written by the entry paths, so it parses as a
            // resource location.
            ResourceLocation returnLocation = new ResourceLocation(persistentData.m_128461_(INNER_RETURN_DIMENSION));
            ResourceKey<Level> returnKey = ResourceKey.m_135785_(Registries.f_256858_, returnLocation);
            ServerLevel savedLevel = source.m_81377_().m_129880_(returnKey);
            if (savedLevel != null) {
                returnLevel = savedLevel;
            }
        }

        // Rotation defaults to the current one and is replaced only when the saved coordinates
        // exist.
        double x;
        double y;
        double z;
        float yaw = player.m_146908_();
        float pitch = player.m_146909_();

        // Yaw and pitch are read without their own presence check, relying on entry writing all
        // six keys together.
        if (persistentData.m_128441_(INNER_RETURN_X) && persistentData.m_128441_(INNER_RETURN_Y) && persistentData.m_128441_(INNER_RETURN_Z)) {
            x = persistentData.m_128459_(INNER_RETURN_X);
            y = persistentData.m_128459_(INNER_RETURN_Y);
            z = persistentData.m_128459_(INNER_RETURN_Z);
            yaw = persistentData.m_128457_(INNER_RETURN_YAW);
            pitch = persistentData.m_128457_(INNER_RETURN_PITCH);
        } else {
            // Fallback target: the X and Z of returnLevel's m_220360_ position plus 0.5, and the
            // height of the MOTION_BLOCKING_NO_LEAVES heightmap at that column, so the player
            // lands on top of the surface there.
            x = returnLevel.m_220360_().m_123341_() + 0.5;
            z = returnLevel.m_220360_().m_123343_() + 0.5;
            y = returnLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    returnLevel.m_220360_().m_123341_(),
                    returnLevel.m_220360_().m_123343_());
        }

        // The doubles are reduced to a block position before the safety search, so the saved
        // offset within a block is replaced by the +0.5 centring below.
        BlockPos safeReturn = SafeTeleport.findSafeArrival(returnLevel, BlockPos.m_274561_(x, y, z));
        player.m_8999_(returnLevel, safeReturn.m_123341_() + 0.5, safeReturn.m_123342_(), safeReturn.m_123343_() + 0.5, yaw, pitch);
        player.f_19789_ = 0.0F;
        // Removing the keys ends the trip; a later leave with no new entry would use the surface
        // fallback.
        persistentData.m_128473_(INNER_RETURN_DIMENSION);
        persistentData.m_128473_(INNER_RETURN_X);
        persistentData.m_128473_(INNER_RETURN_Y);
        persistentData.m_128473_(INNER_RETURN_Z);
        persistentData.m_128473_(INNER_RETURN_YAW);
        persistentData.m_128473_(INNER_RETURN_PITCH);
        source.m_288197_(() -> Component.m_237113_("You returned from your Inner World."), false);
        return 1;
    }

    public int makeLieutenant(CommandSourceStack commandSource, int number) {
        return 1;
    }

    /**
     * Only a captain may appoint, and the target must be online, not a captain and not already a
     * lieutenant. setLieutenant records the appointment under the captain's division together with
     * the command source's dimension. The non-captain case returns 1 with plain feedback, while
     * the captain and offline refusals return 0 as errors.
     */
    public static int makeLieutenant(CommandSourceStack commandSource, String username) {
        ServerPlayer player = commandSource.m_230896_();
        BleachWorldSaveData data = BleachWorldSaveData.get(player.m_9236_());
        int captainPos = data.getGoteiData().isCaptain(player);

        if (captainPos == -1) {
            commandSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.captain.make_lieutenant.failed"), false);
            return 1;
        }

        ServerPlayer playerLieu = commandSource.m_81377_().m_6846_().m_11255_(username);
        if (playerLieu != null) {
            if (data.getGoteiData().isCaptain(playerLieu) != -1) {
                commandSource.m_81352_(Component.m_237113_("A Captain cannot also be appointed as a Lieutenant."));
                return 0;
            }

            // isLieutenant follows the isCaptain convention, -1 meaning not a lieutenant of any
            // division.
            int lieutenantPos = data.getGoteiData().isLieutenant(playerLieu);
            if (lieutenantPos != -1) {
                commandSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.captain.make_lieutenant.exists", player, lieutenantPos), false);
            } else {
                data.setLieutenant(captainPos, playerLieu, commandSource.m_81372_().m_46472_());
                commandSource.m_288197_(() -> Component.m_237113_(playerLieu.m_6302_() + " is now Division " + captainPos + "'s Lieutenant and receives a x1.5 combat boost."), false);
                playerLieu.m_213846_(Component.m_237113_("You were appointed Lieutenant of Division " + captainPos + " and receive a x1.5 combat boost."));
            }
        } else {
            commandSource.m_81352_(Component.m_237113_("That player must be online."));
            return 0;
        }

        return 1;
    }

    /**
     * Passing null to setLieutenant empties the caller's division slot; this runs even when no
     * lieutenant was set and sends no message on success.
     */
    public static int removeLieutenant (CommandSourceStack commandSource) {
        ServerPlayer player = commandSource.m_230896_();
        BleachWorldSaveData data = BleachWorldSaveData.get(player.m_9236_());
        int captainPos = data.getGoteiData().isCaptain(player);

        if (captainPos == -1) {
            commandSource.m_288197_(() -> Component.m_237115_("commands.bleachreborn.captain.remove_lieutenant.failed"), false);
            return 1;
        }

        data.setLieutenant(captainPos, null, commandSource.m_81372_().m_46472_());

        return 1;
    }

    /**
     * Checks the held item before changing anything. A blank argument reapplies the name from
     * getNameZanpakuto; otherwise underscores become spaces, because the argument is a single
     * word, so Zangetsu_Blade becomes Zangetsu Blade. The name goes to the capability, to the held
     * stack through m_41714_, and to the stack tag's name entry. Without the capability nothing
     * changes, yet 1 is returned.
     */
    public static int renameZanpakuto(CommandSourceStack commandSource, String zanpakutoName) throws CommandSyntaxException {
        if (commandSource.m_230896_() == null) throw ERROR_NO_PLAYER.create();

        ItemStack item = commandSource.m_230896_().m_21205_();
        if (!(item.m_41720_() instanceof BleachShinigamiItem)) {
            throw ERROR_ZANAPAKUTO.create();
        }

        commandSource.m_230896_().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

            String name;
            if (zanpakutoName.isBlank()) {
                name = props.getNameZanpakuto();
            } else {
                name = zanpakutoName.replace("_", " ");
            }
            props.setName(name);
            item.m_41714_(Component.m_237113_(name));
            // The tag is read again from the main hand; when it is null the name entry is skipped
            // rather than created.
            CompoundTag tag = commandSource.m_230896_().m_21205_().m_41783_();
            if (tag != null) {
                tag.m_128359_("name", name);
            }
            commandSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.rename.success", name), false);


        });

        return 1;
    }

    /**
     * The 0..100 argument becomes a 0.0..1.0 factor, e.g. 40 gives 0.4; the calculateSpeed result
     * is carried out of the lambda through the holder for the feedback. The sync goes only to this
     * player, and a source without a player does nothing yet still returns 1.
     */
    private int playerSpeed(CommandSourceStack commandSource, int value) {
        ServerPlayer player = commandSource.m_230896_();

        if (player != null) {
            AtomicReference<Float> speed = new AtomicReference<>(0f);

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

                props.setSpeedFactor((value / 100f));
                speed.set(props.calculateSpeed());

            });
            PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            commandSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.speed.success", speed), false);
        }
        return 1;
    }

    /**
     * Same pattern as playerSpeed for jumping: 75 becomes a factor of 0.75 through setJumpFactor,
     * and calculateJump supplies the reported value.
     */
    private int playerJump(CommandSourceStack commandSource, int value) {
        ServerPlayer player = commandSource.m_230896_();

        if (player != null) {
            AtomicReference<Float> jump = new AtomicReference<>(0f);

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

                props.setJumpFactor((value / 100f));
                jump.set(props.calculateJump());
            });
            PacketDispatcher.sendTo(new ClientSyncMessage(player), player);
            commandSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.jump.success", jump), false);
        }
        return 1;
    }

    /**
     * m_81375_ is the call that can throw, ending the command for a source without a player.
     * Unlike speed and jump, the sync goes through sendTracking rather than sendTo.
     */
    private static int setGender(CommandSourceStack commandSource, boolean female) throws CommandSyntaxException {
        ServerPlayer player = commandSource.m_81375_();

        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            props.setFemaleBody(female);
        });

        PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
        commandSource.m_288197_(() -> Component.m_237113_("Body set to " + (female ? "Female" : "Male")), false);
        return 1;
    }

    /**
     * Each type flips one capability flag and then sends a sync. The shared message at the end
     * reports enabled, which starts as OFF and is changed only by the HOLLOW and THREE_DIMENSION
     * branches, so HOLLOW_SKIN leaves it at OFF.
     */
    private static int toggle(CommandSourceStack commandSource, BleachToggleType type) {
        AtomicReference<String> enabled = new AtomicReference<>("OFF");
        ServerPlayer player = commandSource.m_230896_();
        if (type.equals(BleachToggleType.HOLLOW)) {
            AtomicBoolean render = new AtomicBoolean(false);

            // The holder lets the lambda hand the flag state back for the ON/OFF text.
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

                props.setRenderHollow(!props.isRenderHollow());
                render.set(!props.isRenderHollow());
            });

            PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);

            if (render.get()) {
                enabled.set("ON");
            } else {
                enabled.set("OFF");
            }

            commandSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.toggle.hollow.success", enabled), true);
        } else if (type.equals(BleachToggleType.HOLLOW_SKIN)) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                props.setUseHollowSkin(!props.isUseHollowSkin());
            });

            PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
        } else if (type.equals(BleachToggleType.THREE_DIMENSION)) {
            // The ToggleModelSyncMessage is sent inside the lambda, so it goes out only when the
            // capability is present, and only to this player.
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                boolean is3D = !props.getIs3D();
                props.set3D(is3D);
                PacketDispatcher.sendTo(new ToggleModelSyncMessage(player, is3D), player);

                if (is3D) {
                    enabled.set("OFF");
                } else {
                    enabled.set("ON");
                }
            });
        }

        commandSource.m_288197_(() -> Component.m_237110_("commands.bleachreborn.toggle.model.success", enabled.get()), true);
        return 1;


    }

}
