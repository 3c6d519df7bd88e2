package callbacks

/** Animates the full-screen viewer in and out; ApmUtils.diagnosticsHandle holds the one in use. */
interface DiagnosticsHandle
