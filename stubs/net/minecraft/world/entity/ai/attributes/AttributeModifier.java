// Stand-in for the game's AttributeModifier (not the real class): an amount added to an attribute, known by its UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    /**
     * Only ADDITION here; the game also has two multiplying operations.
     */
    public enum Operation { ADDITION }
}
