/*
 * Binds the coin-details layout: inflate builds the view tree and hands it to bind. bind resolves
 * eight required children in a fixed order and wraps them with the ConstraintLayout root. The
 * fields include two GradientTextView tabs, a ViewPager2, a count label, two plain View indicators
 * and a nested ConstraintLayout, so code that wires tabs to pages gets all of them from one
 * object. bind uses a labeled block instead of nesting: any lookup that returns null breaks out to
 * a single exception path that reports the ID last assigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientTextView;

public final class ModuleMineDataCoinDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgTitleBack;
    public final GradientTextView tvTabDaily;
    public final ViewPager2 vpTaskCenter;
    public final GradientTextView tvTabMore;
    public final TextView tvNum;
    /**
     * Declared as plain View, so only View methods are available on the two indicators without a
     * cast.
     */
    public final View viewTabDailyIndicator;
    public final View viewTabMoreIndicator;
    public final ConstraintLayout clEmptyView;

    public ModuleMineDataCoinDetailsBinding(ConstraintLayout rootView, ImageView imgTitleBack, GradientTextView tvTabDaily, ViewPager2 vpTaskCenter, GradientTextView tvTabMore, TextView tvNum, View viewTabDailyIndicator, View viewTabMoreIndicator, ConstraintLayout clEmptyView) {
        this.rootView = rootView;
        this.imgTitleBack = imgTitleBack;
        this.tvTabDaily = tvTabDaily;
        this.vpTaskCenter = vpTaskCenter;
        this.tvTabMore = tvTabMore;
        this.tvNum = tvNum;
        this.viewTabDailyIndicator = viewTabDailyIndicator;
        this.viewTabMoreIndicator = viewTabMoreIndicator;
        this.clEmptyView = clEmptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ModuleMineDataCoinDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the view is added at most once, by addView;
     * passing attachToParent true requires a non-null parent.
     */
    public static ModuleMineDataCoinDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_mine_data_coin_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleMineDataCoinDetailsBinding bind(View rootView) {
        int id;
        // The label lets each failed lookup jump past the constructor call. The only way to reach
        // the lines after the block is such a break, so reaching them always means a lookup
        // failed.
        missingId: {
            // Lookup order decides which ID is reported when several are absent: if both
            // img_title_back and tv_num are missing, only img_title_back is named.
            id = R.id.img_title_back;
            ImageView imgTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleBack == null) {
                break missingId;
            }
            id = R.id.tv_tab_daily;
            GradientTextView tvTabDaily = ViewBindings.findChildViewById(rootView, id);
            if (tvTabDaily == null) {
                break missingId;
            }
            id = R.id.vp_task_center;
            ViewPager2 vpTaskCenter = ViewBindings.findChildViewById(rootView, id);
            if (vpTaskCenter == null) {
                break missingId;
            }
            id = R.id.tv_tab_more;
            GradientTextView tvTabMore = ViewBindings.findChildViewById(rootView, id);
            if (tvTabMore == null) {
                break missingId;
            }
            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }
            id = R.id.view_tab_daily_indicator;
            View viewTabDailyIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewTabDailyIndicator == null) {
                break missingId;
            }
            id = R.id.view_tab_more_indicator;
            View viewTabMoreIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewTabMoreIndicator == null) {
                break missingId;
            }
            id = R.id.cl_empty_view;
            ConstraintLayout clEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyView == null) {
                break missingId;
            }

            // Every lookup succeeded; the root must still be a ConstraintLayout or this cast
            // throws ClassCastException.
            return new ModuleMineDataCoinDetailsBinding((ConstraintLayout) rootView, imgTitleBack, tvTabDaily, vpTaskCenter, tvTabMore, tvNum, viewTabDailyIndicator, viewTabMoreIndicator, clEmptyView);
        }
        // getResourceName turns the integer ID back into its package:type/entry name for the
        // message, and throws Resources.NotFoundException if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
