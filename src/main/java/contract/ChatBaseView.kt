package contract

/**
 * The chat search screen (ChatSearchActivity) as ChatBasePresent holds it; the presenter calls nothing on it.
 */
interface ChatBaseView
