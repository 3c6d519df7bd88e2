/*
 * Immutable rectangle given by its top-left x and y plus width and height, compared and hashed by
 * all four values.
 */
package com.tencent.qgame.animplayer;

public final class PointRect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public PointRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PointRect(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", w=");
        sb.append(this.width);
        sb.append(", h=");
        // The helper appends the height and closing text, finishing the string the builder
        // started.
        return stringutil.ToStringHelper.finishWithValue(sb, ")", this.height);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof PointRect) && this.x == ((PointRect) obj).x && this.y == ((PointRect) obj).y && this.width == ((PointRect) obj).width && this.height == ((PointRect) obj).height);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with factor 31: x=1, y=2, w=3, h=4 gives ((1*31+2)*31+3)*31+4
        // = 31810.
        return (((((this.x * 31) + this.y) * 31) + this.width) * 31) + this.height;
    }
}
