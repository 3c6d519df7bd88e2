/*
 * Wraps a panel whose ConstraintLayout root holds a nested back-title binding, a body row, a list
 * and a status text, each fixed in the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns root, not
 * bodyRow.
 */
public final class ListPanelBinding implements  ViewBinding { public ListPanelBinding(ConstraintLayout root, VoiceBackTitleBinding headerPanel, ConstraintLayout bodyRow, RecyclerView recyclerView, TextView statusText){this.root=root

;
this.headerPanel=headerPanel;
this.bodyRow=bodyRow;
this.recyclerView=recyclerView;
this.statusText=statusText;

;}public final ConstraintLayout root;



/**
 * headerPanel is a nested binding object rather than a view; its inner views are read through its
 * fields.
 */
public final VoiceBackTitleBinding headerPanel;

public final ConstraintLayout bodyRow;

public final RecyclerView recyclerView;

public final TextView statusText;

@Override public  final View getRoot(){return root;}       }
