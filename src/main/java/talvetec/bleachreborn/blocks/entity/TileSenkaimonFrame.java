/*
 * Block entity that counts server ticks and, once its lifetime runs out, removes a 2x3 portal and
 * the frame block itself. BlockSenkaimonFrame's ticker calls serverTick once per tick. portalAge
 * is saved and loaded, so the countdown carries on across reloads. The AXIS value in the anchor's
 * state decides which way the portal extends.
 */
package talvetec.bleachreborn.blocks.entity;

import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModEntityBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class TileSenkaimonFrame extends BlockEntity {
    /**
     * 1200 ticks, one minute at the standard 20 ticks per second.
     */
    public static final int PORTAL_LIFETIME_TICKS = 1200;

    private int portalAge;

    public TileSenkaimonFrame(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public TileSenkaimonFrame(BlockPos pos, BlockState state) {
        super(ModEntityBlocks.SENKAIMON_FRAME.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos anchorPos, BlockState anchorState, TileSenkaimonFrame frame) {
        frame.portalAge++;
        if (frame.portalAge < PORTAL_LIFETIME_TICKS) {
            // The entity is marked changed only every 20 ticks, so the saved age can lag the live
            // age by up to 19 ticks.
            if (frame.portalAge % 20 == 0) {
                frame.m_6596_();
            }
            return;
        }

        // Lifetime expired: remove the 2x3 portal blocks and the anchor itself
        Direction.Axis axis = anchorState.m_61143_(BlockSenkaimonFrame.AXIS);
        Direction width = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        // The portal starts two blocks from the anchor along the width direction. For example, an
        // anchor at x=0 on axis X gives columns x=2 and x=3, at heights 0 to 2 above the base.
        BlockPos portalBase = anchorPos.m_5484_(width, 2);

        for (int x = 0; x < 2; x++) {
            for (int y = 0; y < 3; y++) {
                BlockPos portalPos = portalBase.m_5484_(width, x).m_6630_(y);
                // Only portal blocks are removed, so other blocks in that area are left alone.
                if (level.m_8055_(portalPos).m_60713_(ModBlocks.SOUL_SOCIETY_PORTAL.get())) {
                    level.m_7471_(portalPos, false);
                }
            }
        }

        // Removing the anchor also removes this block entity, so the countdown ends.
        level.m_7471_(anchorPos, false);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without PortalAge starts the count from zero.
        portalAge = tag.m_128451_("PortalAge");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("PortalAge", portalAge);
    }

    @Override
    public AABB getRenderBoundingBox() {
        // The render box is grown by 8, 6 and 8 around the anchor so it reaches the portal area
        // offset from it.
        return new AABB(f_58858_).m_82377_(8, 6, 8);
    }
}
