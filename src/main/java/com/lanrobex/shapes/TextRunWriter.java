/*
 * Passes imported text and run properties to an ElementSink. Plain characters are buffered up to
 * 512 at a time and flushed as one chunk, and finishRun closes each run. writeText and writeField
 * emit whole runs at once; writeField converts an inline shape, registers it, and marks its run
 * with property 139 and a single placeholder character. While hidden is set, characters are added
 * to the top ParaState's value, and beginRun later turns that value into tag attribute 700.
 * textLength counts every character, including hidden ones.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.Stack;

public final class TextRunWriter {


    TextIterator runProps;
    TextBoxList layoutWriter;
    ElementSink runSink;
    IndexedRunList charProps;
    int charCount;
    private int bufferLength;
    private char[] buffer;
    int textLength;
    int mode;
    Stack<ParaState> paraStack;
    Stack<GraphicsStateStack> containerStack;
    int depth;
    boolean hidden;
    DocImporter layoutContext;


    /**
     * Forwards positions to the text boxes shifted by baseOffset; with a base of 50, position 80
     * becomes 30.
     */
    final class PositionListener implements PositionCallbacks {

        int baseOffset;


        public PositionListener(int baseOffset) {
            this.baseOffset = baseOffset;
        }


        @Override
        public void flush() throws IOException {
        }


        @Override
        public void addPosition(int position) {
            layoutWriter.addPosition(position - baseOffset);
        }


        @Override
        public void removePosition(int position) {
            layoutWriter.removePosition(position - baseOffset);
        }


        @Override
        public boolean hasPosition(int position) {
            return layoutWriter.hasPosition(position - baseOffset);
        }
    }


    public TextRunWriter(DocImporter context, int mode) {
        this.layoutContext = context;
        this.mode = mode;
        this.runProps = context.textIterator;
        this.layoutWriter = context.textBoxes;
        this.containerStack = new Stack<GraphicsStateStack>();
        this.paraStack = new Stack<ParaState>();
        this.buffer = new char[512];
    }


    /**
     * Resetting charCount lets writeText's precondition hold for the next run.
     */
    void finishRun(DocRunProperties run) {
        flushBuffer();
        if (run != null) {
            runSink.writeSectionProps(run.shading);
        }
        runSink.endRun();
        charCount = 0;
    }


    void flushBuffer() {
        if (bufferLength > 0) {
            runSink.writeText(CharBuffer.wrap(buffer, 0, bufferLength));
        }
        bufferLength = 0;
    }


    /**
     * May only be called with no characters counted since the last finishRun. Missing shading is
     * created on the caller's props, and a copy with property 126 set becomes the run's
     * properties.
     */
    void writeText(String s, DocRunProperties props) {
        if (charCount != 0) {
            throw new AssertionError();
        }
        textLength += s.length();
        if (props.shading == null) {
            props.shading = new RunProperties();
        }
        RunProperties props4 = (RunProperties) props.shading.copy();
        props4.put(126, BooleanProperty.TRUE);
        runSink.writeSectionProps(props4);
        // Write the text
        runSink.writeText(s);
        runSink.endRun();
    }


    void writeChar(char ch) throws IOException {
        if (!hidden) {
            buffer[bufferLength] = ch;
            ++bufferLength;
            // Flushing at 512 keeps the next write within the buffer.
            if (bufferLength == 512) {
                flushBuffer();
            }
            ++charCount;
        } else {
            if (!paraStack.empty()) {
                ParaState state = paraStack.peek();
                // Hidden characters need an open ParaState; without one, KeyMismatchException is
                // thrown.
                state.value += ch;
            } else {
                throw new KeyMismatchException();
            }
        }
        ++textLength;
    }


    void writeField(DocRunProperties run) throws IOException {
        int shapeIndex = run.styleIndex;
        // A styleIndex of -1 means no shape. A shape that fails to convert writes nothing and does
        // not count toward textLength.
        if (shapeIndex != -1) {
            InlineShapeConverter converter = new InlineShapeConverter(layoutContext.shapeData, shapeIndex, layoutContext);
            ShapeBase shape = converter.convert();
            if (shape != null) {
                int index = layoutContext.getShapeRegistry().addShape(shape);
                RunProperties props4 = new RunProperties();
                props4 = (RunProperties) run.shading.copy();

                props4.put(139, IntValue.of(index));
                ++textLength;
                runSink.writeSectionProps(props4);
                runSink.writeText("\ue001");
                runSink.endRun();
            }
        }
    }


    void beginRun(DocRunProperties run) {
        hidden = false;
        Attribute attributes = new Attribute();
        // Requires a ParaState on the stack, since peek on an empty Stack throws
        // EmptyStackException. It marks the state dirty and clears hidden so later characters are
        // output again.
        ParaState state = paraStack.peek();
        state.dirty = true;
        attributes.put(700, new StringValue(state.value));
        if (run != null) {
            if (run.styleIndex != -1) {
                attributes.put(2, new UnknownData(BaseIds.FIRST_ID, run.styleIndex, 0));
            }
        }
        runSink.writeTag(attributes);
    }


}
