/*
 * One click listener that serves several screens: the int type picks the action and decides how
 * the stored target object is cast. Each case casts target to its matching fragment, presenter or
 * container, so a listener built with a type that does not fit its target throws
 * ClassCastException on click. The actions range from removing a fragment and opening a color
 * board overlay to passing draft data or the click itself to a presenter.
 */
package app.ui.callbacks;

import app.presenter.BasePresenter;


import app.nav.FragmentHelper;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;
import com.camerasideas.instashot.fragment.image.ImageBackgroundFragment;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.image.ImageHslDetailPanel;
import com.camerasideas.instashot.fragment.image.ImageTextShadowFragment;
import com.camerasideas.instashot.fragment.video.MusicBrowserFragment;
import com.camerasideas.instashot.fragment.video.VideoAudioCutFragment;
import com.camerasideas.mobileads.BannerContainer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrenor.android.marvin.talkback.mobileads.utils.Views;
import com.my.target.h7_2;


import app.nav.Navigator;

import imagepresenter.HslDetailPresenter;



import app.draft.DraftPresenter;
import presenter.PurchasePresenter;

import lifecycle.ActivityState;

import app.loader2.AudioCutPresenter;

import views.PurchaseView;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 8 have their own actions and any other value falls to
     * the default branch.
     */
    public final int type;
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                DraftSelectionFragment fragment = (DraftSelectionFragment) target;
                fragment.removeFragment(DraftSelectionFragment.class);
                break;
            }
            case 1: {
                ImageBackgroundFragment fragment = (ImageBackgroundFragment) target;
                // Cases 1 and 4 run the same steps for different fragments: the color board
                // fragment is added over the full-screen container and put on the back stack under
                // its class name, so back navigation pops it.
                try {
                    FragmentManager fragmentManager =
                            ((FragmentActivity) ((CommonFragment) fragment).mActivity).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(2130771981, 2130771982, 2130771981, 2130771982);
                    transaction.add(R.id.full_screen_fragment_container,
                            Fragment.instantiate(((CommonFragment) fragment).mContext, ColorBoardFragment.class.getName()),
                            ColorBoardFragment.class.getName());
                    transaction.addToBackStack(ColorBoardFragment.class.getName());
                    // Allowing state loss lets the commit go through even after the activity has
                    // saved its state; any exception in the transaction is only printed, and the
                    // click then does nothing.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                ImageDraftFragment fragment = (ImageDraftFragment) target;
                // 0 is View.VISIBLE, so the drafts are handed to the presenter only while the
                // progress bar is not shown; the adapter's current data list is passed as is.
                if (fragment.mProgressBar.getVisibility() != 0) {
                    ((DraftPresenter) fragment.mPresenter).processDrafts(((BaseQuickAdapter) fragment.draftAdapter).getData());
                }
                break;
            }
            case 3: {
                ImageHslDetailPanel fragment = (ImageHslDetailPanel) target;
                ((HslDetailPresenter) fragment.mPresenter).onActionClick();
                break;
            }
            case 4: {
                ImageTextShadowFragment fragment = (ImageTextShadowFragment) target;
                try {
                    FragmentManager fragmentManager =
                            ((FragmentActivity) ((CommonFragment) fragment).mActivity).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(2130771981, 2130771982, 2130771981, 2130771982);
                    transaction.add(R.id.full_screen_fragment_container,
                            Fragment.instantiate(((CommonFragment) fragment).mContext,
                                    ColorBoardFragment.class.getName()), ColorBoardFragment.class.getName());
                    transaction.addToBackStack(ColorBoardFragment.class.getName());
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                MusicBrowserFragment fragment = (MusicBrowserFragment) target;
                // When the activity is not in a ready state, the fragment is removed instead of
                // the click being handled.
                if (!ActivityState.isReady(((CommonFragment) fragment).mActivity)) {
                    FragmentHelper.removeFragment(((CommonFragment) fragment).mActivity, MusicBrowserFragment.class);
                } else {
                    fragment.handleClick();
                }
                break;
            }
            case 6: {
                VideoAudioCutFragment fragment = (VideoAudioCutFragment) target;
                ((AudioCutPresenter) fragment.mPresenter).controller.onViewClicked();
                break;
            }
            case 7: {
                BannerContainer container = (BannerContainer) target;
                Views.setVisibility(container, 8);
                break;
            }
            case 8: {
                PurchasePresenter presenter = (PurchasePresenter) target;
                ((Dialog) presenter.dialog).dismiss();
                Navigator.openHelp(((PurchaseView) ((BasePresenter) presenter).view).getActivity(),
                        "help_restore_purchase_title", true);
                break;
            }
            default:
                // Any type outside 0 to 8 passes the target and the clicked view to h7_2.b.
                h7_2.b((h7_2) target, v);
                break;
        }
    }
}
