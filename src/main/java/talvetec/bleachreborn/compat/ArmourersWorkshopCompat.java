package talvetec.bleachreborn.compat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.Supplier;

import talvetec.bleachreborn.BleachMod;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

public final class ArmourersWorkshopCompat
{
	private static final String MOD_ID = "armourers_workshop";
	private static final String SKIN_DIRECTORY = "/assets/bleachreborn/armourers_workshop/";
	private static final String LIBRARY_DIRECTORY = "bleachreborn";
	/**
	 * Set by every successful apply to the identifier written; hasShinigamiArmorSkin checks it
	 * before the descriptor compound.
	 */
	private static final String APPLIED_SKIN_MARKER = "BleachRebornWorkshopSkin";
	/**
	 * Written only by applyCustomSkin, so bundled skins never count as custom.
	 */
	private static final String CUSTOM_SKIN_MARKER = "BleachRebornCustomWorkshopSkin";
	/**
	 * Only limits the warning to one log line; reflection is still attempted on every later call.
	 */
	private static boolean workshopReflectionFailed;

	private ArmourersWorkshopCompat()
	{
	}

	public static ItemStack applyZangetsuSkin(ItemStack stack)
	{
		return applySkin(stack, "zangetsu.armour", "armourers:sword", "ITEM_SWORD");
	}

	/**
	 * The stack is returned untouched when the mod is absent, m_41619_ reports true, or the
	 * reference is null or blank.
	 */
	public static ItemStack applyCustomSkin(ItemStack stack, String reference, String skinType, String skinTypeField)
	{
		if (!ModList.get().isLoaded(MOD_ID) || stack.m_41619_() || reference == null || reference.isBlank())
			return stack;

		String identifier = normalizeIdentifier(reference);
		// The component path sets both markers but writes no ArmourersWorkshop compound.
		if (applyWorkshopSkinComponent(stack, identifier, skinTypeField))
		{
			CompoundTag tag = stack.m_41784_();
			tag.m_128359_(APPLIED_SKIN_MARKER, identifier);
			tag.m_128359_(CUSTOM_SKIN_MARKER, identifier);
			return stack;
		}

		CompoundTag root = stack.m_41784_();
		CompoundTag descriptor = new CompoundTag();
		descriptor.m_128359_("Identifier", identifier);
		descriptor.m_128359_("SkinType", skinType);
		root.m_128365_("ArmourersWorkshop", descriptor);
		root.m_128359_(APPLIED_SKIN_MARKER, identifier);
		root.m_128359_(CUSTOM_SKIN_MARKER, identifier);
		return stack;
	}

	/**
	 * Compares in normalized form, so for a skin applied as "a.armour" the references "a.armour",
	 * "/a.armour" and "fs:/a.armour" all match, since each normalizes to "fs:/a.armour"; a null
	 * reference gives false.
	 */
	public static boolean hasCustomSkin(ItemStack stack, String reference)
	{
		return !stack.m_41619_() && stack.m_41782_()
				&& reference != null
				&& normalizeIdentifier(reference).equals(stack.m_41783_().m_128461_(CUSTOM_SKIN_MARKER));
	}

	public static boolean hasAnyCustomSkin(ItemStack stack)
	{
		return !stack.m_41619_() && stack.m_41782_()
				&& !stack.m_41783_().m_128461_(CUSTOM_SKIN_MARKER).isBlank();
	}

	/**
	 * Re-applies the stored custom identifier through the component API only; unlike
	 * applyCustomSkin it has no tag fallback, and it returns false when there is no custom marker
	 * or reflection fails.
	 */
	public static boolean primeCustomSkin(ItemStack stack, String skinTypeField)
	{
		if (!hasAnyCustomSkin(stack))
			return false;
		return applyWorkshopSkinComponent(stack, stack.m_41783_().m_128461_(CUSTOM_SKIN_MARKER),
				skinTypeField);
	}

