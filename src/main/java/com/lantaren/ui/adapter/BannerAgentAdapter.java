/*
 * Supplies banner pages for AgentBean items. createBindingHolder inflates a linear-layout item and
 * wraps its single image view in a binding. onBindView passes each bean's gold agent banner
 * through resolveUrl and loads the result with a corner radius of 12.
 */
package com.lantaren.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.lantaren.binding.AvatarItemBinding;

import com.emicaluclator.loancalculations.R;
import com.example.common.adapter.BaseBannerAdapter;
import com.example.common.adapter.ViewBindingHolder2;
import com.example.common.utils.ImageLoaderKt;
import com.example.common.utils.StringExtKt;

import androidx.viewbinding.ViewBindings;

import app.model.AgentBean;

/**
 * Banner pages showing each AgentBean's gold agent image with rounded corners.
 */
public final class BannerAgentAdapter extends BaseBannerAdapter<AgentBean, AvatarItemBinding> {
    @Override // com.example.common.adapter.BaseBannerAdapter
    public final void onBindView(ViewBindingHolder2<AvatarItemBinding> holder, AgentBean banner, int position, int size) {
        String str = null;
        // A null holder or binding returns without loading anything. A null bean leaves the string
        // null, and that null is still passed to resolveUrl.
        AvatarItemBinding binding = holder != null ? holder.getBinding() : null;
        if (binding == null) {
            return;
        }
        ImageView imageView = binding.avatar;
        if (banner != null) {
            str = banner.getGoldAgentBanner();
        }
        String urlString = StringExtKt.resolveUrl(str);
        // One boxed placeholder resource is passed as both image arguments of the loader.
        Integer placeholder = Integer.valueOf(R.mipmap.home_room_item_placeholder);
        ImageLoaderKt.loadRoundedImageWithPlaceholder(imageView, urlString, 12.0f, placeholder, placeholder);
    }

    @Override // com.example.common.adapter.BaseBannerAdapter
    public final ViewBindingHolder2<AvatarItemBinding> createBindingHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.lantaren_banner_item_agent, viewGroup, false);
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_banner_item_agent);
        if (imageView != null) {
            return new ViewBindingHolder2<>(new AvatarItemBinding((LinearLayout) view, imageView));
        }
        // This is reached only when the inflated layout has no banner image view. The message
        // names the missing resource, so removing or renaming that view fails as soon as a holder
        // is built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_banner_item_agent)));
    }
}
