// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

import java.util.List;

/**
 * Surface rules as data: conditions and the block they put. They are kept for what datagen
 * writes; the stand-in generates no terrain with them.
 */
public class SurfaceRules {
    /** ON_FLOOR */
    public static final ConditionSource f_189375_ = new StoneDepthCheck(0, false, CaveSurface.FLOOR);
    /** UNDER_FLOOR */
    public static final ConditionSource f_189376_ = new StoneDepthCheck(0, true, CaveSurface.FLOOR);

    public enum CaveSurface { CEILING, FLOOR }

    public interface ConditionSource {}

    public interface RuleSource {}

    public record StoneDepthCheck(int offset, boolean addSurfaceDepth, CaveSurface surfaceType) implements ConditionSource {}

    public record VerticalGradient(String randomName, VerticalAnchor trueAtAndBelow, VerticalAnchor falseAtAndAbove) implements ConditionSource {}

    public record Abovepreliminarysurface() implements ConditionSource {}

    public record BlockRuleSource(BlockState resultState) implements RuleSource {}

    public record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {}

    /**
     * An empty sequence is allowed here; Minecraft's sequence throws IllegalArgumentException when
     * given no rules.
     */
    public record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {}

    /** state */
    public static RuleSource m_189390_(BlockState state) { return new BlockRuleSource(state); }

    /** ifTrue */
    public static RuleSource m_189394_(ConditionSource condition, RuleSource rule) { return new TestRuleSource(condition, rule); }

    /** sequence */
    public static RuleSource m_198272_(RuleSource... rules) { return new SequenceRuleSource(List.of(rules)); }

    /** verticalGradient */
    public static ConditionSource m_189403_(String name, VerticalAnchor trueAtAndBelow, VerticalAnchor falseAtAndAbove) { return new VerticalGradient(name, trueAtAndBelow, falseAtAndAbove); }

    /** abovePreliminarySurface */
    public static ConditionSource m_189425_() { return new Abovepreliminarysurface(); }
}
