// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;
import net.minecraft.commands.CommandBuildContext;

import java.util.function.Function;
import java.util.function.Supplier;

/** An argument type without parameters: one template, which makes a new argument each time. */
public class SingletonArgumentInfo<A extends ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>.Template> {
    private final Template template;

    private SingletonArgumentInfo(Function<CommandBuildContext, A> constructor) { this.template = new Template(constructor); }

    /** contextFree */
    public static <T extends ArgumentType<?>> SingletonArgumentInfo<T> m_235451_(Supplier<T> constructor) {
        return new SingletonArgumentInfo<>(context -> constructor.get());
    }

    public final class Template implements ArgumentTypeInfo.Template<A> {
        private final Function<CommandBuildContext, A> constructor;

        public Template(Function<CommandBuildContext, A> constructor) { this.constructor = constructor; }

        @Override
        public A m_213879_(CommandBuildContext context) { return constructor.apply(context); }

        @Override
        public ArgumentTypeInfo<A, ?> m_213709_() { return SingletonArgumentInfo.this; }
    }
}
