package app.permission.ui

/**
 * Handed to the forward-to-settings callback: the request ([permissionBuilder]) and the step ([chainTask]) to run again.
 */
class ForwardScope(@JvmField val permissionBuilder: PermissionBuilder, @JvmField val chainTask: ChainTask)
