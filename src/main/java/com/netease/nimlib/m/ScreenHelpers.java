package com.netease.nimlib.m;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.Arrays;

/**
 * App helpers shared by many screens: page routing by path, the fragment lookup used to avoid
 * showing a dialog twice, the default view-model factory, and filling a text view from a format.
 * The String arguments after a value name it for the null-check message.
 */
public final class ScreenHelpers implements androidx.core.widget.NestedScrollView.OnScrollChangeListener {
    private final android.app.Activity activity;

    private ScreenHelpers() {
        activity = null;
    }

    /** Scroll listener of the profile page: the top bar fades in over the status bar height plus 44 dp. */
    public ScreenHelpers(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(androidx.core.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        android.view.View topBar = activity.findViewById(com.emicaluclator.loancalculations.R.id.cl_user_info_top);
        int range = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity) + com.example.common.utils.ScreenUtil.dpToPx(44f);
        if (topBar != null) topBar.setAlpha(Math.min(1f, Math.max(0f, scrollY / (float) Math.max(1, range))));
    }

    /** The route to the page at path, ready for extras and navigation(). */
    public static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Opens the page at path with the Int extra key = value. */
    public static Object navigateWithInt(int value, String path, String key) {
        return ARouter.getInstance().build(path).withInt(key, value).navigation();
    }

    /** The route to the page at path with two String extras, ready for more extras and navigation(). */
    public static Postcard routeWithStrings(String path, String key1, String value1, String key2, String value2) {
        return ARouter.getInstance().build(path).withString(key1, value1).withString(key2, value2);
    }

    /**
     * Builds the page at path with the Serializable extra key = value and returns it; a route that
     * gives nothing back throws a NullPointerException with castMessage.
     */
    public static Object navigateWithSerializable(String path, String key, Serializable value, String castMessage) {
        Object page = ARouter.getInstance().build(path).withSerializable(key, value).navigation();
        if (page == null) {
            throw new NullPointerException(castMessage);
        }
        return page;
    }

    /** The fragment of type type that fragmentManager holds under the type's name as tag, or null. */
    public static <T extends Fragment> T findFragmentByType(FragmentManager fragmentManager, String name, Class<T> type) {
        if (fragmentManager == null) {
            throw new NullPointerException(name);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(type.getName());
        return type.isInstance(fragment) ? type.cast(fragment) : null;
    }

    /** The owner's default view-model factory, for a provider over store. */
    public static ViewModelProvider.Factory defaultViewModelFactory(ViewModelStore store, String storeName,
            HasDefaultViewModelProviderFactory owner, String factoryName) {
        if (store == null) {
            throw new NullPointerException(storeName);
        }
        ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        if (factory == null) {
            throw new NullPointerException(factoryName);
        }
        return factory;
    }

    /** Sets textView to format filled with the first count of args. */
    public static void setFormattedText(Object[] args, int count, String format, TextView textView) {
        textView.setText(String.format(format, Arrays.copyOf(args, count)));
    }
}
