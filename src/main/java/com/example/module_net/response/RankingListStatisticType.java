/*
 * Ranking time spans, each carrying a label equal to its constant's name.
 */
package com.example.module_net.response;

public enum RankingListStatisticType {
    DAY("DAY"),
    WEEK("WEEK"),
    HALF_MONTH("HALF_MONTH"),
    MONTH("MONTH");

    public final String label;

    RankingListStatisticType(String label) {
        this.label = label;
    }
}
