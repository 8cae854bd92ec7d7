package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
   public static final int UNSET;

   static {
      UNSET = 0;
      // Resolves libcore.io.Memory together with this class
      Class<Memory> memoryClass = Memory.class;
   }
}
