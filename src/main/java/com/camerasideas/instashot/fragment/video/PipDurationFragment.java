/*
 * Shows the picture-in-picture duration screen by reusing the shared panel-action layout. Its
 * single button is relabelled Apply, and a Duration button is appended to the root. Clicks on the
 * two buttons go to two separate handler objects.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;

import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks2.ViewActionCallback;

import app.dispatch3.ClickHandler;
import app.loader2.PipDurationPresenter;
import app.ui.callbacks.MvpFragment;

/** The picture-in-picture duration screen. */
public class PipDurationFragment extends MvpFragment<Object, PipDurationPresenter> {
    public static int sMarker;

    @Override
    protected PipDurationPresenter onCreatePresenter(Object view) {
        return new PipDurationPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        ((Button) view.findViewById(R.id.btn_panel_action)).setText(R.string.apply);
        new ViewClickObservable(view.findViewById(R.id.btn_panel_action)).subscribe(new ViewActionCallback(this, 5));
        // The duration itself is typed in a dialog.
        Button duration = new Button(inflater.getContext());
        duration.setText(R.string.tool_pip_duration);
        ((ViewGroup) view).addView(duration);
        new ViewClickObservable(duration).subscribe(new ClickHandler(this, 5));
        return view;
    }

    public boolean isShowFragment(Class<?> cls) {
        // True while the activity holds a fragment of the given class; a null result from
        // findFragment means it is not shown.
        return FragmentHelper.findFragment(mActivity, cls) != null;
    }
}
