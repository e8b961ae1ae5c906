/*
 * Registers the mod's custom Brigadier argument types in Forge's command-argument-type registry
 * under the bleachreborn namespace. Each entry's supplier builds a SingletonArgumentInfo from the
 * argument class's own static factory reference and records that class with the vanilla
 * ArgumentTypeInfos.registerByClass. That class-to-info mapping is how the server finds the info
 * for an argument class when it sends the command tree to clients. Nothing is registered until
 * register attaches the register to the mod event bus and the registry fires.
 */
package talvetec.bleachreborn.init;

import talvetec.bleachreborn.commands.arguments.BleachFactionTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachMaskTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachPointTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachResetTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachSetTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachSkillTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachStatsTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachToggleTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachUnlockTypeArgument;
import talvetec.bleachreborn.commands.arguments.BleachZanpakutoTypeArgument;
import talvetec.bleachreborn.commands.arguments.HollowCeroTypeArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartArmsArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartHeadArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartLegsArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartTailsArgument;
import talvetec.bleachreborn.commands.arguments.hollow.BleachHollowPartTorsosArgument;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModCommandArguments {

    /**
     * This is private, so the only way to attach it is register below; the handles stay public for
     * code that needs the info objects.
     */
    private static final DeferredRegister<ArgumentTypeInfo<?, ?>> ARGUMENT_TYPES_INFO =
            DeferredRegister.create(ForgeRegistries.COMMAND_ARGUMENT_TYPES, "bleachreborn");

    /**
     * The id point_lookup becomes bleachreborn:point_lookup, the name under which this type is
     * identified to clients. A singleton info carries no per-instance settings, so every instance
     * of the argument is rebuilt from the factory reference alone, pointType in this case.
     */
    public static final RegistryObject<SingletonArgumentInfo<BleachPointTypeArgument>> ARGUMENT_TYPE_POINT_LOOKUP =
            ARGUMENT_TYPES_INFO.register("point_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachPointTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachPointTypeArgument::pointType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachToggleTypeArgument>> ARGUMENT_TYPE_TOGGLE_LOOKUP =
            ARGUMENT_TYPES_INFO.register("toggle_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachToggleTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachToggleTypeArgument::toggleType)));

    /**
     * Factory names vary from class to class (pointType, toggleType, setType, partType, statType),
     * so a new entry must reference the static factory that its own argument class declares.
     */
    public static final RegistryObject<SingletonArgumentInfo<BleachSetTypeArgument>> ARGUMENT_TYPE_SET_LOOKUP =
            ARGUMENT_TYPES_INFO.register("set_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachSetTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachSetTypeArgument::setType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachResetTypeArgument>> ARGUMENT_TYPE_RESET_LOOKUP =
            ARGUMENT_TYPES_INFO.register("reset_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachResetTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachResetTypeArgument::resetType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachUnlockTypeArgument>> ARGUMENT_TYPE_UNLOCK_LOOKUP =
            ARGUMENT_TYPES_INFO.register("unlock_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachUnlockTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachUnlockTypeArgument::unlockType)));

    /**
     * The field name says UNLOCK, but the id is faction_lookup and the factory is setType; match
     * against the id when relating this entry to data or other code.
     */
    public static final RegistryObject<SingletonArgumentInfo<BleachFactionTypeArgument>> ARGUMENT_FACTION_UNLOCK_LOOKUP =
            ARGUMENT_TYPES_INFO.register("faction_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachFactionTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachFactionTypeArgument::setType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachZanpakutoTypeArgument>> ARGUMENT_ZANPAKUTO_LOOKUP =
            ARGUMENT_TYPES_INFO.register("zanpakuto_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachZanpakutoTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachZanpakutoTypeArgument::setType)));

    /**
     * The five hollow-part entries each wrap a different argument class, but all of them use that
     * class's partType factory.
     */
    public static final RegistryObject<SingletonArgumentInfo<BleachHollowPartHeadArgument>> ARGUMENT_HOLLOW_PART_HEAD_LOOKUP =
            ARGUMENT_TYPES_INFO.register("hollow_part_head_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachHollowPartHeadArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachHollowPartHeadArgument::partType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachHollowPartTorsosArgument>> ARGUMENT_HOLLOW_PART_TORSOS_LOOKUP =
            ARGUMENT_TYPES_INFO.register("hollow_part_torsos_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachHollowPartTorsosArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachHollowPartTorsosArgument::partType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachHollowPartArmsArgument>> ARGUMENT_HOLLOW_PART_ARMS_LOOKUP =
            ARGUMENT_TYPES_INFO.register("hollow_part_arms_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachHollowPartArmsArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachHollowPartArmsArgument::partType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachHollowPartLegsArgument>> ARGUMENT_HOLLOW_PART_LEGS_LOOKUP =
            ARGUMENT_TYPES_INFO.register("hollow_part_legs_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachHollowPartLegsArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachHollowPartLegsArgument::partType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachHollowPartTailsArgument>> ARGUMENT_HOLLOW_PART_TAILS_LOOKUP =
            ARGUMENT_TYPES_INFO.register("hollow_part_tails_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachHollowPartTailsArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachHollowPartTailsArgument::partType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachSkillTypeArgument>> ARGUMENT_SKILL_LOOKUP =
            ARGUMENT_TYPES_INFO.register("skill_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachSkillTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachSkillTypeArgument::setType)));

    public static final RegistryObject<SingletonArgumentInfo<BleachMaskTypeArgument>> ARGUMENT_MASK_LOOKUP =
            ARGUMENT_TYPES_INFO.register("mask_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachMaskTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachMaskTypeArgument::setType)));

    public static final RegistryObject<SingletonArgumentInfo<HollowCeroTypeArgument>> ARGUMENT_CERO_COLOR_LOOKUP =
            ARGUMENT_TYPES_INFO.register("cero_color_lookup", () -> ArgumentTypeInfos.registerByClass(
                    HollowCeroTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            HollowCeroTypeArgument::setType)));

    /**
     * The field is named STAT, but the id is stats_lookup and the factory is statType.
     */
    public static final RegistryObject<SingletonArgumentInfo<BleachStatsTypeArgument>> ARGUMENT_STAT_LOOKUP =
            ARGUMENT_TYPES_INFO.register("stats_lookup", () -> ArgumentTypeInfos.registerByClass(
                    BleachStatsTypeArgument.class, SingletonArgumentInfo.m_235451_(
                            BleachStatsTypeArgument::statType)));

    /**
     * Attaches the register to the mod event bus. The suppliers, and therefore the registerByClass
     * calls inside them, run only when the command argument type registry fires afterwards.
     */
    public static void register(IEventBus bus){
        ARGUMENT_TYPES_INFO.register(bus);
    }

}
