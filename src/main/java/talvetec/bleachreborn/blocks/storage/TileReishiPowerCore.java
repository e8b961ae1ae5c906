/*
 * Stores energy in two pools, an internal counter and an optional installed battery item, and
 * pushes it to neighbours of a network on each server tick. The nested storage class serves every
 * receive and extract from the battery first and then the counter. The public methods and the
 * energy capability all use that one instance. serverTick checks with a simulated extract, then
 * commits only what targets accepted, up to a per-tick cap.
 */
package talvetec.bleachreborn.blocks.storage;

import talvetec.bleachreborn.init.ModEntityBlocks;
import talvetec.bleachreborn.items.storage.ItemSoulBattery;
import talvetec.bleachreborn.storage.ReishiNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TileReishiPowerCore extends BlockEntity {
    /**
     * Serves as the internal counter's limit and as the room counted for any installed battery, so
     * the reported maximum with a battery is 8,640,000.
     */
    public static final int CAPACITY = 4320000;
    /**
     * Caps the total pushed in one serverTick call, and is also the internal counter's per-call
     * extract limit.
     */
    private static final int MAX_NETWORK_OUTPUT = 2000;

    private ItemStack installedBattery = ItemStack.f_41583_;
    private final CoreEnergyStorage energy = new CoreEnergyStorage();
    /**
     * Kept in a field so invalidateCaps can invalidate it and reviveCaps can replace it, since an
     * invalidated LazyOptional stays invalid.
     */
    private LazyOptional<IEnergyStorage> energyCap = LazyOptional.of(() -> energy);

    public TileReishiPowerCore(BlockPos pos, BlockState state) {
        super(ModEntityBlocks.REISHI_POWER_CORE.get(), pos, state);
    }

    public int receiveEnergy(int amount, boolean simulate) {
        return energy.receiveEnergy(amount, simulate);
    }

    public int extractEnergy(int amount, boolean simulate) {
        return energy.extractEnergy(amount, simulate);
    }

    public int getEnergyStored() {
        return energy.getEnergyStored();
    }

    public int getEnergyCapacity() {
        return energy.getMaxEnergyStored();
    }

    public boolean hasInstalledBattery() {
        return !installedBattery.m_41619_();
    }

    public ItemStack getInstalledBattery() {
        return installedBattery.m_41777_();
    }

    /**
     * Returns the battery installed before the swap, which is empty when there was none, so the
     * caller can give it back.
     */
    public ItemStack swapBattery(ItemStack replacement) {
        ItemStack previous = installedBattery.m_41777_();
        installedBattery = replacement.m_41777_();
        installedBattery.m_41764_(installedBattery.m_41619_() ? 0 : 1);
        m_6596_();
        return previous;
    }

    public ItemStack ejectBattery() {
        ItemStack previous = installedBattery.m_41777_();
        installedBattery = ItemStack.f_41583_;
        m_6596_();
        return previous;
    }

    /**
     * Visits the six neighbours of each position the network returns. It skips neighbours that are
     * network nodes or lack a receiving energy capability, and asks for that capability on the
     * side facing the node.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, TileReishiPowerCore core) {
        if (core.energy.getEnergyStored() <= 0) {
            return;
        }

        int sent = 0;
        for (BlockPos node : ReishiNetwork.findNetworkPositions(level, pos)) {
            for (Direction direction : Direction.values()) {
                // Checked before each neighbour, so the tick ends once the budget is spent or both
                // pools are drained.
                if (sent >= MAX_NETWORK_OUTPUT || core.energy.getEnergyStored() <= 0) {
                    return;
                }

                BlockPos targetPos = node.m_121945_(direction);
                if (ReishiNetwork.isNetworkNode(level.m_8055_(targetPos).m_60734_())) {
                    continue;
                }

                BlockEntity target = level.m_7702_(targetPos);
                if (target == null) {
                    continue;
                }

                IEnergyStorage targetEnergy = target.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).orElse(null);
                if (targetEnergy == null || !targetEnergy.canReceive()) {
                    continue;
                }

                // The simulated extract limits the offer to what the pools can give; with 1500
                // already sent, at most 500 is offered.
                int available = Math.min(MAX_NETWORK_OUTPUT - sent, core.energy.extractEnergy(MAX_NETWORK_OUTPUT - sent, true));
                int accepted = targetEnergy.receiveEnergy(available, false);
                if (accepted > 0) {
                    // Only the amount the target accepted is taken, so a partial receive loses
                    // nothing.
                    core.energy.extractEnergy(accepted, false);
                    sent += accepted;
                }
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Only the internal counter is written, not getEnergyStored, which also counts the
        // battery's charge.
        tag.m_128405_("Energy", energy.getInternalEnergy());
        if (!installedBattery.m_41619_()) {
            tag.m_128365_("InstalledBattery", installedBattery.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        installedBattery = tag.m_128441_("InstalledBattery")
                ? ItemStack.m_41712_(tag.m_128469_("InstalledBattery"))
                : ItemStack.f_41583_;
        // setEnergy clamps the value to the range 0 to the internal capacity, so a bad tag can
        // neither overfill nor go negative.
        energy.setEnergy(tag.m_128451_("Energy"));
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        if (capability == ForgeCapabilities.ENERGY) {
            return energyCap.cast();
        }
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        energyCap.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        energyCap = LazyOptional.of(() -> energy);
    }

    /**
     * An inner class so it can read the tile's installedBattery; inside it, energy and capacity
     * mean the inherited counters, not the outer field.
     */
    private class CoreEnergyStorage extends EnergyStorage {
        CoreEnergyStorage() {
            super(CAPACITY, CAPACITY, MAX_NETWORK_OUTPUT);
        }

        int getInternalEnergy() {
            return energy;
        }

        void setEnergy(int value) {
            this.energy = Math.max(0, Math.min(capacity, value));
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            int accepted = 0;
            // The battery fills first and the counter gets the rest: with 500 room left in the
            // battery, a 2000 offer puts 500 there and passes 1500 on.
            if (!installedBattery.m_41619_()) {
                int batteryRoom = CAPACITY - ItemSoulBattery.getEnergy(installedBattery);
                int batteryAccepted = Math.min(Math.max(0, maxReceive), batteryRoom);
                if (!simulate && batteryAccepted > 0) {
                    ItemSoulBattery.addEnergy(installedBattery, batteryAccepted);
                }
                accepted += batteryAccepted;
            }
            accepted += super.receiveEnergy(maxReceive - accepted, simulate);
            if (accepted > 0 && !simulate) {
                m_6596_();
            }
            return accepted;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            int extracted = 0;
            // The battery is drained first with no per-call cap, while the superclass limits the
            // counter's share to 2000 per call.
            if (!installedBattery.m_41619_()) {
                int batteryExtracted = Math.min(Math.max(0, maxExtract), ItemSoulBattery.getEnergy(installedBattery));
                if (!simulate && batteryExtracted > 0) {
                    ItemSoulBattery.extractEnergy(installedBattery, batteryExtracted);
                }
                extracted += batteryExtracted;
            }
            extracted += super.extractEnergy(maxExtract - extracted, simulate);
            if (extracted > 0 && !simulate) {
                m_6596_();
            }
            return extracted;
        }

        @Override
        public int getEnergyStored() {
            return energy + (installedBattery.m_41619_() ? 0 : ItemSoulBattery.getEnergy(installedBattery));
        }

        @Override
        public int getMaxEnergyStored() {
            // A battery adds a fixed CAPACITY of room, the same room receiveEnergy assumes for it.
            return capacity + (installedBattery.m_41619_() ? 0 : CAPACITY);
        }
    }
}
