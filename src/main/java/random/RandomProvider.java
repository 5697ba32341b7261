package random;

import checks.NullChecks;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import randomapi.AbstractRandomProvider;

/**
 * Hands out the Random tied to the calling thread, so callers should not share it with other
 * threads.
 */
public final class RandomProvider extends AbstractRandomProvider {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkExpressionNotNull(current, "current()");
        return current;
    }
}
