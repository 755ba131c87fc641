/*
 * By default it returns DEFAULT_TOOL from TransformUtils as the transform, and implementers must
 * supply a boolean releaseUsingSwing for each stack.
 */
package miko.nova.mikoend.api.iface;

import miko.nova.mikoend.api.client.model.PerspectiveModelState;
import miko.nova.mikoend.api.client.util.TransformUtils;

import net.minecraft.world.item.ItemStack;

public interface IToolTransform {
    default PerspectiveModelState getToolTransform()
    {
        return TransformUtils.DEFAULT_TOOL;
    }

    boolean releaseUsingSwing(ItemStack stack);
}
