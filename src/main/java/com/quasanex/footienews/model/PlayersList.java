/*
 * Gson wrapper for the players array, one Player per entry.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PlayersList {

    @Expose
    List<Player> players;

}
