/*
 * Shows the stations stored under the Firebase node RadioIndia/City as a vertical list. Once the
 * view exists, a value listener is attached. Each time it fires, every child of the node is mapped
 * to a VerticalModel, a fresh adapter replaces the old one and the loading view is hidden. The
 * listener is kept in a field so that onDestroyView can detach it, which ties its life to the view
 * it fills.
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

public class City extends Fragment {
    DatabaseReference mRef;
    ValueEventListener valueEventListener;
    FirebaseDatabase firebaseDatabase;

    VerticalRecyclerViewAdapter verticalAdapter;
    RecyclerView verticalrv;


    public City() {
    }



    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment, container, false);

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firebaseDatabase=FirebaseDatabase.getInstance();
        mRef=firebaseDatabase.getReference("RadioIndia/City");

        LinearLayout loadingView = view.findViewById(R.id.loading_view);

        verticalrv = view.findViewById(R.id.rvVertical);
        // Lets the RecyclerView skip re-measuring itself when its items change.
        verticalrv.setHasFixedSize(true);
        verticalrv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Firebase calls onDataChange once with the current data and again after every change to
        // the node. addValueEventListener returns the listener it was given, and that listener is
        // stored for removal.
        valueEventListener = mRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The list is rebuilt from scratch on each callback, so a child deleted on the
                // server also drops out of the list shown.
                List<VerticalModel> modelsList = new ArrayList<>();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                    VerticalModel verticalModel=dataSnapshot.getValue(VerticalModel.class);
                    modelsList.add(verticalModel);

                }
                //after getting all items set adapter
                verticalAdapter = new VerticalRecyclerViewAdapter((AppCompatActivity) getActivity(), modelsList);
                verticalrv.setAdapter(verticalAdapter);


                // Runs only on success; if onCancelled fires instead, the loading view stays
                // visible and the error goes only to standard output.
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
