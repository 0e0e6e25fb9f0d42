/*
 * Robolectric tests that run MainActivity, ApiClientLoader and an ApiClient callback against a
 * Python stub backend on port 8765, which serves target/data.json. Each test first rewrites that
 * file from DATA, then polls until all five sections, or the callback, hold text. The backend
 * process lives in a static field. The first @Before starts it, and it is killed after the class
 * or when a test calls stopBackend, after which the next @Before starts another.
 */
package com.quasanex.footienews;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasanex.footienews.lib.*;
import com.quasanex.footienews.loader.*;
import com.quasanex.footienews.model.LeagueStandings;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.Callable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import retrofit.*;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class FootieNewsTest {

	/**
	 * The tests expect page one to show three of the four posts. They expect players to keep only
	 * Y, whose season_id 7 is the first listed season.
	 */
	private static final String DATA = "{'posts':[{'title':1},{'title':2},{'title':3},{'title':4}],"
			+ "'fixtures':[{'home':'A'}],'results':[{'home_goals':2}],'standings':[{'points':7}],"
			+ "'seasons':[{'id':7},{'id':6}],'players':[{'season_id':6,'name':'X'},{'season_id':7,'name':'Y'}]}";
	private static Process backend;

	@Before
	public void startBackend() throws Exception {
		serve(DATA);
		if (backend == null) {
			backend = new ProcessBuilder("python3", "stubs/backend.py", "8765", "target/data.json")
					.redirectError(ProcessBuilder.Redirect.INHERIT).start();
			backend.getInputStream().read(); // it prints a line once it listens
			// Runs only when a new backend has just started, after the blocking read above
			// returns.
			ApiClient.QuasaNexApiClient("http://127.0.0.1:8765/api");
		}
	}

	@AfterClass
	public static void stopBackend() throws Exception {
		if (backend != null) {
			backend.destroyForcibly().waitFor();
		}
		backend = null;
	}

	private static void serve(String data) throws Exception {
		// Every single quote is replaced, so served values cannot contain apostrophes.
		Files.write(Paths.get("target/data.json"), data.replace('\'', '"').getBytes());
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// At most 200 rounds of 50 ms, about ten seconds. Idling the main looper each round lets
		// posted loader callbacks run.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	private static String[] launch(Intent intent) throws Exception {
		ViewGroup content = Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(android.R.id.content);
		// The content view holds the ScrollView, whose only child is the sections layout built in
		// onCreate.
		ViewGroup sections = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		String[] texts = new String[5];
		await(() -> {
			for (int i = 0; i < 5; i++) {
				texts[i] = ((TextView) sections.getChildAt(i)).getText().toString().replace('"', '\'');
			}
			// An empty text means that section's loader has not delivered yet.
			return !Arrays.asList(texts).contains("");
		});
		return texts;
	}

	private static FootieNewsApp app() {
		return (FootieNewsApp) RuntimeEnvironment.getApplication();
	}

	@Test
	public void mainActivityShowsWhatWasServedForEachSection() throws Exception {
		// Numeric titles come back as strings because title is a String. Missing ints show as 0,
		// while missing strings are left out because Gson omits nulls by default.
		assertArrayEquals(new String[] {"NEWS_FEEDS\n{'posts':[{'title':'1'},{'title':'2'},{'title':'3'}]}",
				"PLAYERS\n{'players':[{'name':'Y'}]}", "FIXTURES\n{'fixtures':[{'home':'A'}]}",
				"RESULTS\n{'results':[{'home_goals':2,'away_goals':0}]}",
				"LEAGUE_TABLE\n{'standings':[{'played':0,'points':7}]}"}, launch(null));
		assertNotNull(app().prettyTime);
		Intent page2 = new Intent().putExtra("LoaderBundleArgs.pageNumberArg", 2);
		// Page two is expected to hold only the fourth post.
		assertEquals("NEWS_FEEDS\n{'posts':[{'title':'4'}]}", launch(page2)[0]);
	}

	@Test
	public void callbackAnswersOnTheMainLooper() throws Exception {
		String[] answer = new String[1];
		ApiClient.QuasaNexApiClient().getLeagueTables(new Callback<LeagueStandings>() {
			public void success(LeagueStandings standings, Response response) {
				// The failure callback is empty, so a failed call shows only as the await below
				// timing out.
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				answer[0] = JsonManager.Create().toJson(standings);
			}

			public void failure(RetrofitError error) {
			}
		});
		await(() -> answer[0] != null);
		assertEquals("{\"standings\":[{\"played\":0,\"points\":7}]}", answer[0]);
	}

	@Test
	public void failedLoadsShowNullAndStampNoTime() throws Exception {
		for (String seasons : new String[] {"[]", "null"}) {
			// Both an empty and a null seasons list are expected to make the players section show
			// null.
			serve(DATA.replace("[{'id':7},{'id':6}]", seasons));
			assertEquals("PLAYERS\nnull", launch(null)[1]);
		}
		// Cleared so the final check shows that no failed load set it again.
		app().prettyTime = null;
		stopBackend();
		for (String text : launch(null)) {
			assertTrue(text.endsWith("\nnull"));
		}
		assertNull(app().prettyTime);
	}

	@Test
	public void loaderDeliversOnlyWhileStartedAndLoadsAgainAfterReset() throws Exception {
		ApiClientLoader loader = new ApiClientLoader(app(), LoaderType.FIXTURES);
		List<Object> delivered = new ArrayList<>();
		loader.registerListener(0, (l, result) -> delivered.add(result));
		loader.startLoading();
		await(() -> delivered.size() == 1);
		loader.stopLoading();
		// While the loader is stopped this result is held back, and the next startLoading hands it
		// over.
		loader.deliverResult("cached");
		assertEquals(1, delivered.size());
		loader.startLoading();
		assertEquals("cached", delivered.get(1));
		assertFalse(loader.cancelLoad());
		loader.reset();
		// After reset the late result is dropped, so the third delivery comes from a fresh fetch.
		loader.deliverResult("late");
		loader.startLoading();
		await(() -> delivered.size() == 3);
		assertEquals("{\"fixtures\":[{\"home\":\"A\"}]}", JsonManager.Create().toJson(delivered.get(2)));
	}

}
