/*
 * An ItemReiatsu preset constructed with 56, 1000 and 700, which then sets itemUseDuration to 56.
 */
package talvetec.bleachreborn.items.unused;

import talvetec.bleachreborn.items.other.ItemReiatsu;

public class ItemRefinedReiatsu extends ItemReiatsu {

    public ItemRefinedReiatsu() {
        super(56,1000,700);
        itemUseDuration = 56;
    }
}
