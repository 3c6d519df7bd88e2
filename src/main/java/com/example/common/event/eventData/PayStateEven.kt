/*
 * Serializable event carrying the charge data for a payment state, possibly null.
 */
package com.example.common.event.eventData

import charge.ChargeBean
import java.io.Serializable

data class PayStateEven(
    val chargeBean: ChargeBean?
) : Serializable
