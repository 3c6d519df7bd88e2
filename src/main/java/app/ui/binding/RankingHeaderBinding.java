/*
 * Inflates the ranking header layout and binds three repeated slots plus a
 * RankCountDownLinearLayout. Each slot is an avatar ImageView, a GradientMarqueeVerticalTextView
 * name, a MarqueeTextView number and one more ImageView. inflate walks a fixed chain of
 * twenty-three lookups in this order: first slot, countdown, ranking_line, second slot, third
 * slot. It returns a binding only if every lookup succeeds; otherwise it throws naming the first
 * id in that chain that was missing. Ten lookups are presence checks whose results are discarded,
 * so the layout must still contain those views even though no field exposes them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientMarqueeVerticalTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.RankCountDownLinearLayout;
import androidx.viewbinding.ViewBindings;

public final class RankingHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Fields come in three groups of four, one group per slot, with countDownLayout between the
     * first and second groups, matching the lookup order in inflate.
     */
    @NonNull
    public final ImageView firstAvatar;

    @NonNull
    public final GradientMarqueeVerticalTextView firstName;

    @NonNull
    public final MarqueeTextView firstNum;

    @NonNull
    public final ImageView firstSelfMysterious;

    @NonNull
    public final RankCountDownLinearLayout countDownLayout;

    @NonNull
    public final ImageView secondAvatar;

    @NonNull
    public final GradientMarqueeVerticalTextView secondName;

    @NonNull
    public final MarqueeTextView secondNum;

    @NonNull
    public final ImageView secondSelfMysterious;

    @NonNull
    public final ImageView thirdAvatar;

    @NonNull
    public final GradientMarqueeVerticalTextView thirdName;

    @NonNull
    public final MarqueeTextView thirdNum;

    @NonNull
    public final ImageView thirdSelfMysterious;

    /**
     * Stores the root and the thirteen kept children without any checks; only inflate verifies
     * they exist. Each slot repeats the same four types, so passing one slot's views in another
     * slot's positions compiles without error.
     */
    public RankingHeaderBinding(@NonNull final ConstraintLayout root,
                                @NonNull final ImageView firstAvatar,
                                @NonNull final GradientMarqueeVerticalTextView firstName,
                                @NonNull final MarqueeTextView firstNum,
                                @NonNull final ImageView firstSelfMysterious,
                                @NonNull final RankCountDownLinearLayout countDownLayout,
                                @NonNull final ImageView secondAvatar,
                                @NonNull final GradientMarqueeVerticalTextView secondName,
                                @NonNull final MarqueeTextView secondNum,
                                @NonNull final ImageView secondSelfMysterious,
                                @NonNull final ImageView thirdAvatar,
                                @NonNull final GradientMarqueeVerticalTextView thirdName,
                                @NonNull final MarqueeTextView thirdNum,
                                @NonNull final ImageView thirdSelfMysterious) {
        this.root = root;
        this.firstAvatar = firstAvatar;
        this.firstName = firstName;
        this.firstNum = firstNum;
        this.firstSelfMysterious = firstSelfMysterious;
        this.countDownLayout = countDownLayout;
        this.secondAvatar = secondAvatar;
        this.secondName = secondName;
        this.secondNum = secondNum;
        this.secondSelfMysterious = secondSelfMysterious;
        this.thirdAvatar = thirdAvatar;
        this.thirdName = thirdName;
        this.thirdNum = thirdNum;
        this.thirdSelfMysterious = thirdSelfMysterious;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * parent may be null. It is passed with attachToParent set to false, so it only supplies
     * layout parameters, and the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static RankingHeaderBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup parent) {
        // The successful path casts rootView to ConstraintLayout, so
        // module_main_ranking_item_header must have a ConstraintLayout as its top element.
        final View rootView = inflater.inflate(R.layout.module_main_ranking_item_header, parent, false);
        // id is reassigned before every lookup, so on any failed check it still holds the id just
        // tried. The throw at the end turns that id into a resource name for the message.
        int id = R.id.first_iv_avatar;
        // ViewBindings.findChildViewById searches beneath the root's children, not the root
        // itself. Its generic result is cast to the declared variable type, so a view of another
        // class under the same id fails with ClassCastException rather than the missing-view
        // exception.
        final ImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
        if (firstAvatar != null) {
            // Worked case: first_iv_avatar exists but first_layout is absent. The outer test
            // passes and id becomes first_layout, then the next test fails. Every nested block is
            // skipped, and the exception message names first_layout even if later views are also
            // missing.
            id = R.id.first_layout;
            // The result is cast and discarded; this lookup only confirms the view exists. The
            // same presence-only pattern is used for first_line, first_top_background,
            // ranking_line and the second and third layouts, lines and top backgrounds.
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.first_line;
                if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.first_name;
                    final GradientMarqueeVerticalTextView firstName = ViewBindings.findChildViewById(rootView, id);
                    if (firstName != null) {
                        id = R.id.first_num;
                        final MarqueeTextView firstNum = ViewBindings.findChildViewById(rootView, id);
                        if (firstNum != null) {
                            id = R.id.first_self_mysterious;
                            final ImageView firstSelfMysterious = ViewBindings.findChildViewById(rootView, id);
                            if (firstSelfMysterious != null) {
                                id = R.id.first_top_background;
                                if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                    // The countdown lookup sits between the first and second
                                    // slots. If it is absent, the error names
                                    // ll_rank_charm_top_count_down even when second or third slot
                                    // views are missing too.
                                    id = R.id.ll_rank_charm_top_count_down;
                                    final RankCountDownLinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (countDownLayout != null) {
                                        // This is the only presence-only check outside the three
                                        // slots.
                                        id = R.id.ranking_line;
                                        if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                            // The second slot begins here and repeats the first
                                            // slot's seven steps in the same order: avatar,
                                            // layout, line, name, number, extra image and top
                                            // background.
                                            id = R.id.second_iv_avatar;
                                            final ImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
                                            if (secondAvatar != null) {
                                                id = R.id.second_layout;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                                    id = R.id.second_line;
                                                    if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                        id = R.id.second_name;
                                                        final GradientMarqueeVerticalTextView secondName = ViewBindings.findChildViewById(rootView, id);
                                                        if (secondName != null) {
                                                            id = R.id.second_num;
                                                            final MarqueeTextView secondNum = ViewBindings.findChildViewById(rootView, id);
                                                            if (secondNum != null) {
                                                                id = R.id.second_self_mysterious;
                                                                final ImageView secondSelfMysterious = ViewBindings.findChildViewById(rootView, id);
                                                                if (secondSelfMysterious != null) {
                                                                    id = R.id.second_top_background;
                                                                    if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                        // The third slot repeats the same seven steps. A
                                                                        // failure from here on means the first two slots,
                                                                        // the countdown and ranking_line were all found.
                                                                        id = R.id.third_iv_avatar;
                                                                        final ImageView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
                                                                        if (thirdAvatar != null) {
                                                                            id = R.id.third_layout;
                                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                id = R.id.third_line;
                                                                                if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                    id = R.id.third_name;
                                                                                    final GradientMarqueeVerticalTextView thirdName = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (thirdName != null) {
                                                                                        id = R.id.third_num;
                                                                                        final MarqueeTextView thirdNum = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (thirdNum != null) {
                                                                                            id = R.id.third_self_mysterious;
                                                                                            final ImageView thirdSelfMysterious = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (thirdSelfMysterious != null) {
                                                                                                id = R.id.third_top_background;
                                                                                                // This is the last of the twenty-three checks; the
                                                                                                // binding is created only after all of them succeed.
                                                                                                if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                    // The cast throws ClassCastException if the layout's
                                                                                                    // top element is not a ConstraintLayout, even though
                                                                                                    // every child check has already passed.
                                                                                                    return new RankingHeaderBinding((ConstraintLayout) rootView,
                                                                                                            firstAvatar, firstName, firstNum,
                                                                                                            firstSelfMysterious, countDownLayout,
                                                                                                            secondAvatar, secondName, secondNum,
                                                                                                            secondSelfMysterious, thirdAvatar,
                                                                                                            thirdName, thirdNum,
                                                                                                            thirdSelfMysterious);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
