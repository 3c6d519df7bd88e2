/*
 * The two ranking categories, with no values attached beyond their names.
 */
package com.example.module_net.response;

public enum RankingListType {
    CHARM,
    WEALTH
}
