/*
 * Runs one of four background jobs chosen by taskType, reading its inputs from the untyped source
 * and context fields, which the caller must fill with the types each case casts to. Type 0 parses
 * color presets from a raw JSON resource into GpuFilterBase objects. Types 1 and 2 build one
 * DraftInfo per file the draft loader lists and post the list back to that loader. Any other type
 * writes a ColorConfig to a private file under a lock. Checked exceptions leave call() unwrapped
 * through sneakyThrow.
 */
package app.loader2;

import android.content.Context;

import app.util.Logger2;
import base.StreamReader;

import com.applovin.exoplayer2.b.c0_2;
import com.applovin.exoplayer2.b.e0;

import app.draft.model.DraftInfo;
import draftitem.AssetProvider;
import draftitem.ThumbnailProvider;

import drafts.AssetDraftLoader;
import drafts.BaseDraftLoader;
import drafts.ThumbnailDraftLoader;

import filter.GpuFilterBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.CacheWriter;
import storage.ColorConfig;
import storage.FileState;

public final class BackgroundLoadTask implements Callable {
   /**
    * Selects the job in call(): 0 loads colors, 1 builds thumbnail drafts, 2 builds asset drafts,
    * and anything else runs the cache write. It also decides how source and context are cast.
    */
   public final int taskType;
   public final Object source;
   public final Object context;

   public BackgroundLoadTask(Object source, Object context, int taskType) {
      this.taskType = taskType;
      this.source = source;
      this.context = context;
   }

   @Override
   public final Object call() {
      try{
      int idx = 0;
      switch(this.taskType) {
         case 0: {
            ColorInfoLoader colorLoader = (ColorInfoLoader)this.source;
            Context context = (Context)this.context;
            Objects.requireNonNull(colorLoader);
            // Collects one GpuFilterBase per array element. On an IO or JSON failure the entries
            // parsed so far are still returned, so an unreadable resource yields an empty list
            // rather than an exception.
            ArrayList result = new ArrayList();

            try {
               String colorJson = StreamReader.readString(context.getResources().openRawResource(2131755031));
               JSONArray jsonArray = new JSONArray(colorJson);

               for(idx = 0; idx < jsonArray.length(); ++idx) {
                  JSONObject colorItem = jsonArray.optJSONObject(idx);
                  String cid = colorItem.optString("id");
                  String cname = colorItem.optString("name");
                  int activeType = colorItem.optInt("activeType");
                  int colorType = colorItem.optInt("colorType");
                  JSONArray colors = colorItem.optJSONArray("colors");
                  GpuFilterBase gpuFilterBase = new GpuFilterBase();
                  gpuFilterBase.id = cid;
                  gpuFilterBase.activeType = activeType;
                  gpuFilterBase.colorType = colorType;
                  gpuFilterBase.name = cname;
                  // colorType picks the parser for the colors array: 0 a plain color list, 1 a
                  // gradient list. Any other value leaves the filter's colors untouched, but the
                  // filter is still added.
                  if(colorType == 0) {
                     colorLoader.parseColorList(gpuFilterBase.colors, cid, colorType, colors);
                  } else if(colorType == 1) {
                     colorLoader.parseGradientList(gpuFilterBase.colors, cid, colorType, colors);
                  }

                  result.add(gpuFilterBase);
               }
            } catch (IOException e) {
               e.printStackTrace();
               Logger2.error("ColorInfoLoader", "local colors failed", e);
            } catch (JSONException e) {
               e.printStackTrace();
               Logger2.error("ColorInfoLoader", "local colors failed", e);
            }

            // Logged after the catch blocks, so the size reported also covers a partial or empty
            // load.
            Logger2.log(6, "ColorInfoLoader", "load color success, size=" + result.size());
            return result;
         }
         case 1: {
            BaseDraftLoader loader1 = (ThumbnailDraftLoader)this.source;
            Context context1 = (Context)this.context;
            ArrayList files1 = (ArrayList)loader1.listFiles();
            // The first batch holds up to three drafts. Five files give maxCount1 = 3 and an early
            // post of drafts 1 to 3. Two files give maxCount1 = 2, so the early post already
            // carries every draft. With no files the loop never runs and only the final post is
            // made.
            int maxCount1 = Math.min(files1.size(), 3);
            ArrayList drafts1 = new ArrayList();
            Iterator i1 = files1.iterator();

            while(i1.hasNext()) {
               File f1 = (File)i1.next();
               DraftInfo draftInfo1 = new DraftInfo(f1.getPath());
               draftInfo1.provider = new ThumbnailProvider(context1);
               drafts1.add(draftInfo1);
               // hand over the first batch as soon as it is complete
               if (drafts1.size() == maxCount1) {
                  // The copy freezes the first batch while the live list keeps growing as the loop
                  // continues.
                  ArrayList drafts = new ArrayList(drafts1);
                  loader1.post(new c0_2(loader1, drafts, 13));
               }
            }

            // After the loop the full list goes out in a second post and is also returned as the
            // task result.
            loader1.post(new e0(loader1, drafts1, 8));
            return drafts1;
         }
         case 2: {
            BaseDraftLoader loader = (AssetDraftLoader)this.source;
            Context context = (Context)this.context;
            ArrayList files = (ArrayList)loader.listFiles();
            // Same batching as type 1, but with AssetProvider instead of ThumbnailProvider and
            // different integer arguments to c0_2 and e0.
            int maxCount = Math.min(files.size(), 3);
            ArrayList drafts = new ArrayList();
            Iterator i = files.iterator();

            while(i.hasNext()) {
               File f = (File)i.next();
               DraftInfo draftInfo = new DraftInfo(f.getPath());
               draftInfo.provider = new AssetProvider(context);
               drafts.add(draftInfo);
               // hand over the first batch as soon as it is complete
               if (drafts.size() == maxCount) {
                  ArrayList drafts1 = new ArrayList(drafts);
                  loader.post(new c0_2(loader, drafts1, 14));
               }
            }

            loader.post(new e0(loader, drafts, 9));
            return drafts;
         }
      }

      // Reached for every taskType other than 0, 1 and 2.
      CacheWriter writer = (CacheWriter)this.source;
      ColorConfig config = (ColorConfig)this.context;
      FileState state = writer.storage;
      // Locking on the shared FileState keeps two writers of the same file from interleaving their
      // output.
      synchronized(state) {
         // Mode 0 opens the file for private writing and replaces what it held before.
         FileOutputStream fo = state.context.openFileOutput(state.fileName, 0);

         try {
            fo.write(config.toString().getBytes("UTF-8"));
         } finally {
            // Closed in finally so a failed write does not leave the stream open; the exception
            // still reaches sneakyThrow.
            fo.close();
         }

         return null;
      }
      }catch(Throwable t){throw sneakyThrow(t);}
   }

   // rethrows checked exceptions unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t;}
}
