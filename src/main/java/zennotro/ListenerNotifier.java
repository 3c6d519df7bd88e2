/*
 * Delivers a finished game-list result to service.listener: code 0 calls onSuccess with the body,
 * any other code calls onFailure with code and message. The listener is read when run executes,
 * and nothing happens if it is null then.
 */
package zennotro;

import tech.renlefen.gip.core.ISudListenerGetMGList;

public final class ListenerNotifier implements Runnable {
    public final GameListRequest service;
    public final int code;
    public final String body;
    public final String message;

    public ListenerNotifier(GameListRequest service, int code, String body, String message) {
        this.service = service;
        this.code = code;
        this.body = body;
        this.message = message;
    }

    @Override
    public final void run() {
        ISudListenerGetMGList listener = service.listener;
        if (listener != null) {
            // code 0 means success
            if (code == 0) {
                listener.onSuccess(body);
            } else {
                listener.onFailure(code, message);
            }
        }
    }
}
