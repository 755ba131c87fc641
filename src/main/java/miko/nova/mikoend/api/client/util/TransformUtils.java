/*
 * Builds the shared hand-held model states once, at class load. create turns seven numbers into a
 * Transformation, and hands fills the four hand contexts from one third-person and one
 * first-person transform, deriving both left hands through flipLeft. The bow and tool states
 * differ only in third person and share one first-person transform.
 */
package miko.nova.mikoend.api.client.util;

import com.mojang.math.Transformation;

import java.util.EnumMap;
import java.util.Map;

import miko.nova.mikoend.api.client.model.PerspectiveModelState;

import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The game's usual hand-held transforms, as its item model files give them: rotations in degrees,
 * translations in sixteenths of a block, left hands mirrored from the right.
 */
public class TransformUtils {
    /**
     * These constants must stay above DEFAULT_TOOL and DEFAULT_BOW: static fields initialise in
     * textual order, and hands would otherwise receive null.
     */
    private static final Transformation TOOL_THIRD_PERSON = create(0, 4, 0.5f, 0, -90, 55, 0.85f);
    private static final Transformation TOOL_FIRST_PERSON = create(1.13f, 3.2f, 1.13f, 0, -90, 25, 0.68f);

    public static final PerspectiveModelState DEFAULT_TOOL = hands(TOOL_THIRD_PERSON, TOOL_FIRST_PERSON);
    public static final PerspectiveModelState DEFAULT_BOW = hands(create(-1, -2, 2.5f, -80, 260, -40, 0.9f), TOOL_FIRST_PERSON);

    /**
     * Worked example: ty 4 becomes a 0.25-block translation. Angles are turned into radians, and
     * rotationXYZ applies them about X, then Y, then Z. Scale is uniform, and the fourth argument
     * is null.
     */
    private static Transformation create(float tx, float ty, float tz, float rx, float ry, float rz, float scale) {
        return new Transformation(
                new Vector3f(tx / 16, ty / 16, tz / 16),
                new Quaternionf().rotationXYZ((float) Math.toRadians(rx), (float) Math.toRadians(ry), (float) Math.toRadians(rz)),
                new Vector3f(scale, scale, scale),
                null);
    }

    /**
     * The left-hand mirror: x translation and the y and z rotations change sign.
     */
    private static Transformation flipLeft(Transformation transform) {
        Vector3f translation = transform.m_252829_();
        Quaternionf rotation = transform.m_253244_();
        // Negating the quaternion's y and z parts reflects the rotation through the plane x = 0,
        // which matches the negated x translation; scale and the last component pass through
        // unchanged.
        return new Transformation(
                new Vector3f(-translation.x(), translation.y(), translation.z()),
                new Quaternionf(rotation.x(), -rotation.y(), -rotation.z(), rotation.w()),
                transform.m_252900_(),
                transform.m_252848_());
    }

    private static PerspectiveModelState hands(Transformation thirdPerson, Transformation firstPerson) {
        Map<ItemDisplayContext, Transformation> map = new EnumMap<>(ItemDisplayContext.class);
        map.put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, thirdPerson);
        map.put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, flipLeft(thirdPerson));
        map.put(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, firstPerson);
        map.put(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, flipLeft(firstPerson));
        return new PerspectiveModelState(map);
    }
}
