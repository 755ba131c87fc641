/*
 * Keeps an immutable copy of the caller's context-to-transformation map, taken once at
 * construction, so later edits to that map never reach lookups; ImmutableMap.copyOf also rejects
 * null keys and values with an exception.
 */
package miko.nova.mikoend.api.client.model;

import com.google.common.collect.ImmutableMap;
import com.mojang.math.Transformation;

import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

/**
 * One transformation per display context; a context without one is left untransformed.
 */
public class PerspectiveModelState {
    private final Map<ItemDisplayContext, Transformation> transforms;

    public PerspectiveModelState(Map<ItemDisplayContext, Transformation> transforms) {
        this.transforms = ImmutableMap.copyOf(transforms);
    }

    public Transformation getTransform(ItemDisplayContext context) {
        return transforms.getOrDefault(context, Transformation.identity());
    }
}
