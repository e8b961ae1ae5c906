// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike Minecraft's UseOnContext, this one offers no sneaking check, rotation or inside-block
 * flag.
 */
public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;
    private final Level level;
    private final ItemStack stack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), hit);
    }

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
        this.level = level;
        this.stack = stack;
    }

    /** getClickedPos */
    public BlockPos m_8083_() { return hit.m_82425_(); }
    /** getClickedFace */
    public Direction m_43719_() { return hit.m_82434_(); }
    /** getPlayer */
    public Player m_43723_() { return player; }
    /** getLevel */
    public Level m_43725_() { return level; }
    /** getHand */
    public InteractionHand m_43724_() { return hand; }
    /** getItemInHand */
    public ItemStack m_43722_() { return stack; }
    /** getHorizontalDirection */
    public Direction m_8125_() { return player == null ? Direction.NORTH : player.m_6350_(); }
    /** getHitResult */
    protected BlockHitResult m_43718_() { return hit; }
    /** getClickLocation */
    public net.minecraft.world.phys.Vec3 m_43720_() { return hit.m_82450_(); }
}
