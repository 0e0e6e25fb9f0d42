/*
 * Gson wrapper for the standings array, one Standing per team.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LeagueStandings {

    @Expose
    List<Standing> standings;

}
