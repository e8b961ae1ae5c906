/*
 * Declares the mod's blocks through a Forge deferred register under the bleachreborn namespace,
 * and by default also queues a plain BlockItem of the same id into ModItems.ITEMS. Each public
 * field is a RegistryObject handle whose supplier runs only after register has attached the
 * register to an event bus and the block registry fires, so get on a handle works only after that.
 * Static fields initialize top to bottom, so BLOCKS must exist before any registerBlock call, and
 * the static block adds thirteen emblem blocks after all the named fields.
 */
package talvetec.bleachreborn.init;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import talvetec.bleachreborn.blocks.BaseHollowOreBlock;
import talvetec.bleachreborn.blocks.BleachBlock;
import talvetec.bleachreborn.blocks.BlockAdminBait;
import talvetec.bleachreborn.blocks.BlockGraveStone;
import talvetec.bleachreborn.blocks.BlockHollowBait;
import talvetec.bleachreborn.blocks.BlockHollowBait2;
import talvetec.bleachreborn.blocks.BlockPaperWall;
import talvetec.bleachreborn.blocks.BlockPoisonShroom;
import talvetec.bleachreborn.blocks.BlockSSPortal;
import talvetec.bleachreborn.blocks.BlockShikaiIce;
import talvetec.bleachreborn.blocks.BlockSoulQuartzBush;
import talvetec.bleachreborn.blocks.BlockSpiritRegen;
import talvetec.bleachreborn.blocks.entity.BlockLampSphere;
import talvetec.bleachreborn.blocks.entity.BlockLantern;
import talvetec.bleachreborn.blocks.entity.BlockReishiStorageCore;
import talvetec.bleachreborn.blocks.entity.BlockSeeleSchneider;
import talvetec.bleachreborn.blocks.entity.BlockSenkaimonFrame;
import talvetec.bleachreborn.blocks.storage.BlockBaseTerminal;
import talvetec.bleachreborn.blocks.storage.BlockReishiBus;
import talvetec.bleachreborn.blocks.storage.BlockReishiCable;
import talvetec.bleachreborn.blocks.storage.BlockReishiCraftingTerminal;
import talvetec.bleachreborn.blocks.storage.BlockReishiPowerCore;
import talvetec.bleachreborn.items.storage.ItemBaseTerminal;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

	/**
	 * Every block below goes through this one register, and its namespace turns an id such as
	 * "mask_ore" into bleachreborn:mask_ore. It has to stay the first field: the initializers
	 * after it call registerBlock, which dereferences BLOCKS, and they would hit null if it came
	 * later.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "bleachreborn");
	
	/**
	 * The Properties chain is evaluated inside the supplier, so it runs at registration rather
	 * than at class load. The light lambda ignores the state it receives and yields 1 for every
	 * state, and the lamp and arrancar ore blocks use the same lambda.
	 */
	public static final RegistryObject<Block> REIATSU_BLOCK = registerBlock("reiatsu_block", () -> new BleachBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.5f).m_155956_(0.5f).m_60918_(SoundType.f_56742_).m_60953_(light -> 1)));

	public static final RegistryObject<Block> MASK_ORE = registerBlock("mask_ore", () -> new BleachBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3f).m_155956_(10f).m_60918_(SoundType.f_56742_)));
	
	public static final RegistryObject<Block> MASK_ORE_2 = registerBlock("mask_ore_2", () -> new BleachBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3f).m_155956_(10f).m_60918_(SoundType.f_56742_)));
	
	public static final RegistryObject<Block> PURPLE_GOO = registerBlock("purple_goo", () -> new BleachBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50145_).m_60978_(4f).m_155956_(40f).m_60918_(SoundType.f_56742_)));
	
	public static final RegistryObject<Block> REIATSU_ORE = registerBlock("reiatsu_ore", () -> new BleachBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_).m_60978_(4f).m_155956_(10f).m_60918_(SoundType.f_56742_)));
	
	public static final RegistryObject<Block> SEKKI_SEKI = registerBlock("sekkiseki", () -> new BleachBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_).m_60978_(10f).m_155956_(30f).m_60918_(SoundType.f_56742_)));
	
	public static final RegistryObject<Block> SOUL_QUARTZ_2 = registerBlock("soul_quartz_2", () -> new BleachBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(3f).m_155956_(10f).m_60918_(SoundType.f_56742_)));
	
	public static final RegistryObject<Block> SOUL_QUARTZ_ORE = registerBlock("soul_quartz_ore", () -> new BleachBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(3f).m_155956_(10f).m_60918_(SoundType.f_56742_)));

	public static final RegistryObject<Block> SOUL_QUARTZ_BLOCK = registerBlock("soul_quartz_block", () -> new BleachBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(4f).m_155956_(10f).m_60918_(SoundType.f_56742_)));
	
	public static final RegistryObject<Block> SOUL_QUARTZ_LAMP = registerBlock("soul_quartz_lamp", () -> new BleachBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3f).m_155956_(10f).m_60918_(SoundType.f_56742_).m_60953_(light -> 1)));
	
	public static final RegistryObject<Block> SOUL_QUARTZ_BUSH = registerBlock("soul_quartz_bush", BlockSoulQuartzBush::new);
	
	public static final RegistryObject<Block> WHITE_SAND = registerBlock("white_sand", () -> new BleachBlock(BlockBehaviour.Properties.m_284310_().m_60978_(1.7f).m_155956_(5.5f).m_60918_(SoundType.f_56742_)));
	
	public static final RegistryObject<Block> PAPER_WALL = registerBlock("paper_wall", BlockPaperWall::new);
	
	/**
	 * The field name and the id differ here. Resources and lookups use the string arrancar_ore,
	 * not ARRANCAR_ESSENCE, and the same holds for SEKKI_SEKI (sekkiseki) and PAPER_LAMP
	 * (paper_lantern).
	 */
	public static final RegistryObject<Block> ARRANCAR_ESSENCE = registerBlock("arrancar_ore", () -> new BleachBlock(BlockBehaviour.Properties.m_284310_().m_60978_(7f).m_155956_(7f).m_60918_(SoundType.f_56742_).m_60953_(light -> 1)));

	/**
	 * The three hollow ores and their deepslate variants share one class with no constructor
	 * arguments, so in this file they differ only by id.
	 */
	public static final RegistryObject<Block> HOLLOW_DIAMOND = registerBlock("hollow_diamond", BaseHollowOreBlock::new);

	public static final RegistryObject<Block> HOLLOW_EMERALD = registerBlock("hollow_emerald", BaseHollowOreBlock::new);

	public static final RegistryObject<Block> HOLLOW_GOLD = registerBlock("hollow_gold", BaseHollowOreBlock::new);

	public static final RegistryObject<Block> ARRANCAR_ESSENCE_DEEPSLATE = registerBlock("arrancar_ore_deepslate", () -> new BleachBlock(BlockBehaviour.Properties.m_284310_().m_60978_(7f).m_155956_(7f).m_60918_(SoundType.f_56742_).m_60953_(light -> 1)));

	public static final RegistryObject<Block> HOLLOW_DIAMOND_DEEPSLATE = registerBlock("hollow_diamond_deepslate", BaseHollowOreBlock::new);

	public static final RegistryObject<Block> HOLLOW_EMERALD_DEEPSLATE = registerBlock("hollow_emerald_deepslate", BaseHollowOreBlock::new);

	public static final RegistryObject<Block> HOLLOW_GOLD_DEEPSLATE = registerBlock("hollow_gold_deepslate", BaseHollowOreBlock::new);

	public static final RegistryObject<Block> PAPER_LAMP = registerBlock("paper_lantern", BlockLantern::new);

	public static final RegistryObject<Block> SPHERE_LAMP = registerBlock("sphere_lamp", BlockLampSphere::new);

	public static final RegistryObject<Block> SEELESCHNEIDER_BLOCK = registerBlock("seeleschneider_block", BlockSeeleSchneider::new);
	
	public static final RegistryObject<Block> SHIKAI_ICE_BLOCK = registerBlock("shikai_ice_block", BlockShikaiIce::new);

	public static final RegistryObject<Block> POISON_SHROOM = registerBlock("poison_shroom", BlockPoisonShroom::new);

	public static final RegistryObject<Block> HOLLOW_BAIT = registerBlock("hollow_bait", BlockHollowBait::new);

	public static final RegistryObject<Block> HOLLOW_BAIT_2 = registerBlock("hollow_bait_2", BlockHollowBait2::new);

	public static final RegistryObject<Block> ADMIN_BAIT = registerBlock("admin_bait", BlockAdminBait::new);

	public static final RegistryObject<Block> REGEN_BLOCK = registerBlock("regen_block", BlockSpiritRegen::new);

	public static final RegistryObject<Block> REISHI_STORAGE_CORE = registerBlock("reishi_storage_core", BlockReishiStorageCore::new);

	public static final RegistryObject<Block> REISHI_CABLE = registerBlock("reishi_cable", BlockReishiCable::new);

	public static final RegistryObject<Block> REISHI_CRAFTING_TERMINAL = registerBlock("reishi_crafting_terminal", BlockReishiCraftingTerminal::new);

	/**
	 * The import and export bus both use BlockReishiBus with no argument, and nothing here tells
	 * them apart except the registry id.
	 */
	public static final RegistryObject<Block> REISHI_IMPORT_BUS = registerBlock("reishi_import_bus", BlockReishiBus::new);

	public static final RegistryObject<Block> REISHI_EXPORT_BUS = registerBlock("reishi_export_bus", BlockReishiBus::new);

	public static final RegistryObject<Block> REISHI_POWER_CORE = registerBlock("reishi_power_core", BlockReishiPowerCore::new);

	/**
	 * Passing false skips the generic BlockItem so that the next line can register a custom
	 * ItemBaseTerminal under the same id. DeferredRegister rejects a second registration of one
	 * name, so passing true here would fail during class initialization.
	 */
	public static final RegistryObject<Block> BASE_TERMINAL = registerBlock("base_terminal", BlockBaseTerminal::new, false);
	/**
	 * The lambda defers BASE_TERMINAL.get() until the item registry runs, which Forge fires after
	 * the block registry, so the block exists by then.
	 */
	public static final RegistryObject<Item> BASE_TERMINAL_ITEM = ModItems.ITEMS.register("base_terminal", () -> new ItemBaseTerminal(BASE_TERMINAL.get(), new Item.Properties()));

	public static final RegistryObject<Block> SOUL_SOCIETY_PORTAL = registerBlock("soul_society_portal", BlockSSPortal::new);

	/**
	 * Both frames share BlockSenkaimonFrame, and this file registers no item for either one.
	 */
	public static final RegistryObject<Block> SENKAIMON_FRAME = registerBlock("senkaimon_frame", BlockSenkaimonFrame::new, false);

	public static final RegistryObject<Block> GARGANTA_FRAME = registerBlock("garganta_frame", BlockSenkaimonFrame::new, false);

	public static final RegistryObject<Block> GRAVESTONE = registerBlock("gravestone", BlockGraveStone::new);

	/**
	 * Registers the supplier under name and, when item is true, adds a BlockItem with the same id.
	 * It returns the block handle so that each field stays a one-liner; the item handle is not
	 * kept anywhere in this file.
	 */
	private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, boolean item){
		RegistryObject<T> toReturn = BLOCKS.register(name, block);
		if (item) registerBlockItem(name, toReturn);
		return toReturn;
	}
	/**
	 * This is the default overload, so a block registered without a flag always gets a BlockItem.
	 */
	private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block){
		return registerBlock(name, block, true);
	}

	/**
	 * block.get() sits inside the item supplier because the block does not exist yet when this
	 * method runs, and calling get directly here would fail during class initialization.
	 */
	private static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block){
		return ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}

	/**
	 * Holds thirteen emblem handles in order, with index 0 being division_1_emblem and index 12
	 * being division_13_emblem. The list is unmodifiable, so callers can't add or remove entries.
	 */
	public static final List<RegistryObject<Block>> DIVISION_EMBLEM_BLOCKS;

	static {
		List<RegistryObject<Block>> emblems = new ArrayList<>();

		for(int i = 1; i <= 13; i++) {
			// The id string is built eagerly from i, so the supplier captures nothing from the
			// loop and every emblem gets identical fresh properties; for example, i = 13 yields
			// "division_13_emblem".
			emblems.add(registerBlock("division_" + i + "_emblem", () -> new BleachBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152555_).m_60913_(3.5F, 12.0F).m_60918_(SoundType.f_154677_))));
		}

		DIVISION_EMBLEM_BLOCKS = Collections.unmodifiableList(emblems);
	}

	/**
	 * Must be called with the mod event bus during setup, because until then none of the suppliers
	 * above run and every handle stays empty. The block items go into ModItems.ITEMS, which this
	 * call does not attach.
	 */
	public static void register(IEventBus eventBus) {
		BLOCKS.register(eventBus);
	}
	
}
