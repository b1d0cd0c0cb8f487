/*
 * Binds a list of HorizontalModel stations to item_viewall rows; tapping a row starts RadioService
 * with that station's url, title, image and indices, then rewires RadioMain's shared next and
 * previous buttons to step through this list. An interstitial ad is loaded when the adapter is
 * built and offered on every fifth tap, and then playback starts from the ad callbacks rather than
 * the tap. The stream fields and pos are shared by the tap handler, the step handlers, the ad
 * callbacks and viewDetails, so they have to be set before viewDetails runs.
 */
package com.torvivan.fmradioindia.adapters;

import static android.content.ContentValues.TAG;
import static com.torvivan.fmradioindia.activities.RadioMain.iv_playnext;
import static com.torvivan.fmradioindia.activities.RadioMain.iv_playprev;
import static com.torvivan.fmradioindia.activities.RadioMain.tabposition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;
import com.torvivan.fmradioindia.R;
import com.torvivan.fmradioindia.models.HorizontalModel;
import com.torvivan.fmradioindia.player.RadioService;

import java.util.List;

public class ViewAllViewAdapter extends RecyclerView.Adapter<ViewAllViewAdapter.HorizontalViewHolder> {
    private AppCompatActivity mContext;
    private List<HorizontalModel> hArrayList;
    /**
     * Details of the station last chosen, written by a row tap or a step and read by viewDetails.
     */
    String streamURL, streamTitle, streamImage;
    /**
     * pos is the list index of the current station, vpos is the constructor's position passed to
     * the service unchanged, and ad counts taps since the last ad slot, from 0 up to 5.
     */
    int pos, vpos, ad;
    /**
     * Null until a load succeeds and null again after the ad is shown or a load fails; the tap
     * handler shows an ad only when this is non-null.
     */
    InterstitialAd interstitialAd;

    public ViewAllViewAdapter(AppCompatActivity context, List<HorizontalModel> horizontalModels, int position) {
        mContext = context;
        hArrayList = horizontalModels;
        vpos = position;
        // Until this asynchronous load completes, interstitialAd stays null and each tap plays
        // directly.
        loadAds();
    }


