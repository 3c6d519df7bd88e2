package app.callbacks

/**
 * The target the two-argument [app.dispatch.ActionDispatcher] constructor takes; its future resolver
 * refuses it.
 */
class abghhqmz_2
