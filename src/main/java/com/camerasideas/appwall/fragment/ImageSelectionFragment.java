/*
 * Lists the device's photos for picking. When the view is created it shows the progress bar and
 * asks the presenter to load images, and setAlbum hides the bar and fills the grid and folder
 * tabs. A tapped item's path goes to the presenter. Photos picked in the system chooser come back
 * under request 5, their URIs go to a UriProcessor, and its result returns through onImportResult
 * to the presenter.
 */
package com.camerasideas.appwall.fragment;

import app.actions.DispatchRunnable;
import app.actions.UiActionConsumer;

import model.BaseMediaItem;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.camerasideas.instashot.R;
import com.google.android.material.tabs.TabLayout;

import app.adapter.MediaItemAdapter;
import app.album.AlbumSections;
import app.ui.FileChooserUtils;
import app.ui.callbacks.MvpFragment;
import importer.UriProcessor;
import selection.ImageSelectionPresenter;

/** The photo picker screen: the device's images by folder. */
public class ImageSelectionFragment extends MvpFragment<ImageSelectionFragment, ImageSelectionPresenter>
        implements UriProcessor.View {
    public ProgressBar mProgressBar;
    public TabLayout mDirectoryTabLayout;
    public MediaItemAdapter mAdapter;

    @Override
    protected ImageSelectionPresenter onCreatePresenter(ImageSelectionFragment view) {
        return new ImageSelectionPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mDirectoryTabLayout = view.findViewById(R.id.directory_tab_layout);
        mAdapter = MediaItemAdapter.attach((RecyclerView) view.findViewById(R.id.recycler_view));
        // Each tap goes through SelectionListener, which reads the item from the tapped view's
        // tag.
        mAdapter.setOnItemClickListener(new SelectionListener(this));
        // Files: photos picked with the system's chooser come back under request 5.
        view.findViewById(R.id.btn_system_chooser).setOnClickListener(v -> FileChooserUtils.openFileChooser(this, "image/*", 5));
        // The bar stays visible until setAlbum or showProgress hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.loadImages();
    }

    /** A tapped photo opens in the editor, once any preview over the picker has gone. */
    public static final class SelectionListener implements View.OnClickListener {
        public final ImageSelectionFragment fragment;

        public SelectionListener(ImageSelectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // The runnable is posted, so it runs after this click returns, while selectMedia below
            // runs at once.
            view.post(new DispatchRunnable(this, 0));
            fragment.mPresenter.selectMedia(((BaseMediaItem) view.getTag()).path);
        }
    }

    /**
     * Only valid after onViewCreated, since mProgressBar and mAdapter are null before it.
     */
    public void setAlbum(AlbumSections album) {
        mProgressBar.setVisibility(View.GONE);
        mAdapter.setSections(mDirectoryTabLayout, album.sections);
    }

    /** Photos picked with the system file picker are imported as files, and the last opens in the editor. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick or a missing intent end here with nothing imported.
        if (requestCode != 5 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<String> uris = new ArrayList<>();
        // A multi-select pick comes back as ClipData, read in item order; for example, three
        // picked photos give three URIs.
        ClipData clips = data.getClipData();
        for (int i = 0; clips != null && i < clips.getItemCount(); i++) {
            uris.add(clips.getItemAt(i).getUri().toString());
        }
        // getData is read only when there is no ClipData, so a single pick is not added twice.
        if (clips == null && data.getData() != null) {
            uris.add(data.getData().toString());
        }
        // The list can be empty, when neither ClipData nor getData is set, and it still goes to
        // the processor.
        new UriProcessor(this).processUris(uris);
    }

    @Override
    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onImportResult(List<String> paths) {
        showProgress(false);
        // The result can arrive after the fragment is detached; then the paths are dropped and
        // only the bar is hidden.
        if (isAdded()) {
            try {
                new UiActionConsumer(mPresenter, 12).accept(paths);
            } catch (Exception e) {
                // A checked exception from the consumer is rethrown unchecked, because
                // onImportResult declares none.
                throw new IllegalStateException(e);
            }
        }
    }
}
