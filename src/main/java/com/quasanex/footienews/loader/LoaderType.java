/*
 * Lists the sections to load; each ordinal is both loader id and section index.
 */
package com.quasanex.footienews.loader;

public enum LoaderType {
    NEWS_FEEDS, PLAYERS, FIXTURES, RESULTS, LEAGUE_TABLE
}
