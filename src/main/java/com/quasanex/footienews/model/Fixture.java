/*
 * Gson model of one fixture: home team, away team and date.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

public class Fixture {

    @Expose
    String home, away, date;

}
