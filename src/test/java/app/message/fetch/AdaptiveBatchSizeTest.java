/*
 * Checks that the shared batch-size controller doubles the size after fast recorded latencies and
 * halves it after slow ones, within a floor of 20 and a ceiling of 320.
 */
package app.message.fetch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdaptiveBatchSizeTest {

    @Test
    public void fastFetchesGrowTheBatchAndSlowOnesShrinkItWithinBounds() {
        AdaptiveBatchSize sizes = AdaptiveBatchSize.getInstance();
        assertEquals(80, sizes.adjustBatchSize());
        for (int i = 0; i < 4; i++) {
            sizes.recordLatency(500);
        }
        // After four 500 ms records each call doubles the size: 80 to 160, then 320, and a third
        // call stays at 320.
        assertEquals(160, sizes.adjustBatchSize());
        assertEquals(320, sizes.adjustBatchSize());
        assertEquals(320, sizes.adjustBatchSize());
        for (int i = 0; i < 4; i++) {
            sizes.recordLatency(1500);
        }
        // 1500 ms records leave the size where it is.
        assertEquals(320, sizes.adjustBatchSize());
        for (int i = 0; i < 4; i++) {
            sizes.recordLatency(3000);
        }
        // 3000 ms records halve it on each call, 320 to 160, 80, 40 and 20, and it stays at 20.
        assertEquals(160, sizes.adjustBatchSize());
        assertEquals(80, sizes.adjustBatchSize());
        assertEquals(40, sizes.adjustBatchSize());
        assertEquals(20, sizes.adjustBatchSize());
        assertEquals(20, sizes.adjustBatchSize());
    }
}
