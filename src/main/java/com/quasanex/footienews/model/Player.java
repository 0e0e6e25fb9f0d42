/*
 * Gson model of a player, keeping only the name and position fields.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

public class Player {

    @Expose
    String name, position;

}
