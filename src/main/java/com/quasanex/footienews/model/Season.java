/*
 * Gson model of a season; its id is read through getID.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

public class Season {

    @Expose
    int id;

    @Expose
    String name;

    public int getID() {
        return id;
    }

}
