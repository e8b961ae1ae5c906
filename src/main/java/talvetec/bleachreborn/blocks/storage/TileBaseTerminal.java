/*
 * Keeps a base's owner, trusted players, public-access flag and chunk claims, and powers its
 * protection from the Reishi network. serverTick runs once a second and tries to take a cost that
 * scales with the number of claimed chunks; success refills a grace timer and failure drains it,
 * and isProtectionActive reads both. Claims are stored as packed chunk keys that always include
 * the terminal's own chunk. The terminal is registered with ReishiBaseClaims on load and on first
 * ownership, and unregistered on removal. Owner-only edits answer the acting player with a chat
 * message.
 */
package talvetec.bleachreborn.blocks.storage;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import talvetec.bleachreborn.ServerConfig;
import talvetec.bleachreborn.init.ModEntityBlocks;
import talvetec.bleachreborn.storage.ReishiBaseClaims;
import talvetec.bleachreborn.storage.ReishiNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileBaseTerminal extends BlockEntity {
    /**
     * Claims can be edited only within this many chunks of the terminal's chunk on each axis, so a
     * radius of 7 gives a map 15 chunks wide (7+1+7).
     */
    public static final int CLAIM_MAP_RADIUS = 7;
    public static final int CLAIM_MAP_SIZE = CLAIM_MAP_RADIUS * 2 + 1;

    /**
     * Stays null until the first setOwner call, and while it is null isOwner is false for every
     * player, so no one can edit claims or permissions.
     */
    private UUID owner;
    private String ownerName = "";
    private final Set<UUID> trustedPlayers = new HashSet<>();
    private boolean publicAccess;
    /**
     * Ticks of protection left after power is lost. Each powered pass refills it to the configured
     * seconds times 20, and each unpowered pass lowers it by 20.
     */
    private int graceTicks;
    /**
     * getNetworkEnergy refreshes this only when a server-side level is attached; otherwise the
     * stored value is returned.
     */
    private int cachedEnergy;
    private boolean networkPowered;
    /**
     * Chunk positions packed into longs by ChunkPos. ensureCenterClaim adds the terminal's own
     * chunk back whenever claims are counted, queried, edited or loaded.
     */
    private final Set<Long> claimedChunks = new HashSet<>();

    public TileBaseTerminal(BlockPos pos, BlockState state) {
        super((BlockEntityType) ModEntityBlocks.BASE_TERMINAL.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state,
                                  TileBaseTerminal terminal) {
        // Runs once every 20 ticks of level time, which is why rate is a per-second cost and grace
        // drops by 20.
        if (level.m_46467_() % 20L != 0L)
            return;

        int rate = terminal.getEnergyRate();
        terminal.cachedEnergy = ReishiNetwork.getNetworkEnergy(level, pos);
        // The balance check comes first so energy is consumed only when the network appears able
        // to pay, and power counts only if the consume also succeeds.
        terminal.networkPowered = terminal.cachedEnergy >= rate
                && ReishiNetwork.consumeNetworkEnergy(level, pos, rate);

        if (terminal.networkPowered) {
            // Keeps the cache in step with the energy just spent without a second network read;
            // for example, 100 cached at a rate of 15 leaves 85.
            terminal.cachedEnergy = Math.max(0, terminal.cachedEnergy - rate);
            terminal.graceTicks = ServerConfig.INSTANCE
                    .BASE_TERMINAL_GRACE_SECONDS.get() * 20;
        } else {
            // Clamped at zero. With 30 configured seconds, protection lasts 30 unpowered passes.
            terminal.graceTicks = Math.max(0, terminal.graceTicks - 20);
        }

        // Marked changed every pass so the saved graceTicks stays current.
        terminal.m_6596_();
    }

    public void setOwner(Player player) {
        // Ownership is set once and never transferred.
        if (owner != null)
            return;
        owner = player.m_20148_();
        ownerName = player.m_36316_().getName();
        m_6596_();
        // onLoad also registers this terminal, so register may be called twice for the same
        // terminal.
        ReishiBaseClaims.register(this);
    }

    public boolean isOwner(Player player) {
        return owner != null && owner.equals(player.m_20148_());
    }

    public boolean isAllowed(Player player) {
        // Allows creative-mode players, the owner, anyone while public access is on, and trusted
        // players matched by UUID, checked in that order.
        return player.m_7500_() || isOwner(player) || publicAccess
                || trustedPlayers.contains(player.m_20148_());
    }

    public boolean isProtectionActive() {
        return networkPowered || graceTicks > 0;
    }

    public int getNetworkEnergy() {
        if (f_58857_ != null && !f_58857_.f_46443_)
            cachedEnergy = ReishiNetwork.getNetworkEnergy(f_58857_, f_58858_);
        return cachedEnergy;
    }

    public int getRuntimeSeconds() {
        int rate = getEnergyRate();
        // Gives the whole seconds the current energy would last at the current drain, and 0 when
        // the rate is zero or negative; for example, 100 energy at 15 per second gives 6.
        return rate <= 0 ? 0 : getNetworkEnergy() / rate;
    }

    public int getEnergyRate() {
        // Computed in long and capped at Integer.MAX_VALUE so a large config value times many
        // chunks cannot overflow. Example: 5 per chunk with 3 chunks is 15 per second.
        long rate = (long) ServerConfig.INSTANCE
                .BASE_TERMINAL_ENERGY_PER_SECOND.get()
                * Math.max(1, getClaimedChunkCount());
        return (int) Math.min(Integer.MAX_VALUE, rate);
    }

    public int getClaimedChunkCount() {
        // Because the center is ensured first, the count is never below 1.
        ensureCenterClaim();
        return claimedChunks.size();
    }

    public boolean claimsChunk(int chunkX, int chunkZ) {
        ensureCenterClaim();
        return claimedChunks.contains(ChunkPos.m_45589_(chunkX, chunkZ));
    }

    public boolean isRelativeChunkClaimed(int relativeX, int relativeZ) {
        ChunkPos center = new ChunkPos(f_58858_);
        return claimsChunk(center.f_45578_ + relativeX,
                center.f_45579_ + relativeZ);
    }

    public void toggleChunkClaim(ServerPlayer actor,
                                 int relativeX, int relativeZ) {
        if (!isOwner(actor)) {
            actor.m_213846_(Component.m_237113_(
                    "Only the Base Terminal owner can edit claims."));
            return;
        }

        // Offsets outside the editable square are ignored without a message.
        if (Math.abs(relativeX) > CLAIM_MAP_RADIUS
                || Math.abs(relativeZ) > CLAIM_MAP_RADIUS)
            return;

        ensureCenterClaim();
        ChunkPos center = new ChunkPos(f_58858_);
        int chunkX = center.f_45578_ + relativeX;
        int chunkZ = center.f_45579_ + relativeZ;
        long key = ChunkPos.m_45589_(chunkX, chunkZ);

        // Refusing the center before the toggle logic means the terminal's chunk can never be
        // unclaimed.
        if (relativeX == 0 && relativeZ == 0) {
            actor.m_213846_(Component.m_237113_(
                    "The Base Terminal chunk must remain claimed."));
            return;
        }

        // An existing claim is removed without the neighbour or other-base checks.
        if (claimedChunks.contains(key)) {
            claimedChunks.remove(key);
            m_6596_();
            actor.m_213846_(Component.m_237113_("Unclaimed chunk "
                    + chunkX + ", " + chunkZ + ". Power drain: "
                    + getEnergyRate() + "/sec."));
            return;
        }

        // Only the four side neighbours count, so a chunk touching a claim only diagonally is
        // refused.
        if (!hasClaimedNeighbor(chunkX, chunkZ)) {
            actor.m_213846_(Component.m_237113_(
                    "New claims must touch one of your claimed chunks."));
            return;
        }

        // With no level attached, the cross-base check is skipped.
        if (f_58857_ != null
                && ReishiBaseClaims.isClaimedByAnother(
                f_58857_, chunkX, chunkZ, this)) {
            actor.m_213846_(Component.m_237113_(
                    "That chunk is already claimed by another base."));
            return;
        }

        claimedChunks.add(key);
        m_6596_();
        actor.m_213846_(Component.m_237113_("Claimed chunk "
                + chunkX + ", " + chunkZ + ". Power drain: "
                + getEnergyRate() + "/sec."));
    }

    private boolean hasClaimedNeighbor(int chunkX, int chunkZ) {
        // Each claimsChunk call re-adds the center chunk, so the terminal's own chunk always
        // counts as a neighbour.
        return claimsChunk(chunkX + 1, chunkZ)
                || claimsChunk(chunkX - 1, chunkZ)
                || claimsChunk(chunkX, chunkZ + 1)
                || claimsChunk(chunkX, chunkZ - 1);
    }

    private void ensureCenterClaim() {
        // Block coordinates are turned into chunk coordinates before packing, which gives the same
        // key as new ChunkPos(f_58858_); being a set add, repeat calls change nothing.
        claimedChunks.add(ChunkPos.m_45589_(
                SectionPos.m_123171_(f_58858_.m_123341_()),
                SectionPos.m_123171_(f_58858_.m_123343_())));
    }

    public int getGraceSeconds() {
        // Rounds up to whole seconds: 21 ticks gives 2, 20 gives 1 and 0 gives 0.
        return (graceTicks + 19) / 20;
    }

    public String getOwnerName() {
        return ownerName.isBlank() ? "Unclaimed" : ownerName;
    }

    public UUID getOwnerId() {
        return owner;
    }

    public boolean isPublicAccess() {
        return publicAccess;
    }

    public void togglePublicAccess(ServerPlayer actor) {
        if (!isOwner(actor)) {
            actor.m_213846_(Component.m_237113_(
                    "Only the Base Terminal owner can change permissions."));
            return;
        }
        publicAccess = !publicAccess;
        m_6596_();
        actor.m_213846_(Component.m_237113_("Base access is now "
                + (publicAccess ? "PUBLIC." : "OWNER/TRUSTED ONLY.")));
    }

    public void changeTrustedPlayer(ServerPlayer actor,
                                    String name, boolean add) {
        if (!isOwner(actor)) {
            actor.m_213846_(Component.m_237113_(
                    "Only the Base Terminal owner can change permissions."));
            return;
        }
        // Only online players can be found, and the name is trimmed first.
        ServerPlayer target = actor.f_8924_.m_6846_().m_11255_(name.trim());
        if (target == null) {
            actor.m_213846_(Component.m_237113_("That player must be online "
                    + "to change their base access."));
            return;
        }
        // The owner is never put in the trusted set because isOwner already grants access.
        if (target.m_20148_().equals(owner)) {
            actor.m_213846_(Component.m_237113_("The owner already has access."));
            return;
        }
        if (add) {
            trustedPlayers.add(target.m_20148_());
            actor.m_213846_(Component.m_237113_(target.m_36316_().getName()
                    + " can now use, build, and loot in this base."));
        } else {
            trustedPlayers.remove(target.m_20148_());
            actor.m_213846_(Component.m_237113_(target.m_36316_().getName()
                    + " no longer has base access."));
        }
        m_6596_();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        ensureCenterClaim();
        ReishiBaseClaims.register(this);
    }

    @Override
    public void m_7651_() {
        ReishiBaseClaims.unregister(this);
        super.m_7651_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Owner is written only when set, so the presence check on load restores null for an
        // unowned terminal.
        if (owner != null)
            tag.m_128362_("Owner", owner);
        tag.m_128359_("OwnerName", ownerName);
        tag.m_128379_("PublicAccess", publicAccess);
        tag.m_128405_("GraceTicks", graceTicks);
        tag.m_128388_("ClaimedChunks", claimedChunks.stream()
                .mapToLong(Long::longValue).toArray());
        ListTag trusted = new ListTag();
        trustedPlayers.forEach(uuid -> trusted.add(
                StringTag.m_129297_(uuid.toString())));
        tag.m_128365_("TrustedPlayers", trusted);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        ownerName = tag.m_128461_("OwnerName");
        publicAccess = tag.m_128471_("PublicAccess");
        graceTicks = tag.m_128451_("GraceTicks");
        // Both sets are cleared before filling, so a load replaces the previous state instead of
        // merging with it.
        claimedChunks.clear();
        for (long chunk : tag.m_128467_("ClaimedChunks"))
            claimedChunks.add(chunk);
        ensureCenterClaim();
        trustedPlayers.clear();
        for (Tag entry : tag.m_128437_("TrustedPlayers",
                Tag.TAG_STRING)) {
            // An entry that is not a valid UUID string is dropped on its own without failing the
            // load.
            try {
                trustedPlayers.add(UUID.fromString(entry.m_7916_()));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
