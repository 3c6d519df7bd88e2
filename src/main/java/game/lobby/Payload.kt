package game.lobby

/**
 * Base of the data objects a Message2 carries to the game as its "data" JSON.
 */
abstract class Payload
