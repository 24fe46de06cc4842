package app.store;

import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The store page that offers the pro version. */
public class StoreProFragment extends CommonFragment {
    public static int sMarker;
}
