package com.alnovo.sangokushi;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ResourceDownloader
  implements Runnable
{
  private String url;
  private File file;

  public ResourceDownloader(String pUrl, File pFile)
  {
    url = pUrl;
    file = pFile;
  }

  public void run()
  {
    // Downloads into a ".tmp" file first and renames it when complete; a failed one is removed.
    File tmpFile = new File(file.getAbsoluteFile() + ".tmp");
    try
    {
      if ((file.exists()) || (tmpFile.exists())) {
        return;
      }

      if (!tmpFile.getParentFile().exists()) {
        tmpFile.getParentFile().mkdirs();
      }

      tmpFile.createNewFile();
      URL downloadUrl = new URL(url);
      HttpURLConnection localObject = (HttpURLConnection)downloadUrl.openConnection();
      localObject.setRequestMethod("GET");
      localObject.connect();

      BufferedInputStream localBufferedInputStream = new BufferedInputStream(localObject.getInputStream(), 65536);
      FileOutputStream localFileOutputStream = new FileOutputStream(tmpFile);
      BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(localFileOutputStream, 65536);

      byte[] arrayOfByte = new byte[65536];
      while (true)
      {
        int j = localBufferedInputStream.read(arrayOfByte);
        if (j < 0) {
          break;
        }
        localBufferedOutputStream.write(arrayOfByte, 0, j);
      }

      localBufferedInputStream.close();
      localBufferedOutputStream.close();
      localObject.disconnect();

      tmpFile.renameTo(file);
    }
    catch (Exception localException)
    {
      tmpFile.delete();
      Log.e("com.alnovo.sangokushi", localException.getMessage());
    }
  }
}
