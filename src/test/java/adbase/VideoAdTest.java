/*
 * Checks the event lists that Mediation.video records for a video interstitial: a full play, a
 * missing file and an unplayable file. Each test uses a fresh Mediation, so the events list starts
 * empty.
 */
package adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.Served;

/** An API video interstitial: downloaded through FileDownloader, played by VideoAct. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    @Test
    public void videoDownloadsPlaysToTheEndAndCloses() throws Exception {
        Mediation m = new Mediation(false);
        m.video(Served.video() + "/video.mp4");
        // The click falls between display and reward because the tap comes after the video is
        // displayed.
        assertEquals(Arrays.asList("download RequestSuccess", "display", "click", "reward", "complete", "close",
                "ad view Close"), m.events);
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        Mediation m = new Mediation(false);
        String url = Served.video() + "/missing.mp4";
        m.video(url);
        // A failed download records exactly two events: the status and one Analytics line.
        assertEquals(2, m.events.size());
        assertEquals("download RequestFail", m.events.get(0));
        // The event itself is the failure message, and it must name both the failure and the
        // requested URL.
        assertTrue(m.events.get(1), m.events.get(1).contains("download fail") && m.events.get(1).contains(url));
    }

    @Test
    public void unplayableFileReportsShowErrorAndCloses() throws Exception {
        Mediation m = new Mediation(false);
        m.video(Served.video() + "/video.mp4", false);
        assertEquals(Arrays.asList("download RequestSuccess", "show error", "close", "ad view Close"), m.events);
    }
}