    private void loadAds() {

        // The ad unit id is read from a string resource; the callback fills interstitialAd on
        // success and clears it on failure.
        InterstitialAd.load(mContext, mContext.getString(R.string.gridintertital), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ins) {
                interstitialAd = ins;
                // Attaching the callback right after loading means a dismissal or a failure to
                // show both still start the tapped station.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        viewDetails();
                        // A shown ad is nulled, so the next one is loaded here. viewDetails runs
                        // after dismissal, so the tapped station plays once the ad closes.
                        loadAds();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show. The tapped station plays
                        // at once.
                        viewDetails();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                // loadAds is private and called only from the constructor and after a dismissal,
                // so once a load fails no ad is shown by this adapter and every fifth tap plays
                // directly.
                interstitialAd = null;
            }
        });
    }


    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewall, parent, false);
        return new HorizontalViewHolder(view);
    }

    //Here is where you bind values to imageview and text
    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The click listener captures itemRadio and the final position, so a tap acts on the item
        // as bound here.
        HorizontalModel itemRadio = hArrayList.get(position);

        holder.tvTitle.setText(itemRadio.getTitle());
        // The stream url is written into the tvstream view next to the title.
        holder.url.setText(itemRadio.getUrl());

        Picasso.get()
                .load(itemRadio.getImage())
                .into(holder.itemImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ad is reset to 0 on the fifth tap, whether or not an interstitial is loaded.
                ad++;
                // Showing both step buttons on each tap undoes any GONE set when an earlier step
                // ran past an end of the list.
                iv_playprev.setVisibility(View.VISIBLE);
                iv_playnext.setVisibility(View.VISIBLE);
                // pos is set to the tapped row so the step buttons move from there.
                pos = position;
                streamURL = itemRadio.getUrl();
                streamTitle = itemRadio.getTitle();
                streamImage = itemRadio.getImage();

                // On the fifth tap with a loaded ad, playback waits for
                // onAdDismissedFullScreenContent or onAdFailedToShowFullScreenContent, which play
                // the stream fields set above.
                if (ad == 5) {
                    // Example: taps 1 to 4 play at once; tap 5 shows the ad if loaded, and ad goes
                    // back to 0 in both branches, so tap 10 is the next ad slot.
                    if (interstitialAd != null) {
                        interstitialAd.show(mContext);
                        ad = 0;
                    } else {
                        ad = 0;
                        viewDetails();

                    }
                } else {
                    viewDetails();

                }


                // RadioMain's static buttons get new listeners on every tap, so they step through
                // the list of the adapter tapped most recently.
                iv_playnext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example with 4 items at pos 3: pos becomes 4, which exceeds size() - 1 =
                        // 3, so next is hidden and pos returns to 3 with no restart.
                        pos++;
                        iv_playprev.setVisibility(View.VISIBLE);
                        if (pos > hArrayList.size() - 1) {
                            iv_playnext.setVisibility(View.GONE);
                            pos--;
                        } else {
                            iv_playnext.setVisibility(View.VISIBLE);
                            Intent serviceIntent_next = new Intent(mContext, RadioService.class);

                            // A step stops RadioService before starting it with the neighbouring
                            // station's extras, whereas a row tap only calls startService.
                            mContext.stopService(serviceIntent_next);

                            // The stream fields follow pos here so a later viewDetails call plays
                            // the same station.
                            streamURL = hArrayList.get(pos).getUrl();
                            streamTitle = hArrayList.get(pos).getTitle();
                            streamImage = hArrayList.get(pos).getImage();

                            serviceIntent_next.putExtra("url", streamURL);
                            serviceIntent_next.putExtra("title", streamTitle);
                            serviceIntent_next.putExtra("image", streamImage);
                            serviceIntent_next.putExtra("no", 1);
                            serviceIntent_next.putExtra("tabpos", tabposition);
                            serviceIntent_next.putExtra("vpos", vpos);
                            serviceIntent_next.putExtra("pos", pos);
                            mContext.startService(serviceIntent_next);
                        }

                    }
                });

                iv_playprev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example at pos 0: pos becomes -1, prev is hidden and pos is restored to
                        // 0, leaving the current stream running.
                        pos--;
                        iv_playnext.setVisibility(View.VISIBLE);
                        if (pos < 0) {
                            iv_playprev.setVisibility(View.GONE);
                            pos++;
                        } else {
                            iv_playprev.setVisibility(View.VISIBLE);
                            Intent serviceIntent_next = new Intent(mContext, RadioService.class);

                            mContext.stopService(serviceIntent_next);

                            streamURL = hArrayList.get(pos).getUrl();
                            streamTitle = hArrayList.get(pos).getTitle();
                            streamImage = hArrayList.get(pos).getImage();

                            serviceIntent_next.putExtra("url", streamURL);
                            serviceIntent_next.putExtra("title", streamTitle);
                            serviceIntent_next.putExtra("image", streamImage);
                            serviceIntent_next.putExtra("no", 1);
                            serviceIntent_next.putExtra("tabpos", tabposition);
                            serviceIntent_next.putExtra("vpos", vpos);
                            serviceIntent_next.putExtra("pos", pos);
                            mContext.startService(serviceIntent_next);
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts RadioService from the current stream fields and pos; with no arguments, callers must
     * set those fields first. tabposition is read from RadioMain at call time.
     */
    public void viewDetails() {
        Intent serviceIntent = new Intent(mContext, RadioService.class);


        serviceIntent.putExtra("url", streamURL);
        serviceIntent.putExtra("title", streamTitle);
        serviceIntent.putExtra("image", streamImage);
        serviceIntent.putExtra("no", 1);
        serviceIntent.putExtra("tabpos", tabposition);
        serviceIntent.putExtra("vpos", vpos);
        serviceIntent.putExtra("pos", pos);
        mContext.startService(serviceIntent);
    }

    @Override
    public int getItemCount() {
        // The count follows the backing list, which the adapter holds by reference.
        return hArrayList.size();
    }

    /**
     * Looks up the title, stream and image views once per holder, so each bind only sets their
     * contents.
     */
    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, url;
        ImageView itemImage;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.txtTitle);
            url = itemView.findViewById(R.id.tvstream);
            itemImage = itemView.findViewById(R.id.ivThumb);
        }
    }
}
