/*
 * Immutable width and height pair of ints, compared and hashed by value.
 */
package com.tencent.qgame.animplayer;

public final class IntSize {
    public final int width;
    public final int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RefVec2(w=");
        sb.append(this.width);
        sb.append(", h=");
        // The helper appends the height and the closing text, finishing the string the builder
        // started.
        return stringutil.ToStringHelper.finishWithValue(sb, ")", this.height);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof IntSize) && this.width == ((IntSize) obj).width && this.height == ((IntSize) obj).height);
    }

    @Override
    public final int hashCode() {
        // Width 3 and height 4 hash to 3*31+4 = 97; equal sizes always hash alike.
        return (this.width * 31) + this.height;
    }
}
