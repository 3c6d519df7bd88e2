/*
 * Holds the views of a layout whose root is itself a SmartRefreshLayout, together with a second
 * SmartRefreshLayout, two RecyclerViews, two images, a header text and a ViewPager2. All
 * references are fixed in the constructor, and getRoot returns the outer refresh layout held in
 * root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PagerListPanel implements ViewBinding {

    public final SmartRefreshLayout root;

    public final ImageView bannerImage;

    public final ImageView backgroundImage;

    public final SmartRefreshLayout bottomRefreshLayout;

    public final RecyclerView topList;

    public final RecyclerView bottomList;

    public final TextView headerText;

    public final ViewPager2 pager;

    /**
     * Three pairs of parameters share a type: root and bottomRefreshLayout, topList and
     * bottomList, and the two images. Argument order alone keeps each pair apart, so a swap
     * compiles but binds the wrong view.
     */
    public PagerListPanel(SmartRefreshLayout root,
            ImageView bannerImage,
            ImageView backgroundImage,
            SmartRefreshLayout bottomRefreshLayout,
            RecyclerView topList,
            RecyclerView bottomList,
            TextView headerText,
            ViewPager2 pager) {
        this.root = root;
        this.bannerImage = bannerImage;
        this.backgroundImage = backgroundImage;
        this.bottomRefreshLayout = bottomRefreshLayout;
        this.topList = topList;
        this.bottomList = bottomList;
        this.headerText = headerText;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
