/*
 * Opens the editor's sticker animation tool and reads the labels of its in, out and loop buttons.
 * It runs the main looper until the in button is filled, because the labels are not set when the
 * panel first appears. It then checks all three against the catalog's names, and checks that the
 * catalog's first entry is "None".
 */
package app.dispatch3;

import static com.camerasideas.instashot.EditorScreens.idleUntil;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.video.animation.StickerAnimationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The animation panel names its in, out and loop animations from the layer animations' catalog. */
@RunWith(RobolectricTestRunner.class)
public class LayerAnimationsTest {

    @Test
    public void thePanelShowsTheCatalogsAnimations() throws Exception {
        View panel = openTool(openEditor(), StickerAnimationFragment.class).getView();
        TextView in = panel.findViewById(R.id.btn_animation_in);
        // The check polls the looper until the text matches, so that the asserts below read final
        // labels rather than the panel's first state.
        idleUntil(() -> in.getText().toString().equals("Fade in"));
        assertEquals("Fade in", in.getText().toString());
        assertEquals("Slide out", ((TextView) panel.findViewById(R.id.btn_animation_out)).getText().toString());
        assertEquals("Pulse", ((TextView) panel.findViewById(R.id.btn_animation_loop)).getText().toString());
        // Entry 0 of the shared item source is "None", which is not one of the three labels shown.
        assertEquals("None", ItemSource.INSTANCE.getItem(0).name);
    }
}
