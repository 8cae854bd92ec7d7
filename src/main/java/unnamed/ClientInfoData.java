package unnamed;

/** One slot of a ResultBundle. */
public interface ClientInfoData {
}
