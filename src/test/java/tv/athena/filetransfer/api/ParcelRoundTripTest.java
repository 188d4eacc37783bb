/*
 * Writes each file-transfer info object into a Parcel and reads it back through its CREATOR,
 * expecting an equal object, including when optional fields or maps are null.
 */
package tv.athena.filetransfer.api;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    /**
     * Writes at flags 0, rewinds, and reads the object back with the given creator.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Without rewinding, reading would start at the end of the written data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycles the parcel even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void transferInfosSurviveAParcelNullsIncluded() {
        DownloadInfo resumed = new DownloadInfo("http://h/a.zip", "/data/dl", "a.zip", true);
        DownloadInfo unset = new DownloadInfo("http://h/b.zip", "/data/dl", "b.zip", null);
        assertEquals(resumed, roundTrip(resumed, DownloadInfo.CREATOR));
        assertEquals(unset, roundTrip(unset, DownloadInfo.CREATOR));

        Multipart full = new Multipart("/data/a.log", "a.log", "text/plain", "log");
        // Name, type and field name are all null. The full Multipart is checked only inside
        // UploadInfo's list.
        Multipart bare = new Multipart("/data/b.log", null, null, null);
        assertEquals(bare, roundTrip(bare, Multipart.CREATOR));

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "42");
        UploadInfo withMaps = new UploadInfo("http://h/up", new ArrayList<>(List.of(full, bare)), params, params);
        // An empty list and null maps must survive the round trip too.
        UploadInfo withoutMaps = new UploadInfo("http://h/up", new ArrayList<>(), null, null);
        assertEquals(withMaps, roundTrip(withMaps, UploadInfo.CREATOR));
        assertEquals(withoutMaps, roundTrip(withoutMaps, UploadInfo.CREATOR));
    }
}
