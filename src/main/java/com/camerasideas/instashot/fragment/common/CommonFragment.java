package com.camerasideas.instashot.fragment.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** Base of the app's fragments: keeps the host activity and its Context once attached. */
public class CommonFragment extends Fragment {
    public AppCompatActivity mActivity;
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (AppCompatActivity) getActivity();
    }
}
