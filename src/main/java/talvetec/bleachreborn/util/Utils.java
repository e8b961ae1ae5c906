/*
 * Assorted helpers shared by client and server code: a fixed color table, blank chat spacing,
 * look-ray block tracing, game mode checks, cross-dimension teleport, outlined text drawing,
 * held-item removal and unpacking packed RGB ints. Both ProjectBlock forms step along the entity's
 * view through BlockRayPosition, one with a step limit and one until the ray ends or is stopped.
 */
package talvetec.bleachreborn.util;

import java.awt.Color;
import java.util.function.Function;

import talvetec.bleachreborn.CommonConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.registries.RegistryObject;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.joml.Matrix4f;

public class Utils {

    /**
     * Sixteen colors indexed 0 to 15; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final Color[] hollowColorTable = new Color[]{
            new Color(255, 255, 255),
            new Color(204, 128, 51),
            new Color(179, 77, 217),
            new Color(102, 153, 217),
            new Color(230, 230, 51),
            new Color(128, 204, 26),
            new Color(242, 128, 166),
            new Color(77, 77, 77),
            new Color(153, 153, 153),
            new Color(77, 128, 153),
            new Color(128, 64, 179),
            new Color(51, 77, 179),
            new Color(102, 77, 51),
            new Color(102, 128, 51),
            new Color(153, 51, 51),
            new Color(26, 26, 26)
    };

    /**
     * Sends one empty chat message per space to push earlier lines up, printing a blank pair of
     * lines to standard output each time; zero or negative spaces send nothing.
     */
    public static void spaceText(Player player, int spaces){
        for (int i = 0; i < spaces; i++) {
            System.out.println("\n");
            player.m_213846_(Component.m_237113_(""));
        }
    }

    public static void spaceText(Player player){
        spaceText(player, 5);
    }

    /**
     * Same stepping as ServerUtilities.projectBlock: 1.05-block steps, stopping at an occluding
     * block or after maxSteps, with the length one step past the last one tested when no break
     * happens.
     */
    public static BlockPos ProjectBlock(Level world, Entity entity, Integer maxSteps) {
        double Scaling = 0;
        for (int index0 = 0; index0 < maxSteps; Scaling += 1.05, index0++) {
            if (world.m_8055_(new BlockPos(BlockRayPosition(entity, Scaling).m_123341_(), BlockRayPosition(entity, Scaling).m_123342_(), BlockRayPosition(entity, Scaling).m_123343_())).m_60815_()) {
                break;
            }
        }
        return new BlockPos(BlockRayPosition(entity, Scaling).m_123341_(), BlockRayPosition(entity, Scaling).m_123342_(), BlockRayPosition(entity, Scaling).m_123343_());
    }

    /**
     * There is no step limit: the loop ends at the first occluding block along the look ray, at a
     * block the ray stops at, or where the ray leaves the loaded world.
     */
    public static BlockPos ProjectBlock(Level world, Entity entity) {
        double Scaling = 0;
        boolean hit = false;
        // Each pass tests the current length before advancing, so once hit turns true the loop
        // exits and the point at the advanced length is returned without an occlusion test.
        while (!hit) {
            if (world.m_8055_(new BlockPos(BlockRayPosition(entity, Scaling).m_123341_(), BlockRayPosition(entity, Scaling).m_123342_(), BlockRayPosition(entity, Scaling).m_123343_())).m_60815_()) {
                break;
            }
            Scaling+=1.05;
            // The ray stops at the first block it meets, so past one that does not occlude, or out
            // of the loaded world, there is no occluding block to find.
            hit = !world.m_46749_(BlockRayPosition(entity, Scaling)) || entity.m_19907_(Scaling, 1, false).m_6662_() == HitResult.Type.BLOCK;
        }
        return new BlockPos(BlockRayPosition(entity, Scaling).m_123341_(), BlockRayPosition(entity, Scaling).m_123342_(), BlockRayPosition(entity, Scaling).m_123343_());
    }

    /**
     * Clips from the eyes along the view vector scaled to scaling blocks, using outlines and
     * ignoring fluid; the position is the struck block or, on a miss, the block at the ray's end.
     */
    public static BlockPos BlockRayPosition(Entity entity, double scaling) {
        BlockPos blockRayPos = entity.m_9236_()
                .m_45547_(
                        new ClipContext(entity.m_20299_(1),
                                entity.m_20299_(1).m_82549_(entity.m_20252_(1)
                                        .m_82490_(scaling)),
                                ClipContext.Block.OUTLINE,
                                ClipContext.Fluid.NONE,
                                entity))
                .m_82425_();
        return blockRayPos;
    }

