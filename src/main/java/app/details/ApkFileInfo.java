/*
 * Immutable value holding one APK file's name, full path and size in bytes. Equality and hashing
 * both use all three fields, and toString lists each field for display or logging.
 */
package app.details;


import text.Texts;
import util.HashUtils;

public final class ApkFileInfo {
   public final String fileName;
   public final String fullPath;
   public final long sizeBytes;

   public ApkFileInfo(String fileName, String fullPath, long sizeBytes) {
      this.fileName = fileName;
      this.fullPath = fullPath;
      this.sizeBytes = sizeBytes;
   }

   @Override
   public final boolean equals(Object obj) {
      // Identity returns true at once; otherwise every field must match. fileName and fullPath are
      // dereferenced directly, so both must be non-null.
      if (this != obj) {
         if (obj instanceof ApkFileInfo) {
            ApkFileInfo that = (ApkFileInfo) obj;
            if (!this.fileName.equals(that.fileName) || !this.fullPath.equals(that.fullPath) || this.sizeBytes != that.sizeBytes) {
               return false;
            }
         } else {
            return false;
         }
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Uses the same three fields that equals compares, so equal instances hash equally. The long
      // size is folded to an int by XOR-ing its high and low 32-bit halves.
      return HashUtils.combineHash(this.fullPath, this.fileName.hashCode() * 31, 31) + ((int) (this.sizeBytes ^ (this.sizeBytes >>> 32)));
   }

   @Override
   public final String toString() {
      return Texts.buildString(Texts.startBuilder("ApkFileInfo(fileName=", this.fileName, ", fullPath=", this.fullPath, ", sizeBytes="), this.sizeBytes, ")");
   }
}
