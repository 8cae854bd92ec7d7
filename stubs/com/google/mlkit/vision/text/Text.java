// Stand-in for ML Kit's recognised Text: blocks of lines, each with its text and box.
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.List;

public final class Text {
    private final List<TextBlock> blocks;

    public Text(List<TextBlock> blocks) {
        this.blocks = blocks;
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }

    public static final class TextBlock {
        private final List<Line> lines;
        private final Rect box;

        public TextBlock(List<Line> lines, Rect box) {
            this.lines = lines;
            this.box = box;
        }

        public List<Line> getLines() {
            return lines;
        }

        public String getText() {
            StringBuilder text = new StringBuilder();
            for (Line line : lines) {
                text.append(text.length() > 0 ? "\n" : "").append(line.getText());
            }
            return text.toString();
        }

        public Rect getBoundingBox() {
            return box;
        }
    }

    /**
     * Unlike ML Kit's Text.Line, a line in this stub carries only its text, with no bounding box
     * or elements.
     */
    public static final class Line {
        private final String text;

        public Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
