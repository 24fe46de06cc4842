/*
 * Runs one of six background jobs chosen by kind and returns the result from call(); input and
 * extra are read as different types in each case. Kind 0 duplicates a draft: it waits for any save
 * of the source to finish, rewrites paths in the copied item and audio JSON to point at the new
 * draft, copies cover and recording files, then writes the new config and returns its DraftInfo.
 * Kind 1 parses presets from a raw resource, and kind 2 crops a doodle bitmap into a positioned
 * sticker. Kind 3 loads media info, kind 4 totals a draft's file sizes, and any other kind loads
 * an asset pack list.
 */
package app.draft;

import app.draft.DraftFiles;
import app.workspace.DraftUtils;
import app.workspace.ResponseSink;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.draft.model.DraftInfo;
import app.draft.model.ImageDraft;
import app.draft.ui.DraftItemBinder;

import com.camerasideas.instashot.videoengine.VideoEditor;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import util.FileUtils;
import app.util.Logger2;
import base.StreamReader;
import app.util.BitmapUtils;

import app.storage.StoragePaths;

import app.loader.StickerItem;
import app.edit.DoodlePresenter;
import app.loader2.PresetParser;

import app.task2.CanvasBounds;

import app.ui.ImagePathUtils;
import app.ui.UriUtils;
import app.ui.StringUtils;

import app.gpu.filter.AssetPackManager;

public final class BackgroundTask implements Callable<Object> {
    public final int kind;

    public final Object input;

    public final Object extra;

