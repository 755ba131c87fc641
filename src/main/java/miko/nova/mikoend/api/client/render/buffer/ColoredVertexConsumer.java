/*
 * Wraps another VertexConsumer and forwards each call to it, except for the three color ints
 * passed to m_6122_, which are replaced by the fixed color given here as floats. The fourth
 * argument of m_6122_ passes through unchanged. Forwarding methods return this wrapper, not the
 * delegate, so chained calls keep going through the override. m_7404_ and m_141991_ are left empty
 * and never reach the delegate.
 */
package miko.nova.mikoend.api.client.render.buffer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class ColoredVertexConsumer implements VertexConsumer {
    private final VertexConsumer delegate;
    private final float red;
    private final float green;
    private final float blue;

    /**
     * Each channel is meant to be in 0 to 1, because m_6122_ scales it by 255 and truncates;
     * values above 1 give ints above 255.
     */
    public ColoredVertexConsumer(VertexConsumer delegate, float red, float green, float blue) {
        this.delegate = delegate;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        delegate.m_5483_(x, y, z);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        // The caller's r, g and b are ignored; for example, red 1.0, green 0.5 and blue 0 send
        // 255, 127 and 0, along with the caller's own a.
        delegate.m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), a);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        delegate.m_7421_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        delegate.m_7122_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        delegate.m_7120_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        delegate.m_5601_(x, y, z);
        return this;
    }

    @Override
    public void m_5752_() {
        delegate.m_5752_();
    }

    // Default color handling is intentionally ignored and not forwarded
    @Override
    public void m_7404_(int first, int second, int third, int fourth) { }
    @Override
    public void m_141991_() { }
}
