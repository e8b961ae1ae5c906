/*
 * BOUNT item that summons a doll golem when the player's BNT_DOLL skill level is above zero. Each
 * use builds the doll, raises its health by 50 per skill level, places it at the player and hands
 * it player.m_20148_(). It adds the doll to the world only while the capability's doll-summoned
 * flag is false.
 */
package talvetec.bleachreborn.items.bount;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.entities.doll.EntityDollGolem;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemDoll extends BaseBountItem {

    public ItemDoll() {
        super(new Properties());
    }

    public ItemDoll(Properties props) {
        super(props);
    }

    @Override
    public void doBountAbility(Level world, Player player, ExtendedPlayer cap) {
        if (cap.getSkillLevel(BleachSkill.BNT_DOLL) > 0) {
            EntityDollGolem doll = EntityDollGolem.spawn(world);
            float currentMaxHP = doll.m_21223_();
            // Example: at skill level 3 the bonus is 150, so a doll whose m_21223_() reads 20 gets
            // 170 as both the attribute base and its health.
            float newMaxHPPercent = 50.0F * cap.getSkillLevel(BleachSkill.BNT_DOLL);
            doll.m_21051_(Attributes.f_22276_).m_22100_(currentMaxHP + newMaxHPPercent);
            doll.m_21153_(currentMaxHP + newMaxHPPercent);

            doll.m_146884_(player.m_20182_());
            doll.m_21816_(player.m_20148_());

            // The doll is built and configured on every use, but it is added only while
            // isDollSummoned() is false. m_7967_ runs only when world.m_5776_() is false, but the
            // flag is set either way.
            if (!cap.isDollSummoned()) {
                if (!world.m_5776_()) {
                    world.m_7967_(doll);
                }
                cap.setDollSummoned(true);
            }
        }
    }
}
