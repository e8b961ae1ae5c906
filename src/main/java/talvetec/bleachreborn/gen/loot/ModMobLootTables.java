/*
 * Builds the drop tables for the mod's entities during data generation. The known-types method
 * hands the base class every entity type in the mod's entity register. The generate method then
 * registers one table per type from chained LootTable and LootPool builders. A few pool builders
 * are built once at the top of that method and added to many tables: the reiatsu pool and one pool
 * for each music record. Editing one of them therefore changes the drops of every entity that adds
 * it. Most other pools are written inline and pair a killed-by-player condition with a
 * looting-scaled random chance.
 */
package talvetec.bleachreborn.gen.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;

/**
 * Subclass of the Minecraft entity loot provider with no fields of its own, so everything it
 * produces comes from the two overrides below.
 */
public class ModMobLootTables extends EntityLootSubProvider {

    public ModMobLootTables() {
        // The flag set passed up is taken from the Minecraft FeatureFlags class rather than built
        // here, and the base class consults it when deciding which entity types are enabled.
        super(FeatureFlags.f_244280_.m_247355_());
    }

    /**
     * Lists the entity types this provider answers for. The base class checks these against the
     * tables added in the generate method, so every type in the register is expected to get an add
     * call there. That is why DECOY still receives an empty table.
     */
    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        // A fresh list is filled on each call, so the stream reflects whatever the register holds
        // when data generation asks. An empty register gives an empty stream.
        final List<EntityType<?>> entities = new ArrayList<>();

        // Adds all entities from mod
        for (RegistryObject<EntityType<?>> entity : ModEntities.ENTITY_TYPES.getEntries()) {
            // get() resolves the registry object to its registered type, so registration must have
            // completed before the known types are requested.
            entities.add(entity.get());
        }

