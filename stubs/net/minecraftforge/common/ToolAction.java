// Stand-in for Forge's ToolAction (not the real class): something a tool can do, by name.
package net.minecraftforge.common;

public record ToolAction(String name) {
}
