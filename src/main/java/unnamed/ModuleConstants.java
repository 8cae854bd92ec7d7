/*
 * Holds VERSION, which the static initializer sets to 0.
 */
package unnamed;

public abstract class ModuleConstants {
  public static final int VERSION;

  static {
    VERSION = 0;
    VersionInfo current = VersionInfo.DEFAULT;
  }
}
