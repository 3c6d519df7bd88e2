/*
 * Runs one request through the static ConversationCallback.post with the stored url, body, content
 * type, headers, params and request object, then hands a DispatchTask2 with a Result, the value 9,
 * the callback and the response text to ThreadUtils.postUITask. The dispatch happens on success
 * and on failure alike.
 */
package zennotro;

import app.callbacks.DispatchTask2;
import requestdata.DetectionHolder;
import status.Result;
import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

public final class PostTask implements Runnable {
    public final ConversationCallback service;
    public final String url;
    public final String body;
    public final String contentType;
    public final httpext.RequestHeaders headers;
    public final DetectionHolder params;
    public final ScaleOnLayoutChangeListener request;
    public final handlers.PostListener callback;

    public PostTask(ConversationCallback service, String url, String body, String contentType,
                    httpext.RequestHeaders headers, DetectionHolder params, ScaleOnLayoutChangeListener request,
                    handlers.PostListener callback) {
        this.service = service;
        this.url = url;
        this.body = body;
        this.contentType = contentType;
        this.headers = headers;
        this.params = params;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String url = this.url;
        String body = this.body;
        String contentType = this.contentType;
        httpext.RequestHeaders headers = this.headers;
        DetectionHolder params = this.params;
        ScaleOnLayoutChangeListener request = this.request;

        // Left empty if post throws, so failures deliver an empty string, never null.
        String data = "";
        Result result = new Result();

        try {
            result.code = 0;
            result.message = "success";
            // If this throws, data keeps its empty value and the catch below rewrites the preset
            // success fields.
            data = ConversationCallback.post(url, body, contentType, headers, params, request);
        } catch (Exception e) {
            // The failure is logged twice: under the SudLogger tag and to the HttpService log
            // file.
            String errorInfo = "commonPost error :" + LogUtils.getErrorInfo(e);
            SudLogger.e(ConversationCallback.TAG, errorInfo);
            LogUtils.file("HttpService", errorInfo);

            if (result.code == 0) {
                // The exception is mapped to a numeric code; its toString becomes the message.
                result.code = errors.NetworkErrors.getErrorCode(e);
                result.message = e.toString();
            }
        }
        ThreadUtils.postUITask(new DispatchTask2(result, 9, callback, data));
    }
}
