// Stand-in for the game's VertexFormat (not the real class): the elements of a vertex, in order, packed without gaps.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record VertexFormat(List<VertexFormatElement> getElements) {
    public int getVertexSize() { return getElements.stream().mapToInt(VertexFormatElement::getByteSize).sum(); }

    public int getOffset(int element) {
        return getElements.subList(0, element).stream().mapToInt(VertexFormatElement::getByteSize).sum();
    }
}
