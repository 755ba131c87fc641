package miko.nova.mikoend.api.client.model;

/**
 * A quad an IVertexConsumer can take.
 */
public class Quad {
}
