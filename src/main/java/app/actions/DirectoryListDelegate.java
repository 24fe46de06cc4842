/*
 * Mirrors the picker's folder tabs into a vertical list inside the directory list layout. update
 * copies each tab's text in tab order, so a row's position is its tab's index. Tapping a row
 * selects that tab, collapses the layout and tells the layout's listener false. The tabs are the
 * only source of the names: the list holds copies and needs update after the tabs change.
 */
package app.actions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.appwall.DirectoryListLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/** Lists the picker's folders (its folder tabs) in the folder list; a tapped folder is selected. */
public final class DirectoryListDelegate {
    public final DirectoryListLayout mDirectoryListLayout;
    public final BaseQuickAdapter<String, BaseViewHolder> mDirectoryAdapter;
    public final TabLayout mDirectoryTabLayout;

    public DirectoryListDelegate(DirectoryListLayout layout, TabLayout directoryTabs) {
        mDirectoryListLayout = layout;
        mDirectoryTabLayout = directoryTabs;
        // Each row is the platform's one-line list item, its text view showing the folder name.
        mDirectoryAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, String name) {
                holder.setText(android.R.id.text1, name);
            }
        };
        RecyclerView list = layout.findViewById(com.camerasideas.instashot.R.id.directory_list);
        list.setLayoutManager(new LinearLayoutManager(layout.getContext()));
        mDirectoryAdapter.bindToRecyclerView(list);
        mDirectoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the tabs because update filled the list in tab order; getTabAt
            // gives null past the tab count, so the list must be refreshed whenever tabs are
            // removed.
            mDirectoryTabLayout.getTabAt(position).select();
            // expanded is cleared before the listener hears false, so both say the same when it
            // runs.
            mDirectoryListLayout.expanded = false;
            mDirectoryListLayout.listener.onToggle(false);
        });
    }

    /** Takes the folders from the folder tabs, then sizes the list once it is laid out. */
    public void update() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mDirectoryTabLayout.getTabCount(); i++) {
            // String.valueOf turns a tab without text into "null".
            names.add(String.valueOf(mDirectoryTabLayout.getTabAt(i).getText()));
        }
        mDirectoryAdapter.setNewData(names);
        mDirectoryListLayout.post(new UiActionTask(this, 0));
    }
}
