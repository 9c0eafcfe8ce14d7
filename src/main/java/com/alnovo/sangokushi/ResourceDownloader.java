/*
 * Runnable that downloads one URL with HTTP GET into a target file. The web view client submits it
 * to the activity's executor when an audio resource is missing from the cache.
 */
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
      // An existing .tmp file counts as a download in progress, so a second task for the same file
      // returns without writing.
      if ((file.exists()) || (tmpFile.exists())) {
        return;
      }

      if (!tmpFile.getParentFile().exists()) {
        tmpFile.getParentFile().mkdirs();
      }

      // The empty .tmp file is created before any network traffic, which marks the download as
      // started.
      tmpFile.createNewFile();
      URL downloadUrl = new URL(url);
      HttpURLConnection connection = (HttpURLConnection)downloadUrl.openConnection();
      connection.setRequestMethod("GET");
      connection.connect();

      BufferedInputStream input = new BufferedInputStream(connection.getInputStream(), 65536);
      FileOutputStream fileOutput = new FileOutputStream(tmpFile);
      BufferedOutputStream output = new BufferedOutputStream(fileOutput, 65536);

      // The loop copies 64 KiB chunks until read returns -1 at the end of the stream.
      byte[] buffer = new byte[65536];
      while (true)
      {
        int count = input.read(buffer);
        if (count < 0) {
          break;
        }
        output.write(buffer, 0, count);
      }

      input.close();
      output.close();
      connection.disconnect();

      // The final name appears only after every byte is written and the streams are closed.
      tmpFile.renameTo(file);
    }
    catch (Exception e)
    {
      tmpFile.delete();
      Log.e("com.alnovo.sangokushi", e.getMessage());
    }
  }
}
