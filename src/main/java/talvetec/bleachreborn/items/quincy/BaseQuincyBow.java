/*
 * Implements a charged bow for Quincy players that fires energy-made arrows instead of normal
 * ones. A non-Quincy player can start a charge only when the ability flag f_35937_ is set. On
 * release, the time held becomes a power from 0 to 1 and picks one of three shots. It fires a
 * Seele arrow when a Seele item is carried and that skill is selected, a fan of energy arrows when
 * the multi-energy skill is selected and isMultishoot allows it, or otherwise a single energy
 * arrow. Arrow damage is the player's current cap times a per-bow multiplier, falling back to a
 * per-bow base value, and both hooks return 0 here. While carried, the bow drains energy every
 * shikaiTimer game ticks and deactivates the held stack when energy runs out.
 */
package talvetec.bleachreborn.items.quincy;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.entities.projectile.BaseArrow;
import talvetec.bleachreborn.entities.projectile.EntityEnergyArrow;
import talvetec.bleachreborn.entities.projectile.EntitySeeleArrow;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachBowItem;
import talvetec.bleachreborn.items.IQuincyItem;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class BaseQuincyBow extends BleachBowItem implements IQuincyItem {

    /**
     * Interval in inventory ticks of the periodic energy drain; the drain itself is timed by
     * the level's game time, so players and stacks do not share a countdown.
     */
    protected int shikaiTimer = 40;
    /**
     * Energy taken by each periodic drain in the inventory tick; it is multiplied by 5 while
     * Vollstandig or Letzt Stil is active.
     */
    protected int consumeAmount;
    protected boolean isSeele;
    protected double arrowBaseDamage;

    public BaseQuincyBow(Item.Properties pProperties, int consumeAmount) {
        super(pProperties);
        this.consumeAmount = consumeAmount;
    }

    private boolean getIsSeele() {
        return this.isSeele;
    }

    /**
     * The ticks held are the use duration minus pTimeLeft, turned into power by getPowerForTime; a
     * power under 0.1 (two ticks or fewer) fires nothing. Power is kept in an AtomicReference only
     * so the capability lambda can change it. The sound and the use statistic follow every Quincy
     * release above the threshold, including one where no branch fires because energy is empty.
     */
    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
        if (pEntityLiving instanceof Player player) {
            // The ammo stack resolved for this bow is spent only by the Seele branch; the two
            // energy branches are given the bow stack pStack instead.
            ItemStack itemstack = player.m_6298_(pStack);
            int i = this.m_8105_(pStack) - pTimeLeft;
            AtomicReference<Float> power = new AtomicReference<>(getPowerForTime(i));
            if (power.get() < 0.1D) {
                return;
            }

            // Any inventory stack of the same item as the active Seele stack enables the Seele
            // branch; the selected skill alone is not enough.
            boolean isSeele = player.m_150109_().m_216874_(itemStack -> itemStack.m_150930_(ItemSeeleschneider.getSeeleStack(true).m_41720_()));
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                if (props.isFaction(BleachFaction.QUINCY)) {
                    if (power.get() > 1.0F) {
                        power.set(1.0F);
                    }
                    // Order matters: Seele is tried first, then the multi-shot fan, then a single
                    // energy arrow, and both energy branches need positive current energy.
                    if (isSeele && props.isCurrentSelectedSkill(BleachSkill.QCY_SEELESCHENIER)) {
                        this.doSeeleArrowShoot(itemstack, pLevel, player, props, power.get());
                    } else if (props.getCurrentEnergy() > 0 && props.isCurrentSelectedSkill(BleachSkill.QCY_MULTI_ENERGY) && isMultishoot()) {
                        this.doMultiEnergyArrowShoot(pStack, pLevel, player, props, power.get());
                    } else if (props.getCurrentEnergy() > 0) {
                        this.doEnergyArrowShoot(pStack, pLevel, player, props, power.get());
                    }

                    // The random term gives a base pitch between 0.625 and about 0.83, and charge
                    // adds up to 0.5 on top.
                    pLevel.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (pLevel.m_213780_().m_188501_() * 0.4F + 1.2F) + power.get() * 0.5F);
                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                }
            });
        }

    }

    /**
     * Fires a single Seele arrow on the server side. It needs positive energy but spends none.
     * Unless m_7500_ is set for the player, it costs one ammo item, and when that empties the
     * stack an active Seele stack is passed back to the inventory.
     */
    protected void doSeeleArrowShoot(ItemStack itemstack, Level pLevel, Player player, ExtendedPlayer props, float power) {
        BaseArrow abstractarrow = new EntitySeeleArrow(ModEntities.SEELE_ARROW.get(), player, pLevel);
        if (props.getCurrentEnergy() > 0 && !(power < 0.1)) {
            if (!pLevel.m_5776_()) {
                // Only a full charge makes a critical arrow.
                if (power == 1.0F) {
                    abstractarrow.setCritArrow(true);
                }

                // Spirit-scaled damage replaces the arrow's own base damage only when it is
                // positive.
                double spiritDamage = this.getSpiritScaledDamage(itemstack, props);
                if (spiritDamage > 0.0D) {
                    abstractarrow.setBaseDamage(spiritDamage);
                }

                abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 5.5F, 1.0F);
                // A bleachid of 2 in the ammo tag quadruples whatever damage is set by now, so 10
                // spirit damage becomes 40.
                if (itemstack.m_41784_() != null && itemstack.m_41784_().m_128451_("bleachid") == 2) {
                    abstractarrow.setBaseDamage(abstractarrow.getBaseDamage() * 4.0F);
                }

                pLevel.m_7967_(abstractarrow);
            }

            if (!player.m_7500_()) {
                itemstack.m_41774_(1);
                if (itemstack.m_41619_()) {
                    player.m_150109_().m_36057_(ItemSeeleschneider.getSeeleStack(true));
                }
            }

        }
    }

    /**
     * Energy is spent only on a full charge: 15 normally, 85 with Letzt Stil, or 175 with
     * Vollstandig, which wins when both are active because it is checked last. Partial draws fire
     * for free.
     */
    protected void doEnergyArrowShoot(ItemStack itemstack, Level pLevel, Player player, ExtendedPlayer props, float power) {
        EntityEnergyArrow abstractarrow = new EntityEnergyArrow(ModEntities.ENERGY_ARROW.get(), player, pLevel, 2.0F);
        if (!pLevel.m_5776_()) {
            if (power == 1.0F) {
                abstractarrow.setCritArrow(true);
                int consume = 15;
                if (props.isSkillActivate(BleachSkill.QCY_LETZT_STIL)) {
                    consume = 85;
                }

                if (props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG)) {
                    consume = 175;
                }

                props.consumeEnergy(consume);
            }

            // Energy arrows can never be picked up as items.
            abstractarrow.pickup = AbstractArrow.Pickup.DISALLOWED;
            abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 5.5F, 1.0F);
            abstractarrow.setBaseDamage(this.getArrowBaseDamage(itemstack, props));
            pLevel.m_7967_(abstractarrow);
        }
    }

    /**
     * Fallback damage hook used when spirit scaling gives nothing; at 0 here, a bow that overrides
     * neither hook shoots arrows with base damage 0.
     */
    protected double getArrowBaseDamage(ItemStack pStack) {
        return 0;
    }

    /**
     * Per-bow multiplier on the player's current cap; 0 here turns spirit scaling off.
     */
    protected double getSpiritDamageMultiplier(ItemStack pStack) {
        return 0;
    }

    /**
     * A negative cap counts as 0. Example: cap 200 with multiplier 0.05 gives 10.0.
     */
    protected double getSpiritScaledDamage(ItemStack pStack, ExtendedPlayer props) {
        return Math.max(0, props.getCurrentCap()) * this.getSpiritDamageMultiplier(pStack);
    }

    /**
     * Spirit damage wins whenever it is positive; otherwise the one-argument hook supplies the
     * value.
     */
    protected double getArrowBaseDamage(ItemStack pStack, ExtendedPlayer props) {
        double spiritDamage = this.getSpiritScaledDamage(pStack, props);
        return spiritDamage > 0.0D ? spiritDamage : this.getArrowBaseDamage(pStack);
    }

    /**
     * Volley count by skill level is 1 below level 2, 3 from 2, 5 from 4, 7 from 6 and 9 from 8.
     * Each volley fires arrows at 0 and ±10 degrees, adds ±15 from level 3 and ±20 from level 5,
     * and volley i is raised by i times 0.05. Example: level 5 gives 5 volleys of 7, so 35 arrows.
     * No energy is spent here, and damage is computed once for all arrows.
     */
    protected void doMultiEnergyArrowShoot(ItemStack itemstack, Level pLevel, Player player, ExtendedPlayer props, float power) {
        int skillLevel = props.getSkillLevel(BleachSkill.QCY_MULTI_ENERGY);
        int amount = 1;
        double damage = this.getArrowBaseDamage(itemstack, props);
        if (skillLevel >= 8) {
            amount = 9;
        } else if (skillLevel >= 6) {
            amount = 7;
        } else if (skillLevel >= 4) {
            amount = 5;
        } else if (skillLevel >= 2) {
            amount = 3;
        }

        for (int i = 0; i < amount; ++i) {
            shootProjectile(pLevel, player, itemstack, player.m_7500_(), power * 5.5F, 1.0F, 0.0F, (float) i * 0.05F, damage);
            shootProjectile(pLevel, player, itemstack, player.m_7500_(), power * 5.5F, 1.0F, 10.0F, (float) i * 0.05F, damage);
            shootProjectile(pLevel, player, itemstack, player.m_7500_(), power * 5.5F, 1.0F, -10.0F, (float) i * 0.05F, damage);
            if (skillLevel >= 3) {
                shootProjectile(pLevel, player, itemstack, player.m_7500_(), power * 5.5F, 1.0F, -15.0F, (float) i * 0.05F, damage);
                shootProjectile(pLevel, player, itemstack, player.m_7500_(), power * 5.5F, 1.0F, 15.0F, (float) i * 0.05F, damage);
            }

            if (skillLevel >= 5) {
                shootProjectile(pLevel, player, itemstack, player.m_7500_(), power * 5.5F, 1.0F, -20.0F, (float) i * 0.05F, damage);
                shootProjectile(pLevel, player, itemstack, player.m_7500_(), power * 5.5F, 1.0F, 20.0F, (float) i * 0.05F, damage);
            }
        }

    }

    /**
     * Spawns one energy arrow, server side only. Angled arrows, and all arrows when
     * pIsCreativeMode is true, get CREATIVE_ONLY pickup; a straight arrow from a non-creative
     * shooter keeps whatever pickup its constructor set.
     */
    protected static void shootProjectile(Level pLevel, LivingEntity pShooter, ItemStack pAmmoStack, boolean pIsCreativeMode, float pVelocity, float pInaccuracy, float pProjectileAngle, float yOffset, double damage) {
        if (!pLevel.f_46443_) {
            EntityEnergyArrow projectile = new EntityEnergyArrow(ModEntities.ENERGY_ARROW.get(), pShooter, pLevel);
            projectile.setBaseDamage(damage);
            if (pIsCreativeMode || pProjectileAngle != 0.0F) {
                projectile.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            // Rotate the look direction around the shooter's up axis to fan out the arrows
            Vec3 upVec = pShooter.m_20289_(1.0F);
            // The angle is given in degrees, and 0.017453292 is pi/180, so 10 degrees becomes
            // about 0.1745 radians.
            Quaternionf quaternionf = (new Quaternionf()).setAngleAxis((double) (pProjectileAngle * 0.017453292F), upVec.f_82479_, upVec.f_82480_, upVec.f_82481_);
            Vec3 lookVec = pShooter.m_20252_(1.0F);
            // yOffset is added to the rotated look vector, tilting each later volley upward; the
            // shoot call normalizes the direction, so speed stays pVelocity.
            Vector3f offsetDirection = lookVec.m_252839_().rotate(quaternionf).add(0.0F, yOffset, 0.0F);
            ((Projectile) projectile).m_6686_((double) offsetDirection.x(), (double) offsetDirection.y(), (double) offsetDirection.z(), pVelocity, pInaccuracy);
            pLevel.m_7967_(projectile);
        }
    }

    /**
     * Gate for the multi-energy branch; it is false here, so this class never fires the fan even
     * when the skill is selected.
     */
    public boolean isMultishoot() {
        return false;
    }

    /**
     * Quadratic ease on seconds held, capped at 1. Ten ticks gives f = 0.5 and (0.25 + 1) / 3 ≈
     * 0.417; twenty ticks gives exactly 1; three ticks gives about 0.1075, the first value to pass
     * the 0.1 release threshold.
     */
    public static float getPowerForTime(int pCharge) {
        float f = (float) pCharge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        if (f > 1.0F) {
            f = 1.0F;
        }

        return f;
    }

    /**
     * becomeQuincy runs before the faction is read, so the check sees any change it makes, and a
     * player without the capability counts as Quincy. isQuincy is passed to Forge's arrow-nock
     * event as its has-ammo flag, and a non-null event result is returned as is. Otherwise a
     * non-Quincy player without f_35937_ is refused, and everyone else starts using the hand so
     * that release can fire.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        LazyOptional<ExtendedPlayer> cap = pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        boolean isQuincy = true;
        if (cap.resolve().isPresent()) {
            ExtendedPlayer props = cap.resolve().get();
            this.becomeQuincy(props);
            isQuincy = props.isFaction(BleachFaction.QUINCY);
        }

        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(itemstack, pLevel, pPlayer, pHand, isQuincy);
        if (ret != null) {
            return ret;
        } else if (!pPlayer.m_150110_().f_35937_ && !isQuincy) {
            return InteractionResultHolder.m_19100_(itemstack);
        } else {
            pPlayer.m_6672_(pHand);
            return InteractionResultHolder.m_19096_(itemstack);
        }
    }

    /**
     * Only stacks of the SEELE_ACTIVE item match this projectile predicate.
     */
    public Predicate<ItemStack> m_6437_() {
        return (itemStack) -> itemStack.m_41720_().equals(ModItems.SEELE_ACTIVE.get());
    }

    /**
     * The energy checks run only on the server and only for players in a Quincy faction.
     */
    public void m_6883_(ItemStack pStack, Level level, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, level, pEntity, pSlotId, pIsSelected);
        if (pEntity != null && pEntity instanceof Player player) {
            if (!level.m_5776_()) {
                ItemStack heldItem = player.m_21205_();
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
                    if (props.isQuincyFactions()) {
                        // Deactivation applies only to the very stack held in the main hand
                        // (reference equality), once energy is at or below 0.0425.
                        if (heldItem != null && heldItem == pStack && props.getCurrentEnergy() <= 0.0425F) {
                            props.deactivate(pStack);
                        }

                        // With shikaiTimer 40 and consumeAmount 3, each multiple of 40 costs 3, or
                        // 15 under either stance. Every carried stack of the bow runs this check,
                        // so two stacks pay twice on the same tick.
                        if (level.m_46467_() % this.shikaiTimer == 0L) {
                            int consume = this.consumeAmount;
                            if (props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG) || props.isSkillActivate(BleachSkill.QCY_LETZT_STIL)) {
                                consume *= 5;
                            }

                            props.consumeEnergy(consume);
                        }
                    }

                });
            }
        }
    }

    public boolean m_8120_(ItemStack pStack) {
        return true;
    }
}
