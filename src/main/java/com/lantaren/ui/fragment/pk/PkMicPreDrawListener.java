/*
 * Runs the PK mic layout's entrance animation once the layout is about to draw and its width is
 * known. The listener removes itself and clears the fragment's preDrawListener. It returns early
 * unless PK is not yet running, the view is ready and the root has a positive width. Otherwise it
 * marks PK running, cancels any earlier entrance animator, and places the red camp views off the
 * left edge and the blue camp views off the right edge. It then fades in the top bar and mic seat
 * background, plays all the animators together and keeps the set in entranceAnimator.
 */
package com.lantaren.ui.fragment.pk;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import databinding.VoiceroomFragmentPkMicLayoutBinding;

import bridator.TargetAnimatorListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class PkMicPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final LantaRenPkMicLayoutFragment fragment;

    public PkMicPreDrawListener(LantaRenPkMicLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        LantaRenPkMicLayoutFragment lantaRenPkMicLayoutFragment = this.fragment;
        // Liveness is checked because removing a listener from a dead ViewTreeObserver throws.
        // Removal comes first so this callback runs only once per registration.
        if (((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).getRoot().getViewTreeObserver().isAlive()) {
            ((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Cleared in every case, even when the animation is skipped below, so the fragment holds
        // no reference to a listener that is no longer registered.
        lantaRenPkMicLayoutFragment.preDrawListener = null;
        // Returning true lets the current frame draw. The isPkRunning flag set below makes a later
        // registration return here instead of replaying the entrance.
        if (lantaRenPkMicLayoutFragment.isPkRunning || !lantaRenPkMicLayoutFragment.isViewReady || ((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).getRoot().getWidth() <= 0) {
            return true;
        }
        lantaRenPkMicLayoutFragment.isPkRunning = true;
        // Cancelling the earlier set stops its animators from overwriting the start values written
        // below.
        AnimatorSet animatorSet = lantaRenPkMicLayoutFragment.entranceAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        VoiceroomFragmentPkMicLayoutBinding lantaRenPkMicLayoutBinding = (VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding();
        Iterable asList = ArraysKt.asList(new View[]{lantaRenPkMicLayoutBinding.campViewRed, lantaRenPkMicLayoutBinding.tvRedCampTitle});
        VoiceroomFragmentPkMicLayoutBinding lantaRenPkMicLayoutBinding2 = (VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding();
        Iterable asList2 = ArraysKt.asList(new View[]{lantaRenPkMicLayoutBinding2.campViewBlue, lantaRenPkMicLayoutBinding2.tvBlueCampTitle});
        // The first group slides in from the left edge, past its rightmost view
        Iterator it = asList.iterator();
        // Each group list always holds two views, so this empty check never throws.
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        // Largest getRight among the red views. With a camp view right edge of 300 and a title
        // right edge of 260, the offset is -300, so each view moves left by at least its full
        // right edge and starts off screen.
        int right = ((View) it.next()).getRight();
        while (it.hasNext()) {
            int right2 = ((View) it.next()).getRight();
            if (right < right2) {
                right = right2;
            }
        }
        float leftOffset = -(float) right;
        // The second group slides in from the right edge, past its leftmost view
        int width = ((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).getRoot().getWidth();
        Iterator it2 = asList2.iterator();
        if (!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        int left = ((View) it2.next()).getLeft();
        while (it2.hasNext()) {
            int left2 = ((View) it2.next()).getLeft();
            if (left > left2) {
                left = left2;
            }
        }
        // Smallest getLeft among the blue views, measured from the root width. With a width of
        // 1080 and left edges of 700 and 760, the offset is 380, which moves the leftmost view's
        // left edge to 1080, the root's right edge.
        float rightOffset = width - left;
        Iterator it3 = asList.iterator();
        while (it3.hasNext()) {
            View view = (View) it3.next();
            // Start values are set before the animators are built, so the frame drawn now already
            // shows the views hidden and shifted.
            view.setAlpha(0.0f);
            view.setTranslationX(leftOffset);
        }
        Iterator it4 = asList2.iterator();
        while (it4.hasNext()) {
            View view2 = (View) it4.next();
            view2.setAlpha(0.0f);
            view2.setTranslationX(rightOffset);
        }
        ((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).clTop.setAlpha(0.0f);
        ((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).clTop.setTranslationX(0.0f);
        ((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).ivMicSeatBg.setAlpha(0.0f);
        ((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).ivMicSeatBg.setTranslationX(0.0f);
        Iterable iterable = asList;
        // Each view's animators come from createFadeInAnimators with its group's offset and are
        // flattened into one list per group.
        ArrayList arrayList = new ArrayList();
        Iterator it5 = iterable.iterator();
        while (it5.hasNext()) {
            Iterable iterable2 = lantaRenPkMicLayoutFragment.createFadeInAnimators(leftOffset, (View) it5.next());
            CollectionsKt.addAll(arrayList, iterable2);
        }
        Iterable iterable3 = asList2;
        ArrayList arrayList2 = new ArrayList();
        Iterator it6 = iterable3.iterator();
        while (it6.hasNext()) {
            Iterable iterable4 = lantaRenPkMicLayoutFragment.createFadeInAnimators(rightOffset, (View) it6.next());
            CollectionsKt.addAll(arrayList2, iterable4);
        }
        VoiceroomFragmentPkMicLayoutBinding lantaRenPkMicLayoutBinding3 = (VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding();
        Iterable asList3 = ArraysKt.asList(new View[]{lantaRenPkMicLayoutBinding3.clTop, lantaRenPkMicLayoutBinding3.tvStartPk});
        ArrayList arrayList3 = new ArrayList();
        Iterator it7 = asList3.iterator();
        while (it7.hasNext()) {
            // The top bar and the start-PK label only fade in over 550 ms, with no slide; clTop's
            // translation was reset to 0 above.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat((View) it7.next(), "alpha", 0.0f, 1.0f);
            ofFloat.setDuration(550L);
            CollectionsKt.addAll(arrayList3, CollectionsKt.listOf(ofFloat));
        }
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(((VoiceroomFragmentPkMicLayoutBinding) lantaRenPkMicLayoutFragment.getBinding()).ivMicSeatBg, "alpha", 0.0f, 1.0f);
        // The mic seat background fades in over 1300 ms, so it is still appearing after the 550 ms
        // fades have finished.
        ofFloat2.setDuration(1300L);
        List listOf = CollectionsKt.listOf(ofFloat2);
        // Red, blue, header and background animators are joined into one list and played together,
        // so all begin at the same moment and each one's own duration decides when it ends.
        List plus = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(arrayList, arrayList2), arrayList3), listOf);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(plus);
        animatorSet2.addListener(new TargetAnimatorListener(lantaRenPkMicLayoutFragment, 4));
        animatorSet2.start();
        // Kept so that a later entrance can cancel this set, as is done near the top of this
        // method.
        lantaRenPkMicLayoutFragment.entranceAnimator = animatorSet2;
        return true;
    }
}
