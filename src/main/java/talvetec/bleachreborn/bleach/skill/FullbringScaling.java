/*
 * Pure formulas that turn mastery or spirit values into skill bonuses, with negative input clamped
 * to zero and each result capped.
 */
package talvetec.bleachreborn.bleach.skill;

public final class FullbringScaling {
    private FullbringScaling() {
    }

    public static float attackMultiplier(int mastery) {
        // Grows 0.003 per point and caps at 2.0 from mastery 334.
        return 1.0F + Math.min(1.0F, Math.max(0, mastery) * 0.003F);
    }

    public static float spiritWeaponBonus(float spirit, float divisor) {
        return Math.max(0.0F, spirit) / Math.max(1.0F, divisor);
    }

    public static float healingBonus(int mastery) {
        return (float) Math.sqrt(Math.max(0, mastery)) * 0.3F;
    }

    public static int regenerationAmplifierBonus(float spirit) {
        return Math.min(3, Math.max(0, (int) spirit) / 2000);
    }

    public static int regenerationDurationBonus(float spirit) {
        return Math.min(300, Math.max(0, (int) spirit) / 20);
    }

    public static int barrierDurationBonus(int mastery) {
        // Mastery 100 gives 40, and the cap of 100 is reached at 625.
        return (int) Math.min(100.0, Math.sqrt(Math.max(0, mastery)) * 4.0);
    }

    public static int barrierAmplifier(int mastery) {
        return mastery >= 350 ? 1 : 0;
    }
}
