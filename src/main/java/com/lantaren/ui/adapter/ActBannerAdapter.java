/*
 * Supplies banner pages for BannerInfoResponse items, each shown as one image. createBindingHolder
 * inflates the item layout and wraps its icon image in a binding. onBindView loads each item's
 * image into that view with a corner radius of 4.
 */
package com.lantaren.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActBannerItemBinding;

import com.emicaluclator.loancalculations.R;
import com.example.common.adapter.BaseBannerAdapter;
import com.example.common.adapter.ViewBindingHolder2;
import com.example.common.utils.ImageLoaderKt;

import androidx.viewbinding.ViewBindings;

import app.model.BannerInfoResponse;

public final class ActBannerAdapter extends BaseBannerAdapter<BannerInfoResponse, ActBannerItemBinding> {
    @Override // com.example.common.adapter.BaseBannerAdapter
    public final void onBindView(ViewBindingHolder2<ActBannerItemBinding> holder, BannerInfoResponse actBanner, int position, int size) {
        ImageView imageView;
        // A null holder, binding or image view ends the bind early. A null item still loads, but
        // passes a null image to the loader.
        ActBannerItemBinding binding = holder != null ? holder.getBinding() : null;
        if (binding == null || (imageView = binding.imageView) == null) {
            return;
        }
        ImageLoaderKt.loadRoundedImage(imageView, actBanner != null ? actBanner.getImage() : null, 4.0f);
    }

    @Override // com.example.common.adapter.BaseBannerAdapter
    public final ViewBindingHolder2<ActBannerItemBinding> createBindingHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.lantaren_item_act_banner_item, viewGroup, false);
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.img_voice_room_act_icon);
        if (imageView != null) {
            return new ViewBindingHolder2<>(new ActBannerItemBinding((ConstraintLayout) view, imageView));
        }
        // This is reached only when the inflated layout has no icon view. The message names the
        // missing resource, so a layout edit that drops or renames it fails when the holder is
        // created.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_voice_room_act_icon)));
    }
}
