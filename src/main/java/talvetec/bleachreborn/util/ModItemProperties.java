/*
 * Registers client item-model property functions so item models can pick variants from stack and
 * holder state. addCustomItemProperties looks up each item through ModItems and hands it to one
 * helper per item family. Each helper registers one or more named functions through
 * ItemProperties.register, each returning a float computed from the stack, the holding entity or
 * the player's ExtendedPlayer capability. Several families share the name bleachid but compute it
 * differently.
 */
package talvetec.bleachreborn.util;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachSwordItem;
import talvetec.bleachreborn.items.quincy.ItemGinto;
import talvetec.bleachreborn.items.quincy.ItemPendant;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

public class ModItemProperties {
    public static void addCustomItemProperties(){
        //Bows
        makeBow(ModItems.QUINCY_BOW.get());
        makeBow(ModItems.REISHI_BOW.get());
        makeBow(ModItems.SANREI_BOW.get());
        makeBow(ModItems.QUINCY_WEB.get());

        //Shikai
        makeBleachItemTag(ModItems.SHIKAI_DARK.get());
        makeBleachItemTag(ModItems.SHIKAI_FIRE.get());
        makeBleachItemTag(ModItems.SHIKAI_LUNAR.get());
        makeBleachItemTag(ModItems.SHIKAI_EARTH.get());
        makeBleachItemTag(ModItems.SHIKAI_HEAL.get());
        makeBleachItemTag(ModItems.SHIKAI_ICE.get());
        makeBleachItemTag(ModItems.SHIKAI_LIGHT.get());
        makeBleachItemTag(ModItems.SHIKAI_LIGHTNING.get());
        makeBleachItemTag(ModItems.SHIKAI_NORMAL.get());
        makeBleachItemTag(ModItems.SHIKAI_POISON.get());
        makeBleachItemTag(ModItems.SHIKAI_WATER.get());
        makeBleachItemTag(ModItems.SHIKAI_WIND.get());
        makeBleachItemTag(ModItems.ZANPAKUTO.get());

        //Quincy
        makePendant(ModItems.QUINCY_PENDANT.get());
        makePendant(ModItems.QUINCY_PENDANT_2.get());
        // SEELE gets the shinigami helper; of its three properties only bleachid tests
        // ItemSeeleschneider, so ztype and charged read 0 for it unless its item is also an
        // ItemShikai, ItemBankai or ItemZanpakuto.
        makeBleachItemTag(ModItems.SEELE.get());
        makeGinto(ModItems.GINTO.get());
        makeGinto(ModItems.GINTO_FULL.get());

        //Skill Items
        makeSkillItemTag(ModItems.SKILL_ITEM.get());

        //Glove
        makeSanreiGlove(ModItems.SANREI.get());
    }

    //Shinigami
    private static void makeBleachItemTag(Item item)
    {
        ItemProperties.register(item, new ResourceLocation("bleachreborn", "bleachid"), (itemStack, level, entity, seed) -> {
            ItemStack used = itemStack;
            // used and itemStack are one reference, so this reduces to an instanceof test on the
            // four sword types; a match returns the item's getBleachID for this stack, anything
            // else gives 0.
            if (used == itemStack && used.m_41720_() instanceof ItemShikai || used.m_41720_() instanceof ItemBankai || used.m_41720_() instanceof ItemZanpakuto || used.m_41720_() instanceof ItemSeeleschneider) {
                BleachSwordItem bitem = (BleachSwordItem) itemStack.m_41720_();
                return (bitem.getBleachID(itemStack));
            }
            return 0.0f;
        });

        // Same test without ItemSeeleschneider and the same getBleachID value, so for matching
        // stacks ztype equals bleachid.
        ItemProperties.register(item, new ResourceLocation("bleachreborn", "ztype"), (itemStack, level, entity, seed) -> {
            ItemStack used = itemStack;
            if (used == itemStack && used.m_41720_() instanceof ItemShikai || used.m_41720_() instanceof ItemBankai || used.m_41720_() instanceof ItemZanpakuto) {
                BleachSwordItem bitem = (BleachSwordItem) itemStack.m_41720_();
                return bitem.getBleachID(itemStack);
            }
            return 0.0f;
        });

        // charged also returns getBleachID, so all three shinigami properties read the same number
        // for these items.
        ItemProperties.register(item, new ResourceLocation("bleachreborn", "charged"), (itemStack, level, entity, seed) -> {
            ItemStack used = itemStack;
            if (used == itemStack && used.m_41720_() instanceof ItemShikai || used.m_41720_() instanceof ItemBankai || used.m_41720_() instanceof ItemZanpakuto) {
                BleachSwordItem bitem = (BleachSwordItem) itemStack.m_41720_();
                return bitem.getBleachID(itemStack);
            }
            return 0.0f;
        });
    }

