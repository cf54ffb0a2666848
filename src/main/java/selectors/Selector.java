package selectors;

import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;

import java.util.Locale;

import app.files.FileNode;

import kotlin.jvm.functions.Function1;

/**
 * Key and text functions shared by several lists (the shrinker merged their lambdas into one
 * class). kind picks the body:
 * 6 and 7 order an APK's file tree, folders first (false sorts before true), then by name;
 * 20 and 21 order an app's activities, exported ones first, then by class name;
 * 22 and 23 capitalise one word of a hardware or software feature name;
 * 24 and 25 order an app's services, exported ones first, then by class name.
 */
public final class Selector implements Function1 {
   public final int kind;

   public Selector(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 6:
            return !((FileNode) value).isDirectory;
         case 7:
            return ((FileNode) value).name.toLowerCase(Locale.ROOT);
         case 20:
            return !((ActivityInfo) value).exported;
         case 21:
            return ((ActivityInfo) value).name;
         case 22:
         case 23: {
            String word = (String) value;
            if (word.isEmpty()) {
               return word;
            }
            return word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1);
         }
         case 24:
            return !((ServiceInfo) value).exported;
         default:
            return ((ServiceInfo) value).name;
      }
   }
}
