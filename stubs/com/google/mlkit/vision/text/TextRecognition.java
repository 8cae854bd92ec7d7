// Stand-in for ML Kit text recognition: no recognition model runs here, so every image reads as holding no text.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.Collections;

import unnamed.TaskResultImpl;

public final class TextRecognition {
    private TextRecognition() {
    }

    /**
     * The options are ignored here, whereas ML Kit uses them to choose the recognizer.
     */
    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return image -> {
            TaskResultImpl task = new TaskResultImpl();
            task.setResult(new Text(Collections.emptyList()));
            return task;
        };
    }
}
