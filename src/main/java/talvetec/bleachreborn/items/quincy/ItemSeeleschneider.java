/*
 * Implements a Quincy weapon item with an inactive and an active form, kept as two registered
 * items and told apart by comparing stacks against them. Using the inactive form, either in the
 * air or on a block, calls seeleActivate. That method draws 70 energy from the player's capability
 * and puts a fresh active stack into an inventory slot, carrying over the old stack's tag and
 * custom name. Using the active form on a block goes through place, which spawns an
 * EntitySeelePlaced, chains it to the player's earlier placed one and spends a stack. Each hit
 * computes a damage sum and stores it under HIT_DAMAGE_TAG, and getAttributeModifiers reads it
 * back for the main hand.
 */
package talvetec.bleachreborn.items.quincy;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.entities.other.EntitySeelePlaced;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachWeaponItem;
import talvetec.bleachreborn.items.IQuincyItem;
import talvetec.bleachreborn.renderer.item.SeeleScheniederRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemSeeleschneider extends BleachWeaponItem implements IQuincyItem {

    /**
     * Set per registered item. getBlockRaw reads it to pick the block that place checks against,
     * while isActive(ItemStack) ignores it and tests the stack instead.
     */
    boolean isActive;

    /**
     * Unlike the four-argument constructor, this one passes the damage through unchanged and uses
     * the given properties.
     */
    public ItemSeeleschneider(Tier tier, int damage, float speed, Properties properties, boolean isActive)
    {
        super(tier, damage, speed, 0, properties);

        this.isActive = isActive;
    }

    public ItemSeeleschneider(Tier tier, int damage, float speed, boolean isActive)
    {
        // Adds the tier's m_6631_ value, truncated to int, to the damage. For example, a value of
        // 3.5 with damage 4 gives 7.
        super(tier, damage + (int) tier.m_6631_(), speed);

        this.isActive = isActive;
    }

    public static Item getSeeleItem(boolean isActive) {
        // Builds a fresh stack from getSeeleStack and reads its item back, so both lookups agree
        // on which registry entry each flag means.
        return getSeeleStack(isActive).m_41720_();
    }

    /**
     * Returns a new stack on every call. seeleActivate writes this stack's tag and name before
     * storing it, so the result must not be shared between callers.
     */
    public static ItemStack getSeeleStack(boolean isActive) {
        if (isActive) {
            return ModItems.SEELE_ACTIVE.get().m_7968_();
        } else {
            return ModItems.SEELE.get().m_7968_();
        }
    }

    public boolean isActive(ItemStack itemStack) {
        // Depends only on the stack, not on this item's field: it is true exactly when the stack
        // holds the SEELE_ACTIVE item.
        return  (itemStack.m_150930_(getSeeleItem(true)));
    }

    /**
     * Always runs becomeQuincy first. If the held stack is not the inactive form, only the first
     * inactive stack found in the inventory is converted (break); otherwise the slot of the used
     * hand is converted.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Read before any conversion, so the branch below tests the stack as it was when used.
        ItemStack seeResultHolder = pPlayer.m_21120_(pUsedHand);

        // When the player has no BLEACH_PLAYER capability, this is skipped without error, and
        // seeleActivate's check on the same capability then does nothing either.
        pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((cap) ->
                this.becomeQuincy(cap));

        if (!seeResultHolder.m_150930_(getSeeleItem(false))) {
            // The loop index is used directly as the slot number for seeleActivate, which reads
            // that slot again itself.
            for (int i = 0; i < pPlayer.m_150109_().f_35974_.size(); i++) {
                ItemStack s1 = pPlayer.m_150109_().m_8020_(i);
                if (s1.m_150930_(getSeeleItem(false))) {
                    // The loop stops at this slot even when the energy check inside seeleActivate
                    // fails, so no later inactive stack is tried.
                    seeleActivate(i,pPlayer, pUsedHand);
                    break;
                }
            }
        } else {
            // The off hand is inventory slot 40.
            seeleActivate(pUsedHand == InteractionHand.MAIN_HAND ? pPlayer.m_150109_().f_35977_ : 40,pPlayer,pUsedHand);
        }

        // Runs after either branch, whether or not a slot was actually replaced.
        pPlayer.m_150109_().m_6596_();

        // The returned holder comes from the parent's m_7203_, so the result does not reflect
        // whether a conversion happened.
        return super.m_7203_(pLevel,pPlayer,pUsedHand);
    }

    /**
     * i is an inventory slot. The slot is read inside the lambda after the check passes, so the
     * tag and name that get copied are whatever the slot holds at that moment.
     */
    private void seeleActivate(int i, Player pPlayer, InteractionHand pUsedHand) {
        pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((cap) -> {
            // The threshold is 70 divided by the current cap. A cap of 700 needs at least 0.1
            // energy, and a cap of 0 makes the float threshold infinite, so only the m_7500_
            // branch can pass. Passing m_7500_ alone skips both the faction and energy tests.
            if ((cap.getCurrentEnergy() >= ((float) 70/cap.getCurrentCap()) && cap.isFaction(BleachFaction.QUINCY)) || pPlayer.m_7500_())
            {
                // The 70 is taken even when only the m_7500_ branch let the player through.
                cap.consumeEnergy(70);

                ItemStack s1 = pPlayer.m_150109_().m_8020_(i);

                ItemStack s2 = getSeeleStack(true);

                // Tag and custom name move to the new stack only when present. The count is not
                // carried over, so the slot ends up with whatever count getSeeleStack provides.
                if (s1.m_41782_()) s2.m_41751_(s1.m_41783_().m_6426_());

                if (s1.m_41788_()) s2.m_41714_(s1.m_41786_());

                // Replaces the whole slot content, not just one item of it.
                pPlayer.m_150109_().m_6836_(i,s2);

            }
        });

    }

    /**
     * place runs first even for the inactive form, where it always fails. With a player present,
     * the inactive form then converts the slot of the used hand and stops there.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        // place can already have spawned an entity and spent a stack before the checks below run;
        // its result is kept for the fallback.
        InteractionResult placeResult = this.place(pContext);
        ItemStack itemstack = pContext.m_43722_();
        // With no player, even the inactive form skips conversion and drops through to the
        // fallback.
        if ((pContext.m_43723_()) != null) {
            if (itemstack.m_150930_(getSeeleItem(false))) {
                seeleActivate(pContext.m_43724_() == InteractionHand.MAIN_HAND ? pContext.m_43723_().m_150109_().f_35977_ : 40,pContext.m_43723_(),pContext.m_43724_());
                return InteractionResult.CONSUME;
            }
        }
        // place returns CONSUME after a server-side placement, which is not SUCCESS, so when
        // m_41472_ is true this branch runs m_7203_ after placing too. A CONSUME from that call is
        // turned into CONSUME_PARTIAL.
        if (!placeResult.equals(InteractionResult.SUCCESS) && this.m_41472_()) {
            InteractionResult interactionResult1 = this.m_7203_(pContext.m_43725_(), pContext.m_43723_(), pContext.m_43724_()).m_19089_();
            return interactionResult1 == InteractionResult.CONSUME ? InteractionResult.CONSUME_PARTIAL : interactionResult1;
        } else {
            return placeResult;
        }
    }

    /**
     * Each check returns FAIL at the first miss, in this order: the block's m_245993_ test for the
     * level, the context's m_7059_ test, updatePlacementContext, getPlacementState, the inactive
     * form, and a missing player. Only after all of them pass does work begin.
     */
    public InteractionResult place(UseOnContext pContext) {
        BlockPlaceContext blockplacecontext = new BlockPlaceContext(pContext);
        if (!this.getBlock().m_245993_(blockplacecontext.m_43725_().m_246046_())) {
            return InteractionResult.FAIL;
        } else if (!blockplacecontext.m_7059_()) {
            return InteractionResult.FAIL;
        } else {
            blockplacecontext = this.updatePlacementContext(blockplacecontext);
            if (blockplacecontext == null) {
                return InteractionResult.FAIL;
            } else {
                ItemStack itemstack = blockplacecontext.m_43722_();
                BlockState blockstate = this.getPlacementState(blockplacecontext);

                if (blockstate == null) {
                    return InteractionResult.FAIL;
                } else if (itemstack.m_150930_(getSeeleItem(false))) {
                    return InteractionResult.FAIL;
                } else {

                    Level pLevel = blockplacecontext.m_43725_();
                    Player pPlayer = blockplacecontext.m_43723_();
                    if (pPlayer == null) {
                        return InteractionResult.FAIL;
                    } else {

                        // The client stops here with SUCCESS. Spawning the entity, linking it in
                        // the capability and spending the stack happen only on the server.
                        if (pLevel.m_5776_()) return InteractionResult.SUCCESS;

                        EntitySeelePlaced e1 = EntitySeelePlaced.spawn(pPlayer, pLevel);
                        // Positions the entity at the context's m_43720_ value, not at the block
                        // position used by the placement checks.
                        e1.m_146884_(pContext.m_43720_());
                        LazyOptional<ExtendedPlayer> opt = pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                        // Without the capability, the entity still spawns but is neither chained
                        // nor recorded.
                        if (opt.resolve().isPresent())
                        {
                            ExtendedPlayer props = opt.resolve().get();

                            // Points the new entity at the one stored before, then stores the new
                            // one, so the chain runs from the newest placement back to older ones.
                            if (props.getPlacedSeele() != null) e1.setPrevious(props.getPlacedSeele());

                            props.setPlacedSeele(e1);
                        }
                        pLevel.m_7967_(e1);


                        Inventory inventory = pPlayer.m_150109_();
                        // Counts the main slots holding the active form. With 3, one other active
                        // stack is removed and the used one is kept. With 1 or none (the used one
                        // held in the off hand), the used stack shrinks, so the last one is spent.
                        int seele = 0;

                        for(int i = 0; i < inventory.f_35974_.size(); ++i) {
                            if (inventory.m_8020_(i).m_150930_(ModItems.SEELE_ACTIVE.get())) seele++;
                        }

                        // The used stack is skipped by object identity, not by content. With seele
                        // at 2 or more, at least one other counted stack exists, so exactly one
                        // other active stack is removed and the used one stays.
                        for (ItemStack s1 : pPlayer.m_150109_().f_35974_) {
                            if (s1.m_150930_(ModItems.SEELE_ACTIVE.get()) && (s1 != itemstack) && (seele > 1)) {
                                // m_6596_ follows the removal so the inventory is marked as
                                // changed.
                                pPlayer.m_150109_().m_36057_(s1);
                                pPlayer.m_150109_().m_6596_();
                                break;
                            }
                        }

                        // This covers the counts the loop leaves alone: for 0 or 1 it is the used
                        // stack that shrinks.
                        if (seele <= 1) {
                            itemstack.m_41774_(1);

                        }
                        return InteractionResult.CONSUME;

                    }
                }
            }
        }
    }

    protected SoundEvent getPlaceSound(BlockState pState, Level pLevel, BlockPos pPos, Player pEntity) {
        return pState.getSoundType(pLevel, pPos, pEntity).m_56777_();
    }

    @Nullable
    public BlockPlaceContext updatePlacementContext(BlockPlaceContext pContext) {
        // Returns the context unchanged, so place's null branch can only be reached through an
        // override.
        return pContext;
    }

    protected boolean updateCustomBlockEntityTag(BlockPos pPos, Level pLevel, @Nullable Player pPlayer, ItemStack pStack, BlockState pState) {
        return updateCustomBlockEntityTag(pLevel, pPlayer, pPos, pStack);
    }

    /**
     * Merges the stack's BlockEntityTag into the saved data of the block entity at the position
     * and reports whether anything changed. It returns false with no server, no tag or no block
     * entity; when f_46443_ is false, the entity passes m_6326_ and the player is null or fails
     * m_36337_; or when the merge leaves the data unchanged.
     */
    public static boolean updateCustomBlockEntityTag(Level p_48566_, @Nullable Player p_48567_, BlockPos p_48568_, ItemStack p_48569_) {
        MinecraftServer minecraftserver = p_48566_.m_7654_();
        if (minecraftserver == null) {
            return false;
        } else {
            CompoundTag compoundtag = getBlockEntityData(p_48569_);
            if (compoundtag != null) {
                BlockEntity blockentity = p_48566_.m_7702_(p_48568_);
                if (blockentity != null) {
                    if (!p_48566_.f_46443_ && blockentity.m_6326_() && (p_48567_ == null || !p_48567_.m_36337_())) {
                        return false;
                    }

                    CompoundTag compoundtag1 = blockentity.m_187482_();
                    // The copy is taken before merging so the comparison can tell whether the
                    // merge changed anything. Only then is the data loaded back and marked.
                    CompoundTag compoundtag2 = compoundtag1.m_6426_();
                    compoundtag1.m_128391_(compoundtag);
                    if (!compoundtag1.equals(compoundtag2)) {
                        blockentity.m_142466_(compoundtag1);
                        blockentity.m_6596_();
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Nullable
    public static CompoundTag getBlockEntityData(ItemStack pStack) {
        // May return null; updateCustomBlockEntityTag treats null as nothing to merge.
        return pStack.m_41737_("BlockEntityTag");
    }

    @Nullable
    protected BlockState getPlacementState(BlockPlaceContext pContext) {
        BlockState blockstate = this.getBlock().m_5573_(pContext);
        // A null from the block and a failed canPlace both yield null, which place turns into
        // FAIL.
        return blockstate != null && this.canPlace(pContext, blockstate) ? blockstate : null;
    }

    /**
     * For each key in the stack's BlockStateTag that names a property of the block, parses the
     * value and applies it. Keys with no such property, and values that fail to parse, leave the
     * state as it was. The level is written, with flag 2, only when the resulting state object
     * differs.
     */
    private BlockState updateBlockStateFromTag(BlockPos pPos, Level pLevel, ItemStack pStack, BlockState pState) {
        BlockState blockstate = pState;
        CompoundTag compoundtag = pStack.m_41783_();
        if (compoundtag != null) {
            CompoundTag compoundtag1 = compoundtag.m_128469_("BlockStateTag");
            StateDefinition<Block, BlockState> statedefinition = pState.m_60734_().m_49965_();

            Property<?> property;
            for (String s : compoundtag1.m_128431_()) {
                property = statedefinition.m_61081_(s);
                if (property != null) {
                    String s1 = compoundtag1.m_128423_(s).m_7916_();
                    blockstate = updateState(blockstate, property, s1);
                }
            }
        }

        if (blockstate != pState) pLevel.m_7731_(pPos, blockstate, 2);

        return blockstate;
    }

    private static <T extends Comparable<T>> BlockState updateState(BlockState pState, Property<T> pProperty, String pValueIdentifier) {
        // When m_6215_ yields an empty result for the string, the given state is returned, so an
        // unparsable value is ignored rather than raising an error.
        return (BlockState) pProperty.m_6215_(pValueIdentifier).map((p_43657_) -> {
            return (BlockState) pState.m_61124_(pProperty, p_43657_);
        }).orElse(pState);
    }

    protected boolean canPlace(BlockPlaceContext pPlaceContext, BlockState pState) {
        Player player = pPlaceContext.m_43723_();

        // A player-free collision context is used when there is no player, so the space test below
        // still runs.
        CollisionContext collisioncontext = player == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(player);
        // Because mustSurvive returns true, the state must pass m_60710_ at the target position,
        // and the level's m_45752_ check must pass as well.
        return (!this.mustSurvive() || pState.m_60710_(pPlaceContext.m_43725_(), pPlaceContext.m_8083_())) && pPlaceContext.m_43725_().m_45752_(pState, pPlaceContext.m_8083_(), collisioncontext);
    }

    protected boolean mustSurvive() {
        return true;
    }

    protected boolean placeBlock(BlockPlaceContext pContext, BlockState pState) {
        return pContext.m_43725_().m_7731_(pContext.m_8083_(), pState, 11);
    }

    public Block getBlock() {
        // getDelegateOrThrow throws if the block has no registry delegate.
        return getBlockRaw() == null ? null : ForgeRegistries.BLOCKS.getDelegateOrThrow(getBlockRaw()).get();
    }

    private Block getBlockRaw() {
        // Keyed on the field, not on the stack, unlike isActive(ItemStack).
        return isActive ? ModBlocks.SEELESCHNEIDER_BLOCK.get() : Blocks.f_50016_;
    }


    /**
     * The sum replaces the stack's stored damage only when it is positive, the attacker is a
     * Quincy, and it is not above the target's m_21223_ value. The stored value stays for the
     * stack's later hits and for its getAttributeModifiers.
     */
    @Override
    public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker)
    {
        Player player = (Player) attacker;
        // coldboost, waterboost, rainboost and lightboost are not assigned in this method, so the
        // sum uses whatever values they last held.
        sandalboost = this.shoeEquipmentBoost(player, 1.0F,true);
        pantboost = this.pantsEquipmentBoost(player,2.0F,-1.0F);
        robeboost = this.robeEquipmentBoost(player,3.0F,-2.0F);
        damageBoost = this.damageBoostRequire(player,target,2.0F,0.0F);

        // For example, damageBoost 2, sandal 1, pants 2, robe 3 and the other four at 0 give 8.
        // That 8 is stored only if the target's m_21223_ is at least 8.
        float calcDamage = damageBoost + sandalboost + pantboost + robeboost + coldboost + waterboost + rainboost + lightboost;

        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(cap -> {
                if (calcDamage > 0 && cap.isFaction(BleachFaction.QUINCY) && calcDamage <= target.m_21223_()) itemStack.m_41784_().m_128350_(HIT_DAMAGE_TAG, calcDamage);


        });
        // Reads the stored value even when the update above was skipped, so a skipped hit reuses
        // the last stored damage.
        hurtSpecial(itemStack,target,attacker,itemStack.m_41784_().m_128457_(HIT_DAMAGE_TAG));



        return super.m_7579_(itemStack, target, attacker);
    }



    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot pSlot, ItemStack stack) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Parent modifiers come first. For the main hand, one more ADDITION modifier on f_22281_
        // carries the stored HIT_DAMAGE_TAG value, so the last hit's sum changes the held item's
        // attribute.
        builder.putAll(super.getAttributeModifiers(pSlot, stack));
        if (pSlot.equals(EquipmentSlot.MAINHAND)) { //only set attack damage if the item is actually being held
            builder.put(Attributes.f_22281_, new AttributeModifier(BLEACH_MODIFIER_UUID, "Bleach modifier", stack.m_41784_().m_128457_(HIT_DAMAGE_TAG), AttributeModifier.Operation.ADDITION));
        }
        return builder.build();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Every request gets the same shared renderer instance.
                return SeeleScheniederRenderer.INSTANCE;
            }
        });
    }
}
