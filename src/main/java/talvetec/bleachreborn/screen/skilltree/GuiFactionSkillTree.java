/*
 * Each public method builds one faction's skill tree from linked Skill objects and registers it
 * with the skill screen. A tree has a root with an item icon at column offsetX, row 0, first-level
 * skills one column right in rows from 0 down, and follow-up skills that name an earlier skill as
 * parent. Building and registering are two steps: the builders link each skill to its parent, then
 * addTree walks those links from the root. offsetX shifts every cell of a tree by the same number
 * of columns.
 */
package talvetec.bleachreborn.screen.skilltree;

import talvetec.bleachreborn.bleach.skilltree.DisplayInfo;
import talvetec.bleachreborn.bleach.skilltree.Skill;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.screen.skilltree.gui.GuiSkillTree;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

/**
 * Builds the skill tree of each faction on the client and hands it to the skill screen as one tab.
 * Positions are grid cells: column offsetX holds the tree's root, its skills start one column to
 * the right, one row each, and follow-up skills continue to the right of the skill they need.
 */
public class GuiFactionSkillTree {

    public static void shinigamiSkillTree(GuiSkillTree gui, int offsetX) {
        // The title must read "Shinigami": the skill screen shows kido points for that tab.
        Skill root = root(offsetX, "shinigami", "Shinigami", "Kido and the releases of the Zanpakuto", ModItems.ZANPAKUTO);
        // Shikai is kept so Bankai can name it as parent; Bankai sits one column further right on
        // the same row.
        Skill shikai = skill(root, BleachSkill.SHI_SHIKAI, offsetX + 1, 0);
        skill(shikai, BleachSkill.SHI_BANKAI, offsetX + 2, 0);
        skill(root, BleachSkill.SHI_BAKUDO_1, offsetX + 1, 1);
        skill(root, BleachSkill.SHI_HADO_4, offsetX + 1, 2);
        skill(root, BleachSkill.SHI_KAIDO_1, offsetX + 1, 3);
        // ALL_FLASH_STEP is the last first-level skill in each of the five trees.
        skill(root, BleachSkill.ALL_FLASH_STEP, offsetX + 1, 4);
        addTree(gui, root);
    }

    public static void hollowSkillTree(GuiSkillTree gui, int offsetX) {
        Skill root = root(offsetX, "hollow", "Hollow", "Techniques of Hollows and Arrancar", ModItems.HOLLOW_HELMET);
        skill(root, BleachSkill.HLW_CERO, offsetX + 1, 0);
        skill(root, BleachSkill.HLW_GLOB, offsetX + 1, 1);
        skill(root, BleachSkill.HLW_BITE, offsetX + 1, 2);
        skill(root, BleachSkill.ARC_RESURRECTION, offsetX + 1, 3);
        skill(root, BleachSkill.ALL_FLASH_STEP, offsetX + 1, 4);
        addTree(gui, root);
    }

    public static void quincySkillTree(GuiSkillTree gui, int offsetX) {
        Skill root = root(offsetX, "quincy", "Quincy", "Reishi arts of the Quincy", ModItems.QUINCY_PENDANT);
        skill(root, BleachSkill.QCY_HEIZEN, offsetX + 1, 0);
        Skill seele = skill(root, BleachSkill.QCY_SEELESCHENIER, offsetX + 1, 1);
        // QCY_SPRENGER takes QCY_SEELESCHENIER as parent and sits beside it on row 1.
        skill(seele, BleachSkill.QCY_SPRENGER, offsetX + 2, 1);
        skill(root, BleachSkill.QCY_MULTI_ENERGY, offsetX + 1, 2);
        Skill letztStil = skill(root, BleachSkill.QCY_LETZT_STIL, offsetX + 1, 3);
        // A chain of three on row 3: QCY_LETZT_STIL, then QCY_VOLLSTANDIG, then QCY_SKLAVEREI,
        // each one column right of its parent.
        Skill vollstandig = skill(letztStil, BleachSkill.QCY_VOLLSTANDIG, offsetX + 2, 3);
        skill(vollstandig, BleachSkill.QCY_SKLAVEREI, offsetX + 3, 3);
        skill(root, BleachSkill.QCY_BLUT_ARTERIE, offsetX + 1, 4);
        skill(root, BleachSkill.QCY_BLUT_VENE, offsetX + 1, 5);
        skill(root, BleachSkill.QCY_RANSOTENGAI, offsetX + 1, 6);
        skill(root, BleachSkill.ALL_FLASH_STEP, offsetX + 1, 7);
        addTree(gui, root);
    }

