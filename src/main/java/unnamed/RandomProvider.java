/*
 * Abstract base that supplies a Random through getRandom and passes 0 to BaseRandom.
 */
package unnamed;

import java.util.Random;

public abstract class RandomProvider extends BaseRandom {
    public abstract Random getRandom();

    public RandomProvider() {
        super(0);
    }
}
