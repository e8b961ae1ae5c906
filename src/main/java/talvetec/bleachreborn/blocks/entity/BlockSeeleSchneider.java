/*
 * Block whose block entities form a shared set of damage cubes. Each position in the static
 * TileSeeleSchneider.magicSquare list marks a cube's minimum corner, and the cube's size is that
 * tile's side. Placing the block starts a repeating update at its position that spins the tile,
 * sets its alpha and runs checkForShape once. Using a full Ginto on the block hurts the living
 * entities around the user that lie inside a listed cube. Any other use, or losing support from
 * the block below, removes the block and drops it as a Seeleschneider item.
 */
package talvetec.bleachreborn.blocks.entity;

import java.util.List;

import javax.annotation.Nullable;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.quincy.ItemGinto;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.LazyOptional;

public class BlockSeeleSchneider extends BaseEntityBlock {

    /**
     * Three state flags, registered in m_7926_. FACING is set on placement and ENABLED picks the
     * outline height. POWERED is only given a default in this class.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty ENABLED = BlockStateProperties.f_61431_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public BlockSeeleSchneider() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(1f).m_155956_(1f).m_60918_(SoundType.f_56743_)
                .m_60953_((state) -> {
                    return 15;
                })
                .m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(ENABLED, true).m_61124_(POWERED, false));
    }
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(ENABLED, true);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new TileSeeleSchneider(blockPos, blockState);
    }

    @Override
    public boolean m_8133_(BlockState pState, Level pLevel, BlockPos pPos, int pId, int pParam) {
        // Any event id or parameter marks the tile at pPos as a main tile, because pId is never
        // checked.
        if (pLevel != null) {
            TileSeeleSchneider box = (TileSeeleSchneider) pLevel.m_7702_(pPos);

            if (box != null) {
                box.isMain = true;
            }
        }
        return super.m_8133_(pState, pLevel, pPos, pId, pParam);
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(FACING);
        pBuilder.m_61104_(ENABLED);
        pBuilder.m_61104_(POWERED);
    }
    @Override
    public VoxelShape m_5940_(BlockState blockState, BlockGetter blockGetter, BlockPos pos, CollisionContext context) {
        // Enabled blocks use the tall BOUND box, which is 2 by 2 units wide and 30 units high.
        // Disabled blocks stop at 9.5 units.
        if (blockState.m_61143_(ENABLED)) {
            return BOUND;
        } else
            return Block.m_49796_(7,0,7, 9,9.5,9);
    }
    VoxelShape BOUND = Block.m_49796_(7, 0, 7, 9, 30, 9);

    /**
     * Removes the block at pPos and leaves a getSeeleStack(false) item at its position. m_7417_
     * returns the air state given back here as the block's new state.
     */
    private BlockState destroyBlockItem(Level pLevel, BlockPos pPos) {
        ItemEntity item = new ItemEntity(EntityType.f_20461_, pLevel);
        item.m_32045_(ItemSeeleschneider.getSeeleStack(false));
        item.m_146884_(pPos.m_252807_());
        pLevel.m_7967_(item);
        pLevel.m_7471_(pPos, false);
        BlockState air = Blocks.f_50016_.m_49966_();
        pLevel.m_6289_(pPos, air.m_60734_());
        return air;
    }
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        ItemStack itemInHand = pPlayer.m_21120_(pHand);
        Item item = itemInHand.m_41720_();
        final TileSeeleSchneider tile = (TileSeeleSchneider) pLevel.m_7702_(pPos);
        // Only a Ginto for which ItemGinto.isFull returns 1 triggers the cubes. Every other case
        // falls through to the removal below, including a Ginto that is not full and an empty
        // hand.
        if (pPlayer.m_21120_(pHand).m_150930_(ModItems.GINTO.get())) {
            if (ItemGinto.isFull(pPlayer.m_21120_(pHand)) == 1) {
                activeHurtInside(pLevel, pPlayer);
                // The player receives ItemGinto.get(0) before one item is taken from the held
                // stack.
                pPlayer.m_36356_(ItemGinto.get(0));
                itemInHand.m_41774_(1);
                return InteractionResult.CONSUME;
            }
        }
        // Nothing on this path checks the side, unlike activeHurtInside.
        destroyBlockItem(pLevel, pPos);
        pLevel.m_142346_(pPlayer, GameEvent.f_157792_, pPos);
        return InteractionResult.CONSUME;
    }

    public void activeHurtInside(Level pLevel, Player pPlayer) {
        if (!pLevel.m_5776_()) {
            pPlayer.m_213846_(Component.m_237113_("Seele Activate"));
            // Only entities found near the player by this search can be hit. isEntityInCube then
            // tests each of them against every listed cube.
            List<LivingEntity> list = pLevel.m_45976_(LivingEntity.class, pPlayer.m_20191_().m_82400_(68));
            float energyCost = 10;
            LazyOptional<ExtendedPlayer> playerHolder = pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if(playerHolder.resolve().isPresent()) {
                ExtendedPlayer cap = playerHolder.resolve().get();
                energyCost += (float) cap.getCurrentCap() / 40;
            }

            for (LivingEntity entity : list) {
                if (isEntityInCube(entity)) {
                    // Each entity inside a cube takes 50 damage, from a source tied to pPlayer.
                    entity.m_6469_(pLevel.m_269111_().m_269075_(pPlayer), 50.0f);
                }
            }
        }
    }

    @Override
    public void m_6240_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState, @javax.annotation.Nullable BlockEntity pBlockEntity, ItemStack pTool) {
        super.m_6240_(pLevel, pPlayer, pPos, pState, pBlockEntity, pTool);
        TileSeeleSchneider tile = (TileSeeleSchneider) pBlockEntity;


        // A main tile removes its own position from magicSquare. Any other tile looks up its main
        // tile, removes that tile's mainBlockPos and clears its isMain flag.
        if (tile.isMain()) {
            for (int i = 0; i < TileSeeleSchneider.magicSquare.size(); i++) {
                if (TileSeeleSchneider.magicSquare.get(i).equals(pPos)) {
                    TileSeeleSchneider.magicSquare.remove(i);
                }
            }
        } else {
            tile = tile.getMainBlockTile();
            // Without a main tile nothing is removed, and the call only logs and returns.
            if (tile == null) {
                BleachMod.LOGGER.info("[BleachMod] Seeleschneider tile null");
                return;
            }
            for (int i = 0; i < TileSeeleSchneider.magicSquare.size(); i++) {
                if (TileSeeleSchneider.magicSquare.get(i).equals(tile.mainBlockPos)) {
                    TileSeeleSchneider.magicSquare.remove(i);
                }
            }
            tile.isMain = false;
        }
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pPos, BlockPos pNeighborPos) {
        return pDirection == Direction.DOWN && !pState.m_60710_(pLevel, pPos) ? this.destroyBlockItem((Level) pLevel, pPos) : super.m_7417_(pState, pDirection, pNeighborState, pLevel, pPos, pNeighborPos);
    }

    @Override
    public void onNeighborChange(BlockState state, LevelReader level, BlockPos pos, BlockPos neighbor) {
        // m_7898_ looks only at the block directly below pPos, so every neighbour change re-checks
        // that support.
        if (!this.m_7898_(state, level, pos)) {
            this.destroyBlockItem((Level) level, pos);
        }
        super.onNeighborChange(state, level, pos, neighbor);
    }

    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        return pLevel.m_8055_(pPos.m_7495_()).m_280296_();
    }


    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pMovedByPiston) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pMovedByPiston);
        // Starts the repeating update. m_213897_ makes the same request with delay 1 at its end,
        // so each run queues the next one.
        pLevel.m_186460_(pPos, this, 1);
    }

    @Override
    public Item m_5456_() {
        // Uses the same false variant as the item dropped by destroyBlockItem.
        return ItemSeeleschneider.getSeeleItem(false);
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        super.m_213897_(pState, pLevel, pPos, pRandom);
        TileSeeleSchneider tile = (TileSeeleSchneider) pLevel.m_7702_(pPos);
        if (tile != null) {
            tile.offsetRotation(2.5f);
            // Rotation advances by 2.5 per run and wraps by subtracting 360. For example, 357.5 +
            // 2.5 = 360 becomes 0, so one full turn takes 144 runs.
            if (tile.getRotation() >= 360) tile.offsetRotation(-360f);
            double maxSize = (Math.sin(Math.toRadians(tile.getRotation()*2f)))/4d + 1;
            // The sine of three times the rotation swings alpha between 0.675 and 0.925, three
            // times per turn.
            tile.alpha = 0.8f+(float) (Math.sin(Math.toRadians(tile.getRotation()*3f)))/8f;
            activateSeeleTile(pLevel, tile);
        }
        // The next run is requested even when the tile is null, so the chain keeps going.
        pLevel.m_186460_(pPos, this, 1);
    }

    /**
     * checkForShape runs only on the first call for each tile; setInit(true) stops it on later
     * runs.
     */
    public void activateSeeleTile(Level pLevel, TileSeeleSchneider tile) {
        if(!tile.isInit()) {
            tile.checkForShape();
            tile.setInit(true);
        }
    }

    /**
     * Returns true at the first listed cube that contains the entity. Tiles are looked up in the
     * entity's own level.
     */
    public static boolean isEntityInCube(Entity entity) {
        for(int i = 0; i < TileSeeleSchneider.magicSquare.size(); i++) {
            int minX = TileSeeleSchneider.magicSquare.get(i).m_123341_();
            int minY = TileSeeleSchneider.magicSquare.get(i).m_123342_();
            int minZ = TileSeeleSchneider.magicSquare.get(i).m_123343_();
            TileSeeleSchneider tile = (TileSeeleSchneider)entity.m_9236_().m_7702_(new BlockPos(minX, minY, minZ));
            if(tile==null) {
                // An entry whose tile is gone is removed, and the later entries are still checked.
                TileSeeleSchneider.magicSquare.remove(i--);
                continue;
            }
            int size = tile.side;
            // The x and z bounds sit half a unit inside the cube's edges and are open, and y has
            // no upper limit. For example, with minX = 10 and side = 5, x must lie strictly
            // between 10.5 and 14.5, while any height at or above minY counts.
            if(entity.m_20185_() > minX + 0.5f && entity.m_20185_() < minX + size - 0.5f &&
                    entity.m_20189_() > minZ + 0.5f && entity.m_20189_() < minZ + size - 0.5f &&
                    entity.m_20186_() >= minY) {
                return true;
            }
        }
        return false;
    }
}
