// Stand-in for the game's DefaultVertexFormat (not the real class): the block format baked quads are packed in.
package com.mojang.blaze3d.vertex;

import java.util.List;

import com.mojang.blaze3d.vertex.VertexFormatElement.Type;
import com.mojang.blaze3d.vertex.VertexFormatElement.Usage;

/**
 * Only the block format exists in this stub; the game's class also defines other vertex formats
 * and elements.
 */
public class DefaultVertexFormat {
    public static final VertexFormatElement ELEMENT_POSITION = new VertexFormatElement(Usage.POSITION, Type.FLOAT, 3);
    public static final VertexFormatElement ELEMENT_COLOR = new VertexFormatElement(Usage.COLOR, Type.UBYTE, 4);
    public static final VertexFormatElement ELEMENT_UV0 = new VertexFormatElement(Usage.UV, Type.FLOAT, 2);
    public static final VertexFormatElement ELEMENT_UV2 = new VertexFormatElement(Usage.UV, Type.SHORT, 2);
    public static final VertexFormatElement ELEMENT_NORMAL = new VertexFormatElement(Usage.NORMAL, Type.BYTE, 3);
    public static final VertexFormatElement ELEMENT_PADDING = new VertexFormatElement(Usage.PADDING, Type.BYTE, 1);

    public static final VertexFormat BLOCK = new VertexFormat(List.of(ELEMENT_POSITION, ELEMENT_COLOR, ELEMENT_UV0, ELEMENT_UV2, ELEMENT_NORMAL, ELEMENT_PADDING));
}
