/*
 * Gson model of a result; JsonManager writes its goals as home_goals and away_goals.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

public class Result {

    @Expose
    String home, away;

    @Expose
    int homeGoals, awayGoals;

}
