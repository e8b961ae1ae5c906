/*
 * Defines a high-health melee mob that leaves Quincy-faction players alone and gives them the
 * Vollstandig skill. Its goal setup wraps MeleeAttackGoal and NearestAttackableTargetGoal in
 * anonymous subclasses that read each player's ExtendedPlayer capability and refuse Quincy
 * players, while players without the capability are handled like any other target. On a main-hand
 * interaction, a Quincy player who has Letzt Stil but not yet Vollstandig gets Vollstandig set to
 * 1, and the mob then calls m_146870_ on itself. Attribute values come from the static
 * createAttributes builder, not from instance state.
 */
package talvetec.bleachreborn.entities.other;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModTags;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class EntityYhwach extends PathfinderMob {
    private boolean angry;

    /**
     * One static ItemStack built from Items.f_42393_ and returned by m_21205_ for every instance,
     * so all of them hand out the same stack object.
     */
    public static final ItemStack heldItem = Items.f_42393_.m_7968_();

    public EntityYhwach(EntityType<EntityYhwach> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    /**
     * Only constructs the mob with the registered YHWACH type; the caller still has to position it
     * and add it to the level.
     */
    public static EntityYhwach spawn(Level level) {
        return new EntityYhwach(ModEntities.YHWACH.get(), level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The TemptGoal follows any holder of an item tagged BLEACH_QUINCY_BOW at speed modifier
        // 0.25; the first number passed with each goal is its priority.
        this.f_21345_.m_25352_(2, new TemptGoal(this, 0.25D, Ingredient.m_204132_(ModTags.Items.BLEACH_QUINCY_BOW), false));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));


        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 0.5D, false){
            @Override
            public boolean m_8036_() {
                // Cases: a target player whose capability resolves and is Quincy gives false, a
                // non-Quincy player with the capability gives true without asking the parent, and
                // any other target (or a player without the capability) falls through to the
                // parent check.
                if(this.f_25540_.m_5448_() instanceof Player player){
                    LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                    if(cap.resolve().isPresent()){
                        ExtendedPlayer props = cap.resolve().get();
                        return !props.isFaction(BleachFaction.QUINCY);
                    }
                }
                return super.m_8036_();
            }
            // Reach is 3 plus the square of the target's m_20205_; a target where that is 0.6
            // gives 3 + 0.36 = 3.36.
            protected double m_6639_(LivingEntity pAttackTarget) {
                return (double)(3.0F + pAttackTarget.m_20205_() * pAttackTarget.m_20205_());
            }
        });
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(13, new RandomStrollGoal(this, (double)0.43F));
        // Player targets are chosen through f_21346_; the override lets the parent pick a
        // candidate first and then vetoes it if it is a Quincy player.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false){
            @Override
            public boolean m_8036_() {
                if(!super.m_8036_()){
                    return false;
                }
                // f_26050_ holds the candidate found by the parent check, so this has to run after
                // super.m_8036_(); a player whose capability does not resolve is still accepted.
                if(this.f_26050_ instanceof Player player){
                    LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                    if(cap.resolve().isPresent()){
                        ExtendedPlayer props = cap.resolve().get();
                        return !props.isFaction(BleachFaction.QUINCY);
                    }
                }
                return true;
            }
        });
    }
    public static AttributeSupplier.Builder createAttributes() {
        double health = 5000.0D;
        double attackDamage = 35.0D;

        // Starts from the Mob.m_21552_ defaults and sets, through m_22268_, 5000 for f_22276_, 35
        // for f_22281_ and 75 for f_22277_.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, health).m_22268_(Attributes.f_22281_, attackDamage).m_22268_(Attributes.f_22277_, (double)75.0F);
    }

    public int m_21230_() {
        return 6;
    }

    @NotNull
    public ItemStack m_21205_() {
        return heldItem;
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        if (this.f_19796_.m_188503_(100)>=50) {
            return null;
        }
        return null;
    }

    protected SoundEvent m_7515_() {
        if (this.f_19796_.m_188503_(100)>=25) {
            return null;
        }
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    public int getMaxSpawnedInChunk() {
        return 1;
    }
    public void m_6667_(DamageSource pDamageSource) {
        super.m_6667_(pDamageSource);
    }
    @Override
    protected InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        // Off-hand interactions skip straight to the parent.
        if(pHand.equals(InteractionHand.MAIN_HAND)){
            LazyOptional<ExtendedPlayer>  cap = pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if(cap.resolve().isPresent()){
                ExtendedPlayer props = cap.resolve().get();
                // Vollstandig must still be 0, so a player receives it once; after it is set to 1,
                // later interactions fall through to the parent unchanged.
                if(props.isFaction(BleachFaction.QUINCY)&&props.getSkillLevel(BleachSkill.QCY_LETZT_STIL)>0&&props.getSkillLevel(BleachSkill.QCY_VOLLSTANDIG)==0){
                    props.setSkillLevel(BleachSkill.QCY_VOLLSTANDIG,1);
                    // The message is sent only when the player's level reports m_5776_ true, while
                    // the skill level is written on either side.
                    if(pPlayer.m_9236_().m_5776_()){
                        pPlayer.m_213846_(Component.m_237115_("text.bleachreborn.receive_vollstandig"));
                    }
                    // The mob calls m_146870_ on itself after a grant; the parent m_6071_ is still
                    // called and its result returned in every case.
                    this.m_146870_();
                }
            }
        }
        return super.m_6071_(pPlayer, pHand);
    }

}
