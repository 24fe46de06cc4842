/*
 * Runs one of three loading jobs, picked by mode, when called. Mode 0 copies a bundled transition
 * sound out of the app assets, checks it against an md5 and returns an AudioClipInfo that covers
 * the whole file, or null. Mode 1 copies a voice-change asset and returns its path, or an empty
 * string. Any other mode reads and parses a draft file for a cancellable task and wraps either the
 * DraftInfo or an Exception in a TaskResult. What owner, source and checksum hold depends on mode,
 * and checksum is read only in mode 0.
 */
package app.loader2;

import com.camerasideas.instashot.videoengine.VideoEditor;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.concurrent.Callable;

import media.BaseClip;
import app.draft.model.DraftInfo;
import app.draft.model.DraftProfile;
import app.draft.model.ImageDraft;
import app.media.AudioInfo;
import com.camerasideas.instashot.common.AudioClipInfo;
import verify.FileVerifier;
import app.task.CancellableTask;
import app.task.TaskResult;
import app.text.StringUtils;
import app.util.AssetUtils;
import util.FileUtils;
import app.util.Logger2;
import app.util.PathUtils;

public final class AssetLoadTask implements Callable {
    /**
     * 0 and 1 select the two asset copies; every other value selects the draft load.
     */
    public final int mode;
    public final Object owner;
    public final Object source;
    public final Object checksum;

    public AssetLoadTask(Object owner, Object source, Object checksum, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.source = source;
        this.checksum = checksum;
    }

