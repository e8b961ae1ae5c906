// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;
import net.minecraft.commands.CommandBuildContext;

/** How an argument type is described to clients: a template that can be written, read back and instantiated. */
public interface ArgumentTypeInfo<A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>> {
    interface Template<A extends ArgumentType<?>> {
        /** instantiate */
        A m_213879_(CommandBuildContext context);

        /** type */
        ArgumentTypeInfo<A, ?> m_213709_();
    }
}
