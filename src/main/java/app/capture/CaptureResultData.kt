package app.capture

/**
 * The result of one finished capture request.
 */
interface CaptureResultData
