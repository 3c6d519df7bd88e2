/*
 * Banner fragment that declares no data class and builds its view from the fragment_login_unknown
 * layout, wrapping the LinearLayout root in a LinearLayoutHolder.
 */
package com.selrevik.module_login.ui.fragment;

import androidx.viewbinding.ViewBinding;
import app.lantaren.binding.LinearLayoutHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.emicaluclator.loancalculations.R;

public final class UnknownDialogFragment extends AbstractBannerFragment {
    @Override
    public final Class<Object> dataClass() {
        return null;
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // A null parent with false inflates the layout without attaching it to any container.
        View view = inflater.inflate(R.layout.fragment_login_unknown, null, false);
        if (view == null) {
            // A null root fails at once with a NullPointerException naming rootView.
            throw new NullPointerException("rootView");
        }
        return new LinearLayoutHolder((LinearLayout) view, 1);
    }
}
