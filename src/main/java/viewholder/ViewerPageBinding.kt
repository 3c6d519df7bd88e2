package viewholder

import android.view.View
import android.widget.ImageView

/** The views of one full-screen viewer page: the root, the image it shows and its loading view. */
class ViewerPageBinding(val root: View, val image: ImageView, val loadingView: View)
