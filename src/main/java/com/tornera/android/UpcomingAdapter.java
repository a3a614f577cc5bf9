/*
 * Feeds a RecyclerView with one card per UpcomingMatch, taken from the list that UpcomingActivity
 * passes in and replaces on refresh. onCreateViewHolder inflates list_row_cards_upcoming into an
 * UpcomingHolder, which finds every view once and sets the regular HKGrotesk font.
 * onBindViewHolder fills in the date, day, time, team names and match text, and picks a logo for
 * each team from its name.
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

public class UpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: the activity appends to this same list and then calls
     * notifyDataSetChanged.
     */
    private List<UpcomingMatch> matches;
    private Context context;
    private LayoutInflater inflater;

    public UpcomingAdapter(Context context, List<UpcomingMatch> matches) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.matches = matches;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != matches ? matches.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        // The parent supplies layout params; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View v = inflater.inflate(R.layout.list_row_cards_upcoming, view, false);
        UpcomingHolder holder = new UpcomingHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int i) {
        // The cast holds because onCreateViewHolder returns nothing but UpcomingHolder.
        UpcomingHolder holder = (UpcomingHolder) mholder;
        UpcomingMatch category = matches.get(i);
        String team1 = category.team1;
        String team2 = category.team2;

        // Case-insensitive match against eight spellings. Any other name, such as "South Africa"
        // instead of "S.Africa", gets default_logo, and a null team name would throw here.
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
            // Set in every case, so a recycled card never shows a stale logo.
            holder.team1Logo.setImageResource(R.drawable.default_logo);
        }
        // The second team's logo uses the identical mapping.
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

        // The comment field goes into the matchStadium view and the match field into matchDetail.
        // Every view is rewritten on each bind.
        holder.dateTime.setText(category.date);
        holder.dayText.setText(category.day);
        holder.timeText.setText(category.time);
        holder.team1Name.setText(category.team1);
        holder.team2Name.setText(category.team2);
        holder.matchDetail.setText(category.match);
        holder.matchStadium.setText(category.comment);


    }

    /**
     * Inner and not static, because it reads the adapter's context to load the font.
     */
    class UpcomingHolder extends RecyclerView.ViewHolder {

        /**
         * vsText only receives the font; its text comes from the layout.
         */
        TextView dateTime, dayText, timeText, team1Name, vsText, team2Name, matchDetail, matchStadium;
        ImageView team1Logo, team2Logo;

        public UpcomingHolder(View view) {
            super(view);
            // Loaded once per holder, so the number of loads follows the rows RecyclerView
            // inflates, not the list size.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"HKGrotesk-Regular.otf");

            // Each id must be present in list_row_cards_upcoming. A missing TextView makes its
            // setTypeface call below throw.
            this.team1Logo = (ImageView)view.findViewById(R.id.imgTeam1);
            this.vsText = (TextView)view.findViewById(R.id.vsText);
            this.team2Logo = (ImageView)view.findViewById(R.id.imgTeam2);
            this.dateTime = (TextView)view.findViewById(R.id.dateTime);
            this.dayText = (TextView)view.findViewById(R.id.day);
            this.timeText = (TextView)view.findViewById(R.id.uTime);
            this.team1Name = (TextView)view.findViewById(R.id.tvTeam1);
            this.team2Name = (TextView)view.findViewById(R.id.tvTeam2);
            this.matchDetail =(TextView)view.findViewById(R.id.matchDetail);
            this.matchStadium = (TextView)view.findViewById(R.id.matchStadium);

            dateTime.setTypeface(typeface);
            dayText.setTypeface(typeface);
            timeText.setTypeface(typeface);
            team1Name.setTypeface(typeface);
            vsText.setTypeface(typeface);
            team2Name.setTypeface(typeface);
            matchDetail.setTypeface(typeface);
            matchStadium.setTypeface(typeface);

        }
    }
}
