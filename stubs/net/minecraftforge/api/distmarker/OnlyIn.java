// Stand-in for Forge's OnlyIn (not the real annotation): a marker only; this stand-in is client and server in one JVM.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
