/*
 * Pairs a PermissionBuilder with the ChainTask it belongs to.
 */
package app.permission.ui

class ChainTaskPair(val pb: PermissionBuilder, val chainTask: ChainTask)
