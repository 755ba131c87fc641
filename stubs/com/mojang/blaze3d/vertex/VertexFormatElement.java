// Stand-in for the game's VertexFormatElement (not the real class): one element of a vertex: its use, number type and count.
package com.mojang.blaze3d.vertex;

public record VertexFormatElement(Usage usage, Type type, int count) {
    public int getByteSize() { return type.size * count; }

    public enum Usage { POSITION, COLOR, UV, NORMAL, PADDING }

    public enum Type {
        FLOAT(4), UBYTE(1), BYTE(1), SHORT(2);

        final int size;

        Type(int size) { this.size = size; }
    }
}
