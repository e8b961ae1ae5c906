// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the capabilities attached to an entity or block entity: gathered through
 * AttachCapabilitiesEvent when it is made, saved under ForgeCaps.
 */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    protected CapabilityProvider() { }

    /** with the base type its capabilities are gathered under */
    protected CapabilityProvider(Class<B> baseClass) { }

    private Map<ResourceLocation, ICapabilityProvider> caps;
    private boolean valid = true;

    /** Fires AttachCapabilitiesEvent for this object under the given base type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void gatherCapabilities(Class<?> baseType) {
        AttachCapabilitiesEvent event = new AttachCapabilitiesEvent(baseType, this);
        MinecraftForge.EVENT_BUS.post(event);
        caps = new LinkedHashMap<>(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!valid || caps == null) return LazyOptional.empty();
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /**
     * Only sets the flag; Forge also invalidates the LazyOptionals already handed out.
     */
    public void invalidateCaps() { valid = false; }

    public void reviveCaps() { valid = true; }

    @Nullable
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected CompoundTag serializeCaps() {
        if (caps == null) return null;
        CompoundTag tag = new CompoundTag();
        caps.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable s) tag.m_128365_(key.toString(), (Tag) s.serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deserializeCaps(CompoundTag tag) {
        if (caps == null) return;
        caps.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable s && tag.m_128441_(key.toString())) s.deserializeNBT(tag.m_128423_(key.toString()));
        });
    }
}
