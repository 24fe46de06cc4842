/*
 * Routes a view click to one of several screen actions, picked by the integer kind given at
 * construction and applied to the untyped target, which each branch casts to the type it expects.
 * Kind 0 closes the prompt fragment and kind 1 restarts a collage editor. Kind 2 forwards the
 * click to a popup's callback, and kind 4 may close the update fragment before opening the update
 * page. Kind 3, kind 5 and every other value push a full-screen fragment onto the activity's back
 * stack. The casts are unchecked, so pairing a kind with a target of another type throws
 * ClassCastException when the click arrives.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentTransaction;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.camerasideas.instashot.AbstractEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.PopupController;
import com.camerasideas.instashot.fragment.SendFeedbackFragment;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;
import com.camerasideas.instashot.fragment.image.ImageCollageFragment;
import com.camerasideas.instashot.fragment.image.ImageOutlineFragment;
import com.camerasideas.instashot.fragment.video.VideoTextFontPanel;
import com.camerasideas.instashot.store.fragment.FontManagerFragment;

import app.ui.callbacks.UpdateFragment;

import app.update.UpdateInfo;
import app.update.UpdateManager;

import app.input.KeyboardHelper;

import app.nav.FragmentHelper;

import app.util.BundleBuilder;
import app.util.Logger2;

import app.ui.UriUtils;
import app.ui.FileChooserUtils;

/**
 * Holds only the immutable target and kind, so one instance can stay attached to a view and serve
 * every later click.
 */
public final class ClickDispatcher implements View.OnClickListener {
  /**
   * Receiver of the action; the type it must have depends on kind, as the branches of onClick
   * show.
   */
  public final Object target;
  /**
   * Values other than 0 to 5 all fall to the default font-manager branch, so there is no rejected
   * kind.
   */
  public final int kind;

