/*
 * Checks that when MaskItemLoader's pre-cache step fails, here because the context throws on
 * getResources, the failure is logged under the MaskItemLoader tag with the exception's text and
 * no list reaches the delivery callback.
 */
package app.loader2;

import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.Resources;

import com.camerasideas.instashot.EditorScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MaskItemLoaderTest {

    @Test
    public void aFailedReadOfTheMaskShapesIsLoggedAndNoListIsDelivered() throws Exception {
        List<Object> loaded = new ArrayList<>();
        // The wrapped context throws on any resource access, so reading the mask shapes cannot
        // succeed.
        MaskItemLoader.instance.preCache(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                throw new IllegalStateException("no resources");
            }
        }, null, loaded::add);
        // Waits for the log entry instead of asserting at once, since the load completes later;
        // the message must start with the pre-cache prefix and carry the thrown exception's text.
        EditorScreens.idleUntil(() -> ShadowLog.getLogsForTag("MaskItemLoader").stream()
                .anyMatch(log -> log.msg.startsWith("pre cache exception") && log.msg.contains("no resources")));
        assertTrue(loaded.isEmpty());
    }
}
