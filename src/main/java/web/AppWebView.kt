package web

/** Joins the home page's two switches (banner shown, sign-in open) into one pair. */
interface AppWebView {
    fun combine(hasBanner: Boolean, isSignOpen: Boolean): Pair<Boolean, Boolean>
}
