/*
 * A self-rescheduling Runnable that rotates three circle avatar views through the users of a list
 * of mic seats. Each run shows the seat at the fragment's shared rotateIndex and the next two,
 * advances that index, and posts itself again on the fragment's handler after rotateIntervalMs.
 * The cycle ends once the fragment is no longer added or its handler is null, because no further
 * post is made.
 */
package com.lantaren.ui.fragment.thirtyMic;

import android.os.Handler;

import com.example.common.utils.ImageLoaderKt;
import com.net.retrofit.bean.LantaRenInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class MicAvatarCarouselTask implements Runnable {
    public final ThirtyMicSeatLayoutFragment fragment;
    /**
     * Elements are cast to LantaRenInfoBean.MicInfo. The list must not be empty, since its size is
     * the divisor for every index.
     */
    public final ArrayList micInfoList;
    public final CircleImageView avatarView1;
    public final CircleImageView avatarView2;
    public final CircleImageView avatarView3;

    public MicAvatarCarouselTask(ThirtyMicSeatLayoutFragment fragment, ArrayList micInfoList, CircleImageView avatarView1, CircleImageView avatarView2, CircleImageView avatarView3) {
        this.fragment = fragment;
        this.micInfoList = micInfoList;
        this.avatarView1 = avatarView1;
        this.avatarView2 = avatarView2;
        this.avatarView3 = avatarView3;
    }

    @Override
    public final void run() {
        ThirtyMicSeatLayoutFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            ArrayList micInfoList = this.micInfoList;
            // Show three consecutive mic avatars, wrapping around the list
            int firstIndex = fragment.rotateIndex % micInfoList.size();
            // With 4 seats and rotateIndex 3, the indices are 3, 0 and 1. With fewer than three
            // seats a seat repeats: with 2 seats and index 1 they are 1, 0, 1.
            int secondIndex = (fragment.rotateIndex + 1) % micInfoList.size();
            int thirdIndex = (fragment.rotateIndex + 2) % micInfoList.size();
            LantaRenInfoBean.User firstUser = ((LantaRenInfoBean.MicInfo) micInfoList.get(firstIndex)).getUser();
            // A seat with no user passes a null avatar to the loader rather than being skipped.
            String firstAvatar = firstUser != null ? firstUser.getAvatar() : null;
            ImageLoaderKt.loadCircleImage(avatarView1, firstAvatar);
            LantaRenInfoBean.User secondUser = ((LantaRenInfoBean.MicInfo) micInfoList.get(secondIndex)).getUser();
            String secondAvatar = secondUser != null ? secondUser.getAvatar() : null;
            ImageLoaderKt.loadCircleImage(avatarView2, secondAvatar);
            LantaRenInfoBean.User thirdUser = ((LantaRenInfoBean.MicInfo) micInfoList.get(thirdIndex)).getUser();
            String thirdAvatar = thirdUser != null ? thirdUser.getAvatar() : null;
            ImageLoaderKt.loadCircleImage(avatarView3, thirdAvatar);
            // The modulo keeps the index in range, so with 4 seats it goes 0, 1, 2, 3, 0.
            fragment.rotateIndex = (fragment.rotateIndex + 1) % micInfoList.size();
            Handler carouselHandler = fragment.handler;
            if (carouselHandler != null) {
                // This same instance is reposted, so each tick reads the fragment's current index
                // and interval rather than values fixed at creation.
                carouselHandler.postDelayed(this, fragment.rotateIntervalMs);
            }
        }
    }
}