    public BackgroundTask(Object object, Object object2, int kind) {
        this.kind = kind;
        this.input = object;
        this.extra = object2;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                DraftListPresenter presenter = (DraftListPresenter) this.input;
                DraftInfo sourceDraft = (DraftInfo) this.extra;
                Objects.requireNonNull(presenter);
                // Wait while the source draft is still being saved.
                while (sourceDraft.path.equalsIgnoreCase(presenter.saveState.draftPath) && presenter.saveState.saving) {
                    // Polling continues until saving ends or the path differs; an interrupt
                    // ends the task.
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        // The interrupt flag is set again before rethrowing, so code higher up
                        // still sees the thread as interrupted.
                        Thread.currentThread().interrupt();
                        throw e;
                    }
                }
                ResponseSink sink = new ResponseSink(presenter.context);
                String sourcePath = sourceDraft.path;
                // This is a fresh config path for the copy; the source is only read here, through
                // sourceDraft.config and its path.
                String copyPath = DraftPaths.newDraftPath(sink.context);
                ImageDraft draftCopy = new ImageDraft(sink.context);
                draftCopy.copyFrom(sourceDraft.config);
                draftCopy.name = DraftUtils.nextDraftName(DraftItemBinder.getName(sink.context, sourceDraft));
                // These two draft-name fragments are what gets swapped inside the stored paths. If
                // either one is empty, paths are still rewritten but no cover directory is copied
                // (see the check further down).
                String srcDraftPath = sink.getDraftName(sourcePath);
                String destDraftPath = sink.getDraftName(copyPath);
                JsonArray items = sink.gson.fromJson(draftCopy.itemConfig.json, JsonArray.class);
                if (items != null) {
                    for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                        JsonObject item = items.get(itemIndex).getAsJsonObject();
                        JsonArray paths = item.getAsJsonArray("AI_3");
                        // Items with more than one path in AI_3 are skipped entirely, both their
                        // JSON and their files; only items with zero or one path, or no AI_3, are
                        // rewritten.
                        if (paths != null && paths.size() > 1) {
                            continue;
                        }
                        JsonElement cover = item.get("AI_4");
                        JsonElement pathsElement = item.get("AI_3");
                        boolean needCopy;
                        // A ".Material" entry leaves the block, skipping the cover update and the file copy.
                        copyBlock:
                        {
                            if (pathsElement != null) {
                                JsonArray pathArray = pathsElement.getAsJsonArray();
                                int pathCount = pathArray.size();
                                ArrayList<String> copiedPaths = new ArrayList<>();
                                // Each pass reads and removes the head of pathArray, and the
                                // rewritten paths are appended afterwards in the same order.
                                // Because of the filter above, this runs at most once. Example:
                                // with srcDraftPath "a1" and destDraftPath "b2", "/d/a1/x.png"
                                // becomes "/d/b2/x.png".
                                for (int pathIndex = 0; pathIndex < pathCount; pathIndex++) {
                                    String file = pathArray.get(0).getAsString();
                                    // The .Material entry has not been removed yet when the loop
                                    // breaks, so the item keeps its original path.
                                    if (file.endsWith(".Material")) {
                                        needCopy = false;
                                        break copyBlock;
                                    }
                                    Logger2.log(6, "src_path_config", file);
                                    String copiedPath = file.replace(srcDraftPath, destDraftPath);
                                    copiedPaths.add(copiedPath);
                                    pathArray.remove(0);
                                }
                                for (String copied : copiedPaths) {
                                    Logger2.log(6, "copy_path_config", copied);
                                    pathArray.add(copied);
                                }
                            }
                            if (cover != null) {
                                String srcCoverFilePath = cover.getAsString();
                                item.remove("AI_4");
                                Logger2.log(6, "src_cover_config", srcCoverFilePath);
                                item.addProperty("AI_4", srcCoverFilePath.replace(srcDraftPath, destDraftPath));
                                Logger2.log(6, "copy_cover_config", srcCoverFilePath.replace(srcDraftPath, destDraftPath));
                            }
                            needCopy = true;
                        }
                        if (!needCopy || TextUtils.isEmpty(srcDraftPath) || TextUtils.isEmpty(destDraftPath)) {
                            continue;
                        }
                        // The cached .giphycp directory named after the source draft is copied to
                        // one named after the new draft. The path does not depend on the item, so
                        // every qualifying item repeats the same copy.
                        String sourceCoverFile = StoragePaths.getCacheDirectory(sink.context) + File.separator + ".giphycp" + File.separator + srcDraftPath;
                        String targetCoverFile = StoragePaths.getCacheDirectory(sink.context) + File.separator + ".giphycp" + File.separator + destDraftPath;
                        Logger2.log(6, "src_cover_file_path", sourceCoverFile);
                        Logger2.log(6, "copy_cover_file_path", targetCoverFile);
                        StringUtils.copy(sourceCoverFile, targetCoverFile);
                    }
                    // The JSON is written back only when the items parsed; a null parse leaves the
                    // copied item config as it was.
                    draftCopy.itemConfig.json = items.toString();
                }
                JsonArray audioItems = sink.gson.fromJson(draftCopy.audioConfig.json, JsonArray.class);
                if (audioItems != null) {
                    for (int i = 0; i < audioItems.size(); i++) {
                        JsonObject audioItem = audioItems.get(i).getAsJsonObject();
                        // Every audio item must have ACI_1. If it is missing, getAsString is
                        // called on null and the whole copy fails.
                        String recordFilePath = audioItem.get("ACI_1").getAsString();
                        // Only recordings are duplicated, into a new TalkBackGold_*.wav file, so
                        // the copy gets its own recording file. If the file copy fails, ACI_1
                        // keeps pointing at the source recording.
                        if (recordFilePath.contains(".record")) {
                            String copiedRecordFile = UriUtils.getRecordDir(sink.context)
                                    + File.separator
                                    + UriUtils.createFileName("TalkBackGold_", ".wav");
                            FileUtils.prepareFile(copiedRecordFile);
                            if (FileUtils.copyFile(new File(recordFilePath), new File(copiedRecordFile))) {
                                audioItem.remove("ACI_1");
                                audioItem.addProperty("ACI_1", copiedRecordFile);
                            }
                        }
                    }
                    draftCopy.audioConfig.json = audioItems.toString();
                }
                sink.prepareDraft(draftCopy);
                FileUtils.writeText(copyPath, sink.gson.toJson(draftCopy));
                return new DraftInfo(draftCopy, copyPath);
            case 1:
                PresetParser parser = (PresetParser) this.input;
                Context context = (Context) this.extra;
                PresetParser instance = PresetParser.INSTANCE;
                Objects.requireNonNull(parser);
                ArrayList list = new ArrayList<>();
                try {
                    // Any failure while reading or parsing is printed and swallowed. Records
                    // parsed before the failure are still returned.
                    String text = StreamReader.readString(context.getResources().openRawResource(2131755033));
                    JSONArray recordArray = new JSONArray(text);
                    for (int i2 = 0; i2 < recordArray.length(); i2++) {
                        JSONObject recordObject = recordArray.getJSONObject(i2);
                        if (recordObject != null) {
                            list.add(parser.parse(context, recordObject));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return list;
            case 2:
                DoodlePresenter doodlePresenter = (DoodlePresenter) this.input;
                Bitmap doodleBitmap = (Bitmap) this.extra;
                int mode = DoodlePresenter.MODE;
                Objects.requireNonNull(doodlePresenter);
                // bounds is read as left, top, right, bottom of the drawn content. A null result
                // means there is nothing to crop, and the task returns null instead of a sticker.
                int[] bounds = BitmapUtils.findContentBounds(doodleBitmap);
                StickerItem doodleItem;
                if (bounds == null) {
                    doodleItem = null;
                } else {
                    int width = bounds[2] - bounds[0];
                    int height = bounds[3] - bounds[1];
                    // For example, bounds {10, 20, 110, 70} give a 100 by 50 crop starting at (10,
                    // 20).
                    Bitmap croppedBitmap = Bitmap.createBitmap(doodleBitmap, bounds[0], bounds[1], width, height, null, false);
                    String imagePath = ImagePathUtils.createDoodlePath(doodlePresenter.context);
                    if (!BitmapUtils.saveBitmap(croppedBitmap, Bitmap.CompressFormat.PNG, imagePath)) {
                        throw new Exception("save doodle bitmap fail");
                    }
                    doodleItem = new StickerItem(doodlePresenter.context);
                    doodleItem.resetState();
                    // The sticker is sized to the full canvas bounds, not to the crop.
                    doodleItem.setWidth(CanvasBounds.rect.width());
                    doodleItem.height = CanvasBounds.rect.height();
                    doodleItem.ratio = doodlePresenter.itemManager.getRatio();
                    doodleItem.setSelected(true);
                    if (!doodleItem.loadImage(UriUtils.toUri(imagePath))) {
                        throw new Exception("doodle image initialization failed");
                    }
                    float[] center = doodleItem.getCenter();
                    // This moves the sticker so its center sits on the crop's center. With bounds
                    // {10, 20, 110, 70} the target is (60, 45), and the translation is that point
                    // minus the sticker's current center.
                    float[] targetCenter = new float[]{(float) bounds[0] + (float) (bounds[2] - bounds[0]) / 2.0f, (float) bounds[1] + (float) (bounds[3] - bounds[1]) / 2.0f};
                    doodleItem.translate(targetCenter[0] - center[0], targetCenter[1] - center[1]);
                }
                return doodleItem;
            case 3:
                return VideoEditor.loadMediaInfo((Context) this.input, (String) this.extra);
            case 4:
                DraftFiles draftFiles = (DraftFiles) this.input;
                DraftInfo draftInfo = (DraftInfo) this.extra;
                Objects.requireNonNull(draftFiles);
                long totalSize = 0L;
                for (String file : draftFiles.listFiles((ImageDraft) draftInfo.config)) {
                    if (FileUtils.exists(file)) {
                        totalSize += FileUtils.getSize(file);
                    }
                }
                // The total is the config file at draftInfo.path plus every listed file that
                // exists; missing files add nothing.
                return FileUtils.getSize(draftInfo.path) + totalSize;
            default:
                return ((AssetPackManager) this.input).loadPackList((Context) this.extra);
        }
    }
}
