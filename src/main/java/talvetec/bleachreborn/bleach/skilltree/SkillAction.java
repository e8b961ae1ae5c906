package talvetec.bleachreborn.bleach.skilltree;

/**
 * Names eight skill-tree actions, NONE through TOGGLE, as plain constants with no fields or
 * behavior.
 */
public enum SkillAction {
    NONE,
    QUERY,
    BUY,
    SELL,
    LEVEL,
    PASSIVE,
    ACTIVE,
    TOGGLE
}
