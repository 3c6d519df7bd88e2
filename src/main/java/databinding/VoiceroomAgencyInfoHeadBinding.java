/*
 * Holds typed references to the views of an agency information header, including a nested binding
 * object, two recycler views and a marquee text view. There is no bind or inflate method. Every
 * reference arrives through the 28-parameter constructor, which stores the arguments in the same
 * order as the fields are declared. One extra field is not a parameter and is filled from another
 * argument instead.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class VoiceroomAgencyInfoHeadBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as the custom ConfirmSelectorGradientTV rather than TextView, so callers reach that
     * class's own methods without a cast.
     */
    public final ConfirmSelectorGradientTV tvLantaRenAgencyInfoAgencySalary;
    public final TextView tvAgencyRanking;
    public final TextView tvAnchorRanking;
    public final ConstraintLayout cl1;
    public final ConstraintLayout cl2;
    public final ConstraintLayout bottomSalaryExtraction;
    public final ConstraintLayout cl3;
    public final ConstraintLayout cl4;
    public final ConstraintLayout cl5;
    public final ConstraintLayout cl7;
    public final ImageView imgLantaRenAgencyInfoCopy;
    public final ImageView imgLantaRenAgencyInfoCover;
    /**
     * A binding object for a nested layout, not a View itself, and the only non-View reference
     * besides the root.
     */
    public final bindings.AgencyMoreFeaturesBinding moreFeatures;
    public final ImageView ivWagesArrow;
    /**
     * wages and rvLantaRenAgencyInfoWages are separate references taken from the 16th and 17th
     * constructor arguments, so configuring one leaves the other untouched.
     */
    public final RecyclerView wages;
    public final RecyclerView rvLantaRenAgencyInfoWages;
    public final TextView tvLantaRenAgencyActDay;
    public final TextView tvLantaRenAgencyInfoDes;
    public final TextView statistics;
    public final TextView tvLantaRenAgencyInfoId;
    /**
     * Typed as MarqueeTextView, so any behaviour beyond a plain TextView comes from that class.
     */
    public final MarqueeTextView tvLantaRenAgencyInfoName;
    public final TextView tvSalaryPolicy;
    public final TextView tvLantaRenAgencyInfoWages;
    public final TextView tvLantaRenAgencyOwnerUserId;
    public final View viewSalaryExtractionSet;
    public final View viewSalaryPolicySet;
    public final View viewTop;
    public final ImageView img3;

    /**
     * Arguments are stored without checks. Many adjacent parameters share a type: nine are
     * TextView, eight are ConstraintLayout and three are View. A swapped argument therefore
     * compiles, and the mistake shows only at runtime when the wrong view gets updated.
     */
    public VoiceroomAgencyInfoHeadBinding(ConstraintLayout rootView, ConfirmSelectorGradientTV tvLantaRenAgencyInfoAgencySalary, TextView tvAgencyRanking, TextView tvAnchorRanking, ConstraintLayout cl1, ConstraintLayout cl2, ConstraintLayout bottomSalaryExtraction, ConstraintLayout cl3, ConstraintLayout cl4, ConstraintLayout cl5, ConstraintLayout cl7, ImageView imgLantaRenAgencyInfoCopy, ImageView imgLantaRenAgencyInfoCover, bindings.AgencyMoreFeaturesBinding moreFeatures, ImageView ivWagesArrow, RecyclerView wages, RecyclerView rvLantaRenAgencyInfoWages, TextView tvLantaRenAgencyActDay, TextView tvLantaRenAgencyInfoDes, TextView statistics, TextView tvLantaRenAgencyInfoId, MarqueeTextView tvLantaRenAgencyInfoName, TextView tvSalaryPolicy, TextView tvLantaRenAgencyInfoWages, TextView tvLantaRenAgencyOwnerUserId, View viewSalaryExtractionSet, View viewSalaryPolicySet, View viewTop) {
        this.rootView = rootView;
        this.tvLantaRenAgencyInfoAgencySalary = tvLantaRenAgencyInfoAgencySalary;
        this.tvAgencyRanking = tvAgencyRanking;
        this.tvAnchorRanking = tvAnchorRanking;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.bottomSalaryExtraction = bottomSalaryExtraction;
        this.cl3 = cl3;
        this.cl4 = cl4;
        this.cl5 = cl5;
        this.cl7 = cl7;
        this.imgLantaRenAgencyInfoCopy = imgLantaRenAgencyInfoCopy;
        this.imgLantaRenAgencyInfoCover = imgLantaRenAgencyInfoCover;
        this.moreFeatures = moreFeatures;
        this.ivWagesArrow = ivWagesArrow;
        this.wages = wages;
        this.rvLantaRenAgencyInfoWages = rvLantaRenAgencyInfoWages;
        this.tvLantaRenAgencyActDay = tvLantaRenAgencyActDay;
        this.tvLantaRenAgencyInfoDes = tvLantaRenAgencyInfoDes;
        this.statistics = statistics;
        this.tvLantaRenAgencyInfoId = tvLantaRenAgencyInfoId;
        this.tvLantaRenAgencyInfoName = tvLantaRenAgencyInfoName;
        this.tvSalaryPolicy = tvSalaryPolicy;
        this.tvLantaRenAgencyInfoWages = tvLantaRenAgencyInfoWages;
        this.tvLantaRenAgencyOwnerUserId = tvLantaRenAgencyOwnerUserId;
        this.viewSalaryExtractionSet = viewSalaryExtractionSet;
        this.viewSalaryPolicySet = viewSalaryPolicySet;
        this.viewTop = viewTop;
        // img3 has no parameter of its own and points at the same ImageView as
        // imgLantaRenAgencyInfoCopy, so anything done through img3 acts on that copy image.
        this.img3 = imgLantaRenAgencyInfoCopy;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
