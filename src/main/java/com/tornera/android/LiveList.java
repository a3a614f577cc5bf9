/*
 * Holds one live match snapshot read from Firebase Realtime Database; LiveScoreActivity fills it
 * with snapshot.getValue(LiveList.class) and copies selected fields into its views. Every property
 * is a String, so scores, rates and overs reach the screen exactly as they are stored. Each key in
 * the database node is paired with the getter and setter of the same name, so renaming any of them
 * changes which key is read.
 */
package com.tornera.android;

import android.support.annotation.Keep;

/**
 * Keep stops code shrinkers from renaming or removing the class and its accessors, which the
 * database mapper finds by reflection through their names.
 */
@Keep
public class LiveList {

    /**
     * Advertising settings carried with the match data under the same key names; LiveScoreActivity
     * takes its ad decision from shared preferences instead.
     */
    private String ad_android;
    private String ad_android_show;
    private String ad_url_android;
    private String adshow;
    /**
     * Ball-by-ball keys, ball1 through ball6, followed by ballr and ballx; only ballr reaches the
     * screen.
     */
    private String ball1;
    private String ball2;
    private String ball3;
    private String ball4;
    private String ball5;
    private String ball6;
    private String ballr;
    private String ballx;
    /**
     * Each batsman has a name key and a matching _stat key; LiveScoreActivity puts the stat next
     * to the name.
     */
    private String bat1;
    private String bat1_stat;
    private String bat2;
    private String bat2_stat;
    /**
     * Current bowler name and bowler stat line.
     */
    private String bow;
    private String bow_stat;
    private String comment;
    /**
     * Shown after the "CRR:   " prefix by LiveScoreActivity.
     */
    private String crr;
    private String curbat;
    private String curbow;
    private String fav;
    private String overs;
    /**
     * Rate values carried with the match but not put on the score screen.
     */
    private String rate1;
    private String rate1d;
    private String rate2;
    private String rate2d;
    /**
     * Shown after the "RR:   " prefix.
     */
    private String rr;
    private String runn;
    private String runs;
    private String runx;
    /**
     * Session keys carried with the match but not put on the score screen.
     */
    private String sesso;
    private String sessrate1;
    private String sessrate2;
    private String stadium;
    private String status;
    private String target;
    /**
     * team1 and team2 also pick the flag images, so their spelling matters, for example "S.Africa"
     * rather than "South Africa".
     */
    private String team1;
    private String team1_score;
    private String team2;
    private String team2_over;
    private String team2_score;
    private String test;
    private String timing;
    private String tips;
    private String wickets;

    /**
     * A key missing from the snapshot leaves its field null, so every getter can return null.
     */
    public String getAd_android() {
        return ad_android;
    }

    public String getAd_android_show() {
        return ad_android_show;
    }

    public String getAd_url_android() {
        return ad_url_android;
    }

    public String getAdshow() {
        return adshow;
    }

    public String getBall1() {
        return ball1;
    }

    public String getBall2() {
        return ball2;
    }

    public String getBall3() {
        return ball3;
    }

    public String getBall4() {
        return ball4;
    }

    public String getBall5() {
        return ball5;
    }

    public String getBall6() {
        return ball6;
    }

    /**
     * Its value goes into the balls-remaining value view.
     */
    public String getBallr() {
        return ballr;
    }

    public String getBallx() {
        return ballx;
    }

    public String getBat1() {
        return bat1;
    }

    public String getBat1_stat() {
        return bat1_stat;
    }

    public String getBat2() {
        return bat2;
    }

    public String getBat2_stat() {
        return bat2_stat;
    }

    public String getBow() {
        return bow;
    }

    public String getBow_stat() {
        return bow_stat;
    }

    public String getComment() {
        return comment;
    }

    public String getCrr() {
        return crr;
    }

    public String getCurbat() {
        return curbat;
    }

    public String getCurbow() {
        return curbow;
    }

    public String getFav() {
        return fav;
    }

    /**
     * The only overs field for the first team; LiveScoreActivity puts it in team 1's overs view.
     */
    public String getOvers() {
        return overs;
    }

    public String getRate1() {
        return rate1;
    }

    public String getRate1d() {
        return rate1d;
    }

