/*
 * Builds its layout in code: a text, a seek bar from 0 to 100 and a done button in a vertical
 * LinearLayout. duration, in microseconds, is the one state that the bar's listener, showDuration
 * and the done handler share.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.video.PipDurationFragment;

import app.nav.FragmentHelper;

/**
 * The dialog that asks for a picture-in-picture image's duration: it shows the duration it is given
 * (in microseconds), its bar sets it in tenths of a second up to 10 s, and done hands it to the
 * duration screen's presenter.
 */
public class DurationDialogFragment extends DialogFragment {
    public long duration;
    public TextView mDurationText;
    public SeekBar mDurationSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        duration = getArguments().getLong("Key.Apply.Image.Duration.S");
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        mDurationText = new TextView(inflater.getContext());
        showDuration();
        mDurationSeekBar = new SeekBar(inflater.getContext());
        mDurationSeekBar.setMax(100);
        // Each bar step is 100,000 µs (0.1 s), so 2,500,000 µs starts at step 25; setProgress
        // clamps anything past 10 s to the bar's max.
        mDurationSeekBar.setProgress((int) (duration / 100_000L));
        mDurationSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(progress -> {
            // Step 0 counts as 1, so a moved bar never gives less than 0.1 s: step 0 gives 100,000
            // µs, step 37 gives 3,700,000.
            duration = Math.max(1, progress) * 100_000L;
            showDuration();
        }));
        Button done = new Button(inflater.getContext());
        done.setText(R.string.done);
        done.setOnClickListener(v -> {
            PipDurationFragment screen = (PipDurationFragment) FragmentHelper.findFragment(getActivity(), PipDurationFragment.class);
            // If the duration screen is no longer found, the value is dropped and the dialog still
            // closes.
            if (screen != null) {
                screen.mPresenter.duration = duration;
            }
            dismissAllowingStateLoss();
        });
        view.addView(mDurationText);
        view.addView(mDurationSeekBar);
        view.addView(done);
        return view;
    }

    private void showDuration() {
        // Divides by a million for seconds, so 3,700,000 µs shows as 3.7.
        mDurationText.setText(getString(R.string.duration_seconds, duration / 1_000_000f));
    }
}
