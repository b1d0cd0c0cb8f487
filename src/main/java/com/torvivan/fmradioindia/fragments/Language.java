/*
 * Shows the stations under the Firebase node RadioIndia/Language as a vertical list with a banner
 * ad. Each time the view is created, it requests an ad and attaches a value listener whose
 * callbacks rebuild the list from every child of the node and hide the loading view. The listener
 * is kept in a field so that onDestroyView can detach it.
 */
package com.torvivan.fmradioindia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torvivan.fmradioindia.R;
import com.torvivan.fmradioindia.adapters.VerticalRecyclerViewAdapter;
import com.torvivan.fmradioindia.models.VerticalModel;

import java.util.ArrayList;
import java.util.List;

public class Language extends Fragment {
    DatabaseReference mRef;
    ValueEventListener valueEventListener;
    FirebaseDatabase firebaseDatabase;

    VerticalRecyclerViewAdapter verticalAdapter;
    RecyclerView verticalrv;
    AdView mAdView;
    AdRequest adRequest;
    int tabp;


    public Language() {
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment, container, false);

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new AdRequest is built and loaded on every view creation, so recreating the view asks
        // for a fresh ad.
        mAdView = view.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        firebaseDatabase=FirebaseDatabase.getInstance();
        mRef=firebaseDatabase.getReference("RadioIndia/Language");

        LinearLayout loadingView = view.findViewById(R.id.loading_view);

        verticalrv = view.findViewById(R.id.rvVertical);
        verticalrv.setHasFixedSize(true);
        verticalrv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Fires once with the node's current data and again after each change. The returned
        // listener is the one passed in and is kept so that onDestroyView can remove it.
        valueEventListener = mRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<VerticalModel> modelsList = new ArrayList<>();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                    // getValue maps the child's fields onto a VerticalModel. The adapter gets a
                    // new list on each callback, so nothing from an earlier callback stays.
                    VerticalModel verticalModel=dataSnapshot.getValue(VerticalModel.class);
                    modelsList.add(verticalModel);

                }
                //after getting all items set adapter
                verticalAdapter = new VerticalRecyclerViewAdapter((AppCompatActivity) getActivity(), modelsList);
                verticalrv.setAdapter(verticalAdapter);

                // Hidden only after a successful load; onCancelled leaves it showing and just
                // prints the error to standard output.
                loadingView.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                System.out.println("Failed to load Data." + error.toException());
            }
        });




    }

    /**
     * The listener goes with the view that it fills; onViewCreated adds a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRef.removeEventListener(valueEventListener);
    }
}
