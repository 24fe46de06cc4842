package com.camerasideas.appwall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.camerasideas.appwall.DirectoryListLayout;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.PipClipManager;
import com.camerasideas.instashot.fragment.video.ClipReplaceFragment;
import com.camerasideas.instashot.fragment.video.VideoImportFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.actions.ActionDispatcher;
import app.actions.DirectoryListDelegate;
import app.actions.UiActionConsumer;
import app.actions.UiUpdateConsumer;
import app.adapter.MediaItemAdapter;
import app.loader2.VideoImportPresenter;
import app.nav.FragmentHelper;
import app.rx.android.MainSchedulers;
import app.rx.android.ViewClickObservable;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.task2.ItemParser;
import app.ui.UriUtils;
import app.ui.callbacks.MvpFragment;
import model.BaseMediaItem;
import model.MediaSection;
import selection.VideoSelectionPresenter;
import view.VideoImportView;

/**
 * The video picker screen: the device's media in all, video and photo tabs, each by folder, and the
 * system's file chooser for the tab's type.
 */
public class VideoSelectionCenterFragment extends MvpFragment<VideoSelectionCenterFragment, VideoSelectionPresenter>
        implements TabLayout.OnTabSelectedListener, VideoImportView {
    /** Set when the picker is opened to replace the selected clip. */
    public static final String KEY_REPLACE = "Key.Replace.Clip";
    /** Set when the picker is opened from the picture-in-picture bar: the pick becomes a PiP clip. */
    public static final String KEY_PIP = "Key.Pip.Clip";
    public ProgressBar mProgressBar;
    public TabLayout mTypeTabLayout;
    public TabLayout mDirectoryTabLayout;
    public RecyclerView mRecyclerView;
    public MediaItemAdapter mAdapter;
    public ViewPager mViewPager;
    public DirectoryListDelegate mDirectoryDelegate;
    public final SelectionModel mSelectionModel = new SelectionModel();
    /** The sections of each media type, keyed as the sorted load keys them. */
    public SparseArray<List<MediaSection<BaseMediaItem>>> mSectionsByType;
    /** The folder list shows, and the grid dims, while the list is open. */
    public final Runnable onExpandAction = () -> showFolders(true);
    public final Runnable onCollapseAction = () -> showFolders(false);
    /** Imports the files picked in the system's chooser into the project. */
    public VideoImportPresenter mImportPresenter;

    /** What the picker shows: the selected type is 0 for videos, 1 for photos and 2 for all. */
    public static final class SelectionModel {
        public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    }

    @Override
    protected VideoSelectionPresenter onCreatePresenter(VideoSelectionCenterFragment view) {
        return new VideoSelectionPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_selection_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View page = getLayoutInflater().inflate(R.layout.layout_video_selection_page, null);
        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                return v == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mProgressBar = page.findViewById(R.id.progress_bar);
        mTypeTabLayout = page.findViewById(R.id.type_tab_layout);
        mDirectoryTabLayout = page.findViewById(R.id.directory_tab_layout);
        mRecyclerView = page.findViewById(R.id.recycler_view);
        mAdapter = MediaItemAdapter.attach(mRecyclerView);
        mAdapter.setOnItemClickListener(v -> {
            BaseMediaItem item = (BaseMediaItem) v.getTag();
            importMedia(item.path, item.mimeType.startsWith("image/"));
        });
        DirectoryListLayout directoryList = page.findViewById(R.id.directory_list_layout);
        directoryList.listener = new ActionDispatcher(this, 0);
        mDirectoryDelegate = new DirectoryListDelegate(directoryList, mDirectoryTabLayout);
        // Tagged with the sorted load's keys: every item, videos, images.
        mTypeTabLayout.addTab(mTypeTabLayout.newTab().setText(R.string.selection_all).setTag(3));
        mTypeTabLayout.addTab(mTypeTabLayout.newTab().setText(R.string.home_video).setTag(1));
        mTypeTabLayout.addTab(mTypeTabLayout.newTab().setText(R.string.home_photo).setTag(0));
        mTypeTabLayout.addOnTabSelectedListener(this);
        mSelectionModel.selectedTab.setValue(2);
        new ViewClickObservable(view.findViewById(R.id.btn_system_chooser)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiActionConsumer(this, 0));
        new ViewClickObservable(view.findViewById(R.id.btn_reload)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 0));
        mPresenter.reloadMedia(true);
        mImportPresenter = new VideoImportPresenter(this) {
            /** Opened to replace a clip or from the PiP bar, a file chosen with Files goes where a tapped one goes. */
            @Override
            public void importMedia(String path, boolean isImage) {
                if (getArguments() != null && (getArguments().getBoolean(KEY_REPLACE) || getArguments().getBoolean(KEY_PIP))) {
                    VideoSelectionCenterFragment.this.importMedia(path, isImage);
                } else {
                    super.importMedia(path, isImage);
                }
            }
        };
        TextView tip = page.findViewById(R.id.text_album_tip);
        ItemParser.instance.load(mContext, tips -> {
            List list = (List) tips;
            tip.setText(list == null || list.isEmpty() ? "" : ((ItemParser.Tip) list.get(0)).text);
        }, null);
    }

    /**
     * Reads the picked media into the project, over this screen; the editor opens when it is in.
     * Opened to replace a clip, the picked video takes the selected clip's place instead; opened
     * from the PiP bar, the pick is added as a PiP clip and the picker closes.
     */
    public void importMedia(String path, boolean isImage) {
        Bundle args = new Bundle();
        args.putString(VideoImportFragment.KEY_PATH, path);
        args.putBoolean(VideoImportFragment.KEY_IS_IMAGE, isImage);
        if (getArguments() != null && getArguments().getBoolean(KEY_PIP)) {
            PipClipManager.getInstance(mContext).add(mContext, path, isImage);
            FragmentHelper.removeFragment(mActivity, VideoSelectionCenterFragment.class);
            return;
        }
        boolean replace = getArguments() != null && getArguments().getBoolean(KEY_REPLACE);
        String name = (replace ? ClipReplaceFragment.class : VideoImportFragment.class).getName();
        getParentFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(mContext, name, args), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    private void showFolders(boolean show) {
        getView().findViewById(R.id.directory_list).setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setAlpha(show ? 0.3f : 1f);
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSectionsByType(SparseArray<List<MediaSection<BaseMediaItem>>> sectionsByType) {
        mSectionsByType = sectionsByType;
        onTabSelected(mTypeTabLayout.getTabAt(mTypeTabLayout.getSelectedTabPosition()));
    }

    @Override
    public void refreshList() {
        mPresenter.reloadMedia(false);
    }

    /** A picked file is in the project: the editor shows it. */
    @Override
    public void onImported() {
        mActivity.startActivity(new Intent(mActivity, VideoEditActivity.class));
    }

    @Override
    public void showImportFailed() {
        Toast.makeText(mContext, R.string.import_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int type = (Integer) tab.getTag();
        mSelectionModel.selectedTab.setValue(type == 1 ? 0 : type == 0 ? 1 : 2);
        if (mSectionsByType != null) {
            mAdapter.setSections(mDirectoryTabLayout, mSectionsByType.get(type));
            mDirectoryDelegate.update();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** A file picked in the system's chooser (request 7 for videos, 5 otherwise) is imported. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 7 || requestCode == 5) && resultCode == Activity.RESULT_OK && data != null) {
            new FromCallableStream<>(() -> pickedPaths(data)).subscribeOn(WorkerSchedulers.BACKGROUND)
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(new UiUpdateConsumer(mImportPresenter, 19));
        }
    }

    private List<String> pickedPaths(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = UriUtils.getPath(mContext, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }
}