    public String getRate2() {
        return rate2;
    }

    public String getRate2d() {
        return rate2d;
    }

    public String getRr() {
        return rr;
    }

    /**
     * Its value goes into the runs-needed value view.
     */
    public String getRunn() {
        return runn;
    }

    public String getRuns() {
        return runs;
    }

    public String getRunx() {
        return runx;
    }

    public String getSesso() {
        return sesso;
    }

    public String getSessrate1() {
        return sessrate1;
    }

    public String getSessrate2() {
        return sessrate2;
    }

    public String getStadium() {
        return stadium;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Read twice by LiveScoreActivity, once to choose a flag and once as the team label.
     */
    public String getTeam1() {
        return team1;
    }

    public String getTeam1_score() {
        return team1_score;
    }

    public String getTeam2() {
        return team2;
    }

    /**
     * The second team's overs have their own key, while the first team's come from overs.
     */
    public String getTeam2_over() {
        return team2_over;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public String getTest() {
        return test;
    }

    public String getTiming() {
        return timing;
    }

    public String getTips() {
        return tips;
    }

    public String getWickets() {
        return wickets;
    }

    /**
     * The mapper fills the private fields through these setters; the key name is taken from the
     * method name, so setTeam1_score maps the "team1_score" key.
     */
    public void setAd_android(String ad_android) {
        this.ad_android = ad_android;
    }

    public void setAd_android_show(String ad_android_show) {
        this.ad_android_show = ad_android_show;
    }

    public void setAd_url_android(String ad_url_android) {
        this.ad_url_android = ad_url_android;
    }

    public void setAdshow(String adshow) {
        this.adshow = adshow;
    }

    public void setBall1(String ball1) {
        this.ball1 = ball1;
    }

    public void setBall2(String ball2) {
        this.ball2 = ball2;
    }

    public void setBall3(String ball3) {
        this.ball3 = ball3;
    }

    public void setBall4(String ball4) {
        this.ball4 = ball4;
    }

    public void setBall5(String ball5) {
        this.ball5 = ball5;
    }

    public void setBall6(String ball6) {
        this.ball6 = ball6;
    }

    public void setBallr(String ballr) {
        this.ballr = ballr;
    }

    public void setBallx(String ballx) {
        this.ballx = ballx;
    }

    public void setBat1(String bat1) {
        this.bat1 = bat1;
    }

    public void setBat1_stat(String bat1_stat) {
        this.bat1_stat = bat1_stat;
    }

    public void setBat2(String bat2) {
        this.bat2 = bat2;
    }

    public void setBat2_stat(String bat2_stat) {
        this.bat2_stat = bat2_stat;
    }

    public void setBow(String bow) {
        this.bow = bow;
    }

    public void setBow_stat(String bow_stat) {
        this.bow_stat = bow_stat;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCrr(String crr) {
        this.crr = crr;
    }

    public void setCurbat(String curbat) {
        this.curbat = curbat;
    }

    public void setCurbow(String curbow) {
        this.curbow = curbow;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    /**
     * Fed from the "overs" key; renaming this setter breaks the mapping for team 1's overs.
     */
    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setRate1(String rate1) {
        this.rate1 = rate1;
    }

    public void setRate1d(String rate1d) {
        this.rate1d = rate1d;
    }

    public void setRate2(String rate2) {
        this.rate2 = rate2;
    }

    public void setRate2d(String rate2d) {
        this.rate2d = rate2d;
    }

    public void setRr(String rr) {
        this.rr = rr;
    }

    public void setRunn(String runn) {
        this.runn = runn;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setRunx(String runx) {
        this.runx = runx;
    }

    public void setSesso(String sesso) {
        this.sesso = sesso;
    }

    public void setSessrate1(String sessrate1) {
        this.sessrate1 = sessrate1;
    }

    public void setSessrate2(String sessrate2) {
        this.sessrate2 = sessrate2;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public void setTeam2_over(String team2_over) {
        this.team2_over = team2_over;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * The class declares no constructor, so Java gives it the public no-argument constructor the
     * mapper needs in order to create an instance.
     */
    public void setWickets(String wickets) {
        this.wickets = wickets;
    }
}
