/*
 * Dispatches an integer kind to one of sixteen callbacks over a stored target. The whole switch is
 * wrapped, so any Throwable, checked or not, leaves accept as the same object without being
 * wrapped. Branches handle stream errors, button clicks, subscription starts and loaded results
 * for grid, playback, crop, filter, save and style screens. The target and value are cast per
 * kind, so a mismatched pair fails with ClassCastException when accept runs.
 */
package app.loader;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;

import album.StyleGroup;

import albumstyle.StyleItem;

import app.dispatch3.FilterInfoLoader;

import app.draft.ImageEditor;

import app.perf.tasks.TaskRunnable;

import com.camerasideas.instashot.DraftLoadCallback;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.image.ImageStickerEditFragment;
import com.camerasideas.instashot.fragment.video.PipCropFragment;
import com.camerasideas.instashot.fragment.video.TextAlignFragment;
import com.camerasideas.instashot.fragment.video.VideoCutSectionFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoSaveClientFragment;
import com.camerasideas.instashot.fragment.video.VideoSwapFragment;

import app.ui.UriUtils;

import disposable.Disposable;

import editview.ImageView2;

import events.ItemEvent;

import imageedit.OutlinePresenter;
import imageedit.TextAlignPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.nav.Navigator;

import outlineview.OutlineView;

import app.rx.functions.Consumer;

import app.util.Logger2;

import app.loader2.PipCropPresenter;
import videoedit.FilterResumeCallback;
import videoedit.ImageStylePresenter;
import app.loader2.PlayerController;
import app.loader2.BaseVideoPresenter;
import app.loader2.VideoEditPresenter;
import app.loader2.VideoFilterPresenter;
import videoedit.VideoSavePresenter;
import app.loader2.VideoSaver;

import videoview.DialogView;
import videoview.ExportView;
import videoview.SaveView;
import videoview.SettingsView;

