/*
 * Pairs each player mode with a fixed integer value from 0 to 2.
 */
package com.lantaren.bean

enum class PlayerMode(val value: Int) {
    AllCycle(0),
    Random(1),
    SingleCycle(2);

    companion object {

    }
}
