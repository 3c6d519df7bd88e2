/*
 * Binds a list of countries to RecyclerView rows, each showing a flag, a name and a dialing code
 * prefixed with a plus sign. The caller fills the countries field, and each bind attaches a fresh
 * click handler that is given the adapter and the row's country.
 */
package app.country;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ActionDispatcher;
import app.lantaren.click.RoomClickDispatcher;

import com.emicaluclator.loancalculations.R;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter {
    /**
     * Set by the caller; the item count and every bind read it directly, so the view must be
     * refreshed after it is changed.
     */
    public ArrayList<Country> countries = new ArrayList<>();

    public final LayoutInflater inflater;
    public final int itemHeight = -1;
    /**
     * Starts null; the adapter itself, not this field, is what each row's click handler receives.
     */
    public ActionDispatcher listener = null;

    public CountryAdapter(@NonNull Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        FlagViewHolder flagViewHolder = (FlagViewHolder) holder;
        Country country = this.countries.get(pos);

        flagViewHolder.flagView.setImageResource(country.flagId);
        flagViewHolder.nameView.setText(country.name);
        // A code of "44" displays as "+44".
        flagViewHolder.codeView.setText("+" + country.code);

        if (this.itemHeight != -1) {
            ViewGroup.LayoutParams layoutParams = flagViewHolder.itemView.getLayoutParams();
            layoutParams.height = this.itemHeight;
            flagViewHolder.itemView.setLayoutParams(layoutParams);
        }
        // A new handler is made on each bind, so a recycled row always refers to the country it
        // currently shows.
        flagViewHolder.itemView.setOnClickListener(new RoomClickDispatcher(this, country, 4));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the layout params are resolved.
        View itemView = this.inflater.inflate(R.layout.item_country, parent, false);
        return new FlagViewHolder(itemView);
    }
}
