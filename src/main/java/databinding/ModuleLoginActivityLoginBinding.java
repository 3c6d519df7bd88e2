package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.vap.VapAnimView;

public final class ModuleLoginActivityLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VapAnimView vapAnim;
    public final View leftPanel;
    public final View centerPanel;
    public final TextView label;
    public final View rightPanel;
    public final CheckBox checkBox;

    public ModuleLoginActivityLoginBinding(ConstraintLayout rootView, VapAnimView vapAnim, View leftPanel, View centerPanel, TextView label, View rightPanel, CheckBox checkBox) {
        this.rootView = rootView;
        this.vapAnim = vapAnim;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.label = label;
        this.rightPanel = rightPanel;
        this.checkBox = checkBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ModuleLoginActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ModuleLoginActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_login_activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleLoginActivityLoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.vap_anim;
            VapAnimView vapAnim = ViewBindings.findChildViewById(rootView, id);
            if (vapAnim == null) {
                break missingId;
            }
            id = R.id.left_panel;
            View leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            id = R.id.center_panel;
            View centerPanel = ViewBindings.findChildViewById(rootView, id);
            if (centerPanel == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.right_panel;
            View rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            return new ModuleLoginActivityLoginBinding((ConstraintLayout) rootView, vapAnim, leftPanel, centerPanel, label, rightPanel, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
