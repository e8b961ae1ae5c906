// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, "down"), UP(0, 1, 0, "up"), NORTH(0, 0, -1, "north"), SOUTH(0, 0, 1, "south"),
    WEST(-1, 0, 0, "west"), EAST(1, 0, 0, "east");

    private final int x, y, z;
    private final String name;

    Direction(int x, int y, int z, String name) { this.x = x; this.y = y; this.z = z; this.name = name; }

    /** getStepX */
    public int m_122429_() { return x; }
    /** getStepY */
    public int m_122430_() { return y; }
    /** getStepZ */
    public int m_122431_() { return z; }

    /** getOpposite */
    public Direction m_122424_() {
        return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; };
    }

    /** getClockWise */
    public Direction m_122427_() {
        // For UP and DOWN this stub returns the direction itself; Minecraft throws
        // IllegalStateException, both here and in the counter-clockwise turn below.
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }

    /** getCounterClockWise */
    public Direction m_122428_() {
        return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH; default -> this; };
    }

    /** getAxis */
    public Axis m_122434_() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }

    /** get3DDataValue: DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST 4, EAST 5 */
    public int m_122411_() { return ordinal(); }

    /** from2DDataValue */
    public static Direction m_122407_(int value) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.abs(value % 4)]; }

    /** fromYRot */
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    @Override
    public String m_7912_() { return name; }

    public enum Axis implements StringRepresentable {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) { this.name = name; }

        @Override
        public String m_7912_() { return name; }
    }
}
