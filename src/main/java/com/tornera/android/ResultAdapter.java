/*
 * Feeds a RecyclerView with one card per MatchResult from a list the caller supplies.
 * onCreateViewHolder inflates list_row_cards_result and wraps it in a ResultHolder, which finds
 * every view once and applies the regular HKGrotesk font. onBindViewHolder then copies one match's
 * fields into those views and picks a logo for each team by its name. The adapter stores the
 * caller's list reference and makes no copy, so the caller must call a notify method after
 * changing that list.
 */
package com.tornera.android;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind and count; a null list gives zero rows instead of failing.
     */
    private List<MatchResult> matches;
    /**
     * Kept for ResultHolder, whose constructor loads the font from this context's assets.
     */
    private Context context;
    private LayoutInflater inflater;

    public ResultAdapter(Context context, List<MatchResult> matches) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.matches = matches;
    }

    @Override
    public int getItemCount() {
        return (null != matches ? matches.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View v = inflater.inflate(R.layout.list_row_cards_result, view, false);
        ResultHolder holder = new ResultHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ResultHolder instances.
        ResultAdapter.ResultHolder holder = (ResultAdapter.ResultHolder) mholder;
        MatchResult category = matches.get(i);
        String team1 = category.team1;
        String team2 = category.team2;

        // Names are matched case-insensitively against eight fixed spellings, so "india" and
        // "INDIA" both get the India logo. "South Africa" falls through to default_logo because
        // only "S.Africa" is listed. team1 must not be null, since equalsIgnoreCase is called on
        // it.
        if(team1.equalsIgnoreCase("Australia")){
            holder.team1Logo.setImageResource(R.drawable.australia);
        } else if(team1.equalsIgnoreCase("Bangladesh")){
            holder.team1Logo.setImageResource(R.drawable.bangladesh);
        } else if(team1.equalsIgnoreCase("England")){
            holder.team1Logo.setImageResource(R.drawable.england);
        } else if(team1.equalsIgnoreCase("India")){
            holder.team1Logo.setImageResource(R.drawable.india);
        } else if(team1.equalsIgnoreCase("New Zealand")){
            holder.team1Logo.setImageResource(R.drawable.newzealand);
        } else if(team1.equalsIgnoreCase("Pakistan")){
            holder.team1Logo.setImageResource(R.drawable.pakistan);
        } else if(team1.equalsIgnoreCase("S.Africa")){
            holder.team1Logo.setImageResource(R.drawable.safrica);
        } else if(team1.equalsIgnoreCase("Sri Lanka")){
            holder.team1Logo.setImageResource(R.drawable.srilanka);
        } else {
            // Every branch sets an image, so a recycled holder never keeps the previous row's
            // logo.
            holder.team1Logo.setImageResource(R.drawable.default_logo);
        }
        // The second team goes through the same mapping, written out again for team2Logo.
        if(team2.equalsIgnoreCase("Australia")){
            holder.team2Logo.setImageResource(R.drawable.australia);
        } else if(team2.equalsIgnoreCase("Bangladesh")){
            holder.team2Logo.setImageResource(R.drawable.bangladesh);
        } else if(team2.equalsIgnoreCase("England")){
            holder.team2Logo.setImageResource(R.drawable.england);
        } else if(team2.equalsIgnoreCase("India")){
            holder.team2Logo.setImageResource(R.drawable.india);
        } else if(team2.equalsIgnoreCase("New Zealand")){
            holder.team2Logo.setImageResource(R.drawable.newzealand);
        } else if(team2.equalsIgnoreCase("Pakistan")){
            holder.team2Logo.setImageResource(R.drawable.pakistan);
        } else if(team2.equalsIgnoreCase("S.Africa")){
            holder.team2Logo.setImageResource(R.drawable.safrica);
        } else if(team2.equalsIgnoreCase("Sri Lanka")){
            holder.team2Logo.setImageResource(R.drawable.srilanka);
        } else {
            holder.team2Logo.setImageResource(R.drawable.default_logo);
        }

        // String concatenation turns a toss of "India" into "Toss: India"; a null toss shows as
        // "Toss: null".
        String toss = "Toss: "+ category.toss;

        // Every text view is overwritten on each bind, for the same recycling reason as the logos.
        holder.timeText.setText(category.time);
        holder.team1Name.setText(category.team1);
        holder.team1Score.setText(category.team1Score);
        holder.team1Overs.setText(category.team1Overs);
        holder.team2Name.setText(category.team2);
        holder.team2Score.setText(category.team2Score);
        holder.team2Overs.setText(category.team2Overs);
        holder.tossText.setText(toss);
        holder.royalText.setText(category.royal);

    }

    /**
     * Inner and not static, so its constructor can reach the adapter's context. One is built per
     * inflated row, not per bound item.
     */
    class ResultHolder extends RecyclerView.ViewHolder {

        /**
         * oversText, vsText and over2Text are never set in onBindViewHolder; they only receive the
         * font and keep the text given in the layout.
         */
        TextView timeText, team1Name, team1Score, team1Overs, oversText, vsText, team2Overs, over2Text,
                team2Name, team2Score, tossText, royalText;
        ImageView team1Logo, team2Logo;

        public ResultHolder(View view) {
            super(view);
            // A new Typeface is loaded for each holder. The font file must exist in assets, or
            // createFromAsset throws.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"HKGrotesk-Regular.otf");

            // Every id must exist in list_row_cards_result. A missing view leaves its field null,
            // and the setTypeface calls below or the later bind then throw NullPointerException.
            this.timeText = (TextView)view.findViewById(R.id.timeText);
            this.team1Name= (TextView)view.findViewById(R.id.otvTeam1);
            this.team1Score=(TextView)view.findViewById(R.id.otvTeam1Score);
            this.team1Overs=(TextView)view.findViewById(R.id.otvTeam1Overs);
            this.oversText = (TextView)view.findViewById(R.id.ovrText);
            this.team1Logo = (ImageView)view.findViewById(R.id.imgTeam1);
            this.vsText = (TextView)view.findViewById(R.id.vsText);
            this.team2Logo = (ImageView)view.findViewById(R.id.imgTeam2);
            this.team2Name= (TextView)view.findViewById(R.id.otvTeam2);
            this.team2Score=(TextView)view.findViewById(R.id.otvTeam2Score);
            this.team2Overs=(TextView)view.findViewById(R.id.otvTeam2Overs);
            this.over2Text = (TextView)view.findViewById(R.id.ovr2Text);
            this.tossText = (TextView)view.findViewById(R.id.tossText);
            this.royalText = (TextView)view.findViewById(R.id.royalText);

            // The two ImageViews are left out because only TextViews take a typeface.
            timeText.setTypeface(typeface);
            team1Name.setTypeface(typeface);
            team1Score.setTypeface(typeface);
            team1Overs.setTypeface(typeface);
            oversText.setTypeface(typeface);
            vsText.setTypeface(typeface);
            team2Name.setTypeface(typeface);
            team2Score.setTypeface(typeface);
            team2Overs.setTypeface(typeface);
            over2Text.setTypeface(typeface);
            tossText.setTypeface(typeface);
            royalText.setTypeface(typeface);
        }
    }
}
