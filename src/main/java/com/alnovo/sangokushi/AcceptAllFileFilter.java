package com.alnovo.sangokushi;

import java.io.File;
import java.io.FileFilter;

class AcceptAllFileFilter
  implements FileFilter
{

  AcceptAllFileFilter(MainActivity paramMainActivity) {
    this.activity = paramMainActivity;
  }

  final MainActivity activity;
  public boolean accept(File paramFile){
    return true;
  }

}
