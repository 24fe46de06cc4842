package app.listeners;

import app.ui.callbacks.MvpFragment;

import app.nav.FragmentHelper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.u;

import app.draft.VideoDraftPresenter;
import app.ui.callbacks.NoticeFragment;
import app.ui.callbacks.TipFragment;

import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.fragment.image.ImageTextColorFragment;
import com.camerasideas.instashot.fragment.image.PipHslDetailPanel;
import com.camerasideas.instashot.fragment.video.AlbumWallFragment;
import com.camerasideas.instashot.fragment.video.AudioFavoriteFragment;
import com.camerasideas.instashot.fragment.video.PipEditFragment;
import com.camerasideas.instashot.fragment.video.VideoAudioCutFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import presenters.PipHslDetailPresenter;


// Handles clicks for several fragments, chosen by the action index
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The action picks the branch and also fixes which Fragment subclass the fragment must be. A
     * mismatch throws ClassCastException on click, not at construction.
     */
    public final int action;
    public final Fragment fragment;

    public ClickDispatcher(Fragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cases 3, 5 and 6 build the same kind of transaction. They differ only in the fragment
        // being opened and in whether the activity and context come from CommonFragment or
        // CommonFragment.
        switch (this.action) {
            case 0:
                ((TextLabelFragment)((Object)this.fragment)).onLabelClicked();
                return;
            case 1:
                FragmentHelper.removeFragment(((CommonFragment)((Object)this.fragment)).mActivity, TipFragment.class);
                return;
            case 2:
                FragmentHelper.removeFragment(((CommonFragment)((Object)this.fragment)).mActivity, NoticeFragment.class);
                return;
            case 3: {
                ImageTextColorFragment imageTextColorFragment = (ImageTextColorFragment)((Object)this.fragment);
                // Any exception while building or running the transaction is printed and
                // swallowed, so the click then has no visible effect.
                try {
                    m fragmentManager = ((androidx.fragment.app.c)((CommonFragment)((Object)imageTextColorFragment)).mActivity).c7();
                    a_2 transaction = new a_2(fragmentManager);
                    ((u)transaction).i(2130771981, 2130771982, 2130771981, 2130771982);
                    transaction.g(2131362750,
                            Fragment.instantiate(((CommonFragment)((Object)imageTextColorFragment)).mContext,
                            ColorBoardFragment.class.getName()), ColorBoardFragment.class.getName(), 1);
                    ((u)transaction).c(ColorBoardFragment.class.getName());
                    transaction.e();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                PipHslDetailPanel pipHslDetailPanel = (PipHslDetailPanel)((Object)this.fragment);
                ((PipHslDetailPresenter)((Object)((MvpFragment)((Object)pipHslDetailPanel)).mPresenter)).resetHsl();
                return;
            }
            case 5: {
                AlbumWallFragment albumWallFragment = (AlbumWallFragment)((Object)this.fragment);
                // The flag blocks a second favorites panel on repeated clicks. It is set only
                // after e() returns, so an attempt that throws leaves it false and can be retried.
                if (!albumWallFragment.favoriteOpened) {
                    try {
                        m fragmentManager = ((androidx.fragment.app.c)((CommonFragment)((Object)albumWallFragment)).mActivity).c7();
                        a_2 transaction = new a_2(fragmentManager);
                        ((u)transaction).i(2130771981, 2130771982, 2130771981, 2130771982);
                        transaction.g(2131362750,
                                Fragment.instantiate(((CommonFragment)((Object)albumWallFragment)).mContext,
                                AudioFavoriteFragment.class.getName(), null), AudioFavoriteFragment.class.getName(),
                                1);
                        ((u)transaction).c(AudioFavoriteFragment.class.getName());
                        transaction.e();
                        albumWallFragment.favoriteOpened = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 6: {
                PipEditFragment pipEditFragment = (PipEditFragment)((Object)this.fragment);
                try {
                    m fragmentManager = ((androidx.fragment.app.c)((CommonFragment)((Object)pipEditFragment)).mActivity).c7();
                    a_2 transaction = new a_2(fragmentManager);
                    ((u)transaction).i(2130771981, 2130771982, 2130771981, 2130771982);
                    transaction.g(2131362750,
                            Fragment.instantiate(((CommonFragment)((Object)pipEditFragment)).mContext,
                            ColorBoardFragment.class.getName()), ColorBoardFragment.class.getName(), 1);
                    ((u)transaction).c(ColorBoardFragment.class.getName());
                    transaction.e();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7:
                ((VideoAudioCutFragment)((Object)this.fragment)).onCloseClicked();
                return;
            // Every action outside 0 to 7 is treated as the draft fragment.
            default: 
                VideoDraftFragment videoDraftFragment = (VideoDraftFragment)this.fragment;
                // 0 is View.VISIBLE. Drafts are processed only while the progress bar is hidden or
                // gone, so clicks during loading are ignored.
                if (videoDraftFragment.mProgressBar.getVisibility() != 0) {
                    ((VideoDraftPresenter)((MvpFragment)((Object)videoDraftFragment)).mPresenter).processDrafts(((BaseQuickAdapter)videoDraftFragment.draftAdapter).getData());
                    return;
                }
        }
    }
}