  public ClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final void onClick(View view) {
    switch(this.kind) {
      case 0:
        // Removes the PromptFragment from the activity that the target fragment is attached to.
        FragmentHelper.removeFragment(((CommonFragment)(PromptFragment)this.target).mActivity, PromptFragment.class);
        break;
      case 1:
        AbstractEditActivity editActivity = (AbstractEditActivity)this.target;
        Fragment collageFragment = FragmentHelper.findFragment(editActivity, ImageCollageFragment.class);
        // instanceof also rejects null, so nothing happens unless the collage fragment is present.
        // The state is reset before start over, and then each of the three layouts is set to
        // View.GONE if it exists.
        if (collageFragment instanceof ImageCollageFragment) {
          editActivity.updateEditState(false);
          editActivity.graphicsManager.reset();
          ((ImageCollageFragment)collageFragment).startOver();
          View layout = editActivity.mItemView;
          if (layout != null) {
            layout.setVisibility(View.GONE);
          }

          layout = editActivity.mExitSaveLayout;
          if (layout != null) {
            layout.setVisibility(View.GONE);
          }

          layout = editActivity.mFullMaskLayout;
          if (layout != null) {
            layout.setVisibility(View.GONE);
          }

          // This log entry is written only when the collage fragment was found and the reset
          // actually ran.
          Logger2.log(6, "AbstractEditActivity", "processStartOverCollage");
        }
        break;
      case 2:
        PopupController popupController = (PopupController)this.target;
        PopupController.ClickCallback clickCallback = popupController.clickCallback;
        // The popup is dismissed only after a callback runs; with no callback the click does
        // nothing, even if dismissOnClick is set.
        if (clickCallback != null) {
          clickCallback.onClick();
          if (popupController.dismissOnClick) {
            popupController.dismiss();
          }
        }
        break;
      case 3:
        SendFeedbackFragment feedbackFragment = (SendFeedbackFragment)this.target;

        try {
          // The keyboard is hidden first so it does not stay open over the draft picker; the step
          // is skipped when the edit text is null.
          if (KeyboardHelper.isKeyboardShown(((CommonFragment)feedbackFragment).mActivity) && feedbackFragment.mFeedbackEdittext != null) {
            KeyboardUtil.hideKeyboard(feedbackFragment.mFeedbackEdittext);
          }

          androidx.fragment.app.FragmentManager feedbackManager = ((androidx.fragment.app.FragmentActivity)feedbackFragment.mActivity).getSupportFragmentManager();
          // The transaction is built as a BackStackRecord on the activity's support
          // FragmentManager, and doAddOp adds a new DraftSelectionFragment to the full-screen
          // container, tagged with its class name.
          BackStackRecord feedbackTransaction = new BackStackRecord(feedbackManager);
          feedbackTransaction.doAddOp(R.id.full_screen_fragment_container, Fragment.instantiate(feedbackFragment.mActivity, DraftSelectionFragment.class.getName()), DraftSelectionFragment.class.getName(), 1);
          ((FragmentTransaction)feedbackTransaction).addToBackStack(DraftSelectionFragment.class.getName());
          // This uses commit, not commitAllowingStateLoss, so committing after the activity has
          // saved its state throws IllegalStateException; the catch below prints it instead of
          // crashing the click.
          feedbackTransaction.commit();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 4:
        UpdateFragment updateFragment = (UpdateFragment)this.target;
        UpdateInfo currentInfo = updateFragment.updateInfo;
        // The update fragment closes itself only when its own info asks for it; the update page is
        // opened either way.
        if (currentInfo != null && currentInfo.closeOnUpdate) {
          FragmentHelper.removeFragment(((CommonFragment)updateFragment).mActivity, UpdateFragment.class);
        }

        UpdateManager updateManager = UpdateManager.INSTANCE;
        Activity activity = ((CommonFragment)updateFragment).mActivity;
        // The link and package name come from the UpdateManager singleton, not from the fragment's
        // info. When the manager has none, no page opens, but the call after this block still
        // runs.
        UpdateInfo updateInfo = updateManager.getUpdateInfo();
        if (updateInfo != null) {
          // An empty or null link sends the user to the store listing for the package, with a
          // referrer query appended. Otherwise the link opens through a browser intent, and a
          // failure there, such as no app able to handle it, is printed rather than thrown.
          if (TextUtils.isEmpty(updateInfo.link)) {
            UriUtils.openMarket(activity, updateInfo.packageName, "&referrer=utm_source%3DSampleStudio%26utm_medium%3Dupgrade");
          } else {
            try {
              activity.startActivity(FileChooserUtils.createBrowserIntent(updateInfo.link));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        com.facebook.imageutils.c.Y(((CommonFragment)updateFragment).mContext, "update_icon", "update");
        break;
      case 5:
        ImageOutlineFragment outlineFragment = (ImageOutlineFragment)this.target;

        try {
          androidx.fragment.app.FragmentManager outlineManager = ((androidx.fragment.app.FragmentActivity)outlineFragment.mActivity).getSupportFragmentManager();
          BackStackRecord outlineTransaction = new BackStackRecord(outlineManager);
          ((FragmentTransaction)outlineTransaction).setCustomAnimations(2130771981, 2130771982, 2130771981, 2130771982);
          outlineTransaction.doAddOp(R.id.full_screen_fragment_container, Fragment.instantiate(outlineFragment.mContext, ColorBoardFragment.class.getName()), ColorBoardFragment.class.getName(), 1);
          ((FragmentTransaction)outlineTransaction).addToBackStack(ColorBoardFragment.class.getName());
          outlineTransaction.commit();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        VideoTextFontPanel fontPanel = (VideoTextFontPanel)this.target;

        try {
          BundleBuilder builder = BundleBuilder.create();
          // The theme style resource is stored in the arguments under the
          // Key.Material.Manager.Theme key.
          builder.putInt("Key.Material.Manager.Theme", R.style.MaterialManagerTheme);
          Bundle arguments = (Bundle)builder.bundle;
          // The fragment is created through the FragmentManager's FragmentFactory with the
          // activity's class loader, rather than with Fragment.instantiate as in the other
          // branches. Its arguments are set before it is added, which setArguments requires.
          FontManagerFragment fontManagerFragment = (FontManagerFragment)((androidx.fragment.app.FragmentActivity)fontPanel.mActivity).getSupportFragmentManager().getFragmentFactory().instantiate(((Context)fontPanel.mActivity).getClassLoader(), FontManagerFragment.class.getName());
          fontManagerFragment.setArguments(arguments);
          androidx.fragment.app.FragmentManager fontManager = ((androidx.fragment.app.FragmentActivity)fontPanel.mActivity).getSupportFragmentManager();
          BackStackRecord fontTransaction = new BackStackRecord(fontManager);
          FragmentTransaction transaction = (FragmentTransaction)fontTransaction;
          // These are the same enter, exit and pop animations as in kind 5, so both full-screen
          // panels slide in and out alike.
          transaction.setCustomAnimations(2130771981, 2130771982, 2130771981, 2130771982);
          fontTransaction.doAddOp(R.id.full_screen_fragment_container, fontManagerFragment, FontManagerFragment.class.getName(), 1);
          transaction.addToBackStack(FontManagerFragment.class.getName());
          fontTransaction.commit();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

  }
}
