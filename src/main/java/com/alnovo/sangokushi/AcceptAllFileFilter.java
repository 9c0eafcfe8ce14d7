/*
 * A FileFilter that accepts every file it is given, whatever its name or type.
 */
package com.alnovo.sangokushi;

import java.io.File;
import java.io.FileFilter;

class AcceptAllFileFilter
  implements FileFilter
{

  AcceptAllFileFilter(MainActivity activity) {
    this.activity = activity;
  }

  final MainActivity activity;
  public boolean accept(File file){
    return true;
  }

}
