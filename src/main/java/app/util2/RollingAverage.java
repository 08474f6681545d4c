/*
 * Keeps the last samples.length values in a ring array and returns their integer mean.
 */
package app.util2;

public class RollingAverage {
    public transient long [] samples;
    public boolean filled;
    public int writeIndex;
    public RollingAverage(int size){
        samples = new long[size];
    }
    public void addSample(long value){
        // Every slot of the size given is used, wrapping round when full.
        samples[writeIndex] = value;
        //advance write index
        if (++writeIndex == samples.length){
            writeIndex = 0;
            filled = true;
        }
    }
    public long [] getSamples(){
        return samples;
    }

    public int size(){
        return filled ? samples.length:writeIndex;
    }

    /**
     * Before the buffer wraps, only slots 0 to writeIndex−1 hold samples, so only they are summed.
     * Division truncates, for example samples 1 and 2 give 1. With a size of 0 the first addSample
     * throws.
     */
    public long average(){
        long samples[] = getSamples();
        if (size() == 0)
            return 0;

        long sum = 0;
        for (int i = 0; i < size(); i++) {
            sum +=samples[i];
        }
        return (sum / size());
    }

}
