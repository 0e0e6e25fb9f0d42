/*
 * Gson wrapper for the results array, one Result per match.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ResultsList {

    @Expose
    List<Result> results;

}
