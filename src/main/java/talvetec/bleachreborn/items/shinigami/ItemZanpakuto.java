/*
 * Implements the zanpakuto sword item, whose damage is built from values stored in each stack's
 * tag. A hit by a player adds the armour, environment and faction boosts into one float under
 * HIT_DAMAGE_TAG. The inventory tick, when m_5776_ is false, keeps SPIRIT_DAMAGE_TAG in step with
 * the player's spirit cap and a world-wide setting. getAttributeModifiers adds both stored values
 * as one main-hand modifier. Using the item while m_6144_ is true goes through the player's
 * capability, which decides between the naming screen, promotion of a substitute and the main
 * screen.
 */
package talvetec.bleachreborn.items.shinigami;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.BleachWorldSaveData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachPointType;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.cilent.ClientSwordScreenBridge;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachShinigamiItem;
import talvetec.bleachreborn.items.BleachToolMaterials;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;
import talvetec.bleachreborn.renderer.item.ZanpakutoRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.DistExecutor;

public class ItemZanpakuto extends BleachShinigamiItem {
    /**
     * Written only by the inventory tick and read by getAttributeModifiers; it is kept apart from
     * HIT_DAMAGE_TAG so the per-hit sum and the spirit-derived amount can be stored separately and
     * added together.
     */
    private static final String SPIRIT_DAMAGE_TAG = "spiritDamageBonus";

    /**
     * The int cast drops any fraction of the tier's m_6631_ value before 7 is added, so 2.5 gives
     * 9.
     */
    public ItemZanpakuto(Tier toolMaterial){
        super(toolMaterial, 7+(int)toolMaterial.m_6631_(), 2F, 0, new Item.Properties().m_41503_(72000));
    }

    public ItemZanpakuto() {
        this(BleachToolMaterials.SOUL);
    }

    /**
     * Defaults the id to 0; the next overload then sets fromAsauchi to false.
     */
    public static ItemStack getZanapakuto(String name) {
        return getZanapakuto(name, 0);
    }

    public static ItemStack getZanapakuto(String name, int id) {
        return getZanapakuto(name, id, false);
    }

    public static ItemStack getZanapakuto(String name, int id, boolean fromAsauchi)
    {
        ItemStack itemstack = ModItems.ZANPAKUTO.get().m_7968_();
        CompoundTag tag = itemstack.m_41784_();
        if (tag != null)
        {
            CompoundTag display = new CompoundTag();
            CompoundTag nameTag = new CompoundTag();
            display.m_128359_("Name", nameTag.toString());
            tag.m_128365_("display", display);
            // "shinigami" is the same key that m_7203_ sets to true when a substitute is promoted.
            tag.m_128405_("bleachid", id);
            tag.m_128379_("shinigami", fromAsauchi);
        }
        return  itemstack;
    }

    /**
     * The "Unnamed" line is added only when a share tag exists and has no "name" key, and it comes
     * before the superclass's lines.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        CompoundTag tag = pStack.m_41720_().getShareTag(pStack);
        if (tag != null && !tag.m_128441_("name")) {
            pTooltipComponents.add(Component.m_237113_("§6Unnamed"));
        }
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * Adds nothing beyond the superclass's shift text.
     */
    @Override
    protected void appendHoverTextShift(ItemStack pStack, List<Component> pTooltipComponents) {
        super.appendHoverTextShift(pStack, pTooltipComponents);
    }

