package app.draft.io;

import android.content.Context;
import android.text.TextUtils;

import com.camerasideas.exception.DraftOpenFailedExecption;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.videoengine.VideoEditor;
import com.camerasideas.instashot.videoengine.VideoFileInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.draft.DraftFiles;
import app.draft.model.DraftInfo;
import app.draft.model.ImageDraft;
import app.loader2.VideoImportPresenter;
import app.media.MediaClip;
import app.workspace.DraftLoader;
import util.FileUtils;

/** Opens a video draft: reads its profile and its clips into the video editor's workspace. */
public final class DraftProcessor {
    /** The profile of the video draft opened last. */
    public static ImageDraft workspace;
    /** The clips of that draft, in order, for the editor to open with. */
    public static List<MediaClip> clips = new ArrayList<>();
    /** The draft's music and recordings, for the editor's timeline. */
    public static List<AudioClipInfo> audioClips = new ArrayList<>();

    public final Context context;

    public DraftProcessor(Context context) {
        this.context = context;
    }

    /** 1 once the profile is read; a failure carries the reason's code. */
    public Integer process(DraftInfo draft) throws DraftOpenFailedExecption {
        if (!new File(draft.path).isFile()) {
            throw new DraftOpenFailedExecption("Draft file missing " + draft.path, DraftLoader.RESULT_NO_FILE);
        }
        ImageDraft profile;
        List<MediaClip> read;
        List<AudioClipInfo> audio = new ArrayList<>();
        try {
            profile = new Gson().fromJson(FileUtils.readText(draft.path), ImageDraft.class);
            read = readClips(profile);
            // Each audio clip plays its file ACI_1 where and as it was placed on the timeline.
            for (JsonElement element : DraftFiles.read(profile.audioConfig)) {
                element.getAsJsonObject().add("path", element.getAsJsonObject().remove("ACI_1"));
                audio.add(new Gson().fromJson(element, AudioClipInfo.class));
            }
        } catch (Exception e) {
            profile = null;
            read = null;
        }
        if (profile == null) {
            throw new DraftOpenFailedExecption("Draft file broken " + draft.path, DraftLoader.RESULT_BROKEN);
        }
        workspace = profile;
        clips = read;
        audioClips = audio;
        return DraftLoader.RESULT_OK;
    }

    /**
     * The clips of the profile's clip entries: each plays its source (MCI_1's file path VFI_1) from
     * MCI_2 to MCI_3, in microseconds of the source, with the edits the entry holds (speed, filter
     * ...), and the engine reads the source's info again.
     */
    private List<MediaClip> readClips(ImageDraft profile) {
        List<MediaClip> read = new ArrayList<>();
        if (profile == null || profile.content == null || TextUtils.isEmpty(profile.content.json)) {
            return read;
        }
        for (JsonElement element : JsonParser.parseString(profile.content.json).getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            MediaClip clip = new Gson().fromJson(entry, MediaClip.class);
            clip.path = entry.getAsJsonObject("MCI_1").get("VFI_1").getAsString();
            VideoFileInfo info = VideoEditor.loadMediaInfo(context, clip.path);
            clip.videoFileInfo = info != null ? info : new VideoFileInfo(clip.path);
            if (info == null || !info.isValid()) {
                // A picture is a still clip of its own size, as on import.
                VideoImportPresenter.setImageSize(context, clip.path, clip.videoFileInfo);
            }
            clip.startTime = entry.get("MCI_2").getAsLong();
            clip.endTime = entry.get("MCI_3").getAsLong();
            read.add(clip);
        }
        return read;
    }
}
