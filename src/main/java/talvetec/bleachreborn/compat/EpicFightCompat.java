/*
 * Connects the mod to Epic Fight in two places. A listener stops Epic Fight from rendering a
 * player whose bleach capability reports a hollow faction, and a handler adds three weapon presets
 * to the preset registry. The listener joins the Forge event bus only when
 * registerClientRenderEvents runs on the client, while registerWeaponPresets takes the registry
 * event as a parameter and so depends on its caller to pass that event in. All three presets are
 * built the same way from the stock sword preset.
 */
package talvetec.bleachreborn.compat;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLEnvironment;

import yesman.epicfight.api.client.forgeevent.RenderEpicFightPlayerEvent;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.capabilities.item.WeaponCapabilityPresets;

/**
 * Optional Epic Fight integration: weapon presets, and hiding the Epic Fight
 * player render for hollow players.
 */
public final class EpicFightCompat
{
    private EpicFightCompat() {}

    public static void registerClientRenderEvents()
    {
        // On a dedicated server this does nothing, so the render listener exists only on the
        // client.
        if (FMLEnvironment.dist == Dist.CLIENT)
            MinecraftForge.EVENT_BUS.addListener(EpicFightCompat::onRenderEpicFightPlayer);
    }

    private static void onRenderEpicFightPlayer(RenderEpicFightPlayerEvent event)
    {
        Player player = event.getPlayerPatch().getOriginal();
        // Players without the capability keep rendering; the listener only ever turns rendering
        // off, never back on.
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props ->
        {

            if (props.isHollowFactions())
                event.setShouldRender(false);
        });
    }

    /**
     * Each entry maps a bleachreborn id to a function that takes the item, starts from the sword
     * preset's builder, and adds a one-handed combo of three auto attacks, a dash attack and an
     * air slash, given in that order.
     */
    public static void registerWeaponPresets(WeaponCapabilityPresetRegistryEvent event)
    {
        event.getTypeEntry().put(new ResourceLocation("bleachreborn", "released_shikai"), (item) ->
        {
            WeaponCapability.Builder builder = (WeaponCapability.Builder) WeaponCapabilityPresets.SWORD.apply(item);
            return builder.newStyleCombo(CapabilityItem.Styles.ONE_HAND, Animations.UCHIGATANA_AUTO1,
                                         Animations.UCHIGATANA_AUTO2, Animations.UCHIGATANA_AUTO3,
                                         Animations.UCHIGATANA_DASH, Animations.UCHIGATANA_AIR_SLASH);
        });

        event.getTypeEntry().put(new ResourceLocation("bleachreborn", "zangetsu"), (item) ->
        {
            WeaponCapability.Builder builder = (WeaponCapability.Builder) WeaponCapabilityPresets.SWORD.apply(item);
            return builder.newStyleCombo(CapabilityItem.Styles.ONE_HAND, Animations.UCHIGATANA_AUTO1,
                                         Animations.UCHIGATANA_AUTO2, Animations.UCHIGATANA_AUTO3,
                                         Animations.UCHIGATANA_DASH, Animations.UCHIGATANA_AIR_SLASH);
        });

        // The three presets are separate copies, so changing one combo leaves the others
        // unchanged.
        event.getTypeEntry().put(new ResourceLocation("bleachreborn", "athena"), (item) ->
        {
            WeaponCapability.Builder builder = (WeaponCapability.Builder) WeaponCapabilityPresets.SWORD.apply(item);
            return builder.newStyleCombo(CapabilityItem.Styles.ONE_HAND, Animations.UCHIGATANA_AUTO1,
                                         Animations.UCHIGATANA_AUTO2, Animations.UCHIGATANA_AUTO3,
                                         Animations.UCHIGATANA_DASH, Animations.UCHIGATANA_AIR_SLASH);
        });
    }
}
