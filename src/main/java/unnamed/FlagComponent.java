package unnamed;

/** A component that carries flags. */
public interface FlagComponent {
}
