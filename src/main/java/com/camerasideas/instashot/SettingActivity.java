/*
 * Settings screen whose six rows all feed onClick. Rating and report open dialogs, privacy and ad
 * personalization push full-screen screens onto the back stack, import starts the system document
 * picker, and restore hands the work to a purchase presenter that reports back to this screen as
 * its PurchaseView. The picker's answer returns through onActivityResult, which resolves it on a
 * background worker and toasts any string it yields.
 */
package com.camerasideas.instashot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.ErrorConsumer;
import app.ui.ForwardStringConsumer;
import app.ui.ResolveUriCallable;
import app.ui.ToastUtils;
import app.ui.callbacks.PrivacyGuideFragment;
import app.util.ResultConsumer;

import com.camerasideas.instashot.fragment.AdPersonalizationFragment;
import com.camerasideas.utils.DlgUtils;

import presenter.PurchasePresenter;
import views.PurchaseView;

/** Settings: rate the app, report a problem, the ads' privacy, restoring purchases and, among the developer options, import a document. */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener, PurchaseView {
    /** The request that picks a document to import. */
    public static final int REQUEST_IMPORT = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Each of the six ids must exist in the layout, because the listener is set directly on
        // the view that findViewById returns.
        for (int id : new int[]{R.id.setting_rate, R.id.setting_report, R.id.setting_import,
                R.id.setting_privacy, R.id.setting_ad_personalization, R.id.setting_restore}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_rate) {
            DlgUtils.showRatingCard(this);
        } else if (id == R.id.setting_report) {
            DlgUtils.showReportDialog(this, getString(R.string.app_name));
        } else if (id == R.id.setting_import) {
            // Any MIME type may be picked; the chosen document comes back to onActivityResult
            // under REQUEST_IMPORT.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), REQUEST_IMPORT);
        } else if (id == R.id.setting_privacy) {
            showFragment(PrivacyGuideFragment.class);
        } else if (id == R.id.setting_ad_personalization) {
            showFragment(AdPersonalizationFragment.class);
        } else if (id == R.id.setting_restore) {
            // A new presenter is made for each tap and given this screen as its view; getActivity
            // returns this screen to it.
            new PurchasePresenter(this).restorePurchase();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void showFragment(Class<? extends Fragment> cls) {
        // The screen is tagged and stacked under its class name, so back removes it; allowing
        // state loss lets the commit go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(this, cls.getName()), cls.getName())
                .addToBackStack(cls.getName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A path is the imported copy; TRUE marks the start or a failure.
        ResultConsumer callback = value -> {
            // Only strings produce a toast; the TRUE markers also reach this callback but show
            // nothing.
            if (value instanceof String) {
                ToastUtils.show(this, (String) value);
            }
        };
        // The request code, result code and intent go unchanged to the callable, which runs on the
        // background worker. Its output comes back on the main thread, and both subscribe
        // arguments wrap the same callback, so both paths end in it.
        new dl.e_2<>(new FromCallableStream<>(new ResolveUriCallable(this, requestCode, resultCode, data))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread()),
                new ForwardStringConsumer(callback, 0))
                .subscribe(new ErrorConsumer(callback, 0), new ErrorConsumer(callback, 1));
    }
}
