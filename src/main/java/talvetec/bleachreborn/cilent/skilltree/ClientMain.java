/*
 * Holds the client's single shared skill store and applies each skill update from the server to
 * it, first logging at debug level the counts of added and removed skills, the number of progress
 * entries changed and the skill point total.
 */
package talvetec.bleachreborn.cilent.skilltree;

import com.mojang.logging.LogUtils;

import talvetec.bleachreborn.network.skilltree.ClientboundUpdateSkillsPacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientMain {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final ClientSkills SKILLS = new ClientSkills();

    public static void updateSkills(ClientboundUpdateSkillsPacket packet) {
        LOGGER.debug("Received skill update from server: {} added, {} removed. {} progress changed. {} skill points.", packet.getAdded().size(), packet.getRemoved().size(), packet.getProgress().size(), packet.getSkillPoints());

        SKILLS.update(packet);
    }
}
