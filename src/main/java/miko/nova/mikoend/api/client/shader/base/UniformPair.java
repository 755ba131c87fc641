/*
 * Immutable record that pairs a uniform name with its UniformType.
 */
package miko.nova.mikoend.api.client.shader.base;

import miko.nova.mikoend.api.client.shader.types.UniformType;

public record UniformPair(String name, UniformType type)
{
}
