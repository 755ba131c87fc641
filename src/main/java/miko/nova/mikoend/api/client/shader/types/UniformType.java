package miko.nova.mikoend.api.client.shader.types;

/**
 * The type of a shader uniform, as a UniformPair names it.
 */
public class UniformType {
}
