package com.torvivan.fmradioindia.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torvivan.fmradioindia.R;
import com.torvivan.fmradioindia.db.Database;
import com.torvivan.fmradioindia.fragments.City;
import com.torvivan.fmradioindia.fragments.Favourite;
import com.torvivan.fmradioindia.fragments.Language;
import com.torvivan.fmradioindia.player.RadioService;

/**
 * The launcher: tabs City (0), Language (1) and Favourites (2) above a player bar. The station
 * adapters show, hide and rebind the shared previous and next buttons, and send tabposition to the
 * service as "tabpos".
 */
public class RadioMain extends AppCompatActivity {
    public static ImageView iv_playnext, iv_playprev, iv_fav;
    public static int tabposition;
    Button[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        iv_playnext = findViewById(R.id.iv_playnext);
        iv_playprev = findViewById(R.id.iv_playprev);
        iv_fav = findViewById(R.id.iv_fav);
        tabs = new Button[]{findViewById(R.id.tab_city), findViewById(R.id.tab_language), findViewById(R.id.tab_favourite)};

        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavourite();
            }
        });
        selectTab(savedInstanceState == null ? 0 : tabposition);
    }

    /**
     * Shows the tab's fragment; the chosen tab's button is disabled so it stands apart.
     */
    void selectTab(int index) {
        tabposition = index;
        Fragment fragment = index == 0 ? new City() : index == 1 ? new Language() : new Favourite();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setEnabled(i != index);
        }
    }

    /**
     * Adds the station that RadioService plays to the favourites, or removes it when it is one
     * already (check answers 0). With nothing playing it does nothing.
     */
    void toggleFavourite() {
        Bundle station = RadioService.station;
        if (station == null) {
            return;
        }
        int tabpos = station.getInt("tabpos"), vpos = station.getInt("vpos"), pos = station.getInt("pos");
        Database database = new Database(this);
        if (database.check(tabpos, vpos, pos) == 1) {
            database.addFavourite(database.getname().size() + 1, tabpos, vpos, pos,
                    station.getString("title"), station.getString("url"), station.getString("image"));
        } else {
            database.removeFavourite(tabpos, vpos, pos);
        }
        showFavourite(this);
    }

    /**
     * Shows on the favourite button whether the station that RadioService plays is a favourite.
     */
    public static void showFavourite(Context context) {
        Bundle station = RadioService.station;
        boolean favourite = station != null && new Database(context).check(station.getInt("tabpos"), station.getInt("vpos"), station.getInt("pos")) == 0;
        if (iv_fav != null) {
            iv_fav.setImageResource(favourite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
