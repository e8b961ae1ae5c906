/*
 * Item subclass that carries five float fields, four of them public; the constructor only passes
 * the properties on to Item, so all five start at zero.
 */
package talvetec.bleachreborn.items;

import net.minecraft.world.item.Item;

public class BleachAttributeItem extends Item{

    private float weaponDamage;

    public float damageBoost;

    public float robeboost;

    public float pantboost;

    public float sandalboost;

    public BleachAttributeItem(Properties pProperties) {
        super(pProperties);
    }

}
