/*
 * A stationary timed spawner. Each tick it advances progress, and while progress is below
 * maxSpawnTick it sprays particles over a disc, rolls random hollow spawns from a table chosen by
 * its bait type, and drains a boss bar shown to the players tracking it. When progress reaches the
 * limit it removes itself. The factories set bait, the Menos flag and stage after construction,
 * and the save and load overrides store only activate and maxSpawnTick.
 */
package talvetec.bleachreborn.entities.other;

import java.util.Random;

import talvetec.bleachreborn.blocks.BaseBaitBlock;
import talvetec.bleachreborn.entities.BleachBaseMob;
import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.entities.hollow.EntityHollowBlaze;
import talvetec.bleachreborn.entities.hollow.EntityHollowGolem;
import talvetec.bleachreborn.entities.hollow.EntityHollowOre;
import talvetec.bleachreborn.entities.hollow.EntityHollowSnake;
import talvetec.bleachreborn.entities.hollow.EntityHollowSpider;
import talvetec.bleachreborn.entities.hollow.EntityHollowStalker;
import talvetec.bleachreborn.entities.hollow.EntityHollowWasp;
import talvetec.bleachreborn.entities.hollow.EntityHollowWolf;
import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;
import talvetec.bleachreborn.entities.projectile.EntityCero;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityHollowBait extends LivingEntity {
    /**
     * The boss bar shows the remaining spawn time. Players join and leave it through the two
     * ServerPlayer overrides near the end.
     */
    private final ServerBossEvent bossEvent;
    /**
     * Selects the spawn table in doSpawnMob. It is ADMIN until a factory replaces it, and it must
     * not be null because isBait calls equals on it.
     */
    private BaseBaitBlock.BaitType bait;

    /**
     * Ticks since creation, incremented once per tick and compared against maxSpawnTick.
     */
    private int progress;
    private boolean activate;
    /**
     * Length of the spawning phase in ticks: 840 by default, which is 42 seconds at 20 ticks per
     * second.
     */
    private int maxSpawnTick;
    /**
     * When true, the hollow bait types force a Menos Grande during the last ticks of the phase.
     */
    private boolean spawnMenos;
    /**
     * Each stage widens the forced-Menos window by two ticks.
     */
    private int stage;

    public EntityHollowBait(EntityType<EntityHollowBait> pEntityType, Level pLevel){
        super(pEntityType, pLevel);
        // The bar takes this entity's display name at construction and is drawn red with 10
        // notches.
        this.bossEvent = (ServerBossEvent)(new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_10)).m_7003_(true);
        this.maxSpawnTick = 840;
        this.bait = BaseBaitBlock.BaitType.ADMIN;
    }

    public static EntityHollowBait spawn(Level level, BaseBaitBlock.BaitType bait)
    {
        // Uses the defaults of no forced Menos and stage 0.
        return spawn(level, bait, false, 0);
    }

    /**
     * Builds and configures the bait without adding it to the level.
     */
    public static EntityHollowBait spawn(Level level, BaseBaitBlock.BaitType bait, boolean spawnMenos, int stage)
    {
        EntityHollowBait e = new EntityHollowBait(ModEntities.HOLLOW_BAIT.get(), level);
        e.setBaitType(bait);
        e.setSpawnMenos(spawnMenos);
        e.setStage(stage);
        return e;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Overrides two Mob defaults: 99999.0 for one attribute and 0.0 for the other.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 99999.0D)
                .m_22268_(Attributes.f_22279_, 0.0);
    }

    private void setStage(int stage)
    {
        this.stage = stage;
    }
    private void setBaitType(BaseBaitBlock.BaitType bait)
    {
        this.bait = bait;
    }

    public void setMaxSpawnTick(int maxSpawnTick)
    {
        this.maxSpawnTick = maxSpawnTick;
    }

    public int getMaxSpawnTick()
    {
        return this.maxSpawnTick;
    }

    public void setSpawnMenos(boolean spawnMenos) { this.spawnMenos = spawnMenos; }

    public boolean isSpawnMenos()
    {
        return this.spawnMenos;
    }

    @Override
    public boolean m_20068_()
    {
        return true;
    }

    @Override
    public boolean m_6094_()
    {
        return false;
    }

    @Override
    public boolean m_20147_()
    {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount){
        // Rejects damage whose source entity, as returned by m_7639_, is an EntityCero. Every
        // other source goes through the normal handling.
        if (pSource.m_7639_() instanceof EntityCero) return false;
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public Iterable<ItemStack> m_6168_(){
        // Reports four empty slots. Together with the two overrides below, which return empty and
        // ignore writes, this means the bait never holds equipment.
        return NonNullList.m_122780_(4, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot p_21127_)
    {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot equipmentSlot, ItemStack p_21037_){}

    @Nullable
    @Override
    public Component m_7770_(){
        // Returns an empty literal rather than null, despite the Nullable annotation.
        return Component.m_237113_("");
    }

    public boolean isSpawningPhase()
    {
        // Progress is incremented before this check. With the default of 840, the phase therefore
        // covers progress values 1 to 839.
        return this.progress < this.getMaxSpawnTick();
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        // Must come before the phase check. Otherwise the last spawning tick and the removal tick
        // would each shift by one.
        ++this.progress;

        if (this.isSpawningPhase())
        {
            // scatter particles over a disc around the bait
            int particleCount = 300;
            float radius = 15.0F;

            boolean colored = false;

            ParticleOptions particleType = ParticleTypes.f_123811_;
            for (int i = 0; i < particleCount; i++)
            {
                float angle = this.f_19796_.m_188501_() * ((float)Math.PI * 2F);
                // Scaling by the square root of a uniform draw spreads points evenly over the
                // disc's area instead of bunching them near the centre.
                float distance = Mth.m_14116_(this.f_19796_.m_188501_()) * radius;
                double particleX = m_20185_() + Mth.m_14089_(angle) * distance;
                double particleY = m_20186_();
                double particleZ = m_20189_() + Mth.m_14031_(angle) * distance;

                double xSpeed;
                double ySpeed;
                double zSpeed;

                // particleType is f_123811_, whose type is itself, so this test is false and the
                // else branch runs.
                if (particleType.m_6012_() != ParticleTypes.f_123811_)
                {
                    if (colored)
                    {
                        xSpeed = 0.0D;
                        ySpeed = 0.0D;
                        zSpeed = 0.0D;
                    }
                    else
                    {
                        xSpeed = (0.5D - this.f_19796_.m_188500_()) * 0.15D;
                        ySpeed = 0.01F;
                        zSpeed = (0.5D - this.f_19796_.m_188500_()) * 0.15D;
                    }
                }
                else
                {
                    // With colored false, color is 0, so all three shifted channels become 0/255.
                    // Every speed argument is therefore 0.0.
                    int color = colored && this.f_19796_.m_188499_() ? 16777215 : 0;
                    xSpeed = (double)((float)(color >> 16 & 255) / 255.0F);
                    ySpeed = (double)((float)(color >> 8 & 255) / 255.0F);
                    zSpeed = (double)((float)(color & 255) / 255.0F);
                }

                // Issues 300 calls per tick while the spawning phase lasts.
                this.m_9236_().m_7107_(particleType, particleX, particleY, particleZ, xSpeed, ySpeed, zSpeed);
            }

            // Makes one spawn roll every tick of the phase.
            this.doSpawnMob();
            // Drains the bar linearly. For example, progress 420 of 840 gives 1 - 0.5 = 0.5.
            this.bossEvent.m_142711_(1.0F - (float)this.progress / (float)this.maxSpawnTick);
        }
        else
        {
            // Progress reached maxSpawnTick, so the bait removes itself and resets progress.
            this.m_146870_();
            this.progress = 0;
        }
    }

    private boolean isSpawnMenosValid()
    {
        // With maxSpawnTick 840 and stage 3, this is true for progress above 833. The spawning
        // phase caps progress at 839, so the window is 834 to 839, six ticks. Stage 0 leaves only
        // tick 839.
        return this.isSpawnMenos() && this.progress > (this.maxSpawnTick - 1 - (this.stage * 2));
    }

    private void doSpawnMob()
    {

        Level level = this.m_9236_();
        // The offset is the difference of two draws from 0..99. It ranges from -99 to 99 and
        // clusters around zero.
        int x = m_20183_().m_123341_() + f_19796_.m_188503_(100) - f_19796_.m_188503_(100);
        // Height stays at the bait's own block level.
        int y = m_20183_().m_123342_();
        int z =  m_20183_().m_123343_() + f_19796_.m_188503_(100) - f_19796_.m_188503_(100);

        if (this.isBait(BaseBaitBlock.BaitType.ADMIN))
        {
            // i == 1 has a chance of 1/45 per tick. Because the three checks are identical, Blaze,
            // Stalker and Wolf always appear together, each at its own fixed offset from (x, z).
            int i = f_19796_.m_188503_(45);
            if (i == 1)
            {
                this.spawnMob(level, EntityHollowBlaze.spawn(level, this),
                        x + 10.0D, y, z - 15.0D, 0.0F, 0.0F);
            }
            if (i == 1)
            {
                this.spawnMob(level, EntityHollowStalker.spawn(level, this),
                        x + 10.0D, y, z - 7.0D, 0.0F, 0.0F);
            }
            if (i == 1)
            {
                this.spawnMob(level, EntityHollowWolf.spawn(level, this),
                        x - 10.0D, y, z + 5.0D, 0.0F, 0.0F);
            }
        }
        else if (isBait(BaseBaitBlock.BaitType.HOLLOW_1))
        {
            // Draws from 0..89, and spawnHollows acts only on 1..9. A hollow therefore appears
            // with chance 9/90, or 1/10, per tick.
            int random = f_19796_.m_188503_(90);
            // A 1/2000 chance of a Menos, independent of the forced window from isSpawnMenosValid.
            int menosRandom = f_19796_.m_188503_(2000);
            if (menosRandom == 3 || this.isSpawnMenosValid())
                this.spawnMob(level, EntityMenosGrande.spawn(level, this), x, y, z, 0.0F, 0.0F);
            spawnHollows(level, random, x, y, z, 0.0F, 0.0F, null);
        }
        else if (isBait(BaseBaitBlock.BaitType.HOLLOW_2))
        {
            // The narrower range of 0..34 raises the hollow chance to 9/35 per tick, and the Menos
            // chance rises to 1/1000.
            int random = this.f_19796_.m_188503_(35);
            int menosRandom = f_19796_.m_188503_(1000);
            if (menosRandom == 3 || this.isSpawnMenosValid())
                this.spawnMob(level, EntityMenosGrande.spawn(level, this), x, y, z, 0.0F, 0.0F);
            spawnHollows(level, random, x, y, z, 0.0F, 0.0F, null);
        }
    }

    private BaseBaitBlock.BaitType getBaitType()
    {
        return this.bait;
    }

    private boolean isBait(BaseBaitBlock.BaitType bait)
    {
        // Throws NullPointerException if bait is null.
        return this.bait.equals(bait);
    }

    @Override
    public HumanoidArm m_5737_()
    {
        return HumanoidArm.LEFT;
    }

    public void spawnMob(Level level, Entity entity, double x, double y, double z, float xrot, float yrot){
        // Position and rotation are set before the entity is added, so it appears where it was
        // placed.
        entity.m_6027_(x, y, z);
        entity.m_146926_(xrot);
        entity.m_146922_(yrot);
        if (entity instanceof BleachBaseMob bleachmob){
            // Menos Grande keeps its own texture. Every other BleachBaseMob gets an index in 0 to
            // getMaxTex()-1, and getMaxTex must be positive or nextInt throws.
            if (!(entity instanceof EntityMenosGrande)) bleachmob.setTexture(new Random().nextInt(bleachmob.getMaxTex()));
        }
        // Adds the entity only when the level is not client side. On the client the entity is
        // built but never added.
        if (!level.m_5776_()) level.m_7967_(entity);
    }
    public void spawnHollows(Level level, int randomHollow, double x, double y, double z, float xrot, float yrot, Entity excludedHollow)
    {
        // Maps randomHollow 1 to 9 to one hollow type each, and any other value spawns nothing. A
        // non-null excludedHollow blocks the slot of its own type, so that number also spawns
        // nothing rather than rerolling.
        if (randomHollow == 1 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowBat)))
            spawnMob(level, EntityHollowBat.spawn(level, this), x, y, z, xrot, yrot);
        else if (randomHollow == 2 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowBlaze)))
            spawnMob(level, EntityHollowBlaze.spawn(level, this), x, y, z, xrot, yrot);
        else if (randomHollow == 3 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowSpider)))
            spawnMob(level, EntityHollowSpider.spawn(level, this), x, y, z, xrot, yrot);
        else if (randomHollow == 4 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowGolem)))
            spawnMob(level, EntityHollowGolem.spawn(level, this), x, y, z, xrot, yrot);
        else if (randomHollow == 5 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowSnake)))
            spawnMob(level, EntityHollowSnake.spawn(level, this), x, y, z, xrot, yrot);
        else if (randomHollow == 6 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowWasp)))
            spawnMob(level, EntityHollowWasp.spawn(level, this), x, y, z, xrot, yrot);
        else if (randomHollow == 7 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowStalker)))
            spawnMob(level, EntityHollowStalker.spawn(level, this), x, y, z, xrot, yrot);
        else if (randomHollow == 8 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowOre)))
            spawnMob(level, EntityHollowOre.spawn(level, this), x, y, z, xrot, yrot);
        else if (randomHollow == 9 && (excludedHollow == null || !(excludedHollow instanceof EntityHollowWolf)))
            spawnMob(level, EntityHollowWolf.spawn(level, this), x, y, z, xrot, yrot);
    }

    @Override
    public void m_6457_(ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        // Adds the player to the boss bar when the base class starts showing this entity to them.
        this.bossEvent.m_6543_(pPlayer);
    }

    @Override
    public void m_6452_(ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        // Removes the player from the bar so it does not linger after they stop seeing the bait.
        this.bossEvent.m_6539_(pPlayer);
    }

    @Override
    public void m_7380_(CompoundTag pCompound){
        super.m_7380_(pCompound);
        // Stores only these two values. After a reload, bait, stage, spawnMenos and progress take
        // their constructor defaults: ADMIN, 0, false and 0.
        pCompound.m_128379_("activate", this.activate);
        pCompound.m_128405_("maxTime", this.maxSpawnTick);

    }
    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.activate = pCompound.m_128471_("activate");
        // A tag without maxTime reads as 0. isSpawningPhase is then false on the next tick, and
        // the bait removes itself at once.
        this.maxSpawnTick = pCompound.m_128451_("maxTime");
    }
}
