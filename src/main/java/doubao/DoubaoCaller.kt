package doubao

/** Makes the calls of one [session]. */
class DoubaoCaller(@JvmField val session: DoubaoSession)
