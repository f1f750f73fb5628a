/*
 * Reads a flag from a Chunk through a reflected field that is located once and cached in static
 * state shared by all chunks. checkAccess locates the field on its first call by probing
 * chunk.setModified, then reads it with GenUtil.getBoolean on every call. If the probe finds no
 * field, disabled is set and every later call returns true without probing again. A failed read
 * logs the exception and also returns true.
 */
package app.ui;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.bridge.ApiBridge;
import app.bridge2.FieldNotFoundMessage;
import app.bridge2.FieldReadErrorMessage;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class FieldFinder2 {
   private static Field cachedField;
   private static boolean disabled;

   /**
    * The first chunk passed in is the one probed. Its other fields are left at their saved values
    * afterwards.
    */
   public static boolean checkAccess(Chunk chunk) {
      if(cachedField == null) {
         if(disabled) {
            return true;
         }

         // Stays null unless exactly one field responded to setModified.
         cachedField = findTargetField(chunk);
         if(cachedField == null) {
            disabled = true;
            return true;
         }
      }

      try {
         // After a failed read disabled is set, but cachedField stays non-null, so the next call
         // still tries the read.
         return GenUtil.getBoolean(cachedField, chunk);
      } catch (Exception ex) {
         DisplayConfig.logError(FieldReadErrorMessage.value());
         DisplayConfig.logError(GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringOf(GenUtil.nameOf(GenUtil.classOf(ex)))), StringProvider.separator()), GenUtil.messageOf(ex))));
         disabled = true;
         return true;
      }
   }

   // Finds the single boolean field that follows the flag passed to setModified.
   private static Field findTargetField(Chunk chunk) {
      try {
         ArrayList candidates = new ArrayList();
         ArrayList oldVals = new ArrayList();
         Field[] fields = GenUtil.declaredFields(Chunk.class);

         int i;
         for(i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            // Candidates are the declared Chunk fields whose type equals
            // ApiBridge.getContextClass(). Each one's current value is saved so it can be put back
            // after the probe.
            if(GenUtil.typeOf(field) == ApiBridge.getContextClass()) {
               GenUtil.setAccessible(field, true);
               GenUtil.add(candidates, field);
               GenUtil.add(oldVals, GenUtil.fieldValue(field, chunk));
            }
         }

         // Toggling the flag false and then true, and recording every candidate after each call,
         // shows which field follows setModified.
         chunk.setModified(false);
         ArrayList falseVals = new ArrayList();

         Object item;
         for(Iterator it = GenUtil.iterator(candidates); it.hasNext(); GenUtil.add(falseVals, GenUtil.fieldValue((Field)item, chunk))) {
            item = it.next();
         }

         chunk.setModified(true);
         ArrayList trueVals = new ArrayList();

         Object item2;
         for(Iterator it2 = GenUtil.iterator(candidates); it2.hasNext(); GenUtil.add(trueVals, GenUtil.fieldValue((Field)item2, chunk))) {
            item2 = it2.next();
         }

         ArrayList changed = new ArrayList();

         for(int index = 0; index < GenUtil.size(candidates); ++index) {
            Field candidate = (Field)GenUtil.listGet(candidates, index);
            Boolean falseVal = (Boolean)GenUtil.listGet(falseVals, index);
            Boolean trueVal = (Boolean)GenUtil.listGet(trueVals, index);
            // Only a field that read false and then true is a match. Its saved value is written
            // back, so the probe does not change that field.
            if(!GenUtil.booleanValue(falseVal) && GenUtil.booleanValue(trueVal)) {
               GenUtil.add(changed, candidate);
               Boolean old = (Boolean)GenUtil.listGet(oldVals, index);
               GenUtil.setFieldValue(candidate, chunk, old);
            }
         }

         // Zero matches, or more than one, fall through to the not-found log and return null.
         if(GenUtil.size(changed) == 1) {
            Field found = (Field)GenUtil.listGet(changed, 0);
            return found;
         }
      } catch (Exception ex) {
         // Logged as exception class name, separator and message, and the method then returns
         // null.
         DisplayConfig.logError(GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringOf(GenUtil.nameOf(GenUtil.classOf(ex)))), StringProvider.separator()), GenUtil.messageOf(ex))));
      }

      DisplayConfig.logError(FieldNotFoundMessage.value());
      return null;
   }

   static {
      cachedField = null;
      disabled = false;
   }
}
