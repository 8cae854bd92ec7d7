/*
 * Marker interface grouping encoder singletons under SdkEncoderBase, adding no members.
 */
package unnamed;

public interface SdkEncoder extends SdkEncoderBase {
}
