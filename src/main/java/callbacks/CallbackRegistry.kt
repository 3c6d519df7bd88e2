package callbacks

/** Loads the pictures and videos the full-screen viewer shows; ApmUtils.listener holds the one in use. */
interface CallbackRegistry
