package uiview

/** Marks a screen that builds its UI from a view binding (BaseUIActivity). */
interface UiView
