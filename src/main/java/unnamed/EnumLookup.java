/*
 * Looks up a CodedValue by number with a linear scan of CodedValue.entries, returning the first
 * entry whose number matches, or null when none does.
 */
package unnamed;

import java.util.Iterator;

public abstract class EnumLookup {
   public static CodedValue findByNumber(int number) {
      Iterator iterator = CodedValue.entries.iterator();

      Object candidate;
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
      } while (((CodedValue) candidate).number != number);

      return (CodedValue) candidate;
   }
}
