/*
 * Runs one request through the static ConversationCallback.get with the stored url, body, headers,
 * params and options, then hands a DispatchTask2 carrying a Result, the value 7, the callback and
 * the response text to ThreadUtils.postUITask. Success and failure both reach the callback; only
 * the Result and data differ.
 */
package zennotro;

import app.callbacks.DispatchTask2;
import requestdata.DetectionHolder;
import status.Result;
import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

public final class GetTask implements Runnable {
    public final ConversationCallback service;
    public final String url;
    public final String body;
    public final httpext.RequestHeaders headers;
    public final DetectionHolder params;
    public final ScaleOnLayoutChangeListener options;
    public final requestdata.GetListener callback;

    public GetTask(ConversationCallback service, String url, String body, httpext.RequestHeaders headers,
                   DetectionHolder params, ScaleOnLayoutChangeListener options, requestdata.GetListener callback) {
        this.service = service;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.params = params;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String url = this.url;
        String body = this.body;
        httpext.RequestHeaders headers = this.headers;
        DetectionHolder params = this.params;
        ScaleOnLayoutChangeListener options = this.options;

        // Stays empty on failure, so the callback receives an empty string rather than null.
        String data = "";
        Result result = new Result();

        try {
            // Preset to success; if get throws, the catch replaces both fields.
            result.code = 0;
            result.message = "success";
            data = ConversationCallback.get(url, body, headers, params, options);
        } catch (Exception e) {
            String errorInfo = "commonGet error :" + LogUtils.getErrorInfo(e);
            SudLogger.e(ConversationCallback.TAG, errorInfo);
            LogUtils.file("HttpService", errorInfo);

            if (result.code == 0) {
                // The exception is mapped to an error code, and its toString becomes the message.
                result.code = errors.NetworkErrors.getErrorCode(e);
                result.message = e.toString();
            }
        }
        ThreadUtils.postUITask(new DispatchTask2(result, 7, callback, data));
    }
}
