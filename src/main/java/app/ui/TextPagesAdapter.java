/*
 * Feeds a pager one plain TextView per string, and that string is also the page title. Each page
 * view serves as its own key, so isViewFromObject matches by identity and destroyItem removes that
 * same view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

/** A pager's pages, one text a page, titled by their text. */
public final class TextPagesAdapter extends PagerAdapter {
    private final String[] pages;

    public TextPagesAdapter(String[] pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        TextView page = new TextView(pager.getContext());
        page.setText(pages[position]);
        // The pager does not attach pages itself; without this the new page would not be shown.
        pager.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object object) {
        pager.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages[position];
    }
}
