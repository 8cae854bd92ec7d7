/*
 * Mutable record filled in field by field; enabled is boxed so it can stay null, while the int
 * fields default to 0.
 */
package unnamed;

/** The header of an ML Kit model-download log record: app, system languages, model and SDK instance. */
public final class ModelRequest {
    public String appPackageName;
    public String appVersion;
    public LanguageTags languageTags;
    public Boolean enabled;
    public String modelName;
    public String modelHash;
    public String instanceId;
    public int timeoutSeconds;
    public int moduleVersion;
}
