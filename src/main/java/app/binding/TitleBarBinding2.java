/*
 * Wraps several different layouts in one class with a root and five generic View slots, recording
 * in layoutType which constructor filled them. Six constructors each fix a layoutType from 0 to 5
 * and map their parameters to slots by name, often unrelated to the view's real role; the seventh
 * takes the type as an argument. The bind methods look up required children in order, throw a
 * NullPointerException naming the first absent ID, and pick a constructor through their argument
 * types. The typed getters cast slots back to concrete views and make sense only for the
 * layoutType they name.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.StatusBarView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding shared by several layouts; {@link #layoutType} tells which constructor filled the views.
 */
public final class TitleBarBinding2 implements ViewBinding {

    /**
     * Values 0 to 5 are fixed by the six typed constructors, and any other value comes from the
     * seven-argument one; check it before calling a getter, because slot contents differ per
     * value.
     */
    public final int layoutType;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final View ivBack;

    @NonNull
    public final View tvRightMenu;

    @NonNull
    public final View tvSubtitle;

    @NonNull
    public final View tvTitle;

    /**
     * layoutType 5: each parameter lands in the field of the same name.
     */
    public TitleBarBinding2(@NonNull LinearLayout rootView,
                            @NonNull View bgView,
                            @NonNull TextView ivBack,
                            @NonNull TextView tvRightMenu,
                            @NonNull TextView tvSubtitle,
                            @NonNull TextView tvTitle) {
        this.layoutType = 5;
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivBack = ivBack;
        this.tvRightMenu = tvRightMenu;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * layoutType 4: the Group is stored as tvTitle and the ImageView as tvSubtitle, so neither of
     * those slots holds a TextView here.
     */
    public TitleBarBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull View bgView,
                            @NonNull View tvRightMenu,
                            @NonNull Group tvTitle,
                            @NonNull View ivBack,
                            @NonNull ImageView tvSubtitle) {
        this.layoutType = 4;
        this.rootView = rootView;
        this.bgView = bgView;
        this.tvRightMenu = tvRightMenu;
        this.tvTitle = tvTitle;
        this.ivBack = ivBack;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * layoutType 3: two Buttons fill bgView and tvTitle, two LinearLayouts fill tvRightMenu and
     * tvSubtitle, and a TextView fills ivBack.
     */
    public TitleBarBinding2(@NonNull LinearLayout rootView,
                            @NonNull TextView ivBack,
                            @NonNull Button bgView,
                            @NonNull LinearLayout tvRightMenu,
                            @NonNull LinearLayout tvSubtitle,
                            @NonNull Button tvTitle) {
        this.layoutType = 3;
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.bgView = bgView;
        this.tvRightMenu = tvRightMenu;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * layoutType 2, chosen by bindTitleBar: parameter order differs from field order, and
     * getActionText, getTitleText and getCloseIcon read the ivBack, tvTitle and tvSubtitle slots
     * filled here.
     */
    public TitleBarBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull View tvRightMenu,
                            @NonNull ImageView tvSubtitle,
                            @NonNull ConstraintLayout bgView,
                            @NonNull TextView ivBack,
                            @NonNull TextView tvTitle) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.tvRightMenu = tvRightMenu;
        this.tvSubtitle = tvSubtitle;
        this.bgView = bgView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    /**
     * layoutType 0, chosen by bindTitleLayout: the StatusBarView is stored as tvTitle and the
     * title TextView as ivBack, so the title text is reached through ivBack, not tvTitle.
     */
    public TitleBarBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull ConstraintLayout bgView,
                            @NonNull FrameLayout tvRightMenu,
                            @NonNull ImageView tvSubtitle,
                            @NonNull StatusBarView tvTitle,
                            @NonNull TextView ivBack) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.bgView = bgView;
        this.tvRightMenu = tvRightMenu;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.ivBack = ivBack;
    }

    /**
     * layoutType 1, chosen by bindUserInfo: avatar goes to tvSubtitle, text background to bgView,
     * list title to tvRightMenu, nickname to ivBack and total to tvTitle, which getAvatar,
     * getName, getTotal and getSubtitle read back.
     */
    public TitleBarBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView tvSubtitle,
                            @NonNull View bgView,
                            @NonNull AppCompatTextView tvRightMenu,
                            @NonNull TextView ivBack,
                            @NonNull GradientTextView tvTitle) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
        this.bgView = bgView;
        this.tvRightMenu = tvRightMenu;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    /**
     * layoutType 6 and 7, produced by bindings.SectionBinding: every view is passed under the
     * name it is stored as.
     */
    public TitleBarBinding2(int layoutType,
                            @NonNull ViewGroup rootView,
                            @NonNull View bgView,
                            @NonNull View ivBack,
                            @NonNull View tvRightMenu,
                            @NonNull View tvSubtitle,
                            @NonNull View tvTitle) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivBack = ivBack;
        this.tvRightMenu = tvRightMenu;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** layoutType 2 (bindTitleBar): the right-hand action text (tv_right_menu). */
    public TextView getActionText() {
        // Because of the cast, a call on a layout type whose ivBack slot holds a view that is not
        // a TextView throws ClassCastException.
        return (TextView) ivBack;
    }

    /** layoutType 2 (bindTitleBar): the title text (tv_title). */
    public TextView getTitleText() {
        return (TextView) tvTitle;
    }

    /** layoutType 2 (bindTitleBar): the close/back icon (iv_back). */
    public View getCloseIcon() {
        return tvSubtitle;
    }

    /** layoutType 1 (bindUserInfo): the avatar (iv_avatar). */
    public ImageView getAvatar() {
        // The cast also succeeds on layoutType 0, 2 and 4, where this slot holds an ImageView, but
        // there it returns a different view.
        return (ImageView) tvSubtitle;
    }

    /** layoutType 1 (bindUserInfo): the nickname (tv_nick). */
    public TextView getName() {
        return (TextView) ivBack;
    }

    /** layoutType 1 (bindUserInfo): the total (tv_total). */
    public TextView getTotal() {
        return (TextView) tvTitle;
    }

    /** layoutType 1 (bindUserInfo): the list title (tv_list_title). */
    public TextView getSubtitle() {
        return (TextView) tvRightMenu;
    }

    @NonNull
    public static TitleBarBinding2 bindTitleBar(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still naming that child; the code after the block
        // turns it into the exception message through getResourceName.
        missingId:
        {
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The root is cast once and passed twice, as the root and as the bgView slot; a root
            // other than ConstraintLayout throws ClassCastException here, after the first three
            // lookups have succeeded.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.tv_right_menu;
            TextView tvRightMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvRightMenu == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument types ConstraintLayout, View, ImageView, ConstraintLayout, TextView,
            // TextView match only the layoutType 2 constructor, so bg_view lands in tvRightMenu,
            // iv_back in tvSubtitle and tv_right_menu in ivBack.
            return new TitleBarBinding2(constraintLayout, bgView, ivBack, constraintLayout, tvRightMenu, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitleBarBinding2 bindUserInfo(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.text_background;
            View textBackground = ViewBindings.findChildViewById(rootView, id);
            if (textBackground == null) {
                break missingId;
            }

            id = R.id.tv_list_title;
            AppCompatTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvListTitle == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_total;
            GradientTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // These types select the layoutType 1 constructor, since no other six-argument
            // overload accepts an AppCompatTextView fourth; all lookups run before the root cast,
            // so a missing child is reported before a wrong root type.
            return new TitleBarBinding2((ConstraintLayout) rootView, ivAvatar, textBackground, tvListTitle, tvNick, tvTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitleBarBinding2 bindTitleLayout(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.clTitle;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.flTitleBack;
            FrameLayout flTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBack == null) {
                break missingId;
            }

            id = R.id.imgTitleBack;
            ImageView imgTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleBack == null) {
                break missingId;
            }

            id = R.id.sbv_title_bar;
            StatusBarView sbvTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (sbvTitleBar == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // These types select the layoutType 0 constructor: clTitle goes to bgView, flTitleBack
            // to tvRightMenu, imgTitleBack to tvSubtitle, the status bar to tvTitle and the
            // tvTitle TextView to ivBack.
            return new TitleBarBinding2((ConstraintLayout) rootView, clTitle, flTitleBack, imgTitleBack, sbvTitleBar, tvTitle);
        }
        // For example, if imgTitleBack is absent, id still equals R.id.imgTitleBack and the
        // message ends with that entry in package:id/imgTitleBack form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
