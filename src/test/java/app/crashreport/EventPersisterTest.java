/*
 * Robolectric test that raises 66 exceptions through one static call, then checks the files left
 * under crashreports/sessions in the app's files folder.
 */
package app.crashreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventPersisterTest {

    @Test
    public void errorReportsKeepOnlyTheNewestEvents() throws Exception {
        for (int i = 0; i < 66; i++) {
            com.facebook.imageutils.c.W(new IllegalStateException("boom" + i));
        }

        File[] sessions = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crashreports/sessions").listFiles();
        assertEquals(1, sessions.length);
        String[] names = sessions[0].list();
        // The names are zero-padded, so text order matches number order: names[0] is the oldest
        // kept file and names[63] the newest.
        Arrays.sort(names);
        // Of events 0 to 65, 64 remain; 0 and 1 are gone, so the first is event0000000002.
        assertEquals(64, names.length);
        assertEquals("event0000000002", names[0]);
        assertEquals("event0000000065", names[63]);
        // The newest file reads back as Base64 of bytes that start with 0x08 and, read as Latin-1,
        // contain the last message.
        byte[] event = Base64.getDecoder().decode(EventPersister.readFile(new File(sessions[0], names[63])));
        assertEquals(0x08, event[0]);
        assertTrue(new String(event, StandardCharsets.ISO_8859_1).contains("boom65"));
    }
}
