/*
 * Calls library code bundled with the app through its public entry points: Firebase's component
 * runtime for the user agent and heartbeat, the Kotlin version detector, the app's Volley-based
 * JsonRequest parse and deliver path, Pollfish user properties, a Dexter listener and a debug
 * flag. Firebase pieces are resolved from a ComponentRuntime built by runtime. runtime always adds
 * the application Context as a component, which LibraryVersionComponent.fromContext needs to read
 * its version.
 */
package com.renrivo.skweb;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.KotlinDetector;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.pollfish.constants.UserProperties;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.debug.DebugConfig;
import app.home.main.json.JsonRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The library pieces that ship with the app, used through their public calls. */
public class LibraryPiecesTest extends AppTest {

    /** The components' runtime, with the application context as a component. */
    private static ComponentRuntime runtime(Component<?>... components) {
        // Copies the varargs into a mutable list; the list from Arrays.asList alone is fixed-size
        // and would reject the add below.
        List<Component<?>> all = new ArrayList<>(Arrays.asList(components));
        // The Context component's factory returns app() whenever it is asked.
        all.add(Component.builder(Context.class).factory(container -> app()).build());
        return new ComponentRuntime(all);
    }

    @Test
    public void userAgentOfLibraryVersions() {
        // The same library version twice is one value (AutoValue_LibraryVersion); a version may come from the context.
        UserAgentPublisher publisher = runtime(LibraryVersionComponent.create("fire-core", "20.1.0"), LibraryVersionComponent.create("fire-core", "20.1.0"),
                LibraryVersionComponent.fromContext("fire-app", Context::getPackageName), DefaultUserAgentPublisher.component()).get(UserAgentPublisher.class);
        // The user agent joins its name/version entries with spaces, so the test splits and sorts
        // them to stay independent of their order.
        List<String> parts = Arrays.asList(publisher.getUserAgent().split(" "));
        Collections.sort(parts);
        // The two identical fire-core entries give one part, and the fromContext entry takes its
        // version from the package name.
        assertEquals(Arrays.asList("fire-app/com.renrivo.skweb", "fire-core/20.1.0"), parts);
    }

    @Test
    public void heartbeatDue() {
        HeartBeatInfo heartBeat = runtime(DefaultHeartBeatInfo.component()).get(HeartBeatInfo.class);
        // The first fire-iid call reports COMBINED. An immediate second call reports NONE because
        // both beats were just recorded. fire-auth then gets only SDK because the global beat is
        // already spent.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartBeat.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartBeat.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartBeat.getHeartBeatCode("fire-auth"));
    }

    @Test
    public void kotlinVersion() {
        // Only the major.minor.patch shape is checked, not a particular version.
        assertTrue(KotlinDetector.detectVersion().matches("\\d+\\.\\d+\\.\\d+"));
    }

    /** Does a request queue's part: parses a response with the request's own method and delivers a result through it. */
    private static final class Queued extends JsonRequest {
        /**
         * Nothing is sent to the .invalid host because the test calls the parse and deliver
         * methods directly. Successes are appended to delivered, and errors are ignored.
         */
        Queued(List<JSONObject> delivered) {
            super(Request.Method.POST, "https://example.invalid", Collections.emptyMap(), delivered::add, error -> { });
        }

        /** The error the parse gave, or null when the result was delivered. */
        VolleyError deliver(NetworkResponse response) {
            // parseNetworkResponse is the request's own method, so the charset and JSON handling
            // under test are JsonRequest's.
            Response<JSONObject> parsed = parseNetworkResponse(response);
            // Only a successful parse reaches the listener, which is what keeps delivered at one
            // entry across the three responses.
            if (parsed.error == null) deliverResponse(parsed.result);
            return parsed.error;
        }
    }

    @Test
    public void jsonRequestParse() throws Exception {
        List<JSONObject> delivered = new ArrayList<>();
        Queued request = new Queued(delivered);
        // The body holds a non-ASCII é encoded as UTF-8 and the header names utf-8, so decoding
        // with that charset must give back the same string.
        assertNull(request.deliver(new NetworkResponse("{\"name\":\"caf\u00e9\"}".getBytes(StandardCharsets.UTF_8),
                Map.of("Content-Type", "application/json; charset=utf-8"))));
        // A body that is not JSON is reported as a ParseError.
        assertTrue(request.deliver(new NetworkResponse("<html>".getBytes(StandardCharsets.UTF_8), Collections.emptyMap())) instanceof ParseError);
        // An unknown charset name in Content-Type is also reported as a ParseError rather than as
        // a result.
        assertTrue(request.deliver(new NetworkResponse("{}".getBytes(StandardCharsets.UTF_8), Map.of("Content-Type", "text/json; charset=none"))) instanceof ParseError);
        // Of the three responses, only the first was delivered.
        assertEquals(1, delivered.size());
        assertEquals("caf\u00e9", delivered.get(0).getString("name"));
    }

    @Test
    public void surveyUserProperties() {
        // Set as Home's survey sets them.
        UserProperties utg = new UserProperties();
        // assertEquals below compares a Map.of with utg, and that can only pass if UserProperties
        // is itself a Map keyed by these property names.
        utg.setGender("2"); utg.setYearOfBirth("1995"); utg.setMaritalStatus("0"); utg.setParentalStatus("0"); utg.setEducation("4");
        utg.setEmployment("0"); utg.setCareer("26"); utg.setRace("3"); utg.setIncome("2");
        assertEquals(Map.of("career", "26", "education", "4", "employment", "0", "gender", "2", "income", "2",
                "marital_status", "0", "parental", "0", "race", "3", "year_of_birth", "1995"), utg);
    }

    @Test
    public void dexterEmptyListenerAndGrantedResponse() {
        // A one-element array lets the lambda increment a counter, since captured locals must be
        // effectively final.
        int[] continued = {0};
        // Even with an empty permission list, the base listener continues the permission token
        // exactly once.
        new BaseMultiplePermissionsListener().onPermissionRationaleShouldBeShown(Collections.emptyList(), () -> continued[0]++);
        assertEquals(1, continued[0]);
    }

    @Test
    public void debugConfig() {
        // begin$ is read directly as a static boolean and must be true.
        assertTrue(DebugConfig.begin$);
    }
}
