// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla commands the host offers: /give PLAYER ITEM [COUNT], /summon ENTITY [X Y Z],
 * /gamemode MODE [PLAYER], /tp [PLAYERS] X Y Z and /setblock X Y Z BLOCK.
 */
public final class VanillaCommands {
    private static final DynamicCommandExceptionType UNKNOWN_ITEM = new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown item '" + id + "'"));
    private static final DynamicCommandExceptionType UNKNOWN_ENTITY = new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown entity '" + id + "'"));
    private static final DynamicCommandExceptionType UNKNOWN_BLOCK = new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown block type '" + id + "'"));

    /** A namespaced id, as far as the next space. */
    public static final ArgumentType<ResourceLocation> ID = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        ResourceLocation id = ResourceLocation.m_135820_(reader.getString().substring(start, reader.getCursor()));
        if (id == null) throw new CommandSyntaxException(new LiteralMessage("Invalid id"), reader.getString(), start);
        return id;
    };

    /** An item as /give reads it: a namespaced id, then optionally its tag in SNBT (bleachreborn:skill_item{bleachid:2.1f}). */
    private record ItemInput(ResourceLocation id, net.minecraft.nbt.CompoundTag tag) { }

    private static final ArgumentType<ItemInput> ITEM = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ' && reader.peek() != '{') reader.skip();
        ResourceLocation id = ResourceLocation.m_135820_(reader.getString().substring(start, reader.getCursor()));
        if (id == null) throw new CommandSyntaxException(new LiteralMessage("Invalid id"), reader.getString(), start);
        net.minecraft.nbt.CompoundTag tag = reader.canRead() && reader.peek() == '{' ? new net.minecraft.nbt.TagParser(reader).readStruct() : null;
        return new ItemInput(id, tag);
    };

    /** A coordinate: a number, or ~ with an optional offset from the source's position. */
    private record Coordinate(boolean relative, double value) {
        double resolve(double origin) { return relative ? origin + value : value; }
    }

    private static final ArgumentType<Coordinate> COORDINATE = reader -> {
        boolean relative = reader.canRead() && reader.peek() == '~';
        if (relative) reader.skip();
        // Only plain numbers and ~ are read, and a whole number stays as written. The game's vec3
        // argument also takes ^ local coordinates and centres a whole x or z on its block. So /tp
        // 10 64 10 lands at 10.5, 64, 10.5 in the game but at 10, 64, 10 here.
        double value = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
        return new Coordinate(relative, value);
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("give").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("item", ITEM)
                                .executes(c -> give(c, 1))
                                .then(Commands.m_82129_("count", IntegerArgumentType.integer(1))
                                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
        // Any word is accepted and handed to GameType's name lookup; the game registers one
        // literal per game mode instead, so a misspelt mode is a parse error there.
        dispatcher.register(Commands.m_82127_("gamemode").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("gamemode", com.mojang.brigadier.arguments.StringArgumentType.word())
                        .executes(c -> gamemode(c, java.util.List.of(c.getSource().m_81375_())))
                        .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                                .executes(c -> gamemode(c, EntityArgument.m_91477_(c, "target"))))));
        // Only players can be targets and only the coordinate forms exist; the game's /tp also
        // moves any entity and takes an entity destination, a rotation or facing.
        dispatcher.register(Commands.m_82127_("tp").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("x", COORDINATE).then(Commands.m_82129_("y", COORDINATE).then(Commands.m_82129_("z", COORDINATE)
                        .executes(c -> teleport(c, java.util.List.of(c.getSource().m_81375_()))))))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("x", COORDINATE).then(Commands.m_82129_("y", COORDINATE).then(Commands.m_82129_("z", COORDINATE)
                                .executes(c -> teleport(c, EntityArgument.m_91477_(c, "targets"))))))));
        // Only the block's id is read, giving its default state, and there is no destroy, keep or
        // replace mode; the game also takes block state properties and NBT.
        dispatcher.register(Commands.m_82127_("setblock").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("x", COORDINATE).then(Commands.m_82129_("y", COORDINATE).then(Commands.m_82129_("z", COORDINATE)
                        .then(Commands.m_82129_("block", ID).executes(VanillaCommands::setblock))))));
        dispatcher.register(Commands.m_82127_("summon").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("entity", ID)
                        .executes(c -> summon(c, c.getSource().m_81371_()))
                        .then(Commands.m_82129_("x", COORDINATE).then(Commands.m_82129_("y", COORDINATE).then(Commands.m_82129_("z", COORDINATE)
                                .executes(c -> {
                                    Vec3 o = c.getSource().m_81371_();
                                    return summon(c, new Vec3(c.getArgument("x", Coordinate.class).resolve(o.f_82479_),
                                            c.getArgument("y", Coordinate.class).resolve(o.f_82480_), c.getArgument("z", Coordinate.class).resolve(o.f_82481_)));
                                }))))));
    }

    /** the position the three coordinates x, y and z name, ~ counting from the source's position */
    private static Vec3 position(CommandContext<CommandSourceStack> c) {
        Vec3 o = c.getSource().m_81371_();
        return new Vec3(c.getArgument("x", Coordinate.class).resolve(o.f_82479_), c.getArgument("y", Coordinate.class).resolve(o.f_82480_), c.getArgument("z", Coordinate.class).resolve(o.f_82481_));
    }

    /** teleports each target to the position, in the source's level, keeping its facing */
    private static int teleport(CommandContext<CommandSourceStack> c, java.util.Collection<ServerPlayer> targets) {
        Vec3 to = position(c);
        for (ServerPlayer player : targets) {
            player.m_8999_(c.getSource().m_81372_(), to.f_82479_, to.f_82480_, to.f_82481_, player.m_146908_(), player.m_146909_());
            c.getSource().m_288197_(() -> Component.m_237113_(String.format(java.util.Locale.ROOT, "Teleported %s to %f, %f, %f", player.m_36316_().getName(), to.f_82479_, to.f_82480_, to.f_82481_)), true);
        }
        return targets.size();
    }

    /** sets the block (its default state) at the position, as the game's setblock does with flag 2 */
    private static int setblock(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument("block", ResourceLocation.class);
        net.minecraft.world.level.block.Block block = ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) throw UNKNOWN_BLOCK.create(id);
        net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.m_274446_(position(c));
        if (!c.getSource().m_81372_().m_7731_(pos, block.m_49966_(), 2)) throw new CommandSyntaxException(new LiteralMessage("Could not set the block"), c.getInput(), 0);
        c.getSource().m_288197_(() -> Component.m_237113_("Changed the block at " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_()), true);
        return 1;
    }

    /** the game mode of each target; the client's player list learns it too, as the game's player info update tells it */
    private static int gamemode(CommandContext<CommandSourceStack> c, java.util.Collection<ServerPlayer> targets) {
        net.minecraft.world.level.GameType type = net.minecraft.world.level.GameType.m_46402_(c.getArgument("gamemode", String.class));
        for (ServerPlayer player : targets) {
            player.m_143403_(type);
            net.minecraft.client.multiplayer.PlayerInfo info = net.minecraft.client.Minecraft.m_91087_().m_91403_().m_104949_(player.m_20148_());
            if (info != null) info.setGameMode(type);
            c.getSource().m_288197_(() -> Component.m_237113_("Set " + player.m_36316_().getName() + "'s game mode to " + type.m_151500_().getString()), true);
        }
        return targets.size();
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        ItemInput input = c.getArgument("item", ItemInput.class);
        ResourceLocation id = input.id();
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw UNKNOWN_ITEM.create(id);
        int given = 0;
        for (ServerPlayer player : EntityArgument.m_91477_(c, "targets")) {
            // Any count of at least 1 is given here, while the game refuses a count above 100 full
            // stacks of the item.
            int left = count;
            while (left > 0) {
                int n = Math.min(left, item.m_41459_());
                ItemStack stack = new ItemStack(item, n);
                if (input.tag() != null) stack.m_41751_(input.tag().m_6426_());
                if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
                left -= n;
            }
            given++;
            String text = "Gave " + count + " [" + new ItemStack(item).m_41786_().getString() + "] to " + player.m_36316_().getName();
            c.getSource().m_288197_(() -> Component.m_237113_(text), true);
        }
        return given;
    }

    /**
     * This takes no NBT argument and does not check that the position is inside the spawnable
     * bounds, unlike the game's /summon.
     */
    private static int summon(CommandContext<CommandSourceStack> c, Vec3 pos) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument("entity", ResourceLocation.class);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) throw UNKNOWN_ENTITY.create(id);
        ServerLevel level = c.getSource().m_81372_();
        Entity entity = type.m_20615_(level);
        if (entity == null) throw UNKNOWN_ENTITY.create(id);
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, entity.m_146908_(), 0.0F);
        if (entity instanceof Mob mob) {
            var difficulty = level.m_6436_(entity.m_20183_());
            MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, level, pos.f_82479_, pos.f_82480_, pos.f_82481_, difficulty, MobSpawnType.COMMAND, null, null, null);
            MinecraftForge.EVENT_BUS.post(event);
            if (event.isSpawnCancelled()) return 0;
            mob.m_6518_(level, event.getDifficulty(), MobSpawnType.COMMAND, event.getSpawnData(), null);
        }
        level.m_7967_(entity);
        c.getSource().m_288197_(() -> Component.m_237113_("Summoned new " + entity.m_7755_().getString()), true);
        return 1;
    }
}
