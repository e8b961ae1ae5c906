/*
 * Declares the ModelLayerLocation keys for the mod's models, each pairing a ResourceLocation in
 * the bleachreborn namespace with the layer name "main". A key identifies one layer definition,
 * and lookups work on equality. The side that registers a layer and the side that bakes a model
 * from it must therefore produce an equal key, which sharing these constants ensures. All 26 paths
 * are distinct, so every key is unique.
 */
package talvetec.bleachreborn.models;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only static constants; nothing here registers the layers.
 */
public class ModModelLayers
{
	/**
	 * Paths must use characters valid for a ResourceLocation, so new entries should follow the
	 * same lowercase snake_case form, for example "hollow_bat".
	 */
	public static final ModelLayerLocation HOLLOW_BAT_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_bat"), "main");
	public static final ModelLayerLocation HOLLOW_BLAZE_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_blaze"), "main");
	public static final ModelLayerLocation HOLLOW_SPIDER_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_spider"), "main");
	public static final ModelLayerLocation HOLLOW_ORE_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_ore"), "main");
	public static final ModelLayerLocation HOLLOW_WOLF_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_wolf"), "main");
	public static final ModelLayerLocation HOLLOW_GOLEM_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_golem"), "main");
	public static final ModelLayerLocation HOLLOW_STALKER_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_stalker"), "main");
	public static final ModelLayerLocation HOLLOW_SNAKE_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_snake"), "main");
	public static final ModelLayerLocation HOLLOW_MENOS_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_menos"), "main");
	public static final ModelLayerLocation HOLLOW_LIZARD_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_lizard"), "main");
	public static final ModelLayerLocation HOLLOW_WASP_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_wasp"), "main");
	public static final ModelLayerLocation HOLLOW_FISHER_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_fisher"), "main");
	public static final ModelLayerLocation HOLLOW_WHOLE_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "hollow_whole"), "main");

	/**
	 * Keys for the non-hollow models. GIGAI and GIGAI_WEAK differ only in path, so they name
	 * separate layer definitions.
	 */
	public static final ModelLayerLocation INNER_SPIRIT = new ModelLayerLocation(new ResourceLocation("bleachreborn", "inner_spirit"), "main");
	public static final ModelLayerLocation DECOY = new ModelLayerLocation(new ResourceLocation("bleachreborn", "decoy"), "main");
	public static final ModelLayerLocation GIGAI = new ModelLayerLocation(new ResourceLocation("bleachreborn", "gigai"), "main");
	public static final ModelLayerLocation GIGAI_WEAK = new ModelLayerLocation(new ResourceLocation("bleachreborn", "gigai_weak"), "main");

	/**
	 * Adding a key here needs a new unique path. Two constants with the same namespace, path and
	 * "main" would be equal and could not name separate definitions.
	 */
	public static final ModelLayerLocation AIZEN_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "aizen"), "main");
	public static final ModelLayerLocation ASHIDO_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "ashido"), "main");
	public static final ModelLayerLocation CHAD_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "chad"), "main");
	public static final ModelLayerLocation GRIM_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "grim"), "main");
	public static final ModelLayerLocation ORIHIME_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "orihime"), "main");
	public static final ModelLayerLocation SHINIGAMI_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "shinigami"), "main");
	public static final ModelLayerLocation DOLL_GOLEM_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "doll_golem"), "main");
	public static final ModelLayerLocation DOLL_BITTO_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "doll_bitto"), "main");
	public static final ModelLayerLocation DUMMY_LAYER = new ModelLayerLocation(new ResourceLocation("bleachreborn", "dummy"), "main");

}