    /**
     * Only a Player attacker gets the boosts and capability effects, but every attacker's stack
     * takes one point from m_41622_. The callback passes the main-hand slot to m_21166_. The
     * method always returns true.
     */
    @Override
    public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player player)
        {
            // coldboost, waterboost, rainboost and lightboost are read but not assigned here, so
            // the sum uses whatever values they hold at that moment.
            sandalboost = shoeEquipmentBoost(player,1f, true);
            pantboost = pantsEquipmentBoost(player, 2f, -1f);
            robeboost = robeEquipmentBoost(player, 3f, -2f);
            damageBoost = damageBoostRequire(player, target, 3f, 1.5f, 3, 1);
            // Read once, before the lambda, so all three helmet checks test the same stack from
            // slot index 3.
            ItemStack helm = player.m_150109_().m_36052_(3);

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

                if (props.isFaction(BleachFaction.SHINIGAMI)) {
                    // The golem and snake effects need the 3 energy to be spent. The wasp refund
                    // below is outside this check, so a shinigami with that helmet regains 1 even
                    // if consumeEnergy fails.
                    if (props.consumeEnergy(3)) {
                        if (helm != null && helm.m_41720_().equals(ModItems.GOLEM_HELMET.get())) {
                            target.m_20254_(6);
                        }

                        if (helm != null && helm.m_41720_().equals(ModItems.SNAKE_HELMET.get())) {
                            // The effect lasts 200 with amplifier 1.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
                        }
                    }
                    if (helm != null && helm.m_41720_().equals(ModItems.WASP_HELMET.get())) {

                        // When consumeEnergy succeeds, a wasp-helmet hit costs 3 and refunds 1, a
                        // net cost of 2.
                        props.replenishEnergy(1);
                    }
                }

                // Worked example: with current energy 50 and cap 300, the boost is 50 × 300 / 100
                // = 150.
                float factionBoost = 0f;
                if (props.isFaction(BleachFaction.ARRANCAR) || props.isFaction(BleachFaction.ARRANCAR_RESURRECTION)) {
                    // Arrancar factions gain one damage per 100 spirit of current energy, e.g. 250
                    // spirit adds 2.5.
                    factionBoost = (props.getCurrentEnergy() * props.getCurrentCap() / 100f);
                }

                // The armour and environment boosts are fields on this shared item instance, so
                // each hit overwrites them; the sum is kept on the stack, so the attribute modifier
                // sees this stack's latest attack.
                float calcDamage = damageBoost + sandalboost + pantboost + robeboost + coldboost + waterboost + rainboost + lightboost + factionBoost;
                itemStack.m_41784_().m_128350_(HIT_DAMAGE_TAG, calcDamage);
                dropItem(player, itemStack, props, true);
                // hurtSpecial gets the same calcDamage that was just stored on the stack.
                hurtSpecial(itemStack, (LivingEntity) target, (LivingEntity) attacker, calcDamage);
            });
        }
        itemStack.m_41622_(1, attacker, (wielder) -> {
            wielder.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }

    /**
     * Other slots get only the superclass modifiers. In the main hand, one additive modifier is
     * added under BLEACH_MODIFIER_UUID. Its amount is the stored hit sum plus the spirit damage,
     * so 4.5 and 2.0 give 6.5.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(super.getAttributeModifiers(slot, stack));
        if (slot.equals(EquipmentSlot.MAINHAND)) {
            float spiritDamage = stack.m_41784_().m_128457_(SPIRIT_DAMAGE_TAG);
            builder.put(
                    Attributes.f_22281_,
                    new AttributeModifier(BLEACH_MODIFIER_UUID, "Bleach modifier", stack.m_41784_().m_128457_(HIT_DAMAGE_TAG) + spiritDamage, AttributeModifier.Operation.ADDITION)
            );
        }
        return builder.build();
    }

    /**
     * When m_6144_ is false, use goes to the superclass. Otherwise the m_41524_ call with 20 and
     * the m_19092_ result follow the lambda whatever it did, even when the capability is absent.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack heldZanpakuto = player.m_21120_(usedHand);
        if (!player.m_6144_()) {
            return super.m_7203_(level, player, usedHand);
        } else {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

                // Players whose faction cannot use a zanpakuto leave here, but they still get the
                // later m_41524_ call with 20.
                if (!props.isZanpakutoUseFaction()) {
                    return;
                }
                if (!hasCorrectZanpakutoName(heldZanpakuto, props)) {
                    // The helper makes its own m_41524_ call with 64, and the call with 20 below
                    // runs after it in the same use.
                    openZanpakutoGui(level, player);
                } else {
                    if (!level.m_5776_() && props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI)) {
                        // On success, the stack is flagged and a message is sent. Two separate
                        // ClientSyncMessage instances then go to the player and to those tracking
                        // them.
                        if (becomeShinigami(props)) {
                            heldZanpakuto.m_41784_().m_128379_("shinigami", true);
                            player.m_213846_(Component.m_237113_("Your training is complete. You are now a Shinigami."));
                            if (player instanceof ServerPlayer serverPlayer) {
                                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), serverPlayer);
                                PacketDispatcher.sendTracking(new ClientSyncMessage(player), serverPlayer);
                            }
                        }
                    } else {
                        // A substitute who meets every promotion requirement gets no menu on the client
                        if (!level.m_5776_() || !props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || props.getCurrentCap() < CommonConfig.shinigamiRequiredSpirit || props.getHollowKills() < CommonConfig.shinigamiRequiredHollowKills || props.getSkillLevel(BleachSkill.SHI_SHIKAI) < 1) {
                            // When the outer condition passes because m_5776_ is false, nothing
                            // opens here. The main screen is shown only where m_5776_ is true.
                            if (level.m_5776_()) {
                                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> {
                                    return () -> {
                                        ClientSwordScreenBridge.openMain(player);
                                    };
                                });
                            }

                        }
                    }
                }
            });
            player.m_36335_().m_41524_(this, 20);
            return InteractionResultHolder.m_19092_(heldZanpakuto, level.m_5776_());
        }
    }

    /**
     * The stored name is trimmed, and it must be non-empty and the stack must pass m_41788_. Both
     * the displayed name and the "name" key must then equal it after trimming. For example, a
     * stored name "Zangetsu " matches a display "Zangetsu" and a tag " Zangetsu".
     */
    private boolean hasCorrectZanpakutoName(ItemStack stack, ExtendedPlayer props) {
        String expectedName = props.getNameZanpakuto().trim();
        if (expectedName.isEmpty() || !stack.m_41788_()) {
            return false;
        }
        String displayedName = stack.m_41786_().getString().trim();
        String taggedName = stack.m_41784_().m_128461_("name").trim();
        return expectedName.equals(displayedName) && expectedName.equals(taggedName);
    }

    /**
     * When the player has no stored name and isContainName is false, the stack's displayed name is
     * copied into the capability. Otherwise only a SHINIGAMI with isContainName renames the stack
     * with the "§l§6" prefix.
     */
    private void initializeZanpkauto(ItemStack itemStack, ExtendedPlayer props, boolean isContainName){
        if (props.getNameZanpakuto().isEmpty() && !isContainName) {
            props.setNameZanpakuto(itemStack.m_41786_().getString());
        } else {
            if (props.isFaction(BleachFaction.SHINIGAMI) && isContainName) {
                String name = "§l§6" + props.getNameZanpakuto();
                itemStack.m_41714_(Component.m_237113_(name));
                CompoundTag tag = itemStack.m_41720_().getShareTag(itemStack);
                // The "name" key is updated only if the share tag already has it; no key is added.
                if (tag != null && tag.m_128441_("name")) {
                    tag.m_128359_("name", name);
                }
            }
        }
    }

    private void openZanpakutoGui(Level level, Player player) {
        if (level.m_5776_()) {
            // The outer supplier runs only on Dist.CLIENT, and the nested lambda keeps
            // ClientSwordScreenBridge from being referenced on other distributions.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> {
                return () -> {
                    ClientSwordScreenBridge.openName(player);
                };
            });
        }

        player.m_36335_().m_41524_(this, 64);
    }

    /**
     * Nothing happens below 400 KIDO points. The strict > keeps the lower id on a tie for first.
     * If the top type is under 100, the type becomes NORMAL.
     */
    private void doKidoPoints(ExtendedPlayer props) {
        if (props.getPoints(BleachPointType.KIDO) >= 400) {
            // Find the point type with the most points
            int check = 1;

            for(int i = 1; i < 9; ++i) {
                if (props.getPoints(i) > props.getPoints(check)) {
                    check = i;
                }
            }

            if (props.getPoints(check) >= 100) {
                BleachZanpakutoType type = BleachZanpakutoType.byId(check);
                props.setTypeZanpakuto(type);
                // Starts at 23, outside the 1–8 range. The >= lets a later id win a tie, and
                // skipping check keeps first and second distinct. For example, with type 1 at 150
                // and type 2 at 120 (others lower), the pair 1 and 2 gives WATER.
                int secondType = 23;

                for(int j = 1; j < 9; ++j) {
                    if (props.getPoints(j) >= props.getPoints(secondType) && j != check) {
                        secondType = j;
                    }
                }

                // Certain pairs of the two strongest types combine into a special type
                if (props.getPoints(secondType) >= 100) {
                    if (check == 6 && secondType == 7 || check == 7 && secondType == 6) {
                        props.setTypeZanpakuto(BleachZanpakutoType.LIGHTNING);
                    } else if (check == 7 && secondType == 8 || check == 8 && secondType == 7) {
                        props.setTypeZanpakuto(BleachZanpakutoType.LUNAR);
                    } else if (check == 1 && secondType == 2 || check == 2 && secondType == 1) {
                        props.setTypeZanpakuto(BleachZanpakutoType.WATER);
                    }
                }
            } else {
                props.setTypeZanpakuto(BleachZanpakutoType.NORMAL);
            }
        }

    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLivingEntity instanceof Player player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
                // Unlike hasCorrectZanpakutoName, the name comparison here is exact, with no
                // trimming. It also needs cap ≥ 200, type-9 points ≥ 400 and faction id 1. The
                // superclass call runs either way.
                if (props.getCurrentCap() >= 200 && props.getPoints(9) >= 400 && pStack.m_41788_() && pStack.m_41786_().getString().equals(props.getNameZanpakuto()) && props.getFaction() == 1) {
                    player.m_20185_();
                    player.m_20186_();
                    player.m_20189_();
                }

            });
        }
        super.m_5929_(pLevel, pLivingEntity, pStack, pRemainingUseDuration);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level level, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, level, pEntity, pSlotId, pIsSelected);
        // This runs on both sides: any stack with a non-blank "name" key gets "Unbreakable" set to
        // true on every tick.
        if (pStack.m_41784_() != null) {
            if (!pStack.m_41784_().m_128461_("name").isBlank()) {
                pStack.m_41784_().m_128379_("Unbreakable", true);
            }
        }
        if (!level.m_5776_() && pEntity instanceof Player player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                float damagePer100Spirit = BleachWorldSaveData.get(level).getZanpakutoDamagePer100Spirit();
                // A negative cap counts as 0. For example, a cap of 350 with a setting of 2.0
                // gives 350 / 100 × 2.0 = 7.0.
                float spiritDamage = (float)Math.max(0, props.getCurrentCap()) / 100.0F * damagePer100Spirit;
                CompoundTag tag = pStack.m_41784_();
                // The tag is written and m_6596_ called only when the stored float differs, so
                // unchanged ticks leave the inventory alone.
                if (Float.compare(tag.m_128457_(SPIRIT_DAMAGE_TAG), spiritDamage) != 0) {
                    tag.m_128350_(SPIRIT_DAMAGE_TAG, spiritDamage);
                    player.m_150109_().m_6596_();
                }
            });
        }
    }

    /**
     * Each call hands the consumer a new extension object, and each of them returns the shared
     * ZanpakutoRenderer.INSTANCE.
     */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return  ZanpakutoRenderer.INSTANCE;
            }
        });
    }
}
