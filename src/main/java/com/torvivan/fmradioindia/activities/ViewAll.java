/*
 * Lists one group's stations, taking the group's title, its stations and its row position from the
 * Intent that a "View all" button starts; vpos goes on to ViewAllViewAdapter so that a station
 * played from here keeps its row's position, as Mumbai's M1 sends vpos 1.
 */
package com.torvivan.fmradioindia.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivan.fmradioindia.R;
import com.torvivan.fmradioindia.adapters.ViewAllViewAdapter;
import com.torvivan.fmradioindia.models.HorizontalModel;

import java.util.List;

/**
 * Lists every station of one group, opened by the group's "View all" button with its title,
 * stations and row position (vpos).
 */
public class ViewAll extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewall);
        setTitle(getIntent().getStringExtra("title"));

        // getSerializableExtra returns a plain Serializable, hence the unchecked cast back to the
        // list the sender put there.
        List<HorizontalModel> stations = (List<HorizontalModel>) getIntent().getSerializableExtra("stations");
        RecyclerView rvViewAll = findViewById(R.id.rvViewAll);
        rvViewAll.setLayoutManager(new LinearLayoutManager(this));
        rvViewAll.setAdapter(new ViewAllViewAdapter(this, stations, getIntent().getIntExtra("vpos", 0)));
    }
}
