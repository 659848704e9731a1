package com.dorrania.punjabispelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import getupdate.GetUpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
    /**
     * Nothing listens on port 1 of the local host, so any connection here fails.
     */
    private static final String UNREACHABLE = "http://127.0.0.1:1/go/punjabispelling.asmx";
    private HttpServer server;
    private SharedPreferences sharedPreferences;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        server = GetUpdateService.start(0);
        System.setProperty("punjabispelling.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/go/punjabispelling.asmx");
        // SpellingTools keeps the first context it is given: give it this test's application.
        Field context = SpellingTools.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
        SpellingTools.setContext(RuntimeEnvironment.getApplication());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the figures are stored before callWS reads them.
        sharedPreferences.edit().putInt("intNumberOfQuizes", 4).putInt("intAverageScore", 70).commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("punjabispelling.url");
    }

    private int callWS(int intCountofQuiz) {
        new SpellingTools().callWS(intCountofQuiz, 70, "id");
        // Runs what the task posted to the main looper, which is where the stored figures are
        // updated.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns 0 once both figures are reset and 74 (4 + 70) when they are kept; -1 only
        // appears when a key is missing.
        return sharedPreferences.getInt("intNumberOfQuizes", -1) + sharedPreferences.getInt("intAverageScore", -1);
    }

    @Test
    public void uploadResetsStoredFigures() {
        assertEquals(0, callWS(4));
    }

    @Test
    public void failedUploadKeepsStoredFigures() {
        System.setProperty("punjabispelling.url", UNREACHABLE);
        assertEquals(74, callWS(4));
    }

    @Test
    public void noQuizSendsNothing() {
        SpellingTools spellingTools = new SpellingTools();
        spellingTools.callWS(0, 70, "id");
        // With a quiz count of 0, no request is made and displayText stays null.
        assertNull(spellingTools.displayText);
    }

    @Test
    public void refusedOrUnreachableServiceGivesError() {
        assertEquals("Error", WebService.invokeGetUpdateWS(4, 70, 12345, "id"));
        System.setProperty("punjabispelling.url", UNREACHABLE);
        assertEquals("Error", WebService.invokeGetUpdateWS(4, 70, 98765, "id"));
    }
}
