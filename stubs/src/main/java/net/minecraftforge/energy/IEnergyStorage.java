// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** adds up to maxReceive; returns how much was (or would be) taken in */
    int receiveEnergy(int maxReceive, boolean simulate);

    /** takes up to maxExtract; returns how much was (or would be) taken out */
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
