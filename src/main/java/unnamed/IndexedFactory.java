/*
 * Each invoke asks TextRecognition for a client with the default recognizer options and returns it
 * as an Object.
 */
package unnamed;

import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

/** Merged factories. Tag 17 makes the Latin-script text recognizer. */
public final class IndexedFactory implements Invokable {
    public final int tag;

    public IndexedFactory(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        return TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
    }
}
