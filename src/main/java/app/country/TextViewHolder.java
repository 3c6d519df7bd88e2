/*
 * Holds a row whose root view is itself the TextView; the constructor casts it, so any other view
 * type throws ClassCastException.
 */
package app.country;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public TextViewHolder(@NonNull View view) {
        super(view);
        this.nameView = (TextView) view;
    }
}
