package com.tornera.android;

/**
 * One finished match as ResultAdapter shows it: time is the match date, royal the result line.
 */
public class MatchResult {

    String team1, team2, time, toss, royal, team1Score, team2Score, team1Overs, team2Overs;

    public MatchResult(String id, String match, String team1, String team2, String date, String toss,
                       String comment, String team1score, String team2score, String team1over,
                       String team2over, String status) {
        this.team1 = team1;
        this.team2 = team2;
        this.time = date;
        this.toss = toss;
        this.royal = comment;
        this.team1Score = team1score;
        this.team2Score = team2score;
        this.team1Overs = team1over;
        this.team2Overs = team2over;
    }
}
