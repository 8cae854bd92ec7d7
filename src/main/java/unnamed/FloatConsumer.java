/*
 * Callback that receives one float value per call.
 */
package unnamed;

public interface FloatConsumer
{
	void accept(float value);
}
