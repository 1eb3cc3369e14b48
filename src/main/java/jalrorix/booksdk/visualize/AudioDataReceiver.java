/*
 * Defines the callback through which captured audio magnitudes reach a view.
 */
package jalrorix.booksdk.visualize;

public interface AudioDataReceiver {

    void updateData(float[] amplitudes);

}
