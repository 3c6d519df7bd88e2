package app.permission.ui

/**
 * Handed to the forward-to-settings callback: the request ([abzjqhgw]) and the step ([abvqxjzf]) to run again.
 */
class abvzhyku_2(@JvmField val abzjqhgw: PopupDialogBinding, @JvmField val abvqxjzf: ChainTask)
