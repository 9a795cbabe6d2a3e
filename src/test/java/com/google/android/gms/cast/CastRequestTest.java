/*
 * Checks that four request types, each built on one controller that wraps a recording handler,
 * hand the values given to their constructors to the matching handler method once q is called,
 * with the request's own z() value as the callback argument.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CastRequestTest {

    @Test
    public void requestsHandTheirStoredDataToTheHandler() throws Exception {
        // Handler calls land here in call order, each as the method name, the callback and the
        // payload, so index i holds the i-th call.
        List<List<Object>> sent = new ArrayList<>();
        k_2 controller = new k_2(new x4.m_2() {
            @Override
            public void k(x4.o_2 callback, long[] trackIds) {
                sent.add(Arrays.asList("k", callback, trackIds));
            }

            @Override
            public void F(x4.o_2 callback, e_2 loadRequest) {
                sent.add(Arrays.asList("F", callback, loadRequest));
            }

            @Override
            public void G(x4.o_2 callback, JSONObject data) {
                sent.add(Arrays.asList("G", callback, data));
            }

            @Override
            public void l(x4.o_2 callback, JSONObject data) {
                sent.add(Arrays.asList("l", callback, data));
            }
        });
        MediaInfo media = new MediaInfo("movie");
        long[] trackIds = {4L, 5L};
        JSONObject data = new JSONObject().put("k", 1);

        h0_2 load = new x_2(controller, null, media, true, 1500L, trackIds, data);
        load.q(new x4.b0_2());
        e_2 request = (e_2) sent.get(0).get(2);
        // Only the name and the callback are compared here; the third item is a request object
        // built from the stored values, checked field by field below.
        assertEquals(Arrays.asList("F", load.z()), sent.get(0).subList(0, 2));
        assertSame(media, request.mediaInfo);
        assertTrue(request.autoplay);
        assertEquals(1500L, request.startPosition);
        assertSame(trackIds, request.trackIds);
        assertSame(data, request.customData);

        h0_2 tracks = new v_2(controller, null, trackIds);
        h0_2 g = new y_2(controller, null, data);
        h0_2 l = new z_2(controller, null, data);
        // These run in list order, so their calls fill indices 1 to 3 of sent.
        for (h0_2 r : Arrays.asList(tracks, g, l)) {
            r.q(new x4.b0_2());
        }
        assertEquals(Arrays.asList("k", tracks.z(), trackIds), sent.get(1));
        assertEquals(Arrays.asList("G", g.z(), data), sent.get(2));
        assertEquals(Arrays.asList("l", l.z(), data), sent.get(3));
    }
}
