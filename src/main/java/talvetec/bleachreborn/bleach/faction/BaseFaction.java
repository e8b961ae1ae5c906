/*
 * Stores a required XP value, zero by default and settable within the package.
 */
package talvetec.bleachreborn.bleach.faction;

public class BaseFaction {
    int requireXP = 0;
    public int getRequireXP(){
        return requireXP;
    }

}
