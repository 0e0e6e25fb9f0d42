/*
 * Builds one Retrofit REST service over the backend's JSON endpoints and caches it in a static
 * field, so every caller shares the same instance. The interface pairs callback-based methods,
 * which return at once and deliver their model through the Callback, with blocking methods that
 * return the parsed model directly and so must run off the main thread.
 */
package com.quasanex.footienews.lib;

import com.quasanex.footienews.model.FixturesList;
import com.quasanex.footienews.model.LeagueStandings;
import com.quasanex.footienews.model.NewsFeedList;
import com.quasanex.footienews.model.PlayersList;
import com.quasanex.footienews.model.ResultsList;
import com.quasanex.footienews.model.SeasonsList;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public class ApiClient {
    public final static String defaultBaseURL = "http://backend.sportsfeed.example/api";
    private static QuasaNexApiInterface sQuasaNexService;
    private static final String TAG = ApiClient.class.getName();

    public static QuasaNexApiInterface QuasaNexApiClient() {
        return QuasaNexApiClient(defaultBaseURL);
    }

    /**
     * The base URL only matters on the first call; once the service is cached, later calls return
     * it whatever the argument, so a different URL passed afterwards is ignored.
     */
    public static QuasaNexApiInterface QuasaNexApiClient(String baseUrl) {
        if (sQuasaNexService == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setConverter(new GsonConverter(JsonManager.Create()))
                    .setEndpoint(baseUrl).build();
            sQuasaNexService = restAdapter.create(QuasaNexApiInterface.class);
        }
        return sQuasaNexService;
    }

    public interface QuasaNexApiInterface {

        @GET("/posts.json")
        void getNewsFeeds(@Query("page") int pageNumber, Callback<NewsFeedList> newsFeedListCallback);

        @GET("/fixtures.json")
        void getFixtures(Callback<FixturesList> fixturesListCallback);

        @GET("/results.json")
        void getResults(Callback<ResultsList> resultsListCallback);

        /**
         * The league id is fixed at 1 in the path, so only that league's table is fetched.
         */
        @GET("/leagues/1.json")
        void getLeagueTables(Callback<LeagueStandings> leagueStandingsCallback);

        @GET("/posts.json")
        NewsFeedList syncGetNewsFeeds(@Query("page") int pageNumber);

        /**
         * The season id fills the path segment, so "3" requests /seasons/3/players.json.
         */
        @GET("/seasons/{season_id}/players.json")
        PlayersList syncGetPlayers(@Path("season_id") String seasonID);

        @GET("/seasons.json")
        SeasonsList syncGetSeasons();

        @GET("/fixtures.json")
        FixturesList syncGetFixtures();

        @GET("/results.json")
        ResultsList syncGetResults();

        @GET("/leagues/1.json")
        LeagueStandings syncGetLeagueTables();

    }
}
