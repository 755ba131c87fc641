// Stand-in for the game's Transformation (not the real class): translation, left rotation, scale and right rotation.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Only the four parts are kept here; the game's class also holds their combined matrix and can
 * compose and invert transformations.
 */
public final class Transformation {
    private final Vector3f translation;
    private final Quaternionf leftRotation;
    private final Vector3f scale;
    private final Quaternionf rightRotation;

    /** A null part is the identity part. */
    public Transformation(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {
        this.translation = translation != null ? translation : new Vector3f();
        this.leftRotation = leftRotation != null ? leftRotation : new Quaternionf();
        this.scale = scale != null ? scale : new Vector3f(1, 1, 1);
        this.rightRotation = rightRotation != null ? rightRotation : new Quaternionf();
    }

    public static Transformation identity() { return new Transformation(null, null, null, null); }

    public Vector3f m_252829_() { return new Vector3f(translation); }

    public Quaternionf m_253244_() { return new Quaternionf(leftRotation); }

    public Vector3f m_252900_() { return new Vector3f(scale); }

    public Quaternionf m_252848_() { return new Quaternionf(rightRotation); }
}
