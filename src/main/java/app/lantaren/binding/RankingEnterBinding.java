/*
 * Inflates the ranking entry layout and binds its SVGAImageView2 icon and two click area views.
 * The static inflate checks a guideline and then each kept view in a fixed order, returning a
 * binding only when all four are found; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RankingEnterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SVGAImageView2 rankingIcon;
    public final View mainClickArea;
    public final View sideClickArea;

    public RankingEnterBinding(ConstraintLayout root, SVGAImageView2 rankingIcon, View mainClickArea, View sideClickArea) {
        this.root = root;
        this.rankingIcon = rankingIcon;
        this.mainClickArea = mainClickArea;
        this.sideClickArea = sideClickArea;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static RankingEnterBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params, so
        // the caller must attach the view and supply params itself.
        View view = inflater.inflate(R.layout.lantaren_fragment_main_ranking_enter, null, false);
        // i tracks the ID under lookup; e.g. if view_main_ranking_click_area is absent, i holds
        // that ID when control falls through to the throw, and the message names it.
        int i = R.id.banner_center_guideline;
        // The guideline is only checked for presence; it is not kept in the binding.
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.banner_center_guideline) != null) {
            i = R.id.svg_ranking;
            SVGAImageView2 rankingIcon = ViewBindings.findChildViewById(view, R.id.svg_ranking);
            if (rankingIcon != null) {
                i = R.id.view_main_ranking_click_area;
                View mainClickArea = ViewBindings.findChildViewById(view, R.id.view_main_ranking_click_area);
                if (mainClickArea != null) {
                    i = R.id.view_side_ranking_click_area;
                    View sideClickArea = ViewBindings.findChildViewById(view, R.id.view_side_ranking_click_area);
                    if (sideClickArea != null) {
                        // The cast requires the layout root to be a ConstraintLayout.
                        return new RankingEnterBinding((ConstraintLayout) view, rankingIcon, mainClickArea, sideClickArea);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
