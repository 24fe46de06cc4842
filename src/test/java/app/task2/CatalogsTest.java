package app.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import manager.ElementRepository;

/** The raw-JSON catalogs, loaded as the screens that show them open. */
@RunWith(RobolectricTestRunner.class)
public class CatalogsTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void theEffectScreenLoadsTheEffectElements() throws Exception {
        ElementRepository.instance.elements.clear();
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        editor.findViewById(R.id.btn_effect).performClick();
        waitFor(() -> !ElementRepository.instance.elements.isEmpty());
        assertEquals(3, ElementRepository.instance.elements.size());
        assertEquals("Glitch", ((ElementRepository.Element) ElementRepository.instance.elements.get(0)).name);
    }
}
