/*
 * Adjusts, cancels or reacts to every living-entity hurt event according to the Bleach faction
 * data that players carry as an ExtendedPlayer capability. One subscribed handler runs its own
 * checks first: protection for low-spirit humans against shinigami and a spirit shield for
 * disconnected souls. It then calls the helper methods in a fixed order. Each helper reads the
 * current event amount and may rewrite it or cancel the event, so a later helper sees the result
 * of every earlier one. The order of the helper calls therefore decides how the modifiers
 * compound. Attacker rank multipliers are applied last.
 */
package talvetec.bleachreborn.events;

import java.util.Optional;
import java.util.Random;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.skill.FullbringScaling;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.entities.human.EntityAizen;
import talvetec.bleachreborn.entities.other.EntitySeeleSprenger;
import talvetec.bleachreborn.entities.projectile.BaseQuincyArrow;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModTags;
import talvetec.bleachreborn.items.IFullBringerItem;
import talvetec.bleachreborn.items.Types;
import talvetec.bleachreborn.items.fullbring.ItemBadgeSword;
import talvetec.bleachreborn.items.fullbring.ItemDiablo;
import talvetec.bleachreborn.items.fullbring.ItemHairclip;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;
import talvetec.bleachreborn.items.shinigami.bankai.BankaiNormal;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;
import talvetec.bleachreborn.items.shinigami.shikai.ShikaiNormal;
import talvetec.bleachreborn.util.ServerUtilities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public class BleachLivingHurt {
    /**
     * Human targets whose current spirit cap is below this value cannot be hurt by a
     * shinigami-faction player; 500 itself is no longer protected.
     */
    private static final int SHINIGAMI_PVP_TARGET_SPIRIT_REQUIREMENT = 500;

    /**
     * Entry point for every LivingHurtEvent; the two early returns stop all later helpers and the
     * final multipliers, so a cancelled event here is never touched again.
     */
    @SubscribeEvent
    public static void onBleachHurtEvent(LivingHurtEvent event) {
        // Both players must have the capability; if either lacks it the PvP protection is skipped
        // and the hit goes on normally.
        if (event.getEntity() instanceof Player targetPlayer && event.getSource().m_7639_() instanceof Player attacker) {
            Optional<ExtendedPlayer> attackerCapability = attacker.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
            Optional<ExtendedPlayer> targetCapability = targetPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();

            if (attackerCapability.isPresent() && targetCapability.isPresent()) {
                ExtendedPlayer attackerProps = attackerCapability.get();
                ExtendedPlayer targetProps = targetCapability.get();
                if (attackerProps.isShinigamiFactions()
                        && targetProps.isFaction(BleachFaction.HUMAN)
                        && targetProps.getCurrentCap() < SHINIGAMI_PVP_TARGET_SPIRIT_REQUIREMENT) {
                    event.setCanceled(true);
                    return;
                }
            }
        }
        // A player with SOUL_DISCONNECT who is a shinigami or substitute shinigami and wears the
        // full sandals, pants and robe set pays for damage with spirit before taking health
        // damage.
        if (event.getEntity() instanceof Player soulPlayer && soulPlayer.m_21023_(ModEffects.SOUL_DISCONNECT.get())) {
            Optional<ExtendedPlayer> soulCapability = soulPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
            if (soulCapability.isPresent()) {
                ExtendedPlayer soulProps = soulCapability.get();
                boolean shinigamiFaction = soulProps.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || soulProps.isFaction(BleachFaction.SHINIGAMI);
                boolean wearingShihakusho = ServerUtilities.armorSetValidate(
                        soulPlayer.m_6844_(EquipmentSlot.FEET), ModItems.SANDALS.get(),
                        soulPlayer.m_6844_(EquipmentSlot.LEGS), ModItems.SHINI_PANTS.get(),
                        soulPlayer.m_6844_(EquipmentSlot.CHEST), ModItems.SHINI_ROBE.get());

                if (shinigamiFaction && wearingShihakusho) {
                    // Spirit is energy times cap; for example energy 0.5 with cap 200 gives 100
                    // spirit, and zero energy or cap skips the shield entirely.
                    float availableSpirit = soulProps.getCurrentEnergy() * soulProps.getCurrentCap();
                    if (availableSpirit > 0.0F) {
                        float drainMultiplier = soulProps.getZanpakutoSpiritDrainMultiplier();
                        // Each point of damage costs drainMultiplier spirit. With 100 spirit and
                        // multiplier 2, 50 damage is covered: a 10 damage hit costs 20 spirit and
                        // is cancelled, while a 60 damage hit drains all 100 spirit and 10 damage
                        // passes through.
                        float damageCovered = availableSpirit / drainMultiplier;
                        float remainingDamage = Math.max(0.0F, event.getAmount() - damageCovered);
                        float spiritCost = Math.min(event.getAmount() * drainMultiplier, availableSpirit);
                        // Both values are rounded up and the smaller is taken, so no more than the
                        // rounded-up available spirit is requested.
                        soulProps.consumeEnergy(Math.min((int) Math.ceil(spiritCost), (int) Math.ceil(availableSpirit)));
                        if (remainingDamage <= 0.0F) {
                            event.setCanceled(true);
                            return;
                        }
                        event.setAmount(remainingDamage);
                    }
                }
            }
        }
        // Order matters: the helpers below run even if an earlier one cancelled the event, because
        // none of them checks cancellation before changing the amount, apart from the adaptive
        // hollow scaling.
        onBleachPlayerHurtMob(event);
        onGolemArmHurtEvent(event);
        onLivingHurtEvent(event);
        weaponDamageBoostHurt(event);

        onHollowFactionPlayerHurtEvent(event);
        onPlayerHurtByHollowEvent(event);

        onHollowMobHurtEvent(event);
        // Final attacker-side multipliers apply only to uncancelled hits, after every helper has
        // run, so they scale the fully modified amount.
        if (!event.isCanceled() && event.getSource().m_7639_() instanceof Player attacker) {
            attacker.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // Resurrected arrancar double their damage here; onGolemArmHurtEvent subtracted 5
                // earlier, so a 20 damage hit becomes (20 - 5) * 2 = 30 before any rank bonus.
                if (props.isFaction(BleachFaction.ARRANCAR_RESURRECTION)) {
                    event.setAmount(event.getAmount() * 2.0F);
                }
            });
            if(attacker instanceof ServerPlayer serverPlayer) {
                var data = BleachWorldSaveData.get(serverPlayer.m_9236_());
                // Captain and lieutenant lookups return -1 when the player holds no such post; a
                // captain's doubling and a lieutenant's 1.5 are exclusive and stack on top of the
                // arrancar doubling.
                if(data.getGoteiData().isCaptain(serverPlayer) != -1) {
                    event.setAmount(event.getAmount()*2.0f);
                } else if(data.getGoteiData().isLieutenant(serverPlayer) != -1) {
                    event.setAmount(event.getAmount()*1.5f);
                }
            }
        }
    }
    /**
     * Grants spirit experience through addSXP to a player who hits something; the event amount is
     * never changed here.
     */
    public static void onBleachPlayerHurtMob(LivingHurtEvent event) {
        if(event.getEntity() != null){
            if(event.getSource().m_7639_() instanceof Player player){
                Random rand = new Random();
                Level world = event.getEntity().m_9236_();
                ItemStack mainHand = player.m_21205_();
                LivingEntity victim = event.getEntity();
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    // Victims of the SPIRIT type give fixed rewards; the HUMAN faction is tested
                    // first, so humans earn 5, 5 with any weapon and never reach the weapon checks
                    // below.
                    if(victim.m_6336_().equals(Types.SPIRIT)) {
                        if (props.isFaction(BleachFaction.HUMAN)){
                            props.addSXP(5, 5);
                        }
                        else if(props.isHumanTypeFactions()) {
                            // Other human-type factions earn only when the weapon matches, checked
                            // in this order: Diablo, then Hairclip with the extra damage-source
                            // condition, then any item tagged as a human weapon; otherwise nothing
                            // is granted.
                            if(mainHand.m_41720_() instanceof ItemDiablo){
                                props.addSXP(6, 5);
                            }
                            else if(mainHand.m_41720_() instanceof ItemHairclip && event.getSource().m_269014_()){
                                props.addSXP(6, 5);
                            }
                            else if(mainHand.m_204117_(ModTags.Items.BLEACH_HUMAN_WEAPON)){
                                props.addSXP(5, 5);
                            }
                        }
                    }
                    else{
                        // Non-spirit victims give human-type factions a one in four chance
                        // (nextInt(4) returns 0 to 3) of a smaller 2, 2 reward.
                        if(props.isHumanTypeFactions()) {
                            if(rand.nextInt(4) == 0){
                                props.addSXP(2, 2);
                            }
                        }
                    }
                });
            }
        }
    }
    /**
     * Gives golem-armed hollow-line attackers a knockback on hit and lowers the damage dealt by
     * resurrected arrancar by a flat 5.
     */
    public static void onGolemArmHurtEvent(LivingHurtEvent event) {
        Random rand = new Random();
        Level world = event.getEntity().m_9236_();

        if(event.getSource().m_7639_() != null) {
            if(event.getSource().m_7639_() instanceof Player thePlayer) {
                thePlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    if(props.isFaction(BleachFaction.HOLLOW) || props.isFaction(BleachFaction.GILLIAN) || props.isFaction(BleachFaction.ADJUCHAS)) {
                        if(props.getArmsEnum().equals(HollowPart.Arms.GOLEM)) {
                            // The push vector is the unit horizontal direction from attacker to
                            // victim plus 0.5 upward; a victim 3 blocks along X and 4 along Z from
                            // the attacker gets atan2(4, 3), so X 0.6 and Z 0.8.
                            double moveXX = event.getEntity().m_20185_() - thePlayer.m_20185_();
                            double moveZZ = event.getEntity().m_20189_() - thePlayer.m_20189_();

                            double angle = Math.atan2(moveZZ, moveXX);

                            double moveX = Math.cos(angle);
                            double moveZ = Math.sin(angle);
                            double moveY = 0.5;

                            event.getEntity().m_246865_(new Vec3(moveX, moveY, moveZ));
                        }
                    }
                    // The subtraction has no lower bound here; the doubling in onBleachHurtEvent
                    // is applied later to whatever remains.
                    if(props.isFaction(BleachFaction.ARRANCAR_RESURRECTION)){
                        event.setAmount(event.getAmount() - 5);
                    }
                });
            }
        }
    }

    /**
     * Handles the defensive side when a player is hit, then weapon and effect reactions when a
     * player attacks, then spirit-based damage absorption on the player target.
     */
    public static void onLivingHurtEvent(LivingHurtEvent event) {
        Level world = event.getEntity().m_9236_();
        float hurtAmount = event.getAmount();
        if(event.getEntity() instanceof Player player) {
            // Returning here skips the rest of this method, including the Aizen, Diablo, reject
            // and armor-absorption parts, for hits from a Seele Sprenger.
            if(event.getSource().m_7639_() instanceof EntitySeeleSprenger){
                return;
            }
            ItemStack heldItem = player.m_21205_();
            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if(cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();
                // The amount computed below is written back only at the end of this block, so each
                // step here scales the value left by the step before it.
                LivingEntity hurter = (LivingEntity) event.getSource().m_7639_();
                // Holding the poison shikai makes the attacker receive an 80 tick effect at
                // amplifier 0 each time this player is hit.
                if(heldItem != null && hurter != null){
                    if(heldItem.m_41720_().equals(ModItems.SHIKAI_POISON.get())){
                        hurter.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80,0));
                    }
                }

                // Hollow-line players with back part 2 deal a flat 0.5 retaliation damage to any
                // living attacker.
                if (hurter != null && props.isHollowFactions() && props.getBack() == 2) {
                    hurter.m_6469_(world.m_269111_().m_269264_(), 0.5F);
                }
                if(hurter instanceof Player hurterPlayer) {
                    LazyOptional<ExtendedPlayer> hurterCap = hurterPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                    if(hurterCap.resolve().isPresent()){
                        ExtendedPlayer hurterProps = hurterCap.resolve().get();
                        // When the victim's cap is at least 100 higher than the attacking
                        // player's, the hit is cut by a quarter; for example 400 against 250 gives
                        // 150, so 8 damage becomes 6.
                        if(props.getCurrentCap() > hurterProps.getCurrentCap()){
                            if(props.getCurrentCap() - hurterProps.getCurrentCap() >= 100){
                                hurtAmount *= 0.75f;
                            }
                        }

                        // Attacker faction multipliers follow the cap reduction, so a cap-reduced
                        // 6 from a resurrected arrancar becomes 7.2; other factions leave the
                        // amount as it is.
                        switch (hurterProps.getFactionEnum()) {
                            case ARRANCAR -> hurtAmount *= 1.1;
                            case ARRANCAR_RESURRECTION -> hurtAmount *= 1.2;
                            case FULLBRINGER -> hurtAmount *= 1.15;
                        }

                        // Damage between players drops to zero while the victim has
                        // SOUL_DISCONNECT or while getReturnBody is false.
                        if (player.m_21023_(ModEffects.SOUL_DISCONNECT.get()) || !props.getReturnBody()) {
                            hurtAmount = 0.0f;
                        }

                        // The cast truncates before doubling, so 7.8 damage costs 14 energy, and
                        // the hit is then fully absorbed.
                        if(props.getPressure()){
                            props.consumeEnergy((int) hurtAmount * 2);
                            hurtAmount = 0;
                        }
                    }
                }

                // The reflect effect sends 35 percent of the current amount back to the attacker,
                // knocks it back with strength 1.5 using its view vector, and the victim keeps 55
                // percent of the damage.
                if(hurter != null) {
                    if (player.m_21023_(ModEffects.DEFENSE_REFLECT_REJECT.get())) {
                        hurter.m_6469_(world.m_269111_().m_269264_(), hurtAmount * 0.35f);
                        Vec3 view = hurter.m_20252_(1.0f);
                        hurter.m_147240_(1.5, view.f_82479_, view.f_82481_);
                        hurtAmount *= 0.55f;
                    }
                }

                // Written only when the victim has the capability; without it the amount stays as
                // it was before this method.
                event.setAmount(hurtAmount);
            }
        }
        if(event.getSource().m_7639_() instanceof Player attacker) {
            if(!attacker.m_7500_()) {
                // An Aizen victim is moved to the attacker's coordinates, so hitting it puts it in
                // the same place as the player.
                if(event.getEntity() instanceof EntityAizen aizen) {
                    aizen.m_6034_(attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_());
                }
                if (attacker.m_6844_(EquipmentSlot.MAINHAND) != null) {
                    // Only the CHADS_DIABLO faction holding Diablo affects players this way: the
                    // target gets two effects for 60 ticks at amplifiers 1 and 2, and the attacker
                    // gets one for 100 ticks at amplifier 2.
                    if (attacker.m_6844_(EquipmentSlot.MAINHAND).m_41720_().equals(ModItems.DIABLO.get())) {
                        attacker.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                            if (props.isFaction(BleachFaction.CHADS_DIABLO)){
                                LivingEntity entity = event.getEntity();

                                if(entity instanceof Player targetPlayer) {
                                    targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60,1));
                                    targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60,2));

                                    attacker.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100,2));
                                }
                            }
                        });
                    }
                }
            }
        }
        // Any hit whose source reports a causing entity is halved for a target with
        // DEFENSE_REJECT; this reads the amount already written above.
        if (event.getEntity() != null && event.getSource().m_7639_() instanceof Entity) {
            if(event.getEntity() instanceof Player target) {
                if (target.m_21023_(ModEffects.DEFENSE_REJECT.get())) {
                    event.setAmount(event.getAmount() / 2);
                }
            }
        }
        if(event.getEntity() instanceof Player target) {
            target.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // Armor indices 0, 1 and 2 are read as boots, pants and chest to test the full
                // outfit sets.
                ItemStack boots = target.m_150109_().m_36052_(0);
                ItemStack pants = target.m_150109_().m_36052_(1);
                ItemStack chest = target.m_150109_().m_36052_(2);
                // Zanpakuto users in a full shinigami or arrancar set lose only 1 percent of the
                // hit while spending ten energy per damage point; for example 4 damage costs 40
                // energy and 3.96 gets through.
                if(props.isZanpakutoUseFaction() && (ServerUtilities.armorSetValidate(boots, ModItems.SANDALS.get(), pants, ModItems.SHINI_PANTS.get(), chest, ModItems.SHINI_ROBE.get())
                        || ServerUtilities.armorSetValidate(boots, ModItems.ARRANCAR_SHOES.get(), pants, ModItems.ARRANCAR_PANTS.get(), chest, ModItems.ARRANCAR_JACKET.get()))){
                    if(props.getCurrentEnergy() >= 0.15){
                        props.consumeEnergy(Math.round(event.getAmount() * 10));
                        event.setAmount(event.getAmount() - (event.getAmount() / 100));
                    }
                }
                else if(props.getCurrentEnergy() >= 0.35 && props.isFaction(BleachFaction.HUMAN)){
                    props.consumeEnergy(Math.round(event.getAmount() * 20));
                    event.setCanceled(true);
                }
                else if(props.getCurrentEnergy() >= 0.15 && !props.isFaction(BleachFaction.FULLBRINGER))  {
                    props.consumeEnergy(Math.round(event.getAmount() * 20));
                    event.setCanceled(true);
                }
                // This check runs after the energy branches and cancels hits of the damage type
                // checked here whenever the target holds the lightning shikai.
                if(event.getSource().m_276093_(DamageTypes.f_268450_) && target.m_21205_().m_150930_(ModItems.SHIKAI_LIGHTNING.get())){
                    event.setCanceled(true);
                }
            });
        }
    }

    /**
     * Adds weapon- and faction-based bonus damage for a player attacker, scaled by that player's
     * current spirit cap and the CommonConfig damage factors.
     */
    public static void weaponDamageBoostHurt(LivingHurtEvent event) {
        LivingEntity attackedEnt = event.getEntity();
        DamageSource attackSource = event.getSource();
        Entity directEntity = attackSource.m_7640_();
        float hurtAmount = event.getAmount();
        if (attackSource.m_7639_() instanceof Player) {
            Player plr = (Player) attackSource.m_7639_();
            LazyOptional<ExtendedPlayer> cap = plr.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if(cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();
                ItemStack mainHandStack = plr.m_21205_();
                float currentCap = props.getCurrentCap();
                // Arrow cases never fall through, so each faction gets only its own formula; a
                // faction holding a non-matching weapon keeps the amount unchanged.
                switch (props.getFactionEnum()) {
                    case ARRANCAR -> {
                        if (mainHandStack.m_150930_(ModItems.ZANPAKUTO.get())) {
                            hurtAmount = (props.getCurrentCap() / 3.85f) * (float) CommonConfig.zanpakutoDamage + hurtAmount;
                            break;
                        }
                    }
                    case CHADS_DIABLO -> {
                        if (mainHandStack.m_150930_(ModItems.DIABLO.get())) {
                            hurtAmount = (props.getCurrentCap() / 13f) + hurtAmount;
                            break;
                        }
                    }
                    case ASCENDED_SHINIGAMI -> {
                        if (mainHandStack.m_150930_(ModItems.ZANPAKUTO.get())) {
                            hurtAmount = ((props.getCurrentCap() / 10f) * (float) CommonConfig.zanpakutoDamage) + hurtAmount + 10;
                            break;
                        }
                    }
                    // Only one of zanpakuto, shikai or bankai adds a bonus; for example cap 500
                    // with a zanpakuto adds 10 times the configured zanpakuto damage.
                    case SHINIGAMI, SUBSTITUTE_SHINIGAMI -> {
                        if (mainHandStack.m_150930_(ModItems.ZANPAKUTO.get())) {
                            hurtAmount += (currentCap / 50f) * (float) CommonConfig.getZanpakutoDamage();
                        }
                        else if (mainHandStack.m_41720_() instanceof ItemShikai) {
                            hurtAmount += (currentCap / 30f) * (float) CommonConfig.getShikaiDamage();
                        }
                        else if (mainHandStack.m_41720_() instanceof ItemBankai) {
                            hurtAmount += (currentCap / 40f) * (float) CommonConfig.getBankaiDamage();
                        }
                        // The bleeding check is separate from the bonus chain, so normal shikai or
                        // bankai items cause 50 ticks of bleeding even though they also earn the
                        // shikai or bankai bonus.
                        if(mainHandStack.m_41720_() instanceof ShikaiNormal || mainHandStack.m_41720_() instanceof BankaiNormal) {
                            attackedEnt.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 50, 0));
                        }
                        break;
                    }
                    case VIZARD -> {
                        if (mainHandStack.m_150930_(ModItems.ZANPAKUTO.get())) {
                            hurtAmount = ((props.getCurrentCap() / 28f) * (float) CommonConfig.zanpakutoDamage) + hurtAmount;
                            break;
                        }
                        else if (mainHandStack.m_41720_() instanceof ItemShikai) {
                            hurtAmount = ((props.getCurrentCap() / 16f) * (float) CommonConfig.shikaiDamage) + hurtAmount;
                            break;
                        }
                        else if (mainHandStack.m_41720_() instanceof ItemBankai) {
                            hurtAmount = ((props.getCurrentCap() / 8f) * (float) CommonConfig.bankaiDamage) + hurtAmount;
                            break;
                        }
                    }
                    // The Seeleschneider bonus of cap / 40 is added first; the arrow skill bonuses
                    // then multiply the amount that already includes it.
                    case QUINCY -> {

                        if (mainHandStack.m_41720_() instanceof ItemSeeleschneider) {
                            hurtAmount = (props.getCurrentCap() / 40f) + hurtAmount;
                        }
                        // The arrow checks look at the direct entity rather than the attacker, so
                        // they apply only to hits delivered by a Quincy arrow, and both skills
                        // stack when active.
                        if(directEntity instanceof BaseQuincyArrow arrow) {
                            if(props.isSkillActivate(BleachSkill.QCY_LETZT_STIL)){
                                hurtAmount = ((float) CommonConfig.getLetztStilDamage() * hurtAmount) + hurtAmount;
                            }
                            if(props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG)){
                                hurtAmount = ((float) CommonConfig.getVollstandigDamage() * hurtAmount) + hurtAmount;
                            }
                        }
                    }
                    case FULLBRINGER -> {
                        int mastery = props.getSkillLevel(BleachSkill.FBR_ATTACK_MASTERY);
                        // Projectiles already scaled by fullbring spirit carry this flag
                        boolean bowAlreadyScaled = directEntity != null
                                && directEntity.getPersistentData().m_128471_("BleachFullbringSpiritScaled");
                        // A projectile carrying the persistent flag skips both the mastery
                        // multiplier and the generic fullbring item bonus, so those bonuses are
                        // not applied a second time; the badge sword bonus is still added.
                        if (!bowAlreadyScaled) {
                            hurtAmount *= FullbringScaling.attackMultiplier(mastery);
                        }

                        if (mainHandStack.m_41720_() instanceof ItemBadgeSword) {
                            hurtAmount += FullbringScaling.spiritWeaponBonus(props.getCurrentCap(),45f);
                        } else if (!bowAlreadyScaled && mainHandStack.m_41720_() instanceof IFullBringerItem) {
                            hurtAmount += FullbringScaling.spiritWeaponBonus(props.getCurrentCap(),90f);
                        }

                        // The execute threshold grows with skill level up to 0.45 of max health;
                        // level 250 gives 0.35, costs 110 energy and multiplies by 1.625, while
                        // level 500 and above gives the maximum 0.45 threshold and 2.0 multiplier.
                        int execution = props.getSkillLevel(BleachSkill.FBR_EXECUTION);
                        float executeThreshold = 0.25f + Math.min(0.20f, execution * 0.0004f);
                        int executionCost = 60 + execution / 5;
                        // consumeEnergy is evaluated last, so energy is spent only when the skill
                        // is learned and the target is at or below the threshold, and a failed
                        // payment means no bonus.
                        if (execution > 0
                                && attackedEnt.m_21223_() <= attackedEnt.m_21233_() * executeThreshold
                                && props.consumeEnergy(executionCost)) {
                            hurtAmount *= 1.25f + Math.min(0.75f, execution * 0.0015f);
                        }
                    }
                    case HUMAN -> {
                        if (mainHandStack.m_204117_(ModTags.Items.BLEACH_HUMAN_WEAPON)) {
                            hurtAmount = (props.getCurrentCap() / 28f) + hurtAmount;
                        }
                    }
                }
            }
            // Runs for every player attacker, even one without the capability, so in that case the
            // amount is written back unchanged.
            event.setAmount(hurtAmount);
        }
    }
    /**
     * For hollow-line and resurrected arrancar attackers, grants experience and then deals
     * separate extra damage based on their spirit.
     */
    public static void onHollowFactionPlayerHurtEvent(LivingHurtEvent event) {
        Random rand = new Random();
        Level world = event.getEntity().m_9236_();

        if(event.getEntity() != null) {
            if(event.getSource().m_7639_() instanceof Player player) {
                LivingEntity victim = event.getEntity();
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    // The experience rolls repeat the human-side pattern: 5, 5 for spirit victims,
                    // otherwise a one in four chance of 2, 2.
                    if(props.isHollowFactions() || props.isFaction(BleachFaction.ARRANCAR_RESURRECTION)) {
                        if(player.m_21205_() != null) {
                            if (victim.m_6336_().equals(Types.SPIRIT)) {
                                props.addSXP(5, 5);
                            }
                            else{
                                if (rand.nextInt(4) == 0) {
                                    props.addSXP(2, 2);
                                }
                            }

                            // Each tier divides energy times cap by a smaller number; with energy
                            // 0.5 and cap 400 the spirit is 200, so hollow gets 200 / 50 + 10 =
                            // 14, gillian 20, and adjuchas 37 (integer casts truncate).
                            int extraAmount = (int) ((props.getCurrentEnergy() * props.getCurrentCap()) / 50) + 10;

                            int extraAmount1 = (int) ((props.getCurrentEnergy() * props.getCurrentCap()) / 38) + 15;

                            int extraAmount2 = (int) ((props.getCurrentEnergy() * props.getCurrentCap()) / 25) + 29;

                            int extraAmount3 = (int) ((props.getCurrentEnergy() * props.getCurrentCap()) / 12) + 29;

                            // Arms value 1 adds 2 only to the hollow amount, since the other tiers
                            // use their own variables.
                            if (props.getArms() == 1) {
                                extraAmount += 2;
                            }

                            // The extra damage is a separate hit on the victim, not a change to
                            // the event amount; the faction tests are independent ifs, so a player
                            // reporting more than one faction would deal more than one hit.
                            if (props.isFaction(BleachFaction.HOLLOW)){
                                victim.m_6469_(world.m_269111_().m_269264_(), extraAmount);
                            }

                            if (props.isFaction(BleachFaction.GILLIAN)) {
                                victim.m_6469_(world.m_269111_().m_269264_(), extraAmount1);
                            }

                            if (props.isFaction(BleachFaction.ADJUCHAS)) {
                                victim.m_6469_(world.m_269111_().m_269264_(), extraAmount2);
                            }

                            // Scorpion tails apply an 80 tick effect on every hit, whether or not
                            // the attacker is a spirit-type victim's enemy.
                            if (props.getTailEnum().equals(HollowPart.Tails.SCORPION)) {
                                victim.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80,0));
                            }

                            if(props.getTailEnum().equals(HollowPart.Tails.SCORPION)) {

                            }
                        }
                    }
                });
            }
        }
    }
    /**
     * When a hollow mob hurts a player, applies adaptive damage limits and may start or deepen
     * hollowfication.
     */
    public static void onPlayerHurtByHollowEvent(LivingHurtEvent event) {
        Random rand = new Random();
        Level world = event.getEntity().m_9236_();

        if(event.getEntity() != null) {
            if(event.getEntity() instanceof Player player) {
                if(event.getSource().m_7639_() instanceof BaseHollowMob) {
                    LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                    if(cap.resolve().isPresent()) {
                        ExtendedPlayer props = cap.resolve().get();
                        applyAdaptiveHollowDamageToPlayer(event, player, props);

                        // Quincy players are limited by the adaptive scaling but never gain
                        // hollowfication; players without the capability skip the scaling yet
                        // still take the roll below.
                        if (props.isFaction(BleachFaction.QUINCY)) {
                            return;
                        }
                    }
                    // One in five hits (nextInt(5) returns 0 to 4) add hollowfication: an existing
                    // effect is renewed with 100 more ticks and one amplifier higher, otherwise a
                    // new one lasts 600 ticks at amplifier 0.
                    if(rand.nextInt(5) == 0){
                        if(player.m_21023_(ModEffects.HOLLOWFICATION.get()) && player.m_21124_(ModEffects.HOLLOWFICATION.get()) != null){
                            int amplify = player.m_21124_(ModEffects.HOLLOWFICATION.get()).m_19564_();
                            int duration = player.m_21124_(ModEffects.HOLLOWFICATION.get()).m_19557_();
                            player.m_7292_(new MobEffectInstance(ModEffects.HOLLOWFICATION.get(), duration + 100,amplify + 1, true, true));
                        }
                        else{
                            player.m_7292_(new MobEffectInstance(ModEffects.HOLLOWFICATION.get(), 600,0, true, true));
                        }

                    }
                }
            }
        }
    }

    /**
     * Applies the adaptive scaling to damage that player attackers deal to hollow mobs.
     */
    public static void onHollowMobHurtEvent(LivingHurtEvent event) {
        if(event.getEntity() != null) {
            if(event.getEntity() instanceof BaseHollowMob hollow) {
                if(event.getSource().m_7639_() instanceof Player player) {
                    LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                    if(cap.resolve().isPresent()) {
                        ExtendedPlayer props = cap.resolve().get();
                        applyAdaptivePlayerDamageToHollow(event, hollow, props);
                        if (!props.isSeeSpirit()) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Bounds a player's hit on a hollow between fractions of the hollow's max health, chosen by
     * the attacker's spirit tier; disabled scaling, cancelled events and non-positive amounts are
     * left alone.
     */
    private static void applyAdaptivePlayerDamageToHollow(LivingHurtEvent event, BaseHollowMob hollow, ExtendedPlayer props) {
        if (!CommonConfig.adaptiveHollowScaling || event.isCanceled() || event.getAmount() <= 0.0F) {
            return;
        }

        float tier = adaptiveHollowTier(props);
        float maxHealth = hollow.m_21233_();
        // With max health 200 and tier 0.5 the bounds are 8 and 37, so 50 damage becomes 37 and 3
        // becomes 8; at tier 1 they tighten to 10 and 24.
        float minimumDamage = Math.max(1.0F, maxHealth * (0.03F + 0.02F * tier));
        // The outer max keeps the upper bound from falling below the lower one, so the final clamp
        // is always valid.
        float maximumDamage = Math.max(minimumDamage, maxHealth * (0.25F - 0.13F * tier));
        event.setAmount(Math.max(minimumDamage, Math.min(event.getAmount(), maximumDamage)));
    }

    /**
     * Bounds a hollow's hit on a player between fractions of the player's max health, growing with
     * the player's tier, under the same skip conditions as the hollow-side scaling.
     */
    private static void applyAdaptiveHollowDamageToPlayer(LivingHurtEvent event, Player player, ExtendedPlayer props) {
        if (!CommonConfig.adaptiveHollowScaling || event.isCanceled() || event.getAmount() <= 0.0F) {
            return;
        }

        float tier = adaptiveHollowTier(props);
        float maxHealth = player.m_21233_();
        // For 20 max health, tier 0 allows 1 to 2 damage, and tier 1 allows 1.4 to 4.
        float minimumDamage = Math.max(1.0F, maxHealth * (0.03F + 0.04F * tier));
        float maximumDamage = Math.max(minimumDamage, maxHealth * (0.10F + 0.10F * tier));
        event.setAmount(Math.max(minimumDamage, Math.min(event.getAmount(), maximumDamage)));
    }

    /**
     * The tier is the current cap divided by the configured ceiling and clamped to the range 0 to
     * 1, so cap 300 with ceiling 600 gives 0.5 and any cap at or above the ceiling gives 1.
     */
    private static float adaptiveHollowTier(ExtendedPlayer props) {
        // A ceiling set to zero or a negative number is raised to 1, which avoids dividing by zero
        // and makes any positive cap count as full tier.
        int ceiling = Math.max(1, CommonConfig.adaptiveHollowScalingSpiritCeiling);
        return Math.min(1.0F, Math.max(0.0F, (float) props.getCurrentCap() / ceiling));
    }
}
