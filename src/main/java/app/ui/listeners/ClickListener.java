/*
 * One click handler class serving many screens. The constructor stores a target and a mode, and
 * onClick casts the target to the type that mode expects and runs that screen's action. The modes
 * dismiss a popup, process a URI through an edit activity's presenter, close consent fragments,
 * open a color board or video picker over the current screen, forward to fragment handlers, open a
 * license URL in a browser, or hand off to library helpers. A target of the wrong type for its
 * mode throws ClassCastException on click.
 */
package app.ui.listeners;

import app.ui.callbacks.MvpFragment;

import app.presenter.BasePresenter;


import app.nav.FragmentHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.fonts.FontCopyrightFragment;
import app.loader2.LocalAudioPresenter;
import importer.UriProcessor;
import app.ui.FileChooserUtils;
import app.ui.callbacks.PrivacyGuideFragment;
import app.util.BundleBuilder;
import app.util.Logger2;
import app.view.AudioView;

import com.camerasideas.gallery.ui.GroupPopupWindow;
import com.camerasideas.instashot.AbstractEditActivity;
import com.camerasideas.instashot.PresenterActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.AdPersonalizationFragment;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.image.ImageTextBorderFragment;
import com.camerasideas.instashot.fragment.video.LocalAudioFragment;
import com.camerasideas.instashot.fragment.video.VideoPickerFragment;
import com.camerasideas.instashot.fragment.video.VideoSwapFragment;
import com.calrenor.android.marvin.talkback.mobileads.MobileAds;
import com.my.target.d;
import com.my.target.s0;

public final class ClickListener implements View.OnClickListener {

   public final int mode;
   public final Object target;

   public ClickListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
      case 0:
         ((GroupPopupWindow)this.target).dismiss();
         return;
      case 1: {
         AbstractEditActivity activity = (AbstractEditActivity)this.target;
         ((UriProcessor)((PresenterActivity)activity).presenter).process(activity, true);
         return;
      }
      case 2: {
         AdPersonalizationFragment fragment = (AdPersonalizationFragment)this.target;
         FragmentHelper.removeFragment(fragment.mActivity, AdPersonalizationFragment.class);
         return;
      }
      case 3: {
         PrivacyGuideFragment fragment = (PrivacyGuideFragment)this.target;
         // User consent is recorded before the guide is removed, and then an "agree" event is
         // logged under guide_privacy_policy.
         MobileAds.setHasUserConsent(fragment.mContext, true);
         FragmentHelper.removeFragment(fragment.mActivity, PrivacyGuideFragment.class);
         com.facebook.imageutils.c.Y(fragment.mContext, "guide_privacy_policy", "agree");
         return;
      }
      case 4: {
         ImageTextBorderFragment fragment = (ImageTextBorderFragment)this.target;
         try {
            // The color board is added over the full-screen container and put on the back stack
            // under its class name. Errors from the transaction are only printed.
            FragmentManager fragmentManager = ((FragmentActivity)fragment.mActivity).getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.setCustomAnimations(2130771981, 2130771982, 2130771981, 2130771982);
            Context context = fragment.mContext;
            String name = ColorBoardFragment.class.getName();
            // In a fragment transaction, op code 1 means an add operation.
            transaction.doAddOp(R.id.full_screen_fragment_container, Fragment.instantiate(context, name), name, 1);
            transaction.addToBackStack(name);
            transaction.commit();
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }
      case 5: {
         LocalAudioFragment fragment = (LocalAudioFragment)this.target;
         LocalAudioPresenter presenter = (LocalAudioPresenter)((MvpFragment)fragment).mPresenter;
         // Playback is paused before the picker opens, and the view's play state is set to 2.
         if(presenter.player.isPlaying()) {
            presenter.player.pause();
            ((AudioView)((BasePresenter)presenter).view).setPlayState(2);
         }

         fragment.prepareVideoPicker();
         // videoPickerOpened stops a repeated click from adding a second picker. It is set only
         // after the commit call returns without throwing.
         if(!fragment.videoPickerOpened) {
            try {
               BundleBuilder builder = BundleBuilder.create();
               // The parent's current player position is passed on to the picker. It defaults to 0
               // when there is no parent fragment or the parent has no arguments.
               long position = 0L;
               if(fragment.getParentFragment() != null) {
                  Bundle parentArguments = fragment.getParentFragment().getArguments();
                  if(parentArguments != null) {
                     position = fragment.getParentFragment().getArguments().getLong("Key.Player.Current.Position", 0L);
                  }
               }

               builder.putLong("Key.Player.Current.Position", position);
               Bundle arguments = (Bundle)builder.bundle;
               FragmentManager fragmentManager = ((FragmentActivity)fragment.mActivity).getSupportFragmentManager();
               BackStackRecord transaction = new BackStackRecord(fragmentManager);
               Context context = fragment.mContext;
               String name = VideoPickerFragment.class.getName();
               transaction.doAddOp(R.id.full_screen_fragment_container, Fragment.instantiate(context, name, arguments), name, 1);
               transaction.addToBackStack(name);
               transaction.commit();
               fragment.videoPickerOpened = true;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         return;
      }
      case 6: {
         VideoSwapFragment fragment = (VideoSwapFragment)this.target;
         fragment.handleClick(view);
         return;
      }
      case 7: {
         FontCopyrightFragment fragment = (FontCopyrightFragment)this.target;
         // Nothing happens once the activity is gone or finishing.
         if(fragment.getActivity() != null && !((Activity)fragment.getActivity()).isFinishing()) {
            Bundle arguments = fragment.getArguments();
            String url;
            if(arguments != null) {
               url = fragment.getArguments().getString("Key.License.Url", (String)null);
            } else {
               url = null;
            }

            // A missing or empty Key.License.Url makes the click do nothing. Otherwise a browser
            // intent for the URL is started, and any failure is logged rather than thrown.
            if(!TextUtils.isEmpty(url)) {
               try {
                  Context context = (Context)fragment.getActivity();
                  if(fragment.getArguments() != null) {
                     url = fragment.getArguments().getString("Key.License.Url", (String)null);
                  } else {
                     url = null;
                  }
                  context.startActivity(FileChooserUtils.createBrowserIntent(url));
                  return;
               } catch (Exception e) {
                  e.printStackTrace();
                  Logger2.error("FontCopyrightFragment", "open web browser occur exception", e);
                  return;
               }
            }
         }
         return;
      }
      case 8:
         // Mode 8 and the default mode pass the clicked view to static helpers of d and s0.
         d.a((d)this.target, view);
         return;
      default:
         s0.a((s0)this.target, view);
      }
   }
}
