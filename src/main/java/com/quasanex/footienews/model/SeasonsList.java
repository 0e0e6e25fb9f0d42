/*
 * Holds the season list that Gson fills from the seasons JSON response.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SeasonsList {

    @Expose
    List<Season> seasons;

    public List<Season> getSeasons() {
        return seasons;
    }

}
