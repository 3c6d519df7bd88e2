/*
 * Immutable Gson-mapped pair of a volume value and a player mode, with value equality so two
 * records holding the same numbers compare and hash alike.
 */
package com.lantaren.bean;

import com.google.gson.annotations.SerializedName;

public final class PlayerStatusRecord {
    @SerializedName("volumeValue")
    private int volumeValue;
    @SerializedName("playerMode")
    private int playerMode;

    public PlayerStatusRecord(int volumeValue, int playerMode) {
        this.volumeValue = volumeValue;
        this.playerMode = playerMode;
    }

    public final int getVolumeValue() {
        return volumeValue;
    }

    public final int getPlayerMode() {
        return playerMode;
    }

    @Override
    public final String toString() {
        // Delegates to formatutil.TwoValueFormatter with both values and the label pieces that
        // surround them.
        return formatutil.TwoValueFormatter.format(this.volumeValue, this.playerMode, "PlayerStatusRecord(volumeValue=", ", playerMode=", ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerStatusRecord)) {
            return false;
        }
        PlayerStatusRecord playerStatusRecord = (PlayerStatusRecord) o;
        return this.volumeValue == playerStatusRecord.volumeValue && this.playerMode == playerStatusRecord.playerMode;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so volume 5 and mode 2 give 5*31+2 = 157.
        return (Integer.hashCode(this.volumeValue) * 31) + Integer.hashCode(this.playerMode);
    }
}
