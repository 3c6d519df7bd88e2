/*
 * Holds one RadioButton, two RecyclerViews and three TextViews under a ConstraintLayout root.
 * Unlike RadioListBinding, it has one form and no nulled fields: the single constructor assigns
 * every field from its arguments.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RadioRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RadioButton radioButton;
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;

    /**
     * Both lists share the RecyclerView type and the three texts share TextView, so argument order
     * alone decides which view each numbered field holds.
     */
    public RadioRecyclerBinding(ConstraintLayout root, RadioButton radioButton, RecyclerView recyclerView1, RecyclerView recyclerView2, TextView textView1, TextView textView2, TextView textView3) {
        this.root = root;
        this.radioButton = radioButton;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
