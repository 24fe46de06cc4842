package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.actions.ActionDispatcher;
import app.actions.ClickDispatcher;
import app.ui.ReportDialogRunnable;
import app.ui.ViewUtils;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/**
 * The feedback screen; its arguments say where it was opened from and whether it sends by email,
 * which its send button then does.
 * Its panel of extras (such as a draft to attach) shows while the keyboard is up.
 */
public class SendFeedbackFragment extends CommonFragment {
    public EditText mFeedbackEdittext;
    public View mPanelRoot;
    public boolean keyboardShowing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFeedbackEdittext = view.findViewById(R.id.feedback_edittext);
        mPanelRoot = view.findViewById(R.id.feedback_panel);
        view.findViewById(R.id.btn_feedback_draft).setOnClickListener(new ClickDispatcher(this, 3));
        // In email mode the typed text is sent as the error report is: an empty text sends nothing.
        View send = view.findViewById(R.id.btn_feedback_send);
        ViewUtils.setVisible(send, getArguments() != null && getArguments().getBoolean("Key.Is.Feedback.Email"));
        send.setOnClickListener(v -> new ReportDialogRunnable(new EditText[]{mFeedbackEdittext}, null,
                getString(R.string.app_name), mActivity, 0).run());
        KeyboardUtil.attach(mActivity, new ActionDispatcher(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtil.attach(mActivity, null);
    }
}
