/*
 * Binds each station group to a row that shows its title, a horizontal list of its stations and a
 * "View all" button. The row's adapter position goes both to HorizontalRecyclerViewAdapter and, as
 * "vpos", to ViewAll, so a station is known by its row and its place in that row; with Delhi first
 * and Mumbai second, Mumbai's stations carry vpos 1.
 */
package com.torvivan.fmradioindia.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivan.fmradioindia.R;
import com.torvivan.fmradioindia.activities.ViewAll;
import com.torvivan.fmradioindia.models.VerticalModel;

import java.util.List;

/**
 * One row per group: its title, a "View all" button and a horizontal list of its stations. The
 * row's position is the vpos that the station adapters send to the service.
 */
public class VerticalRecyclerViewAdapter extends RecyclerView.Adapter<VerticalRecyclerViewAdapter.VerticalViewHolder> {
    /**
     * The activity that starts ViewAll and that each row's station adapter receives.
     */
    private AppCompatActivity mContext;
    private List<VerticalModel> vArrayList;

    public VerticalRecyclerViewAdapter(AppCompatActivity context, List<VerticalModel> verticalModels) {
        mContext = context;
        vArrayList = verticalModels;
    }

    @NonNull
    @Override
    public VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical, parent, false);
        return new VerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalViewHolder holder, int position) {
        VerticalModel group = vArrayList.get(position);

        holder.tvTitle.setText(group.getTitle());
        // A new layout manager and adapter are set on every bind, because a recycled holder still
        // shows the stations and position of the group it last held.
        holder.rvHorizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.rvHorizontal.setAdapter(new HorizontalRecyclerViewAdapter(mContext, group.getStations(), position));

        holder.btnViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ViewAll.class);
                intent.putExtra("title", group.getTitle());
                // The stations list travels as a Serializable extra, which works because
                // HorizontalModel is Serializable.
                intent.putExtra("stations", group.getStations());
                // position is the row this holder was bound for, so the second row's button sends
                // vpos 1.
                intent.putExtra("vpos", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vArrayList.size();
    }

    class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        Button btnViewAll;
        RecyclerView rvHorizontal;

        public VerticalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvVerticalTitle);
            btnViewAll = itemView.findViewById(R.id.btnViewAll);
            rvHorizontal = itemView.findViewById(R.id.rvHorizontal);
        }
    }
}
