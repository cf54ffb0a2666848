/*
 * Static wrappers that forward their arguments to single platform calls on ContentInfo.Builder and
 * JobInfo.Builder. No state is held. Builders passed in are changed in place, and only
 * createContentInfoBuilder returns a new object.
 */
package app.network;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class BuilderCompat {
   public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
      builder.setExtras(extras);
   }

   public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
      builder.setLinkUri(linkUri);
   }

   public static void setContentFlags(ContentInfo.Builder builder, int flags) {
      builder.setFlags(flags);
   }

   public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
      return new ContentInfo.Builder(clip, source);
   }

   /**
    * The flag is always set to true. No method here clears it again.
    */
   public static void setExpeditedJob(JobInfo.Builder builder) {
      builder.setExpedited(true);
   }
}
