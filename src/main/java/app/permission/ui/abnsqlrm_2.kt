package app.permission.ui

/**
 * Handed to the explain-reason callback: the request ([abzjqhgw]) and the step ([abvqxjzf]) to run again.
 */
class abnsqlrm_2(@JvmField val abzjqhgw: PopupDialogBinding, @JvmField val abvqxjzf: ChainTask)
