/*
 * Static helpers for the app's file layout. They give the private files directory and a flat cache
 * file name for each resource path. isAudioFile, an extension check, decides which resources get
 * cached, and getExternalPackageDir gives a per-package folder on shared storage.
 */
package com.alnovo.sangokushi;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils
{
  public static File getFilesDirectory(Activity activity)
  {
    return activity.getFilesDir();
  }

  // Maps a resource path to a flat cache file in the files directory; null when the path has no extension.
  public static File getCacheFile(Activity activity, String path)
  {
    File file;
    // A leading slash is dropped, so "/a.mp3" and "a.mp3" map to the same cache file.
    if (path.startsWith("/"))
      path = path.substring(1);
    int i = path.lastIndexOf(".");
    String name;
    if (i == -1)
      file = null;
    else
    {
      // Uri.encode escapes '/' but keeps '.', so nested paths become one flat name, e.g.
      // "se/bgm.mp3" gives "cache_se%2Fbgm.mp3.dat".
      name = "cache_" + Uri.encode(path) + ".dat";
      file = new File(getFilesDirectory(activity), name);
    }
    return file;
  }

  public static boolean isAudioFile(String path)
  {
    boolean audio = false;
    int i = path.lastIndexOf(".");
    if (i != -1)
    {
      // The suffix keeps its dot and is compared case-sensitively, so "x.MP3" returns false.
      String extension = path.substring(i);
      if (".mp3".equals(extension))
      {
        audio = true;
      }
      else if (".mp4".equals(extension))
      {
        audio = true;
      }
      else if (".m4a".equals(extension))
      {
        audio = true;
      }
      else if (".m4r".equals(extension))
      {
        audio = true;
      }
      else if (".wav".equals(extension))
      {
        audio = true;
      }
      else if (".aiff".equals(extension))
      {
        audio = true;
      }
      else if (".caf".equals(extension))
      {
        audio = true;
      }
      else if (".ogg".equals(extension))
      {
        audio = true;
      }
      else if (".3gp".equals(extension))
      {
        audio = true;
      }
      else if (".aac".equals(extension))
      {
        audio = true;
      }
    }
    return audio;
  }

  public static File getExternalPackageDir(Activity activity) {
    // The folder sits directly under the external storage root and is not created here.
    String path = Environment.getExternalStorageDirectory().getPath();
    return new File(path, activity.getPackageName());
  }
}
