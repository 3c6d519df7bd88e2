package app.callbacks

/** The listener the two-argument [app.dispatch.ActionDispatcher] constructor takes and drops. */
interface abbotzda_2
