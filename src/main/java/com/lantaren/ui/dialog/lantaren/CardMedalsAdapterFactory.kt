/*
 * Each invocation builds a new CardMedalsAdapter from LantaRenCardDialog.
 */
package com.lantaren.ui.dialog.lantaren

private val CARD_MEDALS_ADAPTER_FACTORY = { LantaRenCardDialog.CardMedalsAdapter() }
