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
    public final ConfirmSelectorGradientTV tvAgencyRanking;
    public final TextView tvAnchorRanking;
    public final TextView bottomSalaryExtraction;
    public final ConstraintLayout cl2;
    public final ConstraintLayout cl4;
    public final ConstraintLayout cl5;
    public final ConstraintLayout cl1;
    public final ConstraintLayout cl3;
    public final ConstraintLayout statistics;
    public final ConstraintLayout cl7;
    public final ImageView imgLantaRenAgencyInfoCopy;
    public final ImageView imgLantaRenAgencyInfoCover;
    public final View moreFeatures;
    public final ImageView ivWagesArrow;
    public final RecyclerView rvLantaRenAgencyInfoWages;
    public final RecyclerView wages;
    public final TextView tvLantaRenAgencyInfoName;
    public final TextView tvLantaRenAgencyInfoDes;
    public final TextView tvLantaRenAgencyInfoId;
    public final TextView tvLantaRenAgencyOwnerUserId;
    public final MarqueeTextView tvLantaRenAgencyInfoWages;
    public final TextView tvLantaRenAgencyInfoAgencySalary;
    public final TextView tvLantaRenAgencyActDay;
    public final TextView tvOwnerUserId;
    public final View viewSalaryExtractionSet;
    public final View viewSalaryPolicySet;
    public final View viewTop;
    public final ImageView img3;

    public VoiceroomAgencyInfoHeadBinding(ConstraintLayout rootView, ConfirmSelectorGradientTV tvAgencyRanking, TextView tvAnchorRanking, TextView bottomSalaryExtraction, ConstraintLayout cl2, ConstraintLayout cl4, ConstraintLayout cl5, ConstraintLayout cl1, ConstraintLayout cl3, ConstraintLayout statistics, ConstraintLayout cl7, ImageView imgLantaRenAgencyInfoCopy, ImageView imgLantaRenAgencyInfoCover, View moreFeatures, ImageView ivWagesArrow, RecyclerView rvLantaRenAgencyInfoWages, RecyclerView wages, TextView tvLantaRenAgencyInfoName, TextView tvLantaRenAgencyInfoDes, TextView tvLantaRenAgencyInfoId, TextView tvLantaRenAgencyOwnerUserId, MarqueeTextView tvLantaRenAgencyInfoWages, TextView tvLantaRenAgencyInfoAgencySalary, TextView tvLantaRenAgencyActDay, TextView tvOwnerUserId, View viewSalaryExtractionSet, View viewSalaryPolicySet, View viewTop) {
        this.rootView = rootView;
        this.tvAgencyRanking = tvAgencyRanking;
        this.tvAnchorRanking = tvAnchorRanking;
        this.bottomSalaryExtraction = bottomSalaryExtraction;
        this.cl2 = cl2;
        this.cl4 = cl4;
        this.cl5 = cl5;
        this.cl1 = cl1;
        this.cl3 = cl3;
        this.statistics = statistics;
        this.cl7 = cl7;
        this.imgLantaRenAgencyInfoCopy = imgLantaRenAgencyInfoCopy;
        this.imgLantaRenAgencyInfoCover = imgLantaRenAgencyInfoCover;
        this.moreFeatures = moreFeatures;
        this.ivWagesArrow = ivWagesArrow;
        this.rvLantaRenAgencyInfoWages = rvLantaRenAgencyInfoWages;
        this.wages = wages;
        this.tvLantaRenAgencyInfoName = tvLantaRenAgencyInfoName;
        this.tvLantaRenAgencyInfoDes = tvLantaRenAgencyInfoDes;
        this.tvLantaRenAgencyInfoId = tvLantaRenAgencyInfoId;
        this.tvLantaRenAgencyOwnerUserId = tvLantaRenAgencyOwnerUserId;
        this.tvLantaRenAgencyInfoWages = tvLantaRenAgencyInfoWages;
        this.tvLantaRenAgencyInfoAgencySalary = tvLantaRenAgencyInfoAgencySalary;
        this.tvLantaRenAgencyActDay = tvLantaRenAgencyActDay;
        this.tvOwnerUserId = tvOwnerUserId;
        this.viewSalaryExtractionSet = viewSalaryExtractionSet;
        this.viewSalaryPolicySet = viewSalaryPolicySet;
        this.viewTop = viewTop;
        this.img3 = imgLantaRenAgencyInfoCopy;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
