package com.quasanex.footienews.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.quasanex.footienews.FootieNewsApp;
import com.quasanex.footienews.lib.ApiClient;
import com.quasanex.footienews.model.Season;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit.RetrofitError;

/**
 * This class is a wrapper for
 * {@link com.quasanex.footienews.lib.ApiClient} that allows
 * integration of the result with Android's loader system.
 */
public class ApiClientLoader extends AsyncTaskLoader<Object> {

	// Used to get results from the loader
	private Object mData;
	private final LoaderType type;
	private Bundle bundle;

	/**
	 * LoaderType defines the contex which an ApiClientLoader should return API
	 * data.
	 */
	public ApiClientLoader(Context ctx, LoaderType loaderType) {
		super(ctx);
		this.type = loaderType;
	}

	public ApiClientLoader(Context ctx, LoaderType loaderType, Bundle bundle) {

		this(ctx, loaderType);
		this.bundle = bundle;

	}

	@Override
	public Object loadInBackground() {

		return resolveQuery(type);

	}

	/**
	 * Results arriving after a reset are dropped. Others are cached so onStartLoading can
	 * redeliver them, but are passed on only while started.
	 */
	@Override
	public void deliverResult(Object data) {
		if (isReset()) {

			return;

		}
		mData = data;
		if (isStarted()) {

			super.deliverResult(data);

		}
	}

	@Override
	protected void onStartLoading() {
		// A cached result is delivered first. A new load runs only if the content changed or
		// nothing is cached.
		if (mData != null) {
			deliverResult(mData);
		}
		if (takeContentChanged() || mData == null) {

			forceLoad();

		}
	}

	@Override
	protected void onStopLoading() {
		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}

	@Override
	protected void onReset() {
		// Handle Loader specific clean up
		onStopLoading();
		// Clearing the cache makes the next start fetch again.
		if (mData != null) {

			mData = null;

		}
	}

	@Override
	public void onCanceled(Object data) {
		super.onCanceled(data);
	}

	// Performs API calls using ApiClient and returns object of the
	// requested type

	private Object resolveQuery(LoaderType type) {
		Object data = null;
		try {
			switch (type) {

			case NEWS_FEEDS:

				int pageNumber = 1;

				if (bundle != null) {

					pageNumber = bundle.getInt("LoaderBundleArgs.pageNumberArg", pageNumber);
					Log.e("ApiClientLoader", "=====" + pageNumber);

				}

				data = ApiClient.QuasaNexApiClient().syncGetNewsFeeds(pageNumber);

				break;

			// This makes two blocking requests: seasons first, then players for the first season.
			// An empty or missing season list throws IndexOutOfBoundsException or
			// NullPointerException, which is caught below as a failed load.
			case PLAYERS:

                // Players are loaded for the first season returned by the API
                Season latestSeason = ApiClient.QuasaNexApiClient().syncGetSeasons().getSeasons().get(0);

                data = ApiClient.QuasaNexApiClient().syncGetPlayers(String.valueOf(latestSeason.getID()));

				break;

			case FIXTURES:

				data = ApiClient.QuasaNexApiClient().syncGetFixtures();

				break;

			case RESULTS:

				data = ApiClient.QuasaNexApiClient().syncGetResults();

				break;

            case LEAGUE_TABLE:

                data = ApiClient.QuasaNexApiClient().syncGetLeagueTables();

                Log.e("League", "data "+data);

                break;

            default:

                data = null;

                break;
			}

                // Reached only when nothing was caught below, so the time is stamped after
                // successful loads. The application must be a FootieNewsApp.
                ((FootieNewsApp) getContext().getApplicationContext()).prettyTime = new PrettyTime(new Date());


		} catch (RetrofitError | IndexOutOfBoundsException | NullPointerException e) {
			e.printStackTrace();
		}

		// This is null after a failed load or an unmatched type.
		return data;

	}

}
