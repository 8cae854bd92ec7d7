package unnamed;

/** A dependency of ServiceComponent. */
public interface SyncService {
}
