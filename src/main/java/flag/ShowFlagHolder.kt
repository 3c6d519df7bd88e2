package flag

/** Remembers whether something was already shown. */
class ShowFlagHolder {
    @JvmField
    var shown = false
}
