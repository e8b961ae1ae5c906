package talvetec.bleachreborn.bleach.skilltree;

/**
 * Values for the entityType field of Skill, which every Skill constructor sets to PLAYER.
 */
public enum SkillEntityType {
    NONE,
    ALL,
    ID,
    TAG,
    PLAYER,
    VILLAGER,
    PASSIVE,
    HOSTILE,

}
