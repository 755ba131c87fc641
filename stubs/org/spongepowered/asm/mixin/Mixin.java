// Stand-in for Mixin's @Mixin (not the real annotation): nothing applies mixins in this stand-in.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Mixin {
    /**
     * Has no default here, unlike Mixin's.
     */
    Class<?>[] value();
}
