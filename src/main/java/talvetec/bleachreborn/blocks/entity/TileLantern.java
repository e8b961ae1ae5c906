/*
 * Block entity that records an owner's name and keeps it in the saved tag under "owner". A Player
 * can be given directly and is stored as its name string. getOwnerEntity later resolves that
 * string back to a Player through the level, so the name is the only link kept.
 */
package talvetec.bleachreborn.blocks.entity;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.init.ModEntityBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileLantern extends BlockEntity {

    private String owner;

    public ExtendedPlayer props;

    public TileLantern(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }
    public TileLantern(BlockPos pPos, BlockState pBlockState) {
        super(ModEntityBlocks.LANTERN.get(), pPos, pBlockState);
    }

    public void setOwner(String owner) { this.owner = owner; }
    /**
     * Only the player's name is kept; later lookups depend on that string.
     */
    public void setOwnerEntity(Player owner) { this.owner = owner.m_7755_().getString(); }

    public String getOwner() { return this.owner; }
    /**
     * Null when the entity is not in a level; otherwise it looks up a player by the stored name.
     */
    public Player getOwnerEntity() { return this.f_58857_ == null ? null : this.f_58857_.m_7654_().m_6846_().m_11255_(this.owner); }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Overwrites the owner on every load, including tags saved without one.
        this.owner = pTag.m_128461_("owner");
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        // No owner is set on placement, and a null string cannot be saved.
        if (this.owner != null) {
            pTag.m_128359_("owner", this.owner);
        }
    }
}
