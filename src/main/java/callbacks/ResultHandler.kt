package callbacks

/** Supplies the items the full-screen viewer pages through; ApmUtils.callback holds the one in use. */
interface ResultHandler
