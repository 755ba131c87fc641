package miko.nova.mikoend.api.client.util;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormatElement;

import miko.nova.mikoend.api.client.model.IVertexConsumer;

import net.minecraft.client.renderer.block.model.BakedQuad;

public class VertexUtils {
    /**
     * Hands the quad's sprite, face, tint and shading to the consumer, then each of its four
     * vertices element by element of the consumer's format, unpacked from the quad's data. An
     * element the quad's block format does not hold reads as zeros.
     */
    public static void putQuad(IVertexConsumer consumer, BakedQuad quad) {
        consumer.setTexture(quad.getSprite());
        consumer.setQuadOrientation(quad.getDirection());
        if (quad.isTinted()) {
            consumer.setQuadTint(quad.getTintIndex());
        }
        consumer.setApplyDiffuseLighting(quad.isShade());
        VertexFormat to = consumer.getVertexFormat();
        // A BakedQuad holds four vertices.
        for (int v = 0; v < 4; v++) {
            for (int e = 0; e < to.getElements().size(); e++) {
                VertexFormatElement element = to.getElements().get(e);
                // The index passed is the element's place in the consumer's format, not in the
                // block format.
                consumer.put(e, unpack(quad.getVertices(), v, element));
            }
        }
    }

    private static float[] unpack(int[] data, int vertex, VertexFormatElement element) {
        // The quad's int data is read as laid out in the block format, whatever the consumer uses.
        VertexFormat from = DefaultVertexFormat.BLOCK;
        float[] out = new float[element.count()];
        int index = from.getElements().indexOf(element);
        if (index < 0) {
            return out;
        }
        // Byte width per value: FLOAT 4, SHORT 2, anything else 1.
        int size = element.type() == VertexFormatElement.Type.FLOAT ? 4 : element.type() == VertexFormatElement.Type.SHORT ? 2 : 1;
        int base = vertex * from.getVertexSize() + from.getOffset(index);
        for (int i = 0; i < out.length; i++) {
            int offset = base + i * size;
            // The int picked is offset / 4, and the shift selects the byte within it, low byte
            // first. Colour 0xFF3300FF reads as bytes FF, 00, 33, FF, giving 1.0, 0.0, 0.2, 1.0.
            int bits = data[offset >> 2] >>> ((offset & 3) * 8);
            out[i] = switch (element.type()) {
                // A float fills a whole aligned int, so it is read directly rather than through
                // the shifted bits.
                case FLOAT -> Float.intBitsToFloat(data[offset >> 2]);
                case UBYTE -> (bits & 0xFF) / 255.0f;
                // Signed bytes are divided by 127, so 127 reads as 1.0.
                case BYTE -> (byte) bits / 127.0f;
                // Shorts stay raw: light (15 << 16) | 240 reads as 240 then 15.
                case SHORT -> (short) bits;
            };
        }
        return out;
    }
}
