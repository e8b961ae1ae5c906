/*
 * Finds what is connected to a position by breadth-first search over the six face neighbours,
 * following only blocks accepted by isNetworkNode and stopping after MAX_NETWORK_NODES visited
 * positions. Storage cores, positions and power cores are gathered by searching again on every
 * call, with nothing cached; the energy helpers total and drain the power cores in the order the
 * search found them.
 */
package talvetec.bleachreborn.storage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import talvetec.bleachreborn.blocks.entity.TileReishiStorageCore;
import talvetec.bleachreborn.blocks.storage.TileReishiPowerCore;
import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class ReishiNetwork {

    /**
     * The cap counts visited positions, so in a larger network the positions farthest in
     * breadth-first order are left out.
     */
    private static final int MAX_NETWORK_NODES = 1024;

    private ReishiNetwork() {
    }

    public static List<TileReishiStorageCore> findStorageCores(Level level, BlockPos origin) {
        List<TileReishiStorageCore> cores = new ArrayList<>();
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();

        open.add(origin.m_7949_());

        while (!open.isEmpty() && visited.size() < MAX_NETWORK_NODES) {
            BlockPos current = open.removeFirst();
            // A position can be queued twice before it is dequeued, because the check at enqueue
            // time only sees visited positions; this add skips the repeat.
            if (!visited.add(current)) {
                continue;
            }

            Block currentBlock = level.m_8055_(current).m_60734_();
            // The origin is accepted even when its own block is not a network node, so the search
            // can start from a block beside a cable; findNetworkPositions makes no such exception.
            if (!current.equals(origin) && !isNetworkNode(currentBlock)) {
                continue;
            }

            if (level.m_7702_(current) instanceof TileReishiStorageCore core) {
                cores.add(core);
            }

            for (Direction direction : Direction.values()) {
                BlockPos next = current.m_121945_(direction);
                if (visited.contains(next)) {
                    continue;
                }

                Block nextBlock = level.m_8055_(next).m_60734_();
                if (isNetworkNode(nextBlock)) {
                    open.addLast(next.m_7949_());
                }
            }
        }

        return cores;
    }

    public static List<BlockPos> findNetworkPositions(Level level, BlockPos origin) {
        List<BlockPos> positions = new ArrayList<>();
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();

        open.add(origin.m_7949_());

        while (!open.isEmpty() && visited.size() < MAX_NETWORK_NODES) {
            BlockPos current = open.removeFirst();
            if (!visited.add(current)) {
                continue;
            }

            Block currentBlock = level.m_8055_(current).m_60734_();
            // Here an origin that is not a node ends the search at once and yields an empty list.
            if (!isNetworkNode(currentBlock)) {
                continue;
            }

            positions.add(current.m_7949_());

            for (Direction direction : Direction.values()) {
                BlockPos next = current.m_121945_(direction);
                if (visited.contains(next)) {
                    continue;
                }

                Block nextBlock = level.m_8055_(next).m_60734_();
                if (isNetworkNode(nextBlock)) {
                    open.addLast(next.m_7949_());
                }
            }
        }

        return positions;
    }

    public static List<TileReishiPowerCore> findPowerCores(Level level, BlockPos origin) {
        List<TileReishiPowerCore> cores = new ArrayList<>();

        // Built on findNetworkPositions, so power cores share its cap and need a node at the
        // origin.
        for (BlockPos pos : findNetworkPositions(level, origin)) {
            if (level.m_7702_(pos) instanceof TileReishiPowerCore core) {
                cores.add(core);
            }
        }

        return cores;
    }

    public static boolean consumeNetworkEnergy(Level level, BlockPos origin, int amount) {
        List<TileReishiPowerCore> cores = findPowerCores(level, origin);
        // Summed as a long so that large stores do not overflow before the comparison.
        long available = cores.stream().mapToLong(TileReishiPowerCore::getEnergyStored).sum();
        if (available < amount) {
            return false;
        }

        int remaining = amount;
        // Example: amount 150 with cores holding 100 then 80: the first extract yields 100,
        // leaving 50, the second yields 50 and true is returned, with 30 left in the second core.
        for (TileReishiPowerCore core : cores) {
            remaining -= core.extractEnergy(remaining, false);
            if (remaining <= 0) {
                return true;
            }
        }

        return false;
    }

    public static int getNetworkEnergy(Level level, BlockPos origin) {
        long total = findPowerCores(level, origin).stream()
                .mapToLong(TileReishiPowerCore::getEnergyStored)
                .sum();

        // A total above Integer.MAX_VALUE is clamped rather than wrapped.
        return (int) Math.min(Integer.MAX_VALUE, total);
    }

    public static int totalSlots(List<TileReishiStorageCore> cores) {
        // Slots are counted in list order, the same order in which ReishiNetworkContainer.findSlot
        // lays the cores out.
        return cores.stream().mapToInt(TileReishiStorageCore::getUnlockedSlotCount).sum();
    }

    public static boolean isNetworkNode(Block block) {
        // Membership is by block identity, so a block missing from this list breaks the path even
        // when it sits between nodes.
        return block == ModBlocks.REISHI_STORAGE_CORE.get()
                || block == ModBlocks.REISHI_CABLE.get()
                || block == ModBlocks.REISHI_CRAFTING_TERMINAL.get()
                || block == ModBlocks.REISHI_IMPORT_BUS.get()
                || block == ModBlocks.REISHI_EXPORT_BUS.get()
                || block == ModBlocks.REISHI_POWER_CORE.get()
                || block == ModBlocks.BASE_TERMINAL.get();
    }
}
