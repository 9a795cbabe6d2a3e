/*
 * Builds safe parcels by hand, runs them through Parcelable creators under Robolectric, and checks
 * each field that is read against its tag. read builds every parcel the same way, with an unknown
 * tag 99 ahead of the real fields, so every creator is also checked for skipping tags it does not
 * know. Objects read back early are later written as nested fields, so nested reads are compared
 * with values already checked. Further tests cover defaults for absent tags, a JoinOptions round
 * trip, and the two-way lookups of CodeMap.
 */
package app.parcel;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.f_2;
import com.google.android.gms.cast.g_2;
import com.google.android.gms.cast.h_2;
import com.google.android.gms.cast.r_2;
import com.google.android.gms.cast.s_2;
import com.google.android.gms.cast.t_2;
import com.google.android.gms.cast.u0_2;
import com.google.android.gms.cast.u_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {

    /** Writes a safe parcel with an unknown tag 99 first, then the given fields, and reads it back through the creator. */
    private static Object read(Parcelable.Creator<?> creator, Consumer<Parcel> fields) {
        Parcel p = Parcel.obtain();
        // beginObjectHeader returns the start offset, and finishObjectHeader needs it to write the
        // object's total size. Without that size the reader cannot tell where the object ends.
        int start = beginObjectHeader(p);
        // Tag 99 comes first, so a creator that does not skip an unknown field reads the wrong
        // values for every real field after it.
        writeString(p, 99, "unknown", false);
        fields.accept(p);
        finishObjectHeader(p, start);
        // Writing leaves the position at the end, so it is reset to 0 for the creator to read from
        // the header.
        p.setDataPosition(0);
        try {
            return creator.createFromParcel(p);
        } finally {
            // Recycling in finally returns the parcel to the pool even when createFromParcel
            // throws.
            p.recycle();
        }
    }

    @Test
    public void creatorsReadEveryTaggedFieldAndSkipUnknownTags() {
        f_2 f = (f_2) read(new r_2(), p -> {
            writeInt(p, 2, 3);
            writeString(p, 3, "s3", false);
            // A false writeNull argument omits null values. The lists here are non-empty, so each
            // one is written with its tag.
            writeTypedList(p, 4, Collections.singletonList(new w4.f_2("w")), false);
            writeTypedList(p, 5, Collections.singletonList(new b5.a_2("b")), false);
            writeDouble(p, 6, 1.5);
        });
        assertEquals(3, f.intField2);
        assertEquals("s3", f.stringField3);
        assertEquals("w", f.listField4.get(0).value);
        assertEquals("b", f.listField5.get(0).value);
        assertEquals(1.5, f.doubleField6, 0);

        h_2 h = (h_2) read(new t_2(), p -> {
            // A nested Parcelable is read back through its own creator, checked here by its
            // contentId.
            writeParcelable(p, 2, new MediaInfo("movie"), 0, false);
            writeInt(p, 3, 3);
            writeBoolean(p, 4, true);
            writeDouble(p, 5, 5.5);
            writeDouble(p, 6, 6.5);
            writeDouble(p, 7, 7.5);
            // The long array is compared element by element, so both its order and its length are
            // checked.
            writeLongArray(p, 8, new long[] {8L, 9L}, false);
            writeString(p, 9, "s9", false);
        });
        assertEquals("movie", h.mediaInfo.contentId);
        assertEquals(3, h.intField3);
        assertTrue(h.booleanField4);
        assertEquals(5.5, h.doubleField5, 0);
        assertEquals(6.5, h.doubleField6, 0);
        assertEquals(7.5, h.doubleField7, 0);
        assertArrayEquals(new long[] {8L, 9L}, h.longArrayField8);
        assertEquals("s9", h.stringField9);

        g_2 g = (g_2) read(new s_2(), p -> {
            writeString(p, 2, "s2", false);
            writeString(p, 3, "s3", false);
            writeInt(p, 4, 4);
            writeString(p, 5, "s5", false);
            // The object f was already checked above, so reading it back at tag 6 checks only the
            // nesting. listField4 must again hold "w".
            writeParcelable(p, 6, f, 0, false);
            writeInt(p, 7, 7);
            // The object h holds its own nested MediaInfo, so tag 8 checks a parcelable two levels
            // deep.
            writeTypedList(p, 8, Collections.singletonList(h), false);
            writeInt(p, 9, 9);
            writeLong(p, 10, 10L);
        });
        assertEquals(Arrays.asList("s2", "s3", 4, "s5", 7, 9, 10L),
                Arrays.asList(g.stringField2, g.stringField3, g.intField4, g.stringField5, g.intField7, g.intField9, g.longField10));
        assertEquals("w", g.parcelableField6.listField4.get(0).value);
        assertEquals("s9", g.listField8.get(0).stringField9);
        assertEquals("movie", g.listField8.get(0).mediaInfo.contentId);

        MediaTrack track = (MediaTrack) read(new u_2(), p -> {
            writeLong(p, 2, 2L);
            writeInt(p, 3, 3);
            // Tags 4 to 7 each get the string "s" plus their tag, so a field read from a
            // neighbouring tag shows up in the assertion.
            for (int tag = 4; tag <= 7; tag++) {
                writeString(p, tag, "s" + tag, false);
            }
            writeInt(p, 8, 8);
            writeStringList(p, 9, Arrays.asList("a", "b"), false);
            // The tag 10 string is JSON, and the creator turns it into customData. optInt("k")
            // returning 10 shows that it was parsed.
            writeString(p, 10, "{\"k\":10}", false);
        });
        assertEquals(Arrays.asList(2L, 3, "s4", "s5", "s6", "s7", 8, Arrays.asList("a", "b"), 10),
                Arrays.asList(track.longField2, track.intField3, track.stringField4, track.stringField5, track.stringField6,
                        track.stringField7, track.intField8, track.stringListField9, track.customData.optInt("k")));

        CastDevice device = (CastDevice) read(new u0_2(), p -> {
            // String tags get "s" plus their tag, and the int tags below get the tag itself as
            // their value. A field read from the wrong tag then shows the tag it came from.
            for (int tag : new int[] {2, 3, 4, 5, 6, 11, 12, 14, 16}) {
                writeString(p, tag, "s" + tag, false);
            }
            for (int tag : new int[] {7, 9, 10, 13}) {
                writeInt(p, tag, tag);
            }
            writeTypedList(p, 8, Collections.singletonList(new b5.a_2("b")), false);
            // A one-byte array at tag 15 and a boolean at tag 17 finish the tags. Tag 1 is left
            // unused.
            writeByteArray(p, 15, new byte[] {15}, false);
            writeBoolean(p, 17, true);
        });
        assertEquals(Arrays.asList("s2", "s3", "s4", "s5", "s6", 7, 9, 10, "s11", "s12", 13, "s14", "s16", true),
                Arrays.asList(device.stringField2, device.stringField3, device.stringField4, device.stringField5, device.stringField6,
                        device.intField7, device.intField9, device.intField10, device.stringField11, device.stringField12,
                        device.intField13, device.stringField14, device.stringField16, device.booleanField17));
        assertEquals("b", device.listField8.get(0).value);
        assertArrayEquals(new byte[] {15}, device.byteArrayField15);

        LaunchOptions launch = (LaunchOptions) read(new LaunchOptionsCreator(), p -> {
            writeBoolean(p, 2, true);
            writeString(p, 3, "s3", false);
            writeBoolean(p, 4, false);
            // SessionInfo is nested, and only its id is checked after the read.
            writeParcelable(p, 5, new SessionInfo("session"), 0, false);
        });
        assertEquals(Arrays.asList(true, "s3", false, "session"),
                Arrays.asList(launch.firstFlag, launch.str, launch.secondFlag, launch.sessionInfo.id));

        // A Bundle travels whole at tag 3, and one key inside it is checked after the read.
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        ListBundle list = (ListBundle) read(new ListBundleCreator(), p -> {
            writeTypedList(p, 2, Collections.singletonList(new b5.a_2("b")), false);
            writeBundle(p, 3, extras, false);
            writeInt(p, 4, 4);
        });
        assertEquals("b", list.list.get(0).value);
        assertEquals("value", list.bundle.getString("key"));
        assertEquals(4, list.intValue);

        MediaError error = (MediaError) read(new MediaErrorCreator(), p -> {
            writeString(p, 2, "s2", false);
            writeLong(p, 3, 3L);
            // writeIntegerObject writes a boxed Integer. The empty case in
            // absentTagsKeepTheirDefaults shows that this field stays null when the tag is absent.
            writeIntegerObject(p, 4, 4, false);
            writeString(p, 5, "s5", false);
            writeString(p, 6, "{\"k\":6}", false);
        });
        assertEquals(Arrays.asList("s2", 3L, 4, "s5", 6),
                Arrays.asList(error.firstString, error.longValue, error.integerValue, error.secondString, error.customData.optInt("k")));

        // The three booleans get true, false and true in turn, so swapping any two of the flags
        // fails the check.
        StreamInfo stream = (StreamInfo) read(new StreamInfoCreator(), p -> {
            writeLong(p, 2, 2L);
            writeString(p, 3, "s3", false);
            writeLong(p, 4, 4L);
            writeBoolean(p, 5, true);
            writeStringArray(p, 6, new String[] {"a", "b"}, false);
            writeBoolean(p, 7, false);
            writeBoolean(p, 8, true);
        });
        assertEquals(Arrays.asList(2L, "s3", 4L, true, false, true),
                Arrays.asList(stream.firstLong, stream.text, stream.secondLong, stream.firstFlag, stream.secondFlag, stream.thirdFlag));
        assertArrayEquals(new String[] {"a", "b"}, stream.strings);
    }

    @Test
    public void absentTagsKeepTheirDefaults() {
        // An empty field list leaves only the header and tag 99, so every field keeps the value it
        // starts with.
        CastDevice device = (CastDevice) read(new u0_2(), p -> {});
        // intField10 starts at -1 rather than 0. stringField2 starts at null.
        assertEquals(-1, device.intField10);
        assertNull(device.stringField2);
        // Both the boxed integer and the parsed JSON stay null when their tags are absent.
        MediaError error = (MediaError) read(new MediaErrorCreator(), p -> {});
        assertNull(error.integerValue);
        assertNull(error.customData);
    }

    @Test
    public void joinOptionsRoundTripsThroughItsCreatorAndPrintsItsType() {
        Parcel p = Parcel.obtain();
        // Unlike the parcels built above, this one is written by JoinOptions itself, so both
        // writing and reading are checked.
        new JoinOptions(2).writeToParcel(p, 0);
        p.setDataPosition(0);
        JoinOptions back = JoinOptions.CREATOR.createFromParcel(p);
        p.recycle();
        // Equality and hashCode have to match after the round trip, so both methods depend on the
        // connection type.
        assertEquals(new JoinOptions(2), back);
        assertEquals(new JoinOptions(2).hashCode(), back.hashCode());
        // The text form names the type, not the number: 2 prints INVISIBLE, 1 prints UNKNOWN, and
        // the no-argument constructor prints STRONG.
        assertEquals("joinOptions(connectionType=INVISIBLE)", back.toString());
        assertEquals("joinOptions(connectionType=STRONG)", new JoinOptions().toString());
        assertEquals("joinOptions(connectionType=UNKNOWN)", new JoinOptions(1).toString());
    }

    @Test
    public void codeMapLooksUpBothWays() {
        // add returns the map, so entries chain. Each entry links a key, a value and an int code.
        CodeMap map = new CodeMap().add("en", "English", 1).add("fr", "French", 2);
        assertEquals("French", map.lookupValue("fr"));
        assertEquals("en", map.lookupKey("English"));
        assertEquals(2, map.getCode("fr"));
        // An unknown key gives code 0, not an exception. An unknown value gives a null key.
        assertEquals(0, map.getCode("de"));
        assertNull(map.lookupKey("German"));
    }
}
