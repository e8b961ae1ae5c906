// Stand-in for Mixin, written for Bleach Reborn: only what the mod calls, doing plain real work.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    String value();

    String target() default "";

    int ordinal() default -1;

    boolean remap() default true;

    Shift shift() default Shift.NONE;

    enum Shift { NONE, BEFORE, AFTER, BY }
}