	/**
	 * Strips both markers and the ArmourersWorkshop compound from the nested "tag" of the stack's
	 * serialized compound, removes "tag" itself when nothing else is left, and rebuilds a stack
	 * from the result.
	 */
	public static ItemStack withoutCustomSkin(ItemStack stack)
	{
		if (stack.m_41619_())
			return stack;

		CompoundTag saved = stack.m_41739_(new CompoundTag());
		CompoundTag tag = saved.m_128469_("tag");
		tag.m_128473_(APPLIED_SKIN_MARKER);
		tag.m_128473_(CUSTOM_SKIN_MARKER);
		tag.m_128473_("ArmourersWorkshop");
		if (tag.m_128456_())
			saved.m_128473_("tag");
		else
			saved.m_128365_("tag", tag);
		return ItemStack.m_41712_(saved);
	}

	/**
	 * Backslashes become slashes; a value that already starts with two letters, a colon and a
	 * slash, such as "ab:/x", is kept, otherwise leading slashes are dropped and "fs:/" is
	 * prefixed, so "\skins\a.armour" becomes "fs:/skins/a.armour".
	 */
	private static String normalizeIdentifier(String reference)
	{
		String clean = reference.trim().replace('\\', '/');
		if (clean.matches("^[A-Za-z]{2}:/.*"))
			return clean;
		while (clean.startsWith("/"))
			clean = clean.substring(1);
		return "fs:/" + clean;
	}

	public static ItemStack applyShinigamiArmorSkin(ItemStack stack, ArmorItem.Type type)
	{
		return applyShinigamiArmorSkin(stack, type, false);
	}

	/**
	 * Chestplates choose between the slim and wide top file; helmets and any other type return the
	 * stack unchanged.
	 */
	public static ItemStack applyShinigamiArmorSkin(ItemStack stack, ArmorItem.Type type, boolean slimModel)
	{
		return switch (type)
		{
			case CHESTPLATE -> applySkin(stack, slimModel ? "shinigami_top_slim.armour"
					: "shinigami_top_wide.armour", "armourers:chest", "ARMOR_CHEST");
			case LEGGINGS -> applySkin(stack, "shinigami_legs.armour",
					"armourers:legs", "ARMOR_LEGS");
			case BOOTS -> applySkin(stack, "shinigami_feet.armour",
					"armourers:feet", "ARMOR_FEET");
			default -> stack;
		};
	}

	public static boolean hasShinigamiArmorSkin(ItemStack stack, ArmorItem.Type type)
	{
		return hasShinigamiArmorSkin(stack, type, false);
	}

	/**
	 * Rebuilds the identifier exactly as applySkin does and accepts either the applied marker or
	 * the Identifier inside a stored ArmourersWorkshop compound; types without a file give false.
	 */
	public static boolean hasShinigamiArmorSkin(ItemStack stack, ArmorItem.Type type, boolean slimModel)
	{
		if (stack.m_41619_() || !stack.m_41782_())
			return false;
		String skinFile = switch (type)
		{
			case CHESTPLATE -> slimModel ? "shinigami_top_slim.armour" : "shinigami_top_wide.armour";
			case LEGGINGS -> "shinigami_legs.armour";
			case BOOTS -> "shinigami_feet.armour";
			default -> "";
		};
		if (skinFile.isEmpty())
			return false;
		String identifier = "fs:/" + LIBRARY_DIRECTORY + "/" + skinFile;
		if (identifier.equals(stack.m_41783_().m_128461_(APPLIED_SKIN_MARKER)))
			return true;

		CompoundTag descriptor = stack.m_41783_().m_128469_("ArmourersWorkshop");
		return descriptor.m_128461_("Identifier").equals(identifier);
	}

	/**
	 * Sets only the applied marker, never the custom one, so hasAnyCustomSkin stays false for
	 * bundled skins.
	 */
	private static ItemStack applySkin(ItemStack stack, String fileName, String skinType,
			String skinTypeField)
	{
		if (!ModList.get().isLoaded(MOD_ID) || stack.m_41619_())
			return stack;

		String identifier = "fs:/" + LIBRARY_DIRECTORY + "/" + fileName;
		if (applyWorkshopSkinComponent(stack, identifier, skinTypeField))
		{
			stack.m_41784_().m_128359_(APPLIED_SKIN_MARKER, identifier);
			return stack;
		}

		// The component API could not be reached; store the skin descriptor
		// in the item's tag instead.
		CompoundTag root = stack.m_41784_();
		CompoundTag descriptor = new CompoundTag();
		descriptor.m_128359_("Identifier", identifier);
		descriptor.m_128359_("SkinType", skinType);
		root.m_128365_("ArmourersWorkshop", descriptor);
		root.m_128359_(APPLIED_SKIN_MARKER, identifier);
		return stack;
	}