    private static void makeSkillItemTag(Item item){
        ItemProperties.register(item, new ResourceLocation("bleachreborn", "bleachid"), (itemStack, level, entity, seed) -> {
            ItemStack used = itemStack;
            // A null share tag or one without the key gives 0; otherwise the stored float is
            // returned as is, so a stored 3.0 reads as bleachid 3.
            CompoundTag tag = itemStack.getShareTag();
            if (used == itemStack && tag != null)
                if (tag.m_128441_("bleachid"))
                    return tag.m_128457_("bleachid");

            return 0.0f;
        });
    }

    private static void makePendant(Item item){
        ItemProperties.register(item, new ResourceLocation("bleachreborn", "pendant"), (itemStack, level, entity, seed) -> {
            ItemStack used = itemStack;
            if (used == itemStack) {
                Item item2 = used.m_41720_();
                if (item2 instanceof ItemPendant) {
                    ItemPendant pendant = (ItemPendant) item2;
                    // isPendant() true yields 0 and false yields 1, so a model keyed on pendant =
                    // 1 applies when the item reports it is not a pendant.
                    return pendant.isPendant() ? 0.0f : 1.0f;
                }
            }
            return 0.0f;
        });
    }

    //Quincy
    private static void makeBow(Item item) {
        // pull has no namespace, so it is registered as minecraft:pull; with no holder it reads 0.
        ItemProperties.register(item, new ResourceLocation("pull"), (itemStack, level, entity, i) -> {
            if (entity == null) {
                return 0.0F;
            } else {
                ItemStack used = entity.m_21211_();
                // Counts only while the holder's m_21211_ stack is this exact stack; the
                // difference is divided by 20 with no cap, so 72000 minus 71990 gives 10 / 20 =
                // 0.5.
                return used != itemStack ? 0.0F : (float) (itemStack.m_41779_() - entity.m_21212_()) / 20.0F;
            }
        });
        ItemProperties.register(item, new ResourceLocation("pulling"), (itemStack, level, entity, i) -> {
            // 1 only when there is a holder, m_6117_ is true for it and m_21211_ returns this same
            // stack instance; otherwise 0.
            return entity != null && entity.m_6117_() && entity.m_21211_() == itemStack ? 1.0F : 0.0F;
        });
        ItemProperties.register(item, new ResourceLocation("has_seele"), (itemStack, level, entity, i) -> {
            if (entity instanceof Player) {
                Player player = (Player) entity;
                // Scans the player's inventory for any stack whose item equals
                // ItemSeeleschneider.getSeeleItem(true).
                boolean hasSeele = player.m_150109_().m_216874_((s) -> {
                    return s.m_41720_().equals(ItemSeeleschneider.getSeeleItem(true));
                });
                LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                // A missing capability counts as not selected; both conditions must hold to return
                // 1, and non-player holders read 0.
                boolean isSelectSkill = cap.resolve().isPresent() && cap.resolve().get().isCurrentSelectedSkill(BleachSkill.QCY_SEELESCHENIER);

                if (hasSeele && isSelectSkill)
                    return 1.0F;
            }
            return 0.0F;
        });
    }

    private static void makeGinto(Item item){
        ItemProperties.register(item, new ResourceLocation("bleachreborn", "is_full"), (itemStack, level, entity, seed) -> {
            // A stack with no holding entity reads 0 whatever isFull would return for it.
            if(entity == null)
                return 0.0f;

            ItemStack used = itemStack;
            if (used == itemStack) {
                Item item2 = used.m_41720_();
                if (item2 instanceof ItemGinto) {
                    // The property is whatever ItemGinto.isFull yields for this stack.
                    return ItemGinto.isFull(itemStack);
                }
            }
            return 0.0f;
        });
    }

    private static void makeSanreiGlove(Item item){
        ItemProperties.register(item, new ResourceLocation("bleachreborn", "bleachid"), (itemStack, level, entity, seed) -> {
            ItemStack used = itemStack;
            // Registered as bleachid but yields only 0 or 1: 1 when m_128441_ reports the key or
            // m_128451_ gives 1, and 0 for a null share tag or neither case.
            CompoundTag tag = itemStack.getShareTag();
            if (used == itemStack && tag != null)
                if (tag.m_128441_("bleachid") || tag.m_128451_("bleachid") == 1)
                    return 1.0F;
            return 0.0f;
        });
    }
}
