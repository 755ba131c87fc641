package miko.nova.mikoend.api.client.render;

/**
 * The render state a vertex operation is loaded with and operates on.
 */
public class CCRenderState {
}
