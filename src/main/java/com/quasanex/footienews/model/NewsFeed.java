/*
 * Gson model of one news post with its title and body.
 */
package com.quasanex.footienews.model;

import com.google.gson.annotations.Expose;

public class NewsFeed {

    @Expose
    String title, body;

}
