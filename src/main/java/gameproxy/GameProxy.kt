package gameproxy

/** Holds the game a room shows, so a retry can reach it. */
class GameProxy(val app: GameApp)
