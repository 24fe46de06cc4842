/*
 * Defers a single index-based UI action to run later as a Runnable, with the kind code picking the
 * branch and target being the object acted on. The position field carries the integer each branch
 * needs: a list index, a tab index, a timeline index or a volume. Most branches scroll or select
 * something in a list, tab bar or timeline. The last branch passes the value to a web page.
 */
package app.ui.callbacks2;

import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.callbacks.MvpFragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.camerasideas.instashot.fragment.image.ImagePositionFragment;
import com.camerasideas.instashot.fragment.video.VideoAIEffectFragment;
import com.camerasideas.instashot.fragment.video.VideoEffectFragment;
import com.camerasideas.track.seekbar.TimelineSeekBar;
import com.google.android.material.tabs.TabLayout;
import com.my.target.t3;


import app.web.PlayerWebView;

import app.holder.BaseHolder;
import app.holder.ItemHolder;

import app.loader2.VideoAIPresenter;

import app.ui.UriUtils;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * The integer handed to the chosen branch; in the default branch it is a volume, not a
     * position.
     */
    public final int position;

    public DispatchRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ImagePositionFragment fragment = (ImagePositionFragment) this.target;
                fragment.mRecyclerView.smoothScrollToPosition(this.position);
                return;
            }
            case 1: {
                VideoAIEffectFragment fragment = (VideoAIEffectFragment) this.target;
                int position = this.position;
                ((TabLayout) fragment.mTabLayout).setScrollPosition(position, 0.0F, true);
                TabLayout.Tab tab = ((TabLayout) fragment.mTabLayout).getTabAt(position);
                if (tab != null) {
                    ((VideoAIPresenter) ((MvpFragment) fragment).mPresenter).selectGroup(position);
                    tab.select();
                }
                return;
            }
            case 2: {
                VideoEffectFragment fragment = (VideoEffectFragment) this.target;
                int position = this.position;
                LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Center the item, assuming a 60dp item width
                    layoutManager.scrollToPositionWithOffset(position == -1 ? 0 : position,
                            (((View) fragment.mRecyclerView).getWidth()
                                    - UriUtils.dpToPx(((CommonFragment) fragment).mContext, 60.0F)) / 2);
                }
                return;
            }
            case 3: {
                ItemHolder holder = (ItemHolder) this.target;
                ((BaseHolder) holder).listener.onItemClick(this.position);
                return;
            }
            case 4: {
                TimelineSeekBar seekBar = (TimelineSeekBar) this.target;
                seekBar.scrollToIndex(this.position);
                return;
            }
            case 5:
                t3.a_2.a((t3.a_2) this.target, this.position);
                return;
            default: {
                WebView webView = (PlayerWebView) this.target;
                // Builds a JavaScript call from the integer, so a value of 50 loads
                // "javascript:setVolume(50)".
                webView.loadUrl("javascript:setVolume(" + this.position + ")");
                return;
            }
        }
    }
}
