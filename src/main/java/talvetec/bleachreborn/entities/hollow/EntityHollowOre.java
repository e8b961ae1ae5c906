/*
 * A hollow mob whose look and loot come from a block state kept in a synced CompoundTag. The state
 * is written through setBlockState, which spawn, setTexture and loading from the "OreTags" key all
 * use, and getBlockState reads it back through the level's block registry lookup. On death,
 * getDrop turns that state into an item and onDeath spawns it as an item entity. For the six
 * hollow ore blocks, getDrop picks either the hollow block itself or a vanilla block. The goal
 * added in m_8099_ is a melee attack whose reach grows with the target's m_20205_.
 */
package talvetec.bleachreborn.entities.hollow;

import javax.annotation.Nullable;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EntityHollowOre extends BaseHollowMob {
    Item drop;

    private BlockState blockState;
    /**
     * Synced store of the serialized block state. The state lives here rather than in the
     * blockState field, so it reaches clients and is what m_7380_ saves.
     */
    private static final EntityDataAccessor<CompoundTag> TAGS = SynchedEntityData.m_135353_(EntityHollowOre.class, EntityDataSerializers.f_135042_);
    /**
     * Upper bound for the dropped stack size. getDrop resets it on every non-null call: 2 for the
     * hollow ores and 1 for any other block.
     */
    private int maxDropAmount = 2;

    public EntityHollowOre(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityHollowOre spawn(Level level) {
        EntityHollowOre ore = new EntityHollowOre(ModEntities.HOLLOW_ORE.get(), level);
        // Uses the default state of Blocks.f_50069_, the same one m_8097_ defines, so a freshly
        // built mob and a spawned one start alike.
        ore.setBlockState(Blocks.f_50069_.m_49966_());
        return ore;
    }

    public static EntityHollowOre spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowOre ore = spawn(level);
        ore.setSpawnFromBait(spawnFromBait);
        return ore;
    }

    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.0F, true, true) {
            protected double m_6639_(LivingEntity entity) {
                // Reach is 12 plus the square of the target's m_20205_; a value of 0.6 gives 12 +
                // 0.36 = 12.36.
                return (double) (EntityHollowOre.this.getReachDistance() + entity.m_20205_() * entity.m_20205_());
            }
        });
    }

    public int getReachDistance() {
        return 12;
    }

    public static AttributeSupplier.Builder createAttributes() {
        double health = 150.0;
        double attackDamage = 16.0;

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.23000000417232513D)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50.0D);
    }

    public void onDeath( DamageSource par1DamageSource) {
        super.onDeath(par1DamageSource);
        // Spirit xp is set only after the superclass death handling has run.
        this.setDeathSpiritXp(8);
        ItemEntity drop = new ItemEntity(EntityType.f_20461_, this.m_9236_());
        // getDrop is the first constructor argument, and Java evaluates arguments left to right,
        // so it sets maxDropAmount before m_216332_(1, maxDropAmount) reads it. A hollow gold
        // block gives a bound of 2; a plain block gives 1.
        drop.m_32045_(new ItemStack(this.getDrop(this.getBlockState()), this.f_19796_.m_216332_(1, maxDropAmount)));
        drop.m_146884_(this.m_20183_().m_252807_());
        this.m_9236_().m_7967_(drop);
    }

    public void setBlockState(BlockState blockState) {
        this.f_19804_.m_135381_(TAGS, NbtUtils.m_129202_(blockState));
    }

    public BlockState getBlockState() {
        // Resolving block ids needs the level's registry lookup, so this read depends on m_9236_,
        // while setBlockState does not.
        BlockState state = NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), this.f_19804_.m_135370_(TAGS));
        return state;
    }

    private Item randomOre(Item rare, Item common) {
        // The rare item is chosen only when m_188503_(50) returns 1; every other value gives the
        // common item.
        return (this.f_19796_.m_188503_(50) == 1 ? rare : common);
    }

    private ItemLike getDrop(BlockState blockState) {
        if (blockState == null) {
            // A null state yields the item of ItemStack.f_41583_ and leaves maxDropAmount at
            // whatever the previous call set.
            return ItemStack.f_41583_.m_41720_();
        }
        this.maxDropAmount = 2;
        // Each hollow ore block, with the deepslate variant checked before the plain one, maps to
        // itself as the rare drop and to a vanilla block as the common one.
        if (blockState.m_60713_(ModBlocks.HOLLOW_EMERALD_DEEPSLATE.get())) {
            return this.randomOre(ModBlocks.HOLLOW_EMERALD_DEEPSLATE.get().m_5456_(), Blocks.f_152479_.m_5456_());
        }
        if (blockState.m_60713_(ModBlocks.HOLLOW_EMERALD.get())) {
            return this.randomOre(ModBlocks.HOLLOW_EMERALD.get().m_5456_(), Blocks.f_50264_.m_5456_());
        }
        if (blockState.m_60713_(ModBlocks.HOLLOW_DIAMOND_DEEPSLATE.get())) {
            return this.randomOre(ModBlocks.HOLLOW_DIAMOND_DEEPSLATE.get().m_5456_(), Blocks.f_152474_.m_5456_());
        }
        if (blockState.m_60713_(ModBlocks.HOLLOW_DIAMOND.get())) {
            return this.randomOre(ModBlocks.HOLLOW_DIAMOND.get().m_5456_(), Blocks.f_50089_.m_5456_());
        }
        if (blockState.m_60713_(ModBlocks.HOLLOW_GOLD_DEEPSLATE.get())) {
            return this.randomOre(ModBlocks.HOLLOW_GOLD_DEEPSLATE.get().m_5456_(), Blocks.f_152467_.m_5456_());
        }
        if (blockState.m_60713_(ModBlocks.HOLLOW_GOLD.get())) {
            return this.randomOre(ModBlocks.HOLLOW_GOLD.get().m_5456_(), Blocks.f_49995_.m_5456_());
        }
        // Any other block, including the default set at spawn, drops its own item with the count
        // capped at 1.
        this.maxDropAmount = 1;
        return blockState.m_60734_().m_5456_();
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Saved under "OreTags"; m_7378_ reads the same key back into the synced data, so the
        // block survives a reload and clients see it.
        pCompound.m_128365_("OreTags", this.f_19804_.m_135370_(TAGS));
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.f_19804_.m_135381_(TAGS, pCompound.m_128469_("OreTags"));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every synced entry needs a default defined here before setBlockState or getBlockState
        // can use it.
        this.f_19804_.m_135372_(TAGS, NbtUtils.m_129202_(Blocks.f_50069_.m_49966_()));
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Damage of type DamageTypes.f_268612_ is refused outright: the method returns false
        // without passing it to the superclass.
        if (pSource.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public void setTexture(int tex) {
        super.setTexture(tex);

        // Only texture indices 0, 1 and 2 change the block, to hollow gold, emerald and diamond
        // respectively; any other index keeps the current state.
        if(tex == 0){ this.setBlockState(ModBlocks.HOLLOW_GOLD.get().m_49966_());}
        else if(tex == 1){this.setBlockState(ModBlocks.HOLLOW_EMERALD.get().m_49966_());}
        else if(tex == 2){this.setBlockState(ModBlocks.HOLLOW_DIAMOND.get().m_49966_());}


    }


}
