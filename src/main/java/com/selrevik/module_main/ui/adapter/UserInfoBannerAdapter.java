/*
 * Banner adapter whose pages each hold a picture and a play icon, filled from an ImageBean. Items
 * whose getVideo() is 0 load the plain image and hide the icon. Every other item, including a null
 * bean, loads the large image and shows the icon. Holder or binding nulls just skip the affected
 * view.
 */
package com.selrevik.module_main.ui.adapter;

import app.ui.binding.ImagePairBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.adapter.BaseBannerAdapter;
import com.example.common.adapter.ViewBindingHolder2;
import com.example.common.utils.ImageLoaderKt;
import com.example.common.utils.AppUtils;
import com.example.common.utils.ViewUtils;
import com.example.module_net.response.ImageBean;

import androidx.viewbinding.ViewBindings;

public final class UserInfoBannerAdapter extends BaseBannerAdapter {
    @Override // com.example.common.adapter.BaseBannerAdapter
    public final ViewBindingHolder2 createBindingHolder(LayoutInflater inflater, ViewGroup parent) {
        // The page is inflated without attaching, leaving the banner to place it in its parent.
        View view = inflater.inflate(R.layout.module_main_other_user_info_banner_item, parent, false);
        // missingId is set before each lookup so that the exception names the child that was not
        // found.
        int missingId = R.id.imgPath;
        ImageView imgPath = ViewBindings.findChildViewById(view, R.id.imgPath);
        if (imgPath != null) {
            missingId = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(view, R.id.iv_play);
            if (ivPlay != null) {
                // The layout's root must be a ConstraintLayout, or this cast throws.
                ConstraintLayout root = (ConstraintLayout) view;
                ImagePairBinding imagePairBinding = new ImagePairBinding(root, imgPath, ivPlay);
                return new ViewBindingHolder2<>(imagePairBinding);
            }
        }
        // For example, if imgPath is found but iv_play is not, the message names iv_play.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override // com.example.common.adapter.BaseBannerAdapter
    public final void onBindView(Object holder, Object data, int position, int pageSize) {
        ViewBindingHolder2 bindingHolder = (ViewBindingHolder2) holder;
        ImageBean imageBean = (ImageBean) data;
        ImagePairBinding imagePairBinding;
        ImageView ivBannerAutoCenter2;
        // Both image references stay null when the holder or its binding is null, and each later
        // step checks for null before use.
        if (bindingHolder != null && (imagePairBinding = (ImagePairBinding) bindingHolder.getBinding()) != null) {
            ivBannerAutoCenter2 = imagePairBinding.firstImage;
        } else {
            ivBannerAutoCenter2 = null;
        }
        ImagePairBinding playBinding;
        ImageView ivBannerAutoCenter;
        if (bindingHolder != null && (playBinding = (ImagePairBinding) bindingHolder.getBinding()) != null) {
            ivBannerAutoCenter = playBinding.secondImage;
        } else {
            ivBannerAutoCenter = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("背景墙 -> image: ");
        sb.append(imageBean == null ? null : imageBean.getImage());
        sb.append("   largeImage: ");
        sb.append(imageBean == null ? null : imageBean.getLargeImage());
        // Logs both image URLs, with "null" printed when the bean is absent.
        AppUtils.INSTANCE.logInfo(sb.toString());
        // Only a non-null bean with video 0 takes this path; the early returns keep it from
        // reaching the video branch below.
        if (imageBean != null && imageBean.getVideo() == 0) {
            if (ivBannerAutoCenter2 != null) {
                ImageLoaderKt.loadImage(ivBannerAutoCenter2, imageBean.getImage());
            }
            if (ivBannerAutoCenter != null) {
                ViewUtils.setVisible(ivBannerAutoCenter, false);
                return;
            }
            return;
        }
        // Video items show the large image with the play icon
        if (ivBannerAutoCenter2 != null) {
            // A null bean also reaches this branch and loads a null URL.
            ImageLoaderKt.loadImage(ivBannerAutoCenter2, imageBean == null ? null : imageBean.getLargeImage());
        }
        if (ivBannerAutoCenter != null) {
            ViewUtils.setVisible(ivBannerAutoCenter, true);
        }
    }
}
