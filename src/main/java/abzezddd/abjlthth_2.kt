package abzezddd

/** A node of LoginHandler's pending queue; abushxwq links to the next node. */
class abjlthth_2 {
    @JvmField
    var abushxwq: abjlthth_2? = null
}