    @Override
    public Object call() {
        String str = null;
        switch (this.mode) {
            case 0:
                TransitionAudioAsset asset = (TransitionAudioAsset) this.owner;
                String name = (String) this.source;
                String md5 = (String) this.checksum;
                StringBuilder sb = new StringBuilder();
                sb.append(asset.directory);
                sb.append(File.separator);
                // The destination is the asset's directory, a separator, then a file name derived
                // from the asset name.
                sb.append(PathUtils.toFileName(name));
                String destPath = sb.toString();
                AudioInfo audioInfo = null;
                File destFile = new File(destPath);
                // The copy happens only when the file is missing, so a file copied earlier is
                // reused, and it still goes through the md5 check below.
                if (!FileUtils.exists(destPath)) {
                    AssetUtils.copy(asset.context.getAssets(), destFile, name);
                }
                // Checked again because the copy may not have produced the file; in that case the
                // result is null.
                if (!FileUtils.exists(destPath)) {
                    Logger2.log(6, "TransitionAudioAsset", "file does not exist");
                } else if (!FileVerifier.verify(md5, destFile)) {
                    FileUtils.delete(destPath);
                    Logger2.log(6, "TransitionAudioAsset", "md5 verification failed, delete file");
                } else {
                    // Any Throwable from the probe is caught and logged, which leaves audioInfo
                    // null.
                    try {
                        audioInfo = VideoEditor.getAudioInfo(asset.context, destPath);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        Logger2.error("TransitionAudioAsset", "getAudioInfo failed, occur exception", th);
                    }
                    if (audioInfo == null) {
                        Logger2.log(6, "TransitionAudioAsset", "getAudioInfo failed, info == null");
                        audioInfo = null;
                    }
                    // A clip is built only for a positive duration and a file that still exists;
                    // otherwise the probed file is deleted and null is returned.
                    if (audioInfo != null && audioInfo.getDuration() > 0 && FileUtils.exists(audioInfo.getPath())) {
                        AudioClipInfo audioClip = new AudioClipInfo(null);
                        audioClip.path = audioInfo.getPath();
                        ((BaseClip) audioClip).position = 0L;
                        audioClip.format = audioInfo.getFormat();
                        audioClip.duration = audioInfo.getDuration();
                        ((BaseClip) audioClip).startTime = 0L;
                        ((BaseClip) audioClip).endTime = audioClip.duration;
                        audioClip.setCutStart(0L);
                        audioClip.setCutEnd(audioClip.duration);
                        audioClip.volume = 1.0f;
                        audioClip.gain = 1.0f;
                        String str2 = File.separator;
                        audioClip.name = FileUtils.getFileTitle(audioInfo.getPath());
                        Logger2.log(6, "TransitionAudioAsset", StringUtils.of("getAudioClip：").append(audioInfo.getPath()).toString());
                        return audioClip;
                    }
                    // At this point audioInfo is either null or failed the duration or path check;
                    // only in the second case is a file removed.
                    if (audioInfo != null) {
                        FileUtils.delete(audioInfo.getPath());
                    }
                    Logger2.log(6, "TransitionAudioAsset", "getAudioClip failed," + audioInfo);
                }
                return null;
            case 1:
                VoiceChangeAudioAsset voiceAsset = (VoiceChangeAudioAsset) this.owner;
                String name2 = (String) this.source;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(voiceAsset.directory);
                sb2.append(File.separator);
                sb2.append(PathUtils.toFileName(name2));
                String destPath2 = sb2.toString();
                File destFile2 = new File(destPath2);
                if (!FileUtils.exists(destPath2)) {
                    AssetUtils.copy(voiceAsset.context.getAssets(), destFile2, name2);
                }
                // The path is returned when the file exists; the empty string tells the caller the
                // copy did not produce it.
                if (FileUtils.exists(destPath2)) {
                    str = destPath2;
                    return str;
                }
                Logger2.log(6, "VoiceChangeAudioAsset", "file does not exist");
                str = "";
                return str;
            default:
                CancellableTask task = (CancellableTask) this.owner;
                DraftInfo draftInfo = (DraftInfo) this.source;
                TaskResult result = null;
                // A cancelled task returns at once without reading the file, and the result
                // carries an Exception instead of the draft.
                if (task.isCancelled()) {
                    result = new TaskResult(new Exception("task is cancel"));
                } else {
                    String content = FileUtils.readText(draftInfo.path);
                    // A false parse result becomes an error TaskResult rather than a thrown
                    // exception.
                    if (!draftInfo.config.parse(content)) {
                        result = new TaskResult(new Exception("profile parse error"));
                    } else {
                        // The key is read before the cloud lookup because the lookup matches on
                        // it.
                        draftInfo.key = draftInfo.readKey();
                        DraftProfile profile = draftInfo.config;
                        if (profile instanceof ImageDraft) {
                            ImageDraft imageDraft = (ImageDraft) profile;
                            String key = draftInfo.key;
                            Boolean flag = null;
                            // The lookup runs only for image drafts whose key ends with "cloud";
                            // otherwise flag stays null and cloudFlag is set to null.
                            if (key != null && key.endsWith("cloud")) {
                                try {
                                    // The draft content is parsed as a JSON array. The object
                                    // under "MCI_1" in each element is searched for an entry whose
                                    // "VFI_1" string equals the key, and its "VFI_20" boolean
                                    // becomes the flag. The first match wins.
                                    JsonArray jsonArray = new Gson().fromJson(imageDraft.content.json, JsonArray.class);
                                    int index = 0;
                                    while (true) {
                                        if (index >= jsonArray.size()) {
                                            break;
                                        }
                                        JsonObject jsonObject = jsonArray.get(index).getAsJsonObject().getAsJsonObject("MCI_1");
                                        if (jsonObject != null) {
                                            JsonElement keyElement = jsonObject.get("VFI_1");
                                            JsonElement flagElement = jsonObject.get("VFI_20");
                                            if (keyElement != null && flagElement != null && key.equals(keyElement.getAsString())) {
                                                flag = flagElement.getAsBoolean();
                                                break;
                                            }
                                        }
                                        index++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            draftInfo.cloudFlag = flag;
                        }
                        result = new TaskResult(draftInfo);
                    }
                }
                return result;
        }
    }
}
