/*
 * Binds a ConstraintLayout root holding a single RecyclerView, both stored as final fields.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;
  public final RecyclerView recyclerView;
  public RecyclerBinding(ConstraintLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
  @Override public View getRoot() {
    return root;
  }
}
