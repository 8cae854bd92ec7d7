// Stand-in for ML Kit's TextRecognizer: process answers the app's own task type, which the served AAR's cannot.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.common.InputImage;

import unnamed.TaskResult;

public interface TextRecognizer {
    TaskResult process(InputImage image);
}
