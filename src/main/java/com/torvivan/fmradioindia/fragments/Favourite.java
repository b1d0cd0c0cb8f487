/*
 * Builds the Favourites grid from the favourites database each time its view is made, so it shows
 * what was stored when the tab was opened. The database returns six parallel lists, one per stored
 * column, in which index i of every list describes the same favourite. A tap sends the values at
 * that index to RadioService, which plays the station.
 */
package com.torvivan.fmradioindia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.torvivan.fmradioindia.R;
import com.torvivan.fmradioindia.adapters.GridViewAdapter;
import com.torvivan.fmradioindia.db.Database;
import com.torvivan.fmradioindia.player.RadioService;

import java.util.ArrayList;

/**
 * The Favourites tab: a grid of the stations kept in the favourites database. A tap plays one.
 */
public class Favourite extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favourite, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Database database = new Database(getActivity());
        // The six lists must line up by index, since the grid adapter and the click handler both
        // read each list with the same position.
        ArrayList<String> title = database.getname(), url = database.geturl(), image = database.getimage();
        ArrayList<Integer> positiont = database.getpositiont(), position1 = database.getposition1(),
                position2 = database.getposition2();

        GridView gridView = view.findViewById(R.id.gvFavourite);
        gridView.setAdapter(new GridViewAdapter(getActivity(), title, url, image, positiont, position1, position2));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent serviceIntent = new Intent(getActivity(), RadioService.class);
                serviceIntent.putExtra("url", url.get(position));
                serviceIntent.putExtra("title", title.get(position));
                serviceIntent.putExtra("image", image.get(position));
                // Sending the stored tabpos, vpos and pos back makes the service's station bundle
                // match the database key, so RadioMain's star shows as on; M1 stored as 0, 1, 1 is
                // replayed with exactly those values.
                serviceIntent.putExtra("tabpos", positiont.get(position));
                serviceIntent.putExtra("vpos", position1.get(position));
                serviceIntent.putExtra("pos", position2.get(position));
                getActivity().startService(serviceIntent);
            }
        });
    }
}
