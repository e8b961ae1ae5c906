/*
 * Holds one shared MobType constant, SPIRIT, created once at class load.
 */
package talvetec.bleachreborn.items;

import net.minecraft.world.entity.MobType;

public class Types
{
	public static final MobType SPIRIT = new MobType();
}
