/*
 * Gson model of one table row: team, games played and points.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

public class Standing {

    @Expose
    String team;

    @Expose
    int played, points;

}
