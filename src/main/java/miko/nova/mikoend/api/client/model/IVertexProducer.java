/*
 * Declares a source that writes its vertex data into a given IVertexConsumer.
 */
package miko.nova.mikoend.api.client.model;

public interface IVertexProducer {
    void pipe(IVertexConsumer consumer);
}
