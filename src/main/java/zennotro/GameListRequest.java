package zennotro;

import tech.renlefen.gip.core.ISudListenerGetMGList;

/**
 * Holds the listener that a game-list request reports to; ListenerNotifier reads it when the
 * result comes back.
 */
public class GameListRequest {
    public ISudListenerGetMGList listener;
}
