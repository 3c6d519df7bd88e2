/*
 * Supplies banner pages for GameItemBean items, each shown as one icon. createBindingHolder
 * inflates the item layout and wraps its icon image in a binding. onBindView loads each item's
 * icon into that view with a corner radius of 4.
 */
package com.lantaren.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.lantaren.binding.SimpleImageBinding;

import com.emicaluclator.loancalculations.R;
import com.example.common.adapter.BaseBannerAdapter;
import com.example.common.adapter.ViewBindingHolder2;
import com.example.common.utils.ImageLoaderKt;
import com.example.module_net.response.GameItemBean;

import androidx.viewbinding.ViewBindings;

public final class GameBannerAdapter extends BaseBannerAdapter<GameItemBean, SimpleImageBinding> {
    @Override // com.example.common.adapter.BaseBannerAdapter
    public final void onBindView(ViewBindingHolder2<SimpleImageBinding> holder, GameItemBean item, int position, int size) {
        ImageView imageView;
        SimpleImageBinding binding = holder != null ? holder.getBinding() : null;
        // A null holder, binding or image view ends the bind early. A null item still loads, but
        // passes a null icon to the loader.
        if (binding == null || (imageView = binding.iconImage) == null) {
            return;
        }
        ImageLoaderKt.loadRoundedImage(imageView, item != null ? item.getIcon() : null, 4.0f);
    }

    @Override // com.example.common.adapter.BaseBannerAdapter
    public final ViewBindingHolder2<SimpleImageBinding> createBindingHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.lantaren_item_game_banner_item, viewGroup, false);
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.img_voice_room_game_icon);
        if (imageView != null) {
            return new ViewBindingHolder2<>(new SimpleImageBinding((ConstraintLayout) view, imageView));
        }
        // This is reached only when the inflated layout has no icon view. The message names the
        // missing resource, so a layout edit that drops it fails when the holder is created.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_voice_room_game_icon)));
    }
}
