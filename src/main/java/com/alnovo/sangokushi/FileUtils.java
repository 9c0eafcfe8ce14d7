package com.alnovo.sangokushi;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils
{
  public static File getFilesDirectory(Activity paramActivity)
  {
    return paramActivity.getFilesDir();
  }

  // Maps a resource path to a flat cache file in the files directory; null when the path has no extension.
  public static File getCacheFile(Activity paramActivity, String paramString)
  {
    File localFile;
    if (paramString.startsWith("/"))
      paramString = paramString.substring(1);
    int i = paramString.lastIndexOf(".");
    String str2;
    if (i == -1)
      localFile = null;
    else
    {
      str2 = "cache_" + Uri.encode(paramString) + ".dat";
      localFile = new File(getFilesDirectory(paramActivity), str2);
    }
    return localFile;
  }

  public static boolean isAudioFile(String paramString)
  {
    boolean flag2 = false;
    int i = paramString.lastIndexOf(".");
    if (i != -1)
    {
      String str = paramString.substring(i);
      if (".mp3".equals(str))
      {
        flag2 = true;
      }
      else if (".mp4".equals(str))
      {
        flag2 = true;
      }
      else if (".m4a".equals(str))
      {
        flag2 = true;
      }
      else if (".m4r".equals(str))
      {
        flag2 = true;
      }
      else if (".wav".equals(str))
      {
        flag2 = true;
      }
      else if (".aiff".equals(str))
      {
        flag2 = true;
      }
      else if (".caf".equals(str))
      {
        flag2 = true;
      }
      else if (".ogg".equals(str))
      {
        flag2 = true;
      }
      else if (".3gp".equals(str))
      {
        flag2 = true;
      }
      else if (".aac".equals(str))
      {
        flag2 = true;
      }
    }
    return flag2;
  }

  public static File getExternalPackageDir(Activity activity) {
    String path = Environment.getExternalStorageDirectory().getPath();
    return new File(path, activity.getPackageName());
  }
}