public final class SafeActionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SafeActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        try {
            switch (kind) {
                case 0: {
                    PhotoGridManager.Callback managerCallback = (PhotoGridManager.Callback) target;
                    Throwable error = (Throwable) value;
                    // A failure still reports false to the callback, and only then is it logged. A
                    // waiting callback therefore gets an answer on error too.
                    managerCallback.onStickersLoaded(false);
                    Logger2.error("PhotoGridManager", "loadStickerTask failed", error);
                    break;
                }
                case 1: {
                    final VideoEditActivity activity = (VideoEditActivity) target;
                    View anchor = (View) value;
                    final VideoEditPresenter presenter = activity.presenter;
                    ((SaveView) presenter.view).dismissPopups();

                    // Toggle playback, restarting from the beginning once the end is reached
                    PlayerController pc = presenter.player;
                    int state = pc.state;
                    long pos = pc.getCurrentPosition();
                    // The block is skipped only when state is 1 and the position has reached the
                    // total duration. With a total of 10000: position 10000 in state 3 replays,
                    // position 4000 in state 3 pauses, and position 4000 in state 2 starts.
                    if (state != 1 || pos < presenter.mediaClipManager.totalDuration) {
                        if (pos >= presenter.mediaClipManager.totalDuration) {
                            presenter.replay();
                        } else if (state == 3) {
                            presenter.player.pause();
                        } else {
                            presenter.player.start();
                        }
                    }

                    // The clip manager update and the play-state refresh run even when playback
                    // was left unchanged.
                    presenter.mediaClipManager.update();
                    ((SaveView) presenter.view).refreshPlayState();
                    break;
                }
                case 2: {
                    FilterInfoLoader loader = (FilterInfoLoader) target;
                    Throwable error = (Throwable) value;
                    FilterInfoLoader loader1 = FilterInfoLoader.instance;
                    // Only the loader is null-checked. The load error is logged and not rethrown.
                    Objects.requireNonNull(loader);
                    Logger2.error("FilterInfoLoader", "load exception", error);
                    break;
                }
                case 3: {
                    final ImageDraftFragment fragment = (ImageDraftFragment) target;
                    View view = (View) value;
                    // Deletion is offered only while no progress bar is showing and at least one
                    // draft exists. The draft count is passed to the confirmation.
                    if (fragment.mProgressBar.getVisibility() != View.VISIBLE) {
                        int count = fragment.mPresenter.draftList.size();
                        if (count > 0) {
                            fragment.confirmDelete(new DraftLoadCallback(fragment, 2), count);
                        }
                    }
                    break;
                }
                case 4: {
                    ImageStickerEditFragment stickerFragment = (ImageStickerEditFragment) target;
                    View view = (View) value;
                    stickerFragment.applyAndClose();
                    break;
                }
                case 5: {
                    final PipCropFragment frag = (PipCropFragment) target;
                    final View v = (View) value;
                    // Replay requests are ignored while the crop fragment is loading.
                    if (!frag.loading) {
                        PipCropPresenter pres = frag.mPresenter;
                        pres.replay();
                    }
                    break;
                }
                case 6: {
                    final TextAlignFragment fragment = (TextAlignFragment) target;
                    View v = (View) value;
                    ((TextAlignPresenter) fragment.mPresenter).setAlignment(Layout.Alignment.ALIGN_CENTER);
                    break;
                }
                case 7: {
                    final VideoCutSectionFragment fragment = (VideoCutSectionFragment) target;
                    Disposable disposable = (Disposable) value;
                    // The bar is shown only when it is attached to a window and not already
                    // visible, so a detached view is left alone.
                    if (fragment.mProgressBar.isAttachedToWindow() && fragment.mProgressBar.getVisibility() != View.VISIBLE) {
                        fragment.mProgressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 8: {
                    VideoDraftFragment fragment = (VideoDraftFragment) target;
                    View view = (View) value;
                    fragment.closeAllDrafts();
                    break;
                }
                case 9: {
                    final VideoFilterFragment frag = (VideoFilterFragment) target;
                    View v = (View) value;
                    // Two guards apply: the fragment must allow applying, and the presenter must
                    // not already be applying. isApplying is set before the async call, so
                    // repeated taps start only one apply. Playback, seeking and popups are settled
                    // first.
                    if (frag.canApply()) {
                        final VideoFilterPresenter pres = frag.mPresenter;
                        if (!pres.isApplying) {
                            ((BaseVideoPresenter) pres).stopPlayback();
                            ((BaseVideoPresenter) pres).seekHandler.reset();
                            ((BaseVideoPresenter) pres).mediaClipManager.update();
                            ((ExportView) pres.view).dismissPopups();
                            pres.applyState = 1;
                            pres.isApplying = true;
                            pres.applyFilterAsync(new FilterResumeCallback(pres));
                        }
                    }
                    break;
                }
                case 10: {
                    VideoSaveClientFragment fragment = (VideoSaveClientFragment) target;
                    View view = (View) value;
                    // The canceled flag is set before the saver is cancelled. With a null saver,
                    // the cancel step is skipped, but the dialog is still dismissed and
                    // finishSaving(true) still runs.
                    fragment.canceled = true;
                    VideoSavePresenter presenter = fragment.presenter;
                    VideoSaver saver = presenter.saver;
                    if (saver != null) {
                        saver.cancel(true);
                    }
                    ((DialogView) presenter.view).dismiss();
                    fragment.finishSaving(true);
                    break;
                }
                case 11: {
                    VideoSwapFragment swapFragment = (VideoSwapFragment) target;
                    View view = (View) value;
                    swapFragment.removeSelf();
                    break;
                }
                case 12: {
                    final ImageEditor editor = (ImageEditor) target;
                    VideoItem videoItem = (VideoItem) value;
                    ((ImageView2) editor.view).setLoading(false);
                    ((ImageView2) editor.view).refreshList();
                    editor.eventBus.post(new ItemEvent(videoItem));
                    break;
                }
                case 13: {
                    final OutlinePresenter presenter = (OutlinePresenter) target;
                    Throwable error = (Throwable) value;
                    ((OutlineView) presenter.view).onLoadFailed();
                    break;
                }
                case 14: {
                    ImageStylePresenter stylePresenter = (ImageStylePresenter) target;
                    List content = (List) value;
                    // Loaded content is dropped once the view is removing. The list in value is
                    // not read here.
                    if (!((SettingsView) stylePresenter.view).isRemoving()) {
                        StyleGroup group = stylePresenter.styleGroup;
                        List<StyleItem> styleItems = group.items;
                        List<StyleItem> forYouItems = (List<StyleItem>) group.itemsByGroup.get("com.camerasideas.instashot.album.styles.foryou");
                        // The view receives a new list either way: a copy of the group's "for you"
                        // entry, or an empty list when the key is missing. The group's own map
                        // entry is never handed out.
                        if (forYouItems == null) {
                            forYouItems = new ArrayList<>();
                        } else {
                            forYouItems = new ArrayList<>(forYouItems);
                        }

                        // The last "for you" group decides the title; a group without a title resets it
                        String title = "";
                        Iterator iterator = styleItems.iterator();
                        while (iterator.hasNext()) {
                            StyleItem item = (StyleItem) iterator.next();
                            if (TextUtils.equals("com.camerasideas.instashot.album.styles.foryou", item.groupId)) {
                                HashMap nameMap = item.titles;
                                if (nameMap == null) {
                                    // A matching item with no title map sets title to null. That
                                    // null reaches setForYouStyles unless a later matching item
                                    // replaces it.
                                    title = null;
                                    continue;
                                }

                                String lang = UriUtils.getLanguage(stylePresenter.context, false);
                                Locale locale = UriUtils.getLocale(stylePresenter.context);
                                // A "zh" language with country TW switches the lookup key to
                                // "zh-Hant". Every other pair keeps the language as returned.
                                if (Navigator.matchesLanguage(lang, "zh") && "TW".equals(locale.getCountry())) {
                                    lang = "zh-Hant";
                                }

                                // Lookup order is the current language, then "en", then the empty
                                // string. Example: titles {en: "For you"} with language "fr" give
                                // "For you", and a map with neither key gives "".
                                title = (String) nameMap.get(lang);
                                if (TextUtils.isEmpty(title)) {
                                    title = (String) item.titles.get("en");
                                }

                                if (TextUtils.isEmpty(title)) {
                                    title = "";
                                }
                            }
                        }

                        ((SettingsView) stylePresenter.view).setForYouStyles(forYouItems, title);
                        // rest copies the group's items and drops every "for you" item. The view
                        // gets the remaining styles while group.items stays unchanged.
                        List<StyleItem> rest = new ArrayList<>(styleItems);
                        Iterator itemIter = rest.iterator();
                        while (itemIter.hasNext()) {
                            StyleItem item = (StyleItem) itemIter.next();
                            if (TextUtils.equals("com.camerasideas.instashot.album.styles.foryou", item.groupId)) {
                                itemIter.remove();
                            }
                        }

                        ((SettingsView) stylePresenter.view).setStyleGroups(rest);
                        // A follow-up task is queued on the presenter's runner only after both
                        // lists have been handed to the view.
                        stylePresenter.taskRunner.execute(new TaskRunnable(stylePresenter.taskRunner));
                    }
                    break;
                }
                default: {
                    // Every kind above 14 lands here. The target must be a Consumer, and it
                    // receives TRUE when the Disposable arrives.
                    Consumer consumer = (Consumer) target;
                    Disposable disposable = (Disposable) value;
                    consumer.accept(Boolean.TRUE);
                    break;
                }
            }
        } catch (Throwable throwable) {
            // This catch also covers ClassCastException from a mismatched kind. The caught object
            // itself is rethrown.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions of the wrapped consumer without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never throws by itself. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
