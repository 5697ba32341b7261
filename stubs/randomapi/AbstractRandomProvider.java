// Stand-in for the small library type that random.RandomProvider extends: a source of Random.
package randomapi;

import java.util.Random;

public abstract class AbstractRandomProvider {
    public abstract Random getRandom();
}
