/*
 * Holds a header with four ImageViews, a TabLayout and a ViewPager2 under a ConstraintLayout root.
 * The tab bar and the pager are stored side by side but not linked here, so the caller must
 * connect them, for example with a mediator, before tabs follow page changes.
 */
package app.lantaren.binding;

public final class PagerHeaderLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView backImage;
    public final android.widget.ImageView shareImage;
    public final android.widget.ImageView moreImage;
    public final android.widget.ImageView coverImage;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * A ViewPager2 needs an adapter set by the caller before it shows pages; this class sets none.
     */
    public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * The four ImageView parameters share a type, so back, share, more and cover must be passed in
     * exactly this order.
     */
    public PagerHeaderLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView backImage, android.widget.ImageView shareImage, android.widget.ImageView moreImage, android.widget.ImageView coverImage, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 pager) {
        this.root = root;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.moreImage = moreImage;
        this.coverImage = coverImage;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