        return entities.stream();
    }

    /**
     * Each add call pairs an entity type with a table builder. When the entity dies, every pool in
     * its table is rolled on its own. Drops from different pools therefore add up rather than
     * exclude one another, and a pool whose conditions fail simply contributes nothing.
     */
    @Override
    public void m_246942_() {
        final ItemStack reiItem = ModItems.REIATSU.get().m_7968_();
        final CompoundTag tag = new CompoundTag();
        // Shared reiatsu pool: one roll with no condition, so it drops on any death, player or
        // not. The count function on the entry sets the stack to 2 or 3 items.
        LootPool.Builder rei = LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1))
                .m_79076_(
                        LootItem.m_79579_(reiItem.m_41720_())
                                .m_79078_(
                                        SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2, 3))
                                )
                );
        // Record pool that drops only on a player kill. The 0.02 base chance gains 1.0 per looting
        // level, so any looting enchantment lifts it past certainty (0.02 + 1 × 1.0 = 1.02).
        // Unlike the reiatsu pool, the count function sits on the pool instead of the entry and
        // draws between 0 and 1. A passing roll can still come out as zero items.
        LootPool.Builder escalon = LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1))
                .m_79080_(
                        LootItemKilledByPlayerCondition.m_81901_()
                                .m_285747_(
                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.02f, 1.0f)
                                )
                ).m_79076_(LootItem.m_79579_(ModItems.RECORD_ESCALON.get()))
                .m_79078_(
                        SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0, 1))
                );
        // Same shape as the escalon pool but with a 0.05 base chance. Only the HOLLOW_FISHER table
        // adds it.
        LootPool.Builder asterisk = LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1))
                .m_79080_(
                        LootItemKilledByPlayerCondition.m_81901_()
                                .m_285747_(
                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.05f, 1.0f)
                                )
                ).m_79076_(LootItem.m_79579_(ModItems.RECORD_ASTERISK.get()))
                .m_79078_(
                        SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0, 1))
                );
        // Same shape and 0.05 chance as the asterisk pool. Only the HOLLOW_MENOS table adds it.
        LootPool.Builder numberOne = LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1))
                .m_79080_(
                        LootItemKilledByPlayerCondition.m_81901_()
                                .m_285747_(
                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.05f, 1.0f)
                                )
                ).m_79076_(LootItem.m_79579_(ModItems.RECORD_NUMBER_ONE.get()))
                .m_79078_(
                        SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0, 1))
                );

        // AIZEN gets reiatsu, then a ZANPAKUTO pool with no condition at all, so that pool is
        // rolled on every death, whoever the killer. Its 0 to 1 count can leave the stack empty,
        // so the sword does not come out on each death. The shared escalon record pool follows.
        m_245309_(ModEntities.AIZEN.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(
                                LootItem.m_79579_(ModItems.ZANPAKUTO.get())
                        )
                        .m_79078_(
                                SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0, 1))
                        )
                )
                .m_79161_(escalon)
        );
        // ASHIDO, and CHAD just below, carry only the shared reiatsu pool.
        m_245309_(ModEntities.ASHIDO.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.CHAD.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        final ItemStack zanpakuto = ModItems.ZANPAKUTO.get().m_7968_();
        final CompoundTag tagz = new CompoundTag();
        tag.m_128405_("drop", 1);
        zanpakuto.m_41751_(tagz);
        // SHINIGAMI gets three armor pools, each with its own player-kill check and 0.15 chance,
        // and they are rolled independently. One kill can give none, some or all three pieces.
        // Without looting, all three together come out with chance 0.15 × 0.15 × 0.15 ≈ 0.0034.
        // These pools set no count, so each passing roll gives a single item. The escalon record
        // pool is added last.
        m_245309_(ModEntities.SHINIGAMI.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.15f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.SHINI_ROBE.get())
                                )
                )
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.15f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.SHINI_PANTS.get())
                                )
                )
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.15f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.SANDALS.get())
                                )
                )
                .m_79161_(escalon)
        );
        // ORIHIME gets reiatsu plus the shared escalon record pool and nothing else.
        m_245309_(ModEntities.ORIHIME.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(escalon)
        );
        // INNER_SPIRIT repeats the shinigami armor pools and adds a ZANPAKUTO pool, giving four
        // independent 0.15 player-kill rolls. Unlike the shinigami table, it has no record pool.
        m_245309_(ModEntities.INNER_SPIRIT.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.15f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.ZANPAKUTO.get())
                                )
                )
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.15f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.SHINI_ROBE.get())
                                )
                )
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.15f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.SHINI_PANTS.get())
                                )
                )
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.15f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.SANDALS.get())
                                )
                )
        );
        m_245309_(ModEntities.GRIMJOW.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.5f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.ZANPAKUTO.get())
                                )
                )
                .m_79161_(escalon)
        );
        // A table with no pools, so DECOY drops nothing, yet it still counts as having a table
        // when the known types are checked.
        m_245309_(ModEntities.DECOY.get(), LootTable.m_79147_());
        // HOLLOW_BAT sets the pattern most hollows below follow: reiatsu plus one mask or helmet
        // pool at a 0.2 base chance on player kills. Without looting, about one player kill in
        // five drops the piece. With looting III the chance is 0.2 + 3 × 1.0 = 3.2, so any looting
        // level makes it certain.
        m_245309_(ModEntities.HOLLOW_BAT.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(LootItem.m_79579_(ModItems.BAT_HELMET.get()))
                )
        );
        m_245309_(ModEntities.HOLLOW_BLAZE.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.BLAZE_HELMET.get())
                                )
                )
        );
        // HOLLOW_FISHER follows the hollow pattern with FISHER_MASK and also adds the asterisk
        // record pool. It is the only table that uses that pool.
        m_245309_(ModEntities.HOLLOW_FISHER.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.FISHER_MASK.get())
                                )
                )
                .m_79161_(asterisk)
        );
        m_245309_(ModEntities.HOLLOW_GOLEM.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(LootItem.m_79579_(ModItems.GOLEM_HELMET.get()))
                )
        );
        // HOLLOW_MENOS does not use the shared reiatsu pool but its own unconditioned one, whose
        // count function gives 8 to 12 items per death. The mask pool keeps the usual 0.2
        // player-kill chance, and a further pool uses a 0.1 chance. The numberOne record pool
        // appears only in this table.
        m_245309_(ModEntities.HOLLOW_MENOS.get(), LootTable.m_79147_()
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.REIATSU.get())
                                )
                                .m_79078_(
                                        SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(8, 12))
                                )
                )
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.MENO_MASK.get())
                                )
                )
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.1f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.DEBUG_ITEM.get())
                                )
                ).m_79161_(numberOne)
        );
        // HOLLOW_ORE, like the snake, spider, wasp and stalker tables after it, is the plain
        // hollow pattern with its own helmet or mask item.
        m_245309_(ModEntities.HOLLOW_ORE.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(LootItem.m_79579_(ModItems.ORE_MASK.get()))
                )
        );
        m_245309_(ModEntities.HOLLOW_SNAKE.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.SNAKE_HELMET.get())
                                )
                )
        );
        m_245309_(ModEntities.HOLLOW_SPIDER.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(
                                        LootItem.m_79579_(ModItems.SPIDER_HELMET.get())
                                )
                )
        );
        m_245309_(ModEntities.HOLLOW_WASP.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(LootItem.m_79579_(ModItems.WASP_HELMET.get()))
                )
        );
        m_245309_(ModEntities.HOLLOW_STALKER.get(), LootTable.m_79147_()
                .m_79161_(rei)
                .m_79161_(
                        LootPool.m_79043_()
                                .m_165133_(ConstantValue.m_165692_(1))
                                .m_79080_(
                                        LootItemKilledByPlayerCondition.m_81901_()
                                                .m_285747_(
                                                        LootItemRandomChanceWithLootingCondition.m_81963_(0.2f, 1.0f)
                                                )
                                )
                                .m_79076_(LootItem.m_79579_(ModItems.STALKER_HELMET.get()))
                )
        );
        // HOLLOW_WOLF and every table from here to the end add only the shared reiatsu pool, so
        // these entities drop 2 or 3 reiatsu on any death and nothing else.
        m_245309_(ModEntities.HOLLOW_WOLF.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.HOLLOW_HOUND.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.HOLLOW_HUMAN_GRUNT.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.HOLLOW_WINGED_DEMON.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.HOLLOW_SMALL_LIZARD.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.WHOLE.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.YHWACH.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.PLAYER_DUMMY.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.DOLL_GOLEM.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
        m_245309_(ModEntities.DOLL_BITTO.get(), LootTable.m_79147_()
                .m_79161_(rei)
        );
    }
}