    public static void fullBringSkillTree(GuiSkillTree gui, int offsetX) {
        Skill root = root(offsetX, "fullbring", "Fullbring", "Powers drawn from the soul of objects", ModItems.SUBSTITUTE_BADGE);
        skill(root, BleachSkill.FBR_ORIHIME_HEALING, offsetX + 1, 0);
        Skill orihimeDefense = skill(root, BleachSkill.FBR_ORIHIME_DEFENSE, offsetX + 1, 1);
        // Only the defence skill of the Orihime group has a follow-up; healing and attack have
        // none.
        skill(orihimeDefense, BleachSkill.FBR_ORIHIME_REFLECT, offsetX + 2, 1);
        skill(root, BleachSkill.FBR_ORIHIME_ATTACK, offsetX + 1, 2);
        Skill chadAttack = skill(root, BleachSkill.FBR_CHAD_ATTACK, offsetX + 1, 3);
        skill(chadAttack, BleachSkill.FBR_LA_MUERTE, offsetX + 2, 3);
        skill(root, BleachSkill.FBR_CHAD_DEFENSE, offsetX + 1, 4);
        skill(root, BleachSkill.FBR_CHAD_HEALING, offsetX + 1, 5);
        Skill healing = skill(root, BleachSkill.FBR_HEALING_MASTERY, offsetX + 1, 6);
        // The mastery rows are not chains. All three follow-ups take the mastery as parent, even
        // though they sit in columns 2 to 4 instead of all beside it.
        skill(healing, BleachSkill.FBR_REGEN_AURA, offsetX + 2, 6);
        skill(healing, BleachSkill.FBR_CLEANSE, offsetX + 3, 6);
        skill(healing, BleachSkill.FBR_GROUP_RESTORE, offsetX + 4, 6);
        Skill defense = skill(root, BleachSkill.FBR_DEFENSE_MASTERY, offsetX + 1, 7);
        // Same pattern as the healing row: each of the three skills depends only on
        // FBR_DEFENSE_MASTERY.
        skill(defense, BleachSkill.FBR_GUARD_ALLY, offsetX + 2, 7);
        skill(defense, BleachSkill.FBR_GROUP_BARRIER, offsetX + 3, 7);
        skill(defense, BleachSkill.FBR_LAST_STAND, offsetX + 4, 7);
        Skill attack = skill(root, BleachSkill.FBR_ATTACK_MASTERY, offsetX + 1, 8);
        // Same pattern again: each of the three skills depends only on FBR_ATTACK_MASTERY.
        skill(attack, BleachSkill.FBR_POWER_STRIKE, offsetX + 2, 8);
        skill(attack, BleachSkill.FBR_SPIRIT_VOLLEY, offsetX + 3, 8);
        skill(attack, BleachSkill.FBR_EXECUTION, offsetX + 4, 8);
        skill(root, BleachSkill.FBR_ICHIGO, offsetX + 1, 9);
        // Row 10 makes this the tallest tree, with first-level skills in rows 0 to 10.
        skill(root, BleachSkill.ALL_FLASH_STEP, offsetX + 1, 10);
        addTree(gui, root);
    }

    public static void bountSkillTree(GuiSkillTree gui, int offsetX) {
        Skill root = root(offsetX, "bount", "Bount", "Soul draining arts of the Bount", ModItems.BOUNT_CREST);
        skill(root, BleachSkill.BNT_HEALING, offsetX + 1, 0);
        skill(root, BleachSkill.BNT_DRAIN_BOOST, offsetX + 1, 1);
        skill(root, BleachSkill.BNT_DOLL, offsetX + 1, 2);
        skill(root, BleachSkill.ALL_FLASH_STEP, offsetX + 1, 3);
        addTree(gui, root);
    }

    /**
     * The root carries skill id 0, which the skill screen treats as "no skill": it has no level
     * and no buttons.
     */
    private static Skill root(int x, String name, String title, String description, RegistryObject<Item> icon) {
        // The root is placed through setLocation, not a Position, at column x, row 0. It shares
        // row 0 with the first skill, one column to its right.
        DisplayInfo display = new DisplayInfo(icon, name, title, description, null).setLocation(x, 0);
        return Skill.Builder.skill().display(display).build();
    }

    private static Skill skill(Skill parent, BleachSkill skill, int x, int y) {
        // The parent link puts the new skill among the parent's children, which is the only way
        // addChildren reaches it.
        return Skill.Builder.skill().parent(parent).define(skill, new DisplayInfo.Position(x, y)).build();
    }

    /**
     * The tab is made from the root first, then every skill is added parent before child, so each
     * widget finds its parent's widget in the tab.
     */
    private static void addTree(GuiSkillTree gui, Skill root) {
        // The tab comes from the root first, then every skill is added parent before child, so
        // each widget finds its parent's widget in the tab.
        gui.onTreeAdded(root);
        addChildren(gui, root);
    }

    private static void addChildren(GuiSkillTree gui, Skill parent) {
        // Depth first, so each skill is added straight after its parent's earlier subtrees and
        // before any skill below it.
        for (Skill child : parent.getChildren()) {
            gui.onAddSkill(child);
            addChildren(gui, child);
        }
    }
}
