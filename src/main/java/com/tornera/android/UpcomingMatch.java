/*
 * Holds one upcoming match's display text; the constructor keeps every argument but id, which it
 * drops.
 */
package com.tornera.android;

/**
 * One upcoming match as UpcomingAdapter shows it.
 */
public class UpcomingMatch {

    String date, day, time, team1, team2, match, comment;

    public UpcomingMatch(String id, String date, String day, String time, String team1,
                         String team2, String match, String comment) {
        this.date = date;
        this.day = day;
        this.time = time;
        this.team1 = team1;
        this.team2 = team2;
        this.match = match;
        this.comment = comment;
    }
}
