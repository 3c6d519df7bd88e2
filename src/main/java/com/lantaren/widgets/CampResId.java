/*
 * Immutable value holder that pairs two int resource ids, one for a red and one for a blue avatar
 * foreground. It compares and hashes by both ids and prints them both in its string form.
 */
package com.lantaren.widgets;

public final class CampResId {

    public final int avatarBlueForegroundId;
    public final int avatarRedForegroundId;

    /**
     * Arguments come red first, then blue, which is the reverse of the field declaration order, so
     * swapping them at a call site still compiles.
     */
    public CampResId(int redAvatarForegroundId, int blueAvatarForegroundId) {
        avatarRedForegroundId = redAvatarForegroundId;
        avatarBlueForegroundId = blueAvatarForegroundId;
    }


    @Override
    public final String toString() {
        return "CampResId(avatarRedForegroundId=" + avatarRedForegroundId + ", avatarBlueForegroundId=" + avatarBlueForegroundId + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CampResId)) return false;
        CampResId test = (CampResId) obj;
        if (avatarRedForegroundId != test.avatarRedForegroundId) return false;
        if (avatarBlueForegroundId != test.avatarBlueForegroundId) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int redHash = Integer.hashCode(avatarRedForegroundId);
        int blueHash = Integer.hashCode(avatarBlueForegroundId);
        // Red is weighted by 31 so the order matters: red 1, blue 2 hashes to 2 + 31 = 33, while
        // red 2, blue 1 hashes to 1 + 62 = 63.
        return blueHash + redHash * 31;
    }

}
