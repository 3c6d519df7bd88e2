package charge

/**
 * Base of the notification bean classes CustomMsgTypeEnum names; each fixes T in its generic
 * superclass so Gson can read the body's type.
 */
abstract class BaseUserMsgType<T> : ChargeMessage<T>()
