/*
 * A single click listener that casts its stored fragment to the type tied to its action index and
 * runs that fragment's handler. The handlers cover a label click, removing the tip or notice
 * fragment, adding a colour board or audio favourites panel, resetting HSL, closing audio cut, and
 * processing drafts. The pairing of index and fragment type is set by whoever builds the listener,
 * and a mismatch surfaces as a ClassCastException at click time. The three adding cases each build
 * a BackStackRecord on the activity's support FragmentManager and commit it immediately.
 */
package app.listeners;

import app.ui.callbacks.MvpFragment;

import app.nav.FragmentHelper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.draft.DraftListPresenter;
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
     * Values 0 to 7 select a specific case, and any other value falls through to the draft
     * handling in default.
     */
    public final int action;
    public final Fragment fragment;

    /**
     * The fragment comes first and the index second, which is the reverse of the field order.
     */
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
            // Adds a ColorBoardFragment into container 2131362750 with the same enter and exit
            // animations. Its class name serves as both the tag and the back-stack name, so a back
            // press pops it. Any exception while building or committing is printed and the click
            // ends.
            case 3: {
                ImageTextColorFragment imageTextColorFragment = (ImageTextColorFragment)((Object)this.fragment);
                try {
                    FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity)((CommonFragment)((Object)imageTextColorFragment)).mActivity).getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    ((FragmentTransaction)transaction).setCustomAnimations(2130771981, 2130771982, 2130771981, 2130771982);
                    transaction.doAddOp(2131362750,
                            Fragment.instantiate(((CommonFragment)((Object)imageTextColorFragment)).mContext,
                            ColorBoardFragment.class.getName()), ColorBoardFragment.class.getName(), 1);
                    ((FragmentTransaction)transaction).addToBackStack(ColorBoardFragment.class.getName());
                    transaction.commit();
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
            // favoriteOpened keeps a repeated click from stacking a second AudioFavoriteFragment.
            // It is set only after commit returns, so a failed commit leaves it false and a later
            // click tries again. This class never clears it.
            case 5: {
                AlbumWallFragment albumWallFragment = (AlbumWallFragment)((Object)this.fragment);
                if (!albumWallFragment.favoriteOpened) {
                    try {
                        FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity)((CommonFragment)((Object)albumWallFragment)).mActivity).getSupportFragmentManager();
                        BackStackRecord transaction = new BackStackRecord(fragmentManager);
                        ((FragmentTransaction)transaction).setCustomAnimations(2130771981, 2130771982, 2130771981, 2130771982);
                        transaction.doAddOp(2131362750,
                                Fragment.instantiate(((CommonFragment)((Object)albumWallFragment)).mContext,
                                AudioFavoriteFragment.class.getName(), null), AudioFavoriteFragment.class.getName(),
                                1);
                        ((FragmentTransaction)transaction).addToBackStack(AudioFavoriteFragment.class.getName());
                        transaction.commit();
                        albumWallFragment.favoriteOpened = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // This case matches case 3 except that the activity and context come from a
            // PipEditFragment.
            case 6: {
                PipEditFragment pipEditFragment = (PipEditFragment)((Object)this.fragment);
                try {
                    FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity)((CommonFragment)((Object)pipEditFragment)).mActivity).getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    ((FragmentTransaction)transaction).setCustomAnimations(2130771981, 2130771982, 2130771981, 2130771982);
                    transaction.doAddOp(2131362750,
                            Fragment.instantiate(((CommonFragment)((Object)pipEditFragment)).mContext,
                            ColorBoardFragment.class.getName()), ColorBoardFragment.class.getName(), 1);
                    ((FragmentTransaction)transaction).addToBackStack(ColorBoardFragment.class.getName());
                    transaction.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7:
                ((VideoAudioCutFragment)((Object)this.fragment)).onCloseClicked();
                return;
            // Drafts are processed only when the progress bar is not VISIBLE (0), so clicks while
            // it shows do nothing.
            default: 
                VideoDraftFragment videoDraftFragment = (VideoDraftFragment)this.fragment;
                if (videoDraftFragment.mProgressBar.getVisibility() != 0) {
                    ((DraftListPresenter)((MvpFragment)((Object)videoDraftFragment)).mPresenter).processDrafts(((BaseQuickAdapter)videoDraftFragment.draftAdapter).getData());
                    return;
                }
        }
    }
}
