/*
 * Builds one grid cell per title: each cell is inflated fresh from item_horizontal, gets its text
 * from the title list and its image loaded asynchronously by Picasso from the image list at the
 * same index. The two lists are matched by position, so the cell at index 3 shows title 3 with
 * image 3.
 */
package com.torvivan.fmradioindia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.torvivan.fmradioindia.R;

import java.util.ArrayList;

public class GridViewAdapter extends ArrayAdapter<String> {


    Context context;

    ArrayList<String> title;

    ArrayList<String> image;
    ArrayList<String> url;
    ArrayList<Integer> positiont, position1, position2;


    LayoutInflater inflater;

    public GridViewAdapter(FragmentActivity context, ArrayList<String> titleArray, ArrayList<String> url, ArrayList<String> imageArray,
                           ArrayList<Integer> positiont, ArrayList<Integer> position1, ArrayList<Integer> position2) {
        // The title list is handed to ArrayAdapter, so its size sets the cell count; the image
        // list must hold at least as many entries or image.get throws in getView.
        super(context, R.layout.item_horizontal, titleArray);

        this.context = context;

        this.title = titleArray;
        this.image = imageArray;
        this.url = url;
        this.positiont = positiont;
        this.position1 = position1;
        this.position2 = position2;

        // The inflater is fetched once from the context here and reused for every cell getView
        // builds.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Get layout for row
        View rowView = inflater.inflate(R.layout.item_horizontal, null, true);

        // Locate the TextViews in item_horizontal.xml
        TextView txtTitle = rowView.findViewById(R.id.txtTitle);

        // Locate the ImageView in item_horizontal.xml
        ImageView imageView = rowView.findViewById(R.id.ivThumb);
// Set the title to TextView and the image to ImageView
        txtTitle.setText(title.get(position));

        Picasso.get()
                .load(image.get(position))
                .into(imageView);

        return rowView;
    }


}
