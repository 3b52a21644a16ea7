/*
 * A HashMap whose lookup and removal methods accept only String keys and List values and treat
 * anything else as absent rather than handing it to HashMap. Values stored through the inherited
 * put are not checked.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class StringKeyedListMap extends HashMap {
   public StringKeyedListMap() {
      super();
   }

   @Override
   public final boolean containsKey(Object key) {
      // A non-String key returns false even if such a key was stored through put.
      if (!(key instanceof String)) {
         return false;
      } else {
         return super.containsKey((String)key);
      }
   }

   @Override
   public final boolean containsValue(Object value) {
      if (!(value instanceof List)) {
         return false;
      } else {
         return super.containsValue((List)value);
      }
   }

   @Override
   public final Object get(Object key) {
      if (!(key instanceof String)) {
         return null;
      } else {
         // Because of the List cast, a non-List value stored under a String key throws
         // ClassCastException here.
         return (List)super.get((String)key);
      }
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      // A non-String key returns defaultValue unchanged; with a String key, defaultValue must be a
      // List or null, or the cast throws.
      if (!(key instanceof String)) {
         return defaultValue;
      } else {
         return (List)super.getOrDefault((String)key, (List)defaultValue);
      }
   }

   @Override
   public final Object remove(Object key) {
      // Returns null for a non-String key, the same result as a missing key, so callers cannot
      // tell the two apart.
      if (!(key instanceof String)) {
         return null;
      } else {
         return (List)super.remove((String)key);
      }
   }

   @Override
   public final boolean remove(Object key, Object value) {
      // Both type checks must pass before anything is removed.
      if (!(key instanceof String)) {
         return false;
      } else if (!(value instanceof List)) {
         return false;
      } else {
         return super.remove((String)key, (List)value);
      }
   }
}
