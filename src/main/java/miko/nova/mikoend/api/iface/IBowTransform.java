/*
 * By default, getToolTransform returns the shared DEFAULT_BOW perspective transform from
 * TransformUtils; implementers may override it.
 */
package miko.nova.mikoend.api.iface;

import miko.nova.mikoend.api.client.model.PerspectiveModelState;
import miko.nova.mikoend.api.client.util.TransformUtils;

public interface IBowTransform {

    default PerspectiveModelState getToolTransform()
    {
        return TransformUtils.DEFAULT_BOW;
    }
}
