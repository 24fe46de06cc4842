/*
 * Robolectric tests of three ViewUtils jobs: grid item widths computed from the window width and a
 * column count, the angle and length of line segments, and whether a JSON object's country
 * blacklist and whitelist admit the country held in the static isoLocale.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    /**
     * The mdpi qualifier makes one dp one pixel, and both divisions truncate: thumbnails are 350 /
     * 4 = 87.5 → 87 and cards are (400 - 1) / 2 = 199.5 → 199.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    public void gridItemWidthsSplitTheWindowByTheColumnCountResource() {
        Context context = RuntimeEnvironment.getApplication();
        // 4 thumbnail columns with 10 dp gaps at both edges and between them: (400 - 5 * 10) / 4.
        assertEquals(87, ViewUtils.getThumbnailWidth(context));
        // 2 cards with a 1 dp gap between them only.
        assertEquals(199, ViewUtils.getCardWidth(context));
    }

    @Test
    public void angleBetweenSegmentsCoversTheFullTurn() {
        // Each segment is four floats, start point then end point. The angle covers the full turn,
        // so the same right angle taken the other way reads 270 rather than 90.
        float[] right = {0, 0, 1, 0};
        assertEquals(90f, ViewUtils.angleBetweenSegments(right, new float[]{0, 0, 0, 1}), 1e-4f);
        assertEquals(270f, ViewUtils.angleBetweenSegments(right, new float[]{0, 0, 0, -1}), 1e-4f);
        // The hypotenuse of a 3-4-5 right triangle.
        assertEquals(5f, ViewUtils.segmentLength(0, 0, 3, 4), 1e-6f);
    }

    @Test
    public void materialsAreGatedByTheCountryLists() throws Exception {
        // isoLocale is static and is read by every later call. Germany is matched in the lists as
        // "deu".
        ViewUtils.isoLocale = Locale.GERMANY;
        // Naming the country in the blacklist denies it even when the whitelist names it too.
        assertFalse(ViewUtils.isAllowedFromJson(new JSONObject("{\"blacklist\":[\"deu\"],\"whitelist\":[\"deu\"]}")));
        // "*" in the blacklist denies every country.
        assertFalse(ViewUtils.isAllowedFromJson(new JSONObject("{\"blacklist\":[\"*\"]}")));
        // A whitelist that omits the country denies it.
        assertFalse(ViewUtils.isAllowedFromJson(new JSONObject("{\"whitelist\":[\"fra\"]}")));
        // A wildcard whitelist admits the country when the blacklist names only another one.
        assertTrue(ViewUtils.isAllowedFromJson(new JSONObject("{\"blacklist\":[\"fra\"],\"whitelist\":[\"*\"]}")));
        // No lists allow; no object denies.
        assertTrue(ViewUtils.isAllowedFromJson(new JSONObject("{}")));
        assertFalse(ViewUtils.isAllowedFromJson(null));
    }
}
