// Stand-in for the game's PoseStack (not the real class): the current pose as a JOML matrix.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Holds one pose only, with no normal matrix, unlike the game's PoseStack, which keeps a stack of
 * poses with a normal matrix for each.
 */
public class PoseStack {
    private final Matrix4f pose = new Matrix4f();

    public void m_252880_(float x, float y, float z) { pose.translate(x, y, z); }

    public void m_252781_(Quaternionf rotation) { pose.rotate(rotation); }

    public void m_85841_(float x, float y, float z) { pose.scale(x, y, z); }

    public Matrix4f pose() { return pose; }
}
