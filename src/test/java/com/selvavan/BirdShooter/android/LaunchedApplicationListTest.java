/*
 * Runs the app list activity under Robolectric against its SQLite database and a local HTTP
 * server. Stored apps are listed except the one with id 2, and an empty database is filled from
 * the server. Tapping an app opens its store page, and a missing or malformed server reply leaves
 * no adapter. AsyncTasks run on one background thread; openList drains that thread and then idles
 * the main looper, so onPostExecute has run before any assertion.
 */
package com.selvavan.BirdShooter.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvavan.BirdShooter.helper.StudyAppSqliteDatabase;
import com.selvavan.BirdShooter.services.ApplicationInformation;
import com.selvavan.birdshoot.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import appsserver.AppsServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchedApplicationListTest {
	/**
	 * The data folder lies under the basedir property, or under the working directory when it is
	 * unset.
	 */
	static final Path APPS = Paths.get(System.getProperty("basedir", "."), "stubs", "apps");

	/**
	 * Each test instance gets its own executor, because openList shuts it down.
	 */
	ExecutorService background = Executors.newSingleThreadExecutor();
	HttpServer server;

	@Before
	public void runBackgroundTasksOnOwnThread() {
		// doInBackground now runs on this thread instead of the main looper.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopServer() {
		// Only some tests start a server, so there may be none to stop.
		if (server != null)
			server.stop(0);
	}

	/** Starts the activity as Android does and waits for its background fetch, if any. */
	ListView openList() throws InterruptedException {
		// setup() takes the activity through create and resume, which starts its background fetch.
		LaunchedApplicationList activity = Robolectric.buildActivity(LaunchedApplicationList.class).setup().get();
		// Shutting down and waiting lets the fetch finish; idling the main looper then runs the
		// onPostExecute that the task posted there.
		background.shutdown();
		background.awaitTermination(20, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getLaunchedAppListView();
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.appName)).getText().toString());
		return names;
	}

	static void storeApp(int id, String name) {
		SQLiteDatabase db = new StudyAppSqliteDatabase(RuntimeEnvironment.getApplication()).getDatabase();
		// Writes a row straight into the LaunchedApplication table with small placeholder logo
		// bytes and a store url ending in the id.
		db.execSQL("INSERT INTO LaunchedApplication (id,name,logopath,logoimage,url,ispublished,desc) VALUES(?,?,?,?,?,?,?)",
				new Object[] {id, name, "logo.png", new byte[] {1, 2}, "https://store.example/apps/" + id, 1, name + " app"});
	}

	@Test
	public void listShowsStoredAppsButTheOneWithIdTwo() throws Exception {
		storeApp(1, "Study App");
		storeApp(2, "BirdShooter");
		storeApp(3, "Quiz Time");
		// Of the three stored rows, the one with id 2 is left out of the list.
		assertEquals(List.of("Study App", "Quiz Time"), names(openList()));
	}

	@Test
	public void emptyDatabaseIsFilledFromTheAppsServer() throws Exception {
		// The database is empty, so opening the list fetches from this server.
		server = AppsServer.start(APPS.resolve("apps.txt"));
		// The list shows all three apps from the server, but only two rows end up in the database.
		assertEquals(List.of("Study App", "BirdShooter", "Quiz Time"), names(openList()));

		List<ApplicationInformation> stored = new StudyAppSqliteDatabase(RuntimeEnvironment.getApplication()).getAllApplications();
		assertEquals(2, stored.size());
		assertEquals("https://store.example/apps/quiztime", stored.get(1).getGoogle_play_url());
		// The second stored row holds the bytes of the logo file served for it, so the logo is
		// downloaded and stored as bytes.
		assertArrayEquals(Files.readAllBytes(APPS.resolve("quiz.png")), stored.get(1).getLogo_path_image());
	}

	@Test
	public void tappingAnAppOpensItsStoreUrl() throws Exception {
		storeApp(3, "Quiz Time");
		ListView list = openList();
		// Clicking an app's name starts an activity, which Robolectric records instead of
		// launching.
		list.getAdapter().getView(0, null, list).findViewById(R.id.appName).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The VIEW intent carries the stored url, the one ending in 3.
		assertEquals("https://store.example/apps/3", intent.getDataString());
	}

	@Test
	public void serverDownOrBadReplyLeavesTheListEmpty() throws Exception {
		// With nothing listening, the fetch gives no list, so onPostExecute never sets an adapter.
		assertNull(openList().getAdapter());

		// openList shut the previous executor, so the second activity needs a new one.
		background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Same address and port as the apps server, but it answers every path with an HTML page
		// instead of the JSON list.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			byte[] body = "<html>busy</html>".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// An HTML reply yields no list either, so the adapter stays unset.
		assertNull(openList().getAdapter());
	}
}
