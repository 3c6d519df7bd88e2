package cycler

/** A value stepped on each tap (CYCLE_VALUE); [update] hands the current value to [onUpdate]. */
class ValueCycler(var current: Int, private val onUpdate: (Int) -> Unit) {
    fun update() = onUpdate(current)
}
