package app.permission.ui

/**
 * Handed to the explain-reason callback: the request ([permissionBuilder]) and the step ([chainTask]) to run again.
 */
class ExplainScope(@JvmField val permissionBuilder: PermissionBuilder, @JvmField val chainTask: ChainTask)
