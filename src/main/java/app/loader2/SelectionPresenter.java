package app.loader2;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.SelectableItem;
import com.camerasideas.instashot.common.SelectionInfo;

import java.util.ArrayList;
import java.util.List;

import app.dispatch3.BooleanConsumer;
import audio.AudioClip;
import audio.AudioEditItem;
import app.media.MediaClip;
import data.SelectionResult;
import view.SelectionView;

/**
 * The voice-change panel's presenter: picking an effect fetches its sound and puts the effect on
 * the selected clip.
 */
public class SelectionPresenter extends BaseVideoPresenter<SelectionView> {
    public static int sMarker;
    public final List<SelectableItem> items = new ArrayList<>();
    /** The audio clip picked for editing, and its index. */
    public AudioEditItem mCurrentItem;
    public int mSelectedClipIndex;

    public SelectionPresenter(SelectionView view) {
        super(view);
        String[] names = context.getResources().getStringArray(R.array.voice_change_names);
        String[] sounds = context.getResources().getStringArray(R.array.voice_change_sounds);
        for (int i = 0; i < names.length; i++) {
            items.add(new SelectableItem(sounds[i], names[i]));
        }
        view.setItems(items);
    }

    public void select(int position) {
        SelectableItem item = items.get(position);
        VoiceChangeAudioAsset.getInstance(context).getInfoAsync(item.getKey(),
                new BooleanConsumer(new BooleanStateConsumer(this, item), 1),
                path -> apply(position, (String) path));
    }

    /** Puts the effect (type position + 1, with its sound) on the selected clip and tells the player. */
    private void apply(int position, String path) {
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (path.isEmpty() || clip == null) {
            view.showLoadFailed();
            return;
        }
        clip.voiceChangeInfo.type = position + 1;
        clip.voiceChangeInfo.path = path;
        player.updateClipProperty(mediaClipManager.clips.indexOf(clip), clip.getClipProperty());
    }

    /** The clip's volume as the volume seek bar shows it (0 to 100 for silent to full). */
    public float getVolumeProgress(AudioClip clip) {
        return mediaClipManager.getClip(mSelectedClipIndex).volume * 100;
    }

    /** Keeps what checking the picked item found with it. */
    public void applySelection(SelectionInfo info, SelectionResult result) {
        info.result = result;
    }
}
