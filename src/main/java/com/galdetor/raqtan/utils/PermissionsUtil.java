/*
 * Static checks of the running Android version and of whether the app holds fine location
 * permission.
 */
package com.galdetor.raqtan.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.galdetor.raqtan.SphereApp;

public class PermissionsUtil {
   public static boolean isLollipopOrHigher(){
      return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
   }

   public static boolean location(){
      // Below API 23 permissions are granted at install, so the check passes. From API 23 on, it
      // asks the app context whether ACCESS_FINE_LOCATION is granted.
      return  (Build.VERSION.SDK_INT <Build.VERSION_CODES.M)
              ||
              (ActivityCompat.checkSelfPermission(SphereApp.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED);
   }
}