	/**
	 * Looks up the named SkinTypes constant, builds a SkinDescriptor from the identifier and that
	 * type, and sets it on the stack through the SKIN component type. It then writes the same
	 * descriptor into the stack's ItemStackStorage cache. Returns true only when every step
	 * completes; a failure after set has run still returns false, so callers then also write the
	 * tag fallback.
	 */
	private static boolean applyWorkshopSkinComponent(ItemStack stack, String identifier,
			String skinTypeField)
	{
		try
		{
			Class<?> skinTypeClass = Class.forName(
					"moe.plushie.armourers_workshop.core.skin.SkinType");
			Class<?> skinTypesClass = Class.forName(
					"moe.plushie.armourers_workshop.core.skin.SkinTypes");
			Object skinType = skinTypesClass.getField(skinTypeField).get(null);

			Class<?> descriptorClass = Class.forName(
					"moe.plushie.armourers_workshop.core.skin.SkinDescriptor");
			Object descriptor = descriptorClass
					.getConstructor(String.class, skinTypeClass)
					.newInstance(identifier, skinType);

			Class<?> componentsClass = Class.forName(
					"moe.plushie.armourers_workshop.init.ModDataComponents");
			Object holder = componentsClass.getField("SKIN").get(null);
			// The SKIN field holds a supplier, and the component type is what it returns.
			Object componentType = ((Supplier<?>) holder).get();
			// Resolved on the runtime class, so that class needs a public set(ItemStack, Object).
			Method set = componentType.getClass().getMethod("set",
					ItemStack.class, Object.class);
			set.invoke(componentType, stack, descriptor);

			// Also update the descriptor cached in the stack's ItemStackStorage.
			Class<?> storageClass = Class.forName(
					"moe.plushie.armourers_workshop.core.data.ItemStackStorage");
			Object storage = storageClass.getMethod("of", ItemStack.class)
					.invoke(null, stack);
			Field cachedDescriptor = storageClass.getField("skinDescriptor");
			cachedDescriptor.set(storage, descriptor);
			return true;
		}
		catch (ReflectiveOperationException | ClassCastException exception)
		{
			// Exceptions thrown inside invoked methods arrive wrapped in InvocationTargetException
			// and are caught too; the flag keeps the warning to the first failure.
			if (!workshopReflectionFailed)
			{
				workshopReflectionFailed = true;
				BleachMod.LOGGER.warn("Could not apply Armourer's Workshop skin through " +
						"its component API; using NBT fallback", exception);
			}
			return false;
		}
	}

	public static void rebuildPlayerRenderData(Player player)
	{
		if (!ModList.get().isLoaded(MOD_ID))
			return;

		try
		{
			Class<?> renderDataClass = Class.forName(
					"moe.plushie.armourers_workshop.core.client.other.EntityRenderData");
			Object renderData = renderDataClass.getMethod("of", Entity.class)
					.invoke(null, player);
			// lastVersion is declared on the direct superclass, and getDeclaredField does not
			// search superclasses, so the lookup has to start there.
			Class<?> slotsHandlerClass = renderDataClass.getSuperclass();
			Field lastVersion = slotsHandlerClass.getDeclaredField("lastVersion");
			lastVersion.setAccessible(true);
			lastVersion.setInt(renderData, Integer.MIN_VALUE);
			renderDataClass.getMethod("tick", Entity.class)
					.invoke(renderData, player);
			BleachMod.LOGGER.info("Rebuilt Armourer's Workshop player equipment render data");
		}
		catch (ReflectiveOperationException exception)
		{
			BleachMod.LOGGER.error("Could not rebuild Armourer's Workshop player render data", exception);
		}
	}

