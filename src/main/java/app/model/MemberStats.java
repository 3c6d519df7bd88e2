/*
 * Immutable holder of three member counts, total, applyNum and quitNum, mapped by Gson from the
 * JSON keys of the same names, each with a plain getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class MemberStats {
    @SerializedName("total")
    private final int total;
    @SerializedName("applyNum")
    private final int applyNum;
    @SerializedName("quitNum")
    private final int quitNum;
    
    public MemberStats(int total, int applyNum, int quitNum) {
        this.total = total;
        this.applyNum = applyNum;
        this.quitNum = quitNum;
    }
    
    public final int getTotal() {
        return this.total;
    }
    
    public final int getQuitNum() {
        return this.quitNum;
    }
    
    public final int getApplyNum() {
        return this.applyNum;
    }
}
