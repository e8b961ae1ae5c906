/*
 * Attaches one ExtendedPlayer to a player as a Forge capability and persists it through that
 * object's own NBT save and load methods. The ExtendedPlayer is created on first access and then
 * reused, whether that first access comes through the capability lookup, saving or loading. All
 * three paths therefore act on the same instance.
 */
package talvetec.bleachreborn.bleach;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtendedPlayerProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * The capability handle registered for ExtendedPlayer; getCapability compares against it by
     * reference.
     */
    public static Capability<ExtendedPlayer> BLEACH_PLAYER = CapabilityManager.get(new CapabilityToken<ExtendedPlayer>(){});
    private ExtendedPlayer props;
    private Player player;
    private final LazyOptional<ExtendedPlayer> optional;
    public ExtendedPlayerProvider(Player player) {
        this.player = player;
        // The supplier runs only when the capability is first resolved, not at construction.
        optional = LazyOptional.of(this::createBleachPlayer);
    }

    /**
     * Save, load and lookup all pass through here, so deserialising before any lookup still fills
     * the same instance that lookups later return.
     */
    private ExtendedPlayer createBleachPlayer() {
        if(props == null) {
            props = new ExtendedPlayer(player);
        }
        return props;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty result.
        return (cap == BLEACH_PLAYER  ? optional.cast() : LazyOptional.empty());
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createBleachPlayer().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createBleachPlayer().loadNBTData(nbt);
    }
}
