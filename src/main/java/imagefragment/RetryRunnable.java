package imagefragment;

/** Loads the press preview again after its load failed. */
public final class RetryRunnable implements Runnable {
    public final ImagePressFragment fragment;

    public RetryRunnable(ImagePressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.load();
        }
    }
}
