package app.festival;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HideOnErrorListenerTest {

    @Test
    public void animationThatFailsToLoadIsHidden() {
        SafeLottieAnimationView view = new SafeLottieAnimationView(RuntimeEnvironment.getApplication());
        view.setFailureListener(new HideOnErrorListener(view));

        view.setAnimation("festival/banner.json");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, view.getVisibility());
    }
}