    public static boolean checkGamemode(Player player, GameType gamemode) {
        // A server player answers from its server-side game mode. On the client the mode comes
        // from the connection's player list entry for the profile id, and a missing entry gives
        // false; any other player gives false.
        if (player instanceof ServerPlayer serverPlayer) {
            return serverPlayer.f_8941_.m_9290_() == gamemode;
        } else if (player.m_9236_().m_5776_()) {
            return Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId()) != null &&
                    Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId()).m_105325_() == gamemode;
        }
        return false;
    }

    public static void teleportDimension(ServerPlayer player, ServerLevel world, BlockPos pos, boolean top) {
        player.changeDimension(world, new ITeleporter() {
            public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
                // apply(false) repositions the entity without creating a portal, and the entity it
                // returns is the one placed and handed back.
                entity = repositionEntity.apply(false);
                int y = pos.m_123342_();
                if (top) {
                    // A surface height of 0 counts as no result and the given y is kept; any other
                    // surface height replaces it, even one below pos.
                    int surface = world.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
                    y = surface != 0 ? surface : y;
                }
                entity.m_6021_(pos.m_123341_(), y, pos.m_123343_());
                return entity;
            }
        });
    }

    /**
     * The outline copies sit left-below, right-below, two below and at y, framing the main text,
     * which is drawn last at y + 1 so it lies on top; the visible text is one pixel lower than y.
     */
    public static void drawOutlineString(GuiGraphics guiGraphics, Font font, String text, int x, int y, int color, int outlineColor) {
        guiGraphics.m_280056_(font, text, x - 1, y + 1, outlineColor, false);
        guiGraphics.m_280056_(font, text, x + 1, y + 1, outlineColor, false);
        guiGraphics.m_280056_(font, text, x, y + 2, outlineColor, false);
        guiGraphics.m_280056_(font, text, x, y, outlineColor, false);
        guiGraphics.m_280056_(font, text, x, y + 1, color, false);
    }

    /**
     * Same five offsets and order, but drawn through the font into the graphics buffer with the
     * supplied matrix, so the text follows that transform.
     */
    public static void drawOutlineString(GuiGraphics guiGraphics, Font font, String text, int x, int y, int color, int outlineColor, Matrix4f mat) {
        font.m_272078_(text, x - 1, y + 1, outlineColor, false, mat, guiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880, false);
        font.m_272078_(text, x + 1, y + 1, outlineColor, false, mat, guiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880, false);
        font.m_272078_(text, x, y + 2, outlineColor, false, mat, guiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880, false);
        font.m_272078_(text, x, y, outlineColor, false, mat, guiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880, false);
        font.m_272078_(text, x, y + 1, color, false, mat, guiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880, false);
    }

    public static void removeItem(Player player, RegistryObject<Item> item) {
        // Creative players keep the item; otherwise each hand holding it loses one, so holding it
        // in both hands costs two.
        if (player.m_21205_().m_41720_().equals(item.get()) && !player.m_7500_()) {
            player.m_21205_().m_41774_(1);
        }

        if (player.m_21206_().m_41720_().equals(item.get()) && !player.m_7500_()) {
            player.m_21206_().m_41774_(1);
        }

        // Runs even when nothing was removed.
        player.m_150109_().m_6596_();
    }


    public static void interactHollowOre(Level level, BlockPos pos, Block block, boolean result) {

    }

    public static boolean isNotSurvival(Player player) {
        // True only for creative or spectator players, and only while the effectCreative config
        // flag is set.
        return (player.m_7500_() || player.m_5833_()) && CommonConfig.effectCreative;
    }

    public static @NonNull Color valueOf(int color) {
        // Takes red, green and blue from bits 16–23, 8–15 and 0–7 as fractions of 255: 0xFF8000
        // gives 1.0, about 0.502 and 0.0. The returned Color is opaque whatever the top byte
        // holds.
        float r = (float) (color >> 16 & 255) / 255.0F;
        float g = (float) (color >> 8 & 255) / 255.0F;
        float b = (float) (color & 255) / 255.0F;
        float alpha = (float) (color >> 24 & 255) / 255.0F;
        return new Color(r, g, b);
    }
}