	public static void logPlayerRenderData(Player player)
	{
		if (!ModList.get().isLoaded(MOD_ID))
			return;
		try
		{
			Class<?> renderDataClass = Class.forName(
					"moe.plushie.armourers_workshop.core.client.other.EntityRenderData");
			Object renderData = renderDataClass.getMethod("of", Entity.class)
					.invoke(null, player);
			// Both counts are list sizes; a result that is not a List ends in the
			// ClassCastException branch.
			int armorCount = ((List<?>) renderDataClass.getMethod("armorSkins").invoke(renderData)).size();
			int allCount = ((List<?>) renderDataClass.getMethod("allSkins").invoke(renderData)).size();
			BleachMod.LOGGER.info("Armourer's Workshop player render data: {} armor skins, {} total skins",
					armorCount, allCount);
		}
		catch (ReflectiveOperationException | ClassCastException exception)
		{
			BleachMod.LOGGER.error("Could not inspect Armourer's Workshop player render data", exception);
		}
	}

	/**
	 * Turns on skin sharing and synchronous rendering, then copies all five bundled files,
	 * overwriting existing copies on every call; these names must match the ones applySkin builds
	 * identifiers from.
	 */
	public static void installBundledZangetsuSkin()
	{
		if (!ModList.get().isLoaded(MOD_ID))
			return;

		enableServerSkinSharing();
		enableSafeWorkshopRendering();
		var targetDirectory = FMLPaths.GAMEDIR.get().resolve(MOD_ID)
				.resolve("skin-library").resolve(LIBRARY_DIRECTORY);
		installSkin(targetDirectory, "zangetsu.armour");
		installSkin(targetDirectory, "shinigami_top_wide.armour");
		installSkin(targetDirectory, "shinigami_top_slim.armour");
		installSkin(targetDirectory, "shinigami_legs.armour");
		installSkin(targetDirectory, "shinigami_feet.armour");
	}

	public static void enableServerSkinSharing()
	{
		if (!ModList.get().isLoaded(MOD_ID))
			return;

		try
		{
			Class<?> commonConfig = Class.forName("moe.plushie.armourers_workshop.init.ModConfig$Common");
			// Writes a public static field, so the change holds for every reader in the running
			// game.
			commonConfig.getField("allowDownloadingSkins").setBoolean(null, true);
			BleachMod.LOGGER.info("Enabled Armourer's Workshop dedicated-server skin downloads");
		}
		catch (ReflectiveOperationException exception)
		{
			BleachMod.LOGGER.error("Could not enable Armourer's Workshop server skin downloads",
					exception);
		}
	}

	/**
	 * Has no mod-loaded check of its own and relies on its caller having made one.
	 */
	private static void enableSafeWorkshopRendering()
	{
		try
		{
			Class<?> debugger = Class.forName("moe.plushie.armourers_workshop.init.ModDebugger");
			debugger.getField("withoutVBO").setBoolean(null, false);
			debugger.getField("withoutAsyncVBO").setBoolean(null, true);
			BleachMod.LOGGER.info("Enabled Armourer's Workshop synchronous skin renderer");
		}
		catch (ReflectiveOperationException exception)
		{
			BleachMod.LOGGER.error("Could not enable Armourer's Workshop safe skin renderer",
					exception);
		}
	}

	private static void installSkin(Path targetDirectory, String fileName)
	{
		Path target = targetDirectory.resolve(fileName);

		// Reads from the classpath at SKIN_DIRECTORY plus the file name; a missing resource is
		// logged and skipped.
		try (InputStream input = ArmourersWorkshopCompat.class.getResourceAsStream(
				SKIN_DIRECTORY + fileName))
		{
			if (input == null)
			{
				BleachMod.LOGGER.error("Bundled Armourer's Workshop skin {} is missing",
						fileName);
				return;
			}

			Files.createDirectories(target.getParent());
			Files.copy(input, target, StandardCopyOption.REPLACE_EXISTING);
			BleachMod.LOGGER.info("Installed Armourer's Workshop skin at {}", target);
		}
		catch (IOException exception)
		{
			// Failures are logged per file, so one bad copy does not stop the remaining installs.
			BleachMod.LOGGER.error("Could not install Armourer's Workshop skin " + fileName,
					exception);
		}
	}
}
