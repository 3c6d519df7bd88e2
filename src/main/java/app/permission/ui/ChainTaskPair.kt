package app.permission.ui

/**
 * Pairs a PopupDialogBinding with a ChainTask so both travel together.
 */
class ChainTaskPair(val pb: PopupDialogBinding, val chainTask: ChainTask)
