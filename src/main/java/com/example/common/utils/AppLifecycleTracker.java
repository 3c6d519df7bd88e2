/*
 * Tracks whether the whole app is in the foreground or background, using Application activity
 * callbacks. onActivityStarted and onActivityStopped raise and lower a count of started
 * activities. The static inBackground flag records each crossing, and coming back to the
 * foreground posts an EventBus event. Every resume also resets the animator duration scale.
 */
package com.example.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.common.event.KeyedValue;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * This is per tracker instance, while inBackground is shared statically.
     */
    public int startedActivityCount = 0;

    static {
        System.currentTimeMillis();
    }

    public static boolean inBackground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // Reads ValueAnimator's private static sDurationScale by reflection and sets it back
            // to 1 whenever it differs. Any lookup or access failure is silently ignored.
            Class valueAnimatorClass = Class.forName("android.animation.ValueAnimator");
            Field sDurationScale = valueAnimatorClass.getDeclaredField("sDurationScale");
            if(sDurationScale != null){
                sDurationScale.setAccessible(true);
                float scale = sDurationScale.getFloat(valueAnimatorClass);
                if(scale != 1.0){
                    sDurationScale.setFloat(valueAnimatorClass,1f);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        // Posts the event only on the step from 0 to 1 while inBackground is set. On a cold start
        // the flag is still false, so nothing is posted.
        if(startedActivityCount == 1){
            if(inBackground){
                inBackground = false;
                System.currentTimeMillis();
                EventBus.getDefault().post(new KeyedValue<>("ws/call/dial/background"));
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // The <= test still sets the flag if the count drops below zero. The !inBackground guard
        // makes only the first drop count.
        if(startedActivityCount <= 0 && !inBackground){
            inBackground = true;
            System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
