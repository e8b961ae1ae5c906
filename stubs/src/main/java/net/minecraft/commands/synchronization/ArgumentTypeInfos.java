// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.IdentityHashMap;
import java.util.Map;

/** Which info describes which argument class, so an argument met in a command tree can be described. */
public class ArgumentTypeInfos {
    private static final Map<Class<?>, ArgumentTypeInfo<?, ?>> BY_CLASS = new IdentityHashMap<>();

    /** Forge: ties an argument class to its info; each class may be bound once. */
    public static synchronized <A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>, I extends ArgumentTypeInfo<A, T>> I registerByClass(Class<A> infoClass, I info) {
        if (BY_CLASS.containsKey(infoClass)) throw new IllegalArgumentException("Class " + infoClass.getName() + " already has a serializer!");
        BY_CLASS.put(infoClass, info);
        return info;
    }
}
