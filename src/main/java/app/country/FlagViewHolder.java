/*
 * Caches the flag image, name text and code text views of one country row.
 */
package app.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;

public final class FlagViewHolder extends RecyclerView.ViewHolder {
    public final ImageView flagView;
    public final TextView nameView;
    public final TextView codeView;

    /**
     * Each view is found once here, when the holder is created, rather than on every bind; an id
     * missing from the layout leaves that field null.
     */
    public FlagViewHolder(@NonNull View itemView) {
        super(itemView);
        this.flagView = itemView.findViewById(R.id.iv_flag);
        this.nameView = itemView.findViewById(R.id.tv_name);
        this.codeView = itemView.findViewById(R.id.tv_code);
    }
}
