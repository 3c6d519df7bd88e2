package absuwvxh

/** A permission request's outcome: abvqxjzf when it is refused, abzjqhgw when it is granted. */
interface abushxwq_2 {
    fun abvqxjzf()

    fun abzjqhgw()
}
