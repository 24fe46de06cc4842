/*
 * Handles a pick in the group popup list. It dismisses the popup and, if a listener is attached,
 * saves the chosen group's title and shows that section's items in the multi-select group view.
 * The listener is cast to GalleryMultiSelectGroupView, so only that view type can be registered.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.MediaItemAdapter;
import model.MediaSection;
import app.task2.ResourceHelper;

import com.camerasideas.gallery.ui.GalleryMultiSelectGroupView;
import com.camerasideas.gallery.ui.GroupPopupWindow;

import java.util.ArrayList;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {

   public final GroupPopupWindow popup;

   public GroupItemClickListener(GroupPopupWindow popup) {
      this.popup = popup;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      GroupPopupWindow popupWindow = this.popup;
      // The popup is dismissed even when no listener is set.
      popupWindow.dismiss();
      if(popupWindow.listener != null) {
         Object item = popupWindow.adapter.getItem(position);
         String groupName;
         // An item that is not a MediaSection yields an empty group name.
         if(item instanceof MediaSection) {
            groupName = ((MediaSection)item).title;
         } else {
            groupName = "";
         }

         ArrayList items = ((MediaSection)popupWindow.adapter.sections.get(position)).items;
         GalleryMultiSelectGroupView groupView = (GalleryMultiSelectGroupView)popupWindow.listener;
         ResourceHelper.saveGroupName(groupView.getContext(), groupName);
         int count;
         // A section with null items gives a count of 0, and null is still passed to setItems.
         if(items != null) {
            count = items.size();
         } else {
            count = 0;
         }

         groupView.itemCount = count;
         ((MediaItemAdapter)groupView.adapter).setItems(items);
      }
   }
}
