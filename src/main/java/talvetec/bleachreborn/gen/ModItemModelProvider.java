/*
 * Generates item model JSON for bleachreborn during data generation. registerModels sends each
 * item to a helper chosen by its kind. Plain items and armor get an item/generated model textured
 * from item/<name>. Most block items inherit their block model, while the two plants get a flat
 * model using their block texture. Spawn eggs inherit the vanilla template, and the skill item
 * gets one override per skill. Models are named after the m_135815_ value of the registry id.
 * Forge's builders check parents and textures against the ExistingFileHelper and throw when a file
 * is unknown; skillItem and simpleBlockItemParent catch this. trimmedArmorItem builds trim
 * variants from the shared trimMaterials table.
 */
package talvetec.bleachreborn.gen;

import java.util.LinkedHashMap;

import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachSpawnEggItem;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.armortrim.TrimMaterial;
import net.minecraft.world.item.armortrim.TrimMaterials;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ModItemModelProvider extends ItemModelProvider {

    // Trim materials and the trim_type predicate value of each
    private static LinkedHashMap<ResourceKey<TrimMaterial>, Float> trimMaterials = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps insertion order, so trimmedArmorItem writes its overrides in the
        // order of these put calls, 0.1 through 1.0.
        trimMaterials.put(TrimMaterials.f_265905_, 0.1F); // Minecraft
        trimMaterials.put(TrimMaterials.f_266000_, 0.2F); // Minecraft
        trimMaterials.put(TrimMaterials.f_265896_, 0.3F); // Minecraft
        trimMaterials.put(TrimMaterials.f_265870_, 0.4F); // Minecraft
        trimMaterials.put(TrimMaterials.f_265969_, 0.5F); // Minecraft
        trimMaterials.put(TrimMaterials.f_265937_, 0.6F); // Minecraft
        trimMaterials.put(TrimMaterials.f_266071_, 0.7F); // Minecraft
        trimMaterials.put(TrimMaterials.f_266027_, 0.8F); // Minecraft
        trimMaterials.put(TrimMaterials.f_265981_, 0.9F); // Minecraft
        trimMaterials.put(TrimMaterials.f_265872_, 1.0F); // Minecraft
    }

    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "bleachreborn", existingFileHelper);
    }

    /**
     * The helpers' return values are ignored here, because each call registers its model with the
     * provider as a side effect. A null returned by simpleBlockItemParent therefore only means
     * that one model was skipped.
     */
    @Override
    protected void registerModels() {
        // Plain items from ModItems get a generated model using their item texture
        simpleItem(ModItems.REIATSU);
        simpleItem(ModItems.REFINED_REIATSU);
        simpleItem(ModItems.MASKSHARD);
        simpleItem(ModItems.SOULCLOTH);
        simpleItem(ModItems.SOUL_QUARTZ);
        simpleItem(ModItems.SOUL_STEEL);
        simpleItem(ModItems.YHWACHS_BLOOD);
        simpleItem(ModItems.REISHI_BOW);
        simpleItem(ModItems.SOULCANDY);
        simpleItem(ModItems.QUINCY_PENDANT);
        simpleItem(ModItems.QUINCY_PENDANT_2);
        simpleItem(ModItems.HOLLOW_BOOK);
        simpleItem(ModItems.FACTION_SELECT);
        simpleItem(ModItems.HEART);
        simpleItem(ModItems.RECORD_ASTERISK);
        simpleItem(ModItems.RECORD_NUMBER_ONE);
        simpleItem(ModItems.RECORD_ESCALON);

        simpleItem(ModItems.DEBUG_ITEM);
        simpleItem(ModItems.SENKAIMON);
        simpleItem(ModItems.REIATSU_PILL);
        simpleItem(ModItems.REIATSU_PILL_1);
        simpleItem(ModItems.REIATSU_PILL_2);
        simpleItem(ModItems.REIATSU_PILL_3);
        simpleItem(ModItems.REIATSU_PILL_4);
        simpleItem(ModItems.REIATSU_PILL_5);
        simpleItem(ModItems.REIATSU_PILL_6);

        simpleItem(ModItems.SHINAI);
        simpleItem(ModItems.SERVER_GIFT);

        simpleItem(ModItems.MALE_UNI);
        simpleItem(ModItems.FEMALE_UNI);
        simpleItem(ModItems.VISORED_ESSENCE);
        simpleItem(ModItems.SANREI);
        simpleItem(ModItems.ARRANCAR_ESSENCE);
        simpleItem(ModItems.GIGAI);
        simpleItem(ModItems.CONTROL);
        simpleItem(ModItems.GAUNTLET);
        simpleItem(ModItems.BOUNT_CREST);
        simpleItem(ModItems.SUBSTITUTE_BADGE);
        simpleItem(ModItems.VOLLSTANDIG);

        // Blockitems are done generically by referencing their block models
        simpleBlockItemParent(ModBlocks.REIATSU_BLOCK);
        simpleBlockItemParent(ModBlocks.REIATSU_ORE);
        simpleBlockItemParent(ModBlocks.MASK_ORE);
        simpleBlockItemParent(ModBlocks.PURPLE_GOO);
        simpleBlockItemParent((RegistryObject<Block>) ModBlocks.REIATSU_ORE);
        simpleBlockItemParent(ModBlocks.SEKKI_SEKI);
        simpleBlockItemParent(ModBlocks.SOUL_QUARTZ_ORE);
        simpleBlockItemParent(ModBlocks.SOUL_QUARTZ_2);
        simpleBlockItemParent(ModBlocks.SOUL_QUARTZ_BLOCK);
        simpleBlockItemParent(ModBlocks.SOUL_QUARTZ_LAMP);
        // Plants get a flat item/generated model textured from their block folder rather than
        // inheriting the cross block model.
        simpleBlockItemBlockTexture(ModBlocks.SOUL_QUARTZ_BUSH);
        simpleBlockItemParent((RegistryObject<Block>) ModBlocks.WHITE_SAND);
        simpleBlockItemParent(ModBlocks.HOLLOW_DIAMOND);
        simpleBlockItemParent(ModBlocks.HOLLOW_GOLD);
        simpleBlockItemParent(ModBlocks.HOLLOW_EMERALD);
        simpleBlockItemParent(ModBlocks.HOLLOW_DIAMOND_DEEPSLATE);
        simpleBlockItemParent(ModBlocks.HOLLOW_GOLD_DEEPSLATE);
        simpleBlockItemParent(ModBlocks.HOLLOW_EMERALD_DEEPSLATE);
        simpleBlockItemBlockTexture(ModBlocks.POISON_SHROOM);
        simpleBlockItemParent(ModBlocks.ARRANCAR_ESSENCE);
        simpleBlockItemParent(ModBlocks.ARRANCAR_ESSENCE_DEEPSLATE);

        normalArmorItem(ModItems.ARRANCAR_JACKET);
        normalArmorItem(ModItems.ARRANCAR_PANTS);
        normalArmorItem(ModItems.ARRANCAR_SHOES);
        normalArmorItem(ModItems.SHINI_PANTS);
        normalArmorItem(ModItems.SHINI_ROBE);
        normalArmorItem(ModItems.SANDALS);
        normalArmorItem(ModItems.HOGYOKU_MASK);
        normalArmorItem(ModItems.HOGYOKU_JACKET);
        normalArmorItem(ModItems.HOGYOKU_PANTS);
        normalArmorItem(ModItems.HOGYOKU_SHOES);
        normalArmorItem(ModItems.QUINCY_ROBE);
        normalArmorItem(ModItems.QUINCY_PANTS);
        normalArmorItem(ModItems.QUINCY_SHOES);

        normalArmorItem(ModItems.MALE_ADCADEMY_TOP);
        normalArmorItem(ModItems.MALE_ADCADEMY_BOTTOM);
        normalArmorItem(ModItems.FEMALE_ADCADEMY_TOP);
        normalArmorItem(ModItems.FEMALE_ADCADEMY_BOTTOM);

        normalArmorItem(ModItems.MALE_SCHOOL_BOTTOM);
        normalArmorItem(ModItems.MALE_SCHOOL_TOP);
        normalArmorItem(ModItems.FEMALE_SCHOOL_TOP);
        normalArmorItem(ModItems.FEMALE_SCHOOL_BOTTOM);

        simpleItem(ModItems.FISHER_MASK);
        simpleItem(ModItems.MENO_MASK);
        simpleItem(ModItems.ORE_MASK);
        simpleItem(ModItems.HAIRCLIP);
        simpleItem(ModItems.BOUNT_DOLL);
        simpleItem(ModItems.SOUL_BOTTLE);

        normalArmorItem(ModItems.SOUL_CHAIN);
        normalArmorItem(ModItems.EYEPATCH);
        normalArmorItem(ModItems.SOUL_CHAIN);

        // Spawn eggs use the vanilla spawn egg template model
        spawnEggItem(ModItems.AIZEN_SPAWNEGG);
        spawnEggItem(ModItems.ASHIDO_SPAWNEGG);
        spawnEggItem(ModItems.CHAD_SPAWNEGG);
        spawnEggItem(ModItems.ORIHIME_SPAWNEGG);
        spawnEggItem(ModItems.SHINIGAMI_SPAWNEGG);
        spawnEggItem(ModItems.SPIRIT_SPAWNEGG);

        spawnEggItem(ModItems.BAT_SPAWNEGG);
        spawnEggItem(ModItems.BLAZE_SPAWNEGG);
        spawnEggItem(ModItems.GOLEM_SPAWNEGG);
        spawnEggItem(ModItems.GRIMMJOW_SPAWNEGG);
        spawnEggItem(ModItems.ORE_SPAWNEGG);
        spawnEggItem(ModItems.FISHER_SPAWNEGG);
        spawnEggItem(ModItems.SNAKE_SPAWNEGG);
        spawnEggItem(ModItems.SPIDER_SPAWNEGG);
        spawnEggItem(ModItems.STALKER_SPAWNEGG);
        spawnEggItem(ModItems.MENOS_SPAWNEGG);

        spawnEggItem(ModItems.WASP_SPAWNEGG);
        spawnEggItem(ModItems.WOLF_SPAWNEGG);
        spawnEggItem(ModItems.HOUND_SPAWNEGG);
        spawnEggItem(ModItems.HUMAN_GRUNT_SPAWNEGG);
        spawnEggItem(ModItems.WINGED_DEMON_SPAWNEGG);
        spawnEggItem(ModItems.WHOLE_SPAWNEGG);
        spawnEggItem(ModItems.DECOY_SPAWNEGG);

        spawnEggItem(ModItems.LIZARD_SPAWNEGG);
        spawnEggItem(ModItems.DUMMY_SPAWNEGG);

        simpleItemSkillOverride(ModItems.SKILL_ITEM);


    }

    /**
     * For each trim material, this writes a model that layers the trim texture over the armor
     * texture. It also adds an override to the item's base model that selects that model on the
     * trim_type predicate, using the material's value from trimMaterials, for example 0.3 for the
     * third entry.
     */
    private void trimmedArmorItem(RegistryObject<Item> itemRegistryObject)
    {
        // For each trim material, we get the material name, the helmet name, and the texture name and add it to the models.
        final String MOD_ID = "bleachreborn";

        if(itemRegistryObject.get() instanceof ArmorItem armorItem) {
            trimMaterials.entrySet().forEach(entry -> {
                ResourceKey<TrimMaterial> trimMaterial = entry.getKey();
                float trimValue = entry.getValue();

                // This will be something like "helmet" or "boots".
                String armorType;
                // Slots other than the four armor slots fall through to the default and leave
                // armorType empty, which gives a trim path of trims/items/_trim_ followed by the
                // material name.
                switch (armorItem.m_40402_()) {
                    case HEAD:
                        armorType = "helmet";
                        break;
                    case CHEST:
                        armorType = "chestplate";
                        break;
                    case LEGS:
                        armorType = "leggings";
                        break;
                    case FEET:
                        armorType = "boots";
                        break;
                    default:
                        armorType = "";
                        break;
                }

                // Every pass of the loop calls withExistingParent with the same item name and gets
                // back the same builder, so the base model gathers one override per trim material.
                String armorItemPath = "item/" + armorItem;
                String trimPath = "trims/items/" + armorType + "_trim_" + trimMaterial.m_135782_().m_135815_();
                String currentTrimName = armorItemPath + "_" + trimMaterial.m_135782_().m_135815_() + "_trim";

                ResourceLocation armorItemResLoc = new ResourceLocation(MOD_ID, armorItemPath);
                // A ResourceLocation built from a string with no namespace resolves to minecraft,
                // so the trim texture is looked up among the vanilla textures.
                ResourceLocation trimResLoc = new ResourceLocation(trimPath);
                // The trackGenerated call below registers trimResLoc as a known texture, so the
                // later texture("layer1", trimResLoc) passes the existence check even though the
                // file is not among the mod's own resources.
                ResourceLocation trimNameResLoc = new ResourceLocation(MOD_ID, currentTrimName);

                // This will make sure that we actually have a trim texture for our models.
                this.existingFileHelper.trackGenerated(trimResLoc, PackType.CLIENT_RESOURCES, ".png", "textures");

                // Generate the models
                this.getBuilder(currentTrimName)
                        .parent(new ModelFile.UncheckedModelFile("item/generated"))
                        .texture("layer0", armorItemResLoc)
                        .texture("layer1", trimResLoc);

                // Next we will build the base model json for the item
                this.withExistingParent(itemRegistryObject.getId().m_135815_(),
                                mcLoc("item/generated"))
                        .override()
                        .model(new ModelFile.UncheckedModelFile(trimNameResLoc))
                        .predicate(mcLoc("trim_type"), trimValue).end()
                        .texture("layer0",
                                new ResourceLocation(MOD_ID, "item/" + itemRegistryObject.getId().m_135815_()));
            });
        }
    }

    /**
     * Armor gets the same flat model as a plain item, textured from item/<registry name>. An item
     * that is not an ArmorItem is passed over and gets no model.
     */
    private void normalArmorItem(RegistryObject<Item> itemRegistryObject)
    {
        final String MOD_ID = "bleachreborn";

        if(itemRegistryObject.get() instanceof ArmorItem armorItem) {

            new ResourceLocation(MOD_ID, "item/" + armorItem);

            // Build the base model json for the item
            this.withExistingParent(itemRegistryObject.getId().m_135815_(),
                            mcLoc("item/generated"))
                    .texture("layer0",
                            new ResourceLocation(MOD_ID, "item/" + itemRegistryObject.getId().m_135815_()));
        }
    }


    /**
     * The texture at bleachreborn:item/<name> must be known to the ExistingFileHelper; if it is
     * not, texture() throws IllegalArgumentException, which skillItem relies on.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item)
    {
        return withExistingParent(item.getId().m_135815_(),
                new ResourceLocation("item/generated")).texture("layer0", new ResourceLocation("bleachreborn", "item/" + item.getId().m_135815_()));
    }

    /**
     * This works like the RegistryObject version but takes a raw model name, so it can build
     * models such as the skill models that have no registry object of their own.
     */
    private ItemModelBuilder simpleItem(String item)
    {
        return withExistingParent(item,
                new ResourceLocation("item/generated")).texture("layer0", new ResourceLocation("bleachreborn", "item/" + item));
    }

    /**
     * When the skill's own texture is missing, the IllegalArgumentException is caught and the same
     * model name is textured with the generic item/skill_item instead. withExistingParent hands
     * back the builder already started under that name.
     */
    private ItemModelBuilder skillItem(String item)
    {
        try {
            return simpleItem(item);
        }
        catch (IllegalArgumentException e)
        {
            // Fall back to the generic skill texture
            return withExistingParent(item,
                    new ResourceLocation("item/generated")).texture("layer0", new ResourceLocation("bleachreborn", "item/skill_item"));
        }
    }

    /**
     * The base model keeps the item's own texture. For every skill except DEFAULT, it adds an
     * override on the bleachreborn:bleachid predicate at getId() / 10, so a skill with id 7 maps
     * to 0.7 and shows the skill_<name> model. Overrides follow the order of BleachSkill.values().
     */
    private ItemModelBuilder simpleItemSkillOverride(RegistryObject<Item> item)
    {

        ItemModelBuilder item_final = withExistingParent(item.getId().m_135815_(),
                new ResourceLocation("item/generated"));

        for (BleachSkill skill : BleachSkill.values()){

            if (!skill.equals(BleachSkill.DEFAULT))
            {
                ItemModelBuilder builder = skillItem("skill_" + skill.getName());
                item_final.override().predicate(new ResourceLocation("bleachreborn", "bleachid"), skill.getId() / 10.0F).model(builder);
            }

        }
        return item_final.texture("layer0", new ResourceLocation("bleachreborn", "item/" + item.getId().m_135815_()));
    }

    /**
     * Unlike simpleBlockItemParent, this needs no block model, only a texture at block/<registry
     * name>.
     */
    private ItemModelBuilder simpleBlockItemBlockTexture(RegistryObject<Block> item)
    {
        return withExistingParent(item.getId().m_135815_(),
                new ResourceLocation("item/generated")).texture("layer0", new ResourceLocation("bleachreborn", "block/" + item.getId().m_135815_()));
    }

    /**
     * The parent block model at block/<name> must be known to the ExistingFileHelper. If
     * withExistingParent throws, the exception is printed and null is returned, so the remaining
     * models are still generated.
     */
    private ItemModelBuilder simpleBlockItemParent(RegistryObject<Block> item)
    {
        try {
            return withExistingParent(item.getId().m_135815_(),
                    new ResourceLocation("bleachreborn", "block/" + item.getId().m_135815_()));
        }
        catch(Exception e)
        {
            System.out.println(e);
            return null;
        }
    }

    /**
     * No layer0 is set here; the minecraft item/template_spawn_egg parent provides the model's
     * layers.
     */
    private ItemModelBuilder spawnEggItem(RegistryObject<BleachSpawnEggItem> item)
    {
        return withExistingParent(item.getId().m_135815_(),
                new ResourceLocation("item/template_spawn_egg"));
    }



}
